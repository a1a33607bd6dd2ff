/*
 * Exercises the mod's weapon skills, which are cast by using a blade while sneaking and then play
 * out over scheduled ticks. Two static listeners record positional sounds into SOUNDS_AT, and
 * uncancelled attacks, stamped with the game time, into HURTS. Tests clear these lists, advance
 * time with Game.ticks, and then assert damage, effects, movement and sounds at exact tick offsets
 * from the cast. Cooldowns are read from ItemCooldowns by reflection and skill state through the
 * PlayerVariables capability. Each skill is checked again without its constellation, to show that
 * it refuses with Unable to Perform and sets no cooldown.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.test.client.MurasamaClient;
import net.mcreator.test.custom.MurasamaAbilityManager;
import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.custom.BlockImpactEffects;
import net.mcreator.test.custom.SkillTargeting;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.network.LifeBeyondModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.InfestedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.RegistryObject;

class WeaponSkillsTest {
	/**
	 * Holds the same data as a plain attack record, plus the game time of the attacked entity's
	 * level when the event fired; storm subtracts its start time from it to get pulse offsets.
	 */
	private record Hurt(LivingEntity entity, DamageSource source, float amount, long time) {
	}

	/**
	 * Appended to by the listener for every test and emptied only by explicit clear calls, so each
	 * test clears it just before the window it measures.
	 */
	private static final List<Hurt> HURTS = new ArrayList<>();
	/**
	 * Shared x; the tests keep apart by z, from -210 up to 250, plus one spot at X + 100.
	 */
	private static final int X = 2000;

	/** Sounds played at a position: other tests' queued work may play the same sound elsewhere meanwhile. */
	private static final List<PlayLevelSoundEvent.AtPosition> SOUNDS_AT = new ArrayList<>();

	/**
	 * True when any recorded execution_ready sound played at a point whose m_82557_ from the
	 * player's current position is below 4. It scans the whole list, so a test clears SOUNDS_AT
	 * just before the moment it checks.
	 */
	private static boolean readyAt(ServerPlayer player) {
		return SOUNDS_AT.stream().anyMatch(e -> e.getSound().m_203334_().m_11660_().m_135815_().equals("execution_ready")
				&& e.getPosition().m_82557_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_())) < 4);
	}

	static {
		Game.overworld();
		// Both listeners use LOWEST without cancelled events, so only sounds and attacks that get
		// past every other listener are recorded.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, PlayLevelSoundEvent.AtPosition.class, SOUNDS_AT::add);
		// The time is read from the attacked entity's own level, so nether hits are stamped with
		// the nether's clock.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingAttackEvent.class,
				e -> HURTS.add(new Hurt(e.getEntity(), e.getSource(), e.getAmount(), e.getEntity().m_9236_().m_46467_())));
	}

	/**
	 * Same setup as for a plain fighter, plus m_20260_(true) before returning; the routing test
	 * shows that a skill starts only with that state set.
	 */
	private static ServerPlayer caster(String name, int z, RegistryObject<Item> weapon, RegistryObject<Item> constellation) {
		ServerPlayer player = Game.join(name, X, 64, z);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(weapon.get()));
		if (constellation != null)
			ConstellationCapability.get(player).setStackInSlot(0, new ItemStack(constellation.get()));
		player.m_20260_(true);
		return player;
	}

	/**
	 * Builds the zombie without spawning it, so its random source can be seeded and the health
	 * argument written to both the f_22276_ base and m_21153_ before m_7967_ adds it to the level.
	 * Health 500 lets the hellfire target take all four strikes.
	 */
	private static Zombie zombie(Level level, double x, double z, double health) {
		Zombie zombie = EntityType.f_20501_.m_20615_(level);
		zombie.m_6034_(x, 64, z);
		zombie.m_217043_().m_188584_(0); // its first roll (0.73) makes no Veredicto of it
		zombie.m_21051_(Attributes.f_22276_).m_22100_(health);
		zombie.m_21153_((float) health);
		level.m_7967_(zombie);
		return zombie;
	}

	/** Remaining ticks of the player's cooldown on the item. */
	private static int cooldown(Player player, Item item) throws ReflectiveOperationException {
		// Reads the private map of ItemCooldowns and its current tick counter by field name. An
		// item with no entry has no cooldown and gives 0; otherwise the result is the entry's end
		// tick minus now, so an end of 6123 with now at 123 gives 6000.
		ItemCooldowns cooldowns = player.m_36335_();
		Field map = ItemCooldowns.class.getDeclaredField("f_41515_"), now = ItemCooldowns.class.getDeclaredField("f_41516_");
		map.setAccessible(true);
		now.setAccessible(true);
		Object entry = ((Map<?, ?>) map.get(cooldowns)).get(item);
		if (entry == null)
			return 0;
		Field end = entry.getClass().getDeclaredField("f_41533_");
		end.setAccessible(true);
		return end.getInt(entry) - now.getInt(cooldowns);
	}

	/**
	 * Callers capture the list size once before a cast and may read again after later ticks, each
	 * time seeing everything sent since the cast.
	 */
	private static List<String> sounds(ServerLevel level, int from) {
		List<String> names = new ArrayList<>();
		for (SoundEvent s : level.sentSounds.subList(from, level.sentSounds.size()))
			names.add(s.m_11660_().m_135815_());
		return names;
	}

	/**
	 * Unlike a sum, the amounts come back one per attack in recording order, so tests can check
	 * both the count and the sequence, as in List.of(15f, 25f).
	 */
	private static List<Float> hurts(LivingEntity entity, ResourceKey<DamageType> type) {
		List<Float> amounts = new ArrayList<>();
		for (Hurt h : HURTS)
			if (h.entity == entity && h.source.m_276093_(type))
				amounts.add(h.amount);
		return amounts;
	}

	/**
	 * Returns duration/amplifier, or none, for comparison with strings such as 40/10.
	 */
	private static String effect(LivingEntity entity, MobEffect effect) {
		MobEffectInstance instance = entity.m_21124_(effect);
		return instance == null ? "none" : instance.m_19557_() + "/" + instance.m_19564_();
	}

	/**
	 * An exact match on each message's plain string.
	 */
	private static boolean said(List<Component> messages, String text) {
		return messages.stream().anyMatch(m -> m.getString().equals(text));
	}

	/**
	 * Throws IllegalStateException when the player lacks the capability.
	 */
	private static LifeBeyondModVariables.PlayerVariables vars(Player player) {
		return player.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(IllegalStateException::new);
	}

	/**
	 * Lets the rows of an Object table be read back as typed registry objects.
	 */
	@SuppressWarnings("unchecked")
	private static RegistryObject<Item> cast(Object o) {
		return (RegistryObject<Item>) o;
	}

	private static void discard(Entity... entities) {
		for (Entity e : entities)
			e.m_146870_();
	}

	/**
	 * First the Void Execution blade: without a target it only shows a message, and the villager
	 * and a non-sneaking use on the zombie leave the cooldown at 0, while a sneaking use starts
	 * 6000. Then each other blade, used with its constellation on the block below the player, must
	 * start its own cooldown. Last, SkillTargeting.canTarget is probed on an owned horse, the
	 * caster, a villager, another entity type, another player and a zero-health zombie.
	 */
	@Test
	void sneakRightClickRoutesEachBladeToItsSkillAndTargetingSparesTheProtected() throws ReflectiveOperationException {
		ServerPlayer player = caster("Router", -20, LifeBeyondModItems.BLADEOF_NEVER_ENDING, LifeBeyondModItems.VEILED_CONSTELLATION);
		player.useItem(InteractionHand.MAIN_HAND);
		assertTrue(said(player.overlayMessages, "Void Execution needs a target"));
		Villager villager = Game.spawn(EntityType.f_20492_, X + 1, 64, -20, 1);
		player.interactOn(villager, InteractionHand.MAIN_HAND);
		assertEquals(0, cooldown(player, LifeBeyondModItems.BLADEOF_NEVER_ENDING.get()));
		Zombie zombie = zombie(Game.overworld(), X - 1, -20, 20);
		player.m_20260_(false);
		player.interactOn(zombie, InteractionHand.MAIN_HAND);
		assertEquals(0, cooldown(player, LifeBeyondModItems.BLADEOF_NEVER_ENDING.get()));
		player.m_20260_(true);
		player.interactOn(zombie, InteractionHand.MAIN_HAND);
		assertEquals(6000, cooldown(player, LifeBeyondModItems.BLADEOF_NEVER_ENDING.get()));

		Object[][] routes = {{LifeBeyondModItems.BLADEOF_ABUNDANCE, LifeBeyondModItems.GAIA_CONSTELLATION, 1500},
				{LifeBeyondModItems.BLADEOF_SAMSARA, LifeBeyondModItems.HELHEIM_CONSTELLATION, 2500},
				{LifeBeyondModItems.CALIMITY_QUELLER_HALBERD, LifeBeyondModItems.GAIA_CONSTELLATION, 1200},
				{LifeBeyondModItems.MURASAMA_KATANA, LifeBeyondModItems.HELHEIM_CONSTELLATION, 3200}};
		for (Object[] route : routes) {
			RegistryObject<Item> blade = cast(route[0]);
			ServerPlayer user = caster("Route" + blade.getId().m_135815_(), -20, blade, cast(route[1]));
			// A block use also routes to the skill, so these four routes need no entity.
			user.useItemOn(user.m_20183_().m_7495_(), Direction.UP, InteractionHand.MAIN_HAND);
			assertEquals(route[2], cooldown(user, blade.get()), blade.getId().toString());
			discard(user);
		}

		Horse horse = Game.spawn(EntityType.f_20457_, X, 64, -18, 1);
		// With the horse owned by the caster it is spared; switching the owner to the villager's
		// UUID makes it a valid target.
		horse.m_30651_(true);
		horse.m_30586_(player.m_20148_());
		assertFalse(SkillTargeting.canTarget(player, horse));
		horse.m_30586_(villager.m_20148_());
		assertTrue(SkillTargeting.canTarget(player, horse));
		assertFalse(SkillTargeting.canTarget(player, player));
		assertFalse(SkillTargeting.canTarget(player, villager));
		assertFalse(SkillTargeting.canTarget(player, Game.spawn(EntityType.f_20529_, X, 64, -16, 1)));
		assertTrue(SkillTargeting.canTarget(player, Game.join("Other")));
		// The zombie's health is set to 0 while it is still present, and canTarget must reject it.
		zombie.m_21153_(0);
		assertFalse(SkillTargeting.canTarget(player, zombie));
		Game.ticks(25);
		discard(player, villager, horse, zombie);
	}

	/**
	 * The cast on the zombie adds 5 to the blade's m_41773_, starts a 6000-tick cooldown and plays
	 * void-execution. The blow lands 20 ticks later as a single 5e7 hit of life_beyond:veiled,
	 * killing the zombie, giving the player f_19601_ at 40/10 and broadcasting a message. A
	 * creative-mode player is left at 10 health instead. The execution_ready sound first plays
	 * 5920 ticks after the first cast.
	 */
	@Test
	void voidExecutionTerminatesAZombieAndLeavesASurvivorAtHalf() throws ReflectiveOperationException {
		ServerPlayer player = caster("Executioner", -40, LifeBeyondModItems.BLADEOF_NEVER_ENDING, LifeBeyondModItems.VEILED_CONSTELLATION);
		Zombie zombie = zombie(Game.overworld(), X + 1, -40, 20);
		int sounds = Game.overworld().sentSounds.size();
		int broadcasts = Game.SERVER.m_6846_().broadcast.size();
		long start = Game.overworld().m_46467_();
		player.interactOn(zombie, InteractionHand.MAIN_HAND);
		assertEquals(5, player.m_21205_().m_41773_());
		assertEquals(6000, cooldown(player, LifeBeyondModItems.BLADEOF_NEVER_ENDING.get()));
		assertTrue(sounds(Game.overworld(), sounds).contains("void-execution"));
		HURTS.clear();
		// Nineteen ticks pass with no attack on the zombie; the twentieth brings the single hit.
		Game.ticks(19);
		assertTrue(HURTS.stream().noneMatch(h -> h.entity == zombie));
		Game.ticks(1);
		// The key is built from the life_beyond namespace and the name veiled, so only that mod
		// damage type matches.
		assertEquals(List.of(5e7f), hurts(zombie, ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("life_beyond", "veiled"))));
		assertTrue(zombie.m_21224_());
		assertEquals("40/10", effect(player, MobEffects.f_19601_));
		assertTrue(said(Game.SERVER.m_6846_().broadcast.subList(broadcasts, Game.SERVER.m_6846_().broadcast.size()),
				"§dTarget Terminated via Void Execution"));

		ServerPlayer survivor = Game.join("Survivor", X - 1, 64, -40);
		survivor.setCreative(true);
		// The cooldown entry is removed so the second cast can go ahead at once.
		player.m_36335_().m_41527_(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get());
		player.interactOn(survivor, InteractionHand.MAIN_HAND);
		Game.ticks(20);
		// Twenty ticks after this cast, the creative player is left at 10.
		assertEquals(10, survivor.m_21223_());
		SOUNDS_AT.clear();
		// The tick count is computed back from start, so the check lands on start + 5919 whatever
		// has elapsed; 40 ticks have passed by here, so this advances 5879.
		Game.ticks((int) (start + 5919 - Game.overworld().m_46467_()));
		assertFalse(readyAt(player));
		Game.ticks(1);
		assertTrue(readyAt(player));
		discard(player, zombie, survivor);
	}

	/** Returns the lightning hits on a tough zombie 4 ahead. */
	private static List<Float> hellfire(String name, ServerLevel level, int z) throws ReflectiveOperationException {
		// Casts the Samsara skill, first moving the player to the given level if needed, with a
		// 500-health zombie at X and a 20-health one at X + 1, both four blocks ahead. During the
		// dash, an 8-point hit leaves the player at 18, and after 6 ticks the player stands 6
		// blocks further along z. Strikes land only after tick 45, the plain zombie is dead by
		// tick 56, and an exile message is broadcast.
		ServerPlayer player = caster(name, z, LifeBeyondModItems.BLADEOF_SAMSARA, LifeBeyondModItems.HELHEIM_CONSTELLATION);
		if (level != player.m_9236_())
			player.m_8999_(level, X, 64, z, 0, 0);
		Zombie tough = zombie(level, X, z + 4, 500), plain = zombie(level, X + 1, z + 4, 20);
		int sounds = level.sentSounds.size(), broadcasts = Game.SERVER.m_6846_().broadcast.size();
		player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(2500, cooldown(player, LifeBeyondModItems.BLADEOF_SAMSARA.get()));
		// Right after the cast, the player's movement vector has a length of exactly 1.
		assertEquals(1.0, player.m_20184_().m_82553_(), 1e-6);
		player.m_6469_(level.m_269111_().m_269264_(), 8);
		assertEquals(18, player.m_21223_(), 1e-4);
		HURTS.clear();
		Game.ticks(6);
		assertEquals(z + 6, player.m_20189_(), 1e-6);
		assertTrue(sounds(level, sounds).contains("hellfire_strike"));
		assertEquals(5, player.m_21205_().m_41773_());
		// 39 more ticks, 45 after the cast, still show no f_268450_ hit on the tough zombie; the
		// 11 after that bring them.
		Game.ticks(39);
		assertTrue(hurts(tough, DamageTypes.f_268450_).isEmpty());
		Game.ticks(11);
		assertTrue(plain.m_21224_());
		assertTrue(said(Game.SERVER.m_6846_().broadcast.subList(broadcasts, Game.SERVER.m_6846_().broadcast.size()),
				"§cTarget has been exiled from Mortal World"));
		List<Float> hits = hurts(tough, DamageTypes.f_268450_);
		discard(player, tough, plain);
		return hits;
	}

	/**
	 * The same four strikes land in both levels, each exactly doubled in the nether: 18 becomes 36
	 * and 58 becomes 116. A caster with no Helheim constellation gets the message and no cooldown.
	 */
	@Test
	void hellfireStrikeDashesThroughAndStrikesEachTargetTwiceAsHardInTheNether() throws ReflectiveOperationException {
		assertEquals(List.of(18f, 36f, 18f, 58f), hellfire("Hellfire", Game.overworld(), -60));
		assertEquals(List.of(36f, 72f, 36f, 116f), hellfire("Helheim", Game.level(Level.f_46429_), -60));
		ServerPlayer ungated = caster("NoHelheim", -60, LifeBeyondModItems.BLADEOF_SAMSARA, null);
		ungated.useItem(InteractionHand.MAIN_HAND);
		assertEquals(0, cooldown(ungated, LifeBeyondModItems.BLADEOF_SAMSARA.get()));
		assertTrue(said(ungated.overlayMessages, "Unable to Perform"));
		discard(ungated);
	}

	/**
	 * The zombie stands 12 blocks ahead. The cast adds 5 to m_41773_, starts a 1500-tick cooldown
	 * and creates five BlockDisplay entities near the player, which sit at y 67 after 16 ticks.
	 * Nothing hits the zombie before tick 51; by tick 71 the first f_268566_ hit has landed, and
	 * by tick 116 an f_268671_ hit of 20 has too, with every display reporting m_213877_.
	 */
	@Test
	void natureWraithLiftsFiveBlocksAndHurlsThemAtTheZombieAhead() throws ReflectiveOperationException {
		ServerPlayer player = caster("Wraith", -80, LifeBeyondModItems.BLADEOF_ABUNDANCE, LifeBeyondModItems.GAIA_CONSTELLATION);
		Zombie zombie = zombie(Game.overworld(), X, -80 + 12, 500);
		int sounds = Game.overworld().sentSounds.size();
		player.useItem(InteractionHand.MAIN_HAND);
		assertTrue(sounds(Game.overworld(), sounds).contains("nature_wraith"));
		assertEquals(5, player.m_21205_().m_41773_());
		assertEquals(1500, cooldown(player, LifeBeyondModItems.BLADEOF_ABUNDANCE.get()));
		AABB around = new AABB(X - 4, 60, -84, X + 4, 70, -76);
		List<Display.BlockDisplay> displays = Game.overworld().m_45976_(Display.BlockDisplay.class, around);
		assertEquals(5, displays.size());
		Game.ticks(16);
		for (Display.BlockDisplay d : displays)
			assertEquals(67, d.m_20186_(), 1e-6);
		HURTS.clear();
		Game.ticks(35);
		assertTrue(hurts(zombie, DamageTypes.f_268566_).isEmpty());
		Game.ticks(20);
		// The expected first hit is 1.1 × 1.5 × 3 = 4.95.
		assertEquals(1.1 * 1.5 * 3, hurts(zombie, DamageTypes.f_268566_).get(0), 1e-4);
		Game.ticks(45);
		assertTrue(hurts(zombie, DamageTypes.f_268671_).contains(20f));
		assertTrue(displays.stream().allMatch(Entity::m_213877_));

		// Without Gaia the skill refuses and sets no cooldown.
		ServerPlayer ungated = caster("NoGaia", -80, LifeBeyondModItems.BLADEOF_ABUNDANCE, null);
		ungated.useItem(InteractionHand.MAIN_HAND);
		assertTrue(said(ungated.overlayMessages, "Unable to Perform"));
		assertEquals(0, cooldown(ungated, LifeBeyondModItems.BLADEOF_ABUNDANCE.get()));
		discard(player, zombie, ungated);
	}

	/**
	 * A wall of f_50058_ fills x ±6, y 60 to 72 and z 258 to 260, eight to ten blocks in front of
	 * the caster at z 250. 51 is the tick by which the previous test still saw no throw damage,
	 * and 15 more give the floaters time to reach the wall, after which all five must be gone.
	 * Afterwards the wall is replaced with f_50016_.
	 */
	@Test
	void natureWraithFloatersStopAtTheGlassTheyAreThrownAt() {
		ServerPlayer player = caster("WraithGlass", 250, LifeBeyondModItems.BLADEOF_ABUNDANCE, LifeBeyondModItems.GAIA_CONSTELLATION);
		BlockPos from = new BlockPos(X - 6, 60, 258), to = new BlockPos(X + 6, 72, 260);
		for (BlockPos p : BlockPos.m_121940_(from, to))
			Game.overworld().m_7731_(p, Blocks.f_50058_.m_49966_(), 3);
		player.useItem(InteractionHand.MAIN_HAND);
		List<Display.BlockDisplay> displays = Game.overworld().m_45976_(Display.BlockDisplay.class, new AABB(X - 4, 60, 246, X + 4, 70, 254));
		assertEquals(5, displays.size());
		Game.ticks(51 + 15);
		assertTrue(displays.stream().allMatch(Entity::m_213877_), "every floater breaks on the glass");
		for (BlockPos p : BlockPos.m_121940_(from, to))
			Game.overworld().m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
		discard(player);
	}

	/**
	 * Each row is a block, the expected f_268566_ hit for a base of 4, then pairs of an effect and
	 * its expected string; every row gets a fresh 100-health zombie. After that, a single zombie
	 * takes the special blocks in turn: two change values on it, three spawn helpers aimed at it,
	 * and one makes an explosion with no targets listed.
	 */
	@Test
	void blockImpactDependsOnTheBlockKind() {
		ServerLevel level = Game.overworld();
		ServerPlayer owner = Game.join("Impact", X, 64, -100);
		Vec3 at = new Vec3(X + 3, 64, -100);
		Object[][] kinds = {{Blocks.f_50069_, 4f, null}, {Blocks.f_152490_, 6f, null}, {Blocks.f_50058_, 6f, null},
				{Blocks.f_50075_, 4f, MobEffects.f_19597_, "40/10", MobEffects.f_19599_, "40/3"}, {Blocks.f_50719_, 4f, MobEffects.f_19597_, "100/2"},
				{Blocks.f_50135_, 4f, MobEffects.f_19615_, "200/1"}};
		for (Object[] kind : kinds) {
			Zombie target = zombie(level, X + 3, -100, 100);
			HURTS.clear();
			BlockImpactEffects.apply(level, owner, ((Block) kind[0]).m_49966_(), at, List.of(target), 4f);
			assertEquals(List.of((Float) kind[1]), hurts(target, DamageTypes.f_268566_), kind[0].toString());
			// Pairs start at index 2. A three-entry row such as the first gives i + 1 = 3, which
			// is not below 3, so no effect is checked for it.
			for (int i = 2; i + 1 < kind.length; i += 2)
				assertEquals(kind[i + 1], effect(target, (MobEffect) kind[i]), kind[0].toString());
			target.m_146870_();
		}
		Zombie target = zombie(level, X + 3, -100, 100);
		// Preset to 10, so the 210 read afterwards is measured from that starting value.
		target.m_146917_(10);
		BlockImpactEffects.apply(level, owner, Blocks.f_50126_.m_49966_(), at, List.of(target), 4f);
		assertEquals(210, target.m_146888_());
		BlockImpactEffects.apply(level, owner, Blocks.f_50450_.m_49966_(), at, List.of(target), 4f);
		assertEquals(120, target.m_20094_());

		AABB box = new AABB(at, at).m_82400_(2);
		// An InfestedBlock built on f_50069_ at runtime serves as the infested kind. Three
		// silverfish must appear within two blocks, all aimed at the target.
		BlockState infested = new InfestedBlock(Blocks.f_50069_, BlockBehaviour.Properties.m_284310_()).m_49966_();
		BlockImpactEffects.apply(level, owner, infested, at, List.of(target), 4f);
		List<Silverfish> silverfish = level.m_45976_(Silverfish.class, box);
		assertEquals(3, silverfish.size());
		assertTrue(silverfish.stream().allMatch(s -> s.m_5448_() == target));
		BlockImpactEffects.apply(level, owner, Blocks.f_50717_.m_49966_(), at, List.of(target), 4f);
		List<Bee> bees = level.m_45976_(Bee.class, box);
		assertEquals(3, bees.size());
		// Each bee must also carry the target's UUID in m_6120_ and 400 in m_6784_.
		assertTrue(bees.stream().allMatch(b -> b.m_5448_() == target && b.m_6120_().equals(target.m_20148_()) && b.m_6784_() == 400));
		BlockImpactEffects.apply(level, owner, Blocks.f_50085_.m_49966_(), at, List.of(target), 4f);
		List<IronGolem> golems = level.m_45976_(IronGolem.class, box);
		assertEquals(1, golems.size());
		assertTrue(golems.get(0).m_28876_() && golems.get(0).m_5448_() == target);
		// The golem is still present 299 ticks later and gone at 300.
		Game.ticks(299);
		assertFalse(golems.get(0).m_213877_());
		Game.ticks(1);
		assertTrue(golems.get(0).m_213877_());

		// Counted before the call, so exactly one new explosion can be asserted; with an empty
		// target list the target records no f_268566_ hit.
		int explosions = level.explosions.size();
		HURTS.clear();
		BlockImpactEffects.apply(level, owner, Blocks.f_50077_.m_49966_(), at, List.of(), 4f);
		assertEquals(explosions + 1, level.explosions.size());
		assertTrue(hurts(target, DamageTypes.f_268566_).isEmpty());
		silverfish.forEach(Entity::m_146870_);
		bees.forEach(Entity::m_146870_);
		discard(owner, target);
	}

	/**
	 * Lays a 17 × 17 layer of f_50493_ at y 63 with one f_50069_ block two west of the centre,
	 * then calls createShockwave with 3 and 20. On tick 4 the f_50493_ block two east satisfies
	 * m_60795_ and falling blocks appear, while the f_50069_ block and the one-block ring are
	 * unchanged. The golem five blocks east is hit once on tick 6 for 20, launched at 1.8 and
	 * given f_19614_; the bystander four blocks west takes nothing.
	 */
	@Test
	void waveShockwaveRingsOutLaunchingSoftGroundAndKnockingMobsUpOnce() {
		ServerLevel level = Game.overworld();
		BlockPos centre = new BlockPos(X, 63, -130);
		ServerPlayer player = Game.join("Bystander", X - 4, 64, -130);
		Game.floor(centre.m_7495_(), 8);
		for (int dx = -8; dx <= 8; dx++)
			for (int dz = -8; dz <= 8; dz++)
				level.m_7731_(centre.m_7918_(dx, 0, dz), (dx == -2 && dz == 0 ? Blocks.f_50069_ : Blocks.f_50493_).m_49966_(), 3);
		LivingEntity golem = Game.spawn(EntityType.f_20460_, X + 5, 64, -130, 1);
		HURTS.clear();
		WaveEffect.createShockwave(level, centre, 3, 20);
		Game.ticks(3);
		assertTrue(level.m_8055_(centre.m_7918_(2, 0, 0)).m_60713_(Blocks.f_50493_));
		Game.ticks(1);
		assertTrue(level.m_8055_(centre.m_7918_(2, 0, 0)).m_60795_());
		assertTrue(level.m_8055_(centre.m_7918_(-2, 0, 0)).m_60713_(Blocks.f_50069_));
		assertTrue(level.m_8055_(centre.m_7918_(1, 0, 0)).m_60713_(Blocks.f_50493_));
		assertFalse(level.m_45976_(FallingBlockEntity.class, new AABB(centre).m_82400_(3)).isEmpty());
		Game.ticks(1);
		assertTrue(hurts(golem, DamageTypes.f_268671_).isEmpty());
		Game.ticks(1);
		assertEquals(List.of(20f), hurts(golem, DamageTypes.f_268671_));
		assertEquals(1.8, golem.m_20184_().f_82480_, 1e-6);
		assertEquals("100/2", effect(golem, MobEffects.f_19614_));
		// Ten more ticks add no second hit, so the golem is knocked up only once.
		Game.ticks(10);
		assertEquals(List.of(20f), hurts(golem, DamageTypes.f_268671_));
		assertTrue(hurts(player, DamageTypes.f_268671_).isEmpty());
		// Falling blocks within 12 are removed and the area at the centre is floored again, so
		// later tests do not meet them.
		level.m_45976_(FallingBlockEntity.class, new AABB(centre).m_82400_(12)).forEach(Entity::m_146870_);
		Game.floor(centre, 8);
		discard(golem, player);
	}

	/**
	 * The cast sets the player's velocity to (0, 0.5, -1), plays frostbite_skill, adds 5 to
	 * m_41773_ and starts a 1200-tick cooldown. By tick 12 the zombie two blocks east has taken a
	 * single 15 and reads 1500 on m_146888_, while the caster takes none. For the next 20 ticks it
	 * cannot move even when pushed and a hit of 25 follows; 15 ticks later it has f_19597_ at
	 * 100/14 and moves again.
	 */
	@Test
	void frostBurstLeapsBackThenFreezesLocksAndSlowsTheMobsAround() throws ReflectiveOperationException {
		ServerPlayer player = caster("Frost", -150, LifeBeyondModItems.CALIMITY_QUELLER_HALBERD, LifeBeyondModItems.GAIA_CONSTELLATION);
		Zombie zombie = zombie(Game.overworld(), X + 2, -150, 100);
		int sounds = Game.overworld().sentSounds.size();
		HURTS.clear();
		player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(new Vec3(0, 0.5, -1), player.m_20184_());
		assertTrue(sounds(Game.overworld(), sounds).contains("frostbite_skill"));
		assertEquals(5, player.m_21205_().m_41773_());
		assertEquals(1200, cooldown(player, LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get()));
		Game.ticks(12);
		assertEquals(List.of(15f), hurts(zombie, DamageTypes.f_268444_));
		assertTrue(hurts(player, DamageTypes.f_268444_).isEmpty());
		assertEquals(1500, zombie.m_146888_());
		// m_20334_(1, 0, 0) is applied while the zombie is locked, and its x must still be X + 2
		// twenty ticks later.
		zombie.m_20334_(1, 0, 0);
		Game.ticks(20);
		assertEquals(X + 2, zombie.m_20185_(), 1e-6);
		assertEquals(List.of(15f, 25f), hurts(zombie, DamageTypes.f_268444_));
		Game.ticks(15);
		assertEquals("100/14", effect(zombie, MobEffects.f_19597_));
		// The same push after the lock moves it past X + 2.5 within one tick.
		zombie.m_20334_(1, 0, 0);
		Game.ticks(1);
		assertTrue(zombie.m_20185_() > X + 2.5);

		ServerPlayer ungated = caster("NoFrost", -150, LifeBeyondModItems.CALIMITY_QUELLER_HALBERD, null);
		ungated.useItem(InteractionHand.MAIN_HAND);
		assertTrue(said(ungated.overlayMessages, "Unable to Perform"));
		assertEquals(0, cooldown(ungated, LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get()));
		discard(player, zombie, ungated);
	}

	/**
	 * A use without sneaking opens Parry for ticks 0 to 4 and Post_Parry for ticks 5 to 9, then
	 * both close. The 35-tick cooldown from the first use blocks a second use at tick 10.
	 */
	@Test
	void parryOpensForFiveTicksThenPostParryForFive() throws ReflectiveOperationException {
		ServerPlayer player = caster("Parry", -170, LifeBeyondModItems.NAMELESS_BLADE, null);
		player.m_20260_(false);
		player.useItem(InteractionHand.MAIN_HAND);
		assertTrue(vars(player).Parry);
		assertEquals(35, cooldown(player, LifeBeyondModItems.NAMELESS_BLADE.get()));
		Game.ticks(4);
		assertTrue(vars(player).Parry && !vars(player).Post_Parry);
		Game.ticks(1);
		assertTrue(!vars(player).Parry && vars(player).Post_Parry);
		Game.ticks(5);
		assertFalse(vars(player).Parry || vars(player).Post_Parry);
		player.useItem(InteractionHand.MAIN_HAND);
		assertFalse(vars(player).Parry, "no parry while the blade cools down");
		discard(player);
	}

	/**
	 * The attacker two blocks east and the near zombie three blocks east both stand at z -188. A
	 * hit during the parry window is refused, the f_22279_ attribute drops to 0.04, and the
	 * cooldown is replaced by 20. Five ticks later the player stands where the attacker was when
	 * it struck, and both zombies take 10 of f_268464_; ten ticks after that the attribute is back
	 * to 0.1.
	 */
	@Test
	void perfectParryCancelsTheHitSlowsAndCountersAtTheAttacker() throws ReflectiveOperationException {
		ServerPlayer player = caster("Perfect", -190, LifeBeyondModItems.NAMELESS_BLADE, null);
		Zombie attacker = zombie(Game.overworld(), X + 2, -188, 100), near = zombie(Game.overworld(), X + 3, -188, 100);
		player.useItem(InteractionHand.MAIN_HAND);
		int sounds = Game.overworld().sentSounds.size();
		assertFalse(player.m_6469_(Game.overworld().m_269111_().m_269333_(attacker), 5));
		assertEquals(0.04, player.m_21133_(Attributes.f_22279_), 1e-6);
		assertTrue(sounds(Game.overworld(), sounds).contains("perfect_parry"));
		assertEquals(5, player.m_21205_().m_41773_());
		assertEquals(20, cooldown(player, LifeBeyondModItems.NAMELESS_BLADE.get()));
		// Moving the attacker to z -187 separates its new spot from the one it struck from; the
		// player must still end at -188.
		attacker.m_6034_(X + 2, 64, -187);
		HURTS.clear();
		Game.ticks(5);
		assertEquals(X + 2, player.m_20185_(), 1e-6);
		assertEquals(-188, player.m_20189_(), 1e-6);
		assertTrue(sounds(Game.overworld(), sounds).contains("blade_swing3"));
		assertEquals(List.of(10f), hurts(near, DamageTypes.f_268464_));
		assertEquals(List.of(10f), hurts(attacker, DamageTypes.f_268464_));
		assertTrue(hurts(player, DamageTypes.f_268464_).isEmpty());
		Game.ticks(10);
		assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
		discard(player, attacker, near);
	}

	/**
	 * The hit comes five ticks after the use, inside the post-parry window. It is refused, the
	 * attribute drops to 0.04, the player's velocity becomes (0, 0, -1), the blade's m_41773_
	 * becomes 3 rather than the perfect parry's 5, and a 40-tick cooldown starts. 25 ticks later
	 * the attribute is back to 0.1 and the same hit goes through.
	 */
	@Test
	void postParryCancelsTheHitAndPushesBack() throws ReflectiveOperationException {
		ServerPlayer player = caster("PostParry", -210, LifeBeyondModItems.NAMELESS_BLADE, null);
		Zombie attacker = zombie(Game.overworld(), X + 2, -210, 100);
		player.useItem(InteractionHand.MAIN_HAND);
		Game.ticks(5);
		int sounds = Game.overworld().sentSounds.size();
		assertFalse(player.m_6469_(Game.overworld().m_269111_().m_269333_(attacker), 5));
		assertEquals(0.04, player.m_21133_(Attributes.f_22279_), 1e-6);
		assertEquals(new Vec3(0, 0, -1), player.m_20184_());
		assertEquals(3, player.m_21205_().m_41773_());
		assertTrue(sounds(Game.overworld(), sounds).contains("parry"));
		assertEquals(40, cooldown(player, LifeBeyondModItems.NAMELESS_BLADE.get()));
		Game.ticks(25);
		assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
		assertTrue(player.m_6469_(Game.overworld().m_269111_().m_269333_(attacker), 5));
		discard(player, attacker);
	}

	/** Returns the times of the pulses on a zombie beside the path. */
	private static List<Long> storm(String name, float pitch, int z) throws ReflectiveOperationException {
		// Casts at the given pitch next to a 1000-health zombie at X + 3, z + 3. The cast starts a
		// 3200-tick cooldown, plays storm_charge and sends CHARGE_UP first. While charging, a
		// 10-point hit leaves the player at 18 and a push leaves zero velocity. storm_down has
		// played by tick 40 only when the pitch is at most 50, and every pulse on the zombie must
		// be 110/3, about 36.67.
		ServerPlayer player = caster(name, z, LifeBeyondModItems.MURASAMA_KATANA, LifeBeyondModItems.HELHEIM_CONSTELLATION);
		player.m_146926_(pitch);
		Zombie zombie = zombie(Game.overworld(), X + 3, z + 3, 1000);
		ServerLevel level = Game.overworld();
		int sounds = level.sentSounds.size(), particles = level.sentParticles.size();
		long start = level.m_46467_();
		player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(3200, cooldown(player, LifeBeyondModItems.MURASAMA_KATANA.get()));
		assertTrue(sounds(level, sounds).contains("storm_charge"));
		// get(particles) is the first particle sent after the cast.
		assertTrue(level.sentParticles.get(particles).options() == LifeBeyondModParticleTypes.CHARGE_UP.get());

		player.m_6469_(level.m_269111_().m_269264_(), 10);
		assertEquals(18, player.m_21223_(), 1e-4);
		player.m_147240_(1, 1, 0);
		assertEquals(Vec3.f_82478_, player.m_20184_());

		HURTS.clear();
		Game.ticks(40);
		assertEquals(pitch <= 50, sounds(level, sounds).contains("storm_down"));
		Game.ticks(5);
		// the stand-in drags on the ground as in the air; stop the player as ground friction would
		player.m_20256_(Vec3.f_82478_);
		Game.ticks(65);
		List<Long> times = new ArrayList<>();
		for (Hurt h : HURTS)
			if (h.entity == zombie) {
				assertEquals(110f / 3f, h.amount, 1e-4);
				times.add(h.time - start);
			}
		assertTrue(level.sentParticles.stream().anyMatch(p -> p.options() == LifeBeyondModParticleTypes.BLOOD_STORM.get()));
		discard(player, zombie);
		return times;
	}

	/**
	 * At flat pitch there are six pulses, 10 ticks apart from tick 45; pitch 80 moves all six four
	 * ticks earlier, starting at tick 41. Without Helheim the cooldown stays 0 and the refusal
	 * message shows.
	 */
	@Test
	void murasamaStormChargesRootedAndGuardedThenDashesAndPulses() throws ReflectiveOperationException {
		assertEquals(List.of(45L, 55L, 65L, 75L, 85L, 95L), storm("Storm", 0, 160));
		assertEquals(List.of(41L, 51L, 61L, 71L, 81L, 91L), storm("StormDown", 80, 180));
		ServerPlayer ungated = caster("NoStorm", 200, LifeBeyondModItems.MURASAMA_KATANA, null);
		ungated.useItem(InteractionHand.MAIN_HAND);
		assertEquals(0, cooldown(ungated, LifeBeyondModItems.MURASAMA_KATANA.get()));
		assertFalse(MurasamaAbilityManager.isCharging(ungated), "nothing starts without the Helheim gate");
		assertTrue(said(ungated.overlayMessages, "Unable to Perform"));
		discard(ungated);
	}

	/**
	 * Uses Game.player() rather than a fresh caster and checks MurasamaClient.isRooted: it is true
	 * from the cast through tick 39 and false at tick 40, matching the 40-tick charge seen in
	 * storm. Afterwards the player's hand, slot 0, cooldown, position, velocity and health are put
	 * back, so the shared player carries nothing into other tests.
	 */
	@Test
	void murasamaStormRootsTheCastersClientForTheCharge() {
		ServerPlayer player = Game.player();
		Vec3 was = player.m_20182_();
		// A two-block floor at X + 100 gives the player ground away from the other rows.
		Game.floor(new BlockPos(X + 100, 63, -20), 2);
		player.m_6021_(X + 100, 64, -20);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.MURASAMA_KATANA.get()));
		ConstellationCapability.get(player).setStackInSlot(0, new ItemStack(LifeBeyondModItems.HELHEIM_CONSTELLATION.get()));
		player.m_20260_(true);
		player.useItem(InteractionHand.MAIN_HAND);
		assertTrue(MurasamaClient.isRooted());
		Game.ticks(39);
		assertTrue(MurasamaClient.isRooted());
		Game.ticks(1);
		assertFalse(MurasamaClient.isRooted());
		Game.ticks(70);
		player.m_20260_(false);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		ConstellationCapability.get(player).setStackInSlot(0, ItemStack.f_41583_);
		player.m_36335_().m_41527_(LifeBeyondModItems.MURASAMA_KATANA.get());
		player.m_6021_(was.f_82479_, was.f_82480_, was.f_82481_);
		player.m_20256_(Vec3.f_82478_);
		player.m_21153_(player.m_21233_());
	}
}
