/*
 * Sends the same particle burst to each player in the given world one by one, with the force flag
 * set and count, the three posTo values and speed passed through unchanged. A world with no
 * players sends nothing.
 */
package Exy.exthylanes_extra_stuff.util.particleUtils;

import net.minecraft.class_2394;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ParticleUtils {
    public static void spawnLongRangeParticles(class_3218 world, class_2394 particle, double x, double y, double z, int count, double posToX, double posToY, double posToZ, double speed) {
        for (class_3222 player : world.method_18456()) {
            world.method_14166(
                    player,
                    particle,
                    true, // force = true = bypass the distance limit
                    x, y, z,
                    count,
                    posToX, posToY, posToZ,
                    speed
            );
        }
    }
}
