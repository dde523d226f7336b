// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ItemGroup.
package net.minecraft;

public class class_1761 {
}
