/*
 * Client tests for the mod's particles, renderers, key mappings, screens, tooltips and menus, run
 * against one client and server reached through Game. Before all tests the main player is moved
 * onto a floor at X, Z; after all tests it goes back to where it stood. Each test spawns what it
 * needs around that spot and removes the entities, extra players, blocks and slot contents it
 * added, so later tests start clean. Particle checks go through spawn and live, which read the
 * client's particle list, and Frames records the animation frames a particle asks for.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.test.client.CustomTitleScreen;
import net.mcreator.test.client.gui.ExtractTableGUIScreen;
import net.mcreator.test.client.gui.UltimateChoiceScreen;
import net.mcreator.test.client.particle.FlowerMarkParticleBase;
import net.mcreator.test.client.particle.FrostAmuletParticle;
import net.mcreator.test.client.particle.MarkParticle;
import net.mcreator.test.client.particle.ShockParticle;
import net.mcreator.test.client.particle.ThunderingParticle;
import net.mcreator.test.client.renderer.SonicArrowRenderer;
import net.mcreator.test.client.gui.WorldConstellationsScreen;
import net.mcreator.test.world.inventory.WorldConstellationsMenu;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.network.NetworkHooks;
import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.init.LifeBeyondModBlocks;
import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModKeyMappings;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.network.EyeLocatingMessage;
import net.mcreator.test.network.ExtractTableGUIButtonMessage;
import net.mcreator.test.network.OpenUltimateChoiceMessage;
import net.mcreator.test.network.SonicMessage;
import net.mcreator.test.network.UltimateChoiceMessage;
import net.mcreator.test.network.UltimateMessage;
import net.mcreator.test.nightfall_bracelet.BraceletClientScreen;
import net.mcreator.test.nightfall_bracelet.BraceletTeleportMessage;
import net.mcreator.test.nightfall_bracelet.BrotherListMessage;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

class ClientTest {
	/**
	 * The shared test spot; the .5 centres it on block 6150, 150, whose floor lies at y 63, so
	 * players stand at y 64.
	 */
	private static final double X = 6150.5, Z = 150.5;
	/**
	 * The main player's position before this class runs; goBack restores it.
	 */
	private static double px, py, pz;

	@BeforeAll
	static void standInTheRegion() {
		ServerPlayer p = Game.player();
		px = p.m_20185_();
		py = p.m_20186_();
		pz = p.m_20189_();
		// The floor is laid before the teleport, so the player arrives on solid blocks.
		Game.floor(new BlockPos((int) X, 63, (int) Z), 8);
		p.m_6021_(X, 64, Z);
		// One client tick lets the client see the move before the first test runs.
		Game.CLIENT.tick();
	}

	@AfterAll
	static void goBack() {
		// Closes any screen a test left open before moving the player back.
		Game.CLIENT.m_91152_(null);
		Game.player().m_6021_(px, py, pz);
		Game.CLIENT.tick();
	}

	private static Particle spawn(SimpleParticleType type, double x, double y, double z, double vx, double vy, double vz) {
		// Snapshot taken before spawning; the result is the first particle not in it, or null when
		// nothing new appeared, as with a removal request.
		List<Particle> before = Game.CLIENT.f_91061_.particles();
		Game.CLIENT.f_91073_.m_7106_(type, x, y, z, vx, vy, vz);
		return Game.CLIENT.f_91061_.particles().stream().filter(p -> !before.contains(p)).findFirst().orElse(null);
	}

	private static List<Particle> live(Class<?> kind) {
		// Every live particle of the given class, subclasses included.
		return Game.CLIENT.f_91061_.particles().stream().filter(kind::isInstance).collect(Collectors.toList());
	}

	/**
	 * Advances the particle itself n times without a client tick, so other particles and entities
	 * stay still.
	 */
	private static void tick(Particle p, int n) {
		for (int i = 0; i < n; i++)
			p.m_5989_();
	}

	/** A sprite set recording the frames a particle asks for, as (age, lifetime). */
	private static final class Frames implements SpriteSet {
		/**
		 * One entry per sprite request, oldest first, so the last entry is the frame asked for on
		 * the latest tick.
		 */
		final List<int[]> asked = new ArrayList<>();

		@Override
		public TextureAtlasSprite m_5819_(int age, int lifetime) {
			asked.add(new int[] { age, lifetime });
			// Each sprite is named after the age it was asked for.
			return new TextureAtlasSprite(new ResourceLocation("test", "f" + age));
		}

		@Override
		public TextureAtlasSprite m_213979_(RandomSource random) {
			return new TextureAtlasSprite(new ResourceLocation("test", "r"));
		}
	}

	@Test
	void everyModParticleTypeHasAProvider() {
		List<ParticleType<?>> ours = ForgeRegistries.PARTICLE_TYPES.getValues().stream()
				.filter(t -> ForgeRegistries.PARTICLE_TYPES.getKey(t).m_135827_().equals("life_beyond")).collect(Collectors.toList());
		// 33 is the number of particle types registered under the life_beyond namespace; adding or
		// removing a type means changing it.
		assertEquals(33, ours.size());
		for (ParticleType<?> t : ours)
			assertTrue(RegisterParticleProvidersEvent.providers().containsKey(t), ForgeRegistries.PARTICLE_TYPES.getKey(t).toString());
	}

	@Test
	void markFollowsOneEntityUntilRemoved() {
		// The zombie gives the mark an entity to attach to, three blocks east of the spot.
		Zombie z = Game.spawn(EntityType.f_20501_, X + 3, 64, Z, 1);
		var level = Game.overworld();
		var mark = LifeBeyondModParticleTypes.MARK.get();
		level.m_8767_(mark, X + 3, 65, Z, 0, 0, 0, 0, 0);
		// A second mark on the same entity must leave one live mark, because the newer one
		// replaces the older.
		level.m_8767_(mark, X + 3, 65, Z, 0, 0, 0, 0, 0);
		List<Particle> marks = live(MarkParticle.class);
		assertEquals(1, marks.size(), "one per entity, the newest wins");
		assertEquals(400, marks.get(0).lifetime());
		// The zombie moves one block south; two ticks later the mark must sit 0.6 from its centre
		// horizontally, half of a 0.6-wide zombie plus 0.3.
		z.m_6034_(X + 3, 64, Z + 1);
		Game.ticks(2);
		Particle m = marks.get(0);
		assertEquals(0.6, Math.hypot(m.x() - z.m_20185_(), m.z() - z.m_20189_()), 0.01, "half its width + 0.3 toward the camera");
		// Vertically the mark sits at half the zombie's height above its feet at y 64.
		assertEquals(64 + z.m_20206_() / 2, m.y(), 1e-4);
		// A y speed of -1e9 is the removal request; the live mark at the zombie must be gone at
		// once.
		level.m_8767_(mark, X + 3, 65, Z + 1, 0, 0, -1e9, 0, 1);
		assertTrue(live(MarkParticle.class).isEmpty(), "removal request");

		Frames frames = new Frames();
		// Built straight from the provider with Frames, outside the particle engine, so every
		// frame request can be inspected.
		Particle p = MarkParticle.provider(frames).m_6966_(mark, Game.CLIENT.f_91073_, X + 3, 65, Z + 1, 0, 0, 0);
		// 30 ticks goes past the 20 frames, so the last request must have stayed at age 19.
		tick(p, 30);
		int[] last = frames.asked.get(frames.asked.size() - 1);
		assertEquals(19, last[0], "20 frames, then the last one holds");
		// The loose particle and the zombie are removed so later tests do not see them.
		p.m_107274_();
		z.m_146870_();
	}

	@Test
	void marksAreLetGoWithTheClientLevel() throws ReflectiveOperationException {
		Zombie z = Game.spawn(EntityType.f_20501_, X + 5, 64, Z, 1);
		Game.overworld().m_8767_(LifeBeyondModParticleTypes.MARK.get(), X + 5, 65, Z, 0, 0, 0, 0, 0);
		spawn(LifeBeyondModParticleTypes.FLOWER_MARK_0.get(), X + 5, 65, Z, 0, 0, 0);
		List<Map<?, ?>> registries = new ArrayList<>();
		for (Class<?> kind : List.of(MarkParticle.class, FlowerMarkParticleBase.class)) {
			// ACTIVE is a private static map on each class, read by reflection; both maps must
			// hold an entry after the spawns above.
			Field active = kind.getDeclaredField("ACTIVE");
			active.setAccessible(true);
			registries.add((Map<?, ?>) active.get(null));
		}
		assertTrue(registries.stream().noneMatch(Map::isEmpty));
		// Moving the player to another level and back gives the client a new level; both maps must
		// empty even though no mark was removed one by one.
		Game.player().m_8999_(Game.level(Level.f_46429_), X, 64, Z, 0, 0);
		Game.CLIENT.tick();
		Game.player().m_8999_(Game.overworld(), X, 64, Z, 0, 0);
		Game.CLIENT.tick();
		assertTrue(registries.stream().allMatch(Map::isEmpty), "the engine dropped their particles untouched");
		z.m_146870_();
	}

	@Test
	void flowerMarksShareOneMarkPerTargetAndPop() {
		Zombie z = Game.spawn(EntityType.f_20501_, X - 3, 64, Z, 1);
		Particle first = spawn(LifeBeyondModParticleTypes.FLOWER_MARK_0.get(), X - 3, 65, Z, 0, 0, 0);
		// Stage 3 on the same zombie replaces stage 0, so the first particle must be dead.
		Particle second = spawn(LifeBeyondModParticleTypes.FLOWER_MARK_3.get(), X - 3, 65, Z, 0, 0, 0);
		assertFalse(first.m_107276_(), "replaced by the newer stage");
		assertEquals(400, second.lifetime());
		TextureSheetParticle s = (TextureSheetParticle) second;
		// The size starts at 0.45, is 6.5 × 0.15 = 0.975 three ticks later, and is back to 0.45
		// after 15 ticks in all.
		assertEquals(0.45F, s.m_5902_(0), 1e-4);
		tick(second, 3);
		assertEquals(6.5F * 0.15F, s.m_5902_(0), 1e-4);
		tick(second, 12);
		assertEquals(0.45F, s.m_5902_(0), 1e-4);
		// A removal request spawns nothing and also takes down the live flower mark.
		assertNull(spawn(LifeBeyondModParticleTypes.FLOWER_MARK_5.get(), X - 3, 65, Z, 0, -1e9, 0));
		assertFalse(second.m_107276_(), "removal request");
		z.m_146870_();
	}

	@Test
	void markingStrikesFollowTheirTarget() {
		Zombie z = Game.spawn(EntityType.f_20501_, X, 64, Z + 4, 1);
		// Both types must have the same lifetime and follow their target the same way, so one loop
		// checks them.
		for (SimpleParticleType type : new SimpleParticleType[] { LifeBeyondModParticleTypes.MARKING_STRIKE.get(), LifeBeyondModParticleTypes.SPIRIT_MARK.get() }) {
			Particle p = spawn(type, X, 65, Z + 4, 0, 0, 0);
			assertEquals(28, p.lifetime());
			// After the zombie moves half a block east, one tick must bring the strike back to
			// about 0.6 from its centre.
			z.m_6034_(X + 0.5, 64, Z + 4);
			tick(p, 1);
			assertEquals(0.6, Math.hypot(p.x() - z.m_20185_(), p.z() - z.m_20189_()), 0.05);
			// The zombie goes back so the second type starts from the same place.
			z.m_6034_(X, 64, Z + 4);
		}
		z.m_146870_();
	}

	@Test
	void sonicWavesSizeByMode() {
		// Each row holds type, y speed selecting the mode, lifetime, size at birth and size at end
		// of life. In mode 1.0 both waves grow from 0.25 to 4 over 60 ticks; in mode 2.0 the plain
		// wave shrinks from 2.2 to 0.05 over 20 ticks and the veiled one grows from 0.4 to 3 over
		// 14.
		Object[][] cases = { { LifeBeyondModParticleTypes.SONIC_WAVE.get(), 1.0, 60, 0.25F, 4.0F }, { LifeBeyondModParticleTypes.SONIC_WAVE.get(), 2.0, 20, 2.2F, 0.05F },
				{ LifeBeyondModParticleTypes.VEILED_SONIC_WAVE.get(), 1.0, 60, 0.25F, 4.0F }, { LifeBeyondModParticleTypes.VEILED_SONIC_WAVE.get(), 2.0, 14, 0.4F, 3.0F } };
		for (Object[] c : cases) {
			TextureSheetParticle p = (TextureSheetParticle) spawn((SimpleParticleType) c[0], X, 66, Z, 0, (double) c[1], 0);
			assertEquals((int) c[2], p.lifetime());
			assertEquals((float) c[3], p.m_5902_(0), 1e-4);
			assertEquals((float) c[4], p.m_5902_(p.lifetime()), 1e-4);
			double y = p.y();
			tick(p, 3);
			// Waves keep their y even though they are spawned with a non-zero y speed.
			assertEquals(y, p.y(), 1e-9, "static");
		}
	}

	@Test
	void thundersAreShortFullBrightStrikes() {
		BlockPos roof = new BlockPos((int) X, 67, (int) Z);
		// A stone block above the spot puts the shock under a roof, so the full-bright value
		// 15728880 shows that its light does not depend on the light there.
		Game.overworld().m_7731_(roof, Blocks.f_50069_.m_49966_(), 3);
		ShockParticle shock = (ShockParticle) spawn(LifeBeyondModParticleTypes.SHOCK.get(), X, 66, Z, 0, 0, 0);
		assertEquals(7, shock.lifetime());
		assertEquals(15728880, shock.m_6355_(0), "full-bright under a roof");
		// The roof is removed at once, so the thunders spawn in open air.
		Game.overworld().m_7731_(roof, Blocks.f_50016_.m_49966_(), 3);
		for (SimpleParticleType t : new SimpleParticleType[] { LifeBeyondModParticleTypes.THUNDERING.get(), LifeBeyondModParticleTypes.WHITE_THUNDER.get(),
				LifeBeyondModParticleTypes.BLACK_THUNDER.get(), LifeBeyondModParticleTypes.ELECTRYIFED.get(), LifeBeyondModParticleTypes.DOOMSTRIKE_2.get(),
				LifeBeyondModParticleTypes.HELHEIMSTRIKE_3.get() })
			assertEquals(12, spawn(t, X, 66, Z, 0, 0, 0).lifetime(), t.toString());
		Frames frames = new Frames();
		Particle p = ThunderingParticle.provider(frames).m_6966_(LifeBeyondModParticleTypes.THUNDERING.get(), Game.CLIENT.f_91073_, X, 66, Z, 0, 0, 0);
		// After 11 ticks the recorded ages must take 12 distinct values, each asked with lifetime
		// 12.
		tick(p, 11);
		assertEquals(12, frames.asked.stream().mapToInt(a -> a[0]).distinct().count(), "12 frames");
		assertTrue(frames.asked.stream().allMatch(a -> a[1] == 12));
	}

	@Test
	void frostCloudsAreLargeSlowAndLong() {
		for (SimpleParticleType t : new SimpleParticleType[] { LifeBeyondModParticleTypes.FROSTBITE_CLOUD.get(), LifeBeyondModParticleTypes.FROSTBITECLOUD_2.get(),
				LifeBeyondModParticleTypes.FROSTBITE_CLOUD_3.get() }) {
			// A cloud spawned with x speed 1 must move 0.01 in one tick, and its size must fall
			// between 2.5 and 5, which is 25 times 0.1 to 0.2.
			TextureSheetParticle p = (TextureSheetParticle) spawn(t, X, 66, Z, 1, 0, 0);
			assertEquals(200, p.lifetime());
			assertTrue(p.m_5902_(0) >= 2.5F && p.m_5902_(0) <= 5.0F, "x25 of 0.1..0.2");
			double x = p.x();
			tick(p, 1);
			assertEquals(0.01, p.x() - x, 1e-6, "velocity x0.01");
		}
	}

	@Test
	void dropletsFallAndDustRises() {
		for (SimpleParticleType t : new SimpleParticleType[] { LifeBeyondModParticleTypes.VOIDDROPLETS.get(), LifeBeyondModParticleTypes.AGONYBLOOD.get() }) {
			// Spawned at y 70, well above the floor, so landing does not cut short five ticks of
			// falling.
			Particle p = spawn(t, X, 70, Z, 0, 0, 0);
			assertEquals(25, p.lifetime());
			double y = p.y();
			tick(p, 5);
			assertTrue(p.y() < y - 0.3, "gravity 1");
		}
		for (SimpleParticleType t : new SimpleParticleType[] { LifeBeyondModParticleTypes.LIFELESSDUST.get(), LifeBeyondModParticleTypes.BUFFSPARK.get(),
				LifeBeyondModParticleTypes.VOIDSPARK.get() }) {
			// Dust and sparks spawned with no speed must still gain height within five ticks.
			Particle p = spawn(t, X, 66, Z, 0, 0, 0);
			assertEquals(120, p.lifetime());
			double y = p.y();
			tick(p, 5);
			assertTrue(p.y() > y, "rises");
		}
	}

	@Test
	void animatedParticlesStayAndCycleFrames() {
		Object[][] cases = { { LifeBeyondModParticleTypes.FROST_AMULET.get(), 12 }, { LifeBeyondModParticleTypes.BLOOD_STORM.get(), 12 },
				{ LifeBeyondModParticleTypes.CHARGE_UP.get(), 40 } };
		for (Object[] c : cases) {
			// Spawned with speed 1 on every axis, these must not move at all over four ticks.
			Particle p = spawn((SimpleParticleType) c[0], X, 66, Z, 1, 1, 1);
			assertEquals((int) c[1], p.lifetime());
			double x = p.x(), y = p.y();
			tick(p, 4);
			assertEquals(x, p.x(), 1e-9);
			assertEquals(y, p.y(), 1e-9);
		}
		Frames frames = new Frames();
		Particle p = FrostAmuletParticle.provider(frames).m_6966_(LifeBeyondModParticleTypes.FROST_AMULET.get(), Game.CLIENT.f_91073_, X, 66, Z, 0, 0, 0);
		// At age 5 the request must be frame 6 of 12.
		tick(p, 5);
		int[] last = frames.asked.get(frames.asked.size() - 1);
		assertEquals(6, last[0], "frame by age: age 5 -> frame 6 of 12");
		assertEquals(12, last[1]);
	}

	@Test
	void entityRenderersAreRegistered() {
		var renderers = EntityRenderersEvent.RegisterRenderers.renderers();
		// Each registered provider is built with a real context, so the test checks the class of
		// the renderer actually created.
		var context = new EntityRendererProvider.Context(Game.CLIENT.m_167973_());
		assertInstanceOf(ThrownItemRenderer.class, renderers.get(LifeBeyondModEntities.STORM_SPHERE.get()).m_174009_(context));
		assertInstanceOf(ThrownItemRenderer.class, renderers.get(LifeBeyondModEntities.THROWING_FLASK.get()).m_174009_(context));
		// SonicArrowRenderer must be the one kept for the arrow, which the message ties to the
		// LOWEST listener registering last.
		assertInstanceOf(SonicArrowRenderer.class, renderers.get(LifeBeyondModEntities.SONIC_ARROW.get()).m_174009_(context), "LOWEST registers last");
	}

	@Test
	void keyMappingsAreRegistered() {
		List<KeyMapping> keys = RegisterKeyMappingsEvent.registered();
		// Each row holds the mapping, translation key, default key code and category; -1 means the
		// mapping starts unbound.
		Object[][] cases = { { LifeBeyondModKeyMappings.ULTIMATE, "key.life_beyond.ultimate", 82, "key.categories.misc" },
				{ LifeBeyondModKeyMappings.SONIC, "key.life_beyond.sonic", 78, "key.categories.misc" },
				{ LifeBeyondModKeyMappings.EYE_LOCATING, "key.life_beyond.eye_locating", 76, "key.categories.misc" },
				{ LifeBeyondModKeyMappings.ULTIMATE_SETTING, "key.life_beyond.ultimate_setting", -1, "key.categories.ui" } };
		for (Object[] c : cases) {
			KeyMapping k = (KeyMapping) c[0];
			assertTrue(keys.contains(k));
			assertEquals(c[1], k.m_90860_());
			assertEquals((int) c[2], k.getKey().m_84873_());
			assertEquals(c[3], k.m_90858_());
		}
	}

	/** The value a renderer reads for the stack's model property, held by the holder, in the client's level. */
	private static float property(ItemStack stack, String name, LivingEntity holder) {
		return ItemProperties.m_117829_(stack.m_41720_(), new ResourceLocation(name)).m_142187_(stack, Game.CLIENT.f_91073_, holder, 0);
	}

	@Test
	void bladesShowTheirCooldownAndSamsaraTheNether() {
		// A separate joined player keeps the cooldowns off the main player.
		ServerPlayer p = Game.join("bladeHolder", X + 3, 64, Z + 3);
		Item neverEnding = LifeBeyondModItems.BLADEOF_NEVER_ENDING.get();
		for (Item blade : new Item[] { LifeBeyondModItems.BLADEOF_ABUNDANCE.get(), LifeBeyondModItems.BLADEOF_SAMSARA.get(), LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get(), neverEnding }) {
			// Never Ending reports 0 when ready and 1 while cooling; the other three blades report
			// 1 when ready and 0 while cooling.
			float ready = blade == neverEnding ? 0 : 1;
			assertEquals(ready, property(new ItemStack(blade), "life_beyond:cooldown_state", p), blade + " ready");
			// A 100-tick cooldown on the item must flip the property.
			p.m_36335_().m_41524_(blade, 100);
			assertEquals(1 - ready, property(new ItemStack(blade), "life_beyond:cooldown_state", p), blade + " cooling");
		}
		ItemStack samsara = new ItemStack(LifeBeyondModItems.BLADEOF_SAMSARA.get());
		assertEquals(0, property(samsara, "life_beyond:nether_state", p));
		// Samsara's nether_state must go from 0 to 1 once its holder is moved to the level from
		// Level.f_46429_.
		p.m_8999_(Game.level(Level.f_46429_), X + 3, 64, Z + 3, 0, 0);
		assertEquals(1, property(samsara, "life_beyond:nether_state", p));
		Game.SERVER.m_6846_().remove(p);
	}

	@Test
	void bowPropertiesFollowTheDrawTime() {
		ServerPlayer p = Game.join("bowDrawer", X - 3, 64, Z + 3);
		p.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_));
		Item veiled = LifeBeyondModItems.VEILED_DESCENDING.get();
		// After 12 ticks of use, pull is 12 divided by the draw time: 24 for the Ancient Howling
		// Bow with Gaia, 20 for Veiled Descending with its own constellation and 25 without it;
		// the two custom pulling properties report the raw 12.
		Object[][] cases = { { LifeBeyondModItems.ANCIENT_HOWLING_BOW.get(), LifeBeyondModItems.GAIA_CONSTELLATION.get(), "pull", 12 / 24F },
				{ veiled, LifeBeyondModItems.VEILED_CONSTELLATION.get(), "pull", 12 / 20F }, { veiled, Items.f_41852_, "pull", 12 / 25F },
				{ LifeBeyondModItems.HUNTERS_STEP.get(), Items.f_41852_, "life_beyond:hunters_step_pulling", 12F },
				{ LifeBeyondModItems.MASTER_BOW_1.get(), Items.f_41852_, "life_beyond:master_bow_1_pulling", 12F } };
		for (Object[] c : cases) {
			p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack((Item) c[0]));
			// Constellation slot 0 is set anew for each case, so one case's item never carries
			// into the next.
			ConstellationCapability.get(p).setStackInSlot(0, new ItemStack((Item) c[1]));
			p.useItem(InteractionHand.MAIN_HAND);
			p.useTicks(12);
			assertEquals((float) c[3], property(p.m_21205_(), (String) c[2], p), 1e-6, c[0] + " " + c[2]);
			if (c[2].equals("pull"))
				assertEquals(1, property(p.m_21205_(), "pulling", p));
			p.m_5810_();
		}
		Game.SERVER.m_6846_().remove(p);
	}

	/**
	 * Names, in fixed order, the humanoid parts that have any cubes, joined by spaces; a
	 * chestplate layer gives "body right_arm left_arm".
	 */
	private static String filledParts(HumanoidModel<?> model) {
		String[] names = { "head", "body", "right_arm", "left_arm", "right_leg", "left_leg" };
		ModelPart[] parts = { model.f_102808_, model.f_102810_, model.f_102811_, model.f_102812_, model.f_102813_, model.f_102814_ };
		return IntStream.range(0, names.length).filter(i -> !parts[i].cubes().isEmpty()).mapToObj(i -> names[i]).collect(Collectors.joining(" "));
	}

	@Test
	void dawnPiecesHandTheArmourLayerTheirBakedLayer() {
		ServerPlayer p = Game.player();
		Object[][] cases = { { LifeBeyondModItems.DAWN_1_HELMET.get(), EquipmentSlot.HEAD, "dawn_1_helmet", "head" },
				{ LifeBeyondModItems.DAWN_1_CHESTPLATE.get(), EquipmentSlot.CHEST, "dawn_1_chestplate", "body right_arm left_arm" },
				{ LifeBeyondModItems.DAWN_1_LEGGINGS.get(), EquipmentSlot.LEGS, "dawn_1_leggings", "body right_leg left_leg" },
				{ LifeBeyondModItems.DAWN_1_BOOTS.get(), EquipmentSlot.FEET, "dawn_1_boots", "right_leg left_leg" } };
		for (Object[] c : cases) {
			ItemStack piece = new ItemStack((Item) c[0]);
			IClientItemExtensions client = IClientItemExtensions.of(piece);
			// The baked layer for each piece must fill the same parts as the model the item hands
			// to the armour renderer.
			ModelPart layer = Game.CLIENT.m_167973_().m_171103_(new ModelLayerLocation(new ResourceLocation("life_beyond", (String) c[2]), "main"));
			assertEquals(c[3], filledParts(new HumanoidModel<>(layer)));
			assertEquals(c[3], filledParts(client.getHumanoidArmorModel(p, piece, (EquipmentSlot) c[1], null)));
			// Asked for the main hand slot, each piece gives no model.
			assertNull(client.getHumanoidArmorModel(p, piece, EquipmentSlot.MAINHAND, null));
		}
		ItemStack helmet = new ItemStack(LifeBeyondModItems.DAWN_1_HELMET.get());
		HumanoidModel<?> baked = IClientItemExtensions.of(helmet).getHumanoidArmorModel(p, helmet, EquipmentSlot.HEAD, null);
		// Repeated calls must return the same model object, so the baked model is cached.
		assertSame(baked, IClientItemExtensions.of(helmet).getHumanoidArmorModel(p, helmet, EquipmentSlot.HEAD, null));
		// Posting AddLayers again must drop that cache, so the next call returns a new model.
		ModLoader.getModEventBus().post(new EntityRenderersEvent.AddLayers());
		assertNotSame(baked, IClientItemExtensions.of(helmet).getHumanoidArmorModel(p, helmet, EquipmentSlot.HEAD, null), "baked again after the layers are re-added");
	}

	@Test
	void keyPressSendsOneMessageAndTheClientTickConsumesItsClick() {
		KeyMapping[] keys = { LifeBeyondModKeyMappings.ULTIMATE, LifeBeyondModKeyMappings.SONIC, LifeBeyondModKeyMappings.EYE_LOCATING };
		// Keys and expected message classes pair up by index.
		List<Class<?>> messages = List.of(UltimateMessage.class, SonicMessage.class, EyeLocatingMessage.class);
		for (int i = 0; i < keys.length; i++) {
			List<Object> delivered = LifeBeyondMod.PACKET_HANDLER.delivered;
			int before = delivered.size();
			// press, m_7249_(true) and one client tick make a single key stroke, during which
			// exactly one message of the matching class must be delivered.
			keys[i].press();
			keys[i].m_7249_(true);
			Game.CLIENT.tick();
			keys[i].release();
			Class<?> kind = messages.get(i);
			// Only messages added since before are counted, so traffic from earlier tests does not
			// matter.
			assertEquals(1, delivered.subList(before, delivered.size()).stream().filter(kind::isInstance).count(), kind.getSimpleName());
			// After the tick the mapping must have no click left waiting.
			assertFalse(keys[i].m_90859_(), "the client tick consumed the click");
		}
	}

	private static List<Button> buttons() {
		// The current screen's Button widgets, in the order the screen added them.
		return Game.CLIENT.f_91080_.f_169369_.stream().filter(Button.class::isInstance).map(Button.class::cast).collect(Collectors.toList());
	}

	private static List<String> drawn() {
		GuiGraphics g = new GuiGraphics(Game.CLIENT);
		// Renders one frame with the mouse at 0, 0 and collects the text drawn in it.
		Game.CLIENT.f_91080_.m_88315_(g, 0, 0, 0);
		return g.drawnText;
	}

	private static void click(Button b) {
		// Clicks one pixel inside the button's top-left corner.
		Game.CLIENT.click(b.m_252754_() + 1, b.m_252907_() + 1, 0);
	}

	@Test
	void extractTableScreenSendsItsButton() {
		BlockPos table = new BlockPos((int) X + 2, 64, (int) Z - 2);
		Game.overworld().m_7731_(table, LifeBeyondModBlocks.EXTRACTER_TABLE.get().m_49966_(), 3);
		// The main player uses the placed table from above, which must open ExtractTableGUIScreen
		// on the client.
		Game.player().useItemOn(table, Direction.UP, InteractionHand.MAIN_HAND);
		ExtractTableGUIScreen screen = (ExtractTableGUIScreen) Game.CLIENT.f_91080_;
		// The screen is 174 by 166 and centred in the window.
		assertEquals((screen.f_96543_ - 174) / 2, screen.getGuiLeft());
		assertEquals((screen.f_96544_ - 166) / 2, screen.getGuiTop());
		Button extract = buttons().get(0);
		assertEquals("gui.life_beyond.extract_table_gui.button_extract", extract.m_6035_().getString());
		click(extract);
		// The last delivered message must be the one the button sent.
		Object sent = LifeBeyondMod.PACKET_HANDLER.delivered.get(LifeBeyondMod.PACKET_HANDLER.delivered.size() - 1);
		assertInstanceOf(ExtractTableGUIButtonMessage.class, sent);
		// Esc followed by a client tick must leave no screen open.
		screen.m_7933_(InputConstants.KEY_ESCAPE, 0, 0);
		Game.CLIENT.tick();
		assertNull(Game.CLIENT.f_91080_, "Esc closes");
		Game.overworld().m_7731_(table, Blocks.f_50016_.m_49966_(), 3);
	}

	private static void toClient(Object message) {
		// Sends to the main player, so the client handles the message as if it came from the
		// server.
		LifeBeyondMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(Game::player), message);
	}

	@Test
	void ultimateChoiceScreenShowsStatuses() {
		// The first skill shows as chosen, gold and disabled, and Raven Storm is disabled as not
		// worn; the second message differs only in its middle value and must enable Raven Storm.
		toClient(new OpenUltimateChoiceMessage(0, 1, 0));
		assertInstanceOf(UltimateChoiceScreen.class, Game.CLIENT.f_91080_);
		assertTrue(drawn().contains("Ultimate Setting"));
		List<Button> b = buttons();
		assertEquals("▶ Onslaught Stake", b.get(0).m_6035_().getString());
		assertEquals(ChatFormatting.GOLD.m_126665_(), b.get(0).m_6035_().m_7383_().m_131135_().m_131265_());
		assertFalse(b.get(0).f_93623_, "chosen");
		assertEquals("Raven Storm", b.get(1).m_6035_().getString());
		assertFalse(b.get(1).f_93623_, "not worn");

		toClient(new OpenUltimateChoiceMessage(0, 2, 0));
		Button raven = buttons().get(1);
		assertTrue(raven.f_93623_);
		// Clicking an enabled skill sends the choice and closes the picker.
		click(raven);
		assertInstanceOf(UltimateChoiceMessage.class, LifeBeyondMod.PACKET_HANDLER.delivered.get(LifeBeyondMod.PACKET_HANDLER.delivered.size() - 1));
		assertNull(Game.CLIENT.f_91080_, "closes");
	}

	@Test
	void braceletScreenListsUpToEightBrothers() {
		List<ServerPlayer> brothers = new ArrayList<>();
		// Ten extra players, more than the screen lists.
		for (int i = 0; i < 10; i++)
			brothers.add(Game.join("Brother" + i));
		// An empty list still opens the screen, with only Cancel and the "No Brothers online"
		// notice.
		toClient(new BrotherListMessage(List.of()));
		assertInstanceOf(BraceletClientScreen.class, Game.CLIENT.f_91080_);
		assertEquals(List.of("Cancel"), buttons().stream().map(b -> b.m_6035_().getString()).collect(Collectors.toList()));
		assertTrue(drawn().containsAll(List.of("Nightfall Brotherhood", "No Brothers online")));
		toClient(new BrotherListMessage(brothers.subList(0, 3)));
		// Three brothers give three buttons plus Cancel; ten give only eight plus Cancel, so the
		// list stops at eight.
		assertEquals(4, buttons().size());
		toClient(new BrotherListMessage(brothers));
		List<Button> b = buttons();
		assertEquals(9, b.size());
		assertEquals("Brother0", b.get(0).m_6035_().getString());
		assertFalse(drawn().contains("No Brothers online"));
		// Clicking a brother sends the teleport message and closes the screen.
		click(b.get(0));
		assertInstanceOf(BraceletTeleportMessage.class, LifeBeyondMod.PACKET_HANDLER.delivered.get(LifeBeyondMod.PACKET_HANDLER.delivered.size() - 1));
		assertNull(Game.CLIENT.f_91080_);
		brothers.forEach(Game.SERVER.m_6846_()::remove);
	}

	@Test
	void titleScreenIsReplaced() {
		// Asking for the vanilla title screen must end with the mod's screen shown instead.
		Game.CLIENT.m_91152_(new TitleScreen());
		assertInstanceOf(CustomTitleScreen.class, Game.CLIENT.f_91080_);
		assertTrue(drawn().contains("The Life Beyond  |  1.20.1"));
		Game.CLIENT.m_91152_(null);
	}

	private static List<String> tooltip(ItemStack stack, boolean shift) {
		// Left shift is set up or down only while the tooltip is built and is always released in
		// finally, even if building throws.
		InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, shift);
		try {
			return stack.m_41651_(Game.CLIENT.f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).collect(Collectors.toList());
		} finally {
			InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, false);
		}
	}

	@Test
	void itemTooltipsRenameAndHideDetailsBehindShift() {
		ItemStack blade = new ItemStack(LifeBeyondModItems.NAMELESS_BLADE.get());
		List<String> lines = tooltip(blade, false);
		// Without shift the tooltip starts with name, quote, blank line and shift hint; with shift
		// the name stays first and the quote and hint are gone.
		assertEquals(List.of("§fNameless Blade", "§7§o\"Parry it!\"", "", "§7§oPress \"shift\" for more Info"), lines.subList(0, 4));
		List<String> shift = tooltip(blade, true);
		assertEquals("§fNameless Blade", shift.get(0));
		assertFalse(shift.contains("§7§o\"Parry it!\""));
		assertFalse(shift.contains("§7§oPress \"shift\" for more Info"));
		// A custom name replaces the white name line.
		blade.m_41714_(Component.m_237113_("Mine"));
		assertEquals("Mine", tooltip(blade, false).get(0), "custom names stay");
	}

	@Test
	void curioTooltipsShowEquippedDetailsWithShift() {
		ItemStack curio = new ItemStack(LifeBeyondModItems.CHROMA_BARRIER.get());
		List<String> plain = tooltip(curio, false);
		// Without shift, index 2 is blank and index 3 is the hint; with shift, index 1 is a rule
		// of 30 dashes, followed by "When Equipped:", a blank line and the armour bonus.
		assertEquals("", plain.get(2));
		assertTrue(plain.get(3).endsWith("for more Info"), plain.get(3));
		List<String> shift = tooltip(curio, true);
		assertEquals("§f" + "-".repeat(30), shift.get(1));
		assertEquals("§fWhen Equipped:", shift.get(2));
		assertEquals("", shift.get(3));
		assertEquals("§9+6.5 Armor", shift.get(4));
	}

	@Test
	void lockedItemsNameTheirConstellation() {
		ItemStack locked = new ItemStack(LifeBeyondModItems.VEILED_DESCENDING.get());
		var inv = ConstellationCapability.get(Game.CLIENT.f_91074_);
		var required = locked.m_41651_(Game.CLIENT.f_91074_, TooltipFlag.NORMAL);
		Component last = required.get(required.size() - 1);
		// The last tooltip line names the required constellation in red until that constellation
		// sits in slot 0, and in green after.
		assertTrue(last.getString().startsWith("Requires: "));
		assertEquals(ChatFormatting.RED.m_126665_(), last.m_7360_().get(0).m_7383_().m_131135_().m_131265_());
		inv.setStackInSlot(0, new ItemStack(LifeBeyondModItems.VEILED_CONSTELLATION.get()));
		required = locked.m_41651_(Game.CLIENT.f_91074_, TooltipFlag.NORMAL);
		last = required.get(required.size() - 1);
		assertEquals(ChatFormatting.GREEN.m_126665_(), last.m_7360_().get(0).m_7383_().m_131135_().m_131265_());
		inv.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void chromaticItemsCarryTheBlessing() {
		for (var item : new net.minecraft.world.item.Item[] { LifeBeyondModItems.CHROMATIC_AXE.get(), LifeBeyondModItems.CHROMATIC_SWORD.get() })
			assertTrue(tooltip(new ItemStack(item), false).contains("Chroma Blessing: Any act of gathering, hunting will give you more than ordinary"));
		// Items that are not chromatic get no blessing line.
		assertFalse(tooltip(new ItemStack(LifeBeyondModItems.NAMELESS_BLADE.get()), false).stream().anyMatch(s -> s.startsWith("Chroma Blessing")));
	}

	@Test
	void constellationScreenShowsThePlayersTwoSlotsBesideTheInventory() {
		ServerPlayer player = Game.player();
		// Gaia in capability slot 1 must show in the opened menu's slot 1 on the server.
		ConstellationCapability.get(player).setStackInSlot(1, new ItemStack(LifeBeyondModItems.GAIA_CONSTELLATION.get()));
		NetworkHooks.openScreen(player, new MenuProvider() {
			@Override
			public Component m_5446_() {
				return Component.m_237113_("Constellations");
			}

			@Override
			public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player opener) {
				// null extraData, since this menu reads no position.
				return new WorldConstellationsMenu(id, inventory, null);
			}
		});
		WorldConstellationsScreen screen = assertInstanceOf(WorldConstellationsScreen.class, Game.CLIENT.f_91080_);
		Slot first = screen.m_6262_().f_38839_.get(0), second = screen.m_6262_().f_38839_.get(1);
		// Both constellation slots sit at x 178, the second 18 below the first.
		assertEquals(List.of(178, 84, 178, 102), List.of(first.f_40220_, first.f_40221_, second.f_40220_, second.f_40221_));
		// Two constellation slots plus 36 player slots.
		assertEquals(2 + 36, screen.m_6262_().f_38839_.size());
		assertEquals(LifeBeyondModItems.GAIA_CONSTELLATION.get(), player.f_36096_.f_38839_.get(1).m_7993_().m_41720_());
		ConstellationCapability.get(player).setStackInSlot(1, ItemStack.f_41583_);
		Game.CLIENT.f_91074_.m_6915_();
	}

	@Test
	void inventoryScreenDrawsTheConstellationPanel() {
		InventoryScreen screen = new InventoryScreen(Game.CLIENT.f_91074_);
		Game.CLIENT.m_91152_(screen);
		List<String> blits = new ArrayList<>();
		screen.m_88315_(new GuiGraphics(Game.CLIENT) {
			@Override
			public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
				// Records each blit as its texture and its offset from the screen's left and top,
				// so the check does not depend on window size.
				blits.add(texture + " " + (x - screen.getGuiLeft()) + " " + (y - screen.getGuiTop()));
			}
		}, 0, 0, 0);
		// The constellation panel texture must be drawn at 169, 76 within the inventory GUI.
		assertTrue(blits.contains("life_beyond:textures/screens/gui_stellaria.png 169 76"), blits.toString());
		Game.CLIENT.f_91074_.m_6915_();
	}

	@Test
	void shiftClickPutsAConstellationIntoTheFirstFreeSlotAndLeavesTheRestToTheGame() {
		ServerPlayer player = Game.player();
		Inventory inv = player.m_150109_();
		var orbit = ConstellationCapability.get(player);
		Item gaia = LifeBeyondModItems.GAIA_CONSTELLATION.get(), helheim = LifeBeyondModItems.HELHEIM_CONSTELLATION.get();
		Item veiled = LifeBeyondModItems.VEILED_CONSTELLATION.get(), blade = LifeBeyondModItems.NAMELESS_BLADE.get();
		orbit.setStackInSlot(0, new ItemStack(gaia));
		inv.m_6836_(9, new ItemStack(helheim));
		inv.m_6836_(10, new ItemStack(veiled));
		inv.m_6836_(11, new ItemStack(blade));
		InventoryScreen screen = new InventoryScreen(Game.CLIENT.f_91074_);
		Game.CLIENT.m_91152_(screen);
		// One tick so the open menu is in place before the clicks.
		Game.ticks(1);
		InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, true);
		// Shift-clicks the items placed in inventory slots 9, 10 and 11, which the player
		// inventory menu shows at the same indices.
		for (int i = 9; i <= 11; i++) {
			Slot slot = screen.m_6262_().f_38839_.get(i);
			Game.CLIENT.click(screen.getGuiLeft() + slot.f_40220_ + 1, screen.getGuiTop() + slot.f_40221_ + 1, 0);
		}
		InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, false);
		// Helheim takes free slot 1 because Gaia holds slot 0; Veiled finds no free constellation
		// slot and, like the blade, goes where the game's own quick move puts it, and nothing may
		// be left on the cursor.
		assertEquals(helheim, orbit.getStackInSlot(1).m_41720_());
		assertTrue(player.f_36096_.m_142621_().m_41619_());
		List<Item> hotbar = new ArrayList<>();
		for (int i = 0; i < 9; i++)
			hotbar.add(inv.m_8020_(i).m_41720_());
		assertTrue(hotbar.containsAll(List.of(veiled, blade)), "the game's quick move took them: " + hotbar);
		// Clears slots 9 to 11 and any hotbar slot holding the moved items, leaving the rest of
		// the inventory as it was.
		for (int i = 0; i < 12; i++)
			if (i >= 9 || hotbar.get(i) == veiled || hotbar.get(i) == blade)
				inv.m_6836_(i, ItemStack.f_41583_);
		orbit.setStackInSlot(0, ItemStack.f_41583_);
		orbit.setStackInSlot(1, ItemStack.f_41583_);
		Game.CLIENT.f_91074_.m_6915_();
	}
}
