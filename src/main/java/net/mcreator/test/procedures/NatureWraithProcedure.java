/*
 * Turns a held blade's use into a telekinetic throw: nearby ground blocks become floating block
 * displays that rise and hover around the player, then fly together at one chosen target and
 * explode on contact. The work is split across server ticks: execute starts the sequence,
 * gatherFloating picks and spawns the displays, prepStep reschedules itself each tick until the
 * hover ends, throwAll picks a target and velocities, and flightStep reschedules itself until
 * every floater has hit or timed out. The one list of Proj records is shared by all these steps,
 * and each step removes or updates entries in place.
 */
package net.mcreator.test.procedures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.test.LifeBeyondMod;
import net.mcreator.test.WaveEffect;
import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.custom.BlockImpactEffects;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lifts up to 5 blocks from around the player (the 2 hardest, then random others,
 * topped up with stone if fewer are available), hovers them, then throws them all
 * together at one target:
 * <p>
 * - Entity being looked at within 20 blocks: homing.
 * - Block being looked at: straight line, no gravity.
 * - Nothing: lobbed in look direction with gravity.
 * Impact damage scales with velocity x hardness and hits everything within 3 blocks.
 */
@Mod.EventBusSubscriber
public class NatureWraithProcedure {
	private static final int SCAN_RADIUS = 3;
	private static final int BLOCK_COUNT = 5;
	private static final int HARDNESS_PICKS = 2; // take the 2 hardest, then random
	private static final double LIFT_HEIGHT = 3.0;
	private static final int RISE_TICKS = 15;
	private static final int HOVER_TICKS = 50;
	private static final double THROW_SPEED = 1.1;
	private static final double LOB_BOOST = 0.3;
	private static final double GRAVITY = 0.05; // per tick, only for a miss-lob
	private static final int MAX_FLIGHT_TICKS = 60;
	private static final double DAMAGE_K = 3.0;
	private static final double AOE_RADIUS = 3.0;
	private static final double TARGET_RANGE = 20.0;
	private static final double TARGET_ANGLE_COS = 0.965; // ~15 degrees off center
	private static final float RESISTANCE_CAP = 1200.0F;

