/*
 * Tests the impact component on players and mobs. A parry stops client sounds, plays its own sound
 * at the camera and makes the entity invulnerable. It then freezes the client under an overlay
 * while the server counts down, and afterwards runs the queued callbacks once. Other tests cover a
 * client with no camera entity, the parryinit flag, death during an impact, and NBT round trips
 * with immediate server-to-client sync of both components. Sound state is read straight from the
 * playing list of the client sound manager.
 */
package Exy.exthylanes_extra_stuff;

import static Exy.exthylanes_extra_stuff.util.impactUtils.ImpactUtils.IMPACTCOMPONENT;
import static Exy.exthylanes_extra_stuff.util.impactUtils.ImpactUtils.PROJECTILECOMPONENT;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeAPI;
import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeInstance;
import Exy.exthylanes_extra_stuff.util.impactUtils.ImpactUtils;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

class ImpactTest extends Game {
    /**
     * Sound events made from an id alone; the tests compare ids, not audio.
     */
    private static final class_3414 PARRY = class_3414.method_47908(new class_2960("test", "parry"));
    private static final class_3414 MUSIC = class_3414.method_47908(new class_2960("test", "music"));

    /**
     * The sound manager's live list of playing sounds; tests clear it and assert on it directly.
     */
    private List<class_1109> playing() { return client.method_1483().playing; }

    private void playMusic() {
        // Cleared first so the list holds only the music, which keeps the size checks exact.
        playing().clear();
        client.method_1483().method_4873(new class_1109(MUSIC, class_3419.field_15248, 1, 1, class_5819.method_43047(), null));
    }

    @Test
    void aParryStopsSoundsPlaysItsSoundAtTheCameraAndRunsCallbacksOnceAfterTheImpact() {
        playMusic();
        // A one-element array lets the lambda change a captured counter.
        int[] runs = {0};
        ImpactUtils.ImpactComponent impact = IMPACTCOMPONENT.get(serverPlayer);
        impact.addToRunSet(() -> runs[0]++);
        impact.triggerParryEffect(PARRY);
        // One tick carries the parry to the client; by then the music has stopped and only the
        // parry sound is playing.
        ticks(1);
        assertEquals(1, playing().size());
        assertEquals(PARRY.method_14833(), playing().get(0).sound.method_14833());
        // The parry sound is placed at the camera entity's block position.
        assertEquals(client.field_1719.method_24515(), playing().get(0).pos);
        assertTrue(serverPlayer.method_5655());
        // Nine more ticks, ten in all, still leave the callback unrun; the eleventh runs it once
        // and ends the invulnerability.
        ticks(9);
        assertEquals(0, runs[0]);
        ticks(1);
        assertEquals(1, runs[0]);
        assertFalse(serverPlayer.method_5655());
        // A further tick shows the callback does not run a second time.
        ticks(1);
        assertEquals(1, runs[0]);
        // Invulnerability set directly while no impact is active is left in place by the
        // component.
        serverPlayer.method_5684(true);
        ticks(1);
        assertTrue(serverPlayer.method_5655(), "invulnerability given while no impact is active stays");
    }

    @Test
    void theClientFreezesUnderTheWhiteOverlayUntilTheServersCountdownEnds() throws ReflectiveOperationException {
        // Duration 1: the shake is still active while the client is frozen and gone once the
        // impact ends.
        ScreenShakeInstance shake = ScreenShakeAPI.addGlobal(1f, 1f, 1);
        IMPACTCOMPONENT.get(serverPlayer).triggerParryEffect(PARRY);
        // Triggering on the server marks the client copy active at once, before any tick runs.
        assertTrue(IMPACTCOMPONENT.get(client.field_1724).isActive());
        // Snapshots of player age and handled inputs, so the test can show that neither moves
        // while frozen.
        int age = client.field_1724.field_6012, inputs = client.inputsHandled;
        ticks(9);
        // The client world tick and the private input handler, reached by reflection, are called
        // directly to show that they are held back as well, not just the tick loop.
        client.field_1687.method_8441();
        Method handleInput = class_310.class.getDeclaredMethod("method_1508");
        handleInput.setAccessible(true);
        handleInput.invoke(client);
        assertEquals(age, client.field_1724.field_6012);
        assertEquals(inputs, client.inputsHandled);
        assertTrue(ScreenShakeAPI.getActive().contains(shake), "END_CLIENT_TICK did not fire");
        // The overlay is the first fill recorded in the last HUD frame.
        assertArrayEquals(new int[]{0, 0, 854, 480, 0x95FFFFFF}, client.lastHud.fills.get(0));
        // The tenth tick ends the countdown: the impact goes inactive, age and inputs each advance
        // by one, the shake is removed and the overlay is gone.
        ticks(1);
        assertFalse(IMPACTCOMPONENT.get(client.field_1724).isActive());
        assertEquals(age + 1, client.field_1724.field_6012);
        assertEquals(inputs + 1, client.inputsHandled);
        assertFalse(ScreenShakeAPI.getActive().contains(shake));
        assertTrue(client.lastHud.fills.isEmpty());
    }

