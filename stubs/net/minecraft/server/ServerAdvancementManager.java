// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/** The server's advancements, read from data/&lt;namespace&gt;/advancement/&lt;path&gt;.json on the classpath. */
public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

    public @Nullable AdvancementHolder get(Identifier id) {
        // Loads one advancement from the classpath on first request and keeps only its criterion
        // names; Minecraft loads every advancement from data packs on reload.
        return advancements.computeIfAbsent(id, ServerAdvancementManager::load);
    }

    private static @Nullable AdvancementHolder load(Identifier id) {
        String file = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        try (InputStream stream = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(file)) {
            if (stream == null) {
                return null;
            }
            var criteria = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("criteria");
            return new AdvancementHolder(id, Set.copyOf(criteria.keySet()));
        } catch (IOException exception) {
            throw new IllegalStateException("Could not read advancement " + file, exception);
        }
    }
}
