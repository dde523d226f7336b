/*
 * Holds one shake's settings and countdown: the type, an optional origin and radius, separate
 * position and rotation amplitude and speed with per-axis scale factors starting at 1, and a
 * random seed drawn once at construction. The constructor is package-private, so outside this
 * package instances come only from the ScreenShakeAPI factories.
 */
package Exy.exthylanes_extra_stuff.client.ShakeUtils;

import net.minecraft.class_243;
import net.minecraft.class_5819;

public class ScreenShakeInstance {

    public final ShakeType type;
    public class_243 origin;
    public float radius;
    public final long seed;
    public boolean posEnabled;
    public float posAmplitude;
    public float posSpeed;
    public boolean rotEnabled;
    public float rotAmplitude;
    public float rotSpeed;
    public float posScaleX = 1.0f;
    public float posScaleY = 1.0f;
    public float posScaleZ = 1.0f;
    public float rotScaleYaw = 1.0f;
    public float rotScalePitch = 1.0f;
    private int ticksLeft;

    ScreenShakeInstance(
            ShakeType type,
            class_243 origin, float radius,
            boolean posEnabled, float posAmplitude, float posSpeed,
            boolean rotEnabled, float rotAmplitude, float rotSpeed,
            int durationTicks) {

        this.type = type;
        this.origin = origin;
        this.radius = radius;
        this.seed = class_5819.method_43047().method_43055();
        this.posEnabled = posEnabled;
        this.posAmplitude = posAmplitude;
        this.posSpeed = posSpeed;
        this.rotEnabled = rotEnabled;
        this.rotAmplitude = rotAmplitude;
        this.rotSpeed = rotSpeed;
        this.ticksLeft = durationTicks;
    }

    // Positioned shakes fade out linearly towards the edge of their radius
    public float getIntensity(class_243 playerPos) {
        // Global shakes, and positioned ones lacking an origin or a positive radius, run at full
        // strength. Example: radius 10 and distance 4 give 1 - 0.4 = 0.6.
        if (type == ShakeType.GLOBAL || origin == null || radius <= 0f) return 1.0f;
        float dist = (float) playerPos.method_1022(origin);
        if (dist >= radius) return 0.0f;
        return 1.0f - (dist / radius);
    }

    public void tick() {
        // The count stops at 0; a negative duration is never decremented, so isDone stays false
        // until the instance is removed.
        if (ticksLeft > 0) ticksLeft--;
    }

    public boolean isDone() {
        return ticksLeft == 0;
    }

    public enum ShakeType {GLOBAL, POSITIONED}
}
