// Stand-in for Minecraft's ItemGroup.
package net.minecraft;

public class class_1761 {
    public interface class_7704 {
        void add(class_1799 stack);
        default void method_45421(class_1935 item) { add(new class_1799(item)); }
    }
}
