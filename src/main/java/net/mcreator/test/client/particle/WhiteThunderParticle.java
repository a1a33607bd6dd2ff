/*
 * Draws a 12-step animated sprite on a square that turns about the vertical axis toward the camera
 * and is raised so its bottom edge sits at the spawn height. The constructor fixes f_107663_ at
 * 3.0 and f_107225_ at 12, and zeroes the velocity fields. m_5744_ rotates the corners by a yaw
 * from the camera offset and adds lift to every vertex's y. m_5989_ cycles the sprite frame from
 * f_107224_.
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
public class WhiteThunderParticle extends TextureSheetParticle {

	private static final float UNIT = 0.15f;

	private static final float SCALE = 20.0f;

	/**
	 * Multiplier on size for the vertical raise. At 1.0 the raise equals the half-extent, so the
	 * bottom corners land at the spawn point's height.
	 */
	private static final float ANCHOR_LIFT = 1.0f;

	private final SpriteSet spriteSet;

	public static WhiteThunderParticleProvider provider(SpriteSet spriteSet) {
		return new WhiteThunderParticleProvider(spriteSet);
	}

	public static class WhiteThunderParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public WhiteThunderParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new WhiteThunderParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected WhiteThunderParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// Set outright to 3.0, not scaled from the super constructor's value. The half-extent is
		// therefore always 3.0.
		this.f_107663_ = 3.0f;
		this.f_107225_ = 12;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		// Multiplying by 0 drops the spawn velocity, so the particle does not drift.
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

		// Yaw uses only the x and z offsets from the camera. The square turns about Y and has no
		// pitch.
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

		// Texture coordinates line up with corners: (-1,-1) gets (u0,v1), (-1,1) gets (u0,v0),
		// (1,1) gets (u1,v0) and (1,-1) gets (u1,v1).
		float[] us = {u0, u0, u1, u1};
		float[] vs = {v1, v0, v0, v1};
		int light = this.m_6355_(partialTick);
		// With size 3.0, lift is 3.0. The corners span y from -3 to +3, so the square ends up from
		// 0 to 6 above the particle. Rotation about Y leaves y unchanged, so this holds at any
		// yaw.
		float lift = size * ANCHOR_LIFT;

		for (int i = 0; i < 4; i++) {
			// JOML's mul and rotate change each Vector3f in place. That is why the corners array
			// is created fresh on each call.
			Vector3f c = corners[i].mul(size).rotate(rotation);
			buffer.m_5483_(px + c.x(), py + c.y() + lift, pz + c.z()).m_7421_(us[i], vs[i])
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
		// While f_107220_ is false, the frame is f_107224_ % 12 + 1 of 12. Values 0 to 11 give
		// frames 1 to 12, and 12 starts over at 1.
		if (!this.f_107220_)
			this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 1 % (12) + 1, 12));
	}
}
