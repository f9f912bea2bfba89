// Stand-in for Minecraft's Identifier.
package net.minecraft;

public class class_2960 {
    private final String id;
    /**
     * No character check, unlike the game's Identifier, which throws on invalid ones.
     */
    public class_2960(String namespace, String path) { id = namespace + ":" + path; }
    public String toString() { return id; }
}
