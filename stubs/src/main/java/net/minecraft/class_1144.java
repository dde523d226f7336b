// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): SoundManager: records the sounds playing instead of sounding them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1109> playing = new ArrayList<>();

    public void method_4881() { playing.clear(); }
    public void method_4873(class_1109 sound) { playing.add(sound); }
}
