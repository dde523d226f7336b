/*
 * Tests the screen shake API. Shakes move and turn the camera each frame until their duration runs
 * out. Each way of adding a shake registers one that remove and clear can take away. The offset
 * scales with amplitude and with intensity, which falls with distance, and moves a tenth of the
 * way toward each new total. A duration of 0 ends on the first tick and -1 never ends.
 */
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
        // The comparison is exact: the camera must sit on the eye position with the player's yaw
        // and pitch, with no shake left over.
        return camera().method_19326().method_1022(client.field_1724.method_33571()) == 0
                && camera().method_19330() == client.field_1724.method_36454() && camera().method_19329() == client.field_1724.method_36455();
    }

    @Test
    void aShakeMovesAndTurnsTheCameraEachFrameUntilItsDurationEnds() {
        // Duration 3: the camera is still moved after ticks 1 and 2, and after the third the shake
        // is gone and the camera is back on the eyes.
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
        ScreenShakeAPI.addGlobal(0f, 1f, false, 0f, 0f, 5);
        ScreenShakeAPI.addGlobal(1f, 1f, 5);
        ScreenShakeAPI.addPositioned(here, 5f, 1f, 1f, 5);
        ScreenShakeAPI.addPositioned(here, 5f, 1f, 1f, true, 1f, 1f, 5);
        ScreenShakeAPI.remove(rotation);
        // Five shakes added and one removed leave four.
        assertEquals(4, ScreenShakeAPI.getActive().size());
        ScreenShakeAPI.clear();
        assertTrue(ScreenShakeAPI.getActive().isEmpty());
    }

    @Test
    void theCameraMovesByAmplitudeTimesIntensityBlendedATenthTowardsEachNewTotal() {
        class_243 here = client.field_1724.method_19538();
        // The origin is 4 blocks off with radius 10, so intensity is 1 − 4/10 = 0.6; rotation is
        // off, so yaw stays put.
        ScreenShakeInstance shake = ScreenShakeAPI.addPositioned(here.method_1031(4, 0, 0), 10f, 1f, 0.37f, false, 4f, 0.37f, 20);
        ticks(1);
        client.render();
        class_243 total = offset(); // a frame at the same noise time as the last: nothing left to blend
        assertNotEquals(0, total.method_1033());
        assertEquals(client.field_1724.method_36454(), camera().method_19330(), "rotation is off");
        shake.posAmplitude = 2f;
        client.render();
        // Amplitude 2 doubles the target, but the camera moves only a tenth of the way from 1× to
        // 2×, giving 1.1×.
        assertOffset(total.method_1021(1 + 0.1 * (2 - 1)));
        shake.origin = here; // intensity 0.6 -> 1
        client.render();
        // The blend starts from the last total, 2×, not the 1.1× shown: 2 + 0.1 × (3.33 − 2) ≈
        // 2.13×.
        assertOffset(total.method_1021(2 + 0.1 * (2 / 0.6 - 2)));
        shake.origin = here.method_1031(12, 0, 0); // outside the radius
        client.render();
        // With the origin 12 blocks off, outside the radius, the camera lands exactly on the eyes.
        assertTrue(cameraAtEyes());
    }

    private class_243 offset() { return camera().method_19326().method_1020(client.field_1724.method_33571()); }

    private void assertOffset(class_243 expected) {
        class_243 offset = offset();
        assertEquals(expected.field_1352, offset.field_1352, 1e-5);
        assertEquals(expected.field_1351, offset.field_1351, 1e-5);
        assertEquals(expected.field_1350, offset.field_1350, 1e-5);
    }

    @Test
    void aShakeOfNoDurationEndsOnItsFirstTickAndANegativeOneNever() {
        // Duration 0 ends on the first tick; -1 is never counted down.
        ScreenShakeInstance none = ScreenShakeAPI.addGlobal(1f, 1f, 0), forever = ScreenShakeAPI.addGlobal(1f, 1f, -1);
        ticks(3);
        assertFalse(ScreenShakeAPI.getActive().contains(none));
        assertTrue(ScreenShakeAPI.getActive().contains(forever));
    }
}
