// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

/** Creates particles through the providers registered by RegisterParticleProvidersEvent and ticks them. */
public class ParticleEngine {
	private final List<Particle> particles = new ArrayList<>();
	private final Queue<Particle> particlesToAdd = new ArrayDeque<>();
	private ClientLevel level;

	public void m_107342_(ClientLevel level) {
		this.level = level;
		particles.clear();
		particlesToAdd.clear();
	}

	public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		Particle particle = makeParticle(options, x, y, z, xd, yd, zd);
		if (particle != null)
			m_107344_(particle);
		return particle;
	}

	@SuppressWarnings("unchecked")
	private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
		ParticleProvider<T> provider = (ParticleProvider<T>) RegisterParticleProvidersEvent.providers().get(options.m_6012_());
		return provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
	}

	public void m_107344_(Particle particle) {
		particlesToAdd.add(particle);
	}

	public void m_107388_() {
		for (Particle particle : new ArrayList<>(particles)) {
			particle.m_5989_();
			if (!particle.m_107276_())
				particles.remove(particle);
		}
		Particle particle;
		// Minecraft keeps at most 16384 particles per render type and evicts the oldest, but this
		// list has no cap and ignores m_7556_.
		while ((particle = particlesToAdd.poll()) != null)
			particles.add(particle);
	}

	/** Host: the live particles, newest last (including those added since the last tick). */
	public List<Particle> particles() {
		List<Particle> all = new ArrayList<>(particles);
		all.addAll(particlesToAdd);
		all.removeIf(p -> !p.m_107276_());
		return all;
	}

	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> m_107419_(SpriteSet sprites);
	}

	/**
	 * The sprites of a particle type: the textures listed in assets/ns/particles/path.json on the
	 * classpath, or one sprite named after the type when there is no such file.
	 */
	public static class MutableSpriteSet implements SpriteSet {
		private final List<TextureAtlasSprite> sprites = new ArrayList<>();

		public MutableSpriteSet(ResourceLocation id) {
			String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
			try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
				if (in != null)
					for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
						sprites.add(new TextureAtlasSprite(new ResourceLocation(e.getAsString())));
			} catch (IOException ex) {
				throw new IllegalStateException("Failed to read " + path, ex);
			}
			if (sprites.isEmpty())
				sprites.add(new TextureAtlasSprite(id));
		}

		@Override
		public TextureAtlasSprite m_5819_(int age, int lifetime) {
			return sprites.get(age * (sprites.size() - 1) / lifetime);
		}

		@Override
		public TextureAtlasSprite m_213979_(RandomSource random) {
			return sprites.get(random.m_188503_(sprites.size()));
		}
	}
}
