/*
 * Hands out the client's method_22940 buffer storage and picks one of the four RenderLayers colour
 * layers from a buffer source: transparent when alpha is not exactly 1, culled when cull is true.
 */
package Exy.exthylanes_extra_stuff.client.renderstuff;

import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4599;

public class RenderStuffAccess {
    public static class_4599 getBufferBuilderStorage(){
        return class_310.method_1551().method_22940();
    }

    public static class_4588 pickBuffer(class_4597 c, float[] colorRGBA, boolean cull){
        // A three-element RGB array counts as opaque; {1, 0, 0, 0.5f} picks a transparent layer,
        // and so does alpha 0.999f, since the test is exact.
        boolean isTransparent = colorRGBA.length>3 &&colorRGBA[3]!=1f;
        if(cull) {
            return c.getBuffer(isTransparent ? RenderLayers.ColorTransparentCull() : RenderLayers.ColorOpaqueCull());
        }
        else  {
            return c.getBuffer(isTransparent ? RenderLayers.ColorTransparentNoCull() : RenderLayers.ColorOpaqueNoCull());
        }
    }

    public static class_4588 pickBuffer(class_4597 c, float alpha, boolean cull){
        boolean isTransparent = alpha!=1f;
        if(cull) {
            return c.getBuffer(isTransparent ? RenderLayers.ColorTransparentCull() : RenderLayers.ColorOpaqueCull());
        }else  {
            return c.getBuffer(isTransparent ? RenderLayers.ColorTransparentNoCull() : RenderLayers.ColorOpaqueNoCull());
        }
    }


}
