// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;
    public class_1799(class_1935 item) { this.item = item.method_8389(); }
    /**
     * A fresh plain-item stack, not the game's shared air stack.
     */
    public static class_1799 empty() { return new class_1799(new class_1792(new class_1792.class_1793())); }
    public class_1792 method_7909() { return item; }
    public class_2487 method_7948() { if (nbt == null) nbt = new class_2487(); return nbt; }
    public class_2487 method_7969() { return nbt; }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }
}
