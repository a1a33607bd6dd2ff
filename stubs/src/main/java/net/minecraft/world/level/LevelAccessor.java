// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.ticks.LevelTicks;

/** What the mod reaches through a LevelAccessor; Level implements all of it. */
public interface LevelAccessor extends LevelReader {
	MinecraftServer m_7654_();

	LevelData m_6106_();

	Difficulty m_46791_();

	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft);

	LevelTicks<Block> m_183326_();

	default void m_186460_(BlockPos pos, Block block, int delay) {
		m_183326_().schedule(pos, block, delay);
	}

	void m_5898_(Player player, int type, BlockPos pos, int data);

	default void m_46796_(int type, BlockPos pos, int data) {
		m_5898_(null, type, pos, data);
	}
}
