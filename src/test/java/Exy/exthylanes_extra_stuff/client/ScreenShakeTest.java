package Exy.exthylanes_extra_stuff.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Exy.exthylanes_extra_stuff.Game;
import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeAPI;
import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeInstance;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.junit.jupiter.api.Test;

class ScreenShakeTest extends Game {
    private class_4184 camera() { return client.field_1773.method_19418(); }

    private boolean cameraAtEyes() {
        return camera().method_19326().method_1022(client.field_1724.method_33571()) == 0
                && camera().method_19330() == client.field_1724.method_36454() && camera().method_19329() == client.field_1724.method_36455();
    }

    @Test
    void aShakeMovesAndTurnsTheCameraEachFrameUntilItsDurationEnds() {
        ScreenShakeAPI.addGlobal(0.5f, 0.37f, true, 4f, 0.37f, 3);
        ticks(1);
        assertNotEquals(0, camera().method_19326().method_1022(client.field_1724.method_33571()));
        assertNotEquals(client.field_1724.method_36454(), camera().method_19330());
        ticks(1);
        assertFalse(cameraAtEyes());
        ticks(1);
        assertTrue(ScreenShakeAPI.getActive().isEmpty());
        assertTrue(cameraAtEyes());
    }

    @Test
    void eachFormAddsAShakeThatRemoveAndClearTakeAway() {
        class_243 here = client.field_1724.method_19538();
        ScreenShakeInstance rotation = ScreenShakeAPI.addGlobalRotation(2f, 1f, 5);
        assertFalse(rotation.posEnabled);
        assertFalse(ScreenShakeAPI.addGlobal(0f, 1f, false, 0f, 0f, 5).posEnabled);
        assertTrue(ScreenShakeAPI.addGlobal(1f, 1f, 5).posEnabled);
        assertFalse(ScreenShakeAPI.addPositioned(here, 5f, 1f, 1f, 5).rotEnabled);
        assertTrue(ScreenShakeAPI.addPositioned(here, 5f, 1f, 1f, true, 1f, 1f, 5).rotEnabled);
        ScreenShakeAPI.remove(rotation);
        assertEquals(4, ScreenShakeAPI.getActive().size());
        ScreenShakeAPI.clear();
        assertTrue(ScreenShakeAPI.getActive().isEmpty());
    }

    @Test
    void aPositionedShakeFadesWithDistanceAndLeavesTheCameraAloneOutsideItsRadius() {
        class_243 here = client.field_1724.method_19538();
        ScreenShakeInstance near = ScreenShakeAPI.addPositioned(here.method_1031(4, 0, 0), 10f, 1f, 0.37f, true, 4f, 0.37f, 20);
        assertEquals(0.6f, near.getIntensity(here), 1e-6);
        ScreenShakeAPI.remove(near);
        ScreenShakeInstance far = ScreenShakeAPI.addPositioned(here.method_1031(12, 0, 0), 10f, 1f, 0.37f, true, 4f, 0.37f, 20);
        assertEquals(0f, far.getIntensity(here));
        ticks(1);
        assertTrue(cameraAtEyes());
    }

    @Test
    void aShakeOfNoDurationEndsOnItsFirstTickAndANegativeOneNever() {
        ScreenShakeInstance none = ScreenShakeAPI.addGlobal(1f, 1f, 0), forever = ScreenShakeAPI.addGlobal(1f, 1f, -1);
        ticks(3);
        assertFalse(ScreenShakeAPI.getActive().contains(none));
        assertTrue(ScreenShakeAPI.getActive().contains(forever));
    }
}
