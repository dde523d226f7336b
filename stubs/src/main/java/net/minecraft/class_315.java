// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): GameOptions.
package net.minecraft;

public class class_315 {
    private final class_7172<Integer> fov = new class_7172<>(70);
    private final class_7172<Double> fovEffectScale = new class_7172<>(1.0);

    public class_7172<Integer> method_41808() { return fov; }
    public class_7172<Double> method_42454() { return fovEffectScale; }
}
