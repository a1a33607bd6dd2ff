/*
 * Spreads void blocks and turns trees lifeless, changing at most one block per call. execute
 * accepts a lifeless log or leaf block and hands it to treeSpread, which converts one adjacent
 * natural log or leaf block. voidSpread does the same for a void block: it prefers horizontal
 * neighbours and turns terrain into void. Both share the block classifiers (isTerrain,
 * isVanillaLog, isVanillaLeaves) and the follow-ups that keep leaves around a converted log and
 * hang vines under converted leaves. spreadDelay picks the next wait, and isSurrounded reports
 * when a void block has no target left.
 */
package net.mcreator.test.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.test.init.LifeBeyondModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

public class VoidSpreadProcedure {

	/**
	 * Probability that tryGrowVines hangs vines under leaves it has just converted; a random float
	 * at or above it skips the vines.
	 */
	private static final float VINE_CHANCE     = 0.5f;
	/**
	 * Downward spread from a void block is allowed only while fewer than this many void blocks are
	 * stacked directly above it.
	 */
	private static final int   MAX_DEPTH       = 5;
	/**
	 * Spread chance lost per void or condensed-void neighbour; at five or more neighbours the
	 * chance reaches zero.
	 */
	private static final float DENSITY_PENALTY = 0.22f;
	/**
	 * Delay range for a grounded lifeless tree block: 20 to 40 inclusive.
	 */
	private static final int   TREE_MIN        = 20 * 1;
	private static final int   TREE_MAX        = 20 * 2;
	/**
	 * Delay range for everything else: 300 to 500 inclusive.
	 */
	private static final int   LONE_MIN        = 20 * 15;
	private static final int   LONE_MAX        = 20 * 25;
	/**
	 * Cap on how many log blocks isGrounded walks down while it looks for a trunk base.
	 */
	private static final int   MAX_TRUNK       = 40;

