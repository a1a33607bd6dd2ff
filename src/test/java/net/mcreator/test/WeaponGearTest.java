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
import net.minecraft.world.phys.Vec3;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class WeaponGearTest {
	private static final ServerLevel LEVEL = Game.overworld();

	private static Zombie zombie(double x, double z, double health) {
		Zombie zombie = Game.spawn(EntityType.f_20501_, x, 64, z, 1);
		zombie.m_21051_(Attributes.f_22276_).m_22100_(health);
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0);
		zombie.m_21153_((float) health);
		return zombie;
	}

	private static int katanas(ServerPlayer player) {
		int n = 0;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++)
			n += BoundWeaponHandler.isKatana(player.m_150109_().m_8020_(i)) ? 1 : 0;
		return n;
	}

	private static boolean sent(String sound) {
		return LEVEL.sentSounds.stream().anyMatch(s -> s.m_11660_().toString().equals("life_beyond:" + sound));
	}

	private static boolean particle(String id, int count, double dy) {
		return LEVEL.sentParticles.stream().anyMatch(p -> p.options() == ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("life_beyond", id)) && p.count() == count && p.dy() == dy);
	}

	private static void wear(ServerPlayer player, Item... pieces) {
		for (Item piece : pieces)
			player.m_8061_(((net.minecraft.world.item.ArmorItem) piece).m_40402_(), new ItemStack(piece));
	}

	private static List<ItemEntity> items(BlockPos pos) {
		return LEVEL.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2));
	}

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
		assertNull(player.drop(inv.m_8016_(0)));
		assertTrue(BoundWeaponHandler.isKatana(inv.m_8020_(0)));
		ServerPlayer picker = Game.join("wsPicker", 3004, 64, 0);
		ItemEntity dropped = new ItemEntity(LEVEL, 3004, 64, 0, katana.m_41777_());
		LEVEL.m_7967_(dropped);
		dropped.m_6123_(picker);
		assertTrue(dropped.m_213877_());
		assertEquals(1, katanas(picker));
		ItemFrame frame = Game.spawn(EntityType.f_20462_, 3005, 65, 0, 1);
		picker.m_150109_().f_35977_ = 0;
		picker.interactOn(frame, InteractionHand.MAIN_HAND);
		assertTrue(frame.m_31822_().m_41619_());
		assertEquals(1, katanas(picker));
		frame.m_146870_();
	}

	@Test
	void katanaIsTakenAtDeathAndGivenBackOnRespawn() {
		ServerPlayer player = Game.join("wsDeath", 3000, 64, 6);
		player.m_150109_().m_6836_(3, new ItemStack(LifeBeyondModItems.WHITE_STORM_KATANA.get()));
		player.m_6469_(LEVEL.m_269111_().m_269425_(), 1000);
		assertEquals(0, katanas(player));
		assertTrue(player.getPersistentData().m_128469_("PlayerPersisted").m_128471_("life_beyond_katana_restore"));
		ServerPlayer respawned = Game.SERVER.m_6846_().m_11236_(player, false);
		assertEquals(1, katanas(respawned));
		assertFalse(respawned.getPersistentData().m_128469_("PlayerPersisted").m_128471_("life_beyond_katana_restore"));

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
		Zombie zombie = zombie(3011.5, 0, 1000);
		float[] drop = new float[7];
		for (int hit = 1; hit <= 6; hit++) {
			Game.ticks(20);
			LEVEL.sentSounds.clear();
			LEVEL.sentParticles.clear();
			float before = zombie.m_21223_();
			player.m_5706_(zombie);
			drop[hit] = before - zombie.m_21223_();
			int marks = WhiteStormMarkHandler.getStacks(zombie);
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
		assertEquals(25, drop[6] - drop[5], 1e-3);
		zombie.m_146870_();
	}

	@Test
	void rightClickBurstsOneToFourMarks() {
		ServerPlayer player = Game.join("wsBurst", 3010, 64, 10);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.WHITE_STORM_KATANA.get()));
		Zombie zombie = zombie(3011.5, 10, 100);
		WhiteStormMarkHandler.setStacks(zombie, 3);
		LEVEL.sentParticles.clear();
		assertEquals(InteractionResult.SUCCESS, player.interactOn(zombie, InteractionHand.MAIN_HAND));
		assertEquals(85, zombie.m_21223_(), 1e-3);
		assertEquals(0, WhiteStormMarkHandler.getStacks(zombie));
		assertTrue(particle("flower_mark_3", 0, -1.0e8));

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
		ItemStack claymore = Game.enchanted(LifeBeyondModItems.STARLESS_NIGHT_CLAYMORE.get(), Enchantments.f_44981_, 2);
		player.m_21008_(InteractionHand.MAIN_HAND, claymore);
		Zombie target = zombie(3021.5, 0, 200);
		Zombie near = zombie(3023.5, 0, 200);
		Zombie far = zombie(3027.5, 0, 200);
		for (int swing = 1; swing <= 2; swing++) {
			Game.ticks(20);
			player.m_5706_(target);
		}
		assertEquals(2, claymore.m_41783_().m_128451_("sn_combo_stack"));
		Game.ticks(20);
		target.m_6034_(3021.5, 64, 0);
		target.m_20256_(Vec3.f_82478_);
		LEVEL.sentSounds.clear();
		float before = target.m_21223_();
		player.m_5706_(target);
		float hit = before - target.m_21223_();
		assertEquals(0, claymore.m_41783_().m_128451_("sn_combo_stack"));
		assertFalse(claymore.m_41783_().m_128471_("sn_aoe_ready"));
		assertEquals(200 - 1.5f * hit, near.m_21223_(), 1e-3);
		assertEquals(160, near.m_20094_());
		assertTrue(near.m_20184_().f_82479_ >= 0.3 && near.m_20184_().f_82480_ >= 0.1);
		assertEquals(200, far.m_21223_());
		assertTrue(sent("slam1") || sent("slam2") || sent("slam3"));

		Game.ticks(61);
		player.m_5706_(far);
		assertEquals(1, claymore.m_41783_().m_128451_("sn_combo_stack"));
		target.m_146870_();
		near.m_146870_();
		far.m_146870_();
	}

	@Test
	void nightfallClaymoreGivesLunarHatiAtNight() {
		long time = LEVEL.m_46468_();
		try {
			ServerPlayer day = Game.join("hatiDay", 3030, 64, 0);
			day.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.NIGHTFALL_CLAYMORE.get()));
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
		LEVEL.m_7731_(base.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
		for (int y = 0; y < 5; y++)
			LEVEL.m_7731_(base.m_6630_(y), Blocks.f_49999_.m_49966_(), 3);
		LEVEL.m_7731_(base.m_7918_(1, 5, 1), Blocks.f_49999_.m_49966_(), 3);
		assertTrue(player.breakBlock(base));
		for (int y = 1; y < 5; y++)
			assertTrue(LEVEL.m_8055_(base.m_6630_(y)).m_60795_());
		assertTrue(LEVEL.m_8055_(base.m_7918_(1, 5, 1)).m_60795_());
		assertEquals(5, axe.m_41773_());
		Game.ticks(1);
		assertTrue(LEVEL.m_8055_(base).m_60713_(Blocks.f_50746_));

		player.setCreative(true);
		BlockPos log = new BlockPos(3044, 64, 0);
		LEVEL.m_7731_(log, Blocks.f_49999_.m_49966_(), 3);
		LEVEL.m_7731_(log.m_7494_(), Blocks.f_49999_.m_49966_(), 3);
		player.breakBlock(log);
		assertTrue(LEVEL.m_8055_(log.m_7494_()).m_60713_(Blocks.f_49999_));
		LEVEL.m_7731_(log.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
		items(base).forEach(ItemEntity::m_146870_);
	}
}
