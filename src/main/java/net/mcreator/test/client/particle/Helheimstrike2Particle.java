package net.mcreator.test.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Stage 2 of the Hellfire Strike in its Life Flow form: an upright, full-bright quad like
 * ThunderingParticle, 12 frames over 12 ticks.
 */
@OnlyIn(Dist.CLIENT)
public class Helheimstrike2Particle extends TextureSheetParticle {

	private final SpriteSet spriteSet;

	public static Helheimstrike2ParticleProvider provider(SpriteSet spriteSet) {
		return new Helheimstrike2ParticleProvider(spriteSet);
	}

	public static class Helheimstrike2ParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public Helheimstrike2ParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new Helheimstrike2Particle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected Helheimstrike2Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 20.0f;
		this.f_107225_ = 12;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
		this.m_108339_(spriteSet);
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		Vec3 camPos = camera.m_90583_();
		float px = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - camPos.m_7096_());
		float py = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - camPos.m_7098_());
		float pz = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - camPos.m_7094_());

		// Turned about Y only, so the quad faces the camera but stays upright.
		float yaw = (float) Math.atan2(px, pz);
		Quaternionf rotation = new Quaternionf().rotationY(yaw);

		Vector3f[] corners = {
				new Vector3f(-1.0f, -1.0f, 0.0f),
				new Vector3f(-1.0f, 1.0f, 0.0f),
				new Vector3f(1.0f, 1.0f, 0.0f),
				new Vector3f(1.0f, -1.0f, 0.0f)
		};
		float size = this.f_107663_;
		float u0 = this.f_108321_.m_118409_();
		float u1 = this.f_108321_.m_118410_();
		float v0 = this.f_108321_.m_118411_();
		float v1 = this.f_108321_.m_118412_();

		float[] us = {u0, u0, u1, u1};
		float[] vs = {v1, v0, v0, v1};
		int light = this.m_6355_(partialTick);

		for (int i = 0; i < 4; i++) {
			Vector3f c = corners[i].mul(size).rotate(rotation);
			buffer.m_5483_(px + c.x(), py + c.y(), pz + c.z()).m_7421_(us[i], vs[i])
					.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
					.m_85969_(light).m_5752_();
		}
	}

	@Override
	public int m_6355_(float partialTick) {
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Frames 1..12, one per tick over the 12-tick life.
		if (!this.f_107220_)
			this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ % 12 + 1, 12));
	}
}
