// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): VertexFormat.
package net.minecraft;

public class class_293 {
    public final String name;

    class_293(String name) { this.name = name; }

    public enum class_5596 { field_27382, field_27381, field_29344 }
}
