/*
 * Draws a straight beam between two world points as one or two square prisms written directly into
 * vertex buffers. The public methods forward to internal ones, which translate the pose to the
 * start point relative to the camera and rotate local Y onto the start-to-end direction. When
 * animation is on, they also spin the prism and scroll its V coordinate over time. They then call
 * drawProfileMesh, which writes four side faces through face and vertex. Each internal path pushes
 * the matrix stack only after its length check and pops it at the end, so the caller's pose comes
 * back unchanged.
 */
package Exy.exthylanes_extra_stuff.client.renderstuff.render;

import Exy.exthylanes_extra_stuff.client.renderstuff.RenderLayers;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BeamRenderer {
    /**
     * Draws only the core prism. innerR is the half-width of its square cross-section and, when
     * animateCore is set, also the divisor for V scaling; a zero innerR then makes the V end
     * infinite. rgb needs at least three entries, read as red, green and blue.
     */
    public static void renderSingleLayer(
            class_4587 matrices,
            class_4597 consumers,
            class_243 start,
            class_243 end,
            float[] rgb,
            float innerR,
            float innerA,
            long time,
            float tickDelta,
            boolean animateCore
    ) {
        // The internal method takes animateCore before time and tickDelta, so the argument order
        // differs from this signature.
        renderSingleLayerinternal(matrices, consumers, start, end, rgb, innerR, innerA, animateCore, time, tickDelta);
    }
    /**
     * Draws the core prism and then a wider glow prism around the same axis. Both share the colour
     * and the animation; outerR and outerA apply only to the glow.
     */
    public static void renderMultiLayer(
            class_4587 matrices,
            class_4597 consumers,
            class_243 start,
            class_243 end,
            float[] rgb,
            float innerR,
            float outerR,
            float innerA,
            float outerA,
            long time,
            float tickDelta,
            boolean animateCore
    ) {
        renderMultiLayerinternal(matrices, consumers, start, end, rgb, innerR, outerR, innerA, outerA, animateCore, time, tickDelta);
    }

    private static void renderMultiLayerinternal(
            class_4587 matrices,
            class_4597 consumers,
            class_243 start,
            class_243 end,
            float[] rgb,
            float innerRadius,
            float outerRadius,
            float innerAlpha,
            float outerAlpha,
            boolean animateCore,
            long time,
            float tickDelta
    ) {
        // Beams shorter than 0.001 blocks are dropped before the stack is pushed. This avoids
        // normalising a near-zero vector and leaves the stack balanced on return.
        class_243 delta = end.method_1020(start);
        float length = (float) delta.method_1033();
        if (length < 0.001f) return;

        class_310 mc = class_310.method_1551();
        // The camera position is read from the client on every call; subtracting it below writes
        // the vertices relative to the camera.
        class_243 cam = mc.field_1773.method_19418().method_19326();

        matrices.method_22903();

        matrices.method_22904(
                start.field_1352 - cam.field_1352,
                start.field_1351 - cam.field_1351,
                start.field_1350 - cam.field_1350
        );

        class_243 dir = delta.method_1029();

        // align the local Y axis with the beam direction
        matrices.method_22907(class_7833.field_40716.rotationDegrees(
                -((float) Math.toDegrees(Math.atan2(dir.field_1350, dir.field_1352))) + 180f));
        // For a direction of (1, 0, 0), the first rotation is 180 degrees about Y and this one is
        // asin(0) + 90 = 90 degrees about Z. That turns local Y to (-1, 0, 0), and the Y turn then
        // carries it to (1, 0, 0). The clamp keeps asin from returning NaN when rounding pushes
        // the component past ±1.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(
                (float) Math.toDegrees(Math.asin(class_3532.method_15363(-(float) dir.field_1351, -1f, 1f))) + 90f));
        if(animateCore){
            // Spins the prism about its own axis. floorMod keeps the tick count in 0..39 even for
            // negative time, and 9 degrees per tick gives one full turn every 40 ticks, running
            // from -45 to 315 degrees.
            matrices.method_22907(class_7833.field_40716.rotationDegrees((Math.floorMod(time, 40) + tickDelta) * 9f - 45f));
        }
        float coreV0 = 0f;
        if (animateCore) {

            float loop = (Math.floorMod(time, 40) + tickDelta);
            // floor(loop * 0.1) is a whole number, so this equals the fractional part of loop *
            // 0.2, which cycles from 0 to 1 every 5 ticks. For example, loop = 12.5 gives
            // frac(2.5) = 0.5.
            coreV0 = class_3532.method_22450(loop * 0.2f - class_3532.method_15375(loop * 0.1f));
        }
        float coreStart = animateCore ? (-1f + coreV0) : 0f;
        // Animated V starts at coreV0 - 1 and spans length * 0.5 / innerRadius, so the texture
        // repeats once per two radii of beam. For example, length 4 and innerRadius 0.25 give a
        // span of 8, so with coreV0 = 0.5 V runs from -0.5 to 7.5. Without animation, V runs from
        // 0 to 1 over the whole beam.
        float coreV1 = animateCore ? (-1f + coreV0) + (length * (0.5F / innerRadius)) : 1f;
        // The opaque layer is chosen only when alpha equals exactly 1; any other value, even
        // 0.999, goes to the transparent layer. The same rule picks the glow's layer from
        // outerAlpha.
        class_1921 CoreLayer = innerAlpha == 1f ? RenderLayers.ColorOpaqueNoCull() : RenderLayers.ColorTransparentNoCull();
        class_1921 GlowLayer = outerAlpha == 1f ? RenderLayers.ColorOpaqueNoCull() : RenderLayers.ColorTransparentNoCull();
        // The core is written with reversed winding (true); the glow below uses the other winding.
        drawProfileMesh(
                matrices,
                consumers.getBuffer(CoreLayer),
                rgb[0], rgb[1], rgb[2],
                innerAlpha,
                length,
                innerRadius,
                coreStart,
                coreV1,
                true
        );

        float glowStart = animateCore ? (-1f + coreV0) : 0F;
        // The glow's V span equals the beam length in blocks and shares the core's offset, so it
        // scrolls in step with the core but repeats once per block.
        float glowEnd = animateCore ? (length + glowStart) : 1f;

        drawProfileMesh(
                matrices,
                consumers.getBuffer(GlowLayer),
                rgb[0], rgb[1], rgb[2],
                outerAlpha,
                length,
                outerRadius,
                glowStart,
                glowEnd,
                false
        );

        // Restores the pose pushed above, undoing the translation and every rotation for the
        // caller.
        matrices.method_22909();
    }

    /**
     * Follows the same steps as renderMultiLayerinternal but writes only the core prism.
     * animateInner drives both the spin and the V scroll.
     */
    private static void renderSingleLayerinternal(
            class_4587 matrices,
            class_4597 consumers,
            class_243 start,
            class_243 end,
            float[] rgb,
            float innerRadius,
            float innerAlpha,
            boolean animateInner,
            long time,
            float tickDelta
    ) {
        class_243 delta = end.method_1020(start);
        float length = (float) delta.method_1033();
        if (length < 0.001f) return;

        class_310 mc = class_310.method_1551();
        class_243 cam = mc.field_1773.method_19418().method_19326();

        matrices.method_22903();

        matrices.method_22904(
                start.field_1352 - cam.field_1352,
                start.field_1351 - cam.field_1351,
                start.field_1350 - cam.field_1350
        );

        class_243 dir = delta.method_1029();

        // align the local Y axis with the beam direction
        matrices.method_22907(class_7833.field_40716.rotationDegrees(
                -((float) Math.toDegrees(Math.atan2(dir.field_1350, dir.field_1352))) + 180f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(
                (float) Math.toDegrees(Math.asin(class_3532.method_15363(-(float) dir.field_1351, -1f, 1f))) + 90f));

        if(animateInner){
            matrices.method_22907(class_7833.field_40716.rotationDegrees((Math.floorMod(time, 40) + tickDelta) * 9f - 45f));
        }
        float coreV0 = 0f;
        if (animateInner) {

            float loop = (Math.floorMod(time, 40) + tickDelta);
            coreV0 = class_3532.method_22450(loop * 0.2f - class_3532.method_15375(loop * 0.1f));
        }
        float coreStart = animateInner ? (-1f + coreV0) : 0f;
        float coreV1 = animateInner ? (-1f + coreV0) + (length * (0.5F / innerRadius)) : 1f;
        class_1921 CoreLayer = innerAlpha == 1f ? RenderLayers.ColorOpaqueNoCull() : RenderLayers.ColorTransparentNoCull();
        drawProfileMesh(
                matrices,
                consumers.getBuffer(CoreLayer),
                rgb[0], rgb[1], rgb[2],
                innerAlpha,
                length,
                innerRadius,
                coreStart,
                coreV1,
                true
        );

        matrices.method_22909();
    }

    /**
     * Builds an open square tube of side 2 * radius along local Y from 0 to length. The four calls
     * give the faces at z = +radius, z = -radius, x = +radius and x = -radius, in that order; no
     * end caps are written.
     */
    private static void drawProfileMesh(
            class_4587 matrices,
            class_4588 vc,
            float r,
            float g,
            float b,
            float alpha,
            float length,
            float radius,
            float uvStart,
            float uvEnd,
            boolean reverseSide
    ) {
        face(matrices, vc, r, g, b, alpha, length, -radius, radius, radius, radius, uvStart, uvEnd, reverseSide);
        face(matrices, vc, r, g, b, alpha, length, radius, -radius, -radius, -radius, uvStart, uvEnd, reverseSide);
        face(matrices, vc, r, g, b, alpha, length, radius, radius, radius, -radius, uvStart, uvEnd, reverseSide);
        face(matrices, vc, r, g, b, alpha, length, -radius, -radius, -radius, radius, uvStart, uvEnd, reverseSide);
    }

    /**
     * Writes one four-vertex side face between corners (x0, z0) and (x1, z1). V is vStart at the
     * far end (y = length) and vEnd at y = 0, while U runs from 0 on the first edge to 1 on the
     * second. reverse emits the same four corners in the opposite order, flipping the face's
     * winding.
     */
    private static void face(
            class_4587 matrices,
            class_4588 vc,
            float r,
            float g,
            float b,
            float alpha,
            float length,
            float x0,
            float z0,
            float x1,
            float z1,
            float vStart,
            float vEnd,
            boolean reverse
    ) {

        // The pose entry is read once, so all four vertices of the face use the same position and
        // normal matrices.
        class_4587.class_4665 po = matrices.method_23760();

        Matrix4f posMat = po.method_23761();

        Matrix3f normalMat = po.method_23762();

        if (!reverse) {

            vertex(posMat, normalMat, vc, r, g, b, alpha, x0, length, z0, 0f, vStart);
            vertex(posMat, normalMat, vc, r, g, b, alpha, x0, 0f, z0, 0f, vEnd);
            vertex(posMat, normalMat, vc, r, g, b, alpha, x1, 0f, z1, 1f, vEnd);
            vertex(posMat, normalMat, vc, r, g, b, alpha, x1, length, z1, 1f, vStart);

        } else {

            vertex(posMat, normalMat, vc, r, g, b, alpha, x1, length, z1, 1f, vStart);
            vertex(posMat, normalMat, vc, r, g, b, alpha, x1, 0f, z1, 1f, vEnd);
            vertex(posMat, normalMat, vc, r, g, b, alpha, x0, 0f, z0, 0f, vEnd);
            vertex(posMat, normalMat, vc, r, g, b, alpha, x0, length, z0, 0f, vStart);

        }

    }

    private static void vertex(
            Matrix4f posMat,
            Matrix3f normalMat,
            class_4588 vc,
            float r,
            float g,
            float b,
            float alpha,
            float x,
            float y,
            float z,
            float u,
            float v
    ) {

        // Positions go through posMat, and the normal (0, 1, 0) goes through the normal matrix for
        // every face alike. Light and overlay are fixed constants, and method_1344 must come last
        // to finish the vertex.
        vc.method_22918(posMat, x, y, z)
                .method_22915(r, g, b, alpha)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_22916(15728880)
                .method_23763(normalMat, 0f, 1f, 0f)
                .method_1344();

    }
}
