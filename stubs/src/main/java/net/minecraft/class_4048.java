// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): EntityDimensions.
package net.minecraft;

public class class_4048 {
    public final float field_18067, field_18068;

    private class_4048(float width, float height) {
        field_18067 = width;
        field_18068 = height;
    }

    public static class_4048 method_18385(float width, float height) { return new class_4048(width, height); }
}
