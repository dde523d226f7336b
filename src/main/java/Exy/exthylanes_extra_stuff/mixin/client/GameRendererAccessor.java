/*
 * Exposes two private floats of the mixed-in renderer for reading only; the trailing comments name
 * them the current and previous FOV multipliers.
 */
package Exy.exthylanes_extra_stuff.mixin.client;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Accessor("field_4019") // fovMultiplier
    float fovMultiplier();

    @Accessor("field_3999") // lastFovMultiplier
    float lastFovMultiplier();
}
