/*
 * Client-side copy of the player target memory. It keeps a last target with the same 60-step decay
 * and refreshes the cone target through TargetUtils on each run of method_5773. It also sends
 * every non-null target to the server. Clearing stays local, because no packet is sent for null.
 */
package Exy.exthylanes_extra_stuff.mixin.client.tracking;

import Exy.exthylanes_extra_stuff.Exthylanes_extra_stuff;
import Exy.exthylanes_extra_stuff.util.targetUtils.ITargetUtils;
import Exy.exthylanes_extra_stuff.util.targetUtils.TargetUtils;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin implements ITargetUtils {

    @Unique
    @Nullable
    class_1309 lastTarget;
    @Unique
    int targetDecayTime;

    @Override
    public @Nullable class_1309 exthylanesExtraStuff$getLastTarget() {
        return this.lastTarget;
    }
    @Override
    public void exthylanesExtraStuff$setLastTarget(@Nullable class_1309 e) {
        this.lastTarget = e;
        // Any set restarts the 60-step countdown, so a clear at zero reloads it and repeats every
        // 60 runs.
        this.targetDecayTime = 60;
        if (e!=null){
            class_2540 buf = PacketByteBufs.create();
            // The packet carries only the target's int from method_5628, sent on the targetPacket
            // channel.
            buf.writeInt(e.method_5628());
            ClientPlayNetworking.send(Exthylanes_extra_stuff.targetPacket, buf);
        }
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void decayTarget(CallbackInfo ci) {
        // Runs on every call, ahead of the countdown, whether or not a target is currently held.
        TargetUtils.updateConeTarget((class_1657) (Object) this, 80, 0.90);
        if (this.targetDecayTime > 0) {
            targetDecayTime--;
            if (targetDecayTime == 0) {
                exthylanesExtraStuff$setLastTarget(null);
            }
        }
    }

}
