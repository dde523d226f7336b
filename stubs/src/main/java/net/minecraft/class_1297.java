// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): Entity.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps position, rotation and flags in plain fields. Unlike Minecraft's Entity, every tickDelta
 * argument is ignored, so nothing is interpolated from a previous position or rotation, and
 * method_5773 only counts age.
 */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private final class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean removed, invisible, invulnerable;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public class_1937 method_37908() { return world; }
    public class_243 method_19538() { return pos; }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_17682() { return type.method_18386().field_18068; }
    public class_243 method_33571() { return pos.method_1031(0, method_17682() * 0.85, 0); }
    public class_243 method_5836(float tickDelta) { return method_33571(); }
    public class_2338 method_24515() { return class_2338.of(pos); }

    public class_243 method_5828(float tickDelta) {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_238 method_5829() {
        double w = type.method_18386().field_18067 / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w,
                pos.field_1352 + w, pos.field_1351 + method_17682(), pos.field_1350 + w);
    }

    public boolean method_7325() { return false; }
    public boolean method_5863() { return false; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5779(class_1297 entity) { return this == entity; }
    public boolean method_5655() { return invulnerable; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

    /** Removes the entity from its world. */
    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public void method_5773() { field_6012++; }
}
