/*
 * Checks that the mod's per-player and per-world variables survive a death, a respawn and a save
 * and reload, and that they reach the client. The player test sets three flags on the server
 * capability, kills and respawns the player, then reads both the new server player and the client
 * player. The world test writes three fields, round-trips them through a CompoundTag and reads the
 * client world's copy. Each test then sets its values back to false or zero and syncs again,
 * because the server and client state carries over into later tests.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.test.network.LifeBeyondModVariables;
import net.mcreator.test.network.LifeBeyondModVariables.PlayerVariables;
import net.mcreator.test.network.LifeBeyondModVariables.WorldVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

class StartVariablesTest {
	/**
	 * Throws IllegalStateException instead of returning null when the capability is absent, so a
	 * missing attachment fails at the lookup and not later on a null field.
	 */
	private static PlayerVariables vars(Player player) {
		return player.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(IllegalStateException::new);
	}

	@Test
	void playerVariablesSurviveDeathAndRespawnAndReachTheClient() {
		ServerPlayer player = Game.player();
		PlayerVariables before = vars(player);
		before.Parry = true;
		before.Post_Parry = true;
		before.Void_watcher_mark = true;
		player.m_6469_(player.m_9236_().m_269111_().m_269264_(), 1000);
		// The single tick lets the death be handled before m_11236_ builds the replacement player.
		Game.ticks(1);
		ServerPlayer respawned = Game.SERVER.m_6846_().m_11236_(player, false);
		// A different instance proves that the flags read next were carried over to a new object,
		// not just left on the old one.
		assertNotSame(player, respawned);
		PlayerVariables after = vars(respawned);
		assertTrue(after.Parry && after.Post_Parry && after.Void_watcher_mark);
		PlayerVariables client = vars(Game.CLIENT.f_91074_);
		assertTrue(client.Parry && client.Post_Parry && client.Void_watcher_mark);
		// Clears and re-syncs so that the client copy also goes back to false before other tests
		// reuse the player.
		after.Parry = after.Post_Parry = after.Void_watcher_mark = false;
		after.syncPlayerVariables(respawned);
	}

	@Test
	void worldVariablesAreSavedWithTheLevelAndSynced() {
		WorldVariables world = WorldVariables.get(Game.overworld());
		world.Void_spawn = true;
		world.Void_timer = 48000;
		world.spawn_timer = 24000;
		world.syncData(Game.overworld());
		assertTrue(world.m_77764_());
		// m_7176_ writes the fields into an empty CompoundTag and load reads them back, so the
		// saved form alone must hold all three values.
		WorldVariables reloaded = WorldVariables.load(world.m_7176_(new CompoundTag()));
		assertEquals(48000, reloaded.Void_timer);
		assertEquals(24000, reloaded.spawn_timer);
		assertTrue(reloaded.Void_spawn);
		WorldVariables client = WorldVariables.get(Game.CLIENT.f_91073_);
		assertTrue(client.Void_spawn);
		assertEquals(48000, client.Void_timer);
		world.Void_spawn = false;
		world.Void_timer = world.spawn_timer = 0;
		world.syncData(Game.overworld());
	}
}
