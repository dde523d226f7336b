/*
 * Packs and unpacks ARGB colors and draws rectangles, vertical gradients, circles, lines and text
 * through a draw context. Each shape method reads the current matrix from the context's matrix
 * stack and fills the shared tessellator buffer with position-color vertices. It draws them right
 * away with blending on and depth test and depth writes off. Each shape comes in two forms: one
 * uses the built-in position-color program and the other a caller-supplied managed shader, and
 * they are otherwise identical. The text methods push a translation for sub-pixel placement and
 * pop it afterward.
 */
package Exy.exthylanes_extra_stuff.client.screenutils;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;

import ladysnake.satin.api.managed.ManagedCoreShader;

import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * draw methods for {@link class_332}.
 * depth is disabled during shape draws.
 */
public class Draw {

    /**
     * Packs the channels as ARGB with alpha in the top byte. Inputs are not masked, so each must
     * stay in 0..255 or it spills into the next channel. Example: rgba(255, 128, 0, 255) gives
     * 0xFFFF8000, which is negative as an int.
     */
    public static int rgba(int r, int g, int b, int a) { return (a << 24) | (r << 16) | (g << 8) | b; }

    /**
     * Keeps the RGB bits of color and replaces alpha with a clamped to 0..1, times 255, truncated.
     * Example: withAlpha(0x12345678, 0.5f) gives 127 = 0x7F, so 0x7F345678. An a of 1.5 clamps to
     * 0xFF.
     */
    public static int withAlpha(int color, float a) {
        return (color & 0x00FFFFFF) | ((int)(class_3532.method_15363(a, 0f, 1f) * 255) << 24);
    }

