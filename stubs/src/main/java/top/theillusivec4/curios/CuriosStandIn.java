// Stand-in for Curios API 5.x, which is not available here: plain behaviour for the mod to run on.
package top.theillusivec4.curios;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Host side of the curios stand-in. An entity type's slots come, as in Curios, from the data files
 * data/<curios|modid>/curios/entities/*.json ({"entities": [...], "slots": [...]}) and
 * data/<curios|modid>/curios/slots/<id>.json ({"size": n}, 1 when absent); an item may go in a slot
 * when it is in the item tag curios:<slot> (or curios:curio) and its ICurioItem.canEquip agrees.
 * Each wearer's curios tick with it; onUnequip/onEquip run on the first server tick that sees a slot's item change.
 */
public final class CuriosStandIn {
	/**
	 * Curios keeps worn curios in saved entity data. Here they live only in this weak map, and
	 * nothing is written to the entity's save data, so worn curios do not survive a save and
	 * reload.
	 */
	private static final Map<LivingEntity, Inventory> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());
	private static Map<ResourceLocation, Map<String, Integer>> entitySlots;

	static {
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class, e -> {
			Inventory inventory = INVENTORIES.get(e.getEntity());
			if (inventory != null)
				inventory.tick();
		});
	}

	/** The entity's curios inventory, made on first use; null when its type has no slots. */
	public static ICuriosItemHandler inventory(LivingEntity entity) {
		synchronized (INVENTORIES) {
			Inventory inventory = INVENTORIES.get(entity);
			if (inventory == null) {
				Map<String, Integer> slots = slotsOf(entity);
				if (slots.isEmpty())
					return null;
				inventory = new Inventory(entity, slots);
				INVENTORIES.put(entity, inventory);
			}
			return inventory;
		}
	}

	/** Host: puts the stack in the first free index of the slot, as the curios screen would; false when it may not go there. */
	public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
		Inventory inventory = (Inventory) inventory(entity);
		ItemStack[] stacks = inventory == null ? null : inventory.stacks.get(slot);
		if (stacks == null || stack.m_41619_() || !(stack.m_204117_(ItemTags.create(new ResourceLocation("curios", slot)))
				|| stack.m_204117_(ItemTags.create(new ResourceLocation("curios", "curio")))))
			return false;
		for (int i = 0; i < stacks.length; i++) {
			if (stacks[i].m_41619_()) {
				if (stack.m_41720_() instanceof ICurioItem curio && !curio.canEquip(new SlotContext(entity), stack))
					return false;
				stacks[i] = stack;
				return true;
			}
		}
		return false;
	}

	/** Host, for piglin AI: a worn curio keeps piglins neutral. */
	public static boolean makesPiglinsNeutral(LivingEntity entity) {
		ICuriosItemHandler inventory = inventory(entity);
		return inventory != null && inventory.findCurios(s -> true).stream()
				.anyMatch(r -> r.stack().m_41720_() instanceof ICurioItem c && c.makesPiglinsNeutral(r.slotContext(), r.stack()));
	}

	/** Host, for endermen: a worn curio hides the wearer's gaze. */
	public static boolean isEnderMask(LivingEntity entity, EnderMan enderMan) {
		ICuriosItemHandler inventory = inventory(entity);
		return inventory != null && inventory.findCurios(s -> true).stream()
				.anyMatch(r -> r.stack().m_41720_() instanceof ICurioItem c && c.isEnderMask(r.slotContext(), enderMan, r.stack()));
	}

	private static Map<String, Integer> slotsOf(LivingEntity entity) {
		ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return type == null ? Map.of() : entitySlots().getOrDefault(type, Map.of());
	}

	private static synchronized Map<ResourceLocation, Map<String, Integer>> entitySlots() {
		if (entitySlots == null) {
			entitySlots = new HashMap<>();
			// Only the curios namespace and the loading mod's own are read, where Curios reads
			// curios/entities from every namespace. The files come from the classpath rather than
			// world data packs and are read once per run, so a data reload leaves the slots
			// unchanged.
			List<String> namespaces = ModLoader.getModId() == null ? List.of("curios") : List.of("curios", ModLoader.getModId());
			for (String ns : namespaces) {
				for (String file : jsonFiles("data/" + ns + "/curios/entities")) {
					JsonObject json = read(file);
					for (JsonElement e : json.getAsJsonArray("entities")) {
						Map<String, Integer> slots = entitySlots.computeIfAbsent(new ResourceLocation(e.getAsString()), k -> new LinkedHashMap<>());
						if (json.has("replace") && json.get("replace").getAsBoolean())
							slots.clear();
						for (JsonElement s : json.getAsJsonArray("slots"))
							slots.put(s.getAsString(), slotSize(s.getAsString(), namespaces));
					}
				}
			}
		}
		return entitySlots;
	}

	private static int slotSize(String slot, List<String> namespaces) {
		int size = 1;
		for (String ns : namespaces) {
			String file = "data/" + ns + "/curios/slots/" + slot + ".json";
			if (CuriosStandIn.class.getClassLoader().getResource(file) != null) {
				JsonObject json = read(file);
				if (json.has("size"))
					size = json.get("size").getAsInt();
			}
		}
		return size;
	}

	private static JsonObject read(String file) {
		try (InputStream in = CuriosStandIn.class.getClassLoader().getResourceAsStream(file)) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException("Couldn't read " + file, e);
		}
	}

	private static List<String> jsonFiles(String dir) {
		List<String> files = new ArrayList<>();
		try {
			Enumeration<URL> roots = CuriosStandIn.class.getClassLoader().getResources(dir);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if (url.getProtocol().equals("jar")) {
					try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
						jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(dir + "/") && n.endsWith(".json") && n.indexOf('/', dir.length() + 1) < 0)
								.forEach(files::add);
					}
				} else {
					try (Stream<Path> list = Files.list(Paths.get(url.toURI()))) {
						list.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted().forEach(n -> files.add(dir + "/" + n));
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Couldn't list " + dir, e);
		}
		return files;
	}

	private static final class Inventory implements ICuriosItemHandler {
		private final LivingEntity wearer;
		private final Map<String, ItemStack[]> stacks = new LinkedHashMap<>();
		private final Map<String, ItemStack[]> previous = new HashMap<>();

		Inventory(LivingEntity wearer, Map<String, Integer> slots) {
			this.wearer = wearer;
			slots.forEach((id, size) -> {
				ItemStack[] s = new ItemStack[size];
				Arrays.fill(s, ItemStack.f_41583_);
				stacks.put(id, s);
				previous.put(id, s.clone());
			});
		}

		@Override
		public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
			List<SlotResult> found = new ArrayList<>();
			stacks.forEach((id, s) -> {
				for (int i = 0; i < s.length; i++)
					if (!s[i].m_41619_() && filter.test(s[i]))
						found.add(new SlotResult(new SlotContext(wearer), s[i]));
			});
			return found;
		}

		@Override
		public Optional<SlotResult> findCurio(String identifier, int index) {
			ItemStack[] s = stacks.get(identifier);
			return s == null || index < 0 || index >= s.length || s[index].m_41619_() ? Optional.empty()
					: Optional.of(new SlotResult(new SlotContext(wearer), s[index]));
		}

		@Override
		public void setEquippedCurio(String identifier, int index, ItemStack stack) {
			ItemStack[] s = stacks.get(identifier);
			if (s != null && index >= 0 && index < s.length)
				s[index] = stack;
		}

		/** As Curios' tick: each worn curio ticks; then, on the server, a slot whose item changed unequips the old stack and equips the new. */
		void tick() {
			stacks.forEach((id, s) -> {
				ItemStack[] prev = previous.get(id);
				for (int i = 0; i < s.length; i++) {
					ItemStack stack = s[i];
					SlotContext context = new SlotContext(wearer);
					if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio)
						curio.curioTick(context, stack);
					if (wearer.m_9236_().m_5776_() || stack.m_41619_() == prev[i].m_41619_() && (stack.m_41619_() || stack.m_41720_() == prev[i].m_41720_()))
						continue;
					if (prev[i].m_41720_() instanceof ICurioItem old)
						old.onUnequip(context, stack, prev[i]);
					if (stack.m_41720_() instanceof ICurioItem curio)
						curio.onEquip(context, prev[i], stack);
					prev[i] = stack.m_41777_();
				}
			});
		}
	}
}