    @Test
    void stopSoundsStopsEverySoundOnThePlayersClient() {
        playMusic();
        // Called on the server, it empties the client's playing list after one tick.
        IMPACTCOMPONENT.get(serverPlayer).stopSounds();
        ticks(1);
        assertTrue(playing().isEmpty());
    }

    @Test
    void aParryPacketIsDroppedWhenTheClientHasNoCameraEntity() {
        playMusic();
        // With no camera entity the client drops the parry packet, so the music stays the only
        // sound.
        client.field_1719 = null;
        IMPACTCOMPONENT.get(serverPlayer).triggerParryEffect(PARRY);
        ticks(1);
        // Restored before the asserts, so a failure still leaves the shared client with a camera
        // for later tests.
        client.field_1719 = client.field_1724;
        assertSame(MUSIC, playing().get(0).sound);
        assertEquals(1, playing().size());
    }

    @Test
    void aParryWhileParryInitiatedStartsNothing() {
        // Spawned only on the server, because only server state is checked here.
        Mob mob = spawn(MOB, client.server.world, 0, 0, -5);
        class_2487 tag = new class_2487();
        tag.method_10556("parryinit", true);
        // Loading parryinit as true through NBT sets the flag that blocks a new impact.
        IMPACTCOMPONENT.get(mob).readFromNbt(tag);
        IMPACTCOMPONENT.get(mob).triggerParryEffect(PARRY);
        assertFalse(IMPACTCOMPONENT.get(mob).isActive());
    }

    @Test
    void aDeadEntitysImpactIsResetWithoutRunningItsCallbacks() {
        Mob[] mob = spawnBoth(MOB, 0, 0, -5);
        ImpactUtils.ImpactComponent impact = IMPACTCOMPONENT.get(mob[0]);
        boolean[] ran = {false};
        impact.addToRunSet(() -> ran[0] = true);
        impact.triggerParryEffect(PARRY);
        assertTrue(IMPACTCOMPONENT.get(mob[1]).isActive());
        // Setting health to 0 kills the server mob while its impact is running.
        mob[0].method_6033(0);
        // Twelve ticks outlast the countdown: the impact time resets to 0, the client copy turns
        // inactive, and the callback never runs.
        ticks(12);
        assertEquals(0, impact.getImpactTime());
        assertFalse(IMPACTCOMPONENT.get(mob[1]).isActive());
        assertFalse(ran[0]);
    }

    @Test
    void componentsRoundTripTheirNbtAndSyncEveryChangeToTheClientCopy() {
        Arrow[] arrow = spawnBoth(ARROW, 0, 0, -5);
        ImpactUtils.PersistentProjComponent server = PROJECTILECOMPONENT.get(arrow[0]), copy = PROJECTILECOMPONENT.get(arrow[1]);
        // Each setter syncs at once, so the copy reads the new value without a tick.
        server.setParried(true);
        assertTrue(copy.getParried());
        server.setBoostLevel(2);
        // 2 plus 1 gives 3 on both sides.
        server.addBoostLevel(1);
        assertEquals(3, copy.getBoostLevel());
        server.setMaxBoost(true);
        assertTrue(copy.getMaxBoost());

        Mob[] mob = spawnBoth(MOB, 0, 0, -5);
        IMPACTCOMPONENT.get(mob[0]).setImpactTime(7);
        assertEquals(7, IMPACTCOMPONENT.get(mob[1]).getImpactTime());
        class_2487 tag = new class_2487();
        // The mob's tag stores impacttime 7, and parryinit is written as false.
        IMPACTCOMPONENT.get(mob[0]).writeToNbt(tag);
        assertEquals(7, tag.method_10550("impacttime"));
        assertFalse(tag.method_10577("parryinit"));
        class_2487 proj = new class_2487();
        server.writeToNbt(proj);
        assertTrue(proj.method_10577("parried"));
        assertEquals(3, proj.method_10550("boostlevel"));
        assertTrue(proj.method_10577("maxboost"));
    }
}
