// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;

/** The server's loot data: tables are read from data/<ns>/loot_tables/<path>.json on the classpath on first use. */
public class LootDataManager {
	private final Map<ResourceLocation, Optional<LootTable>> tables = new HashMap<>();

	public static LootTable read(ResourceLocation id) {
		JsonObject json = MappedRegistry.readJson("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json");
		return json == null ? null : LootTable.parse(json);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T m_278789_(LootDataType<T> type, ResourceLocation id) {
		return (T) tables.computeIfAbsent(id, k -> Optional.ofNullable(read(k))).orElse(null);
	}

	public LootTable m_278676_(ResourceLocation id) {
		LootTable table = m_278789_(LootDataType.f_278413_, id);
		return table == null ? LootTable.f_79105_ : table;
	}
}
