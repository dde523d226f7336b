// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): RenderPhase.
package net.minecraft;

public class class_4668 {
    public static final class_4685 field_21364 = new class_4685("no_transparency");
    public static final class_4685 field_21370 = new class_4685("translucent_transparency");
    public static final class_4671 field_21344 = new class_4671("cull");
    public static final class_4671 field_21345 = new class_4671("no_cull");
    public static final class_4668 field_21349 = new class_4668("all_mask");
    public static final class_4668 field_21350 = new class_4668("color_mask");
    public static final class_4668 field_21383 = new class_4668("lightmap");
    public static final class_4668 field_21385 = new class_4668("overlay");
    public static final class_4668 field_29442 = new class_4668("color_program");
    public static final class_4668 field_29439 = new class_4668("textured_program");
    public final String name;

    /**
     * Keeps only a name; Minecraft's render phases also carry setup and cleanup actions for GL
     * state.
     */
    protected class_4668(String name) { this.name = name; }

    public static class class_4685 extends class_4668 {
        class_4685(String name) { super(name); }
    }

    public static class class_4671 extends class_4668 {
        class_4671(String name) { super(name); }
    }

    public static class class_4683 extends class_4668 {
        public final class_2960 texture;

        /**
         * Blur and mipmap are ignored here, while Minecraft applies them as texture filtering.
         */
        public class_4683(class_2960 texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }
    }
}
