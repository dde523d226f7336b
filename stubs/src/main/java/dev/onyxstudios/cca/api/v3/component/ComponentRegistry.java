// Stand-in for Cardinal Components API 5 (not served): the component types, whose ids the mods declare in fabric.mod.json.
package dev.onyxstudios.cca.api.v3.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public final class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new ConcurrentHashMap<>();
    private static Set<String> declared;

    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> type) {
        if (!declared().contains(id.toString())) throw new IllegalStateException(id + " is not declared in any fabric.mod.json custom.cardinal-components");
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
        try {
            for (URL url : Collections.list(ComponentRegistry.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject custom = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("custom");
                    if (custom != null && custom.has("cardinal-components"))
                        for (JsonElement id : custom.getAsJsonArray("cardinal-components")) declared.add(id.getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return declared;
    }
}
