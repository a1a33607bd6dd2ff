// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

/** One placed structure: its type and the box it fills (min and max corners, inclusive). */
public class StructureStart {
	public static final StructureStart f_73561_ = new StructureStart(null, BlockPos.f_121853_, BlockPos.f_121853_);
	private final Structure structure;
	private final BlockPos min;
	private final BlockPos max;

	public StructureStart(Structure structure, BlockPos min, BlockPos max) {
		this.structure = structure;
		this.min = min;
		this.max = max;
	}

	public Structure m_226861_() {
		return structure;
	}

	public boolean m_73603_() {
		return structure != null;
	}

	public BlockPos min() {
		return min;
	}

	public boolean contains(BlockPos p) {
		return p.m_123341_() >= min.m_123341_() && p.m_123341_() <= max.m_123341_() && p.m_123342_() >= min.m_123342_() && p.m_123342_() <= max.m_123342_()
				&& p.m_123343_() >= min.m_123343_() && p.m_123343_() <= max.m_123343_();
	}
}
