/*
 * Tests the screen helpers against the recording tessellator and draw context. worldToScreen
 * projects a world point through the camera to pixel coordinates, or gives null when the point is
 * behind it. Each Draw shape uses the expected draw mode, shader program and vertex colours, then
 * restores the render state, and a managed shader can replace the program. The text helpers place
 * strings at fractional, centred or 3D-turned positions, and the colour helpers pack ARGB ints.
 */
package Exy.exthylanes_extra_stuff.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Exy.exthylanes_extra_stuff.Game;
import Exy.exthylanes_extra_stuff.client.screenutils.Draw;
import Exy.exthylanes_extra_stuff.client.screenutils.ScreenUtils;

import com.mojang.blaze3d.systems.RenderSystem;

import ladysnake.satin.api.managed.ManagedCoreShader;

import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_293;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5944;
import net.minecraft.class_757;

import org.junit.jupiter.api.Test;

class ScreenTest extends Game {
    private final class_332 ctx = new class_332(200, 100);
    private final class_327 font = new class_327();

    private class_287 lastDraw() {
        // The last recorded draw is the one the helper just made.
        var drawn = class_289.method_1348().drawn;
        return drawn.get(drawn.size() - 1);
    }

    @Test
    void worldToScreenPutsAPointAheadInTheCentreAndOneAtHalfTheFovOnTheEdge() {
        ticks(1);
        class_243 eye = client.field_1724.method_33571();
        // A point 10 straight ahead lands at the centre of an 800 by 600 screen.
        class_241 centre = ScreenUtils.worldToScreen(eye.method_1031(0, 0, 10), client.field_1773.method_19418(), 800, 600);
        assertEquals(400, centre.field_1343, 1e-3);
        assertEquals(300, centre.field_1342, 1e-3);
        // Rising 10·tan 35° at distance 10 is half of a 70 degree vertical field of view, which
        // maps to the top edge at y 0.
        class_241 top = ScreenUtils.worldToScreen(eye.method_1031(0, 10 * Math.tan(Math.toRadians(35)), 10), client.field_1773.method_19418(), 800, 600);
        assertEquals(0, top.field_1342, 1e-3);
    }

    @Test
    void worldToScreenGivesNullBehindTheCamera() {
        ticks(1);
        // A point 10 behind the eye has no projection.
        assertNull(ScreenUtils.worldToScreen(client.field_1724.method_33571().method_1031(0, 0, -10), client.field_1773.method_19418(), 800, 600));
    }

    @Test
    void hudShapesAreDrawnWithTheirColoursAndTheStateRestored() {
        Draw.rect(ctx, 1, 2, 3, 4, 0x80FF0000);
        assertEquals(class_293.class_5596.field_27382, lastDraw().mode);
        assertSame(class_757.method_34540(), lastDraw().program);
        // The first vertex is (1, 4, 0), and its colour unpacks as red 1 and alpha 0x80, which is
        // 128/255.
        assertArrayEquals(new float[]{1, 4, 0, 1, 0, 0, 128 / 255f}, java.util.Arrays.copyOf(lastDraw().vertices.get(0), 7));
        // After the draw, depth test and depth mask are back on and blending is off.
        assertTrue(RenderSystem.depthTest && RenderSystem.depthMask && !RenderSystem.blend);

        Draw.gradient(ctx, 0, 0, 10, 10, 0xFF0000FF, 0xFF00FF00);
        // With r, g and b at indices 3 to 5, vertex 0 carries the second colour's green and vertex
        // 3 the first colour's blue.
        assertEquals(1, lastDraw().vertices.get(0)[4]);
        assertEquals(1, lastDraw().vertices.get(3)[5]);

        Draw.circle(ctx, 5, 5, 2, 0xFFFFFFFF, 4);
        assertEquals(class_293.class_5596.field_27381, lastDraw().mode);
        // A fan of the centre plus 4 segments and a closing point gives 6 vertices; vertex 1 sits
        // at x 5 + 2 = 7.
        assertEquals(6, lastDraw().vertices.size());
        assertEquals(7, lastDraw().vertices.get(1)[0], 1e-6);

        Draw.line(ctx, 0, 0, 5, 5, 0xFFFFFFFF, 3f);
        assertEquals(class_293.class_5596.field_29344, lastDraw().mode);
        assertEquals(2, lastDraw().vertices.size());
        // The line is drawn 3 wide, and the width is reset to 1 afterwards.
        assertEquals(1f, RenderSystem.lineWidth);
    }

    @Test
    void withAManagedShaderEachShapeUsesItsProgram() {
        class_5944 program = new class_5944("glow");
        ManagedCoreShader shader = () -> program;
        // With a shader argument, each shape draws with that shader's program.
        Draw.rect(ctx, 0, 0, 1, 1, -1, shader);
        assertSame(program, lastDraw().program);
        Draw.gradient(ctx, 0, 0, 1, 1, -1, -1, shader);
        assertSame(program, lastDraw().program);
        Draw.circle(ctx, 0, 0, 1, -1, 3, shader);
        assertSame(program, lastDraw().program);
        Draw.line(ctx, 0, 0, 1, 1, -1, 2f, shader);
        assertSame(program, lastDraw().program);
    }

    @Test
    void textIsPlacedAtFractionalPositionsCentredOrTurnedIn3D() {
        Draw.text(ctx, font, "hi", 10.75f, 5.5f, 0xFFFFFFFF);
        assertEquals(new class_332.Text("hi", 10.75f, 5.5f, 0xFFFFFFFF, false), ctx.texts.get(0));
        Draw.textShadow(ctx, font, "hi", 1, 2, 7);
        assertTrue(ctx.texts.get(1).shadow());
        Draw.textCentered(ctx, font, "four", 100, 50, 7);
        // Centred on 100, x 88 means a half width of 12, and y 45.5 means a half height of 4.5.
        assertEquals(88, ctx.texts.get(2).x(), 1e-6);
        assertEquals(45.5f, ctx.texts.get(2).y(), 1e-6);
        Draw.text3D(ctx, font, "four", 100, 50, 7, 0, 0, 180, 2, true, true);
        assertEquals(124, ctx.texts.get(3).x(), 1e-4);
        // After text3D, culling is back on and the context's matrix translation is 0 again.
        assertTrue(RenderSystem.cull);
        assertEquals(0, ctx.method_51448().method_23760().method_23761().m30());
    }

    @Test
    void coloursPackAsArgb() {
        // 255, 128, 0, 255 packs to alpha FF, red FF, green 80 and blue 00.
        assertEquals(0xFFFF8000, Draw.rgba(255, 128, 0, 255));
        // 0.5 × 255 = 127.5 gives 0x7F, so the product is truncated, not rounded.
        assertEquals(0x7F00FF00, Draw.withAlpha(0x00FF00, 0.5f));
        // An alpha of 2 is clamped to 0xFF.
        assertEquals(0xFF00FF00, Draw.withAlpha(0x00FF00, 2f));
    }
}
