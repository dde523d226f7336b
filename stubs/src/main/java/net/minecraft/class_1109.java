// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): PositionedSoundInstance.
package net.minecraft;

public class class_1109 {
    public final class_3414 sound;
    public final class_2338 pos;

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, class_2338 pos) {
        this.sound = sound;
        this.pos = pos;
    }
}
