// Stand-in for Fabric Loader (not served): reads every fabric.mod.json on the classpath (the loader's mod metadata).
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mods {
    public static List<JsonObject> all() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    /** The strings listed under key (and, for "entrypoints", under that kind) in every mod. */
    static List<String> listed(String key, String kind) {
        List<String> values = new ArrayList<>();
        for (JsonObject mod : all()) {
            JsonElement list = mod.get(key);
            if (list != null && kind != null) list = list.getAsJsonObject().get(kind);
            if (list != null) for (JsonElement value : list.getAsJsonArray()) values.add(value.getAsString());
        }
        return values;
    }
}
