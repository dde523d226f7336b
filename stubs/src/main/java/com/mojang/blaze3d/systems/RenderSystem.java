// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): RenderSystem: keeps the render state instead of setting it on a GPU.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public class RenderSystem {
    public static boolean blend, defaultBlendFunc, depthTest = true, depthMask = true, cull = true;
    public static float lineWidth = 1;
    private static Supplier<class_5944> shader = () -> null;

    /**
     * Only records the flag; Minecraft's RenderSystem sets the OpenGL state through
     * GlStateManager.
     */
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { defaultBlendFunc = true; }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void lineWidth(float width) { lineWidth = width; }
    public static void setShader(Supplier<class_5944> program) { shader = program; }
    public static class_5944 getShader() { return shader.get(); }
}
