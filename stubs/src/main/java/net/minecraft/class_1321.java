// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): TameableEntity.
package net.minecraft;

/**
 * Counts as tamed exactly when an owner is set, while Minecraft keeps a separate tamed flag and
 * stores the owner by UUID.
 */
public abstract class class_1321 extends class_1309 {
    private class_1309 owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return owner != null; }
    public boolean method_6171(class_1309 entity) { return entity == owner; }
    public void method_6170(class_1657 player) { owner = player; }
}
