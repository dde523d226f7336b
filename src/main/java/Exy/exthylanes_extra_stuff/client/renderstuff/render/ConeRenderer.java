/*
 * Draws solid, untextured cones from coloured vertices. StaticCone places a cone of a given height
 * centred on a point, aimed either at a target point or by three angles. DynamicCone stretches a
 * cone between two points, so its height is their distance. Each entry translates relative to the
 * camera, pushes and later pops the matrix stack around its rotations, and hands off to a
 * renderBody. That renderBody writes one side face, and optionally one base face, per segment
 * through the shared vertex method, into a buffer chosen by RenderStuffAccess.pickBuffer from the
 * colour and cull flag.
 */
package Exy.exthylanes_extra_stuff.client.renderstuff.render;

import Exy.exthylanes_extra_stuff.client.renderstuff.RenderStuffAccess;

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

public class ConeRenderer {

    public static class StaticCone {

        /**
         * pointDirection is a world position, not a direction: local Y, and so the apex, is aimed
         * from worldPos toward it. rgba needs at least three entries, and a fourth is alpha, which
         * defaults to 1.
         */
        public static void renderPointingTo(
                class_4587 matrices,
                class_4597 consumers,
                class_243 worldPos,
                class_243 pointDirection,
                float radius,
                float height,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean cull
        ) {
            renderInternalPointing(matrices, consumers, worldPos, pointDirection, radius, height, segments, rgba, renderBottomFace, cull);
        }

        /**
         * pitchYawRoll holds angles in degrees, one per axis, applied as traced in renderInternal.
         */
        public static void renderRotatable(
                class_4587 matrices,
                class_4597 consumers,
                class_243 worldPos,
                class_243 pitchYawRoll,
                float radius,
                float height,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean cull
        ) {
            renderInternal(matrices, consumers, worldPos, pitchYawRoll, radius, height, segments, rgba, renderBottomFace, cull);
        }

        private static void renderInternalPointing(
                class_4587 matrices,
                class_4597 consumers,
                class_243 worldPos,
                class_243 pointDirection,
                float radius,
                float height,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean cull
        ) {
            // A target within 0.001 of worldPos draws nothing and returns before the stack is
            // pushed.
            class_243 dir = pointDirection.method_1020(worldPos);
            if (dir.method_1033() < 0.001f) return;

            class_310 mc = class_310.method_1551();
            class_243 cam = mc.field_1773.method_19418().method_19326();

            matrices.method_22903();
            matrices.method_22904(worldPos.field_1352 - cam.field_1352, worldPos.field_1351 - cam.field_1351, worldPos.field_1350 - cam.field_1350);

            class_243 unit = dir.method_1029();

            // align the local Y axis with the target direction
            matrices.method_22907(class_7833.field_40716.rotationDegrees(
                    -((float) Math.toDegrees(Math.atan2(unit.field_1350, unit.field_1352))) + 180f));
            // This uses the same yaw-then-tilt pair as the other renderers. A target straight
            // above gives a 180-degree Y turn and asin(-1) + 90 = 0 degrees about Z, leaving the
            // apex pointing up.
            matrices.method_22907(class_7833.field_40718.rotationDegrees(
                    (float) Math.toDegrees(Math.asin(class_3532.method_15363(-(float) unit.field_1351, -1f, 1f))) + 90f));

            // Height is passed before radius here, matching renderBody's parameter order.
            renderBody(matrices, consumers, height, radius, segments, rgba, renderBottomFace, cull);
            matrices.method_22909();
        }

