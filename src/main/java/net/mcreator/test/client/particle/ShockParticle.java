/*
 * Defines a client-only particle that draws its own quad, turned only about the vertical axis
 * toward the camera so it stays upright. The provider hands the spawn data and the SpriteSet to
 * the constructor, which zeroes the speed, scales f_107663_ by 35 and sets f_107225_ to 7. Each
 * tick after super steps through four sprite frames. The drawing method reads the current sprite's
 * UV bounds, the colour fields and the fixed brightness from m_6355_.
 */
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

@OnlyIn(Dist.CLIENT)
public class ShockParticle extends TextureSheetParticle {

	public static ShockParticleProvider provider(SpriteSet spriteSet) {
		return new ShockParticleProvider(spriteSet);
	}


	public static class ShockParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public ShockParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ShockParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;


	protected ShockParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 35;
		this.f_107225_ = 7;
		this.f_107226_ = 0;
		this.f_107219_ = false;
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
		this.m_108339_(spriteSet);
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
		// Horizontal camera-facing: yaw-only billboard that stays upright
		// instead of tilting with the camera's pitch.
		Vec3 camPos = camera.m_90583_();
		float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
		float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
		float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());
		// Yaw comes only from the horizontal offset to the camera, so pitch is ignored. With px 0
		// and pz 5 the yaw is 0, and the quad stays in the XY plane facing along z.
		float yaw = (float) Math.atan2(px, pz);
		Quaternionf rotation = new Quaternionf().rotationY(yaw);
		Vector3f[] corners = {
			new Vector3f(-1.0F, -1.0F, 0.0F),
			new Vector3f(-1.0F, 1.0F, 0.0F),
			new Vector3f(1.0F, 1.0F, 0.0F),
			new Vector3f(1.0F, -1.0F, 0.0F)
		};
		float size = this.f_107663_;
		float u0 = this.f_108321_.m_118409_();
		float u1 = this.f_108321_.m_118410_();
		float v0 = this.f_108321_.m_118411_();
		float v1 = this.f_108321_.m_118412_();
		float[] us = {u0, u0, u1, u1};
		// Left corners take u0 and right corners take u1, while the upper corners take v0 and the
		// lower ones take v1. The four corners go round the quad in order.
		float[] vs = {v1, v0, v0, v1};
		int light = this.m_6355_(partialTicks);
		for (int i = 0; i < 4; i++) {
			// Each corner is a fresh vector on every call, so mul and rotate may change it in
			// place. Because the corners sit at ±1, f_107663_ acts as half the quad's edge length.
			Vector3f c = corners[i].mul(size).rotate(rotation);
			buffer.m_5483_(px + c.x(), py + c.y(), pz + c.z())
				.m_7421_(us[i], vs[i])
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light)
				.m_5752_();
		}
	}

	// Force full brightness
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
		if (!this.f_107220_) {
			// The frame is f_107224_ / 2 % 4 + 1 of 4, so age 5 gives 2 % 4 + 1 = 3.
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ / 2 % 4 + 1, 4));
		}
	}
}
