// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): RegistryKey: a value's id within a registry.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
}
