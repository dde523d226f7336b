/*
 * Draws four-sided pyramids as colored faces into a vertex buffer, placed relative to the camera.
 * DynamicPyramid builds its body over the distance between two world points. StaticPyramid uses a
 * fixed size and height centred on its position, and is aimed either at a target point or by
 * explicit angles. Each entry point pushes a pose, translates and rotates it, builds the faces in
 * that local frame, and pops it again.
 */
package Exy.exthylanes_extra_stuff.client.renderstuff.render;

import Exy.exthylanes_extra_stuff.client.renderstuff.RenderLayers;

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

/**
 * Holds no state; both nested classes are static helpers that write straight into the buffer they
 * are given.
 */
public class PyramidRenderer {

    // ---------------------------------------------------------------------------
    // DynamicPyramid
    // ---------------------------------------------------------------------------

    public static class DynamicPyramid {

        /**
         * Forwards every argument unchanged. The pyramid's length is the distance from
         * worldPositionStart to worldPositionEnd, so moving either point resizes it. color needs
         * at least three entries (red, green, blue) and may have a fourth for alpha.
         */
        public static void renderPointingTo(
                class_4587 poseStack, class_4597 bufferSource,
                class_243 worldPositionStart, class_243 worldPositionEnd,
                float size, float[] color, boolean renderBottomFace,
                boolean flipped, boolean cullFaces) {
            renderInternalPointing(poseStack, bufferSource, worldPositionStart, worldPositionEnd,
                    size, color, renderBottomFace, flipped, cullFaces);
        }

        private static void renderInternalPointing(
                class_4587 poseStack, class_4597 bufferSource,
                class_243 worldPositionStart, class_243 worldPositionEnd,
                float size, float[] color, boolean renderBottomFace,
                boolean flipped, boolean cullFaces) {
            // Vector from start to end; its length becomes the pyramid height and its direction
            // the orientation.
            class_243 direction = worldPositionEnd.method_1020(worldPositionStart);
            // Points closer than 0.001 draw nothing. Returning before the push keeps push and pop
            // balanced and avoids normalizing a zero vector into NaN angles.
            if (direction.method_1033() < 0.001f) return;

            class_310 mc = class_310.method_1551();
            // Subtracting this camera position below turns world coordinates into the
            // camera-relative ones the pose stack works in.
            class_243 camPos = mc.field_1773.method_19418().method_19326();

            // Pushes a pose so the translation and rotations below apply only to this pyramid; the
            // matching pop at the end undoes them.
            poseStack.method_22903();
            poseStack.method_22904(
                    worldPositionStart.field_1352 - camPos.field_1352,
                    worldPositionStart.field_1351 - camPos.field_1351,
                    worldPositionStart.field_1350 - camPos.field_1350);

            // Unit direction used only for the angles; the unnormalized vector still supplies the
            // length.
            class_243 dir = direction.method_1029();
            // Yaw in degrees from atan2(z, x). For a direction of (3, 0, 4) the unit vector is
            // (0.6, 0, 0.8) and yaw is about 53.13.
            float yaw = (float) Math.toDegrees(Math.atan2(dir.field_1350, dir.field_1352));
            // Pitch in degrees from the negated vertical component. The clamp keeps the asin
            // argument in [-1, 1] when rounding after normalization lands just outside it, which
            // would otherwise give NaN. A level direction such as (0.6, 0, 0.8) gives 0.
            float pitch = (float) Math.toDegrees(Math.asin(class_3532.method_15363((float) -dir.field_1351, -1f, 1f)));
            // Rotation about Y is applied before rotation about Z, and swapping them gives a
            // different orientation. For the (3, 0, 4) example the angles are 126.87 and 90
            // degrees.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-yaw + 180f));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(pitch + 90f));

            // Body height equals the start-to-end distance, 5 for the example above.
            float length = (float) direction.method_1033();
            renderBody(poseStack, bufferSource, length, size, color, renderBottomFace, flipped, cullFaces);

            // Pops the pose pushed above, restoring the caller's stack.
            poseStack.method_22909();
        }

