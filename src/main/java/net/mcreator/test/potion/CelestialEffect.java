/*
 * Classifies a player's situation into one of three celestial phases. The dimension is checked
 * first, and the two dimension keys compared against give ECLIPSE_FENRIR and LUNAR_HATI at any
 * time of day. In any other dimension, a night on moon phase ECLIPSE_MOON_PHASE gives
 * ECLIPSE_FENRIR, any other night gives LUNAR_HATI, and daytime gives SOLAR_SKROL.
 */
package net.mcreator.test.potion;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CelestialEffect {

    public enum CelestialPhase {
        SOLAR_SKROL,
        LUNAR_HATI,
        ECLIPSE_FENRIR
    }

    public static CelestialPhase getCurrentPhase(Player player) {
        Level level = player.m_9236_();

        // Check dimension
        if (level.m_46472_() == Level.f_46430_) { // End dimension
            return CelestialPhase.ECLIPSE_FENRIR;
        }
        if (level.m_46472_() == Level.f_46429_) { // Nether dimension
            return CelestialPhase.LUNAR_HATI; // Permanent Lunar Hati in Nether
        }

        // Phase in Overworld
        boolean night = isNight(level);
        int moonPhase = level.m_46941_();

        if (night && moonPhase == ECLIPSE_MOON_PHASE) { // Moon phase 4 at night
            return CelestialPhase.ECLIPSE_FENRIR;
        }
        if (night) {
            return CelestialPhase.LUNAR_HATI;
        }

        return CelestialPhase.SOLAR_SKROL;
    }

    private static final int ECLIPSE_MOON_PHASE = 4;
    private static final long NIGHT_START = 13000L;
    private static final long NIGHT_END = 23000L;

    private static boolean isNight(Level level) {
        long timeOfDay = level.m_46468_() % 24000L;
        // Java's % keeps the sign of the dividend, so a time of -1000 stays -1000 until it is
        // shifted to 23000, which counts as day because NIGHT_END is exclusive.
        if (timeOfDay < 0) {
            timeOfDay += 24000L;
        }
        return timeOfDay >= NIGHT_START && timeOfDay < NIGHT_END;
    }
}
