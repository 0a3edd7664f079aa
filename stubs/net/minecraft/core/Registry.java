// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/** A registry is an ordered map id -> value with reverse lookup and tags. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final @Nullable Identifier defaultId;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new HashMap<>();
    private final Map<T, Holder.Reference<T>> holders = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // This stub has no freezing, so values can be registered at any time, unlike Minecraft,
        // which rejects new registrations once a registry is frozen.
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.identifier());
        }
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
        register(registry, key, value);
        return registry.wrapAsHolder(value);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public @Nullable Identifier getKey(T value) {
        Identifier id = byValue.get(value);
        return id != null ? id : defaultId;
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        Identifier id = byValue.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.create(key, id));
    }

    /** Unknown ids give the default value (air) in defaulted registries, else null. */
    public @Nullable T getValue(@Nullable Identifier id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public @Nullable T getValue(ResourceKey<T> resourceKey) {
        return getValue(resourceKey.identifier());
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return List.copyOf(byId.values()).iterator();
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        // Any value gets a cached Reference here, even one never registered, unlike Minecraft,
        // which gives a direct holder for a value the registry does not hold.
        return holders.computeIfAbsent(value, v -> new Holder.Reference<>(this, v));
    }

    /** Sets a tag's contents (the host or a test can bind tags that have no data file). */
    public void bindTag(TagKey<T> tag, Collection<? extends T> values) {
        tags.put(tag, new LinkedHashSet<>(values));
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return resolveTag(tag).contains(value);
    }

    /** Tags come from bindTag or from data/<ns>/tags/<registry>/<path>.json on the classpath. */
    private Set<T> resolveTag(TagKey<T> tag) {
        Set<T> bound = tags.get(tag);
        if (bound != null) {
            return bound;
        }
        Set<T> values = new LinkedHashSet<>();
        tags.put(tag, values); // guards against cycles while loading
        String file = "data/" + tag.location().getNamespace() + "/tags/" + key.identifier().getPath() + "/" + tag.location().getPath() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement element : root.getAsJsonArray("values")) {
                    String entry = element.isJsonObject() ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
                    if (entry.startsWith("#")) {
                        values.addAll(resolveTag(TagKey.create(key, Identifier.parse(entry.substring(1)))));
                    } else {
                        T value = byId.get(Identifier.parse(entry));
                        // This stub silently skips entries with unknown ids, unlike Minecraft,
                        // where a missing required entry makes the tag fail to load.
                        if (value != null) {
                            values.add(value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad tag file " + file, e);
        }
        return values;
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}
