// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): RenderLayer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the arguments of method_24049 and of the phase builder instead of setting up render
 * state. bufferSize and crumbling are dropped. The builder appends phases in call order, so
 * setting the same kind twice keeps both, where Minecraft's builder keeps one slot for each kind.
 */
public class class_1921 {
    public final String name;
    public final class_293 format;
    public final class_293.class_5596 mode;
    public final boolean translucent;
    public final class_4688 parameters;

    private class_1921(String name, class_293 format, class_293.class_5596 mode, boolean translucent, class_4688 parameters) {
        this.name = name;
        this.format = format;
        this.mode = mode;
        this.translucent = translucent;
        this.parameters = parameters;
    }

    public static class_1921 method_24049(String name, class_293 format, class_293.class_5596 mode, int bufferSize,
                                          boolean crumbling, boolean translucent, class_4688 parameters) {
        return new class_1921(name, format, mode, translucent, parameters);
    }

    public static final class class_4688 {
        public final List<class_4668> phases;
        public final boolean affectsOutline;

        private class_4688(List<class_4668> phases, boolean affectsOutline) {
            this.phases = phases;
            this.affectsOutline = affectsOutline;
        }

        public static class_4689 method_23598() { return new class_4689(); }

        public static final class class_4689 {
            private final List<class_4668> phases = new ArrayList<>();

            private class_4689 add(class_4668 phase) {
                phases.add(phase);
                return this;
            }

            public class_4689 method_34578(class_4668 program) { return add(program); }
            public class_4689 method_23615(class_4668.class_4685 transparency) { return add(transparency); }
            public class_4689 method_23603(class_4668.class_4671 cull) { return add(cull); }
            public class_4689 method_34577(class_4668.class_4683 texture) { return add(texture); }
            public class_4689 method_23616(class_4668 writeMask) { return add(writeMask); }
            public class_4689 method_23608(class_4668 lightmap) { return add(lightmap); }
            public class_4689 method_23611(class_4668 overlay) { return add(overlay); }
            public class_4688 method_23617(boolean affectsOutline) { return new class_4688(List.copyOf(phases), affectsOutline); }
        }
    }
}
