// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
    public void method_8441() {
        for (class_1297 e : getEntities()) e.method_5773();
    }
}
