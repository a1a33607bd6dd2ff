/*
 * Once Void_spawn is set, places void blocks near players with a cooldown between placements. At
 * the end of each server tick in the dimension keyed by Level.f_46428_, execute advances
 * spawn_timer. After the cooldown it tries online players in list order and stops at the first
 * player whose random nearby column yields a valid surface. findTarget takes the top surface, or
 * for dimensions flagged by m_6042_().f_63856_() the first valid block under the ceiling; validate
 * then filters with VoidSpreadProcedure.isSpawnGround.
 */
package net.mcreator.test.procedures;

import java.util.List;

import net.mcreator.test.init.LifeBeyondModBlocks;
import net.mcreator.test.network.LifeBeyondModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class VoidspawnProcedure {

	private static final int SPAWN_COOLDOWN = 24000;

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (event.level.m_5776_())
			return;
		if (event.level instanceof ServerLevel level && level.m_46472_() == Level.f_46428_) {
			execute(level);
		}
	}

	public static void execute(LevelAccessor world) {
		LifeBeyondModVariables.WorldVariables wv = LifeBeyondModVariables.WorldVariables.get(world);
		if (!wv.Void_spawn)
			return; // not active yet, nothing to do

		// The timer keeps rising while placements fail, so after the cooldown every tick retries
		// until one succeeds.
		wv.spawn_timer += 1;
		wv.syncData(world);

		if (wv.spawn_timer < SPAWN_COOLDOWN)
			return;

		MinecraftServer server = world.m_7654_();
		if (server == null)
			return;
		List<ServerPlayer> players = server.m_6846_().m_11314_();
		if (players.isEmpty())
			return;

		for (ServerPlayer player : players) {
			// Each player's own level is used, so the block may land in a different dimension from
			// the one whose tick drove this call.
			ServerLevel level = (ServerLevel) player.m_9236_();
			RandomSource rng = level.m_213780_();

			// Example: a player at x = 100 gets tx of roughly -150 to 350.
			int tx = (int) player.m_20185_() + Mth.m_216271_(rng, -250, 250);
			int tz = (int) player.m_20189_() + Mth.m_216271_(rng, -250, 250);
			// Only the m_46805_ check at y = 64 gates the column here; the height is chosen later.
			if (!level.m_46805_(new BlockPos(tx, 64, tz)))
				continue;

			BlockPos target = findTarget(level, tx, tz);
			if (target == null)
				continue;

			level.m_7731_(target, LifeBeyondModBlocks.VOIDBLOCK.get().m_49966_(), 3);
			if (level.m_7654_() != null)
				level.m_7654_().m_6846_().m_240416_(Component.m_237113_("Void Interfered"), false);
			// The reset happens only after a block is placed, and the return stops the loop, so
			// each call places at most one block.
			wv.spawn_timer = 0;
			wv.syncData(world);
			return;
		}
	}

	private static BlockPos findTarget(ServerLevel level, int x, int z) {
		if (level.m_6042_().f_63856_()) {
			return findUnderCeiling(level, x, z);
		}
		// Subtracting 1 tests the block just below the heightmap value.
		return validate(level, new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1, z));
	}

	/**
	 * Scans down from one below the top. The first position that passes m_60795_ marks the
	 * underside of the ceiling, and each lower position is then tried with validate. Returns null
	 * if the scan ends without a hit; the lowest y tried is m_141937_() + 2.
	 */
	private static BlockPos findUnderCeiling(ServerLevel level, int x, int z) {
		int top = level.m_151558_() - 1;
		int bottom = level.m_141937_() + 1;
		BlockPos.MutableBlockPos c = new BlockPos.MutableBlockPos(x, top, z);
		boolean belowCeiling = false;
		for (int y = top; y > bottom; y--) {
			c.m_142448_(y);
			if (!belowCeiling) {
				if (level.m_8055_(c).m_60795_())
					belowCeiling = true;
			} else {
				BlockPos ok = validate(level, new BlockPos(x, y, z));
				if (ok != null)
					return ok;
			}
		}
		return null;
	}

	// accepts loaded, fluid-free spawn ground with air above it
	private static BlockPos validate(ServerLevel level, BlockPos surface) {
		if (level.m_151570_(surface) || !level.m_46805_(surface))
			return null;
		if (!level.m_6425_(surface).m_76178_())
			return null;
		BlockState s = level.m_8055_(surface);
		if (s.m_60795_() || s.m_60800_(level, surface) < 0.0F)
			return null;
		if (!VoidSpreadProcedure.isSpawnGround(level, surface))
			return null;
		// The block above the surface must pass m_46859_ as well, not only the surface itself.
		if (!level.m_46859_(surface.m_7494_()))
			return null;
		return surface;
	}
}
