// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): World: its entities and a set of solid block positions.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Entities live in a list and solid blocks in a set of positions. method_17742 tests each solid
 * position as a full unit cube, so block shapes and the context's shape and fluid settings play no
 * part, unlike Minecraft's raycast.
 */
public abstract class class_1937 implements class_1922 {
    final List<class_1297> entities = new ArrayList<>();
    public final Set<class_2338> solidBlocks = new HashSet<>();

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> getEntities() { return List.copyOf(entities); }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && e.method_5829().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    /** The first solid block the segment enters, or a miss at its end. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_3965 nearest = new class_3965(class_239.class_240.field_1333, context.end);
        double best = Double.MAX_VALUE;
        for (class_2338 p : solidBlocks) {
            var hit = new class_238(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1).raycast(context.start, context.end);
            double distance = hit.isPresent() ? hit.get().method_1022(context.start) : Double.MAX_VALUE;
            if (distance < best) {
                best = distance;
                nearest = new class_3965(class_239.class_240.field_1332, hit.get());
            }
        }
        return nearest;
    }
}