	/**
	 * Returns false outside a ServerLevel, for any block other than a lifeless log or leaf, and
	 * when treeSpread finds nothing to convert.
	 */
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		if (!(world instanceof ServerLevel))
			return false;
		ServerLevel level = (ServerLevel) world;
		BlockPos origin = BlockPos.m_274561_(x, y, z);
		Block b = level.m_8055_(origin).m_60734_();
		if (b != LifeBeyondModBlocks.LIFELESS_LOG.get() && b != LifeBeyondModBlocks.LIFELESS_LEAVES.get())
			return false;
		return treeSpread(level, origin);
	}

	/**
	 * Accepts only what isTerrain accepts, without the logs and leaves that voidEligible adds, so
	 * void spawns on the same terrain it can consume.
	 */
	public static boolean isSpawnGround(ServerLevel level, BlockPos p) {
		if (!level.m_46805_(p))
			return false;
		return isTerrain(level, p, level.m_8055_(p));
	}

	/**
	 * Returns true only when the origin is a void block with no eligible neighbour, which marks it
	 * as exhausted. It returns false when the origin is not void, when the random roll fails, and
	 * after it converts a neighbour.
	 */
	public static boolean voidSpread(ServerLevel level, BlockPos origin, float chance) {
		if (level.m_8055_(origin).m_60734_() != LifeBeyondModBlocks.VOIDBLOCK.get())
			return false;

		List<BlockPos> horiz = new ArrayList<>();
		List<BlockPos> vert = new ArrayList<>();
		int voidNeighbors = 0;

		// Void and condensed-void neighbours count toward the density penalty and are never
		// targets.
		for (Direction d : Direction.values()) {
			BlockPos p = origin.m_121945_(d);
			Block nb = level.m_8055_(p).m_60734_();
			if (nb == LifeBeyondModBlocks.VOIDBLOCK.get() || nb == LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get()) {
				voidNeighbors++;
				continue;
			}
			// The depth check keeps void from sinking without limit below a tall void column.
			if (d == Direction.DOWN) {
				if (voidEligible(level, p) && voidDepthAbove(level, origin) < MAX_DEPTH)
					vert.add(p);
			} else if (d == Direction.UP) {
				if (voidEligible(level, p))
					vert.add(p);
			} else {
				if (voidEligible(level, p))
					horiz.add(p);
			}
		}

		// With no candidates the method reports exhaustion before it draws any random number.
		if (horiz.isEmpty() && vert.isEmpty())
			return true;

		// Example: chance 0.8 with 2 void neighbours gives 0.8 * (1 - 0.44) = 0.448; with 5
		// neighbours 1 - 1.1 is clamped to 0.
		float eff = chance * Math.max(0f, 1f - voidNeighbors * DENSITY_PENALTY);
		if (level.m_213780_().m_188501_() >= eff)
			return false;

		// Vertical targets are used only when no horizontal target exists.
		List<BlockPos> pool = !horiz.isEmpty() ? horiz : vert;
		BlockPos chosen = pool.get(level.m_213780_().m_188503_(pool.size()));

		BlockState cs = level.m_8055_(chosen);
		// Natural logs and leaves become lifeless rather than void; any other eligible block
		// becomes void.
		if (isVanillaLog(cs)) {
			level.m_7731_(chosen, LifeBeyondModBlocks.LIFELESS_LOG.get().m_49966_(), 3);
			persistNearbyLeaves(level, chosen);
		} else if (isVanillaLeaves(cs)) {
			level.m_7731_(chosen, LifeBeyondModBlocks.LIFELESS_LEAVES.get().m_49966_(), 3);
			tryGrowVines(level, chosen);
		} else {
			level.m_7731_(chosen, LifeBeyondModBlocks.VOIDBLOCK.get().m_49966_(), 3);
		}
		return false;
	}

	/**
	 * Uses the same target rules as voidSpread: the four sides and up must all be ineligible, and
	 * down must be either ineligible or blocked by the depth cap.
	 */
	public static boolean isSurrounded(ServerLevel level, BlockPos origin) {
		for (Direction d : new Direction[] { Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST, Direction.UP }) {
			if (voidEligible(level, origin.m_121945_(d)))
				return false;
		}
		if (voidEligible(level, origin.m_7495_())) {
			if (voidDepthAbove(level, origin) < MAX_DEPTH)
				return false;
		}
		return true;
	}

	/**
	 * Counts consecutive void or condensed-void blocks, starting one above pos, so pos itself is
	 * not counted; the result never exceeds MAX_DEPTH + 1.
	 */
	private static int voidDepthAbove(ServerLevel level, BlockPos pos) {
		int n = 0;
		BlockPos.MutableBlockPos c = pos.m_122032_().m_122173_(Direction.UP);
		while (n <= MAX_DEPTH) {
			Block b = level.m_8055_(c).m_60734_();
			if (b == LifeBeyondModBlocks.VOIDBLOCK.get() || b == LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get()) {
				n++;
				c.m_122173_(Direction.UP);
			} else
				break;
		}
		return n;
	}

	/**
	 * Unlike voidSpread, this method has no chance roll and no direction preference: every
	 * neighbour that passes m_46805_ and is a natural log or leaf is an equal candidate.
	 */
	private static boolean treeSpread(ServerLevel level, BlockPos origin) {
		List<BlockPos> targets = new ArrayList<>();
		for (Direction d : Direction.values()) {
			BlockPos p = origin.m_121945_(d);
			if (level.m_46805_(p)) {
				BlockState s = level.m_8055_(p);
				if (isVanillaLog(s) || isVanillaLeaves(s))
					targets.add(p);
			}
		}
		if (targets.isEmpty())
			return false;
		BlockPos chosen = targets.get(level.m_213780_().m_188503_(targets.size()));
		BlockState cs = level.m_8055_(chosen);
		if (isVanillaLog(cs)) {
			level.m_7731_(chosen, LifeBeyondModBlocks.LIFELESS_LOG.get().m_49966_(), 3);
			persistNearbyLeaves(level, chosen);
		} else {
			level.m_7731_(chosen, LifeBeyondModBlocks.LIFELESS_LEAVES.get().m_49966_(), 3);
			tryGrowVines(level, chosen);
		}
		return true;
	}

	/**
	 * The tree-and-grounded case gives 20 + a draw below 21 (20 to 40); otherwise it gives 300 + a
	 * draw below 201 (300 to 500).
	 */
	public static int spreadDelay(ServerLevel level, BlockPos pos) {
		RandomSource rng = level.m_213780_();
		if (isPartOfTree(level, pos) && isGrounded(level, pos))
			return TREE_MIN + rng.m_188503_(TREE_MAX - TREE_MIN + 1);
		return LONE_MIN + rng.m_188503_(LONE_MAX - LONE_MIN + 1);
	}

	/**
	 * Starts at this block if it is a log, otherwise at the nearest log within 5 blocks. It then
	 * walks down the log column and requires the lowest block to be a lifeless log next to void.
	 */
	private static boolean isGrounded(ServerLevel level, BlockPos pos) {
		BlockState here = level.m_8055_(pos);
		BlockPos logPos;
		if (here.m_204336_(BlockTags.f_13106_) || here.m_60734_() == LifeBeyondModBlocks.LIFELESS_LOG.get())
			logPos = pos;
		else {
			logPos = findNearbyLog(level, pos, 5);
			if (logPos == null)
				return false;
		}
		BlockPos.MutableBlockPos cur = logPos.m_122032_();
		BlockPos base = logPos;
		for (int i = 0; i < MAX_TRUNK; i++) {
			BlockState s = level.m_8055_(cur);
			if (s.m_204336_(BlockTags.f_13106_) || s.m_60734_() == LifeBeyondModBlocks.LIFELESS_LOG.get()) {
				// base holds the last log seen, so it is the bottom of the run when a non-log
				// block or the MAX_TRUNK cap ends the loop.
				base = cur.m_7949_();
				cur.m_122173_(Direction.DOWN);
			} else
				break;
		}
		if (level.m_8055_(base).m_60734_() != LifeBeyondModBlocks.LIFELESS_LOG.get())
			return false;
		return touchesVoid(level, base);
	}

	private static boolean touchesVoid(ServerLevel level, BlockPos p) {
		for (Direction d : Direction.values()) {
			Block b = level.m_8055_(p.m_121945_(d)).m_60734_();
			if (b == LifeBeyondModBlocks.VOIDBLOCK.get() || b == LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get())
				return true;
		}
		return false;
	}

	/**
	 * Searches cube shells of radius 1, then 2, up to r, so the first hit is among the nearest
	 * blocks; inside one shell the order is dx, then dy, then dz. Returns null if no log lies
	 * within r.
	 */
	private static BlockPos findNearbyLog(ServerLevel level, BlockPos center, int r) {
		for (int rad = 1; rad <= r; rad++) {
			for (int dx = -rad; dx <= rad; dx++) {
				for (int dy = -rad; dy <= rad; dy++) {
					for (int dz = -rad; dz <= rad; dz++) {
						// Skips inner points, which earlier shells already covered.
						if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != rad)
							continue;
						BlockPos q = center.m_7918_(dx, dy, dz);
						if (!level.m_46805_(q))
							continue;
						BlockState s = level.m_8055_(q);
						if (s.m_204336_(BlockTags.f_13106_) || s.m_60734_() == LifeBeyondModBlocks.LIFELESS_LOG.get())
							return q;
					}
				}
			}
		}
		return null;
	}

	/**
	 * A log counts as part of a tree when leaves lie within 5 blocks; a leaf counts when a log
	 * lies within 6. Any other block does not count.
	 */
	private static boolean isPartOfTree(ServerLevel level, BlockPos pos) {
		BlockState here = level.m_8055_(pos);
		Block b = here.m_60734_();
		boolean isLog = b == LifeBeyondModBlocks.LIFELESS_LOG.get() || here.m_204336_(BlockTags.f_13106_);
		boolean isLeaf = b == LifeBeyondModBlocks.LIFELESS_LEAVES.get() || isLeafLike(here);
		if (isLog)
			return hasNearby(level, pos, 5, true);
		if (isLeaf)
			return hasNearby(level, pos, 6, false);
		return false;
	}

	/**
	 * Uses the same shell order as findNearbyLog; wantLeaves chooses whether it looks for
	 * leaf-like blocks or for logs.
	 */
	private static boolean hasNearby(ServerLevel level, BlockPos center, int r, boolean wantLeaves) {
		for (int rad = 1; rad <= r; rad++) {
			for (int dx = -rad; dx <= rad; dx++) {
				for (int dy = -rad; dy <= rad; dy++) {
					for (int dz = -rad; dz <= rad; dz++) {
						if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != rad)
							continue;
						BlockPos p = center.m_7918_(dx, dy, dz);
						if (!level.m_46805_(p))
							continue;
						BlockState s = level.m_8055_(p);
						if (wantLeaves) {
							if (isLeafLike(s) || s.m_60734_() == LifeBeyondModBlocks.LIFELESS_LEAVES.get())
								return true;
						} else {
							if (s.m_204336_(BlockTags.f_13106_) || s.m_60734_() == LifeBeyondModBlocks.LIFELESS_LOG.get())
								return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Targets are terrain plus natural logs and leaves; void and lifeless blocks are rejected by
	 * isTerrain and are never natural logs or leaves.
	 */
	private static boolean voidEligible(ServerLevel level, BlockPos p) {
		if (!level.m_46805_(p))
			return false;
		BlockState s = level.m_8055_(p);
		return isTerrain(level, p, s) || isVanillaLog(s) || isVanillaLeaves(s);
	}

	// only the purest naturalish stuff. everything else is generally immune
	private static boolean isTerrain(ServerLevel level, BlockPos p, BlockState s) {
		Block b = s.m_60734_();
		// The rejections run before the accepting checks below, so an ore that also carries an
		// accepted tag stays immune.
		if (b == LifeBeyondModBlocks.VOIDBLOCK.get() || b == LifeBeyondModBlocks.CONDENSED_VOID_BLOCK.get())
			return false;
		if (isLifeless(b) || s.m_60795_())
			return false;
		if (s.m_204336_(Tags.Blocks.ORES))
			return false;
		if (s.m_60800_(level, p) < 0.0F)
			return false;
		if (s.m_204336_(BlockTags.f_144274_) || s.m_204336_(BlockTags.f_13029_) || s.m_204336_(BlockTags.f_13061_))
			return true;
		if (b == Blocks.f_49994_ || b == Blocks.f_50129_ || b == Blocks.f_50127_ || b == Blocks.f_152499_)
			return true;
		if (s.m_204336_(BlockTags.f_13062_) || s.m_204336_(BlockTags.f_13077_) || s.m_204336_(BlockTags.f_13085_))
			return true;
		if (b == Blocks.f_50450_ || b == Blocks.f_152597_)
			return true;
		if (b == Blocks.f_50259_)
			return true;
		return false;
	}

	private static boolean isVanillaLog(BlockState s) {
		// Excluding the lifeless log keeps converted logs from being converted again.
		return s.m_204336_(BlockTags.f_13106_) && s.m_60734_() != LifeBeyondModBlocks.LIFELESS_LOG.get();
	}

	private static boolean isLeafLike(BlockState s) {
		return s.m_204336_(BlockTags.f_13035_) || s.m_204336_(BlockTags.f_13078_) || s.m_60734_() == Blocks.f_50701_;
	}

	private static boolean isVanillaLeaves(BlockState s) {
		// Subtracts the lifeless leaves from the leaf-like set so converted leaves are not
		// targets.
		return isLeafLike(s) && s.m_60734_() != LifeBeyondModBlocks.LIFELESS_LEAVES.get();
	}

	private static boolean isLifeless(Block b) {
		return b == LifeBeyondModBlocks.LIFELESS_LOG.get() || b == LifeBeyondModBlocks.LIFELESS_LEAVES.get() || b == LifeBeyondModBlocks.LIFELESSGRASS.get() || b == LifeBeyondModBlocks.LIFELESS_VINES.get();
	}

	private static void tryGrowVines(ServerLevel level, BlockPos leafPos) {
		// Hangs 1 to 3 vines straight down and stops early at the first position that fails
		// m_46805_ or m_46859_.
		if (level.m_213780_().m_188501_() >= VINE_CHANCE)
			return;

		BlockPos vp = leafPos.m_7495_();
		int len = 1 + level.m_213780_().m_188503_(3);
		for (int i = 0; i < len && level.m_46805_(vp) && level.m_46859_(vp); i++) {
			level.m_7731_(vp, LifeBeyondModBlocks.LIFELESS_VINES.get().m_49966_(), 3);
			vp = vp.m_7495_();
		}
	}

	// marks nearby leaves persistent so they don't decay once their log is replaced
	public static void persistNearbyLeaves(Level level, BlockPos center) {
		// Visits the whole 13 by 13 by 13 cube, r = 6 in each direction, which is 2197 positions
		// per call.
		int r = 6;
		for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-r, -r, -r), center.m_7918_(r, r, r))) {
			BlockState s = level.m_8055_(p);
			// Only states that have the property and hold it false are rewritten, so leaves that
			// are already set are left alone.
			if (s.m_204336_(BlockTags.f_13035_) && s.m_61138_(LeavesBlock.f_54419_) && !s.m_61143_(LeavesBlock.f_54419_).booleanValue())
				level.m_7731_(p.m_7949_(), s.m_61124_(LeavesBlock.f_54419_, true), 2);
		}
	}
}
