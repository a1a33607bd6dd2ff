/*
 * Draws a textured square in a plane fixed by the spawn velocity's direction, not turned toward
 * the camera, and scales it over the particle's life. The provider passes the spawn velocity
 * straight to the constructor. The constructor turns that velocity into axis, zeroes the three
 * velocity fields, and uses the velocity's magnitude to pick one of two f_107225_ and size pairs.
 * Each frame, m_5744_ builds the square from right and up vectors derived from axis, sized by
 * m_5902_. It emits the square with both windings.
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

@OnlyIn(Dist.CLIENT)
public class SonicWaveParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;
	/**
	 * Unit direction of the spawn velocity. It falls back to (0,1,0) when the velocity is close to
	 * zero, so m_5744_ never builds its basis from a zero vector.
	 */
	private final Vec3 axis;
	private final float startSize;
	private final float endSize;

	/**
	 * MODE_TRAIL and MODE_CHARGE sit on either side of MODE_SPLIT. Spawning with velocity
	 * magnitude 1.0 takes the 60 / 0.25 to 4.0 branch, and magnitude 2.0 takes the 20 / 2.2 to
	 * 0.05 branch.
	 */
	public static final double MODE_TRAIL = 1.0;
	public static final double MODE_CHARGE = 2.0;
	private static final double MODE_SPLIT = 1.5;

	public static SonicWaveParticleProvider provider(SpriteSet spriteSet) {
		return new SonicWaveParticleProvider(spriteSet);
	}

	public static class SonicWaveParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public SonicWaveParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SonicWaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}

	}

	protected SonicWaveParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		Vec3 n = new Vec3(vx, vy, vz);
		double mag = n.m_82553_();
		// The 1.0E-6 cutoff keeps the division by mag away from zero. Any non-tiny vector is
		// divided by its own mag, so (0,3,0) gives axis (0,1,0).
		this.axis = mag < 1.0E-6 ? new Vec3(0, 1, 0) : n.m_82490_(1.0 / mag);

		// These fields are zeroed only after vx, vy and vz have been read. The velocity arguments
		// therefore only choose the direction and the branch.
		this.f_107215_ = 0;
		this.f_107216_ = 0;
		this.f_107217_ = 0;

		// A velocity of exactly 1.5 is not above MODE_SPLIT, so it takes the else branch. A
		// velocity of (0,0,2) gives mag 2, f_107225_ 20, and a square that shrinks from 2.2 to
		// 0.05.
		if (mag > MODE_SPLIT) {
			this.f_107225_ = 20;
			this.startSize = 2.2f;
			this.endSize = 0.05f;
		} else {
			this.f_107225_ = 60;
			this.startSize = 0.25f;
			this.endSize = 4.0f;
		}

		this.m_107250_(0.2f, 0.2f);
		this.m_108335_(spriteSet);
	}

	@Override
	public float m_5902_(float partialTicks) {
		// Progress is clamped to 0..1, so the size stops at endSize and never overshoots it.
		// Example: f_107225_ 60, f_107224_ 30 and partialTicks 0 give progress 0.5 and size 0.25 +
		// 3.75 * 0.5 = 2.125.
		float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / (float) this.f_107225_, 0.0f, 1.0f);
		return this.startSize + (this.endSize - this.startSize) * progress;
	}

	@Override
	public int m_6355_(float partialTick) {
		// Returns the same packed value for every partialTick. m_5744_ writes it into all eight
		// vertices.
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
		Vec3 cam = camera.m_90583_();

		float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cam.f_82479_);
		float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cam.f_82480_);
		float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cam.f_82481_);

		Vec3 n = this.axis;
		// The reference vector switches to (1,0,0) when axis is within 0.99 of vertical. This
		// keeps ref from lining up with axis, which would give a degenerate right vector.
		Vec3 ref = Math.abs(n.f_82480_) < 0.99 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
		Vec3 right = n.m_82537_(ref).m_82541_();
		Vec3 up = right.m_82537_(n).m_82541_();

		// The size is a half-extent. The corners sit at plus or minus size along right and up, so
		// the square is 2 * size across.
		float size = this.m_5902_(partialTicks);
		Vec3 rS = right.m_82490_(size);
		Vec3 uS = up.m_82490_(size);

		// c0 to c3 walk around the square in order: (-right,-up), (-right,+up), (+right,+up),
		// (+right,-up).
		Vec3 c0 = rS.m_82490_(-1).m_82549_(uS.m_82490_(-1));
		Vec3 c1 = rS.m_82490_(-1).m_82549_(uS);
		Vec3 c2 = rS.m_82549_(uS);
		Vec3 c3 = rS.m_82549_(uS.m_82490_(-1));

		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();
		int light = this.m_6355_(partialTicks);
		float r = this.f_107227_;
		float g = this.f_107228_;
		float b = this.f_107229_;
		float a = this.f_107230_;

		// First face, with the corners in order c0 to c3. u1 pairs with the -right corners and u0
		// with the +right ones.
		buffer.m_5483_(px + c0.f_82479_, py + c0.f_82480_, pz + c0.f_82481_)
				.m_7421_(u1, v1).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c1.f_82479_, py + c1.f_82480_, pz + c1.f_82481_)
				.m_7421_(u1, v0).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c2.f_82479_, py + c2.f_82480_, pz + c2.f_82481_)
				.m_7421_(u0, v0).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c3.f_82479_, py + c3.f_82480_, pz + c3.f_82481_)
				.m_7421_(u0, v1).m_85950_(r, g, b, a).m_85969_(light).m_5752_();

		// The same four vertices in reverse order, giving the second face the opposite winding.
		// This lets the square be drawn from both sides.
		buffer.m_5483_(px + c3.f_82479_, py + c3.f_82480_, pz + c3.f_82481_)
				.m_7421_(u0, v1).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c2.f_82479_, py + c2.f_82480_, pz + c2.f_82481_)
				.m_7421_(u0, v0).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c1.f_82479_, py + c1.f_82480_, pz + c1.f_82481_)
				.m_7421_(u1, v0).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c0.f_82479_, py + c0.f_82480_, pz + c0.f_82481_)
				.m_7421_(u1, v1).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
	}
}
