// Stand-in for Minecraft's ActionResult.
package net.minecraft;

/**
 * Lacks FAIL and CONSUME_PARTIAL, which the game's enum has.
 */
public enum class_1269 { field_5812, field_21466, field_5811;
    public String toString() { return this == field_5812 ? "SUCCESS" : this == field_21466 ? "CONSUME" : "PASS"; }
}
