/*
 * Advances a world-wide timer toward switching on void spawning. At the end of each server tick in
 * the dimension keyed by Level.f_46428_, execute adds one to Void_timer while any online player
 * carries Void_watcher_mark. It sets Void_spawn once the timer reaches the threshold for the
 * difficulty, and VoidspawnProcedure acts on that flag.
 */
package net.mcreator.test.procedures;

import net.mcreator.test.network.LifeBeyondModVariables;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class VoidTimetickProcedure {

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
		if (wv.Void_spawn)
			return; // already active

		if (world.m_46791_() == Difficulty.PEACEFUL)
			return;

		MinecraftServer server = world.m_7654_();
		if (server == null)
			return;

		boolean anyMarked = false;
		for (ServerPlayer p : server.m_6846_().m_11314_()) {
			// Players without the capability are read through a new PlayerVariables instance.
			if (p.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LifeBeyondModVariables.PlayerVariables()).Void_watcher_mark) {
				anyMarked = true;
				break;
			}
		}
		if (!anyMarked)
			return; // the dimension timer won't tick until someone's marked

		wv.Void_timer += 1;

		double threshold;
		switch (world.m_46791_()) {
		case EASY:
			threshold = 72000; // 3 in-game days
			break;
		case NORMAL:
			threshold = 48000; // 2 in-game days
			break;
		case HARD:
			threshold = 24000; // 1 in-game day
			break;
		default:
			threshold = Double.MAX_VALUE;
			break;
		}

		// Example: on NORMAL, 48000 counting ticks with a marked player online set Void_spawn.
		if (wv.Void_timer >= threshold)
			wv.Void_spawn = true;

		// Pinned on every counting tick, so VoidspawnProcedure's first increment reaches 24001,
		// which is past its cooldown, and the first placement can happen at once.
		wv.spawn_timer = 24000;
		wv.syncData(world);
	}
}
