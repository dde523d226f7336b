/*
 * Registers a class_3414 in class_7923.field_41172 under the identifier its own method_14833
 * returns.
 */
package Exy.exthylanes_extra_stuff.util.soundUtils;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class SoundUtils {
    static public void register(class_3414 id){
        class_2378.method_10230(class_7923.field_41172, id.method_14833(), id);
    }
}
