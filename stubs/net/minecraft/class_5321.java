// Stand-in for Minecraft's RegistryKey.
package net.minecraft;

public class class_5321<T> {
    private final class_2960 id;
    public class_5321(class_2960 id) { this.id = id; }
}
