/*
 * Builds render layers for untextured coloured geometry and for textured geometry, each opaque or
 * transparent and culled or unculled. The four colour layers are made once at class load and
 * returned by the accessors; textured ones are made by createTexturedLayer on every call. All use
 * draw mode class_5596.field_27382 and buffer size 256 and pass false as the first boolean of
 * method_24049.
 */
package Exy.exthylanes_extra_stuff.client.renderstuff;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4668;

public class RenderLayers {

    /**
     * Each accessor returns the same cached instance on every call.
     */
    public static class_1921 ColorOpaqueNoCull() { return COLOR_OPAQUE_NOCULL; }
    public static class_1921 ColorTransparentNoCull() { return COLOR_TRANSPARENT_NOCULL; }
    public static class_1921 ColorOpaqueCull() { return COLOR_OPAQUE_CULL; }
    public static class_1921 ColorTransparentCull() { return COLOR_TRANSPARENT_CULL; }

    /**
     * Opaque layers use field_21364 and field_21349; transparent ones switch to field_21370 and
     * field_21350, add method_23608 and method_23611 settings, and pass true as the second
     * boolean.
     */
    private static final class_1921 COLOR_OPAQUE_NOCULL = class_1921.method_24049(
            "solid_color_opaque",
            class_290.field_1576,
            class_293.class_5596.field_27382,
            256,
            false, false,
            class_1921.class_4688.method_23598()
                    .method_34578(class_4668.field_29442)
                    .method_23615(class_4668.field_21364)
                    .method_23603(class_4668.field_21345)
                    .method_23616(class_4668.field_21349)
                    .method_23617(false)
    );

    private static final class_1921 COLOR_TRANSPARENT_NOCULL = class_1921.method_24049(
            "solid_color_transparent",
            class_290.field_1576,
            class_293.class_5596.field_27382,
            256,
            false, true,
            class_1921.class_4688.method_23598()
                    .method_34578(class_4668.field_29442)
                    .method_23615(class_4668.field_21370)
                    .method_23603(class_4668.field_21345)
                    .method_23616(class_4668.field_21350)
                    .method_23608(class_4668.field_21383)
                    .method_23611(class_4668.field_21385)
                    .method_23617(false)
    );

    /**
     * Differs from the unculled opaque layer only in the method_23603 argument, field_21344 rather
     * than field_21345; the same split separates the two transparent layers.
     */
    private static final class_1921 COLOR_OPAQUE_CULL = class_1921.method_24049(
            "solid_color_opaque",
            class_290.field_1576,
            class_293.class_5596.field_27382,
            256,
            false, false,
            class_1921.class_4688.method_23598()
                    .method_34578(class_4668.field_29442)
                    .method_23615(class_4668.field_21364)
                    .method_23603(class_4668.field_21344)
                    .method_23616(class_4668.field_21349)
                    .method_23617(false)
    );

    private static final class_1921 COLOR_TRANSPARENT_CULL = class_1921.method_24049(
            "solid_color_transparent",
            class_290.field_1576,
            class_293.class_5596.field_27382,
            256,
            false, true,
            class_1921.class_4688.method_23598()
                    .method_34578(class_4668.field_29442)
                    .method_23615(class_4668.field_21370)
                    .method_23603(class_4668.field_21344)
                    .method_23616(class_4668.field_21350)
                    .method_23608(class_4668.field_21383)
                    .method_23611(class_4668.field_21385)
                    .method_23617(false)
    );

    /**
     * Unlike the colour layers these are not cached: each call builds a new layer, and its name
     * depends only on the variant, not on the texture. Transparent variants pass true for both the
     * second boolean and the method_23617 argument.
     */
    public static class_1921 TexturedOpaqueNoCull(class_2960 texture){return createTexturedLayer("textured_opaque_nocull",texture,false,false,class_4668.field_21364,class_4668.field_21345);}
    public static class_1921 TexturedOpaqueCull(class_2960 texture){return createTexturedLayer("textured_opaque_cull",texture,false,false,class_4668.field_21364,class_4668.field_21344);}
    public static class_1921 TexturedTransparentNoCull(class_2960 texture){return createTexturedLayer("textured_transparent_nocull",texture,true,true,class_4668.field_21370,class_4668.field_21345);}
    public static class_1921 TexturedTransparentCull(class_2960 texture){return createTexturedLayer("textured_transparent_cull",texture,true,true,class_4668.field_21370,class_4668.field_21344);}

    /**
     * Uses vertex format field_20887 and shader field_29439 instead of the colour layers'
     * field_1576 and field_29442, binds the texture through class_4683 with both flags false, and
     * always applies field_21350, field_21383 and field_21385, even for opaque variants.
     */
    private static class_1921 createTexturedLayer(String name, class_2960 texture, boolean affectTransparency, boolean affectsOutline,class_4668.class_4685 transparency, class_4668.class_4671 cull){
        return class_1921.method_24049(
                name,
                class_290.field_20887,
                class_293.class_5596.field_27382,
                256,
                false, affectTransparency,
                class_1921.class_4688.method_23598()
                        .method_34578(class_4668.field_29439)
                        .method_23615(transparency)
                        .method_23603(cull)
                        .method_34577(new class_4668.class_4683(texture, false, false))
                        .method_23616(class_4668.field_21350)
                        .method_23608(class_4668.field_21383)
                        .method_23611(class_4668.field_21385)
                        .method_23617(affectsOutline));
    }



}
