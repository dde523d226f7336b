/*
 * Draws a coloured box that is size wide on X and Z and height tall on Y, centred on a world point
 * and either aimed toward a target point or turned by three angles. Both entries translate to the
 * point relative to the camera, push the matrix stack, rotate, call renderBody and pop the stack.
 * renderBody picks an opaque or transparent layer from the alpha and writes six four-vertex faces
 * through face and vertex.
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

public class CubeRenderer {

    /**
     * pointDirection is a target position: the box's local Y axis is aimed from worldPos toward
     * it. rgba needs at least three entries.
     */
    public static void renderPointingTo(
            class_4587 matrices,
            class_4597 consumers,
            class_243 worldPos,
            class_243 pointDirection,
            float size,
            float height,
            float[] rgba
    ) {
        renderInternalPointing(matrices, consumers, worldPos, pointDirection, size, height, rgba);
    }

    public static void renderRotatable(
            class_4587 matrices,
            class_4597 consumers,
            class_243 worldPos,
            class_243 pitchYawRoll,
            float size,
            float height,
            float[] rgba
    ) {
        renderInternal(matrices, consumers, worldPos, pitchYawRoll, size, height, rgba);
    }

    private static void renderInternalPointing(
            class_4587 matrices,
            class_4597 consumers,
            class_243 worldPos,
            class_243 pointDirection,
            float size,
            float height,
            float[] rgba
    ) {
        class_243 dir = pointDirection.method_1020(worldPos);
        // A target within 0.001 of worldPos draws nothing and leaves the stack untouched.
        if (dir.method_1033() < 0.001f) return;

        class_310 mc = class_310.method_1551();
        class_243 cam = mc.field_1773.method_19418().method_19326();

        matrices.method_22903();
        matrices.method_22904(worldPos.field_1352 - cam.field_1352, worldPos.field_1351 - cam.field_1351, worldPos.field_1350 - cam.field_1350);

        class_243 unit = dir.method_1029();

        // align the local Y axis with the target direction
        matrices.method_22907(class_7833.field_40716.rotationDegrees(
                -((float) Math.toDegrees(Math.atan2(unit.field_1350, unit.field_1352))) + 180f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(
                (float) Math.toDegrees(Math.asin(class_3532.method_15363(-(float) unit.field_1351, -1f, 1f))) + 90f));

        renderBody(matrices, consumers, height, size, rgba);
        matrices.method_22909();
    }

    private static void renderInternal(
            class_4587 matrices,
            class_4597 consumers,
            class_243 worldPos,
            class_243 pitchYawRoll,
            float size,
            float height,
            float[] rgba
    ) {
        class_310 mc = class_310.method_1551();
        class_243 cam = mc.field_1773.method_19418().method_19326();

        matrices.method_22903();
        matrices.method_22904(worldPos.field_1352 - cam.field_1352, worldPos.field_1351 - cam.field_1351, worldPos.field_1350 - cam.field_1350);

        // The angle mapping matches ConeRenderer: y about Y, x about X and z about Z, in degrees,
        // with the Z turn reaching the vertices first.
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float) pitchYawRoll.field_1351));
        matrices.method_22907(class_7833.field_40714.rotationDegrees((float) pitchYawRoll.field_1352));
        matrices.method_22907(class_7833.field_40718.rotationDegrees((float) pitchYawRoll.field_1350));

        renderBody(matrices, consumers, height, size, rgba);
        matrices.method_22909();
    }

    private static void renderBody(
            class_4587 matrices,
            class_4597 consumers,
            float height,
            float size,
            float[] rgba
    ) {
        // The transparent layer is used only when a fourth entry exists and is not exactly 1;
        // three-entry arrays and alpha 1 both use the opaque layer.
        class_4588 vc = consumers.getBuffer(rgba.length > 3 ? (rgba[3] != 1f ? RenderLayers.ColorTransparentNoCull() : RenderLayers.ColorOpaqueNoCull()) : RenderLayers.ColorOpaqueNoCull());
        Matrix4f mat = matrices.method_23760().method_23761();
        Matrix3f normalMat = matrices.method_23760().method_23762();

        // h and hh are half-extents, so corners sit at ±size/2 on X and Z and ±height/2 on Y. For
        // example, size 1 and height 2 give corners from (-0.5, -1, -0.5) to (0.5, 1, 0.5).
        float h = size / 2f;
        float hh = height / 2f;
        float r = rgba[0], g = rgba[1], b = rgba[2], a = rgba.length > 3 ? rgba[3] : 1f;

        // Faces are, in order: top (y = +hh), bottom (y = -hh), z = +h, z = -h, x = -h and x = +h,
        // each listing its four corners in a chosen winding order.
        face(mat, normalMat, vc, r, g, b, a, -h, hh, -h, -h, hh, h, h, hh, h, h, hh, -h);
        face(mat, normalMat, vc, r, g, b, a, -h, -hh, h, -h, -hh, -h, h, -hh, -h, h, -hh, h);
        face(mat, normalMat, vc, r, g, b, a, -h, -hh, h, -h, hh, h, h, hh, h, h, -hh, h);
        face(mat, normalMat, vc, r, g, b, a, h, -hh, -h, h, hh, -h, -h, hh, -h, -h, -hh, -h);
        face(mat, normalMat, vc, r, g, b, a, -h, -hh, h, -h, -hh, -h, -h, hh, -h, -h, hh, h);
        face(mat, normalMat, vc, r, g, b, a, h, -hh, -h, h, -hh, h, h, hh, h, h, hh, -h);
    }

    private static void face(
            Matrix4f mat, Matrix3f normalMat,
            class_4588 vc,
            float r, float g, float b, float a,
            float x1, float y1, float z1,
            float x2, float y2, float z2,
            float x3, float y3, float z3,
            float x4, float y4, float z4
    ) {
        // Corners are written in argument order, so the order given in renderBody alone decides
        // each face's winding.
        vertex(mat, normalMat, vc, r, g, b, a, x1, y1, z1);
        vertex(mat, normalMat, vc, r, g, b, a, x2, y2, z2);
        vertex(mat, normalMat, vc, r, g, b, a, x3, y3, z3);
        vertex(mat, normalMat, vc, r, g, b, a, x4, y4, z4);
    }

    private static void vertex(
            Matrix4f mat, Matrix3f normalMat,
            class_4588 vc,
            float r, float g, float b, float a,
            float x, float y, float z
    ) {
        // Every vertex gets UV (0, 0), fixed light and overlay constants, and the normal (0, 1, 0)
        // through the normal matrix, whichever of the six faces it belongs to.
        vc.method_22918(mat, x, y, z)
                .method_22915(r, g, b, a)
                .method_22913(0f, 0f)
                .method_22922(class_4608.field_21444)
                .method_22916(15728880)
                .method_23763(normalMat, 0f, 1f, 0f)
                .method_1344();
    }
}
