// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public class class_243 {
    public final double field_1352, field_1351, field_1350;
    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }
    public double method_1022(class_243 o) { return Math.sqrt(Math.pow(o.field_1352 - field_1352, 2) + Math.pow(o.field_1351 - field_1351, 2) + Math.pow(o.field_1350 - field_1350, 2)); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_2338 blockPos() { return new class_2338((int) Math.floor(field_1352), (int) Math.floor(field_1351), (int) Math.floor(field_1350)); }
    /**
     * Space-separated, unlike the game's parenthesised, comma-separated form.
     */
    public String toString() { return field_1352 + " " + field_1351 + " " + field_1350; }
}
