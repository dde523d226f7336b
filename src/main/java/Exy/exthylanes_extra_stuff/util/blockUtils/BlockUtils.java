/*
 * Registers the given block in the class_7923.field_41175 registry under an identifier with MODID
 * as namespace and name as path.
 */
package Exy.exthylanes_extra_stuff.util.blockUtils;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlockUtils {
    public BlockUtils(){

    }

    public static void register(String name, class_2248 block, String MODID){
        class_2378.method_10230(class_7923.field_41175, new class_2960(MODID, name), block);
    }
}
