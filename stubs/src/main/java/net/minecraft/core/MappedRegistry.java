// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries come from the loader (vanilla constants or data/<ns>/<dir>/<path>.json) on first lookup; holders are kept. */
public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Function<ResourceLocation, T> loader;
	private final Map<ResourceKey<T>, Optional<Holder.Reference<T>>> holders = new ConcurrentHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
		this.key = key;
		this.loader = loader;
	}

	@Override
	public ResourceKey<? extends Registry<T>> m_123023_() {
		return key;
	}

	@Override
	public synchronized Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) {
		return holders.computeIfAbsent(k, x -> {
			T value = loader.apply(x.m_135782_());
			if (value == null)
				return Optional.empty();
			ids.put(value, x.m_135782_());
			return Optional.of(new Holder.Reference<>(x, value));
		});
	}

	/** Reads a JSON file from the classpath, or null when there is none. */
	public static JsonObject readJson(String path) {
		try (InputStream in = MappedRegistry.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't read " + path, e);
		}
	}
}
