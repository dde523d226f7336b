// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): LivingEntity.
package net.minecraft;

/**
 * Health starts at 20, and method_6033 stores any value as given, where Minecraft clamps health
 * between zero and the maximum health.
 */
public abstract class class_1309 extends class_1297 {
    private float health = 20;
    public int field_6213;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    public void method_6033(float health) { this.health = health; }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return super.method_5805() && !method_29504(); }
    @Override public boolean method_5863() { return !method_31481(); }
}
