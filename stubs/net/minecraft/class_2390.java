// Stand-in for Minecraft's DustParticleEffect.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;
    /**
     * Scale is dropped; the game's effect keeps it.
     */
    public class_2390(Vector3f color, float scale) { this.color = color; }
    public String toString() { return "dust " + color.x + " " + color.y + " " + color.z; }
}
