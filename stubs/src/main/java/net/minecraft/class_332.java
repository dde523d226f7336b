// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): DrawContext: records fills and text instead of drawing them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final int width, height;
    public final List<int[]> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public class_4587 method_51448() { return matrices; }
    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new int[]{x1, y1, x2, y2, color}); }

    /** Records the text at its position after the current matrix. */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        Vector3f at = matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
        texts.add(new Text(text, at.x, at.y, color, shadow));
        return x + renderer.method_1727(text);
    }

    public record Text(String text, float x, float y, int color, boolean shadow) {}
}
