// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds every value as an int, with booleans as 1 or 0, where Minecraft keeps a typed element for
 * each key.
 */
public class class_2487 {
    private final Map<String, Integer> values = new HashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public int method_10550(String key) { return values.getOrDefault(key, 0); }
    public void method_10556(String key, boolean value) { values.put(key, value ? 1 : 0); }
    public boolean method_10577(String key) { return method_10550(key) != 0; }
}
