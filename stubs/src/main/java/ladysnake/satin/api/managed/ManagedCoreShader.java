// Stand-in for Satin (not served): a core shader managed for a mod.
package ladysnake.satin.api.managed;

import net.minecraft.class_5944;

public interface ManagedCoreShader {
    class_5944 getProgram();
}
