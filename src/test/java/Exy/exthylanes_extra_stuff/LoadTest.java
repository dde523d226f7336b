/*
 * Smoke tests for the loader. They check that the mixins are applied on both sides, that the
 * network receivers are registered, and that both component types attach to matching entities. A
 * data generation run must produce exactly one pack.
 */
package Exy.exthylanes_extra_stuff;

import static Exy.exthylanes_extra_stuff.Exthylanes_extra_stuff.parryPacket;
import static Exy.exthylanes_extra_stuff.Exthylanes_extra_stuff.soundStopPacket;
import static Exy.exthylanes_extra_stuff.Exthylanes_extra_stuff.targetPacket;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import Exy.exthylanes_extra_stuff.mixin.client.GameRendererAccessor;
import Exy.exthylanes_extra_stuff.util.impactUtils.ImpactUtils;
import Exy.exthylanes_extra_stuff.util.targetUtils.ITargetUtils;

import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.Launcher;

import org.junit.jupiter.api.Test;

class LoadTest extends Game {
    @Test
    void theLoaderAppliesTheMixinsAndCallsTheEntrypoints() {
        // The player classes on both sides implement ITargetUtils only if the mixin was applied.
        assertInstanceOf(ITargetUtils.class, serverPlayer);
        assertInstanceOf(ITargetUtils.class, client.field_1724);
        assertInstanceOf(GameRendererAccessor.class, client.field_1773);
        // These are exact sets: the server listens only for the target packet and the client only
        // for the parry and sound-stop packets, so adding a receiver means updating them.
        assertEquals(Set.of(targetPacket), ServerPlayNetworking.getGlobalReceivers());
        assertEquals(Set.of(parryPacket, soundStopPacket), ClientPlayNetworking.getGlobalReceivers());
        // Entities spawned in the server world must carry the component type registered for their
        // kind.
        Mob mob = spawn(MOB, client.server.world, 0, 0, 0);
        assertInstanceOf(ImpactUtils.ImpactComponent.class, ImpactUtils.IMPACTCOMPONENT.get(mob));
        Arrow arrow = spawn(ARROW, client.server.world, 0, 0, 0);
        assertInstanceOf(ImpactUtils.PersistentProjComponent.class, ImpactUtils.PROJECTILECOMPONENT.get(arrow));
    }

    @Test
    void aDataGenerationRunCreatesThePack() {
        assertEquals(1, Launcher.datagen().packs.size());
    }
}
