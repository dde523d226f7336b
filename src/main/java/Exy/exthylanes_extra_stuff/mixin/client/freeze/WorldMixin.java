/*
 * Skips the client world's method_8441 entirely while the local player's impact component is
 * active, using the same condition as the cancels in MinecraftMixin. With no player present, the
 * method runs normally.
 */
package Exy.exthylanes_extra_stuff.mixin.client.freeze;

import Exy.exthylanes_extra_stuff.util.impactUtils.ImpactUtils;

import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public class WorldMixin {
	@Inject(method = "method_8441", at = @At("HEAD"), cancellable = true)
	private void cancelWorldTick(CallbackInfo ci) {
		if(class_310.method_1551().field_1724 != null && ImpactUtils.IMPACTCOMPONENT.get(class_310.method_1551().field_1724).isActive()) ci.cancel();

	}
}
