package net.mcreator.test.item;

import net.mcreator.test.LifeBeyondMod;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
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
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * HUNTER'S STEP ITEM
 * ==================
 *
 * ── Power scales with pull time (vanilla curve, stretched over 70 ticks)
 * ── Fixed base damage of ~0.93, velocity up to 4.5
 * ── Enchantments still add on top:
 *      Power   → +0.5 damage per level (+0.5)
 *      Punch   → knockback levels
 *      Flame   → fire 100 ticks
 * ── Wall-breaking: each tick, breaks glass & glass panes
 *    (using Tags.Blocks.GLASS / GLASS_PANES), wooden doors and other
 *    tagged blocks along the arrow's path.
 * ── Leaf wall trick: if an arrow is stuck in leaves, it is pushed
 *    forward 1.05 blocks so it exits the leaf block and continues flying.
 *    Only triggers when the arrow is actually stationary inside leaves.
 */

public class HuntersStepItem extends BowItem {

	/**
	 * Namespace for the three shot sound ids. When an id is not registered, the vanilla shot sound
	 * plays instead.
	 */
	private static final String SOUND_NS = "life_beyond";

	/**
	 * Ticks of pull needed for full power. Going past this adds nothing, because getHunterPower
	 * caps at 1.0.
	 */
	public static final int FULL_CHARGE_TICKS = 70;

	private static final float  VELOCITY_MULT           = 4.5F;
	private static final double VANILLA_FULLCHARGE_DAMAGE = 6.0;
	private static final double DAMAGE_MULT             = 0.7;

	public HuntersStepItem() {
		super(new Item.Properties()
				.m_41503_(1150)
				.m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public int m_6473_() {
		return 25;
	}

	@Override
	public int m_8105_(ItemStack bowStack) {
		// Must stay far above any real hold time, because the release handler takes ticks held as
		// this value minus the remaining time.
		return 72000;
	}

	/**
	 * Maps ticks held to a power from 0.0 to 1.0. Examples: 35 ticks gives f = 0.5, so (0.25 +
	 * 1.0) / 3 ≈ 0.417. 70 ticks gives exactly 1.0. Nine ticks gives about 0.091 and ten ticks
	 * about 0.102, so the 0.1 release threshold needs at least ten ticks.
	 */
	public static float getHunterPower(int ticksUsed) {
		float f = ticksUsed / (float) FULL_CHARGE_TICKS;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		return super.m_7203_(world, entity, hand);
	}

	@Override
	public void m_5551_(ItemStack bowStack, Level world, LivingEntity entity, int time) {
		// Only the server with a ServerPlayer fires. Any other entity releasing the bow does
		// nothing.
		if (world.m_5776_() || !(entity instanceof ServerPlayer player))
			return;

		int ticksUsed = m_8105_(bowStack) - time;
		float pullingPower = getHunterPower(ticksUsed);

		if (pullingPower < 0.1F)
			return;

		boolean isCreative    = player.m_150110_().f_35937_;
		boolean hasInfinity   = EnchantmentHelper.m_44843_(Enchantments.f_44952_, bowStack) > 0;
		ItemStack ammo = findAmmo(player);

		// With no arrows, only creative or Infinity fires. They use a fresh arrow stack that is
		// not in the inventory.
		if (ammo.m_41619_()) {
			if (!isCreative && !hasInfinity)
				return;
			ammo = new ItemStack(Items.f_42412_);
		}

		boolean infinite = isCreative
				|| (ammo.m_41720_() instanceof ArrowItem ai && ai.isInfinite(ammo, bowStack, player));

		AbstractArrow arrow = buildArrow(world, entity, ammo, bowStack, pullingPower, infinite);
		world.m_7967_(arrow);

		// Consumed after spawning, so the arrow is built from the stack before it shrinks.
		if (!infinite)
			consumeArrow(player, ammo);

		String[] shotSounds = {
				SOUND_NS + ":hunter_shot_1",
				SOUND_NS + ":hunter_shot_2",
				SOUND_NS + ":hunter_shot_3"
		};
		// Pitch is 1 / (r * 0.5 + 1) with r in [0, 1), so it falls in (0.667, 1.0].
		String shotId = shotSounds[world.m_213780_().m_188503_(shotSounds.length)];
		SoundEvent shotEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(shotId));
		if (shotEvent != null) {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					shotEvent, SoundSource.PLAYERS, 1.0F,
					1.0F / (world.m_213780_().m_188501_() * 0.5F + 1.0F));
		} else {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F,
					1.0F / (world.m_213780_().m_188501_() * 0.5F + 1.0F));
		}

