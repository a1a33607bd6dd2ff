/*
 * On a server level, and only when the user is a player, finds every server player within 48
 * blocks of the release point and sends each of them one stop packet per charge sound, in the
 * player sound category.
 */
package net.mcreator.test.procedures;

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MasterBow1PlayerFinishesUsingItemProcedure {
	private static final String[] CHARGE_SOUNDS = { "bowcharge1", "bowcharge2", "bowcharge3" };

	/**
	 * Releasing the bow cuts any charge sound still playing, for players within 48 blocks, so it
	 * does not run over the shot.
	 */
	public static void execute(Level world, double x, double y, double z, LivingEntity entity) {
		if (!(world instanceof ServerLevel level) || !(entity instanceof Player))
			return;
		for (Player p : level.m_6907_()) {
			// The squared distance is compared with 48 squared (2304), so no square root is taken;
			// a player exactly 48 blocks away still gets the packets.
			if (p instanceof ServerPlayer sp && sp.m_20275_(x, y, z) <= 48.0 * 48.0) {
				for (String id : CHARGE_SOUNDS)
					sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(new ResourceLocation("life_beyond", id), SoundSource.PLAYERS));
			}
		}
	}
}
