// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A loot table read from its JSON: pools with rolls (and bonus rolls by luck), weighted entries of type item, empty
 * or loot_table, the set_count function and the random_chance, random_chance_with_looting, killed_by_player and
 * survives_explosion conditions. Anything else fails to load, so an unsupported file is noticed.
 */
public class LootTable {
	public static final LootTable f_79105_ = new LootTable(new JsonArray());
	private final JsonArray pools;

	LootTable(JsonArray pools) {
		this.pools = pools;
		for (JsonElement pool : pools) {
			JsonObject p = pool.getAsJsonObject();
			// Pool-level functions are not applied here; the game runs them on every stack the
			// pool yields.
			checkConditions(p);
			for (JsonElement entry : p.getAsJsonArray("entries")) {
				JsonObject e = entry.getAsJsonObject();
				checkConditions(e);
				String type = type(e.get("type").getAsString());
				if (type.equals("item") && ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.get("name").getAsString())) == null)
					throw new IllegalStateException("Unknown item " + e.get("name"));
				if (!type.equals("item") && !type.equals("empty") && !type.equals("loot_table"))
					throw new IllegalStateException("Unsupported loot entry type " + type);
				if (e.has("functions"))
					for (JsonElement f : e.getAsJsonArray("functions")) {
						if (!type(f.getAsJsonObject().get("function").getAsString()).equals("set_count"))
							throw new IllegalStateException("Unsupported loot function " + f);
						checkConditions(f.getAsJsonObject());
					}
			}
		}
	}

	public static LootTable parse(JsonObject json) {
		return new LootTable(json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray());
	}

	private static String type(String id) {
		return id.startsWith("minecraft:") ? id.substring(10) : id;
	}

	private static void checkConditions(JsonObject o) {
		if (o.has("conditions"))
			for (JsonElement c : o.getAsJsonArray("conditions"))
				if (!List.of("random_chance", "random_chance_with_looting", "killed_by_player", "survives_explosion").contains(type(c.getAsJsonObject().get("condition").getAsString())))
					throw new IllegalStateException("Unsupported loot condition " + c);
	}

	private static boolean test(JsonObject o, LootParams params, RandomSource random) {
		if (o.has("conditions"))
			for (JsonElement c : o.getAsJsonArray("conditions")) {
				JsonObject cond = c.getAsJsonObject();
				boolean pass = switch (type(cond.get("condition").getAsString())) {
					// This ignores looting. In the game, random_chance_with_looting adds the
					// looting level times looting_multiplier to chance.
					case "random_chance", "random_chance_with_looting" -> random.m_188501_() < cond.get("chance").getAsFloat();
					case "killed_by_player" -> params.m_287249_(LootContextParams.f_81456_);
					default -> !params.m_287249_(LootContextParams.f_81464_) || random.m_188501_() <= 1.0F / params.m_287251_(LootContextParams.f_81464_);
				};
				if (!pass)
					return false;
			}
		return true;
	}

	private static int number(JsonElement n, RandomSource random) {
		if (n.isJsonPrimitive())
			return Mth.m_14143_(n.getAsFloat());
		JsonObject o = n.getAsJsonObject();
		String type = o.has("type") ? type(o.get("type").getAsString()) : "uniform";
		return switch (type) {
			case "constant" -> Mth.m_14143_(o.get("value").getAsFloat());
			case "binomial" -> {
				int k = 0;
				for (int i = 0; i < o.get("n").getAsInt(); i++)
					if (random.m_188501_() < o.get("p").getAsFloat())
						k++;
				yield k;
			}
			default -> Mth.m_216271_(random, Mth.m_14143_(o.get("min").getAsFloat()), Mth.m_14143_(o.get("max").getAsFloat()));
		};
	}

	/**
	 * Returns the stacks as rolled. The game also splits any stack above its max stack size and,
	 * under Forge, applies global loot modifiers.
	 */
	public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
		ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
		RandomSource random = params.m_287258_().m_213780_();
		for (JsonElement pool : pools) {
			JsonObject p = pool.getAsJsonObject();
			if (!test(p, params, random))
				continue;
			int rolls = number(p.get("rolls"), random) + (p.has("bonus_rolls") ? Mth.m_14143_(p.get("bonus_rolls").getAsFloat() * params.m_287264_()) : 0);
			for (int r = 0; r < rolls; r++) {
				List<JsonObject> entries = new ArrayList<>();
				int total = 0;
				for (JsonElement entry : p.getAsJsonArray("entries")) {
					JsonObject e = entry.getAsJsonObject();
					if (test(e, params, random)) {
						entries.add(e);
						total += weight(e, params);
					}
				}
				if (total <= 0)
					continue;
				int pick = random.m_188503_(total);
				for (JsonObject e : entries) {
					pick -= weight(e, params);
					if (pick < 0) {
						add(e, params, random, out);
						break;
					}
				}
			}
		}
		return out;
	}

	private static int weight(JsonObject e, LootParams params) {
		int weight = e.has("weight") ? e.get("weight").getAsInt() : 1;
		int quality = e.has("quality") ? e.get("quality").getAsInt() : 0;
		return Math.max(Mth.m_14143_(weight + quality * params.m_287264_()), 0);
	}

	private static void add(JsonObject e, LootParams params, RandomSource random, List<ItemStack> out) {
		switch (type(e.get("type").getAsString())) {
			case "item" -> {
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.get("name").getAsString()));
				ItemStack stack = new ItemStack(item);
				if (e.has("functions"))
					for (JsonElement f : e.getAsJsonArray("functions"))
						if (test(f.getAsJsonObject(), params, random))
							stack.m_41764_(number(f.getAsJsonObject().get("count"), random));
				if (!stack.m_41619_())
					out.add(stack);
			}
			case "loot_table" -> out.addAll(params.m_287258_().m_7654_().m_278653_().m_278676_(new ResourceLocation(e.get("name").getAsString())).m_287195_(params));
			default -> {
			}
		}
	}
}
