// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** One registry: vanilla entries come from the holder class's constants on first lookup. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final ResourceLocation name;
	private final String vanillaHolder;
	private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
	private boolean bootstrapped;

	public ForgeRegistry(String name, String vanillaHolder) {
		this.name = new ResourceLocation(name);
		this.vanillaHolder = vanillaHolder;
	}

	/**
	 * Unlike Forge, there is no frozen check here, so an entry is accepted at any time.
	 */
	public synchronized void register(ResourceLocation id, V value) {
		if (byId.containsKey(id))
			throw new IllegalStateException(id + " is taken twice in " + name);
		if (byValue.containsKey(value))
			throw new IllegalStateException(value + " already stands in " + name + " under " + byValue.get(value));
		byId.put(id, value);
		byValue.put(value, id);
	}

	private void bootstrap() {
		if (bootstrapped || vanillaHolder == null)
			return;
		bootstrapped = true;
		try {
			Class.forName(vanillaHolder, true, ForgeRegistry.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public ResourceLocation getRegistryName() {
		return name;
	}

	@Override
	public V getValue(ResourceLocation key) {
		bootstrap();
		return byId.get(key);
	}

	@Override
	public ResourceLocation getKey(V value) {
		bootstrap();
		return byValue.get(value);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		bootstrap();
		return byId.containsKey(key);
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		bootstrap();
		return Collections.unmodifiableSet(byId.keySet());
	}

	@Override
	public Collection<V> getValues() {
		bootstrap();
		return Collections.unmodifiableCollection(byId.values());
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}
}
