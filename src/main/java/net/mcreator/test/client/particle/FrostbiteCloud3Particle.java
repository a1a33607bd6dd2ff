/*
 * Defines a client-only particle that its nested provider builds once per spawn request, passing
 * on the spawn position, the spawn speed and the SpriteSet the provider was given. The constructor
 * fixes every setting once: it scales f_107663_ by 25, sets f_107225_ to 200 and f_107226_ to
 * zero, turns f_107219_ off, and keeps only 1% of the spawn speed. m_108335_ picks the sprite a
 * single time, and the tick adds nothing to super, so the image never changes.
 */
package net.mcreator.test.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FrostbiteCloud3Particle extends TextureSheetParticle {

	public static FrostbiteCloud3ParticleProvider provider(SpriteSet spriteSet) {
		return new FrostbiteCloud3ParticleProvider(spriteSet);
	}


	public static class FrostbiteCloud3ParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public FrostbiteCloud3ParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FrostbiteCloud3Particle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;


	protected FrostbiteCloud3Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 25;
		this.f_107225_ = 200;

		this.f_107226_ = 0f;
		this.f_107219_ = false;
		// Spawn speed is cut to 1%, so a speed of 2.0 on an axis becomes 0.02.
		this.f_107215_ = vx * 0.01;
		this.f_107216_ = vy * 0.01;
		this.f_107217_ = vz * 0.01;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}


	@Override
	public void m_5989_() {
		super.m_5989_();
	}


}
