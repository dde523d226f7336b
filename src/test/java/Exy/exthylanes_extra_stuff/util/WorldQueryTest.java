/*
 * Checks three world queries in the shared test world from Game. The entity raycast from the
 * server player stops at its distance and at solid blocks, and passes over spectators. The target
 * filter turns down non-living entities, the player itself, its own pets and spectators, and
 * long-range particles reach a player 300 blocks away.
 */
package Exy.exthylanes_extra_stuff.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Exy.exthylanes_extra_stuff.Game;
import Exy.exthylanes_extra_stuff.util.entityUtils.EntityUtils;
import Exy.exthylanes_extra_stuff.util.particleUtils.ParticleUtils;
import Exy.exthylanes_extra_stuff.util.targetUtils.TargetUtils;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1321;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class WorldQueryTest extends Game {
    /**
     * A tameable type, so ownership can be set for the pet cases.
     */
    static class Pet extends class_1321 {
        Pet(class_1299<Pet> type, class_1937 world) { super(type, world); }
    }

    private static final class_1299<Pet> PET = EntityUtils.createEntityType(Pet::new, class_1311.field_6294, 0.6f, 0.8f);

    @Test
    void aRaycastReturnsTheFirstEntityInViewBeforeTheFirstSolidBlockWithinItsDistance() {
        // Near, at z = 5, lies beyond a distance of 4, but with 20 it is hit before the mob at z =
        // 8.
        Mob near = spawn(MOB, client.server.world, 0, 0, 5), aside = spawn(MOB, client.server.world, 1, 0, 5);
        spawn(MOB, client.server.world, 0, 0, 8);
        assertNull(EntityUtils.raycastEntity(serverPlayer, 4));
        assertSame(near, EntityUtils.raycastEntity(serverPlayer, 20));
        // Either extra vector, set alone, moves the hit from near to aside at x = 1.
        assertSame(aside, EntityUtils.raycastEntity(serverPlayer, 20, new class_243(1, 0, 0), new class_243(0, 0, 0)));
        assertSame(aside, EntityUtils.raycastEntity(serverPlayer, 20, new class_243(0, 0, 0), new class_243(0.2, 0, 0)));
        // A solid block at z = 3, in the row at y = 1, hides near; a second one at x = 1 hides
        // aside from the shifted ray.
        client.server.world.solidBlocks.add(new class_2338(0, 1, 3));
        assertNull(EntityUtils.raycastEntity(serverPlayer, 20));
        client.server.world.solidBlocks.add(new class_2338(1, 1, 3));
        assertNull(EntityUtils.raycastEntity(serverPlayer, 20, new class_243(1, 0, 0), new class_243(0, 0, 0)));
    }

    @Test
    void aRaycastSkipsSpectators() {
        Mob mob = spawn(MOB, client.server.world, 0, 0, 5);
        // The spectator stands between the player and the mob, at z = 3, but is passed over.
        class_3222 spectator = spawn(new class_3222(client.server, client.server.world), 0, 0, 3);
        spectator.spectator = true;
        assertSame(mob, EntityUtils.raycastEntity(serverPlayer, 20));
    }

    @Test
    void onlyVisibleLivingOthersThatAreNotOwnPetsAreValidTargets() {
        Mob mob = spawn(MOB, client.server.world, 0, 0, 5);
        assertTrue(TargetUtils.isValidTarget(mob, serverPlayer));
        assertFalse(TargetUtils.isValidTarget(spawn(ARROW, client.server.world, 0, 0, 5), serverPlayer));
        assertFalse(TargetUtils.isValidTarget(serverPlayer, serverPlayer));
        Pet pet = spawn(PET, client.server.world, 0, 0, 5);
        // An untamed pet and one owned by another player are targets; only once serverPlayer owns
        // it is it refused.
        assertTrue(TargetUtils.isValidTarget(pet, serverPlayer));
        pet.method_6170(new class_3222(client.server, client.server.world));
        assertTrue(TargetUtils.isValidTarget(pet, serverPlayer));
        pet.method_6170(serverPlayer);
        assertFalse(TargetUtils.isValidTarget(pet, serverPlayer));
        class_3222 spectator = new class_3222(client.server, client.server.world);
        spectator.spectator = true;
        assertFalse(TargetUtils.isValidTarget(spectator, serverPlayer));
        // Each flag is undone before the next case, so every refusal has one cause.
        mob.method_5648(true);
        assertFalse(TargetUtils.isValidTarget(mob, serverPlayer));
        mob.method_5648(false);
        mob.method_6033(0);
        assertFalse(TargetUtils.isValidTarget(mob, serverPlayer));
    }

    @Test
    void longRangeParticlesReachEveryPlayerInTheWorld() {
        class_3222 far = spawn(new class_3222(client.server, client.server.world), 300, 0, 0);
        // Drops any particles recorded for this player earlier, so the count below sees only this
        // call.
        serverPlayer.particles.clear();
        class_2394 spark = new class_2394() {};
        ParticleUtils.spawnLongRangeParticles(client.server.world, spark, 1, 2, 3, 5, 0.5, 0.25, 0, 0.1);
        for (class_3222 player : new class_3222[]{serverPlayer, far}) {
            assertEquals(1, player.particles.size());
            class_3222.SentParticles sent = player.particles.get(0);
            assertSame(spark, sent.particle());
            // One string checks position, count, spread and speed together, in the argument order
            // of the call above.
            assertEquals("(1.0, 2.0, 3.0) 5 (0.5, 0.25, 0.0) 0.1", sent.pos() + " " + sent.count() + " " + sent.spread() + " " + sent.speed());
        }
    }
}
