/*
 * Bow that fires up to two arrows on release, yawed -1.5° and +1.5° from where the shooter faces.
 * Each arrow gets a fixed base damage, and enchantment bonuses are added on top. While the bow
 * charges, the server plays a random charge sound from the mod namespace at three tick marks. On
 * release, an external procedure runs first on both sides, and only a server player goes on to
 * shoot. The shot takes pull power from the inherited BowItem curve, finds ammo with findAmmo,
 * spends it with consumeArrow unless it is infinite, plays a shot sound and costs one durability.
 */
package net.mcreator.test.item;

import net.mcreator.test.procedures.MasterBow1PlayerFinishesUsingItemProcedure;
import net.mcreator.test.procedures.MasterBow1RightclickedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Modified based on vanilla BowItem — DOUBLE SHOT version.
 *
 * Mechanics:
 *  1. On release → fires TWO arrows at once,
 *     one 1.5° to the left and one 1.5° to the right of the
 *     player's look direction (the second only if ammo remains).
 *  2. At 0, 10 and 20 ticks of charging a random bow-charge SFX plays.
 *  3. Each arrow has a fixed base damage of ~3.18.
 */

public class MasterBow1Item extends BowItem {

	/**
	 * All sound ids below resolve under the mod's namespace, which is this constant's value.
	 */
	private static final String SOUND_NS = "life_beyond";

	// ── Tuning constants ─────────────────────────────────────────────────────

	/**
	 * Bow velocity at full charge.
	 */
	private static final float VELOCITY_MULT = 3.3F;

	private static final double VANILLA_FULLCHARGE_DAMAGE = 6.0;

	private static final double DAMAGE_MULT = 1.75;

	public MasterBow1Item() {
		super(new Item.Properties()
				.m_41503_(635)
				.m_41497_(Rarity.UNCOMMON));
	}

	// ── Animation ─────────────────────────────────────────────────────────────

	@Override
	public int m_6473_() {
		return 25;
	}

	@Override
	public int m_8105_(ItemStack bowStack) {
		// The use count starts at 72000 and counts down, so 72000 minus the remaining count gives
		// the ticks held.
		return 72000;
	}

