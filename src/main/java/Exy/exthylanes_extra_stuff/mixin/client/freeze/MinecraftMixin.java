/*
 * Freezes client processing while the local player's impact component reports active. Both hooked
 * methods are cancelled at their head, so their bodies are skipped for as long as isActive() stays
 * true. The null check keeps the component lookup from running when no player exists.
 */
package Exy.exthylanes_extra_stuff.mixin.client.freeze;

import Exy.exthylanes_extra_stuff.util.impactUtils.ImpactUtils;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public final class MinecraftMixin {

	@Inject(method = "method_1508", at = @At("HEAD"), cancellable = true)
	private void cancelInput(CallbackInfo ci) {
		if(class_310.method_1551().field_1724 != null && ImpactUtils.IMPACTCOMPONENT.get(class_310.method_1551().field_1724).isActive()) ci.cancel();
	}
	@Inject(method = "method_1574", at = @At("HEAD"), cancellable = true)
	private void notick(CallbackInfo ci){
		if(class_310.method_1551().field_1724 != null && ImpactUtils.IMPACTCOMPONENT.get(class_310.method_1551().field_1724).isActive()) ci.cancel();
	}
}
