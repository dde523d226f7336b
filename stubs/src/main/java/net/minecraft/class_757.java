// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): GameRenderer.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color");
    private final class_4184 camera = new class_4184();
    private float field_4019 = 1, field_3999 = 1;
    private boolean renderingPanorama;

    public class_4184 method_19418() { return camera; }
    /**
     * Always false here, as nothing in this stub sets it.
     */
    public boolean method_35765() { return renderingPanorama; }
    public static class_5944 method_34540() { return POSITION_COLOR; }
}
