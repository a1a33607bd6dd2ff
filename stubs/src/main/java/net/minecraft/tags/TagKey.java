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
 * A tag's members are read, as in the game, from data/<ns>/tags/<registry dir>/<path>.json on the classpath. The
 * vanilla and Forge jars' own tag files are not here: VANILLA holds the members of their tags that the stand-in's
 * vanilla objects belong to, and a mod's file for the same tag adds to them.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
	private static final Map<String, String> VANILLA = Map.ofEntries(
			Map.entry("forge:blocks/glass", "glass"),
			Map.entry("blocks/logs", "oak_log spruce_log birch_log jungle_log acacia_log dark_oak_log cherry_log mangrove_log crimson_stem warped_stem"),
			Map.entry("blocks/leaves", "oak_leaves"),
			Map.entry("blocks/dirt", "dirt grass_block"),
			Map.entry("blocks/sand", "sand"),
			Map.entry("blocks/base_stone_overworld", "stone"),
			Map.entry("blocks/base_stone_nether", "netherrack"),
			Map.entry("blocks/soul_fire_base_blocks", "soul_sand soul_soil"),
			Map.entry("blocks/snow", "snow_block powder_snow"),
			Map.entry("blocks/wooden_doors", "oak_door"),
			Map.entry("blocks/wither_immune", "bedrock"),
			Map.entry("blocks/dragon_immune", "bedrock end_stone"),
			Map.entry("blocks/features_cannot_replace", "bedrock spawner"),
			Map.entry("worldgen/structure/eye_of_ender_located", "stronghold"),
			Map.entry("damage_type/bypasses_armor", "on_fire in_wall cramming drown fly_into_wall generic wither dragon_breath starve fall freeze stalagmite magic indirect_magic out_of_world generic_kill sonic_boom outside_border"),
			Map.entry("damage_type/bypasses_shield", "on_fire in_wall cramming drown fly_into_wall generic wither dragon_breath starve fall freeze stalagmite magic indirect_magic out_of_world generic_kill sonic_boom outside_border falling_anvil falling_stalactite"),
			Map.entry("damage_type/bypasses_invulnerability", "out_of_world generic_kill"),
			Map.entry("damage_type/bypasses_resistance", "out_of_world generic_kill"),
			Map.entry("damage_type/bypasses_effects", "starve"),
			Map.entry("damage_type/bypasses_enchantments", "sonic_boom"),
			Map.entry("damage_type/witch_resistant_to", "magic indirect_magic sonic_boom thorns"),
			Map.entry("damage_type/is_fire", "in_fire on_fire lava hot_floor unattributed_fireball fireball"),
			Map.entry("damage_type/is_projectile", "arrow trident mob_projectile unattributed_fireball fireball wither_skull thrown"),
			Map.entry("damage_type/is_explosion", "fireworks explosion player_explosion bad_respawn_point"),
			Map.entry("damage_type/is_fall", "fall stalagmite"));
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
		String key = (tag.m_135827_().equals("minecraft") ? "" : tag.m_135827_() + ":") + directory() + "/" + tag.m_135815_();
		if (VANILLA.containsKey(key))
			for (String id : VANILLA.get(key).split(" "))
				out.add(new ResourceLocation(id));
		String file = "data/" + tag.m_135827_() + "/tags/" + directory() + "/" + tag.m_135815_() + ".json";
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
