/*
 * Registers a class_1792 under an identifier built from the mod id and name. Separately, it adds
 * the item to an item group's entries whenever that group's entries are modified. The two calls
 * don't depend on each other.
 */
package Exy.exthylanes_extra_stuff.util.itemUtils;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ItemUtils {
    public static void register(String name, class_1792 item, String MODID){

        class_2378.method_10230(class_7923.field_41178, new class_2960(MODID, name), item);
    }

    public static void shoveIntoItemGroup(class_1792 item, class_5321<class_1761> itemgroups){
        ItemGroupEvents.modifyEntriesEvent(itemgroups).register(entries -> {
            entries.method_45421(item);
        });
    }
}
