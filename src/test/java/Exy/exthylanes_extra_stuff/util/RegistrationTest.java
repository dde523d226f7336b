/*
 * Checks that the registration helpers file blocks, items, sounds and entity types under a
 * namespaced id. It also checks that an item pushed into an item group shows up each time the
 * group's entries are built, and that the createEntityType overloads carry size, spawn group,
 * update rate and tracking range into the type. MOB and the running client come from Game.
 */
package Exy.exthylanes_extra_stuff.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import Exy.exthylanes_extra_stuff.Game;
import Exy.exthylanes_extra_stuff.util.blockUtils.BlockUtils;
import Exy.exthylanes_extra_stuff.util.entityUtils.EntityUtils;
import Exy.exthylanes_extra_stuff.util.itemUtils.ItemUtils;
import Exy.exthylanes_extra_stuff.util.soundUtils.SoundUtils;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RegistrationTest extends Game {
    private static final class_2960 TAB = new class_2960("test", "tab");

    @Test
    void eachValueIsRegisteredUnderModidAndName() {
        class_2248 block = new class_2248();
        BlockUtils.register("stone", block, "mymod");
        // The lookup under mymod:stone must return the very object registered.
        assertSame(block, class_7923.field_41175.method_10223(new class_2960("mymod", "stone")));
        class_1792 item = new class_1792();
        ItemUtils.register("gem", item, "mymod");
        assertSame(item, class_7923.field_41178.method_10223(new class_2960("mymod", "gem")));
        class_3414 sound = class_3414.method_47908(new class_2960("other", "boom"));
        // Sounds take no modid: the sound is filed under its own id, other:boom.
        SoundUtils.register(sound);
        assertSame(sound, class_7923.field_41172.method_10223(new class_2960("other", "boom")));
        // register returns the type it was given.
        assertSame(MOB, EntityUtils.register("mob", MOB, "mymod"));
        assertSame(MOB, class_7923.field_41177.method_10223(new class_2960("mymod", "mob")));
    }

    @Test
    void anItemShovedIntoAGroupIsAddedEachTimeItsEntriesAreBuilt() {
        class_1792 item = new class_1792();
        class_5321<class_1761> group = new class_5321<>(new class_2960("minecraft", "item_group"), TAB);
        ItemUtils.shoveIntoItemGroup(item, group);
        // Two builds, each with fresh entries, must each hold the item exactly once, so the
        // listener stays registered and adds once per build.
        for (int build = 0; build < 2; build++) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            // Fires the group's event the way a build does.
            ItemGroupEvents.modifyEntriesEvent(group).invoker().modifyEntries(entries);
            assertEquals(List.of(item), entries.items);
        }
    }

    @Test
    void entityTypesGetTheirDimensionsUpdateRateAndTrackRange() {
        class_1299<Mob> plain = EntityUtils.createEntityType(Mob::new, class_1311.field_6294, 1.5f, 2.5f);
        assertEquals(1.5f, plain.method_18386().field_18067);
        assertEquals(2.5f, plain.method_18386().field_18068);
        assertSame(class_1311.field_6294, plain.method_5891());
        // The type's factory, Mob::new, makes the instance in the server world.
        assertInstanceOf(Mob.class, plain.method_5883(client.server.world));
        // The int after the sizes comes back as 7 from method_18388, the same getter that gives 9
        // below.
        assertEquals(7, EntityUtils.createEntityType(Mob::new, class_1311.field_6302, 1, 1, 7).method_18388());
        // With true the range counts in blocks and rounds up to 16-block chunks, (40 + 15) / 16 =
        // 3, as FabricEntityTypeBuilder.trackRangeBlocks computes; with false, 64 stays 64 chunks.
        assertEquals(3, EntityUtils.createEntityType(Mob::new, class_1311.field_6302, 1, 1, 40, true).method_18387());
        assertEquals(64, EntityUtils.createEntityType(Mob::new, class_1311.field_6302, 1, 1, 64, false).method_18387());
        class_1299<Mob> blocks = EntityUtils.createEntityType(Mob::new, class_1311.field_6302, 1, 1, 32, true, 9);
        // 32 blocks: (32 + 15) / 16 = 2.
        assertEquals(2, blocks.method_18387());
        assertEquals(9, blocks.method_18388());
        class_1299<Mob> chunks = EntityUtils.createEntityType(Mob::new, class_1311.field_6302, 1, 1, 3, false, 9);
        assertEquals(3, chunks.method_18387());
        assertEquals(9, chunks.method_18388());
    }
}
