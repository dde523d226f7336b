// Stand-in for Cardinal Components API 5 (not served): the component types, whose ids the mods declare in fabric.mod.json.
package dev.onyxstudios.cca.api.v3.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.standin.Mods;
import net.minecraft.class_2960;

public final class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new ConcurrentHashMap<>();
    private static Set<String> declared;

    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> type) {
        if (!declared().contains(id.toString())) throw new IllegalStateException(id + " is not declared in any fabric.mod.json custom.cardinal-components");
        // The type argument is ignored here: an id asked for again with another class gets the
        // same key, where Cardinal Components rejects a second, different class.
        return (ComponentKey<C>) KEYS.computeIfAbsent(id, ComponentKey::new);
    }

    /** Runs serverTick on each ticking component the entity has; the server calls this every tick. */
    public static void tickServerComponents(Object entity) {
        for (ComponentKey<?> key : KEYS.values())
            if (key.isProvidedBy(entity) && key.get(entity) instanceof ServerTickingComponent ticking) ticking.serverTick();
    }

    private static Set<String> declared() {
        if (declared != null) return declared;
        declared = new HashSet<>();
        for (JsonObject mod : Mods.all()) {
            JsonObject custom = mod.getAsJsonObject("custom");
            if (custom != null && custom.has("cardinal-components"))
                for (JsonElement id : custom.getAsJsonArray("cardinal-components")) declared.add(id.getAsString());
        }
        return declared;
    }
}
