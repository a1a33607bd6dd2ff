// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
	BlockState m_8055_(BlockPos pos);

	default FluidState m_6425_(BlockPos pos) {
		return m_8055_(pos).m_60819_();
	}

	/** Walks the blocks along the ray in order and stops at the first one the context hits (blocks are full cubes). */
	default BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 from = ctx.m_45693_(), to = ctx.m_45702_();
		Vec3 d = to.m_82546_(from);
		BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(from.f_82479_, from.f_82480_, from.f_82481_);
		BlockPos end = BlockPos.m_274446_(to);
		int sx = (int) Math.signum(d.f_82479_), sy = (int) Math.signum(d.f_82480_), sz = (int) Math.signum(d.f_82481_);
		// The walk gives up after 4096 blocks and returns a miss, while Minecraft's block walk has
		// no step cap.
		for (int steps = 0; steps < 4096; steps++) {
			BlockState state = m_8055_(p);
			if (ctx.hits(state, this, p)) {
				double[] t = {1.0D};
				// A hit block, fluid included, is clipped as a whole cube, while Minecraft clips
				// against the block's own shape and the fluid's own shape.
				Direction face = new AABB(p).clipFace(from, to, t);
				if (face != null)
					return new BlockHitResult(from.m_165921_(to, t[0]), face, p.m_7949_(), false);
				if (new AABB(p).m_82390_(from))
					return new BlockHitResult(from, Direction.m_122372_(-d.f_82479_, -d.f_82480_, -d.f_82481_), p.m_7949_(), true);
			}
			if (p.equals(end))
				break;
			double tx = sx == 0 ? Double.MAX_VALUE : ((sx > 0 ? p.m_123341_() + 1 : p.m_123341_()) - from.f_82479_) / d.f_82479_;
			double ty = sy == 0 ? Double.MAX_VALUE : ((sy > 0 ? p.m_123342_() + 1 : p.m_123342_()) - from.f_82480_) / d.f_82480_;
			double tz = sz == 0 ? Double.MAX_VALUE : ((sz > 0 ? p.m_123343_() + 1 : p.m_123343_()) - from.f_82481_) / d.f_82481_;
			if (Math.min(tx, Math.min(ty, tz)) > 1.0D)
				break;
			if (tx <= ty && tx <= tz)
				p.m_122184_(sx, 0, 0);
			else if (ty <= tz)
				p.m_122184_(0, sy, 0);
			else
				p.m_122184_(0, 0, sz);
		}
		return BlockHitResult.m_82426_(to, Direction.m_122372_(-d.f_82479_, -d.f_82480_, -d.f_82481_), end);
	}
}
