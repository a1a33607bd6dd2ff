/*
 * Exercises the mod's weapons, tools, armour sets and consumables by driving players and zombies
 * in one server overworld, then asserting on inventory counts, tags, attributes, effects and the
 * value set through the zombie helper's health argument. The helpers spawn zombies, count katanas,
 * read the sounds and particles the level has recorded, and search for random seeds that push a
 * chance roll to a chosen side. Every test shares LEVEL, so each works at its own coordinates
 * under its own player name. Tests clear the recorded lists before checking them and put back any
 * changed day time or game rule in a finally block.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.test.bound.BoundWeaponHandler;
import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.skill.WhiteStormMarkHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.phys.Vec3;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class WeaponGearTest {
	/**
	 * Shared by every test, so entities, blocks and recorded sounds or particles left by one test
	 * remain for the next; that is why many tests remove what they spawned.
	 */
	private static final ServerLevel LEVEL = Game.overworld();

	/**
	 * Spawns a zombie at y 64 and applies the health argument both to an attribute and to the
	 * entity's float value, and zeroes f_22284_. Tests can then read damage dealt as the drop from
	 * that starting value.
	 */
	private static Zombie zombie(double x, double z, double health) {
		Zombie zombie = Game.spawn(EntityType.f_20501_, x, 64, z, 1);
		zombie.m_21051_(Attributes.f_22276_).m_22100_(health);
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0);
		zombie.m_21153_((float) health);
		return zombie;
	}

	/**
	 * Scans every inventory slot, not only the hotbar, so a duplicate katana anywhere makes the
	 * count exceed 1.
	 */
	private static int katanas(ServerPlayer player) {
		int n = 0;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++)
			n += BoundWeaponHandler.isKatana(player.m_150109_().m_8020_(i)) ? 1 : 0;
		return n;
	}

	/**
	 * Matches when any recorded sound's location string equals "life_beyond:" plus the name. The
	 * list keeps growing until a test clears it.
	 */
	private static boolean sent(String sound) {
		return LEVEL.sentSounds.stream().anyMatch(s -> s.m_11660_().toString().equals("life_beyond:" + sound));
	}

	/**
	 * A recorded particle matches only when its options are the same object registered under
	 * life_beyond:id and its count and dy equal the arguments exactly.
	 */
	private static boolean particle(String id, int count, double dy) {
		return LEVEL.sentParticles.stream().anyMatch(p -> p.options() == ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("life_beyond", id)) && p.count() == count && p.dy() == dy);
	}

	/**
	 * Each piece must be an ArmorItem or the cast throws. A new stack goes into the slot that
	 * piece reports, replacing what was there.
	 */
	private static void wear(ServerPlayer player, Item... pieces) {
		for (Item piece : pieces)
			player.m_8061_(((net.minecraft.world.item.ArmorItem) piece).m_40402_(), new ItemStack(piece));
	}

	/**
	 * The order is fixed because the Nightfall test reads by index: 0 is f_22284_, 1 f_22285_, 2
	 * f_22278_, 3 f_22281_, 4 f_22279_.
	 */
	private static double[] stats(ServerPlayer player) {
		return new double[] { player.m_21133_(Attributes.f_22284_), player.m_21133_(Attributes.f_22285_),
				player.m_21133_(Attributes.f_22278_), player.m_21133_(Attributes.f_22281_), player.m_21133_(Attributes.f_22279_) };
	}

	/**
	 * Sums the amounts of every modifier the piece gives for the attribute in its own slot; no
	 * modifiers gives 0.
	 */
	private static double modifier(ArmorItem armour, Attribute attribute) {
		return armour.m_7167_(armour.m_40402_()).get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
	}

	/**
	 * Item entities inside the block's unit box grown by 2 on every side.
	 */
	private static List<ItemEntity> items(BlockPos pos) {
		return LEVEL.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2));
	}


	/**
	 * Tries seeds 0, 1, 2 and so on, building a fresh source for each, and returns the first whose
	 * draws satisfy the predicate; a predicate no seed meets never returns. The predicate reads
	 * floats in order, so a two-part predicate pins the first and second draw separately.
	 */
	private static long seedWhere(java.util.function.Predicate<RandomSource> rolls) {
		long seed = 0;
		while (!rolls.test(RandomSource.m_216335_(seed)))
			seed++;
		return seed;
	}

	/**
	 * Places the block, hands the level's random source the seed, breaks the block and counts
	 * nearby item entities. The drops are removed before returning because consecutive calls reuse
	 * one position and would otherwise count old drops again.
	 */
	private static int itemsAfterBreaking(ServerPlayer player, BlockPos pos, Block block, long seed) {
		LEVEL.m_7731_(pos, block.m_49966_(), 3);
		LEVEL.m_213780_().m_188584_(seed);
		player.breakBlock(pos);
		List<ItemEntity> drops = items(pos);
		drops.forEach(ItemEntity::m_146870_);
		return drops.size();
	}

	/**
	 * Two copies placed at slots 20 and 21 end up, after one tick, as a single katana in slot 0.
	 * That copy cannot be dropped, a picked-up copy leaves the picker with exactly one, and an
	 * item frame receives none.
	 */
	@Test
	void whiteStormKatanaKeepsOneCopyInTheHotbar() {
		ServerPlayer player = Game.join("wsBound", 3000, 64, 0);
		Inventory inv = player.m_150109_();
		ItemStack katana = new ItemStack(LifeBeyondModItems.WHITE_STORM_KATANA.get());
		inv.m_6836_(20, katana.m_41777_());
		inv.m_6836_(21, katana.m_41777_());
		Game.ticks(1);
		assertTrue(BoundWeaponHandler.isKatana(inv.m_8020_(0)));
		assertEquals(1, katanas(player));
		// A null result with slot 0 still holding the katana shows the drop was refused rather
		// than performed.
		assertNull(player.drop(inv.m_8016_(0)));
		assertTrue(BoundWeaponHandler.isKatana(inv.m_8020_(0)));
		ServerPlayer picker = Game.join("wsPicker", 3004, 64, 0);
		ItemEntity dropped = new ItemEntity(LEVEL, 3004, 64, 0, katana.m_41777_());
		LEVEL.m_7967_(dropped);
		dropped.m_6123_(picker);
		assertTrue(dropped.m_213877_());
		assertEquals(1, katanas(picker));
		ItemFrame frame = Game.spawn(EntityType.f_20462_, 3005, 65, 0, 1);
		// The index field is set to 0 before using the frame. The frame's saved tag then has no
		// "Item" key when nothing was put in.
		picker.m_150109_().f_35977_ = 0;
		picker.interactOn(frame, InteractionHand.MAIN_HAND);
		assertFalse(frame.m_20240_(new CompoundTag()).m_128441_("Item"));
		assertEquals(1, katanas(picker));
		frame.m_146870_();
	}

	/**
	 * Death removes the katana and sets a restore flag under PlayerPersisted. Respawn hands it
	 * back and clears the flag.
	 */
	@Test
	void katanaIsTakenAtDeathAndGivenBackOnRespawn() {
		ServerPlayer player = Game.join("wsDeath", 3000, 64, 6);
		player.m_150109_().m_6836_(3, new ItemStack(LifeBeyondModItems.WHITE_STORM_KATANA.get()));
		player.m_6469_(LEVEL.m_269111_().m_269425_(), 1000);
		assertEquals(0, katanas(player));
		assertTrue(player.getPersistentData().m_128469_("PlayerPersisted").m_128471_("life_beyond_katana_restore"));
		// Respawn goes through the server's player list and yields a different player object, so
		// the checks read that object, not the dead one.
		ServerPlayer respawned = Game.SERVER.m_6846_().m_11236_(player, false);
		assertEquals(1, katanas(respawned));
		assertFalse(respawned.getPersistentData().m_128469_("PlayerPersisted").m_128471_("life_beyond_katana_restore"));

		// With the f_46133_ rule true, a second death leaves the katana in place and sets no flag.
		// The finally block sets the rule back to false because the rules belong to the shared
		// level.
		LEVEL.m_46469_().m_46170_(GameRules.f_46133_).m_46246_(true, Game.SERVER);
		try {
			respawned.m_6469_(LEVEL.m_269111_().m_269425_(), 1000);
			assertEquals(1, katanas(respawned));
			assertFalse(respawned.getPersistentData().m_128469_("PlayerPersisted").m_128471_("life_beyond_katana_restore"));
		} finally {
			LEVEL.m_46469_().m_46170_(GameRules.f_46133_).m_46246_(false, Game.SERVER);
		}
	}

	@Test
	void katanaHitsStackMarksAndTheSixthBursts() {
		ServerPlayer player = Game.join("wsMarks", 3010, 64, 0);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.WHITE_STORM_KATANA.get()));
		// A value of 1000 keeps six katana hits from finishing the zombie.
		Zombie zombie = zombie(3011.5, 0, 1000);
		// Indexed by hit number 1 to 6; index 0 stays unused.
		float[] drop = new float[7];
		for (int hit = 1; hit <= 6; hit++) {
			// Twenty ticks between hits, and the recorded lists are cleared so each check sees
			// only this hit's sound and particles.
			Game.ticks(20);
			LEVEL.sentSounds.clear();
			LEVEL.sentParticles.clear();
			float before = zombie.m_21223_();
			player.m_5706_(zombie);
			drop[hit] = before - zombie.m_21223_();
			int marks = WhiteStormMarkHandler.getStacks(zombie);
			// Hits 1 to 5 add one mark each, send flower_mark_N and play stacking, or stackfull on
			// the fifth. The sixth clears the marks to 0, plays white_thunder and sends
			// flower_mark_0.
			if (hit <= 5) {
				assertEquals(hit, marks);
				assertTrue(particle("flower_mark_" + hit, 1, 0));
				assertTrue(sent(hit == 5 ? "stackfull" : "stacking"));
			} else {
				assertEquals(0, marks);
				assertTrue(sent("white_thunder"));
				assertTrue(particle("flower_mark_0", 1, 0));
			}
		}
		// The sixth hit must remove 25 more than the fifth: if the fifth took 7, the sixth must
		// take 32.
		assertEquals(25, drop[6] - drop[5], 1e-3);
		zombie.m_146870_();
	}

	@Test
	void rightClickBurstsOneToFourMarks() {
		ServerPlayer player = Game.join("wsBurst", 3010, 64, 10);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.WHITE_STORM_KATANA.get()));
		Zombie zombie = zombie(3011.5, 10, 100);
		// With three marks set directly, the click returns SUCCESS and drops the value from 100 to
		// 85. The marks go to 0, and flower_mark_3 is sent with count 0 and dy -1.0e8.
		WhiteStormMarkHandler.setStacks(zombie, 3);
		LEVEL.sentParticles.clear();
		assertEquals(InteractionResult.SUCCESS, player.interactOn(zombie, InteractionHand.MAIN_HAND));
		assertEquals(85, zombie.m_21223_(), 1e-3);
		assertEquals(0, WhiteStormMarkHandler.getStacks(zombie));
		assertTrue(particle("flower_mark_3", 0, -1.0e8));

		// With f_19802_ zeroed and five marks, the click leaves both the marks and the value
		// untouched. Five marks therefore lie outside what a click consumes.
		zombie.f_19802_ = 0;
		WhiteStormMarkHandler.setStacks(zombie, 5);
		player.interactOn(zombie, InteractionHand.MAIN_HAND);
		assertEquals(5, WhiteStormMarkHandler.getStacks(zombie));
		assertEquals(85, zombie.m_21223_(), 1e-3);
		zombie.m_146870_();
	}

	@Test
	void starlessClaymoreThirdSwingSlamsBystanders() {
		ServerPlayer player = Game.join("starless", 3020, 64, 0);
		// The claymore carries f_44981_ at level 2, and its combo state lives in this stack's tag.
		ItemStack claymore = Game.enchanted(LifeBeyondModItems.STARLESS_NIGHT_CLAYMORE.get(), Enchantments.f_44981_, 2);
		player.m_21008_(InteractionHand.MAIN_HAND, claymore);
		// The near zombie stands 2 blocks past the target along x and the far one 6, both on the
		// side away from the player.
		Zombie target = zombie(3021.5, 0, 200);
		Zombie near = zombie(3023.5, 0, 200);
		Zombie far = zombie(3027.5, 0, 200);
		for (int swing = 1; swing <= 2; swing++) {
			Game.ticks(20);
			player.m_5706_(target);
		}
		// Two swings leave sn_combo_stack at 2, so the next swing is the third.
		assertEquals(2, claymore.m_41783_().m_128451_("sn_combo_stack"));
		Game.ticks(20);
		// The target is moved back to its spawn point and its motion set to a fixed vector, so the
		// near and far gaps hold when the slam lands.
		target.m_6034_(3021.5, 64, 0);
		target.m_20256_(Vec3.f_82478_);
		LEVEL.sentSounds.clear();
		float before = target.m_21223_();
		player.m_5706_(target);
		float hit = before - target.m_21223_();
		assertEquals(0, claymore.m_41783_().m_128451_("sn_combo_stack"));
		assertFalse(claymore.m_41783_().m_128471_("sn_aoe_ready"));
		// Near loses 1.5 times what the target lost: a 10-point hit must leave it at 185. It also
		// gets an m_20094_ of 160 and motion of at least 0.3 along x and 0.1 along y. Far stays at
		// 200.
		assertEquals(200 - 1.5f * hit, near.m_21223_(), 1e-3);
		assertEquals(160, near.m_20094_());
		assertTrue(near.m_20184_().f_82479_ >= 0.3 && near.m_20184_().f_82480_ >= 0.1);
		assertEquals(200, far.m_21223_());
		assertTrue(sent("slam1") || sent("slam2") || sent("slam3"));

		// After 61 more ticks, one swing at far leaves the counter at 1, counting again from the 0
		// the slam left.
		Game.ticks(61);
		player.m_5706_(far);
		assertEquals(1, claymore.m_41783_().m_128451_("sn_combo_stack"));
		target.m_146870_();
		near.m_146870_();
		far.m_146870_();
	}

	@Test
	void nightfallClaymoreGivesLunarHatiAtNight() {
		// The day time is saved and restored in finally because LEVEL is shared.
		long time = LEVEL.m_46468_();
		try {
			ServerPlayer day = Game.join("hatiDay", 3030, 64, 0);
			day.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.NIGHTFALL_CLAYMORE.get()));
			// At time 6000 there is no LUNAR_HATI after 20 ticks. At 14000 the effect is present
			// with an m_19557_ above 40.
			LEVEL.m_8615_(6000);
			Game.ticks(20);
			assertFalse(day.m_21023_(LifeBeyondModMobEffects.LUNAR_HATI.get()));
			LEVEL.m_8615_(14000);
			Game.ticks(20);
			assertTrue(day.m_21124_(LifeBeyondModMobEffects.LUNAR_HATI.get()).m_19557_() > 40);
		} finally {
			LEVEL.m_8615_(time);
		}
	}

	@Test
	void chromaticAxeFellsTheTreeAndReplants() {
		ServerPlayer player = Game.join("chromaFell", 3040, 64, 0);
		ItemStack axe = new ItemStack(LifeBeyondModItems.CHROMATIC_AXE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, axe);
		BlockPos base = new BlockPos(3042, 64, 0);
		// The base sits on f_50493_ with five f_49999_ logs rising from it, plus one at (1,5,1)
		// that touches the top log only diagonally from a level above.
		LEVEL.m_7731_(base.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
		for (int y = 0; y < 5; y++)
			LEVEL.m_7731_(base.m_6630_(y), Blocks.f_49999_.m_49966_(), 3);
		LEVEL.m_7731_(base.m_7918_(1, 5, 1), Blocks.f_49999_.m_49966_(), 3);
		// Breaking the base clears logs 1 to 4 above and the diagonal one. The axe's m_41773_ then
		// reads 5, and after one tick the base holds f_50746_.
		assertTrue(player.breakBlock(base));
		for (int y = 1; y < 5; y++)
			assertTrue(LEVEL.m_8055_(base.m_6630_(y)).m_60795_());
		assertTrue(LEVEL.m_8055_(base.m_7918_(1, 5, 1)).m_60795_());
		assertEquals(5, axe.m_41773_());
		Game.ticks(1);
		assertTrue(LEVEL.m_8055_(base).m_60713_(Blocks.f_50746_));

		// In creative mode the break takes only the struck log, so the log above remains. It is
		// then cleared, and drops near the base are removed.
		player.setCreative(true);
		BlockPos log = new BlockPos(3044, 64, 0);
		LEVEL.m_7731_(log, Blocks.f_49999_.m_49966_(), 3);
		LEVEL.m_7731_(log.m_7494_(), Blocks.f_49999_.m_49966_(), 3);
		player.breakBlock(log);
		assertTrue(LEVEL.m_8055_(log.m_7494_()).m_60713_(Blocks.f_49999_));
		LEVEL.m_7731_(log.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
		items(base).forEach(ItemEntity::m_146870_);
	}

	@Test
	void chromaticToolsSometimesGatherOneMore() {
		ServerPlayer player = Game.join("chromaGather", 3050, 64, 0);
		BlockPos pos = new BlockPos(3052, 64, 0);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.CHROMATIC_AXE.get()));
		// Axe: a first draw below 0.5 on f_50186_ yields 2 item entities, and one at or above 0.5
		// on f_50133_ yields 1.
		assertEquals(2, itemsAfterBreaking(player, pos, Blocks.f_50186_, seedWhere(r -> r.m_188501_() < 0.5F)));
		assertEquals(1, itemsAfterBreaking(player, pos, Blocks.f_50133_, seedWhere(r -> r.m_188501_() >= 0.5F)));
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.CHROMATIC_SHOVEL.get()));
		// Shovel on f_49994_: a first draw below 0.1 with a second below 0.5 yields 2. A first
		// draw at or above 0.1 yields 1, so here the threshold is 0.1.
		assertEquals(2, itemsAfterBreaking(player, pos, Blocks.f_49994_, seedWhere(r -> r.m_188501_() < 0.1F && r.m_188501_() < 0.5F)));
		assertEquals(1, itemsAfterBreaking(player, pos, Blocks.f_49994_, seedWhere(r -> r.m_188501_() >= 0.1F && r.m_188501_() < 0.5F)));
	}

	@Test
	void chromaticHoeSometimesWetsTheFarmland() {
		ServerPlayer player = Game.join("chromaHoe", 3050, 64, 10);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.CHROMATIC_HOE.get()));
		// The dirt is placed again each round because the hoe changes it.
		for (boolean wet : new boolean[] { true, false }) {
			BlockPos dirt = new BlockPos(3052, 63, 10);
			LEVEL.m_7731_(dirt, Blocks.f_50493_.m_49966_(), 3);
			// The comparison binds before ==, so the seed makes "first draw below 0.5" equal wet.
			// The FarmBlock property must then read 7 when wet and 0 otherwise.
			LEVEL.m_213780_().m_188584_(seedWhere(r -> r.m_188501_() < 0.5F == wet));
			player.useItemOn(dirt, Direction.UP, InteractionHand.MAIN_HAND);
			Game.ticks(1);
			assertEquals(wet ? 7 : 0, (int) LEVEL.m_8055_(dirt).m_61143_(FarmBlock.f_53243_));
		}
	}

	@Test
	void chromaticSwordKillDoublesADropAndAddsExperience() {
		ServerPlayer player = Game.join("chromaSword", 3050, 64, 20);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.CHROMATIC_SWORD.get()));
		// A value of 1 lets a single hit finish the zombie. It holds 3 of f_42416_, with 2.0F set
		// for the main-hand slot.
		Zombie zombie = zombie(3051.5, 20, 1);
		zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42416_, 3));
		zombie.m_21409_(EquipmentSlot.MAINHAND, 2.0F);
		player.m_5706_(zombie);
		List<ItemEntity> drops = LEVEL.m_45976_(ItemEntity.class, zombie.m_20191_().m_82400_(2));
		// The kill must leave two item entities of 3 each, plus experience orbs whose Value tags
		// add up to 10.
		assertEquals(2, drops.size());
		drops.forEach(d -> assertEquals(3, d.m_32055_().m_41613_()));
		int xp = LEVEL.m_45976_(ExperienceOrb.class, zombie.m_20191_().m_82400_(2)).stream().mapToInt(o -> o.m_20240_(new CompoundTag()).m_128451_("Value")).sum();
		assertEquals(10, xp);
		drops.forEach(ItemEntity::m_146870_);
		LEVEL.m_45976_(ExperienceOrb.class, zombie.m_20191_().m_82400_(2)).forEach(ExperienceOrb::m_146870_);
	}

	@Test
	void dawnSetAddsAttackAndSlowsByPieces() {
		ServerPlayer player = Game.join("setDawn", 3060, 64, 0);
		double attack = player.m_21133_(Attributes.f_22281_), speed = player.m_21133_(Attributes.f_22279_);
		wear(player, LifeBeyondModItems.DAWN_1_HELMET.get(), LifeBeyondModItems.DAWN_1_BOOTS.get());
		Game.ticks(1);
		// Two pieces add 1.5 and scale speed by 0.925. Four add 3 and scale by 0.85, matching 0.75
		// and 3.75% per piece. f_19598_ appears, lasting about 60, only with all four.
		assertEquals(attack + 1.5, player.m_21133_(Attributes.f_22281_), 1e-6);
		assertEquals(speed * 0.925, player.m_21133_(Attributes.f_22279_), 1e-6);
		assertFalse(player.m_21023_(MobEffects.f_19598_));
		wear(player, LifeBeyondModItems.DAWN_1_CHESTPLATE.get(), LifeBeyondModItems.DAWN_1_LEGGINGS.get());
		Game.ticks(1);
		assertEquals(attack + 3, player.m_21133_(Attributes.f_22281_), 1e-6);
		assertEquals(speed * 0.85, player.m_21133_(Attributes.f_22279_), 1e-6);
		assertEquals(60, player.m_21124_(MobEffects.f_19598_).m_19557_(), 1);
	}

	@Test
	void nightfallSetWorksOnlyInTheDark() {
		ServerPlayer player = Game.join("setNightfall", 3060, 64, 10);
		// The roof goes three blocks above the player's feet at y 64.
		BlockPos roof = new BlockPos(3060, 67, 10);
		wear(player, LifeBeyondModItems.NIGHTFALL_HELMET.get(), LifeBeyondModItems.NIGHTFALL_BOOTS.get());
		Game.ticks(1);
		// Stats are read under open sky first, then again once the roof is placed.
		double[] lit = stats(player);
		LEVEL.m_7731_(roof, Blocks.f_50069_.m_49966_(), 3);
		Game.ticks(1);
		double[] dark = stats(player);
		// With two pieces, dark minus lit is +2 at index 0, 0 at 1 and +1.75 at 3. Index 4 is
		// multiplied by 1.25, and f_19609_ is given.
		assertEquals(2, dark[0] - lit[0], 1e-6);
		assertEquals(0, dark[1] - lit[1], 1e-6);
		assertEquals(1.75, dark[3] - lit[3], 1e-6);
		assertEquals(1.25, dark[4] / lit[4], 1e-6);
		assertTrue(player.m_21023_(MobEffects.f_19609_));
		// With all four pieces, dark is read first, then the roof is replaced with f_50016_. The
		// gaps become 4.5, 0.75, 1.0 and 3.5 at indexes 0 to 3, while index 4 no longer changes.
		wear(player, LifeBeyondModItems.NIGHTFALL_CHESTPLATE.get(), LifeBeyondModItems.NIGHTFALL_LEGGINGS.get());
		Game.ticks(1);
		dark = stats(player);
		LEVEL.m_7731_(roof, Blocks.f_50016_.m_49966_(), 3);
		Game.ticks(1);
		lit = stats(player);
		assertEquals(4.5, dark[0] - lit[0], 1e-6);
		assertEquals(0.75, dark[1] - lit[1], 1e-6);
		assertEquals(1.0, dark[2] - lit[2], 1e-6);
		assertEquals(3.5, dark[3] - lit[3], 1e-6);
		assertEquals(lit[4], dark[4], 1e-6);
	}

	@Test
	void witherSetCutsDamageTakenWithTheHelheimGate() {
		ServerPlayer player = Game.join("setWither", 3070, 64, 0);
		wear(player, LifeBeyondModItems.WITHER_HELMET.get(), LifeBeyondModItems.WITHER_CHESTPLATE.get(),
				LifeBeyondModItems.WITHER_LEGGINGS.get(), LifeBeyondModItems.WITHER_BOOTS.get());
		// The set alone: a 10-point hit from m_269264_ leaves 10.
		player.m_6469_(LEVEL.m_269111_().m_269264_(), 10);
		assertEquals(10, player.m_21223_(), 1e-4);
		// With HELHEIM in constellation slot 0 and the value set to 20, the same hit leaves 13.5,
		// so 6.5 of 10 gets through, a 35% cut. f_19802_ is zeroed before each later hit.
		ConstellationCapability.get(player).setStackInSlot(0, new ItemStack(LifeBeyondModItems.HELHEIM_CONSTELLATION.get()));
		player.m_21153_(20);
		player.f_19802_ = 0;
		player.m_6469_(LEVEL.m_269111_().m_269264_(), 10);
		assertEquals(13.5, player.m_21223_(), 1e-4);
		// With the feet and legs slots emptied, the hit leaves 11.5, so 8.5 gets through, a 15%
		// cut.
		player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
		player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
		player.m_21153_(20);
		player.f_19802_ = 0;
		player.m_6469_(LEVEL.m_269111_().m_269264_(), 10);
		assertEquals(11.5, player.m_21223_(), 1e-4);
	}

	@Test
	void witherSetAttackerSometimesHealsFromTheTarget() {
		ServerPlayer player = Game.join("setWitherSteal", 3070, 64, 10);
		wear(player, LifeBeyondModItems.WITHER_HELMET.get(), LifeBeyondModItems.WITHER_CHESTPLATE.get(),
				LifeBeyondModItems.WITHER_LEGGINGS.get(), LifeBeyondModItems.WITHER_BOOTS.get());
		ConstellationCapability.get(player).setStackInSlot(0, new ItemStack(LifeBeyondModItems.HELHEIM_CONSTELLATION.get()));
		Zombie zombie = zombie(3071.5, 10, 20);
		float[] expected = { 1.2F, 0F };
		// The first seed's first draw is at most 0.35, the second's is above it. They seed the
		// player's own source, not the level's.
		long[] seeds = { seedWhere(r -> r.m_188501_() <= 0.35F), seedWhere(r -> r.m_188501_() > 0.35F) };
		for (int i = 0; i < 2; i++) {
			Game.ticks(20);
			player.m_21153_(10);
			player.m_217043_().m_188584_(seeds[i]);
			player.m_5706_(zombie);
			// The full set gains 1.2 on the low roll and nothing on the high one.
			assertEquals(10 + expected[i], player.m_21223_(), 1e-4);
		}
		// With the FEET slot emptied, the low-roll seed gains only 0.6.
		player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
		Game.ticks(20);
		player.m_21153_(10);
		player.m_217043_().m_188584_(seeds[0]);
		player.m_5706_(zombie);
		assertEquals(10.6, player.m_21223_(), 1e-4);
		zombie.m_146870_();
	}

	@Test
	void dawnArmourPiecesAsRegistered() {
		Item[] pieces = { LifeBeyondModItems.DAWN_1_HELMET.get(), LifeBeyondModItems.DAWN_1_CHESTPLATE.get(),
				LifeBeyondModItems.DAWN_1_LEGGINGS.get(), LifeBeyondModItems.DAWN_1_BOOTS.get() };
		// Both arrays follow the pieces' order: helmet, chestplate, leggings, boots.
		int[] durability = { 550, 800, 750, 650 }, defence = { 5, 10, 7, 4 };
		ItemStack vessel = new ItemStack(LifeBeyondModItems.MELTED_LIFEFORM_VESSEL.get());
		for (int i = 0; i < 4; i++) {
			ArmorItem armour = (ArmorItem) pieces[i];
			ItemStack stack = new ItemStack(armour);
			assertEquals(durability[i], stack.m_41776_());
			assertEquals(defence[i], modifier(armour, Attributes.f_22284_));
			// Every piece also has f_22285_ 5, f_22278_ 0.2 and m_6473_ 25. Each repairs with the
			// vessel and is EPIC.
			assertEquals(5, modifier(armour, Attributes.f_22285_));
			assertEquals(0.2, modifier(armour, Attributes.f_22278_), 1e-6);
			assertEquals(25, armour.m_6473_());
			assertTrue(armour.m_6832_(stack, vessel));
			assertEquals(Rarity.EPIC, stack.m_41791_());
		}
	}

	@Test
	void samsaraBladeFlowsInTheNether() {
		ServerPlayer player = Game.join("samsara", 3080, 64, 0);
		ItemStack blade = new ItemStack(LifeBeyondModItems.BLADEOF_SAMSARA.get());
		// The checks read this same stack object, so the flag and name must be changed on it in
		// place.
		player.m_150109_().m_6836_(5, blade);
		Game.ticks(1);
		assertFalse(blade.m_41783_().m_128471_("life_flow"));
		ServerLevel nether = Game.level(Level.f_46429_);
		player.m_8999_(nether, 3080, 64, 0, 0, 0);
		Game.ticks(1);
		// In the f_46429_ level the flag turns true and the name carries the §b colour code. Back
		// in LEVEL it turns false.
		assertTrue(blade.m_41783_().m_128471_("life_flow"));
		assertEquals("§bBlade of Life Flow", blade.m_41786_().getString());
		player.m_8999_(LEVEL, 3080, 64, 0, 0, 0);
		Game.ticks(1);
		assertFalse(blade.m_41783_().m_128471_("life_flow"));
	}

	@Test
	void bloodjarHealsAndMaySicken() {
		ServerPlayer player = Game.join("bloodjar", 3080, 64, 10);
		for (boolean sick : new boolean[] { false, true }) {
			// Each round starts from a fresh stack of 2 and a value of 5.
			player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.BLOODJAR.get(), 2));
			player.m_21153_(5);
			// As with the hoe, the seed makes "first draw below 0.25" equal sick.
			LEVEL.m_213780_().m_188584_(seedWhere(r -> r.m_188501_() < 0.25F == sick));
			player.useItem(InteractionHand.MAIN_HAND);
			// Thirty-two ticks of use must raise the value to 15, leave one jar, and give
			// BLOOD_SICK exactly when sick.
			player.useTicks(32);
			assertEquals(15, player.m_21223_(), 1e-4);
			assertEquals(1, player.m_21205_().m_41613_());
			assertEquals(sick, player.m_21023_(LifeBeyondModMobEffects.BLOOD_SICK.get()));
		}
		// With BLOOD_SICK from the second round still active, a further use returns FAIL and
		// leaves the player not using an item. The effect is removed afterwards.
		assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
		assertFalse(player.m_6117_());
		player.m_21195_(LifeBeyondModMobEffects.BLOOD_SICK.get());
	}
}
