/*
 * Runs the beam, cone, cube, pyramid and sphere renderers into the recording buffer storage. It
 * checks each vertex count, the layer each shape lands in, and where each vertex lies relative to
 * the camera. Before each test one tick runs, the camera position is read, and the recorded
 * buffers are cleared. The written helper also checks that the renderer left the matrix stack
 * balanced. Other tests check outward winding of culled faces, that zero-length shapes draw
 * nothing, how alpha and the cull flag choose a layer, and the settings of the textured layers.
 */
package Exy.exthylanes_extra_stuff.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Exy.exthylanes_extra_stuff.Game;
import Exy.exthylanes_extra_stuff.client.renderstuff.RenderLayers;
import Exy.exthylanes_extra_stuff.client.renderstuff.RenderStuffAccess;
import Exy.exthylanes_extra_stuff.client.renderstuff.render.BeamRenderer;
import Exy.exthylanes_extra_stuff.client.renderstuff.render.ConeRenderer;
import Exy.exthylanes_extra_stuff.client.renderstuff.render.CubeRenderer;
import Exy.exthylanes_extra_stuff.client.renderstuff.render.PyramidRenderer;
import Exy.exthylanes_extra_stuff.client.renderstuff.render.SphereRenderer;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4668;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderTest extends Game {
    /**
     * RED has three components and counts as opaque; GLASS has alpha 0.5 and lands in a
     * transparent layer.
     */
    private static final float[] RED = {1, 0, 0}, GLASS = {1, 1, 1, 0.5f};
    private final class_4587 matrices = new class_4587();
    private class_4597.class_4598 consumers;
    private class_243 cam;

    @BeforeEach
    void frame() {
        ticks(1);
        cam = client.field_1773.method_19418().method_19326();
        // The shared immediate provider; its buffers are cleared so each test sees only what it
        // writes itself.
        consumers = RenderStuffAccess.getBufferBuilderStorage().method_23000();
        consumers.buffers.clear();
    }

    /** The vertices written to the layer, each checked to lie where expected relative to the camera. */
    private List<float[]> written(class_1921 layer, int count, Predicate<float[]> where) {
        List<float[]> vertices = consumers.buffers.get(layer).vertices;
        assertEquals(count, vertices.size());
        for (float[] v : vertices) assertTrue(where.test(v), () -> v[0] + ", " + v[1] + ", " + v[2]);
        // The top matrix must be identity again, so every push inside a renderer needs a matching
        // pop.
        assertTrue(matrices.method_23760().method_23761().equals(new Matrix4f(), 1e-6f), "the stack is balanced");
        return vertices;
    }

    private static boolean near(float[] v, double x, double y, double z, double within) {
        // A per-axis box test, not a distance: each coordinate must lie within the given margin of
        // the target.
        return Math.abs(v[0] - x) <= within && Math.abs(v[1] - y) <= within && Math.abs(v[2] - z) <= within;
    }

    @Test
    void eachShapeWritesItsVerticesRelativeToTheCameraIntoItsLayer() {
        // Vertices are relative to the camera, so this point is written as (0, 0, 4).
        class_243 at = cam.method_1031(0, 0, 4);
        BeamRenderer.renderSingleLayer(matrices, consumers, at, at.method_1031(0, 6, 0), RED, 0.25f, 1f, 0, 0, false);
        // The beam runs 6 up from (0, 0, 4): y within 3.01 of 3 covers 0 to 6, and z stays within
        // the 0.25 radius of the axis.
        written(RenderLayers.ColorOpaqueNoCull(), 16, v -> near(v, 0, 3, 4, 3.01) && Math.abs(v[2] - 4) <= 0.2501);
        consumers.buffers.clear();
        // The multi-layer beam writes an opaque core and a transparent shell, 16 vertices each.
        BeamRenderer.renderMultiLayer(matrices, consumers, at, at.method_1031(6, 0, 0), RED, 0.25f, 0.5f, 1f, 0.5f, 7, 0.5f, true);
        written(RenderLayers.ColorOpaqueNoCull(), 16, v -> near(v, 3, 0, 4, 3.01));
        // The shell has radius 0.5 and runs along x from 0 to 6; the corners of its square
        // cross-section lie at most 0.5·√2 from the axis.
        written(RenderLayers.ColorTransparentNoCull(), 16, v -> v[0] >= -1e-4 && v[0] <= 6.0001 && Math.hypot(v[1], v[2] - 4) <= 0.5 * Math.sqrt(2) + 1e-4);

        ConeRenderer.StaticCone.renderPointingTo(matrices, consumers, at, at.method_1031(0, 0, 9), 1, 2, 8, GLASS, true, true);
        // GLASS lands here in the transparent culled layer and RED below in the opaque culled one,
        // so these two calls fill different layers and need no clear between them.
        written(RenderLayers.ColorTransparentCull(), 64, v -> near(v, 0, 0, 4, 1.01));
        ConeRenderer.StaticCone.renderRotatable(matrices, consumers, at, new class_243(0, 0, 0), 1, 2, 2, RED, false, true);
        written(RenderLayers.ColorOpaqueCull(), 12, v -> near(v, 0, 0, 4, 1.01));
        consumers.buffers.clear();
        ConeRenderer.DynamicCone.renderPointingTo(matrices, consumers, at, at.method_1031(0, 5, 0), 1, 4, RED, false, true, false);
        // Vertices at y 5 form the ring within radius 1 of the end point; every other vertex sits
        // exactly on the start point.
        written(RenderLayers.ColorOpaqueNoCull(), 16, v -> v[1] == 5 ? near(v, 0, 5, 4, 1.01) : near(v, 0, 0, 4, 1e-4));

        consumers.buffers.clear();
        // Turned 45 degrees, the cube's vertices still stay within 2 of the centre on each axis.
        CubeRenderer.renderRotatable(matrices, consumers, at, new class_243(0, 45, 0), 2, 4, RED);
        written(RenderLayers.ColorOpaqueNoCull(), 24, v -> near(v, 0, 0, 4, 2.01) && Math.abs(v[1]) <= 2.0001);
        // Pointing along +x, the cube keeps x within 2 of the centre, and GLASS puts it in the
        // transparent no-cull layer.
        CubeRenderer.renderPointingTo(matrices, consumers, at, at.method_1031(1, 0, 0), 2, 4, GLASS);
        written(RenderLayers.ColorTransparentNoCull(), 24, v -> near(v, 0, 0, 4, 2.01) && Math.abs(v[0]) <= 2.0001);

        consumers.buffers.clear();
        PyramidRenderer.StaticPyramid.renderRotatable(matrices, consumers, at, new class_243(0, 0, 0), 2, 4, RED, true, true);
        written(RenderLayers.ColorOpaqueCull(), 20, v -> near(v, 0, 0, 4, 2.0001));
        PyramidRenderer.StaticPyramid.renderPointingTo(matrices, consumers, at, at.method_1031(0, -3, 0), 2, 4, GLASS, false, false);
        written(RenderLayers.ColorTransparentNoCull(), 16, v -> near(v, 0, 0, 4, 2.0001));
        consumers.buffers.clear();
        PyramidRenderer.DynamicPyramid.renderPointingTo(matrices, consumers, at, at.method_1031(0, 0, 5), 2, RED, false, true, false);
        // Vertices past z 4.5 form the base around the end point (0, 0, 9); the rest meet at the
        // start point.
        written(RenderLayers.ColorOpaqueNoCull(), 16, v -> v[2] > 4.5 ? near(v, 0, 0, 9, 1.0001) : near(v, 0, 0, 4, 1e-4));

        SphereRenderer.render(matrices, consumers, at, 2, RED, 0.5f);
        // Every sphere vertex lies at radius 2 around (0, 0, 4).
        written(RenderLayers.ColorTransparentNoCull(), 20480, v -> Math.abs(new class_243(v[0], v[1], v[2] - 4).method_1033() - 2) < 1e-4);
        consumers.buffers.clear();
        // The partial sphere writes only vertices that are no more than 0.1 below the centre.
        SphereRenderer.renderPartial(matrices, consumers, at, 2, 90, 0, 0, 0, RED, 1f);
        written(RenderLayers.ColorOpaqueNoCull(), 10112, v -> v[1] > -0.1);
    }

    /** Each culled quad's normal, taken across its diagonals, points away from the middle of the shape. */
    private void assertEveryFaceIsWoundOutward() {
        List<float[]> v = consumers.buffers.get(RenderLayers.ColorOpaqueCull()).vertices;
        Vector3f middle = new Vector3f();
        // The average of all vertices in the culled layer serves as the shape's middle.
        for (float[] p : v) middle.add(p[0], p[1], p[2]);
        middle.div(v.size());
        // Vertices come in fours, one quad each.
        for (int i = 0; i < v.size(); i += 4) {
            Vector3f a = new Vector3f(v.get(i)), b = new Vector3f(v.get(i + 1)), c = new Vector3f(v.get(i + 2)), d = new Vector3f(v.get(i + 3));
            // The cross product of the two diagonals gives a normal whose direction follows the
            // quad's winding order.
            Vector3f normal = new Vector3f(c).sub(a).cross(new Vector3f(d).sub(b));
            // A positive dot product with the vector from the middle to the face centre means the
            // face points outward; reversed winding makes it negative.
            assertTrue(normal.dot(a.add(b).add(c).add(d).div(4).sub(middle)) > 0, "face " + i / 4 + " of " + v.size() / 4);
        }
        // Cleared so the next shape's check sees only its own quads.
        consumers.buffers.clear();
    }

    @Test
    void conesAndPyramidsWindEveryFaceOutwardSoCullingKeepsTheOutside() {
        class_243 at = cam.method_1031(0, 0, 4), end = at.method_1031(0, 5, 0);
        ConeRenderer.StaticCone.renderRotatable(matrices, consumers, at, new class_243(0, 0, 0), 1, 2, 8, RED, true, true);
        assertEveryFaceIsWoundOutward();
        ConeRenderer.DynamicCone.renderPointingTo(matrices, consumers, at, end, 1, 8, RED, true, false, true);
        assertEveryFaceIsWoundOutward();
        ConeRenderer.DynamicCone.renderPointingTo(matrices, consumers, at, end, 1, 8, RED, true, true, true);
        assertEveryFaceIsWoundOutward();
        PyramidRenderer.StaticPyramid.renderRotatable(matrices, consumers, at, new class_243(0, 0, 0), 2, 4, RED, true, true);
        assertEveryFaceIsWoundOutward();
        PyramidRenderer.DynamicPyramid.renderPointingTo(matrices, consumers, at, end, 2, RED, true, false, true);
        assertEveryFaceIsWoundOutward();
        PyramidRenderer.DynamicPyramid.renderPointingTo(matrices, consumers, at, end, 2, RED, true, true, true);
        assertEveryFaceIsWoundOutward();
    }

    @Test
    void aShapeTooShortToAimDrawsNothing() {
        // Start equals end, so there is no direction to aim along and nothing is written.
        BeamRenderer.renderSingleLayer(matrices, consumers, cam, cam, RED, 0.25f, 1f, 0, 0, false);
        ConeRenderer.StaticCone.renderPointingTo(matrices, consumers, cam, cam, 1, 2, 8, RED, true, true);
        PyramidRenderer.DynamicPyramid.renderPointingTo(matrices, consumers, cam, cam, 2, RED, true, false, false);
        assertTrue(consumers.buffers.isEmpty());
    }

    @Test
    void onlyAnAlphaOfExactlyOnePicksAnOpaqueLayer() {
        // Three components count as alpha 1 and pick an opaque layer; alpha 1.5 and alpha 0.9999
        // are not exactly 1, so both pick transparent layers.
        assertSame(consumers.getBuffer(RenderLayers.ColorOpaqueCull()), RenderStuffAccess.pickBuffer(consumers, RED, true));
        assertSame(consumers.getBuffer(RenderLayers.ColorOpaqueNoCull()), RenderStuffAccess.pickBuffer(consumers, new float[]{1, 1, 1, 1}, false));
        assertSame(consumers.getBuffer(RenderLayers.ColorTransparentCull()), RenderStuffAccess.pickBuffer(consumers, new float[]{1, 1, 1, 1.5f}, true));
        assertSame(consumers.getBuffer(RenderLayers.ColorTransparentNoCull()), RenderStuffAccess.pickBuffer(consumers, 0.9999f, false));
        assertSame(consumers.getBuffer(RenderLayers.ColorOpaqueCull()), RenderStuffAccess.pickBuffer(consumers, 1f, true));
        assertTrue(RenderLayers.ColorTransparentCull().translucent);
        assertFalse(RenderLayers.ColorOpaqueNoCull().translucent);
        assertTrue(RenderLayers.ColorOpaqueCull().parameters.phases.contains(class_4668.field_21344));
    }

    @Test
    void texturedLayersCarryTheirTextureTransparencyAndCulling() {
        class_2960 texture = new class_2960("test", "textures/beam.png");
        // The transparent culled textured layer is translucent and affects outlines; the opaque
        // no-cull one below does neither.
        class_1921 layer = RenderLayers.TexturedTransparentCull(texture);
        assertSame(class_290.field_20887, layer.format);
        assertTrue(layer.translucent && layer.parameters.affectsOutline);
        assertTrue(layer.parameters.phases.contains(class_4668.field_21370) && layer.parameters.phases.contains(class_4668.field_21344));
        assertTrue(layer.parameters.phases.stream().anyMatch(p -> p instanceof class_4668.class_4683 t && t.texture.equals(texture)));
        class_1921 opaque = RenderLayers.TexturedOpaqueNoCull(texture);
        assertFalse(opaque.translucent || opaque.parameters.affectsOutline);
        assertTrue(opaque.parameters.phases.contains(class_4668.field_21364) && opaque.parameters.phases.contains(class_4668.field_21345));
        assertTrue(RenderLayers.TexturedOpaqueCull(texture).parameters.phases.contains(class_4668.field_21344));
        assertTrue(RenderLayers.TexturedTransparentNoCull(texture).parameters.phases.contains(class_4668.field_21345));
    }
}