        /**
         * Builds the pyramid in the rotated local frame with its square cross-section in the XZ
         * plane and its axis along Y; size is the full side length of the base.
         */
        private static void renderBody(
                class_4587 poseStack, class_4597 bufferSource,
                float height, float size, float[] color, boolean renderBottomFace,
                boolean flipped, boolean cullFaces) {
            class_4588 buf;
            // cullFaces picks the Cull or NoCull variant, and only a fourth color entry other than
            // 1.0 picks the transparent one. For {1, 0, 0, 0.5} with cullFaces true this gives
            // ColorTransparentCull; a three-entry color always gets an opaque layer.
            if (cullFaces) {
                buf = bufferSource.getBuffer(color.length > 3
                        ? (color[3] != 1.0f ? RenderLayers.ColorTransparentCull() : RenderLayers.ColorOpaqueCull())
                        : RenderLayers.ColorOpaqueCull());
            } else {
                buf = bufferSource.getBuffer(color.length > 3
                        ? (color[3] != 1.0f ? RenderLayers.ColorTransparentNoCull() : RenderLayers.ColorOpaqueNoCull())
                        : RenderLayers.ColorOpaqueNoCull());
            }
            // Both matrices are read once after all transforms, so every vertex below uses the
            // same final pose.
            Matrix4f matrix = poseStack.method_23760().method_23761();
            Matrix3f normalMatrix = poseStack.method_23760().method_23762();

            // Half the side length, so the base corners sit at plus or minus h; size 2 gives
            // corners at ±1.
            float h = size / 2f;
            float r = color[0], g = color[1], b = color[2];
            // A missing alpha defaults to fully opaque, matching the opaque layer chosen above.
            float a = color.length > 3 ? color[3] : 1f;

            // Flipped puts the apex at the local origin and the base at y = height. Unflipped puts
            // the base at y = 0 and the apex at y = height. Either way the body spans local Y from
            // 0 to height.
            if (flipped) {
                if (renderBottomFace) {
                    // Optional square base in the plane y = height, written as one face through
                    // its four corners.
                    face(buf, matrix, normalMatrix, r, g, b, a, h, height, h, h, height, -h, -h, height, -h, -h, height, h);
                }
                // Each side is a triangle written as a four-vertex face with the apex repeated, so
                // the buffer always receives four vertices per face even though two coincide.
                face(buf, matrix, normalMatrix, r, g, b, a, -h, height, h, 0, 0, 0, 0, 0, 0, h, height, h);
                face(buf, matrix, normalMatrix, r, g, b, a, h, height, -h, 0, 0, 0, 0, 0, 0, -h, height, -h);
                face(buf, matrix, normalMatrix, r, g, b, a, -h, height, h, -h, height, -h, 0, 0, 0, 0, 0, 0);
                face(buf, matrix, normalMatrix, r, g, b, a, h, height, -h, h, height, h, 0, 0, 0, 0, 0, 0);
            } else {
                if (renderBottomFace) {
                    // Optional square base in the plane y = 0.
                    face(buf, matrix, normalMatrix, r, g, b, a, -h, 0, h, -h, 0, -h, h, 0, -h, h, 0, h);
                }
                // The sides share the apex (0, height, 0), again listed twice per face.
                face(buf, matrix, normalMatrix, r, g, b, a, h, 0, h, 0, height, 0, 0, height, 0, -h, 0, h);
                face(buf, matrix, normalMatrix, r, g, b, a, -h, 0, -h, 0, height, 0, 0, height, 0, h, 0, -h);
                face(buf, matrix, normalMatrix, r, g, b, a, -h, 0, -h, -h, 0, h, 0, height, 0, 0, height, 0);
                face(buf, matrix, normalMatrix, r, g, b, a, h, 0, h, h, 0, -h, 0, height, 0, 0, height, 0);
            }
        }

        /**
         * Writes one four-vertex face in the order given. With a culling layer, the corner order
         * chosen by the callers decides which side of the face is drawn.
         */
        private static void face(class_4588 buf, Matrix4f matrix, Matrix3f normalMatrix,
                                 float r, float g, float b, float a,
                                 float x1, float y1, float z1, float x2, float y2, float z2,
                                 float x3, float y3, float z3, float x4, float y4, float z4) {
            v(buf, matrix, normalMatrix, r, g, b, a, x1, y1, z1);
            v(buf, matrix, normalMatrix, r, g, b, a, x2, y2, z2);
            v(buf, matrix, normalMatrix, r, g, b, a, x3, y3, z3);
            v(buf, matrix, normalMatrix, r, g, b, a, x4, y4, z4);
        }

