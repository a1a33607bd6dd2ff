/*
 * Checks the registries once the game is running. For nine init classes, the ids of their public
 * RegistryObject fields must equal the life_beyond ids in the matching Forge registry, and eight
 * of those registries must hold a fixed number of them. Mob effects are checked apart: six
 * life_beyond effects, of which exactly blood_sick and end_veil, in that order, are harmful. A
 * second test traces the delays of LifeBeyondMod.queueServerWork tick by tick, including work
 * queued from inside queued work. The static block runs Game.overworld when the class loads.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import net.mcreator.test.init.LifeBeyondCustomFeatures;
import net.mcreator.test.init.LifeBeyondModBlocks;
import net.mcreator.test.init.LifeBeyondModEnchantments;
import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMenus;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

class StartTest {
	static {
		Game.overworld();
	}

	/**
	 * Reads each public field statically with get(null) and keeps the ids of RegistryObject values
	 * as strings in a TreeSet, sorted like registered's output so the two sets compare directly.
	 */
	private static Set<String> declared(Class<?> init) throws IllegalAccessException {
		Set<String> ids = new TreeSet<>();
		for (Field f : init.getFields())
			if (f.get(null) instanceof RegistryObject<?> o)
				ids.add(o.getId().toString());
		return ids;
	}

	/**
	 * Keeps only keys whose m_135827_ is life_beyond, as sorted strings.
	 */
	private static Set<String> registered(IForgeRegistry<?> registry) {
		Set<String> ids = new TreeSet<>();
		for (ResourceLocation id : registry.getKeys())
			if (id.m_135827_().equals("life_beyond"))
				ids.add(id.toString());
		return ids;
	}

	@Test
	void eachRegistryHoldsExactlyTheIdsItsInitClassDeclares() throws IllegalAccessException {
		Map<Class<?>, IForgeRegistry<?>> inits = Map.of(LifeBeyondModSounds.class, ForgeRegistries.SOUND_EVENTS, LifeBeyondModParticleTypes.class,
				ForgeRegistries.PARTICLE_TYPES, LifeBeyondModEnchantments.class, ForgeRegistries.ENCHANTMENTS, LifeBeyondModMobEffects.class,
				ForgeRegistries.MOB_EFFECTS, LifeBeyondModBlocks.class, ForgeRegistries.BLOCKS, LifeBeyondModItems.class, ForgeRegistries.ITEMS,
				LifeBeyondModMenus.class, ForgeRegistries.MENU_TYPES, LifeBeyondModEntities.class, ForgeRegistries.ENTITY_TYPES,
				LifeBeyondCustomFeatures.class, ForgeRegistries.FEATURES);
		for (Map.Entry<Class<?>, IForgeRegistry<?>> e : inits.entrySet())
			assertEquals(declared(e.getKey()), registered(e.getValue()), e.getKey().getSimpleName());
		// MOB_EFFECTS is left out of this map and checked by its own size below.
		Map<IForgeRegistry<?>, Integer> counts = Map.of(ForgeRegistries.SOUND_EVENTS, 101, ForgeRegistries.PARTICLE_TYPES, 33, ForgeRegistries.ENCHANTMENTS, 8,
				ForgeRegistries.BLOCKS, 10, ForgeRegistries.ITEMS, 122, ForgeRegistries.MENU_TYPES, 2, ForgeRegistries.ENTITY_TYPES, 3, ForgeRegistries.FEATURES, 1);
		counts.forEach((registry, count) -> assertEquals(count, registered(registry).size(), registry.getRegistryName().toString()));
		List<String> harmful = new ArrayList<>();
		// The harmful list follows the registry's value iteration order, which the expected
		// two-item list assumes.
		for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues())
			if (effect.m_19483_() == MobEffectCategory.HARMFUL && ForgeRegistries.MOB_EFFECTS.getKey(effect).m_135827_().equals("life_beyond"))
				harmful.add(ForgeRegistries.MOB_EFFECTS.getKey(effect).toString());
		assertEquals(List.of("life_beyond:blood_sick", "life_beyond:end_veil"), harmful);
		assertEquals(6, registered(ForgeRegistries.MOB_EFFECTS).size());
	}

	/**
	 * From start value s of m_129921_: delays 0 and 1 both run at s + 1; the delay-2 work runs at
	 * s + 2 and queues delay 0, which runs at s + 3; delay 20 runs at s + 20. So a delay d runs
	 * max(d, 1) ticks after queuing, and work queued from inside a run waits for the next tick.
	 */
	@Test
	void queuedServerWorkRunsTheGivenNumberOfTicksLaterAndMayQueueMore() {
		List<String> ran = new ArrayList<>();
		LifeBeyondMod.queueServerWork(0, () -> ran.add("0@" + Game.SERVER.m_129921_()));
		LifeBeyondMod.queueServerWork(1, () -> ran.add("1@" + Game.SERVER.m_129921_()));
		LifeBeyondMod.queueServerWork(20, () -> ran.add("20@" + Game.SERVER.m_129921_()));
		LifeBeyondMod.queueServerWork(2, () -> LifeBeyondMod.queueServerWork(0, () -> ran.add("nested@" + Game.SERVER.m_129921_())));
		int start = Game.SERVER.m_129921_();
		Game.ticks(1);
		assertEquals(List.of("0@" + (start + 1), "1@" + (start + 1)), ran);
		Game.ticks(19);
		assertEquals(List.of("0@" + (start + 1), "1@" + (start + 1), "nested@" + (start + 3), "20@" + (start + 20)), ran);
	}
}
