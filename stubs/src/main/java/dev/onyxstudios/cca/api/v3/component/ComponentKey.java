// Stand-in for Cardinal Components API 5 (not served): a component type: each entity's component, made once by the registered factory.
package dev.onyxstudios.cca.api.v3.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public final class ComponentKey<C extends Component> {
    public final class_2960 id;
    private final List<Map.Entry<Class<?>, Function<Object, ? extends C>>> factories = new ArrayList<>();
    private final Map<Object, C> components = new WeakHashMap<>();

    ComponentKey(class_2960 id) { this.id = id; }

    /** Called by the entity factory registry. */
    public <E> void addFactory(Class<E> target, Function<E, ? extends C> factory) {
        factories.add(Map.entry(target, provider -> factory.apply(target.cast(provider))));
    }

    private Function<Object, ? extends C> factoryFor(Object provider) {
        for (var entry : factories) if (entry.getKey().isInstance(provider)) return entry.getValue();
        return null;
    }

    public synchronized C get(Object provider) {
        C component = components.get(provider);
        if (component == null) {
            Function<Object, ? extends C> factory = factoryFor(provider);
            if (factory == null) throw new NoSuchElementException(id + " is not attached to " + provider);
            // Made on first get; Cardinal Components creates an entity's components when the
            // entity is built.
            components.put(provider, component = factory.apply(provider));
        }
        return component;
    }

    /** Copies a server-side entity's component to the client-side entity with the same id, if there is one. */
    public void sync(Object provider) {
        class_310 client = class_310.method_1551();
        if (!(provider instanceof class_1297 entity) || !(entity.method_37908() instanceof class_3218) || client == null) return;
        class_1297 clientEntity = client.field_1687.method_8469(entity.method_5628());
        if (clientEntity == null || factoryFor(clientEntity) == null) return;
        // Copies through NBT within one process; Cardinal Components sends a sync packet to the
        // players tracking the entity.
        class_2487 tag = new class_2487();
        get(entity).writeToNbt(tag);
        get(clientEntity).readFromNbt(tag);
    }

    boolean isProvidedBy(Object provider) { return factoryFor(provider) != null; }
}
