// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ServerPlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    /** The particles the server sent this player. */
    public final List<SentParticles> particles = new ArrayList<>();

    /** One send: the particle, where, how many, their spread and speed. */
    public record SentParticles(class_2394 particle, class_243 pos, int count, class_243 spread, double speed) {}

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    @Override public void method_5773() { super.method_5773(); }
}