        private static void renderInternal(
                class_4587 matrices,
                class_4597 consumers,
                class_243 worldPos,
                class_243 pitchYawRoll,
                float radius,
                float height,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean cull
        ) {
            class_310 mc = class_310.method_1551();
            class_243 cam = mc.field_1773.method_19418().method_19326();

            matrices.method_22903();
            matrices.method_22904(worldPos.field_1352 - cam.field_1352, worldPos.field_1351 - cam.field_1351, worldPos.field_1350 - cam.field_1350);

            // Rotations compose as Y by the vector's y, then X by its x, then Z by its z, all in
            // degrees. Each multiplies onto the pose, so a vertex is turned about Z first and
            // about Y last.
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float) pitchYawRoll.field_1351));

            matrices.method_22907(class_7833.field_40714.rotationDegrees((float) pitchYawRoll.field_1352));

            matrices.method_22907(class_7833.field_40718.rotationDegrees((float) pitchYawRoll.field_1350));

            renderBody(matrices, consumers, height, radius, segments, rgba, renderBottomFace, cull);
            matrices.method_22909();
        }

        private static void renderBody(
                class_4587 matrices,
                class_4597 consumers,
                float height,
                float radius,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean cull
        ) {
            // The layer comes from pickBuffer using the colour and cull flag. Position and normal
            // matrices are taken after the rotations, so they carry the full placement.
            class_4588 vc = RenderStuffAccess.pickBuffer(consumers, rgba, cull);
            Matrix4f mat = matrices.method_23760().method_23761();
            Matrix3f normalMat = matrices.method_23760().method_23762();

            // The body is centred on the origin, with the base circle at -height/2 and the apex at
            // +height/2, so worldPos marks the cone's middle rather than its base.
            float hh = height / 2f;
            // Only the first three entries are required; a three-entry array draws fully opaque
            // colour.
            float r = rgba[0], g = rgba[1], b = rgba[2], a = rgba.length > 3 ? rgba[3] : 1f;

            // Fewer than three segments are raised to three, giving at least a triangular pyramid.
            // For example, seg = 8 gives a step of 2π / 8 ≈ 0.785 radians.
            int seg = Math.max(3, segments);
            float step = (float) (2 * Math.PI) / seg;

            for (int i = 0; i < seg; i++) {
                float a0 = i * step;
                float a1 = (i + 1) * step;

                // Ring points lie on a circle in the XZ plane. On the last segment a1 is about 2π,
                // which lands back near the first point and closes the ring.
                float bx0 = radius * class_3532.method_15362(a0);
                float bz0 = radius * class_3532.method_15374(a0);
                float bx1 = radius * class_3532.method_15362(a1);
                float bz1 = radius * class_3532.method_15374(a1);

                // Each side is four vertices with the apex written twice, so the four-vertex face
                // spans a triangle from the base edge to the tip.
                vertex(mat, normalMat, vc, r, g, b, a, bx0, -hh, bz0);
                vertex(mat, normalMat, vc, r, g, b, a, 0f, hh, 0f);
                vertex(mat, normalMat, vc, r, g, b, a, 0f, hh, 0f);
                vertex(mat, normalMat, vc, r, g, b, a, bx1, -hh, bz1);

                // Base cap triangle toward the circle's center, wound to face away from the apex
                // like the sides, so culling keeps the outside.
                if (renderBottomFace) {
                    vertex(mat, normalMat, vc, r, g, b, a, bx0, -hh, bz0);
                    vertex(mat, normalMat, vc, r, g, b, a, bx1, -hh, bz1);
                    vertex(mat, normalMat, vc, r, g, b, a, 0f, -hh, 0f);
                    vertex(mat, normalMat, vc, r, g, b, a, 0f, -hh, 0f);
                }
            }
        }
    }

    public static class DynamicCone {

        /**
         * Unlike StaticCone, the cone runs from start to end, so its length is their distance;
         * radius is the radius of the ring end.
         */
        public static void renderPointingTo(
                class_4587 matrices,
                class_4597 consumers,
                class_243 start,
                class_243 end,
                float radius,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean wideningUpward,
                boolean cull
        ) {
            renderInternalPointing(matrices, consumers, start, end, radius, segments, rgba, renderBottomFace, wideningUpward, cull);
        }

        private static void renderInternalPointing(
                class_4587 matrices,
                class_4597 consumers,
                class_243 start,
                class_243 end,
                float radius,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean wideningUpward,
                boolean cull
        ) {
            class_243 dir = end.method_1020(start);
            // Points less than 0.001 blocks apart draw nothing, and the stack is never pushed.
            if (dir.method_1033() < 0.001f) return;

            class_310 mc = class_310.method_1551();
            class_243 cam = mc.field_1773.method_19418().method_19326();

            matrices.method_22903();
            // The local origin is start, so after alignment y = 0 in renderBody is start and y =
            // height is end.
            matrices.method_22904(start.field_1352 - cam.field_1352, start.field_1351 - cam.field_1351, start.field_1350 - cam.field_1350);

            class_243 unit = dir.method_1029();

            // align the local Y axis with the start-to-end direction
            matrices.method_22907(class_7833.field_40716.rotationDegrees(
                    -((float) Math.toDegrees(Math.atan2(unit.field_1350, unit.field_1352))) + 180f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(
                    (float) Math.toDegrees(Math.asin(class_3532.method_15363(-(float) unit.field_1351, -1f, 1f))) + 90f));

            // The distance is computed again from dir and passed as the height, so the far point
            // of the body lands exactly on end.
            renderBody(matrices, consumers, (float) dir.method_1033(), radius, segments, rgba, renderBottomFace, wideningUpward, cull);
            matrices.method_22909();
        }

        private static void renderBody(
                class_4587 matrices,
                class_4597 consumers,
                float height,
                float radius,
                int segments,
                float[] rgba,
                boolean renderBottomFace,
                boolean wideningUpward,
                boolean cull
        ) {
            class_4588 vc = RenderStuffAccess.pickBuffer(consumers, rgba, cull);
            Matrix4f mat = matrices.method_23760().method_23761();
            Matrix3f normalMat = matrices.method_23760().method_23762();

            float r = rgba[0], g = rgba[1], b = rgba[2], a = rgba.length > 3 ? rgba[3] : 1f;

            // Segment count is clamped to at least three, and the ring is built the same way as in
            // StaticCone.
            int seg = Math.max(3, segments);
            float step = (float) (2 * Math.PI) / seg;

            for (int i = 0; i < seg; i++) {
                float a0 = i * step;
                float a1 = (i + 1) * step;

                float bx0 = radius * class_3532.method_15362(a0);
                float bz0 = radius * class_3532.method_15374(a0);
                float bx1 = radius * class_3532.method_15362(a1);
                float bz1 = radius * class_3532.method_15374(a1);

                // wideningUpward puts the apex at start (y = 0) and the ring at end (y = height);
                // otherwise the ring sits at start and the apex at end.
                if (wideningUpward) {
                    // Ring corners are written bx1 then bx0, the reverse of the other branch. The
                    // shape is mirrored along Y, so the swap keeps the same outward winding.
                    vertex(mat, normalMat, vc, r, g, b, a, bx1, height, bz1);
                    vertex(mat, normalMat, vc, r, g, b, a, 0f, 0f, 0f);
                    vertex(mat, normalMat, vc, r, g, b, a, 0f, 0f, 0f);
                    vertex(mat, normalMat, vc, r, g, b, a, bx0, height, bz0);

                    if (renderBottomFace) {
                        // The cap is drawn at y = height, where the ring lies in this branch,
                        // closing the wide end at end.
                        vertex(mat, normalMat, vc, r, g, b, a, bx1, height, bz1);
                        vertex(mat, normalMat, vc, r, g, b, a, bx0, height, bz0);
                        vertex(mat, normalMat, vc, r, g, b, a, 0f, height, 0f);
                        vertex(mat, normalMat, vc, r, g, b, a, 0f, height, 0f);
                    }

                } else {
                    vertex(mat, normalMat, vc, r, g, b, a, bx0, 0f, bz0);
                    vertex(mat, normalMat, vc, r, g, b, a, 0f, height, 0f);
                    vertex(mat, normalMat, vc, r, g, b, a, 0f, height, 0f);
                    vertex(mat, normalMat, vc, r, g, b, a, bx1, 0f, bz1);

                    if (renderBottomFace) {
                        // The cap sits at y = 0 under the ring, with the apex repeated the same
                        // way, and follows the same winding pattern as StaticCone's base.
                        vertex(mat, normalMat, vc, r, g, b, a, bx0, 0f, bz0);
                        vertex(mat, normalMat, vc, r, g, b, a, bx1, 0f, bz1);
                        vertex(mat, normalMat, vc, r, g, b, a, 0f, 0f, 0f);
                        vertex(mat, normalMat, vc, r, g, b, a, 0f, 0f, 0f);
                    }
                }
            }
        }
    }

    private static void vertex(
            Matrix4f mat, Matrix3f normalMat,
            class_4588 vc,
            float r, float g, float b, float a,
            float x, float y, float z
    ) {
        // Every vertex gets UV (0, 0), fixed light and overlay constants, and the normal (0, 1, 0)
        // through the normal matrix, whichever face it belongs to.
        vc.method_22918(mat, x, y, z)
                .method_22915(r, g, b, a)
                .method_22913(0f, 0f)
                .method_22922(class_4608.field_21444)
                .method_22916(15728880)
                .method_23763(normalMat, 0f, 1f, 0f)
                .method_1344();
    }
}
