/*
 * Keeps the client's screen shakes in one static list. The add factories fill ScreenShakeInstance
 * presets and append them, returning the instance so callers can adjust its scale fields or remove
 * it early. tick(), called from the client end-tick hook, advances every instance and drops those
 * that report done. getActive hands out the live list itself, so changes through it affect the
 * registry.
 */
package Exy.exthylanes_extra_stuff.client.ShakeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_243;

public class ScreenShakeAPI {

    private static final List<ScreenShakeInstance> ACTIVE = new ArrayList<>();

    public static ScreenShakeInstance add(ScreenShakeInstance instance) {
        ACTIVE.add(instance);
        return instance;
    }

    /**
     * Position shake on, rotation off; the GLOBAL type makes getIntensity return 1 everywhere.
     */
    public static ScreenShakeInstance addGlobal(
            float posAmplitude, float posSpeed,
            int durationTicks) {
        return add(new ScreenShakeInstance(
                ScreenShakeInstance.ShakeType.GLOBAL, null, 0f,
                true, posAmplitude, posSpeed,
                false, 0f, 0f,
                durationTicks
        ));
    }

    /**
     * Position shake is on only when posAmplitude is above 0, so passing 0 gives a rotation-only
     * shake.
     */
    public static ScreenShakeInstance addGlobal(
            float posAmplitude, float posSpeed,
            boolean rotEnabled, float rotAmplitude, float rotSpeed,
            int durationTicks) {
        return add(new ScreenShakeInstance(
                ScreenShakeInstance.ShakeType.GLOBAL, null, 0f,
                posAmplitude > 0f, posAmplitude, posSpeed,
                rotEnabled, rotAmplitude, rotSpeed,
                durationTicks
        ));
    }

    public static ScreenShakeInstance addGlobalRotation(
            float rotAmplitude, float rotSpeed,
            int durationTicks) {
        return add(new ScreenShakeInstance(
                ScreenShakeInstance.ShakeType.GLOBAL, null, 0f,
                false, 0f, 0f,
                true, rotAmplitude, rotSpeed,
                durationTicks
        ));
    }

    /**
     * Strength falls from 1 at origin to 0 at radius, per getIntensity; rotation off.
     */
    public static ScreenShakeInstance addPositioned(
            class_243 origin, float radius,
            float posAmplitude, float posSpeed,
            int durationTicks) {
        return add(new ScreenShakeInstance(
                ScreenShakeInstance.ShakeType.POSITIONED, origin, radius,
                true, posAmplitude, posSpeed,
                false, 0f, 0f,
                durationTicks
        ));
    }

    public static ScreenShakeInstance addPositioned(
            class_243 origin, float radius,
            float posAmplitude, float posSpeed,
            boolean rotEnabled, float rotAmplitude, float rotSpeed,
            int durationTicks) {
        return add(new ScreenShakeInstance(
                ScreenShakeInstance.ShakeType.POSITIONED, origin, radius,
                posAmplitude > 0f, posAmplitude, posSpeed,
                rotEnabled, rotAmplitude, rotSpeed,
                durationTicks
        ));
    }

    public static void remove(ScreenShakeInstance instance) {
        // Removes by identity, since equals isn't overridden; an instance not in the list is
        // ignored.
        ACTIVE.remove(instance);
    }

    public static void clear() {
        ACTIVE.clear();
    }

    public static List<ScreenShakeInstance> getActive() {
        return ACTIVE;
    }

    public static void tick() {
        // The iterator's own remove lets finished entries drop mid-loop without a
        // ConcurrentModificationException. With durationTicks 3 the count goes 3, 2, 1, 0 and the
        // entry is removed on the third tick; with 0 it goes on the first.
        Iterator<ScreenShakeInstance> it = ACTIVE.iterator();
        while (it.hasNext()) {
            ScreenShakeInstance s = it.next();
            s.tick();
            if (s.isDone()) it.remove();
        }
    }
}
