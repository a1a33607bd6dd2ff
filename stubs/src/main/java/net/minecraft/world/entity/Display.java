// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Display entities: they only sit where they are put (no motion of their own); drawing is not rebuilt. */
public abstract class Display extends Entity {
	public Display(EntityType<?> type, Level level) {
		super(type, level);
	}

	@Override
	public void m_8119_() {
		m_6075_();
	}

	public static class BlockDisplay extends Display {
		private BlockState blockState = Blocks.f_50016_.m_49966_();

		public BlockDisplay(EntityType<?> type, Level level) {
			super(type, level);
		}

		@Override
		protected void m_7380_(CompoundTag tag) {
			tag.m_128365_("block_state", NbtUtils.m_129202_(blockState));
		}

		@Override
		protected void m_7378_(CompoundTag tag) {
			if (tag.m_128441_("block_state"))
				blockState = NbtUtils.readBlockState(tag.m_128469_("block_state"));
		}
	}
}
