// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public abstract class class_1657 {
    private final class_1937 world;
    public class_243 pos = new class_243(0, 64, 0);
    public class_1799 mainHand = class_1799.empty(), offHand = class_1799.empty();
    public boolean creative;
    public class_3965 target;

    protected class_1657(class_1937 world) { this.world = world; }
    /**
     * Empty here, unlike the game's tick.
     */
    public void method_5773() {}
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
    public void method_7353(class_2561 message, boolean overlay) { System.out.println((overlay ? "[action bar] " : "[chat] ") + message); }
    public class_2338 method_24515() { return pos.blockPos(); }
    public class_243 method_19538() { return pos; }
    public class_1937 method_37908() { return world; }
    public void method_5859(double x, double y, double z) { pos = new class_243(x, y, z); System.out.println("teleported to " + pos); }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public boolean method_7337() { return creative; }

    /**
     * Ignores the world, unlike the game's raycast: returns target if within maxDistance of the
     * eyes, else the point maxDistance along that line.
     */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eyes = pos.method_1031(0, 1.62, 0), aim = target.method_17784();
        double f = maxDistance / eyes.method_1022(aim);
        if (f >= 1) return target;
        class_243 end = eyes.method_1031((aim.field_1352 - eyes.field_1352) * f, (aim.field_1351 - eyes.field_1351) * f, (aim.field_1350 - eyes.field_1350) * f);
        return new class_3965(end, class_2350.field_11036, end.blockPos(), false);
    }
}
