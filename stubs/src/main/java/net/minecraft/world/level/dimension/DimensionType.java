// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

public record DimensionType(OptionalLong f_63854_, boolean f_63855_, boolean f_63856_, int f_156647_, int f_156648_) {
	public static final DimensionType OVERWORLD = new DimensionType(OptionalLong.empty(), true, false, -64, 384);
	public static final DimensionType NETHER = new DimensionType(OptionalLong.of(18000L), false, true, 0, 256);
	public static final DimensionType END = new DimensionType(OptionalLong.of(6000L), false, false, 0, 256);

	public boolean m_63967_() {
		return f_63854_.isPresent();
	}

	/** Fraction of the day (0 = noon) for a day time, as the game's sun angle. */
	public float m_63904_(long dayTime) {
		double d = (double) (f_63854_.orElse(dayTime) % 24000L) / 24000.0D - 0.25D;
		d = d - Math.floor(d);
		double e = 0.5D - Math.cos(d * Math.PI) / 2.0D;
		return (float) (d * 2.0D + e) / 3.0F;
	}

	public int m_63936_(long dayTime) {
		return (int) (dayTime / 24000L % 8L + 8L) % 8;
	}
}