    /**
     * Splits an ARGB int into floats in 0..1 in the order r, g, b, a, which is the order the
     * vertex color calls take. Example: 0x80FF0000 gives {1, 0, 0, 128/255 ≈ 0.502}.
     */
    private static float[] unpack(int c) {
        return new float[]{
                ((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f, (c & 0xFF) / 255f, ((c >> 24) & 0xFF) / 255f
        };
    }

    /**
     * Fills the box between (x1, y1) and (x2, y2) in the current transform with one color.
     * Afterward depth test and depth writes are set on and blending off whatever they were before,
     * so a caller that relied on blending staying on must enable it again.
     */
    public static void rect(class_332 ctx, float x1, float y1, float x2, float y2, int color) {
        float[] c = unpack(color);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With depth test and writes off, the shape lands over anything already drawn regardless
        // of z and leaves the depth buffer untouched.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34540);
        // Corners go in the order (x1,y2), (x2,y2), (x2,y1), (x1,y1), walking around the box, so
        // the four vertices form one quad.
        buf.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        buf.method_22918(m, x1, y2, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x2, y2, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x2, y1, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x1, y1, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        // Submits the buffered vertices. This must run before the state below is reset, because
        // the draw uses the blend, depth and shader settings made above.
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Same as the rect above, except that the program is fetched from shader through getProgram
     * when the draw runs.
     */
    public static void rect(class_332 ctx, float x1, float y1, float x2, float y2, int color, ManagedCoreShader shader) {
        float[] c = unpack(color);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(shader::getProgram);
        buf.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        buf.method_22918(m, x1, y2, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x2, y2, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x2, y1, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x1, y1, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * colorTop goes to the two y1 vertices and colorBottom to the two y2 vertices, with color
     * interpolated between them. Passing a y1 larger than y2 therefore turns the gradient upside
     * down on screen.
     */
    public static void gradient(class_332 ctx, float x1, float y1, float x2, float y2, int colorTop, int colorBottom) {
        float[] ct = unpack(colorTop), cb = unpack(colorBottom);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34540);
        buf.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        buf.method_22918(m, x1, y2, 0).method_22915(cb[0], cb[1], cb[2], cb[3]).method_1344();
        buf.method_22918(m, x2, y2, 0).method_22915(cb[0], cb[1], cb[2], cb[3]).method_1344();
        buf.method_22918(m, x2, y1, 0).method_22915(ct[0], ct[1], ct[2], ct[3]).method_1344();
        buf.method_22918(m, x1, y1, 0).method_22915(ct[0], ct[1], ct[2], ct[3]).method_1344();
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Shader variant of gradient, with the same corner colors and state handling.
     */
    public static void gradient(class_332 ctx, float x1, float y1, float x2, float y2, int colorTop, int colorBottom, ManagedCoreShader shader) {
        float[] ct = unpack(colorTop), cb = unpack(colorBottom);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(shader::getProgram);
        buf.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        buf.method_22918(m, x1, y2, 0).method_22915(cb[0], cb[1], cb[2], cb[3]).method_1344();
        buf.method_22918(m, x2, y2, 0).method_22915(cb[0], cb[1], cb[2], cb[3]).method_1344();
        buf.method_22918(m, x2, y1, 0).method_22915(ct[0], ct[1], ct[2], ct[3]).method_1344();
        buf.method_22918(m, x1, y1, 0).method_22915(ct[0], ct[1], ct[2], ct[3]).method_1344();
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    public static void text(class_332 ctx, class_327 tr, String text,
                            float x, float y, int color) {
        ctx.method_51448().method_22903();
        // Splits the position into a truncated integer part, passed to the int-only draw call, and
        // a fractional part, applied as a translation. Example: x = 10.75 draws at 10 shifted by
        // 0.75. For x = -2.5, the cast truncates toward zero to -2 with offset -0.5, still summing
        // to -2.5.
        ctx.method_51448().method_46416(x - (int) x, y - (int) y, 0);
        ctx.method_51433(tr, text, (int) x, (int) y, color, false);
        // pops what was pushed above so the offset never leaks into later draws.
        ctx.method_51448().method_22909();
    }

    public static void textShadow(class_332 ctx, class_327 tr, String text,
                                  float x, float y, int color) {
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(x - (int) x, y - (int) y, 0);
        ctx.method_51433(tr, text, (int) x, (int) y, color, true);
        ctx.method_51448().method_22909();
    }

    public static void textCentered(class_332 ctx, class_327 tr, String text,
                                    float cx, float cy, int color) {
        // Shifts left by half the string width and up by half of tr.field_2000. A width of 40 at
        // cx = 100 gives x = 80. Half pixels survive because text places the fraction by
        // translation.
        text(ctx, tr, text, cx - tr.method_1727(text) / 2f, cy - tr.field_2000 / 2f, color);
    }

    public static void text3D(class_332 ctx, class_327 tr, String text,
                              float x, float y, int color,
                              float rotX, float rotY, float rotZ,
                              float scale, boolean shadow, boolean noCull) {
        // Culling is disabled only when asked, so text rotated to show its back stays visible.
        // Afterward it is switched on again, not returned to its earlier state.
        if (noCull) RenderSystem.disableCull();
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(x, y, 0);
        ctx.method_51448().method_22905(scale, scale, scale);
        // Rotations multiply onto the stack after the translate and scale, in X, Y, Z order, and
        // changing that order changes the final orientation. Zero angles are skipped.
        if (rotX != 0) ctx.method_51448().method_22907(class_7833.field_40714.rotationDegrees(rotX));
        if (rotY != 0) ctx.method_51448().method_22907(class_7833.field_40716.rotationDegrees(rotY));
        if (rotZ != 0) ctx.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotZ));
        int w = tr.method_1727(text);
        // The string is centered on the translated origin, so scale and rotation pivot about its
        // middle. -w / 2 is integer division, so a width of 41 gives -20.
        ctx.method_51433(tr, text, -w / 2, -tr.field_2000 / 2, color, shadow);
        ctx.method_51448().method_22909();
        if (noCull) RenderSystem.enableCull();
    }

    /**
     * Fills a disc as a fan: the center vertex first, then segments + 1 rim points, where the last
     * one, at 2π, lands on the first and closes the ring. segments must be positive. With 4, the
     * rim points sit at 0, 90, 180, 270 and 360 degrees, which gives a diamond.
     */
    public static void circle(class_332 ctx, float cx, float cy, float radius, int color, int segments) {
        float[] c = unpack(color);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34540);
        buf.method_1328(class_293.class_5596.field_27381, class_290.field_1576);
        buf.method_22918(m, cx, cy, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        for (int i = 0; i <= segments; i++) {
            double a = 2.0 * Math.PI * i / segments;
            buf.method_22918(m, cx + (float)(Math.cos(a) * radius), cy + (float)(Math.sin(a) * radius), 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        }
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    public static void circle(class_332 ctx, float cx, float cy, float radius, int color, int segments, ManagedCoreShader shader) {
        float[] c = unpack(color);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(shader::getProgram);
        buf.method_1328(class_293.class_5596.field_27381, class_290.field_1576);
        buf.method_22918(m, cx, cy, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        for (int i = 0; i <= segments; i++) {
            double a = 2.0 * Math.PI * i / segments;
            buf.method_22918(m, cx + (float)(Math.cos(a) * radius), cy + (float)(Math.sin(a) * radius), 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        }
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Draws one two-vertex segment with the width set beforehand. Afterward the width is put back
     * to 1, not to whatever it was before.
     */
    public static void line(class_332 ctx, float x1, float y1, float x2, float y2, int color, float width) {
        float[] c = unpack(color);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.lineWidth(width);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34540);
        buf.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        buf.method_22918(m, x1, y1, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x2, y2, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.lineWidth(1f);
    }

    public static void line(class_332 ctx, float x1, float y1, float x2, float y2, int color, float width, ManagedCoreShader shader) {
        float[] c = unpack(color);
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        class_287 buf = class_289.method_1348().method_1349();
        RenderSystem.lineWidth(width);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(shader::getProgram);
        buf.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        buf.method_22918(m, x1, y1, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        buf.method_22918(m, x2, y2, 0).method_22915(c[0], c[1], c[2], c[3]).method_1344();
        class_289.method_1348().method_1350();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.lineWidth(1f);
    }
}
