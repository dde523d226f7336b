// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): EntityType.
package net.minecraft;

/**
 * field_6097 has a null factory, so method_5883 on it throws NullPointerException, while
 * Minecraft's player type has a factory that returns null.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f), 32, 2);
    private final class_4049<T> factory;
    private final class_1311 group;
    private final class_4048 dimensions;
    private final int trackRangeChunks, updateRate;

    public class_1299(class_4049<T> factory, class_1311 group, class_4048 dimensions, int trackRangeChunks, int updateRate) {
        this.factory = factory;
        this.group = group;
        this.dimensions = dimensions;
        this.trackRangeChunks = trackRangeChunks;
        this.updateRate = updateRate;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }
    public class_1311 method_5891() { return group; }
    public class_4048 method_18386() { return dimensions; }
    public int method_18387() { return trackRangeChunks; }
    public int method_18388() { return updateRate; }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