	// ── Right-click ───────────────────────────────────────────────────────────

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The procedure runs on both client and server before the inherited use logic starts
		// charging.
		MasterBow1RightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		return super.m_7203_(world, entity, hand);
	}

	// ── Charging tick ─────────────────────────────────────────────────────────

	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int count) {
		// Charge sounds are only played by the server, and only when a player holds the bow.
		if (world.m_5776_())
			return;
		if (!(entity instanceof Player))
			return;

		// For example, a remaining count of 71990 gives ticksUsed 10, which plays the second
		// sound.
		int ticksUsed = this.m_8105_(stack) - count;

		// ── Charging sound at 0, 10 and 20 ticks ──────────────────────────────
		if (ticksUsed == 0 || ticksUsed == 10 || ticksUsed == 20) {
			// Each of the three marks picks its sound independently, so the same id can repeat.
			String[] chargeSounds = { SOUND_NS + ":bowcharge1", SOUND_NS + ":bowcharge2", SOUND_NS + ":bowcharge3" };
			String soundId = chargeSounds[world.m_213780_().m_188503_(chargeSounds.length)];
			SoundEvent chargeEvent = ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation(soundId));
			// An id missing from the registry plays nothing.
			if (chargeEvent != null) {
				world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						chargeEvent, SoundSource.PLAYERS, 0.5F, 1.0F);
			}
		}
	}

	// ── Releases the bow ──────────────────────────────────────────────────────

	@Override
	public void m_5551_(ItemStack bowStack, Level world, LivingEntity entity, int time) {
		// This runs before the side and player checks, so it also fires on the client, for
		// entities that are not players and for releases too short to shoot.
		MasterBow1PlayerFinishesUsingItemProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity);
		if (world.m_5776_() || !(entity instanceof ServerPlayer player))
			return;

		int ticksUsed = this.m_8105_(bowStack) - time;
		float pullingPower = BowItem.m_40661_(ticksUsed);

		// A release that is too weak spawns no arrow, plays no sound and costs no durability.
		if (pullingPower < 0.1F)
			return;

		boolean isCreative = player.m_150110_().f_35937_;
		boolean hasInfinity = EnchantmentHelper.m_44843_(Enchantments.f_44952_, bowStack) > 0;

		// ── Arrow 1 — fires left-of-center (-1.5°) ────────────────────────────
		ItemStack ammo1 = findAmmo(player);
		// With no ammo, only creative mode or Infinity lets the shot go ahead, using a fresh
		// fallback stack; otherwise nothing is fired.
		if (ammo1.m_41619_()) {
			if (!isCreative && !hasInfinity)
				return;
			ammo1 = new ItemStack(Items.f_42412_);
		}
		// Infinite arrows are not consumed and are given creative-only pickup in buildArrow.
		boolean infinite1 = isCreative
				|| (ammo1.m_41720_() instanceof ArrowItem ai1 && ai1.isInfinite(ammo1, bowStack, player));
		AbstractArrow arrow1 = buildArrow(world, entity, ammo1, bowStack, pullingPower, -1.5F, infinite1);
		world.m_7967_(arrow1);
		if (!infinite1)
			consumeArrow(player, ammo1);

		// ── Arrow 2 — fires right-of-center (+1.5°) ───────────────────────────
		ItemStack ammo2 = findAmmo(player);
		// Ammo is searched again after the first arrow is spent, so a stack emptied by arrow 1 is
		// skipped. Unlike arrow 1, missing ammo here only drops the second arrow.
		if (ammo2.m_41619_() && (isCreative || hasInfinity))
			ammo2 = new ItemStack(Items.f_42412_);

		if (!ammo2.m_41619_()) {
			boolean infinite2 = isCreative
					|| (ammo2.m_41720_() instanceof ArrowItem ai2 && ai2.isInfinite(ammo2, bowStack, player));
			AbstractArrow arrow2 = buildArrow(world, entity, ammo2, bowStack, pullingPower, 1.5F, infinite2);
			world.m_7967_(arrow2);
			if (!infinite2)
				consumeArrow(player, ammo2);
		}

		// ── Shot sound ─────────────────────────────────────────────────────────
		String[] shotSounds = { SOUND_NS + ":shot1", SOUND_NS + ":shot2" };
		// If the chosen id is not registered, no shot sound plays at all.
		String shotId = shotSounds[world.m_213780_().m_188503_(shotSounds.length)];
		SoundEvent shotEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(shotId));
		if (shotEvent != null) {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					shotEvent, SoundSource.PLAYERS, 1.0F,
					1.0F / (world.m_213780_().m_188501_() * 0.5F + 1.0F));
		}

		// One bow durability per shot
		bowStack.m_41622_(1, entity, e -> e.m_21190_(entity.m_7655_()));
	}

	// ── Arrow builder — vanilla except base damage, velocity and yaw offset ──

	private AbstractArrow buildArrow(Level world, LivingEntity shooter,
									 ItemStack arrowStack, ItemStack bowStack,
									 float pullingPower, float yawOffset, boolean infinite) {
		AbstractArrow arrow;
		// Any stack that is not an ArrowItem falls back to a plain Arrow.
		if (!arrowStack.m_41619_() && arrowStack.m_41720_() instanceof ArrowItem arrowItem)
			arrow = arrowItem.m_6394_(world, arrowStack, shooter);
		else
			arrow = new Arrow(world, shooter);

		// Spawn with the yaw split offset
		arrow.m_37251_(shooter, shooter.m_146909_(), shooter.m_146908_() + yawOffset, 0.0F, pullingPower * VELOCITY_MULT, 1.0F);
		// The crit flag is set only at full pull power.
		if (pullingPower >= 1.0F)
			arrow.m_36762_(true); // isCritArrow flag
		// Fixed base damage
		arrow.m_36781_(3.181818227794217);

		// Power enchantment
		int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bowStack);
		// The bonus is added to the fixed base. For example, Power 3 gives 3.18 + 1.5 + 0.5 ≈
		// 5.18.
		if (power > 0)
			arrow.m_36781_(arrow.m_36789_() + (double) power * 0.5D + 0.5D);

		// Punch enchantment
		int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bowStack);
		// The Punch level is passed through unchanged.
		if (punch > 0)
			arrow.m_36735_(punch);

		// Any positive Flame level gives the same value of 100, whatever the level.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bowStack) > 0)
			arrow.m_20254_(100);

		// Infinite arrows can be picked up only by creative players; all others can be picked up
		// normally.
		arrow.f_36705_ = infinite
				? AbstractArrow.Pickup.CREATIVE_ONLY
				: AbstractArrow.Pickup.ALLOWED;

		// The arrow is returned without being spawned; the caller adds it to the world.
		return arrow;
	}

	/**
	 * Removes exactly one arrow from the given stack.
	 * No-op if stack is empty.
	 */
	private void consumeArrow(Player player, ItemStack stack) {
		// The shared ItemStack.f_41583_ constant is also left untouched.
		if (stack == null || stack.m_41619_() || stack == ItemStack.f_41583_)
			return;
		stack.m_41774_(1);
		// A stack emptied by the shrink is passed to the inventory's m_36057_.
		if (stack.m_41619_())
			player.m_150109_().m_36057_(stack);
	}

	/**
	 * Returns the best available arrow stack.
	 * Checks offhand → mainhand → inventory.
	 */
	private ItemStack findAmmo(Player player) {
		// A live inventory stack is returned rather than a copy, so consumeArrow shrinks the
		// player's real ammo.
		ItemStack stack = ProjectileWeaponItem.m_43010_(player, e -> e.m_41720_() instanceof ArrowItem);
		if (stack.m_41619_()) {
			// Fallback scan of the f_35974_ list in index order; the first non-empty ArrowItem
			// stack wins.
			for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
				ItemStack testStack = player.m_150109_().f_35974_.get(i);
				if (testStack != null && !testStack.m_41619_() && testStack.m_41720_() instanceof ArrowItem) {
					stack = testStack;
					break;
				}
			}
		}
		return stack;
	}
}
