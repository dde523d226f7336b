// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): BlockHitResult.
package net.minecraft;

public class class_3965 extends class_239 {
    public class_3965(class_240 type, class_243 pos) { super(type, pos); }
}
