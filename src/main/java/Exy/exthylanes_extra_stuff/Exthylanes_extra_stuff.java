/*
 * Entry point run on both sides: defines the mod id, a logger and three channel ids, and registers
 * the server receiver for targetPacket. A client sends an int entity id, which is resolved in the
 * player's world on the server thread and stored as the player's last target.
 */
package Exy.exthylanes_extra_stuff;

import Exy.exthylanes_extra_stuff.util.targetUtils.ITargetUtils;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Exthylanes_extra_stuff implements ModInitializer {
	public static final String MODID = "exthylanes_extra_stuff";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
	/**
	 * parryPacket and soundStopPacket are only received, by the client initializer.
	 */
	public static final class_2960 targetPacket = new class_2960(MODID, "targetpack");
	public static final class_2960 parryPacket = new class_2960(MODID, "parrypacket");
	public static final class_2960 soundStopPacket = new class_2960(MODID,"soundpacket");
	@Override
	public void onInitialize() {
		LOGGER.info("Hello there");
		// The client sends the id of the entity it targets; the server stores it as the player's last target
		ServerPlayNetworking.registerGlobalReceiver(targetPacket, (server, serverPlayerEntity, networkHandler, packetByteBuf, packetSender) -> {
			// Read before the hand-off, so the deferred task captures only the int and not the
			// buffer.
			int entityId = packetByteBuf.readInt();
			server.execute(() -> {
				if(serverPlayerEntity instanceof ITargetUtils targetStuff){
					var potential = serverPlayerEntity.method_37908().method_8469(entityId);
					if (potential instanceof class_1309 living){
						targetStuff.exthylanesExtraStuff$setLastTarget(living);
					}
				}
			});
		});
	}
}
