/*
 * Getter and setter for the last class_1309 target that updateConeTarget stores.
 */
package Exy.exthylanes_extra_stuff.util.targetUtils;

import net.minecraft.class_1309;

public interface ITargetUtils {
    class_1309 exthylanesExtraStuff$getLastTarget();
    void exthylanesExtraStuff$setLastTarget(class_1309 target);
}