	/**
	 * Fallback spots for stone fill-ins: the four side neighbours, four diagonals and four
	 * two-away spots, all one layer below the player. There are 12 of them and fill-in only runs
	 * when at most 4 blocks were chosen, so at least 8 stay free and the list always reaches
	 * BLOCK_COUNT.
	 */
	private static final int[][] RING_OFFSETS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}, {2, 0}, {-2, 0}, {0, 2}, {0, -2}};

	private enum ThrowMode {
		LOB, STRAIGHT, HOMING
	}

	private static class Candidate {
		final BlockState state;
		final BlockPos from;
		final float hardness;

		Candidate(BlockState state, BlockPos from, float hardness) {
			this.state = state;
			this.from = from;
			this.hardness = hardness;
		}
	}

	/**
	 * One floater: offset is its position relative to the player at cast time, raised by
	 * LIFT_HEIGHT, so the hovering group keeps its shape as the player moves; vel is rewritten at
	 * throw time and, for homing or lob, again on every flight tick.
	 */
	private static class Proj {
		final Display.BlockDisplay disp;
		final BlockState state;
		final float hardness;
		final Vec3 start;
		final Vec3 offset;
		Vec3 vel = Vec3.f_82478_;

		Proj(Display.BlockDisplay disp, BlockState state, float hardness, Vec3 start, Vec3 offset) {
			this.disp = disp;
			this.state = state;
			this.hardness = hardness;
			this.start = start;
			this.offset = offset;
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * The guards run in order: the main-hand item must be the blade, it must not be on cooldown,
	 * the gate must allow it (players are told when it doesn't), and the work must be on the
	 * server. Only a player in a ServerLevel gets the effect.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != LifeBeyondModItems.BLADEOF_ABUNDANCE.get())
			return;
		if (entity instanceof Player _plr && _plr.m_36335_().m_41519_(LifeBeyondModItems.BLADEOF_ABUNDANCE.get()))
			return;
		if (entity instanceof LivingEntity _gateEnt && !ConstellationGate.canUse(_gateEnt, _gateEnt.m_21205_())) {
			if (entity instanceof Player _plr)
				ConstellationGate.notifyUnable(_plr);
			return;
		}
		if (world.m_5776_())
			return;
		if (world instanceof ServerLevel _level && entity instanceof Player _player) {
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:nature_wraith")),
					SoundSource.PLAYERS, 2f, 1f);

			List<Proj> projs = gatherFloating(_level, _player);
			// Floating starts on the next tick with elapsed 1, so the first rise step already
			// moves a fifteenth of the way up.
			LifeBeyondMod.queueServerWork(1, () -> prepStep(_level, _player, projs, 1));

			ItemStack _is = entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_;
			// Costs 5 durability; if the stack breaks it is shrunk and its damage reset. The
			// 1500-tick cooldown is set whether or not any blocks were found.
			if (_is.m_220157_(5, RandomSource.m_216327_(), null)) {
				_is.m_41774_(1);
				_is.m_41721_(0);
			}
			_player.m_36335_().m_41524_(LifeBeyondModItems.BLADEOF_ABUNDANCE.get(), 1500);
		}
	}

	// ==== PREP: gather up to 5 (hardest-priority), float, hover, then throw ====

	private static List<Proj> gatherFloating(ServerLevel level, Player player) {
		// Scans the layer under the player's feet within a circle of radius 3, skipping the block
		// directly below. For example, offset (2, 2) passes because 8 ≤ 9, while (3, 1) is cut
		// because 10 > 9; 28 positions are checked in all.
		BlockPos origin = player.m_20183_();
		List<Candidate> all = new ArrayList<>();
		for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
			for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
				if (dx == 0 && dz == 0)
					continue;
				if (dx * dx + dz * dz > SCAN_RADIUS * SCAN_RADIUS)
					continue;
				BlockPos pos = new BlockPos(origin.m_123341_() + dx, origin.m_123342_() - 1, origin.m_123343_() + dz);
				BlockState state = level.m_8055_(pos);
				if (!isUsable(state, level, pos))
					continue;
				// Hardness is floored at 0.5 so even soft blocks deal some impact damage.
				all.add(new Candidate(state, pos, Math.max(0.5f, state.m_60800_(level, pos))));
			}
		}

		List<Candidate> chosen = new ArrayList<>();
		if (!all.isEmpty()) {
			// The comparator's parameters are swapped, which sorts by descending hardness.
			all.sort((b, a) -> Float.compare(a.hardness, b.hardness)); // hardest first
			int hardCount = Math.min(HARDNESS_PICKS, all.size());
			for (int i = 0; i < hardCount; i++)
				chosen.add(all.get(i));
			// Copying the tail before shuffling keeps the shuffle from reordering the sorted list
			// behind the view.
			List<Candidate> rest = new ArrayList<>(all.subList(hardCount, all.size()));
			Collections.shuffle(rest);
			for (Candidate c : rest) {
				if (chosen.size() >= BLOCK_COUNT)
					break;
				chosen.add(c);
			}
		}
		if (chosen.size() < BLOCK_COUNT) {
			BlockState stone = Blocks.f_50069_.m_49966_();
			for (int[] off : RING_OFFSETS) {
				if (chosen.size() >= BLOCK_COUNT)
					break;
				BlockPos pos = new BlockPos(origin.m_123341_() + off[0], origin.m_123342_() - 1, origin.m_123343_() + off[1]);
				boolean taken = false;
				for (Candidate c : chosen)
					if (c.from.equals(pos)) {
						taken = true;
						break;
					}
				if (!taken)
					chosen.add(new Candidate(stone, pos, Math.max(0.5f, stone.m_60800_(level, pos))));
			}
		}

		List<Proj> projs = new ArrayList<>();
		for (Candidate c : chosen)
			projs.add(spawnFloating(level, player, c));
		return projs;
	}

	private static Proj spawnFloating(ServerLevel level, Player player, Candidate c) {
		Display.BlockDisplay disp = EntityType.f_268573_.m_20615_(level);
		CompoundTag tag = new CompoundTag();
		// The display shows the candidate's block state, loaded from a block_state tag.
		tag.m_128365_("block_state", NbtUtils.m_129202_(c.state));
		disp.m_20258_(tag);

		Vec3 start = new Vec3(c.from.m_123341_(), c.from.m_123342_(), c.from.m_123343_());
		// Only x and z are measured from the player; y is fixed at LIFT_HEIGHT, so every floater
		// hovers 3 blocks above the player's feet height.
		Vec3 offset = new Vec3(start.f_82479_ - player.m_20185_(), LIFT_HEIGHT, start.f_82481_ - player.m_20189_());
		disp.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
		level.m_7967_(disp);
		return new Proj(disp, c.state, c.hardness, start, offset);
	}

	/**
	 * Rejects air, blocks holding any fluid, unbreakable blocks (negative hardness) and blocks
	 * with explosion resistance of 1200 or more. Anvils are accepted before the resistance test;
	 * other blocks must also pass the solid check or have a registered impact effect.
	 */
	private static boolean isUsable(BlockState state, ServerLevel level, BlockPos pos) {
		if (state.m_60795_())
			return false;
		if (!state.m_60819_().m_76178_())
			return false;
		if (state.m_60800_(level, pos) < 0.0f)
			return false;
		if (state.m_60734_() instanceof AnvilBlock)
			return true;
		if (state.m_60734_().m_7325_() >= RESISTANCE_CAP)
			return false;
		return state.m_60838_(level, pos) || BlockImpactEffects.hasEffect(state);
	}

	/** Rise to hover over ~0.75s, then throw everything at one target together. */
	private static void prepStep(ServerLevel level, Player player, List<Proj> projs, int elapsed) {
		// If the player is gone, every display is discarded and no further step is scheduled.
		if (player.m_213877_()) {
			for (Proj p : projs)
				if (p.disp != null)
					p.disp.m_146870_();
			return;
		}
		Vec3 playerPos = player.m_20182_();

		for (Proj p : projs) {
			if (p.disp == null || p.disp.m_213877_())
				continue;
			Vec3 hoverNow = playerPos.m_82549_(p.offset);
			// Interpolates from the source block to the current hover point: at elapsed 1 it is
			// 1/15 of the way, at 15 it arrives. From 16 to 50 it simply tracks the player.
			if (elapsed <= RISE_TICKS) {
				double t = (double) elapsed / RISE_TICKS;
				Vec3 pos = p.start.m_165921_(hoverNow, t);
				p.disp.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
			} else {
				p.disp.m_6034_(hoverNow.f_82479_, hoverNow.f_82480_, hoverNow.f_82481_);
			}
		}

		// Hovering lasts until elapsed reaches 50; the throw happens within that same step.
		if (elapsed >= HOVER_TICKS) {
			throwAll(level, player, projs);
			return;
		}
		LifeBeyondMod.queueServerWork(1, () -> prepStep(level, player, projs, elapsed + 1));
	}

	/** Decide one target (entity > block > look direction) and launch every floater at it. */
	private static void throwAll(ServerLevel level, Player player, List<Proj> projs) {
		// Target priority is a living entity near the view centre, then a block hit by a 20-block
		// ray, then open air.
		Vec3 look = player.m_20154_().m_82541_();
		LivingEntity target = findLookTarget(level, player, look);

		if (target != null) {
			for (Proj p : projs)
				p.vel = target.m_146892_().m_82546_(p.disp.m_20182_()).m_82541_().m_82490_(THROW_SPEED);
			flightStep(level, player, projs, ThrowMode.HOMING, target, MAX_FLIGHT_TICKS);
			return;
		}

		Vec3 eye = player.m_146892_();
		BlockHitResult ray = level.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(TARGET_RANGE)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		if (ray.m_6662_() == HitResult.Type.BLOCK) {
			Vec3 aim = ray.m_82450_();
			for (Proj p : projs)
				p.vel = aim.m_82546_(p.disp.m_20182_()).m_82541_().m_82490_(THROW_SPEED);
			flightStep(level, player, projs, ThrowMode.STRAIGHT, null, MAX_FLIGHT_TICKS);
			return;
		}

		// Nothing in range — lob in look direction with gravity
		for (Proj p : projs)
			p.vel = look.m_82490_(THROW_SPEED).m_82520_(0, LOB_BOOST, 0);
		flightStep(level, player, projs, ThrowMode.LOB, null, MAX_FLIGHT_TICKS);
	}

	private static LivingEntity findLookTarget(ServerLevel level, Player player, Vec3 look) {
		Vec3 eye = player.m_146892_();
		AABB search = player.m_20191_().m_82400_(TARGET_RANGE);
		LivingEntity best = null;
		// Starting bestDot at the cone threshold means only entities within about 15 degrees
		// qualify, and the most centred one wins, not the nearest.
		double bestDot = TARGET_ANGLE_COS;
		for (LivingEntity le : level.m_6443_(LivingEntity.class, search, e -> e != player && e.m_6084_())) {
			Vec3 to = le.m_146892_().m_82546_(eye);
			double dist = to.m_82553_();
			// The box search is a cube, so the distance check trims it to a 20-block sphere;
			// targets closer than 0.5 are skipped before their direction is normalised.
			if (dist > TARGET_RANGE || dist < 0.5)
				continue;
			double dot = to.m_82541_().m_82526_(look);
			if (dot > bestDot) {
				bestDot = dot;
				best = le;
			}
		}
		return best;
	}

	/** Fly all floaters together. Homing steers toward a live target; lob mode falls with gravity. */
	private static void flightStep(ServerLevel level, Player player, List<Proj> projs, ThrowMode mode, @Nullable LivingEntity target, int remaining) {
		// Homing is rechecked each tick. If the target dies or is removed, floaters keep their
		// last velocity in a straight line rather than falling.
		boolean homingValid = mode == ThrowMode.HOMING && target != null && target.m_6084_() && !target.m_213877_();

		for (Proj p : projs) {
			if (p.disp == null || p.disp.m_213877_())
				continue;
			if (homingValid) {
				p.vel = target.m_20191_().m_82399_().m_82546_(p.disp.m_20182_()).m_82541_().m_82490_(THROW_SPEED);
			} else if (mode == ThrowMode.LOB) {
				p.vel = p.vel.m_82520_(0, -GRAVITY, 0);
			}
			// The display position is the block's minimum corner, so hit tests use the 1×1×1 box
			// extending from it.
			Vec3 pos = p.disp.m_20182_().m_82549_(p.vel);
			p.disp.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);

			// +0.5 samples the block at the centre of the 1×1×1 box used for entity hits. Any block
			// with a collision shape stops a floater, as it stops the aiming ray.
			BlockPos bp = BlockPos.m_274561_(pos.f_82479_ + 0.5, pos.f_82480_ + 0.5, pos.f_82481_ + 0.5);
			BlockState hereState = level.m_8055_(bp);
			boolean hitBlock = !hereState.m_60795_() && !hereState.m_60812_(level, bp).m_83281_();
			AABB box = new AABB(pos.f_82479_, pos.f_82480_, pos.f_82481_, pos.f_82479_ + 1, pos.f_82480_ + 1, pos.f_82481_ + 1);
			boolean hitEntity = !level.m_6443_(LivingEntity.class, box, e -> e != player && e.m_6084_()).isEmpty();
			if (hitEntity || hitBlock) {
				impact(level, player, p, pos, true);
			} else if (remaining <= 0) {
				impact(level, player, p, pos, false); // whiff — fizzle
			}
		}
		// impact discards the display, so hit floaters drop out here. The loop repeats until the
		// list empties or remaining reaches 0, giving at most 61 flight steps.
		projs.removeIf(pp -> pp.disp == null || pp.disp.m_213877_());
		if (!projs.isEmpty() && remaining > 0) {
			LifeBeyondMod.queueServerWork(1, () -> flightStep(level, player, projs, mode, target, remaining - 1));
		}
	}

	private static void impact(ServerLevel level, Player player, Proj p, Vec3 pos, boolean dealDamage) {
		Vec3 center = new Vec3(pos.f_82479_ + 0.5, pos.f_82480_ + 0.5, pos.f_82481_ + 0.5);
		if (dealDamage) {
			// Damage is speed × hardness × 3; for example, stone (hardness 1.5) at throw speed 1.1
			// gives 1.1 × 1.5 × 3 = 4.95. Lob speed grows as it falls, so late lob hits deal more.
			float baseDmg = (float) (p.vel.m_82553_() * p.hardness * DAMAGE_K);
			AABB area = new AABB(center, center).m_82400_(AOE_RADIUS);
			List<LivingEntity> targets = new ArrayList<>();
			// The cube query is narrowed to entities whose box centre lies within a 3-block sphere
			// of the impact centre.
			for (LivingEntity le : level.m_6443_(LivingEntity.class, area, e -> e != player && e.m_6084_())) {
				if (le.m_20191_().m_82399_().m_82554_(center) <= AOE_RADIUS)
					targets.add(le);
			}
			BlockImpactEffects.apply(level, player, p.state, center, targets, baseDmg);
			if (!targets.isEmpty())
				WaveEffect.createShockwave(level, BlockPos.m_274561_(center.f_82479_, center.f_82480_ - 1, center.f_82481_), 3, 20);
		}
		// Level event 2001 plays the block-break particles and sound for the floater's block
		// state.
		level.m_46796_(2001, BlockPos.m_274561_(center.f_82479_, center.f_82480_, center.f_82481_), Block.m_49956_(p.state));
		p.disp.m_146870_();
	}
}
