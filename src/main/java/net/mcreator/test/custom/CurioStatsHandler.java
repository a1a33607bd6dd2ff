/*
 * Every SCAN_INTERVAL ticks, this handler totals the stat bonuses of the curios a player wears and
 * writes each total into one attribute modifier with a fixed UUID. It then grants or clears potion
 * effects for those curios. Control runs from onPlayerTick through worn, wornStack and
 * chamberActive, which do Curios inventory lookups, and into sync, which adds, replaces or removes
 * a modifier so that repeated scans never stack bonuses. Legacy modifier IDs are purged before the
 * sync calls. Apart from the modifiers stored on the player's attribute instances, no state is
 * kept between calls.
 */
package net.mcreator.test.custom;

import java.util.List;
import java.util.UUID;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.nightfall_bracelet.BraceletUtil;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CurioStatsHandler {

	/**
	 * Most effects below last 60 ticks or more, longer than this gap, so a worn curio refreshes
	 * them before they run out.
	 */
	private static final int SCAN_INTERVAL = 10;
	/**
	 * Shared light cutoff. The amulet tests lightLevel <= 7, while the shield and bracelet test <
	 * 7, so a light level of exactly 7 counts as dark only for the amulet.
	 */
	private static final int DARK_LIGHT_THRESHOLD = 7;
	private static final double SPIDER_SCAN_RADIUS = 24.0D;
	private static final boolean DEBUG = false;

	/**
	 * sync finds each modifier by its UUID. If an ID here is changed, modifiers already stored
	 * under the old ID stay on players until something removes them.
	 */
	private static final UUID U_MAX_HEALTH_ADD = UUID.fromString("c0f1a001-0001-4b00-9c00-11a2b3c4d001");
	private static final UUID U_ARMOR_ADD = UUID.fromString("c0f1a001-0002-4b00-9c00-11a2b3c4d002");
	private static final UUID U_TOUGHNESS_ADD = UUID.fromString("c0f1a001-0003-4b00-9c00-11a2b3c4d003");
	private static final UUID U_KNOCKBACK_ADD = UUID.fromString("c0f1a001-0004-4b00-9c00-11a2b3c4d004");
	private static final UUID U_ATTACK_ADD = UUID.fromString("c0f1a001-0005-4b00-9c00-11a2b3c4d005");
	/**
	 * The amounts for U_MOVE_MUL, U_ATTACK_SPD_MUL, U_ARMOR_MUL, U_TOUGHNESS_MUL and U_ATTACK_MUL
	 * are fractions used with MULTIPLY_TOTAL, so 0.05 means +5%.
	 */
	private static final UUID U_MOVE_MUL = UUID.fromString("c0f1a001-0006-4b00-9c00-11a2b3c4d006");
	private static final UUID U_ATTACK_SPD_MUL = UUID.fromString("c0f1a001-0007-4b00-9c00-11a2b3c4d007");
	/**
	 * This uses the same attribute as U_ATTACK_SPD_MUL and U_ASPD_MUL_BASE. Separate IDs let the
	 * flat, total and base modifiers sit on that one attribute together.
	 */
	private static final UUID U_ATTACK_SPD_ADD = UUID.fromString("c0f1a001-0008-4b00-9c00-11a2b3c4d008");
	private static final UUID U_ARMOR_MUL = UUID.fromString("c0f1a001-0009-4b00-9c00-11a2b3c4d009");
	private static final UUID U_TOUGHNESS_MUL = UUID.fromString("c0f1a001-000a-4b00-9c00-11a2b3c4d00a");
	private static final UUID U_ATTACK_MUL = UUID.fromString("c0f1a001-000b-4b00-9c00-11a2b3c4d00b");
	private static final UUID U_LUCK_ADD = UUID.fromString("c0f1a001-000c-4b00-9c00-11a2b3c4d00c");
	// Modifiers applied with MULTIPLY_BASE.
	private static final UUID U_ATTACK_MUL_BASE = UUID.fromString("c0f1a001-000d-4b00-9c00-11a2b3c4d00d");
	private static final UUID U_ASPD_MUL_BASE = UUID.fromString("c0f1a001-000e-4b00-9c00-11a2b3c4d00e");

	// Modifier IDs from older versions. They are purged on every scan so stale bonuses
	// can't survive in player data.
	private static final UUID[] LEGACY_MAX_HEALTH = {UUID.fromString("7fd5b42c-5578-4d9d-abc0-30a38d6780fc"), UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567801"),
			UUID.fromString("68666862-c16d-4b38-b883-be6a4570977c")};
	/**
	 * The first ID here is also listed in LEGACY_ATTACK_SPEED. purge works on one attribute at a
	 * time, so listing it twice removes it from both attributes.
	 */
	private static final UUID[] LEGACY_ATTACK_DAMAGE = {UUID.fromString("4c9a3e16-ea3f-49be-811d-56784e90cd85"), UUID.fromString("d06601da-8ae2-4f38-849a-f942edfcd10b"),
			UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567802")};
	private static final UUID[] LEGACY_ATTACK_SPEED = {UUID.fromString("4c9a3e16-ea3f-49be-811d-56784e90cd85"), UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567804")};
	private static final UUID[] LEGACY_ARMOR = {UUID.fromString("9f07bb45-ec5a-4eb5-a6fc-daed97abd215"), UUID.fromString("a2a37b93-b10c-4d7d-80fb-43ffe0360ee4")};
	private static final UUID[] LEGACY_TOUGHNESS = {UUID.fromString("4725654d-02bb-4947-8b8f-125c669ec432"), UUID.fromString("c405520e-3c78-41a7-8d5c-a877371cae29")};
	private static final UUID[] LEGACY_KNOCKBACK = {UUID.fromString("007e7e86-462a-4e89-9a47-c49ac16003bc")};

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Tick events fire in both the START and END phases. Keeping only END runs the scan once
		// per tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		Player player = event.player;
		// The scan is skipped whenever the level's m_5776_ check is true. Modifiers and effects
		// are changed only where that check is false.
		if (player.m_9236_().m_5776_())
			return;

		// Only recompute attributes every SCAN_INTERVAL ticks.
		if ((player.f_19797_ % SCAN_INTERVAL) != 0)
			return;

		// Purging comes before the sync calls, so legacy IDs are gone before the current totals
		// are written, on every scan.
		cleanupLegacyModifiers(player);

		Level world = player.m_9236_();
		int lightLevel = world.m_46803_(player.m_20183_());
		// At lightLevel 7, darkAmuletActive is true and shieldDimActive is false.
		// braceletDimActive is then true only if m_46462_ holds.
		boolean darkAmuletActive = (lightLevel <= DARK_LIGHT_THRESHOLD);
		// Needs both m_46462_ and light below the threshold.
		boolean shieldDimActive = world.m_46462_() && lightLevel < DARK_LIGHT_THRESHOLD;
		// Either condition is enough here, unlike shieldDimActive.
		boolean braceletDimActive = world.m_46462_() || lightLevel < DARK_LIGHT_THRESHOLD;

		// Every total starts at zero on each scan. A removed curio therefore drops its bonus at
		// the next scan, because sync removes a modifier whose total is zero.
		double maxHealthAdd = 0.0D;
		double armorAdd = 0.0D;
		double toughnessAdd = 0.0D;
		double knockbackAdd = 0.0D;
		double attackDamageAdd = 0.0D;
		double attackSpeedAdd = 0.0D;
		double moveSpeedMul = 0.0D;
		double attackSpeedMul = 0.0D;
		double armorMul = 0.0D;
		double toughnessMul = 0.0D;
		double attackDamageMul = 0.0D;
		double luckAdd = 0.0D;
		double attackDamageBaseMul = 0.0D;
		double attackSpeedBaseMul = 0.0D;

		// Computed once and reused by the effects block below, so the stat bonus and the effects
		// follow the same ConstellationGate result.
		boolean chamberEffective = chamberActive(player);
		if (chamberEffective) {
			// +20 max health (10 hearts) and +3 luck.
			maxHealthAdd += 20.0D;
			luckAdd += 3.0D;
		}

		// Each curio check is independent, so the bonuses of worn curios add up. For example, the
		// Fenrir amulet together with the Jar of Chaos gives maxHealthAdd 8.
		if (worn(player, LifeBeyondModItems.FENRIR_AMULET.get())) {
			maxHealthAdd += 4.0D;
			attackDamageBaseMul += 0.35D;
			attackSpeedBaseMul += 0.25D;
		}

		if (worn(player, LifeBeyondModItems.JAROF_CHAOS.get())) {
			maxHealthAdd += 4.0D;
		}

		// Shields
		if (worn(player, LifeBeyondModItems.IRON_SHIELD.get())) {
			armorAdd += 2.0D;
		}

		if (worn(player, LifeBeyondModItems.GOLDEN_PLATE_SHIELD.get())) {
			armorAdd += 3.5D;
		}

		if (worn(player, LifeBeyondModItems.DIAMOND_HARDENED_SHIELD.get())) {
			armorAdd += 5.0D;
			toughnessAdd += 1.0D;
		}

		if (worn(player, LifeBeyondModItems.REINFORCED_NETHERITE_SHIELD.get())) {
			armorAdd += 6.5D;
			toughnessAdd += 1.5D;
			knockbackAdd += 1.0D;
		}

		// The shields add up the same way: Iron Shield (2) plus Pride of the Hog (8) gives
		// armorAdd 10.
		if (worn(player, LifeBeyondModItems.PRIDE_OF_THE_HOG.get())) {
			armorAdd += 8.0D;
			toughnessAdd += 1.5D;
			knockbackAdd += 1.5D;
		}

		if (worn(player, LifeBeyondModItems.THE_WALL_OF_NIGHTFALL_BROTHERHOOD.get())) {
			armorAdd += 5.0D;
			// When shieldDimActive is true, this shield gives 10 armor and 2 toughness in total.
			// Otherwise it gives 5 armor.
			if (shieldDimActive) {
				// Stronger at night in dim light.
				armorAdd += 5.0D;
				toughnessAdd += 2.0D;
			}
		}

		if (worn(player, LifeBeyondModItems.CHROMA_BARRIER.get())) {
			armorAdd += 6.5D;
		}

		// armorMul is applied with MULTIPLY_TOTAL after the flat additions. With the bracelet it
		// reaches 0.45, so 20 flat armor becomes 20 × 1.45 = 29.
		if (worn(player, LifeBeyondModItems.PATTERN_GUARDIAN.get())) {
			armorMul += 0.30D;
			toughnessAdd += 2.25D;
			knockbackAdd += 1.25D;
		}

		if (worn(player, LifeBeyondModItems.YIN_YANG_MEDALLION.get())) {
			toughnessAdd += 3.75D;
		}

		if (worn(player, LifeBeyondModItems.NIGHTFALL_AMULET.get())) {
			attackDamageBaseMul += 0.15D;
			if (darkAmuletActive) {
				// Dim-light specialty bonus.
				moveSpeedMul += 0.035D; // +3.5%
				attackSpeedBaseMul += 0.025D; // +2.5% ASPD (base)
			}
		}

		if (worn(player, LifeBeyondModItems.WAR_PATTERN.get())) {
			attackDamageBaseMul += 0.35D;
			attackSpeedBaseMul += 0.15D;
		}

		if (worn(player, LifeBeyondModItems.TAGOF_SWORDMAN.get())) {
			// Flat damage only.
			attackDamageAdd += 4.0D;
		}

		if (worn(player, LifeBeyondModItems.EMPOWERED_EYEOF_ENDER.get())) {
			// +10% speed, +20% ASPD (base).
			attackSpeedBaseMul += 0.20D;
			moveSpeedMul += 0.10D;
		}

		// Nightfall bracelet: extra toughness at night or in dim light.
		if (BraceletUtil.isWearing(player)) {
			armorMul += 0.15D;
			if (braceletDimActive) {
				toughnessMul += 0.25D;
			}
		}

		// Tag of Thief (+5% speed)
		if (worn(player, LifeBeyondModItems.TAGOF_THIEF.get())) {
			moveSpeedMul += 0.05D;
		}

		// Soul of Wind (+5% speed)
		boolean soulWindEffective = worn(player, LifeBeyondModItems.SOULOF_WIND.get());
		if (soulWindEffective) {
			moveSpeedMul += 0.05D;
		}

		// Apply/refresh modifiers (idempotent, only add when missing/changed).
		sync(player, Attributes.f_22276_, U_MAX_HEALTH_ADD, "life_beyond:curio_max_health", maxHealthAdd, AttributeModifier.Operation.ADDITION);
		sync(player, Attributes.f_22284_, U_ARMOR_ADD, "life_beyond:curio_armor", armorAdd, AttributeModifier.Operation.ADDITION);
		sync(player, Attributes.f_22285_, U_TOUGHNESS_ADD, "life_beyond:curio_toughness", toughnessAdd, AttributeModifier.Operation.ADDITION);
		sync(player, Attributes.f_22278_, U_KNOCKBACK_ADD, "life_beyond:curio_knockback", knockbackAdd, AttributeModifier.Operation.ADDITION);
		sync(player, Attributes.f_22281_, U_ATTACK_ADD, "life_beyond:curio_attack", attackDamageAdd, AttributeModifier.Operation.ADDITION);
		sync(player, Attributes.f_22283_, U_ATTACK_SPD_ADD, "life_beyond:curio_attack_speed_flat", attackSpeedAdd, AttributeModifier.Operation.ADDITION);

		// Speed fractions sum into one modifier. The Empowered Eye, Tag of Thief and Soul of Wind
		// give 0.10 + 0.05 + 0.05 = 0.20, a ×1.2 move speed.
		sync(player, Attributes.f_22279_, U_MOVE_MUL, "life_beyond:curio_move_speed", moveSpeedMul, AttributeModifier.Operation.MULTIPLY_TOTAL);
		sync(player, Attributes.f_22283_, U_ATTACK_SPD_MUL, "life_beyond:curio_attack_speed", attackSpeedMul, AttributeModifier.Operation.MULTIPLY_TOTAL);
		sync(player, Attributes.f_22284_, U_ARMOR_MUL, "life_beyond:curio_armor_pct", armorMul, AttributeModifier.Operation.MULTIPLY_TOTAL);
		sync(player, Attributes.f_22285_, U_TOUGHNESS_MUL, "life_beyond:curio_toughness_pct", toughnessMul, AttributeModifier.Operation.MULTIPLY_TOTAL);
		sync(player, Attributes.f_22281_, U_ATTACK_MUL, "life_beyond:curio_attack_pct", attackDamageMul, AttributeModifier.Operation.MULTIPLY_TOTAL);
		sync(player, Attributes.f_22286_, U_LUCK_ADD, "life_beyond:curio_luck", luckAdd, AttributeModifier.Operation.ADDITION);

		// MULTIPLY_BASE scales only the base value. The Fenrir amulet plus War Pattern gives
		// attackDamageBaseMul 0.70, which adds 70% of base attack damage.
		sync(player, Attributes.f_22281_, U_ATTACK_MUL_BASE, "life_beyond:curio_attack_base", attackDamageBaseMul, AttributeModifier.Operation.MULTIPLY_BASE);
		sync(player, Attributes.f_22283_, U_ASPD_MUL_BASE, "life_beyond:curio_attack_speed_base", attackSpeedBaseMul, AttributeModifier.Operation.MULTIPLY_BASE);

		// Potion effects granted by worn curios.
		if (chamberEffective) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 300, 0)); // Fire Resistance (duration ~15s)
			player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 300, 0)); // Conduit Power

			// Night Vision (duration ~15s):
			player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0));

			// Remove harmful effects.
			List<MobEffect> harmful = player.m_21220_().stream()
					.map(MobEffectInstance::m_19544_)
					.filter(effect -> effect.m_19483_() == MobEffectCategory.HARMFUL)
					.toList();
			// The harmful effects are collected into a list before any are removed, so the effect
			// collection isn't changed while the stream is walking it.
			for (MobEffect effect : harmful) {
				player.m_21195_(effect);
			}
		}

		if (worn(player, LifeBeyondModItems.DRAGON_EYE.get())) {
			// Fire Resistance (duration ~3s, refreshed).
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 0));
			// Night Vision (duration ~11s, refreshed).
			player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0));
		}

		if (worn(player, LifeBeyondModItems.EYEOF_SHADOW.get())) {
			// Night Vision (duration ~11s, refreshed).
			player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0));
		}

		if (worn(player, LifeBeyondModItems.OBSIDIAN_SKULL.get())) {
			// Fire Resistance (duration ~5s, refreshed).
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0));
		}

		// Incarnation of the Great Ocean - Conduit Power + Dolphin's Grace.
		if (worn(player, LifeBeyondModItems.INCARNATIONOF_GREAT_OCEAN.get())) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 60, 0));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 60, 0));
		}

		// Tag of Thief - invisibility only while sneaking.
		if (worn(player, LifeBeyondModItems.TAGOF_THIEF.get()) && player.m_6144_()) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0));
		}

		if (soulWindEffective) {
			// Slow Falling and Jump Boost without particles; Levitation is cleared.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 0, false, false));
			// Levitation gained between scans lasts until the next scan, at most SCAN_INTERVAL
			// ticks later.
			player.m_21195_(MobEffects.f_19620_);
		}

		// Broken Shulker Shell: custom sturdiness effect
		if (worn(player, LifeBeyondModItems.BROKEN_SHULKER_SHELL.get())) {
			// The 120-tick duration is renewed every 10 ticks, so the effect doesn't lapse while
			// the shell is worn.
			player.m_7292_(new MobEffectInstance(LifeBeyondModMobEffects.STURDINESS.get(), 120, 0, true, true));
		}
		// Woven Heart: cleanse Poison automatically
		if (player.m_21023_(MobEffects.f_19614_) && worn(player, LifeBeyondModItems.WOVEN_HEART.get())) {
			player.m_21195_(MobEffects.f_19614_);
		}

		// Spider Heart: Neutralize nearby spiders
		if (worn(player, LifeBeyondModItems.SPIDER_HEART.get())) {
			pacifySpiders(player);
		}

		// Clamp health to the (possibly reduced) max health.
		float max = player.m_21233_();
		if (player.m_21223_() > max) {
			player.m_21153_(max);
		}
	}

	/**
	 * Public, so other code can apply the same worn-and-allowed test the tick handler uses.
	 */
	public static boolean chamberActive(Player player) {
		// Active when the Chamber of Chaos is worn and ConstellationGate allows its use.
		ItemStack stack = wornStack(player, LifeBeyondModItems.CHAMBEROF_CHAOS.get());
		// wornStack returns ItemStack.f_41583_ when no slot matches. This check returns false
		// before ConstellationGate.canUse is reached.
		if (stack.m_41619_())
			return false;

		return ConstellationGate.canUse(player, stack);
	}

	/**
	 * resolve() turns the capability into an Optional. A missing inventory and a missing item both
	 * end in the orElse fallback. Only the first matching slot is returned.
	 */
	public static ItemStack wornStack(Player player, Item targetItem) {
		return CuriosApi.getCuriosInventory(player).resolve().flatMap(inv -> inv.findFirstCurio(targetItem)).map(slot -> slot.stack()).orElse(ItemStack.f_41583_);
	}

	/**
	 * Tests only whether at least one slot holds the item, so wearing two copies counts once and
	 * never doubles a bonus.
	 */
	private static boolean worn(Player player, Item targetItem) {
		return CuriosApi.getCuriosInventory(player).map(handler -> handler.findFirstCurio(targetItem).isPresent()).orElse(false);
	}

	/**
	 * Handles three cases: a zero amount removes any modifier, an equal amount does nothing, and
	 * any other amount replaces the modifier with a new one.
	 */
	private static void sync(Player player, Attribute attribute, UUID uuid, String name, double amount, AttributeModifier.Operation op) {
		AttributeInstance instance = player.m_21051_(attribute);
		if (instance == null)
			return;

		AttributeModifier existing = instance.m_22111_(uuid);
		// Zero means the curio gives nothing this scan, so no modifier is kept, not even one with
		// amount 0.
		if (amount == 0.0D) {
			if (existing != null) {
				instance.m_22120_(uuid);
			}
			return;
		}

		if (existing != null) {
			// Exact comparison holds because each scan sums the same constants in the same order,
			// giving the identical double when the worn set is unchanged.
			if (existing.m_22218_() == amount)
				return;
			// The old modifier is removed first, so only one modifier with this uuid ever sits on
			// the attribute.
			instance.m_22120_(uuid);
		}

		// The operation comes from the call site. For example, MULTIPLY_TOTAL for U_MOVE_MUL turns
		// 0.2 into ×1.2.
		instance.m_22118_(new AttributeModifier(uuid, name, amount, op));
	}

	private static void cleanupLegacyModifiers(Player player) {
		purge(player, Attributes.f_22276_, LEGACY_MAX_HEALTH);
		purge(player, Attributes.f_22281_, LEGACY_ATTACK_DAMAGE);
		purge(player, Attributes.f_22283_, LEGACY_ATTACK_SPEED);
		purge(player, Attributes.f_22284_, LEGACY_ARMOR);
		purge(player, Attributes.f_22285_, LEGACY_TOUGHNESS);
		purge(player, Attributes.f_22278_, LEGACY_KNOCKBACK);
	}

	/**
	 * The attribute lookup may return null, in which case nothing is removed.
	 */
	private static void purge(Player player, Attribute attribute, UUID[] ids) {
		AttributeInstance instance = player.m_21051_(attribute);
		if (instance == null)
			return;
		for (UUID id : ids) {
			// Only IDs found on the attribute are passed to the removal call.
			if (instance.m_22111_(id) != null) {
				instance.m_22127_(id);
			}
		}
	}

	private static void pacifySpiders(Player player) {
		// The player's box is grown by SPIDER_SCAN_RADIUS blocks for the search.
		AABB area = player.m_20191_().m_82400_(SPIDER_SCAN_RADIUS);
		List<Spider> spiders = player.m_9236_().m_45976_(Spider.class, area);
		for (Spider spider : spiders) {
			// Drop the target unless the player attacked the spider.
			if (spider.m_5448_() == player && spider.m_21188_() != player) {
				spider.m_6710_(null);
			}
		}
	}
}
