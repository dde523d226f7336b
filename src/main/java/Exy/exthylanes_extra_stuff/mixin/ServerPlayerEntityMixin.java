/*
 * Gives the mixed-in player a remembered living-entity target that clears itself. Setting a
 * target, null included, loads a 60-step counter, and the hook at the tail of method_5773 counts
 * it down and clears the target when it reaches zero.
 */
package Exy.exthylanes_extra_stuff.mixin;

import Exy.exthylanes_extra_stuff.util.targetUtils.ITargetUtils;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin implements ITargetUtils {

    @Unique
    @Nullable class_1309 lastTarget;
    @Unique
    int targetDecayTime;

    @Override
    public @Nullable class_1309 exthylanesExtraStuff$getLastTarget() {
        return this.lastTarget;
    }
    @Override
    public void exthylanesExtraStuff$setLastTarget(class_1309 e) {
        this.lastTarget = e;
        // Every set restarts the countdown, including a set to null. Clearing at zero therefore
        // reloads the counter, and the clear repeats every 60 runs even when no target is held.
        this.targetDecayTime = 60;
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void decayTarget(CallbackInfo ci) {
        if (this.targetDecayTime > 0) {
            targetDecayTime--;
            if (targetDecayTime == 0) {
                exthylanesExtraStuff$setLastTarget(null);
            }
        }
    }
}
