// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): SoundCategory.
package net.minecraft;

public enum class_3419 { field_15248 }
