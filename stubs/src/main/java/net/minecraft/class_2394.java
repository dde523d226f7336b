// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): ParticleEffect.
package net.minecraft;

public interface class_2394 {
}
