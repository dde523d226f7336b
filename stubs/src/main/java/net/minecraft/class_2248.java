// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): Block.
package net.minecraft;

public class class_2248 {
}
