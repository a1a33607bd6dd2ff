package example;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The host's part of a single-player start on the stand-in: loads the mod as the game would (client and
 * integrated server), opens the overworld with a player in it, runs a few server ticks and prints what the
 * mod registered.
 */
public class SinglePlayerStart {
	public static void main(String[] args) {
		ModLoader.load(Dist.CLIENT);
		MinecraftServer server = new MinecraftServer();
		ServerLevel overworld = server.m_129783_();
		Minecraft client = Minecraft.start(server.m_6846_().join("Player"));
		for (int i = 0; i < 20; i++) {
			server.m_5705_();
			client.tick();
		}
		System.out.println("Overworld after " + server.m_129921_() + " ticks, " + overworld.m_6907_().size() + " player");
		for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
			List<String> ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals("life_beyond")).map(ResourceLocation::toString).toList();
			if (!ids.isEmpty())
				System.out.println(registry.getRegistryName() + " (" + ids.size() + "): " + String.join(", ", ids));
		}
	}
}
