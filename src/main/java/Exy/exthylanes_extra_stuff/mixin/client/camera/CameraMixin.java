/*
 * Adds screen shake to the camera after its update method returns. Each active ScreenShakeAPI
 * instance is scaled by its distance-based intensity, sampled from a noise sampler tied to its
 * seed, and summed into position and yaw/pitch offsets. Before the sums are added, they are
 * blended with the previous frame's raw sums. The per-camera fields lastPos and lastRot carry that
 * state between frames until no shake is active.
 */
package Exy.exthylanes_extra_stuff.mixin.client.camera;

import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeAPI;
import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeInstance;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3756;
import net.minecraft.class_4184;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public class CameraMixin {
	/**
	 * This map is static, so every camera shares it. It is keyed by shake seed, so a given seed
	 * reads the same noise field on every frame.
	 */
	@Unique private static final Map<Long, class_3756> SAMPLERS = new HashMap<>();

	@Unique private class_243 lastPos;
	@Unique private class_241 lastRot;

	@Unique
	private static class_3756 giveMeThisSampler(long seed) {
		return SAMPLERS.computeIfAbsent(seed, s -> new class_3756(class_5819.method_43049(s)));
	}

	@Inject(method = "method_19321", at = @At("RETURN"))
	private void onCameraUpdate(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || ScreenShakeAPI.getActive().isEmpty()) {
			// With no shake left the last offsets are forgotten, so the next shake starts fresh.
			lastPos = null;
			lastRot = null;
			return;
		}

		class_4184 camera = (class_4184)(Object)this;

		class_243 playerPos = client.field_1724.method_19538(); // position for distance-based attenuation
		float time = client.field_1724.field_6012 + tickDelta; // in ticks

		float totalX = 0f, totalY = 0f, totalZ = 0f;
		float totalYaw = 0f, totalPitch = 0f;

		for (ScreenShakeInstance shake : ScreenShakeAPI.getActive()) {
			float intensity = shake.getIntensity(playerPos);
			// Shakes at or below 0.001 intensity contribute nothing and never create a sampler.
			if (intensity <= 0.001f) continue;

			class_3756 sampler = giveMeThisSampler(shake.seed);

			// Position noise
			if (shake.posEnabled && shake.posAmplitude > 0f) {
				float t = time * shake.posSpeed;
				float a = shake.posAmplitude * intensity;

				// Each axis walks the noise along a different coordinate, so X, Y and Z move
				// independently while sharing one sampler.
				totalX += (float) sampler.method_33658(t, 0.0, 0.0) * a * shake.posScaleX;
				totalY += (float) sampler.method_33658(0.0, t, 0.0) * a * shake.posScaleY;
				totalZ += (float) sampler.method_33658(0.0, 0.0, t) * a * shake.posScaleZ;
			}

			// Rotation noise (yaw and pitch)
			if (shake.rotEnabled && shake.rotAmplitude > 0f) {
				float t = time * shake.rotSpeed;
				float a = shake.rotAmplitude * intensity;

				// The 317 offset samples rotation from another stretch of the same noise, so yaw
				// does not simply follow the X offset.
				totalYaw += (float) sampler.method_33658(t + 317f, 0.0, 0.0) * a * shake.rotScaleYaw;
				totalPitch += (float) sampler.method_33658(0.0, t + 317f, 0.0) * a * shake.rotScalePitch;
			}
		}

		// ---- ROTATION: lerp then apply ----
		if (lastRot == null) {
			// first shaking frame: apply directly and remember it so later frames can blend
			if (totalYaw != 0f || totalPitch != 0f) {
				camera.method_19325(
						camera.method_19330() + totalYaw,
						camera.method_19329() + totalPitch
				);
				lastRot = new class_241(totalYaw, totalPitch);
			}
		} else {
			// When both totals are zero, nothing is applied and lastRot keeps its older value.
			if (totalYaw != 0f || totalPitch != 0f) {
				// Blends halfway with last frame's raw total: a stored yaw of 2 and a new total of
				// 4 give 3.
				float newYaw = class_3532.method_16439(0.5f, lastRot.field_1343, totalYaw);
				float newPitch = class_3532.method_16439(0.5f, lastRot.field_1342, totalPitch);
				camera.method_19325(
						camera.method_19330() + newYaw,
						camera.method_19329() + newPitch
				);
				// Stores the unblended total rather than newYaw, so smoothing only looks back one
				// frame.
				lastRot = new class_241(totalYaw, totalPitch);
			}
		}

		// ---- POSITION: lerp then add ----
		if (lastPos == null) {
			if (totalX != 0f || totalY != 0f || totalZ != 0f) {
				camera.method_19322(
						camera.method_19326().method_1031(totalX, totalY, totalZ)
				);
				lastPos = new class_243(totalX, totalY, totalZ);
			}
		} else {
			if (totalX != 0f || totalY != 0f || totalZ != 0f) {
				// Position moves only a tenth of the way: a stored X of 1.0 and a new total of 2.0
				// give 1.1.
				double smX = class_3532.method_16436(0.1f, lastPos.field_1352, totalX);
				double smY = class_3532.method_16436(0.1f, lastPos.field_1351, totalY);
				double smZ = class_3532.method_16436(0.1f, lastPos.field_1350, totalZ);
				camera.method_19322(
						camera.method_19326().method_1031(smX, smY, smZ)
				);
				lastPos = new class_243(totalX, totalY, totalZ);
			}
		}
	}
}
