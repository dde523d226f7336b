// Stand-in for Fabric API (not served): builds an entity type.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1311 group;
    private final class_1299.class_4049<T> factory;
    private class_4048 dimensions;
    private int trackRangeChunks = 5, updateRate = 3;

    private FabricEntityTypeBuilder(class_1311 group, class_1299.class_4049<T> factory) {
        this.group = group;
        this.factory = factory;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 group, class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(group, factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) { this.dimensions = dimensions; return this; }
    public FabricEntityTypeBuilder<T> trackRangeChunks(int chunks) { trackRangeChunks = chunks; return this; }
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int blocks) { return trackRangeChunks((blocks + 15) / 16); }
    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) { updateRate = rate; return this; }
    /**
     * Fabric's builder also has fire-immune, saving, summoning and spawn-block options; types
     * built here carry only these five values.
     */
    public class_1299<T> build() { return new class_1299<>(factory, group, dimensions, trackRangeChunks, updateRate); }
}
