// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): EntityPredicates.
package net.minecraft;

import java.util.function.Predicate;

public class class_1301 {
    public static final Predicate<class_1297> field_6156 = e -> !e.method_7325();
}
