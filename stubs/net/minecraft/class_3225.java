// Stand-in for Minecraft's ServerPlayerInteractionManager.
package net.minecraft;

public class class_3225 {
    public final class_3222 field_14008;
    public class_3225(class_3222 player) { field_14008 = player; }
    /**
     * Always succeeds and only prints.
     */
    public boolean method_14266(class_2338 pos) { System.out.println("broke block " + pos); return true; }
}
