// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): Tessellator: keeps each drawn buffer instead of drawing it.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private class_287 buffer = new class_287();
    public final List<class_287> drawn = new ArrayList<>();

    public static class_289 method_1348() { return INSTANCE; }
    public class_287 method_1349() { return buffer; }

    public void method_1350() {
        buffer.program = RenderSystem.getShader();
        drawn.add(buffer);
        buffer = new class_287();
    }
}
