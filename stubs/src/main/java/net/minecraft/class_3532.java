// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): MathHelper.
package net.minecraft;

public class class_3532 {
    /**
     * Exact cosine and sine, where Minecraft reads a precomputed table.
     */
    public static float method_15362(float f) { return (float) Math.cos(f); }
    public static float method_15374(float f) { return (float) Math.sin(f); }
    public static float method_15363(float f, float min, float max) { return f < min ? min : Math.min(f, max); }
    public static int method_15375(float f) { return (int) Math.floor(f); }
    public static float method_22450(float f) { return f - method_15375(f); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
