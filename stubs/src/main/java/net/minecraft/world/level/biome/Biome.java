// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;

/** A biome's climate; vanilla climates are constants, others come from data/<ns>/worldgen/biome/<path>.json. */
public class Biome {
	private final boolean hasPrecipitation;
	private final float temperature;

	public Biome(boolean hasPrecipitation, float temperature, float downfall) {
		this.hasPrecipitation = hasPrecipitation;
		this.temperature = temperature;
	}

	public static Biome load(ResourceLocation id) {
		if (id.m_135827_().equals("minecraft"))
			for (String entry : ("plains=1=.8=.4 sunflower_plains=1=.8=.4 forest=1=.7=.8 taiga=1=.25=.8 desert=0=2=0 savanna=0=2=0 ocean=1=.5=.5 river=1=.5=.5 "
					+ "snowy_plains=1=0=.5 ice_spikes=1=0=.5 snowy_taiga=1=-.5=.4 frozen_peaks=1=-.7=.9 frozen_ocean=1=0=.5 the_void=0=.5=.5 "
					+ "nether_wastes=0=2=0 soul_sand_valley=0=2=0 crimson_forest=0=2=0 warped_forest=0=2=0 basalt_deltas=0=2=0 "
					+ "the_end=0=.5=.5 end_highlands=0=.5=.5 end_midlands=0=.5=.5 small_end_islands=0=.5=.5 end_barrens=0=.5=.5").split(" ")) {
				String[] f = entry.split("=");
				if (f[0].equals(id.m_135815_()))
					return new Biome(f[1].equals("1"), Float.parseFloat(f[2]), Float.parseFloat(f[3]));
			}
		JsonObject json = MappedRegistry.readJson("data/" + id.m_135827_() + "/worldgen/biome/" + id.m_135815_() + ".json");
		return json == null ? null : new Biome(json.get("has_precipitation").getAsBoolean(), json.get("temperature").getAsFloat(), json.get("downfall").getAsFloat());
	}

	/** Snow where the base temperature is below 0.15 (the game's height cooling above y 80 is left out). */
	public Biome.Precipitation m_264600_(BlockPos pos) {
		if (!hasPrecipitation)
			return Precipitation.NONE;
		return temperature < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
	}

	public enum Precipitation {
		NONE, RAIN, SNOW
	}
}