        private static void v(class_4588 buf, Matrix4f matrix, Matrix3f normalMatrix,
                               float r, float g, float b, float a,
                               float x, float y, float z) {
            // Position goes through the pose matrix, and the color is the same flat color for
            // every vertex. The texture coordinate is fixed at 0, 0, the overlay is
            // class_4608.field_21444 and the light value is fixed. Every vertex gets the same
            // normal (0, 1, 0) through the normal matrix, whatever face it belongs to.
            buf.method_22918(matrix, x, y, z)
                    .method_22915(r, g, b, a)
                    .method_22913(0f, 0f)
                    .method_22922(class_4608.field_21444)
                    .method_22916(15728880)
                    .method_23763(normalMatrix, 0f, 1f, 0f)
                    .method_1344();
        }
    }

    // ---------------------------------------------------------------------------
    // StaticPyramid
    // ---------------------------------------------------------------------------

    public static class StaticPyramid {

        /**
         * pointDirection is used as a target point: the direction is pointDirection minus
         * worldPosition, and unlike DynamicPyramid the distance does not affect the size.
         */
        public static void renderPointingTo(
                class_4587 poseStack, class_4597 bufferSource,
                class_243 worldPosition, class_243 pointDirection, float size, float height,
                float[] color, boolean renderBottomFace, boolean cullFaces) {
            renderInternalPointing(poseStack, bufferSource, worldPosition, pointDirection,
                    size, height, color, renderBottomFace, cullFaces);
        }

        /**
         * Orients by explicit angles in degrees from pitchYawRoll: y about the Y axis, x about the
         * X axis, z about the Z axis.
         */
        public static void renderRotatable(
                class_4587 poseStack, class_4597 bufferSource,
                class_243 worldPosition, class_243 pitchYawRoll, float size, float height,
                float[] color, boolean renderBottomFace, boolean cullFaces) {
            renderInternal(poseStack, bufferSource, worldPosition, pitchYawRoll,
                    size, height, color, renderBottomFace, cullFaces);
        }

