// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): Camera.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw, pitch;
    private class_1297 focusedEntity;

    /** Follows the focused entity: its eyes and its rotation. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focusedEntity;
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        method_19322(focusedEntity.method_5836(tickDelta));
    }

    public void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_19322(class_243 pos) { this.pos = pos; }
    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
    public class_1297 method_19331() { return focusedEntity; }
    /** The stand-in world has no fluids. */
    public class_5636 method_19334() { return class_5636.field_27888; }
}
