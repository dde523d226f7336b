/*
 * Tests target tracking. The client picks the living entity best lined up with its view inside a
 * cone, keeps it, and sends its id to the server, which keeps the matching server entity. Each
 * side drops its target 60 ticks after its last update; the server runs one tick behind because
 * the packet lands a tick later. Ids that match no entity or a non-living one are ignored.
 */
package Exy.exthylanes_extra_stuff;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import Exy.exthylanes_extra_stuff.util.targetUtils.ITargetUtils;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

import org.junit.jupiter.api.Test;

class TargetTrackingTest extends Game {
    private ITargetUtils server() { return (ITargetUtils) serverPlayer; }

    @Test
    void theServerTracksTheClientsConeTargetAndDropsIt60TicksAfterTheLast() {
        // At z 5 the mob is straight ahead at yaw 0, so within two ticks each side holds its own
        // copy.
        Mob[] mob = spawnBoth(MOB, 0, 0, 5);
        ticks(2);
        ITargetUtils clientSide = (ITargetUtils) client.field_1724;
        assertSame(mob[1], clientSide.exthylanesExtraStuff$getLastTarget());
        assertSame(mob[0], server().exthylanesExtraStuff$getLastTarget());
        // Turning 180 degrees puts the mob behind the player, so no new target is set and the
        // 60-tick countdown runs.
        client.field_1724.method_36456(180);
        ticks(58);
        assertSame(mob[1], clientSide.exthylanesExtraStuff$getLastTarget());
        // This tick makes 60 client ticks since the target was last set, so the client drops it.
        ticks(1);
        assertNull(clientSide.exthylanesExtraStuff$getLastTarget(), "60 client ticks after the last set");
        ticks(1);
        // The server still holds it for one more tick, because its last packet arrived a tick
        // after the client's last set.
        assertSame(mob[0], server().exthylanesExtraStuff$getLastTarget());
        ticks(1);
        assertNull(server().exthylanesExtraStuff$getLastTarget(), "60 server ticks after the last packet arrived");
    }

    @Test
    void theConePicksTheBestAlignedLivingEntityAndNothingOutsideMinDot() {
        // ahead is farther than nearer but better lined up with the view, so it must win; dead is
        // killed and the arrow is not living, so neither counts.
        Mob[] ahead = spawnBoth(MOB, 0.5, 0, 6), nearer = spawnBoth(MOB, 1.5, 0, 4), dead = spawnBoth(MOB, 0, 0.6, 4);
        spawnBoth(MOB, 3, 0, 6);
        spawnBoth(ARROW, 0, 1, 3);
        dead[1].method_6033(0);
        ticks(2);
        assertSame(ahead[0], server().exthylanesExtraStuff$getLastTarget());
        // Removing ahead and nearer on both sides leaves only the mob at x 3, which lies outside
        // the cone, so the server keeps its earlier target.
        for (Mob mob : new Mob[]{ahead[0], ahead[1], nearer[0], nearer[1]}) mob.method_31472();
        ticks(2);
        assertSame(ahead[0], server().exthylanesExtraStuff$getLastTarget(), "the one left alive is outside the 0.90 cone");
    }

    @Test
    void idsWithNoEntityOrANonLivingOneAreIgnored() {
        Mob mob = spawn(MOB, client.server.world, 0, 0, -5);
        Arrow arrow = spawn(ARROW, client.server.world, 0, 0, -5);
        // Set on the server as the baseline that the ignored packets must not replace.
        server().exthylanesExtraStuff$setLastTarget(mob);
        // -1 matches no entity and the arrow is not living; each id is sent the way the client
        // sends one.
        for (int id : new int[]{-1, arrow.method_5628()}) {
            var buf = PacketByteBufs.create();
            buf.writeInt(id);
            ClientPlayNetworking.send(Exthylanes_extra_stuff.targetPacket, buf);
        }
        ticks(1);
        assertSame(mob, server().exthylanesExtraStuff$getLastTarget());
    }
}
