// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_19197 = new class_3414("minecraft:block.end_portal_frame.fill");
    public static final class_3414 field_15102 = new class_3414("minecraft:block.fire.extinguish");
    public static final class_3414 field_14879 = new class_3414("minecraft:entity.enderman.teleport");
}
