// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): Registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no freeze check, so registering an id again replaces its value, where a frozen
 * Minecraft registry rejects new entries.
 */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public T method_10223(class_2960 id) { return entries.get(id); }
}
