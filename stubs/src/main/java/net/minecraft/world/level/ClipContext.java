// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final ClipContext.Block block;
	private final ClipContext.Fluid fluid;

	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	public Vec3 m_45702_() {
		return to;
	}

	public Vec3 m_45693_() {
		return from;
	}

	/** Whether the ray stops at this block: COLLIDER at blocks with collision, the others at any block but air. */
	public boolean hits(BlockState state, BlockGetter level, BlockPos pos) {
		if (fluid != Fluid.NONE && !state.m_60819_().m_76178_())
			return true;
		return block == Block.COLLIDER ? !state.m_60812_(level, pos).m_83281_() : !state.m_60795_() && state.m_60819_().m_76178_();
	}

	public enum Block {
		COLLIDER
	}

	public enum Fluid {
		NONE
	}
}
