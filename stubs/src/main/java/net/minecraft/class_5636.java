// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): CameraSubmersionType.
package net.minecraft;

public enum class_5636 { field_27885, field_27886, field_27888 }
