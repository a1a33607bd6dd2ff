package net.mcreator.test.procedures;

import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FenrirWraithProcedure {
	/**
	 * Fenrir's wraith answers the eclipse proc where the player stands: a black thunder strike
	 * wrapped in void sparks, with the eclipse sound. The hit itself was already raised by
	 * CelestialDamageHandler.
	 */
	public static void execute(Level world, double x, double y, double z, Player player) {
		if (player == null || !(world instanceof ServerLevel level))
			return;
		level.m_6263_(null, x, y, z, LifeBeyondModSounds.ECLIPSE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
		level.m_8767_(LifeBeyondModParticleTypes.BLACK_THUNDER.get(), x, y + 1.0, z, 1, 0, 0, 0, 0);
		level.m_8767_(LifeBeyondModParticleTypes.VOIDSPARK.get(), x, y + 1.0, z, 16, 0.6, 0.8, 0.6, 0.05);
	}
}
