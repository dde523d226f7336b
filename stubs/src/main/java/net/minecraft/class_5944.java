// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ShaderProgram.
package net.minecraft;

public class class_5944 {
    public final String name;

    public class_5944(String name) { this.name = name; }
}
