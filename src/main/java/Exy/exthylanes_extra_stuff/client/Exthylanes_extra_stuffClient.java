/*
 * Client entry point that wires two incoming channels, a per-tick shake update and a HUD overlay.
 * A parryPacket carries an encoded class_3414; on the client thread the handler calls method_4881
 * on the sound manager, then plays that sound at the block position of client.field_1719. A
 * soundStopPacket has no payload and only calls method_4881.
 */
package Exy.exthylanes_extra_stuff.client;

import Exy.exthylanes_extra_stuff.Exthylanes_extra_stuff;
import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeAPI;
import Exy.exthylanes_extra_stuff.util.impactUtils.ImpactUtils;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4587;
import net.minecraft.class_5819;

public class Exthylanes_extra_stuffClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(Exthylanes_extra_stuff.parryPacket, (client, handler, buf, sender) -> {
            // Decoded here on the network thread, so the deferred task holds the sound and not the
            // buffer.
            class_3414 sound = class_3414.method_47961(buf);
            client.execute(()->{
             // Without a field_1719 there is no position for the sound, so the packet is dropped.
             if(client.field_1719 == null) return;
             client.method_1483().method_4881();
             client.method_1483().method_4873(new class_1109(sound,class_3419.field_15248,1f,1f, class_5819.method_43047(), client.field_1719.method_24515()));
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(Exthylanes_extra_stuff.soundStopPacket, (client, handler, buf, sender) -> {
            client.execute(()->{
                client.method_1483().method_4881();
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(client ->
        {
            // Runs once per client tick, so shake durations count client ticks and finished shakes
            // are dropped here.
            ScreenShakeAPI.tick();
        });

        // Draws a translucent white overlay over the whole screen while the impact effect is active
        HudRenderCallback.EVENT.register((drawContext, tickDelta) ->{
            if(class_310.method_1551().field_1724!=null){
                ImpactUtils.ImpactComponent comp = ImpactUtils.IMPACTCOMPONENT.get(class_310.method_1551().field_1724);
                class_4587 matrixStack = drawContext.method_51448();
                // Depth test and depth writes go off and blending on before the fill, then all are
                // restored in reverse order so later HUD drawing is unaffected.
                if(comp.isActive()) {
                    RenderSystem.disableDepthTest();
                    RenderSystem.depthMask(false);
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                    matrixStack.method_22903();
                    // The fill spans the full screen; the top byte 0x95 is alpha, 149 of 255,
                    // about 58% opaque.
                    drawContext.method_25294(0,0,drawContext.method_51421(),drawContext.method_51443(),0x95FFFFFF);
                    matrixStack.method_22909();
                    RenderSystem.disableBlend();
                    RenderSystem.depthMask(true);
                    RenderSystem.enableDepthTest();
                }

            }

        });
    }

}
