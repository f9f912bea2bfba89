// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.Random;

public abstract class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new Random()::nextDouble;
    protected class_1937(boolean isClient) { field_9236 = isClient; }
    public boolean method_8608() { return field_9236; }
    /**
     * Prints instead of playing; volume and category are ignored.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { System.out.println("sound " + sound + " at " + pos + " pitch " + pitch); }
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { System.out.println("sound " + sound + " at " + new class_243(x, y, z) + " pitch " + pitch); }
}
