/*
 * Draws a textured square in a plane fixed by the spawn velocity's direction and grows it over the
 * particle's life, with the size and length settings held in named constants. The provider
 * forwards the spawn velocity to the constructor. The constructor derives axis, zeroes the
 * velocity fields, and picks the SHOT or TRAIL settings by the velocity's magnitude. m_5902_ and
 * m_5744_ then size and build the two-sided square every frame.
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
public class VeiledSonicWaveParticle extends TextureSheetParticle {

	/**
	 * Callers pass a velocity whose magnitude is one of these modes. 1.0 falls at or below
	 * MODE_SPLIT and selects the TRAIL constants, and 2.0 falls above it and selects the SHOT
	 * constants.
	 */
	public static final double MODE_TRAIL = 1.0;
	public static final double MODE_SHOT = 2.0;

	private static final double MODE_SPLIT = 1.5;

	private static final int TRAIL_LIFETIME = 60;
	private static final float TRAIL_START_SIZE = 0.25f;
	private static final float TRAIL_END_SIZE = 4.0f;

	/**
	 * Both settings grow the square. SHOT goes from 0.4 to 3.0 over 14, and TRAIL goes from 0.25
	 * to 4.0 over 60.
	 */
	private static final int SHOT_LIFETIME = 14;
	private static final float SHOT_START_SIZE = 0.4f;
	private static final float SHOT_END_SIZE = 3.0f;

	private final SpriteSet spriteSet;
	/**
	 * Unit direction of the spawn velocity, or (0,1,0) when that velocity is near zero. It fixes
	 * the plane the square lies in for the particle's whole life.
	 */
	private final Vec3 axis;
	private final float startSize;
	private final float endSize;

	public static VeiledSonicWaveParticleProvider provider(SpriteSet spriteSet) {
		return new VeiledSonicWaveParticleProvider(spriteSet);
	}

	public static class VeiledSonicWaveParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public VeiledSonicWaveParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new VeiledSonicWaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected VeiledSonicWaveParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		Vec3 n = new Vec3(vx, vy, vz);
		double mag = n.m_82553_();
		// The 1.0E-6 cutoff keeps the division by mag from using a near-zero divisor. Otherwise
		// the vector is divided by its own mag, so (3,0,0) becomes (1,0,0).
		this.axis = mag < 1.0E-6 ? new Vec3(0, 1, 0) : n.m_82490_(1.0 / mag);

		// Cleared only after vx, vy and vz have produced axis and mag. The spawn velocity
		// therefore sets the direction and the mode, not movement.
		this.f_107215_ = 0;
		this.f_107216_ = 0;
		this.f_107217_ = 0;

		// A magnitude of exactly 1.5 falls to the TRAIL branch, since the test is strictly greater
		// than.
		if (mag > MODE_SPLIT) {
			this.f_107225_ = SHOT_LIFETIME;
			this.startSize = SHOT_START_SIZE;
			this.endSize = SHOT_END_SIZE;
		} else {
			this.f_107225_ = TRAIL_LIFETIME;
			this.startSize = TRAIL_START_SIZE;
			this.endSize = TRAIL_END_SIZE;
		}

		this.m_107250_(0.2f, 0.2f);
		this.m_108335_(spriteSet);
	}

	@Override
	public float m_5902_(float partialTicks) {
		// The clamp holds progress in 0..1, so the size stops at endSize. Example for SHOT:
		// f_107224_ 7 with partialTicks 0 gives progress 0.5 and size 0.4 + 2.6 * 0.5 = 1.7.
		float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / (float) this.f_107225_, 0.0f, 1.0f);
		return this.startSize + (this.endSize - this.startSize) * progress;
	}

	@Override
	public int m_6355_(float partialTick) {
		// Constant value, independent of partialTick. m_5744_ writes it into every vertex it
		// emits.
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
		// A near-vertical axis (|y| of 0.99 or more) switches the reference to (1,0,0). Without
		// the switch, ref would nearly line up with axis and right would collapse.
		Vec3 ref = Math.abs(n.f_82480_) < 0.99 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
		Vec3 right = n.m_82537_(ref).m_82541_();
		Vec3 up = right.m_82537_(n).m_82541_();

		// Half-extent of the square. The corners below sit at plus or minus size along right and
		// up, so a size of 1.7 spans 3.4 across.
		float size = this.m_5902_(partialTicks);
		Vec3 rS = right.m_82490_(size);
		Vec3 uS = up.m_82490_(size);

		// Corners go around the square: c0 (-right,-up), c1 (-right,+up), c2 (+right,+up), c3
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

		// Front face, c0 to c3, with u1 on the -right side and u0 on the +right side, and v1 below
		// and v0 above.
		buffer.m_5483_(px + c0.f_82479_, py + c0.f_82480_, pz + c0.f_82481_)
				.m_7421_(u1, v1).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c1.f_82479_, py + c1.f_82480_, pz + c1.f_82481_)
				.m_7421_(u1, v0).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c2.f_82479_, py + c2.f_82480_, pz + c2.f_82481_)
				.m_7421_(u0, v0).m_85950_(r, g, b, a).m_85969_(light).m_5752_();
		buffer.m_5483_(px + c3.f_82479_, py + c3.f_82480_, pz + c3.f_82481_)
				.m_7421_(u0, v1).m_85950_(r, g, b, a).m_85969_(light).m_5752_();

		// The same corners in reverse with the same texture coordinates. The opposite winding
		// makes the square appear from either side of its plane.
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
