// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A tag's members are read, as in the game, from data/<ns>/tags/<registry dir>/<path>.json on the classpath: the
 * mod's files and, for vanilla and Forge tags, the stand-in's own (stubs/src/main/resources).
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
	/**
	 * Members are cached for the life of the JVM; the game rebinds tags on every data reload.
	 */
	private static final Map<TagKey<?>, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

	public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	private String directory() {
		String path = f_203867_.m_135782_().m_135815_();
		return switch (path) {
			case "item", "block", "entity_type", "fluid", "game_event" -> path + "s";
			default -> path;
		};
	}

	public boolean contains(ResourceLocation id) {
		return id != null && CACHE.computeIfAbsent(this, t -> members(f_203868_, new HashSet<>())).contains(id);
	}

	private Set<ResourceLocation> members(ResourceLocation tag, Set<ResourceLocation> seen) {
		Set<ResourceLocation> out = new HashSet<>();
		if (!seen.add(tag))
			return out;
		String file = "data/" + tag.m_135827_() + "/tags/" + directory() + "/" + tag.m_135815_() + ".json";
		// Only the first matching file on the classpath is read; the game merges every pack's file
		// of that name.
		try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null)
				return out;
			for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
				String value = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
				if (value.startsWith("#"))
					out.addAll(members(new ResourceLocation(value.substring(1)), seen));
				else
					out.add(new ResourceLocation(value));
			}
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't read tag " + file, e);
		}
		return out;
	}
}
