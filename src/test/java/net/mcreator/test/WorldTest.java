/*
 * Integration tests that drive the mod's void mechanics inside a running server through the Game
 * harness. They cover voidblock ageing, spread and condensing, lifeless trees, the watcher mark
 * and void timer, void drops, cores, the lifeless-zone biome, the soul stone feature, resin
 * stripping, the extract table, life forms and the END_VEIL effect. Random outcomes are pinned by
 * reseeding the level or player random just before the call that draws from it, with seeds found
 * by seedWhere or spawnSeed. Tests share the overworld, its WorldVariables and saved data and the
 * server's player list, and many put back the variables, players and blocks they change.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import java.util.function.DoublePredicate;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import net.mcreator.test.block.VoidblockBlock;
import net.mcreator.test.init.LifeBeyondCustomFeatures;
import net.mcreator.test.init.LifeBeyondModBlocks;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.network.ExtractTableGUIButtonMessage;
import net.mcreator.test.network.LifeBeyondModVariables;
import net.mcreator.test.network.LifeBeyondModVariables.PlayerVariables;
import net.mcreator.test.network.LifeBeyondModVariables.WorldVariables;
import net.mcreator.test.procedures.VoidSpreadProcedure;
import net.mcreator.test.voidbiome.LifelessZoneData;
import net.mcreator.test.voidbiome.LifelessZoneManager;
import net.mcreator.test.world.inventory.ExtractTableGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.registries.ForgeRegistries;

class WorldTest {
	/**
	 * Base x coordinate for the test areas. Chunk 375 starts at x = 375 × 16 = 6000, which the
	 * chunk-based tests address directly.
	 */
	private static final int X = 6000;

	private static ServerLevel level() {
		return Game.overworld();
	}

	private static Block block(BlockPos pos) {
		return level().m_8055_(pos).m_60734_();
	}

	/**
	 * Flag 3 both notifies neighbours and sends the change to clients, so placed blocks react as
	 * they would in play.
	 */
	private static void set(BlockPos pos, Block block) {
		level().m_7731_(pos, block.m_49966_(), 3);
	}

	/**
	 * Default voidblock state with AGE set; the value must lie within the property's allowed range
	 * or the state lookup fails.
	 */
	private static BlockState voidAged(int age) {
		return LifeBeyondModBlocks.VOIDBLOCK.get().m_49966_().m_61124_(VoidblockBlock.AGE, age);
	}

	/**
	 * Scans seeds upward from 0 and returns the first whose fresh RandomSource yields a first
	 * float matching the predicate. With no such seed the loop never ends, so predicates must
	 * describe a reachable interval.
	 */
	private static long seedWhere(DoublePredicate firstFloat) {
		for (long s = 0;; s++)
			if (firstFloat.test(RandomSource.m_216335_(s).m_188501_()))
				return s;
	}

	/**
	 * Fails with IllegalStateException when the player lacks the variables capability, rather than
	 * returning a default.
	 */
	private static PlayerVariables vars(Player player) {
		return player.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(IllegalStateException::new);
	}

	/**
	 * Joins a player at y 64 and sets the watcher mark directly, skipping the eye-of-ender route
	 * that normally sets it.
	 */
	private static ServerPlayer marked(String name, double x, double z) {
		ServerPlayer p = Game.join(name, x, 64, z);
		vars(p).Void_watcher_mark = true;
		return p;
	}

	/**
	 * Posts only a server END LevelTickEvent for the overworld, so just its handlers run, once per
	 * call; the supplier returning true tells them time is left in the tick.
	 */
	private static void endTick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level(), () -> true));
	}

	// the first valid void-spawn target over the players, in order, for a seed of the overworld random
	private static long spawnSeed(Predicate<BlockPos> wanted) {
		// Tries at most a million seeds; a predicate no seed meets ends in IllegalStateException.
		for (long s = 0; s < 1_000_000; s++) {
			RandomSource r = RandomSource.m_216335_(s);
			BlockPos found = null;
			for (ServerPlayer p : Game.SERVER.m_6846_().m_11314_()) {
				// Players in other dimensions draw nothing, so the seed lines up only if the
				// search under test skips them the same way.
				if (p.m_9236_() != level())
					continue;
				// Two draws per player, x then z, each inclusive in -250..250. For a player at x
				// 6100 the target x lies in 5850..6350.
				int tx = (int) p.m_20185_() + Mth.m_216271_(r, -250, 250);
				int tz = (int) p.m_20189_() + Mth.m_216271_(r, -250, 250);
				// The top solid block under MOTION_BLOCKING_NO_LEAVES, one below the heightmap
				// value.
				BlockPos top = new BlockPos(tx, level().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tx, tz) - 1, tz);
				// The first player whose target passes all three checks wins, and later players
				// draw nothing for that seed.
				if (!level().m_151570_(top) && VoidSpreadProcedure.isSpawnGround(level(), top) && level().m_46859_(top.m_7494_())) {
					found = top;
					break;
				}
			}
			// The predicate receives null when no player produced a target.
			if (wanted.test(found))
				return s;
		}
		throw new IllegalStateException("no seed");
	}

	/**
	 * Checks that a voidblock's age step lands on tick 150 and that age 480, or a block with no
	 * neighbours, condenses; then pins single scheduled ticks with chosen seeds.
	 */
	@Test
	void voidblockAgesEvery150TicksAndCondenses() {
		Game.floor(new BlockPos(X, 64, 0), 12);
		BlockPos young = new BlockPos(X, 64, 0), old = new BlockPos(X + 6, 64, 0), alone = new BlockPos(X, 75, 0);
		level().m_7731_(young, voidAged(1), 3);
		level().m_7731_(old, voidAged(480), 3);
		level().m_7731_(alone, voidAged(0), 3);
		// After 149 ticks the age must still be 1; one tick more makes it 2.
		Game.ticks(149);
		assertEquals(1, level().m_8055_(young).m_61143_(VoidblockBlock.AGE));
		Game.ticks(1);
		assertEquals(2, level().m_8055_(young).m_61143_(VoidblockBlock.AGE));
		// Age 1 ageing to 2 must leave every neighbour unconverted.
		for (Direction d : Direction.values())
			assertFalse(block(young.m_121945_(d)) == LifeBeyondModBlocks.VOIDBLOCK.get(), "age 1 is no spread step");
		assertSame(LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get(), block(old));
		assertSame(LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get(), block(alone), "nothing to spread into");
		set(young, Blocks.f_50069_);
		set(old, Blocks.f_50069_);
		set(alone, Blocks.f_50016_);

		// spread rolls: age 0 at 0.65, age 40 at ~0.096; age >= 16 condenses at 0.6%
		Object[][] cases = { { 0, seedWhere(f -> f > 0.5 && f < 0.6), true, false }, { 40, seedWhere(f -> f > 0.2 && f < 0.3), false, false },
				{ 16, seedWhere(f -> f < 0.006), false, true } };
		// Each case holds the age, the seed, whether one neighbour should convert and whether the
		// block should condense. Example: age 0 with a roll in 0.5..0.6 is below 0.65, so one
		// neighbour converts.
		for (Object[] c : cases) {
			BlockPos pos = new BlockPos(X + 3, 64, 3);
			level().m_7731_(pos, voidAged((int) c[0]), 3);
			// the scheduled tick itself, with nothing else drawing from the level's random in between
			level().m_213780_().m_188584_((long) c[1]);
			// Runs the block's scheduled tick directly, handing it the reseeded level random so
			// its first draw is the chosen float.
			level().m_8055_(pos).m_60734_().m_213897_(level().m_8055_(pos), level(), pos, level().m_213780_());
			int voids = 0;
			for (Direction d : Direction.values())
				if (block(pos.m_121945_(d)) == LifeBeyondModBlocks.VOIDBLOCK.get()) {
					voids++;
					set(pos.m_121945_(d), Blocks.f_50069_);
				}
			// Converted neighbours are counted and reset each pass so the next case starts from
			// the same surroundings.
			assertEquals((boolean) c[2] ? 1 : 0, voids, "spread at age " + c[0]);
			assertSame((boolean) c[3] ? LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get() : LifeBeyondModBlocks.VOIDBLOCK.get(), block(pos));
			set(pos, Blocks.f_50069_);
		}
	}

	/**
	 * Exercises voidSpread on single neighbours: logs, leaves with vines, a plain block, columns
	 * under condensed void and a densely surrounded block.
	 */
	@Test
	void voidSpreadConvertsOneNeighbour() {
		ServerLevel level = level();
		Block voidBlock = LifeBeyondModBlocks.VOIDBLOCK.get(), condensed = LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get();
		BlockPos log = new BlockPos(X + 20, 70, 0), leaf = new BlockPos(X + 24, 74, 0);
		set(log, voidBlock);
		set(log.m_7918_(1, 0, 0), Blocks.f_49999_);
		set(log.m_7918_(1, 0, 0).m_7494_(), Blocks.f_50050_);
		// A converted log makes voidSpread return false; the leaves above must come out
		// persistent.
		assertFalse(VoidSpreadProcedure.voidSpread(level, log, 1.0F));
		assertSame(LifeBeyondModBlocks.LIFELESS_LOG.get(), block(log.m_7918_(1, 0, 0)));
		assertTrue(level.m_8055_(log.m_7918_(1, 0, 0).m_7494_()).m_61143_(LeavesBlock.f_54419_), "leaves kept from decay");

		// Twenty voidblock-and-leaf pairs spaced three apart in z, so vines from one pair never
		// reach another.
		int vines = 0;
		for (int i = 0; i < 20; i++) {
			BlockPos v = leaf.m_7918_(0, 0, i * 3);
			set(v, voidBlock);
			set(v.m_7918_(1, 0, 0), Blocks.f_50050_);
			VoidSpreadProcedure.voidSpread(level, v, 1.0F);
			assertSame(LifeBeyondModBlocks.LIFELESS_LEAVES.get(), block(v.m_7918_(1, 0, 0)));
			assertTrue(level.m_8055_(v.m_7918_(1, 0, 0)).m_61143_(LeavesBlock.f_54419_), "the void's leaves are persistent");
			if (block(v.m_7918_(1, 0, 0).m_7495_()) == LifeBeyondModBlocks.LIFELESS_VINES.get())
				vines++;
			// The fourth block below each leaf must stay air, bounding vines at three blocks.
			assertSame(Blocks.f_50016_, block(v.m_7918_(1, 0, 0).m_6625_(4)), "vines are 1..3 long");
		}
		// Twenty independent rolls at about one half give between 3 and 17 vines, which keeps the
		// check from flaking.
		assertTrue(vines > 2 && vines < 18, "about half the leaves grow vines: " + vines);

		// A plain neighbour on the north side turns into a voidblock rather than a lifeless
		// variant.
		BlockPos stone = new BlockPos(X + 20, 80, 0);
		set(stone, voidBlock);
		set(stone.m_7918_(0, 0, -1), Blocks.f_50069_);
		VoidSpreadProcedure.voidSpread(level, stone, 1.0F);
		assertSame(voidBlock, block(stone.m_7918_(0, 0, -1)));

		// Both columns stack condensed void above the voidblock, five high for deep and four for
		// shallow, with a plain block beneath.
		BlockPos deep = new BlockPos(X + 20, 90, 6), shallow = new BlockPos(X + 22, 90, 6);
		for (BlockPos base : new BlockPos[] { deep, shallow }) {
			set(base, voidBlock);
			set(base.m_7495_(), Blocks.f_50069_);
			for (int i = 1; i <= (base == deep ? 5 : 4); i++)
				set(base.m_6630_(i), condensed);
		}
		// A true return marks the case where no block is reachable, and the block below stays as
		// it was.
		assertTrue(VoidSpreadProcedure.voidSpread(level, deep, 1.0F), "5 deep: nothing can be reached");
		assertSame(Blocks.f_50069_, block(deep.m_7495_()));
		// One voidblock neighbour leaves a 78% chance; a first float under 0.78 makes this call
		// convert the block below.
		level.m_213780_().m_188584_(seedWhere(f -> f < 0.78));
		assertFalse(VoidSpreadProcedure.voidSpread(level, shallow, 1.0F), "one void neighbour: 78%");
		assertSame(voidBlock, block(shallow.m_7495_()));

		// Five condensed neighbours leave only the east side open, and the spread chance falls
		// below zero, so no roll can convert it.
		BlockPos dense = new BlockPos(X + 30, 100, 6);
		set(dense, voidBlock);
		for (Direction d : new Direction[] { Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST })
			set(dense.m_121945_(d), condensed);
		set(dense.m_7918_(1, 0, 0), Blocks.f_50069_);
		assertFalse(VoidSpreadProcedure.voidSpread(level, dense, 1.0F), "5 void neighbours: 1 - 5 x 22% < 0");
		assertSame(Blocks.f_50069_, block(dense.m_7918_(1, 0, 0)));
	}

	/**
	 * A lifeless log grounded on condensed void converts its tree one block at a time, while one
	 * not on void waits far longer.
	 */
	@Test
	void lifelessLogSpreadsThroughItsTree() {
		BlockPos base = new BlockPos(X + 40, 70, 0), lone = new BlockPos(X + 50, 70, 0);
		set(base.m_7495_(), LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get());
		set(base.m_7494_(), Blocks.f_49999_);
		set(base.m_6630_(2), Blocks.f_50050_);
		set(base.m_6630_(5).m_7918_(1, 0, 0), Blocks.f_50050_);
		set(lone.m_7494_(), Blocks.f_49999_);
		set(lone.m_6630_(2), Blocks.f_50050_);
		set(base, LifeBeyondModBlocks.LIFELESS_LOG.get());
		set(lone, LifeBeyondModBlocks.LIFELESS_LOG.get());
		// The tree is built before the lifeless logs because this persistence check runs straight
		// after their placement, before any tick; leaves five up and one across still count.
		assertTrue(level().m_8055_(base.m_6630_(5).m_7918_(1, 0, 0)).m_61143_(LeavesBlock.f_54419_), "leaves within 5 persistent");
		// 41 ticks cover the 20..40 tick step of the grounded log but not the 300..500 wait of the
		// lone one.
		Game.ticks(41);
		assertSame(LifeBeyondModBlocks.LIFELESS_LOG.get(), block(base.m_7494_()), "grounded tree: next step within 20..40");
		assertSame(Blocks.f_49999_, block(lone.m_7494_()), "not on void: 300..500 ticks");
		assertSame(Blocks.f_50050_, block(base.m_6630_(2)), "one block per step");
	}

	/**
	 * Carrying an eye of ender marks the player with a sound and two broadcasts, and killing an
	 * enderman marks the killer.
	 */
	@Test
	void eyeOfEnderOrEndermanKillMarksThePlayerOnce() {
		WorldVariables world = WorldVariables.get(level());
		double timer = world.Void_timer;
		ServerPlayer p = Game.join("Watched6", X + 60, 64, 0);
		p.m_150109_().m_36054_(new ItemStack(Items.f_42545_));
		// Broadcast count taken before the ticks, so later asserts count only new messages.
		int said = Game.SERVER.m_6846_().broadcast.size();
		Game.ticks(2);
		assertTrue(vars(p).Void_watcher_mark);
		assertTrue(level().sentSounds.contains(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:void_glazing"))));
		assertEquals(1, Game.SERVER.m_6846_().broadcast.size() - said);
		assertEquals("*An ender citizen's corpse has been detected. Part of their body has been obtained by an alien life-sign*",
				Game.SERVER.m_6846_().broadcast.get(said).getString());
		// The second broadcast comes 60 ticks after the first.
		Game.ticks(60);
		assertEquals(2, Game.SERVER.m_6846_().broadcast.size() - said);
		assertEquals("*Watchers are now have you on their sight*", Game.SERVER.m_6846_().broadcast.get(said + 1).getString());

		// The kill is credited through a player damage source, with 1000 damage enough to kill.
		ServerPlayer killer = Game.join("Killer6", X + 60, 64, 10);
		var enderman = Game.spawn(EntityType.f_20566_, X + 61, 64, 10, 1);
		enderman.m_6469_(level().m_269111_().m_269075_(killer), 1000);
		assertTrue(vars(killer).Void_watcher_mark);
		// Unmarks and removes both players and restores the timer so later timer tests start from
		// known state.
		for (ServerPlayer s : new ServerPlayer[] { p, killer }) {
			vars(s).Void_watcher_mark = false;
			Game.SERVER.m_6846_().remove(s);
		}
		world.Void_timer = timer;
		world.syncData(level());
	}

	/**
	 * Marked players advance Void_timer once per END tick up to a threshold that depends on
	 * difficulty; peaceful or no marked player stops it.
	 */
	@Test
	void voidTimerCountsToTheDifficultyThreshold() {
		WorldVariables world = WorldVariables.get(level());
		ServerPlayer p = marked("Timer6", X + 100, 40);
		// Seed with no spawn target among the online players, so a target search on the threshold
		// tick finds no ground.
		long noSpawn = spawnSeed(t -> t == null);
		Object[][] cases = { { Difficulty.EASY, 72000 }, { Difficulty.NORMAL, 48000 }, { Difficulty.HARD, 24000 } };
		for (Object[] c : cases) {
			level().setDifficulty((Difficulty) c[0]);
			world.Void_spawn = false;
			// Two below the threshold: one tick reaches threshold − 1 without spawning, the next
			// sets Void_spawn. For NORMAL, 47998 becomes 47999, then 48000 triggers.
			world.Void_timer = (int) c[1] - 2;
			endTick();
			assertEquals((int) c[1] - 1, world.Void_timer);
			assertFalse(world.Void_spawn);
			// Reseeded between the two ticks so the threshold tick's draws come from the known
			// seed.
			level().m_213780_().m_188584_(noSpawn);
			endTick();
			assertTrue(world.Void_spawn, "at " + c[1]);
			assertTrue(world.spawn_timer >= 24000);
		}
		// Timer at 10 with spawning off; it must stay at 10 on peaceful and again once the only
		// marked player is unmarked.
		world.Void_spawn = false;
		world.Void_timer = 10;
		level().setDifficulty(Difficulty.PEACEFUL);
		endTick();
		assertEquals(10, world.Void_timer, "peaceful");
		level().setDifficulty(Difficulty.NORMAL);
		vars(p).Void_watcher_mark = false;
		endTick();
		assertEquals(10, world.Void_timer, "nobody marked");
		Game.SERVER.m_6846_().remove(p);
		world.Void_timer = world.spawn_timer = 0;
		world.syncData(level());
	}

	/**
	 * With spawning active, the tick after spawn_timer reaches 23999 places exactly one voidblock
	 * near a player, resets the timer and broadcasts.
	 */
	@Test
	void activeVoidDropsAVoidblockNearAPlayer() {
		WorldVariables world = WorldVariables.get(level());
		BlockPos centre = new BlockPos(X + 100, 63, -100);
		Game.floor(centre, 40);
		ServerPlayer p = Game.join("Spawn6", X + 100, 64, -100);
		// Seed whose target is the floor at y 63 within 40 blocks of the centre, so the placement
		// falls inside the scanned square.
		long seed = spawnSeed(t -> t != null && t.m_123342_() == 63 && Math.abs(t.m_123341_() - centre.m_123341_()) <= 40
				&& Math.abs(t.m_123343_() - centre.m_123343_()) <= 40);
		world.Void_spawn = true;
		// One tick moves 23998 to 23999 without placing; the following tick does the drop.
		world.spawn_timer = 23998;
		endTick();
		assertEquals(23999, world.spawn_timer);
		int said = Game.SERVER.m_6846_().broadcast.size();
		// Reseeded right before the placing tick so the target search draws from the chosen seed.
		level().m_213780_().m_188584_(seed);
		endTick();
		assertEquals(0, world.spawn_timer);
		assertEquals("Void Interfered", Game.SERVER.m_6846_().broadcast.get(said).getString());
		// Scans the 81 × 81 floor square at y 63; the voidblock replaces the top floor block
		// itself, which is then put back.
		int placed = 0;
		for (int dx = -40; dx <= 40; dx++)
			for (int dz = -40; dz <= 40; dz++)
				if (block(centre.m_7918_(dx, 0, dz)) == LifeBeyondModBlocks.VOIDBLOCK.get()) {
					placed++;
					set(centre.m_7918_(dx, 0, dz), Blocks.f_50069_);
				}
		assertEquals(1, placed);
		Game.SERVER.m_6846_().remove(p);
		world.Void_spawn = false;
		world.spawn_timer = world.Void_timer = 0;
		world.syncData(level());
	}

	/**
	 * Each core condenses voidblocks within four chunks of the player in its own dimension, and
	 * reports stability when none remain.
	 */
	@Test
	void coreCondensesVoidblocksWithinFourChunks() {
		ServerPlayer p = Game.player();
		ServerLevel from = p.m_284548_();
		double px = p.m_20185_(), py = p.m_20186_(), pz = p.m_20189_();
		// The player stands at x 6100.5, z −149.5, chunk 381, −10.
		BlockPos at = new BlockPos(X + 100, 64, -150);
		Object[][] cases = { { level(), LifeBeyondModItems.COREOF_LIFE.get() }, { Game.level(Level.f_46429_), LifeBeyondModItems.COREOF_AGONY.get() },
				{ Game.level(Level.f_46430_), LifeBeyondModItems.COREOF_VOID.get() } };
		for (Object[] c : cases) {
			ServerLevel l = (ServerLevel) c[0];
			p.m_8999_(l, at.m_123341_() + 0.5, 65, at.m_123343_() + 0.5, 0, 0);
			Game.ticks(1);
			// near sits at x 6160, chunk 385, four chunks away; far at x 6190, chunk 386, five
			// away, so only near is in range.
			BlockPos near = at.m_7918_(60, 0, 3), far = at.m_7918_(90, 0, 0);
			l.m_7731_(near, LifeBeyondModBlocks.VOIDBLOCK.get().m_49966_(), 3);
			l.m_7731_(far, LifeBeyondModBlocks.VOIDBLOCK.get().m_49966_(), 3);
			p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.COREOF_LIFE.get()));
			// In the other two dimensions the life core is tried first and must leave near
			// untouched before the matching core goes into the hand.
			if (c[1] != LifeBeyondModItems.COREOF_LIFE.get()) {
				p.useItem(InteractionHand.MAIN_HAND);
				assertSame(LifeBeyondModBlocks.VOIDBLOCK.get(), l.m_8055_(near).m_60734_(), "the life core is for the Overworld only");
				p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack((Item) c[1]));
			}
			// Particles are cleared so only this use's lifelessdust is found.
			l.sentParticles.clear();
			p.useItem(InteractionHand.MAIN_HAND);
			assertSame(LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get(), l.m_8055_(near).m_60734_());
			assertSame(LifeBeyondModBlocks.VOIDBLOCK.get(), l.m_8055_(far).m_60734_());
			assertTrue(l.sentParticles.stream().anyMatch(s -> ForgeRegistries.PARTICLE_TYPES.getKey(s.options().m_6012_()).toString().equals("life_beyond:lifelessdust")));
			// The client's item activation must show the core used.
			assertSame(c[1], Game.CLIENT.f_91063_.itemActivation().m_41720_(), "CorePurgeAnimationMessage reached the client");
			l.m_7731_(far, Blocks.f_50016_.m_49966_(), 3);
			l.m_7731_(near, Blocks.f_50016_.m_49966_(), 3);
			// With both voidblocks gone, a second use must report stability in the overlay.
			p.overlayMessages.clear();
			Game.ticks(1);
			p.useItem(InteractionHand.MAIN_HAND);
			assertEquals("Surrounding area is stable", p.overlayMessages.get(0).getString());
		}
		// Empties the hand and returns the player to where it started for later tests.
		p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		p.m_8999_(from, px, py, pz, 0, 0);
		Game.ticks(1);
	}

	/**
	 * Fills a 16 × 16 × 3 layer at y 60..62, 768 blocks, with flag 2, which skips the
	 * neighbour-update bit of flag 3.
	 */
	private static void fillCondensed(ChunkPos chunk) {
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				for (int y = 60; y <= 62; y++)
					level().m_7731_(new BlockPos(chunk.m_45604_() + x, y, chunk.m_45605_() + z), LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get().m_49966_(), 2);
	}

	/**
	 * Chunks filled with condensed void and topped by a triggering voidblock join the lifeless
	 * zone and get its biome, and neighbours of the zone join at the next daily scan.
	 */
	@Test
	void condensedChunksBecomeTheLifelessZoneAndGrowDaily() {
		// zone starts at x 6016, z 160; next lies one chunk south of it, live two east, and lone
		// four east with no fill.
		ChunkPos zone = new ChunkPos(376, 10), next = new ChunkPos(376, 11), lone = new ChunkPos(380, 10), live = new ChunkPos(378, 10);
		ResourceKey<net.minecraft.world.level.biome.Biome> lifeless = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256952_, LifelessZoneManager.BIOME_ID);
		fillCondensed(zone);
		fillCondensed(next);
		fillCondensed(live);
		// One age-0 voidblock at local 4, 63, 4 in three chunks; its scheduled tick is the
		// trigger.
		for (ChunkPos c : new ChunkPos[] { zone, lone, live })
			level().m_7731_(new BlockPos(c.m_45604_() + 4, 63, c.m_45605_() + 4), voidAged(0), 3);
		Game.ticks(1);
		// live voidblocks top the rest of that chunk, still uncondensed when its trigger condenses
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				if (x != 4 || z != 4)
					level().m_7731_(new BlockPos(live.m_45604_() + x, 63, live.m_45605_() + z), voidAged(0), 2);
		// 1 + 149 ticks reach the triggers' 150-tick step, while live's top blocks, placed a tick
		// later, are not yet due.
		Game.ticks(149);
		assertSame(LifeBeyondModBlocks.VOIDBLOCK.get(), block(new BlockPos(live.m_45604_(), 63, live.m_45605_())));
		// Loads the saved LifelessZoneData, creating it if absent.
		LifelessZoneData data = level().m_8895_().m_164861_(LifelessZoneData::load, LifelessZoneData::new, LifelessZoneData.NAME);
		assertTrue(data.isConverted(live.m_45588_()), "live voidblocks on top count as void");
		// The biome check at y 40 and local 9, 2 shows the whole chunk column took the lifeless
		// biome.
		assertTrue(level().m_204166_(new BlockPos(zone.m_45604_() + 9, 40, zone.m_45605_() + 2)).m_203565_(lifeless));
		assertTrue(data.isConverted(zone.m_45588_()));
		assertFalse(data.isConverted(lone.m_45588_()), "one condensed block covers too little");
		assertFalse(data.isConverted(next.m_45588_()), "not before the daily check");

		long time = level().m_46467_();
		// Moves time a full 24000 past the later of now and the last scan, so the daily scan is
		// due on the next tick.
		level().setGameTime(Math.max(time, data.getLastScanGameTime()) + 24000);
		Game.ticks(1);
		assertTrue(data.isConverted(next.m_45588_()));
		// Chunk 377, 10 borders the zone but holds no condensed void.
		assertFalse(data.isConverted(new ChunkPos(377, 10).m_45588_()), "an empty neighbour does not qualify");
		level().setGameTime(time + 1);
	}

	/**
	 * The soul stone feature acts only in the valley biome, on netherrack below y 128, across the
	 * chunk of its origin.
	 */
	@Test
	void soulStoneReplacesValleyNetherrackBelow128() {
		ServerLevel nether = Game.level(Level.f_46429_);
		ChunkPos valley = new ChunkPos(375, 0);
		nether.fillBiome(valley, Biomes.f_48199_);
		// low and high lie in chunk 375, 0; wastes at x 6017 falls in chunk 376, outside the
		// valley.
		BlockPos low = new BlockPos(6001, 50, 1), high = new BlockPos(6001, 130, 1), wastes = new BlockPos(6017, 50, 1);
		for (BlockPos pos : new BlockPos[] { low, high, wastes })
			nether.m_7731_(pos, Blocks.f_50134_.m_49966_(), 3);
		var feature = LifeBeyondCustomFeatures.SOUL_STONE_REPLACE.get();
		// Outside the valley the feature returns false and changes nothing.
		assertFalse(feature.m_142674_(new FeaturePlaceContext<>(nether, RandomSource.m_216335_(1), wastes, NoneFeatureConfiguration.f_67816_)));
		assertSame(Blocks.f_50134_, nether.m_8055_(wastes).m_60734_());
		// Placed at 6008, 50, 8, it still converts low at 6001, 50, 1, showing it works over the
		// origin's chunk.
		assertTrue(feature.m_142674_(new FeaturePlaceContext<>(nether, RandomSource.m_216335_(1), low.m_7918_(7, 0, 7), NoneFeatureConfiguration.f_67816_)));
		assertSame(LifeBeyondModBlocks.SOUL_STONE.get(), nether.m_8055_(low).m_60734_());
		assertSame(Blocks.f_50134_, nether.m_8055_(high).m_60734_());
	}

	/**
	 * Stripping a stem with a bottle in the off hand can give resin, with a chance that differs by
	 * stem type.
	 */
	@Test
	void strippingStemsWithABottleGivesResin() {
		ServerPlayer p = Game.join("Resin6", X, 64, 60);
		// between is a roll in 0.05..0.07 and below a roll under 0.05, so the same roll misses on
		// the crimson-resin stem and hits on the warped one.
		long between = seedWhere(f -> f >= 0.05 && f < 0.07), below = seedWhere(f -> f < 0.05);
		Object[][] cases = { { Blocks.f_50695_, between, null }, { Blocks.f_50686_, between, LifeBeyondModItems.WARPED_RESIN.get() },
				{ Blocks.f_50695_, below, LifeBeyondModItems.CRIMSON_RESIN.get() } };
		for (Object[] c : cases) {
			BlockPos stem = new BlockPos(X + 1, 64, 61);
			set(stem, (Block) c[0]);
			// Inventory is cleared each round so the resin check sees only this round's output.
			p.m_150109_().m_6211_();
			p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42386_));
			p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42590_, 3));
			p.m_217043_().m_188584_((long) c[1]);
			p.useItemOn(stem, Direction.UP, InteractionHand.MAIN_HAND);
			boolean got = c[2] != null;
			// A resin yield uses one of the three bottles.
			assertEquals(got ? 2 : 3, p.m_21206_().m_41613_());
			assertEquals(got, p.m_150109_().m_36063_(new ItemStack(got ? (Item) c[2] : LifeBeyondModItems.CRIMSON_RESIN.get())));
		}
		// Clearing the inventory also empties the off hand, so the seeded roll below 0.05 must
		// still yield nothing.
		p.m_150109_().m_6211_();
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42386_));
		set(new BlockPos(X + 1, 64, 61), Blocks.f_50695_);
		p.m_217043_().m_188584_(below);
		p.useItemOn(new BlockPos(X + 1, 64, 61), Direction.UP, InteractionHand.MAIN_HAND);
		assertFalse(p.m_150109_().m_36063_(new ItemStack(LifeBeyondModItems.CRIMSON_RESIN.get())), "no bottle in the off hand");
		Game.SERVER.m_6846_().remove(p);
	}

	/**
	 * Opening the table binds the menu to its position, and button 0 turns an input and blaze
	 * powder into one output, wearing the hammer.
	 */
	@Test
	void extractTableOpensItsMenuAndCrafts() {
		ServerPlayer p = Game.player();
		double px = p.m_20185_(), py = p.m_20186_(), pz = p.m_20189_();
		Game.floor(new BlockPos(X + 40, 63, 60), 3);
		p.m_6021_(X + 40.5, 64, 61.5);
		BlockPos table = new BlockPos(X + 40, 64, 60);
		set(table, LifeBeyondModBlocks.EXTRACTER_TABLE.get());
		p.useItemOn(table, Direction.UP, InteractionHand.MAIN_HAND);
		// Using the block sets the player's open container, which must be this menu type.
		ExtractTableGUIMenu menu = (ExtractTableGUIMenu) p.f_36096_;
		assertEquals(table, new BlockPos(menu.x, menu.y, menu.z));
		var slots = menu.get();
		// Slot 2 takes no items.
		assertFalse(slots.get(2).m_5857_(new ItemStack(Items.f_42593_)), "output only");

		Object[][] cases = { { Blocks.f_50135_.m_5456_(), LifeBeyondModItems.SOULSHARD.get() }, { LifeBeyondModItems.VOID_ESSENCE.get(), LifeBeyondModItems.VOID_LIFE_FORM.get() },
				{ LifeBeyondModItems.AGONY_ESSENCE.get(), LifeBeyondModItems.AGONY_LIFE_FORM.get() }, { LifeBeyondModItems.LIFE_ESSENCE.get(), LifeBeyondModItems.NATURAL_LIFE_FORM.get() } };
		for (Object[] c : cases) {
			// Two of each input, so success shows as one left in slots 0 and 1.
			fill(slots, new ItemStack((Item) c[0], 2), new ItemStack(Items.f_42593_, 2));
			LifeBeyondMod.PACKET_HANDLER.sendToServer(new ExtractTableGUIButtonMessage(0, table.m_123341_(), table.m_123342_(), table.m_123343_()));
			assertSame(c[1], slots.get(2).m_7993_().m_41720_());
			assertEquals(1, slots.get(2).m_7993_().m_41613_());
			assertEquals(1, slots.get(0).m_7993_().m_41613_());
			assertEquals(1, slots.get(1).m_7993_().m_41613_());
			assertEquals(1, slots.get(3).m_7993_().m_41613_(), "the eye stays");
			// The hammer in slot 4 takes 10 damage per craft.
			assertEquals(10, slots.get(4).m_7993_().m_41773_());
		}
		// Without blaze powder nothing is made and the input stays.
		fill(slots, new ItemStack(Blocks.f_50135_), ItemStack.f_41583_);
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new ExtractTableGUIButtonMessage(0, table.m_123341_(), table.m_123342_(), table.m_123343_()));
		assertTrue(slots.get(2).m_7993_().m_41619_(), "no blaze powder");
		assertEquals(1, slots.get(0).m_7993_().m_41613_());
		// Slots are emptied before closing the menu and the player's inventory is cleared after.
		fill(slots, ItemStack.f_41583_, ItemStack.f_41583_);
		p.m_6915_();
		Game.CLIENT.m_91152_(null);
		p.m_150109_().m_6211_();
		set(table, Blocks.f_50016_);
		p.m_6021_(px, py, pz);
		Game.ticks(1);
	}

	/**
	 * Slots 3 and 4 get the eye and hammer only when input is non-empty, so an empty call clears
	 * all five.
	 */
	private static void fill(java.util.Map<Integer, Slot> slots, ItemStack input, ItemStack blaze) {
		slots.get(0).m_5852_(input);
		slots.get(1).m_5852_(blaze);
		slots.get(2).m_5852_(ItemStack.f_41583_);
		slots.get(3).m_5852_(input.m_41619_() ? ItemStack.f_41583_ : new ItemStack(Items.f_42545_));
		slots.get(4).m_5852_(input.m_41619_() ? ItemStack.f_41583_ : new ItemStack(LifeBeyondModItems.IRON_HAMMER.get()));
	}

	/**
	 * Carried life forms act on their holder within one tick: agony sets fire, natural gives
	 * darkness, void does nothing.
	 */
	@Test
	void lifeFormsAffectTheirCarrier() {
		ServerPlayer agony = Game.join("Agony6", X + 80, 64, 60), natural = Game.join("Natural6", X + 84, 64, 60), empty = Game.join("Void6", X + 88, 64, 60);
		agony.m_150109_().m_36054_(new ItemStack(LifeBeyondModItems.AGONY_LIFE_FORM.get()));
		natural.m_150109_().m_36054_(new ItemStack(LifeBeyondModItems.NATURAL_LIFE_FORM.get()));
		empty.m_150109_().m_36054_(new ItemStack(LifeBeyondModItems.VOID_LIFE_FORM.get()));
		Game.ticks(1);
		// Five seconds is 100 ticks; one tick may already have passed, so 99 is the floor.
		assertTrue(agony.m_20094_() >= 99, "fire 5 s: " + agony.m_20094_());
		MobEffectInstance darkness = natural.m_21124_(MobEffects.f_216964_);
		assertNotNull(darkness);
		assertTrue(darkness.m_19557_() > 55 && darkness.m_19557_() <= 60);
		// This UUID is END_VEIL's movement modifier; the void life form must not add it.
		assertNull(empty.m_21051_(Attributes.f_22279_).m_22111_(UUID.fromString("c0495379-21d6-46f8-8fb4-0a35865e6876")), "no END_VEIL: nothing");
		for (ServerPlayer s : new ServerPlayer[] { agony, natural, empty })
			Game.SERVER.m_6846_().remove(s);
	}

	/**
	 * Amount of the modifier with that UUID, or 0 when it is absent.
	 */
	private static double penalty(Zombie z, Attribute attribute, String uuid) {
		AttributeInstance inst = z.m_21051_(attribute);
		var mod = inst.m_22111_(UUID.fromString(uuid));
		return mod == null ? 0 : mod.m_22218_();
	}

	/**
	 * END_VEIL scales three attribute penalties with its level, clamps one and removes them all
	 * with a sound when it ends.
	 */
	@Test
	void endVeilPenalisesByLevelAndEndsClean() {
		Game.floor(new BlockPos(X + 120, 63, 60), 3);
		Zombie z = Game.spawn(EntityType.f_20501_, X + 120.5, 64, 60.5, 3);
		var veil = LifeBeyondModMobEffects.END_VEIL.get();
		String t = "859e3e6b-8656-446d-9203-e7d318f186e7", a = "687934a7-e872-48e8-b330-275d8b50ee7b", s = "c0495379-21d6-46f8-8fb4-0a35865e6876";
		// Amplifier 1 is level 2: t is −0.25 × 2 = −0.5, a is −0.18 × 2 = −0.36, and movement is
		// −0.5 applied MULTIPLY_TOTAL.
		z.m_7292_(new MobEffectInstance(veil, 5, 1));
		Game.ticks(1);
		assertEquals(-0.5, penalty(z, Attributes.f_22285_, t), 1e-6);
		assertEquals(-0.36, penalty(z, Attributes.f_22284_, a), 1e-6);
		assertEquals(-0.5, penalty(z, Attributes.f_22279_, s), 1e-6);
		assertEquals(AttributeModifier.Operation.MULTIPLY_TOTAL,
				z.m_21051_(Attributes.f_22279_).m_22111_(UUID.fromString(s)).m_22217_());
		// Amplifier 3 is level 4: t would reach −0.25 × 4 = −1.0 and is held at −0.9, while a goes
		// on to −0.72.
		z.m_7292_(new MobEffectInstance(veil, 5, 3));
		Game.ticks(1);
		assertEquals(-0.9, penalty(z, Attributes.f_22285_, t), 1e-6, "level 4 clamps at -90%");
		assertEquals(-0.72, penalty(z, Attributes.f_22284_, a), 1e-6);


		level().sentSounds.clear();
		// Six ticks outlast the 5-tick effect, after which every modifier must be gone and a
		// void-out sound played.
		Game.ticks(6);
		assertFalse(z.m_21023_(veil));
		assertEquals(0, penalty(z, Attributes.f_22285_, t) + penalty(z, Attributes.f_22284_, a) + penalty(z, Attributes.f_22279_, s));
		assertTrue(level().sentSounds.stream().anyMatch(e -> ForgeRegistries.SOUND_EVENTS.getKey(e).m_135815_().startsWith("void-out")));
		z.m_146870_();
	}
}
