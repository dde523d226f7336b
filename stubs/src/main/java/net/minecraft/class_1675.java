// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ProjectileUtil.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    /** The nearest entity, other than entity, in box and passing predicate, whose box the segment crosses within maxDistanceSq. */
    public static class_3966 method_18075(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
        class_3966 nearest = null;
        double best = maxDistanceSq;
        for (class_1297 e : entity.method_37908().method_8390(class_1297.class, box, e -> e != entity && predicate.test(e))) {
            var hit = e.method_5829().raycast(start, end);
            if (hit.isPresent()) {
                class_243 offset = hit.get().method_1020(start);
                double d = offset.method_1026(offset);
                if (d <= best) {
                    best = d;
                    nearest = new class_3966(e, hit.get());
                }
            }
        }
        return nearest;
    }
}
