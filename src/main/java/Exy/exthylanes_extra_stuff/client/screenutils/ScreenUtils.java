/*
 * Projects a world position to screen pixels for a camera. It works out the field of view, rotates
 * the camera-relative offset by yaw and then pitch, and divides by depth. The FOV reads
 * interpolated multipliers through GameRendererAccessor and is adjusted for death and for two
 * submersion types. Points behind the camera yield null.
 */
package Exy.exthylanes_extra_stuff.client.screenutils;

import Exy.exthylanes_extra_stuff.mixin.client.GameRendererAccessor;

import net.minecraft.class_1309;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5636;

/**
 * converts a {@link class_243} position in world space
 * into a 2D screen coordinate.
 */
public class ScreenUtils {
    public static class_241 worldToScreen(class_243 worldPos, class_4184 camera, int screenWidth, int screenHeight) {
        class_310 mc = class_310.method_1551();

        // fov
        double fov;
        if (mc.field_1773.method_35765()) {
            fov = 90.0;
        } else {
            double d = mc.field_1690.method_41808().method_41753();
            float fovMult = ((GameRendererAccessor) mc.field_1773).fovMultiplier();
            float lastMult = ((GameRendererAccessor) mc.field_1773).lastFovMultiplier();
            float tickDelta = mc.method_1488();
            d *= class_3532.method_16439(tickDelta, lastMult, fovMult);

            if (camera.method_19331() instanceof class_1309 living) {
                if (living.method_29504()) {
                    float f = Math.min(living.field_6213 + tickDelta, 20);
                    // Narrows the FOV while dead. With f = 20, 500/520 ≈ 0.962, so the divisor is
                    // about 1.077.
                    d /= (1 - 500f / (f + 500f)) * 2 + 1;
                }
            }

            class_5636 type = camera.method_19334();
            if (type == class_5636.field_27885 || type == class_5636.field_27886) {
                d *= class_3532.method_16436(mc.field_1690.method_42454().method_41753(), 1.0, 0.85714287);
            }
            fov = d;
        }

        class_243 camPos = camera.method_19326();
        double dx = worldPos.field_1352 - camPos.field_1352;
        double dy = worldPos.field_1351 - camPos.field_1351;
        double dz = worldPos.field_1350 - camPos.field_1350;

        double yaw = Math.toRadians(camera.method_19330());
        double pitch = Math.toRadians(camera.method_19329());

        // At yaw 0, x1 = dx and z1 = dz, so depth runs along +z. y is negated so that down is
        // positive, as in screen y.
        double x1 = Math.cos(yaw) * dx + Math.sin(yaw) * dz;
        double y1 = -dy;
        double z1 = Math.cos(yaw) * dz - Math.sin(yaw) * dx;

        double y2 = Math.cos(pitch) * y1 - Math.sin(pitch) * z1;
        double z2 = Math.sin(pitch) * y1 + Math.cos(pitch) * z1;

        // Points at or behind the camera plane give null, and callers must check for it.
        if (z2 <= 0) return null;

        double aspect = (double) screenWidth / screenHeight;
        double tanHalfFov = Math.tan(Math.toRadians(fov) / 2.0);

        // A point straight ahead maps to the center. Example: with fov 90 (tan = 1), a 200x100
        // screen, z2 = 10 and x1 = -20, screenX = 100 × (1 + 20/20) = 200, the right edge.
        double screenX = (screenWidth / 2.0) * (1.0 - x1 / (z2 * tanHalfFov * aspect));
        double screenY = (screenHeight / 2.0) * (1.0 + y2 / (z2 * tanHalfFov));

        return new class_241((float)screenX, (float)screenY);
    }
}
