// Stand-in for Cardinal Components API 5 (not served): attaches component factories to entity classes.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;

import java.util.function.Function;

import net.minecraft.class_1297;

public class EntityComponentFactoryRegistry {
    /** Every instance of target, subclasses included, gets a component made by factory. */
    public <C extends Component, E extends class_1297> void registerFor(Class<E> target, ComponentKey<? super C> key, Function<E, C> factory) {
        key.addFactory(target, factory);
    }
}
