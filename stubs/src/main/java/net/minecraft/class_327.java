// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): TextRenderer, a monospaced font six pixels wide.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) { return text.length() * 6; }
}
