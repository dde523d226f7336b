// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ClientPlayerEntity.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world) { super(world); }

    @Override public void method_5773() { super.method_5773(); }
}
