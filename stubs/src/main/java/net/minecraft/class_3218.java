// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** Sends the particles to the player when within 512 blocks (force) or 32. */
    public <T extends class_2394> boolean method_14166(class_3222 player, T particle, boolean force, double x, double y, double z,
                                                       int count, double dx, double dy, double dz, double speed) {
        class_243 pos = new class_243(x, y, z);
        if (player.method_19538().method_1022(pos) > (force ? 512 : 32)) return false;
        player.particles.add(new class_3222.SentParticles(particle, pos, count, new class_243(dx, dy, dz), speed));
        return true;
    }
}
