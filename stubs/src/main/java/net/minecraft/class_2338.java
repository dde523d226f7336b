// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): BlockPos, the block a point lies in.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    static class_2338 of(class_243 v) {
        return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
    }
}