        private static void renderInternalPointing(
                class_4587 poseStack, class_4597 bufferSource,
                class_243 worldPosition, class_243 pointDirection, float size, float height,
                float[] color, boolean renderBottomFace, boolean cullFaces) {
            // Only the direction matters; height comes from the parameter, so a target 1 block or
            // 100 blocks away gives the same pyramid. Targets within 0.001 of the position draw
            // nothing.
            class_243 direction = pointDirection.method_1020(worldPosition);
            if (direction.method_1033() < 0.001f) return;

            class_310 mc = class_310.method_1551();
            class_243 camPos = mc.field_1773.method_19418().method_19326();

            poseStack.method_22903();
            poseStack.method_22904(
                    worldPosition.field_1352 - camPos.field_1352,
                    worldPosition.field_1351 - camPos.field_1351,
                    worldPosition.field_1350 - camPos.field_1350);

            class_243 dir = direction.method_1029();
            // Same yaw and pitch derivation and rotation order as DynamicPyramid, so both aim the
            // same way for the same direction.
            float yaw = (float) Math.toDegrees(Math.atan2(dir.field_1350, dir.field_1352));
            float pitch = (float) Math.toDegrees(Math.asin(class_3532.method_15363((float) -dir.field_1351, -1f, 1f)));
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-yaw + 180f));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(pitch + 90f));

            // The static body is centred on the pose origin, so worldPosition is the pyramid's
            // midpoint rather than its base or apex.
            renderBody(poseStack, bufferSource, height, size, color, renderBottomFace, cullFaces);
            poseStack.method_22909();
        }

        /**
         * Has no length check, because the angles come straight from the caller and no vector is
         * normalized.
         */
        private static void renderInternal(
                class_4587 poseStack, class_4597 bufferSource,
                class_243 worldPosition, class_243 pitchYawRoll, float size, float height,
                float[] color, boolean renderBottomFace, boolean cullFaces) {
            class_310 mc = class_310.method_1551();
            class_243 camPos = mc.field_1773.method_19418().method_19326();

            poseStack.method_22903();
            poseStack.method_22904(
                    worldPosition.field_1352 - camPos.field_1352,
                    worldPosition.field_1351 - camPos.field_1351,
                    worldPosition.field_1350 - camPos.field_1350);

            // Applies Y, then X, then Z onto the pose in this order; swapping them changes the
            // result whenever more than one angle is nonzero.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees((float) pitchYawRoll.field_1351));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees((float) pitchYawRoll.field_1352));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees((float) pitchYawRoll.field_1350));

            renderBody(poseStack, bufferSource, height, size, color, renderBottomFace, cullFaces);
            poseStack.method_22909();
        }

        /**
         * Same layer choice and vertex format as the dynamic body, but centred vertically, with
         * the base at -height/2 and the apex at +height/2.
         */
        private static void renderBody(
                class_4587 poseStack, class_4597 bufferSource,
                float height, float size, float[] color, boolean renderBottomFace, boolean cullFaces) {
            class_4588 buf;
            if (cullFaces) {
                buf = bufferSource.getBuffer(color.length > 3
                        ? (color[3] != 1.0f ? RenderLayers.ColorTransparentCull() : RenderLayers.ColorOpaqueCull())
                        : RenderLayers.ColorOpaqueCull());
            } else {
                buf = bufferSource.getBuffer(color.length > 3
                        ? (color[3] != 1.0f ? RenderLayers.ColorTransparentNoCull() : RenderLayers.ColorOpaqueNoCull())
                        : RenderLayers.ColorOpaqueNoCull());
            }
            Matrix4f matrix = poseStack.method_23760().method_23761();
            Matrix3f normalMatrix = poseStack.method_23760().method_23762();

            float h = size / 2f;
            // Half the height: height 4 puts the base at y = -2 and the apex at y = 2, so
            // rotations pivot about the middle.
            float y = height / 2f;
            float r = color[0], g = color[1], b = color[2];
            float a = color.length > 3 ? color[3] : 1f;

            if (renderBottomFace) {
                // Optional base face in the plane at -y.
                face(buf, matrix, normalMatrix, r, g, b, a, -h, -y, h, -h, -y, -h, h, -y, -h, h, -y, h);
            }
            // Four triangular sides, each written as four vertices with the apex (0, y, 0)
            // repeated.
            face(buf, matrix, normalMatrix, r, g, b, a, h, -y, h, 0, y, 0, 0, y, 0, -h, -y, h);
            face(buf, matrix, normalMatrix, r, g, b, a, -h, -y, -h, 0, y, 0, 0, y, 0, h, -y, -h);
            face(buf, matrix, normalMatrix, r, g, b, a, -h, -y, -h, -h, -y, h, 0, y, 0, 0, y, 0);
            face(buf, matrix, normalMatrix, r, g, b, a, h, -y, h, h, -y, -h, 0, y, 0, 0, y, 0);
        }

        /**
         * Matches DynamicPyramid's face and v helpers line for line, so a change to the vertex
         * format must be made in both classes.
         */
        private static void face(class_4588 buf, Matrix4f matrix, Matrix3f normalMatrix,
                                 float r, float g, float b, float a,
                                 float x1, float y1, float z1, float x2, float y2, float z2,
                                 float x3, float y3, float z3, float x4, float y4, float z4) {
            v(buf, matrix, normalMatrix, r, g, b, a, x1, y1, z1);
            v(buf, matrix, normalMatrix, r, g, b, a, x2, y2, z2);
            v(buf, matrix, normalMatrix, r, g, b, a, x3, y3, z3);
            v(buf, matrix, normalMatrix, r, g, b, a, x4, y4, z4);
        }

        private static void v(class_4588 buf, Matrix4f matrix, Matrix3f normalMatrix,
                               float r, float g, float b, float a,
                               float x, float y, float z) {
            buf.method_22918(matrix, x, y, z)
                    .method_22915(r, g, b, a)
                    .method_22913(0f, 0f)
                    .method_22922(class_4608.field_21444)
                    .method_22916(15728880)
                    .method_23763(normalMatrix, 0f, 1f, 0f)
                    .method_1344();
        }
    }
}
