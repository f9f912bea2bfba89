// Stand-in for Minecraft's TypedActionResult.
package net.minecraft;

/**
 * Keeps only the result; the game's TypedActionResult also holds the value, which method_29237
 * drops here.
 */
public class class_1271<T> {
    public final class_1269 result;
    public class_1271(class_1269 result) { this.result = result; }
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) { return new class_1271<>(swingHand ? class_1269.field_5812 : class_1269.field_21466); }
}