		bowStack.m_41622_(1, entity, e -> e.m_21190_(entity.m_7655_()));
		// Tracking starts only after the arrow is in the world. Its first run is one tick later.
		startArrowTracking(world, arrow);
	}

	private AbstractArrow buildArrow(Level world, LivingEntity shooter, ItemStack arrowStack,
									 ItemStack bowStack, float pullingPower, boolean infinite) {
		AbstractArrow arrow;

		if (!arrowStack.m_41619_() && arrowStack.m_41720_() instanceof ArrowItem arrowItem)
			arrow = arrowItem.m_6394_(world, arrowStack, shooter);
		else
			arrow = new Arrow(world, shooter);

		arrow.m_37251_(shooter, shooter.m_146909_(), shooter.m_146908_(), 0.0F,
				pullingPower * VELOCITY_MULT, 1.0F);

		// Only a full 70-tick pull sets this flag.
		if (pullingPower >= 1.0F)
			arrow.m_36762_(true);

		arrow.m_36781_(0.9333333333333331);

		int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bowStack);
		if (power > 0)
			arrow.m_36781_(arrow.m_36789_() + (double) power * 0.5D + 0.5D);

		int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bowStack);
		if (punch > 0)
			arrow.m_36735_(punch);

		if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bowStack) > 0)
			arrow.m_20254_(100);

		// Infinite shots are marked creative-only for pickup, so they cannot be collected as extra
		// ammo.
		arrow.f_36705_ = infinite
				? AbstractArrow.Pickup.CREATIVE_ONLY
				: AbstractArrow.Pickup.ALLOWED;

		arrow.getPersistentData().m_128379_("HuntersStepArrow", true);
		return arrow;
	}

	// ── Arrow tracking — wall-breaking + leaf-push fix ────────────────────────

	private void startArrowTracking(Level world, AbstractArrow arrow) {
		// One-element arrays let the lambda keep mutable state and refer to itself when it
		// reschedules.
		final Vec3[] lastVel = {arrow.m_20184_()};
		final int[] age = {0};

		final Runnable[] loop = new Runnable[1];
		loop[0] = () -> {
			// Tracking ends for good once the arrow is removed or no longer alive.
			if (arrow.m_213877_() || !arrow.m_6084_())
				return;
			// Hard cap. Runs with age 0 through 120 continue, so there are at most 121 ticks of
			// tracking.
			if (age[0]++ > 120)
				return;

			Vec3 vel = arrow.m_20184_();
			// A squared speed of 0.04 means 0.2 blocks per tick. Below that the arrow counts as
			// stationary, and lastVel keeps the last moving velocity.
			boolean moving = vel.m_82556_() > 0.04;
			if (moving)
				lastVel[0] = vel;

			Vec3 now  = arrow.m_20182_();
			Vec3 prev = new Vec3(arrow.f_19790_, arrow.f_19791_, arrow.f_19792_);

			if (moving) {
				// Sweep in 0.25-block steps along the actual frame segment
				Vec3 seg    = now.m_82546_(prev);
				double segLen = seg.m_82553_();
				// For a near-zero segment, the last moving direction is used so there is no
				// division by about zero.
				Vec3 unit   = segLen > 0.0001 ? seg.m_82490_(1.0 / segLen) : lastVel[0].m_82541_();
				// The sweep runs past the current position by max(speed, 1) blocks. Example:
				// segment 3 and speed 3 give a total of 6, which is 25 samples.
				double total = segLen + Math.max(lastVel[0].m_82553_(), 1.0);

				// At 0.25 steps the same block may be sampled more than once. Repeats are harmless
				// because air and already-broken blocks return false.
				for (double d = 0.0; d <= total; d += 0.25) {
					BlockPos bp = BlockPos.m_274446_(prev.m_82549_(unit.m_82490_(d)));
					tryBreakBlock(world, bp);
				}
			} else {
				// ── Leaf-wall fix ─────────────────────────────────────────────
				// Arrow is stationary: check if it's embedded in leaves.
				// If so, snap it forward 1.05 blocks so it exits the leaf,
				// then restore its last velocity.

				Vec3 unit = lastVel[0].m_82556_() > 1e-8
						? lastVel[0].m_82541_()
						: now.m_82546_(prev).m_82541_();

				BlockPos here = BlockPos.m_274446_(now);
				BlockPos ahead = BlockPos.m_274446_(now.m_82549_(unit.m_82490_(0.5)));

				boolean inLeaf = world.m_8055_(here).m_204336_(BlockTags.f_13035_)
						|| world.m_8055_(ahead).m_204336_(BlockTags.f_13035_);

				if (inLeaf) {
					// Push out: jump 1.05 blocks along the arrow's last direction
					Vec3 pushed = now.m_82549_(unit.m_82490_(1.05));
					// The arrow is no longer stuck once out of the leaf. Its in-ground state is
					// reached only through its saved data, so it is cleared there.
					CompoundTag saved = arrow.m_20240_(new CompoundTag());
					saved.m_128379_("inGround", false);
					arrow.m_20258_(saved);
					// The position jumps past the block, then the saved velocity is restored so
					// the arrow keeps flying.
					arrow.m_6034_(pushed.f_82479_, pushed.f_82480_, pushed.f_82481_);
					arrow.m_20256_(lastVel[0]);
				} else {
					// ── Stationary outside leaves: check ahead for breakable blocks ──
					boolean broke = false;
					// Check the block at the arrow tip and the next ones along the last velocity vector
					for (double d = 0.0; d <= 1.0; d += 0.5) {
						// Samples at 0, 0.5 and 1.0 blocks along the last direction.
						BlockPos target = BlockPos.m_274446_(now.m_82549_(unit.m_82490_(d)));
						if (tryBreakBlock(world, target))
							broke = true;
					}
					// Returning here skips the reschedule, so a stuck arrow with nothing to break
					// stops being tracked.
					if (!broke) {
						// Arrow is stationary and no leaves/blocks to break — stop tracking
						return;
					}
					// Restore velocity for the next tick
					arrow.m_20256_(lastVel[0]);
				}
			}

			// Every path that reaches here runs again next tick. The early returns above are the
			// only exits.
			LifeBeyondMod.queueServerWork(1, loop[0]);
		};

		LifeBeyondMod.queueServerWork(1, loop[0]);
	}

	/**
	 * Tries to break a single block. Returns true if a block was broken.
	 *
	 * Glass / Glass Panes  → drop as item, destroy
	 * Wooden-door parts    → destroy the door with drops
	 * Other tagged blocks  → destroy with drops
	 */
	private boolean tryBreakBlock(Level world, BlockPos pos) {
		BlockState state = world.m_8055_(pos);
		// Air never counts as broken.
		if (state.m_60795_()) return false;

		// Glass + Glass Panes
		if (state.m_204336_(Tags.Blocks.GLASS)
				|| state.m_204336_(Tags.Blocks.GLASS_PANES)) {
			// The block's own item is spawned at the block centre, then the block is destroyed
			// without drops. This always yields exactly one item.
			ItemEntity drop = new ItemEntity(world,
					pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
					new ItemStack(state.m_60734_()));
			world.m_7967_(drop);
			world.m_46961_(pos, false);
			return true;
		}

		// All wooden doors
		if (state.m_204336_(BlockTags.f_13095_)) {
			// A half-door property is read only on states that have it. Other states in the door
			// tag break where they were hit.
			BlockPos dropPos = pos;
			// When the upper half is hit, break the lower half instead
			if (state.m_61138_(DoorBlock.f_52730_) && state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) {
				dropPos = pos.m_7495_();
			}
			world.m_46961_(dropPos, true);
			return true;
		}

		// Second breakable tag — destroyed with drops
		if (state.m_204336_(BlockTags.f_13102_)) {
			world.m_46961_(pos, true);
			return true;
		}

		return false;
	}

	private void consumeArrow(Player player, ItemStack stack) {
		// Null, empty or the shared empty stack are left untouched.
		if (stack == null || stack.m_41619_() || stack == ItemStack.f_41583_)
			return;
		stack.m_41774_(1);
		// An emptied stack is removed from the inventory.
		if (stack.m_41619_())
			player.m_150109_().m_36057_(stack);
	}

	private ItemStack findAmmo(Player player) {
		// The projectile lookup runs first. Only when it finds nothing is the inventory list
		// scanned, in index order, for the first arrow stack.
		ItemStack stack = ProjectileWeaponItem.m_43010_(player,
				e -> e.m_41720_() instanceof ArrowItem);
		if (stack.m_41619_()) {
			for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
				ItemStack testStack = player.m_150109_().f_35974_.get(i);
				if (testStack != null && !testStack.m_41619_()
						&& testStack.m_41720_() instanceof ArrowItem) {
					return testStack;
				}
			}
		}
		return stack;
	}
}
