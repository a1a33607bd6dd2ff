// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry of the game's data-driven objects; MappedRegistry resolves entries on first lookup. */
public interface Registry<T> {
	ResourceKey<? extends Registry<T>> m_123023_();

	Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

	default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
		return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key));
	}

	default T m_6246_(ResourceKey<T> key) {
		return m_203636_(key).map(Holder.Reference::m_203334_).orElse(null);
	}

	default T m_7745_(ResourceLocation id) {
		return m_6246_(ResourceKey.m_135785_(m_123023_(), id));
	}

	default boolean m_7804_(ResourceLocation id) {
		return m_7745_(id) != null;
	}

	ResourceLocation m_7981_(T value);
}
