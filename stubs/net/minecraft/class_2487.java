// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10549(String key, double value) { values.put(key, value); }
    public class_2520 method_10566(String key, class_2520 element) { return (class_2520) values.put(key, element); }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /**
     * Only a stored double counts here; the game's getDouble and getInt convert any numeric tag.
     */
    public double method_10574(String key) { return values.get(key) instanceof Double d ? d : 0; }
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void method_10551(String key) { values.remove(key); }
}
