// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): SoundEvent.
package net.minecraft;

public class class_3414 {
    private final class_2960 id;
    public final Float fixedRange;

    private class_3414(class_2960 id, Float fixedRange) {
        this.id = id;
        this.fixedRange = fixedRange;
    }

    public static class_3414 method_47908(class_2960 id) { return new class_3414(id, null); }
    public class_2960 method_14833() { return id; }

    /** Reads an id, then a flag and, when it is set, a fixed range. */
    public static class_3414 method_47961(class_2540 buf) {
        class_2960 id = buf.method_10810();
        return new class_3414(id, buf.readBoolean() ? buf.readFloat() : null);
    }
}
