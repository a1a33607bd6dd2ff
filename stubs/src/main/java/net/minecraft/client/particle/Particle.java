// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/** Vanilla's particle motion (age, lifetime, gravity, friction) without block collisions; drawing does nothing. */
public abstract class Particle {
	protected final ClientLevel f_107208_;
	protected double f_107209_;
	protected double f_107210_;
	protected double f_107211_;
	protected double f_107212_;
	protected double f_107213_;
	protected double f_107214_;
	protected double f_107215_;
	protected double f_107216_;
	protected double f_107217_;
	protected boolean f_107218_;
	protected boolean f_107219_ = true;
	protected boolean f_107220_;
	protected float f_107221_ = 0.6F;
	protected float f_107222_ = 1.8F;
	protected final RandomSource f_107223_ = RandomSource.m_216327_();
	protected int f_107224_;
	protected int f_107225_;
	protected float f_107226_;
	protected float f_107227_ = 1.0F;
	protected float f_107228_ = 1.0F;
	protected float f_107229_ = 1.0F;
	protected float f_107230_ = 1.0F;
	protected float f_172258_ = 0.98F;
	protected boolean f_172259_;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.f_107208_ = level;
		m_107250_(0.2F, 0.2F);
		m_107264_(x, y, z);
		f_107209_ = x;
		f_107210_ = y;
		f_107211_ = z;
		f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
	}

	public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		this(level, x, y, z);
		f_107215_ = xd + (Math.random() * 2.0D - 1.0D) * 0.4F;
		f_107216_ = yd + (Math.random() * 2.0D - 1.0D) * 0.4F;
		f_107217_ = zd + (Math.random() * 2.0D - 1.0D) * 0.4F;
		double speed = (Math.random() + Math.random() + 1.0D) * 0.15F;
		double length = Math.sqrt(f_107215_ * f_107215_ + f_107216_ * f_107216_ + f_107217_ * f_107217_);
		f_107215_ = f_107215_ / length * speed * 0.4F;
		f_107216_ = f_107216_ / length * speed * 0.4F + 0.1F;
		f_107217_ = f_107217_ / length * speed * 0.4F;
	}

	public void m_5989_() {
		f_107209_ = f_107212_;
		f_107210_ = f_107213_;
		f_107211_ = f_107214_;
		if (f_107224_++ >= f_107225_) {
			m_107274_();
		} else {
			f_107216_ -= 0.04D * f_107226_;
			m_6257_(f_107215_, f_107216_, f_107217_);
			if (f_172259_ && f_107213_ == f_107210_) {
				f_107215_ *= 1.1D;
				f_107217_ *= 1.1D;
			}
			f_107215_ *= f_172258_;
			f_107216_ *= f_172258_;
			f_107217_ *= f_172258_;
			if (f_107218_) {
				f_107215_ *= 0.7F;
				f_107217_ *= 0.7F;
			}
		}
	}

	public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick);

	public abstract ParticleRenderType m_7556_();

	public void m_107274_() {
		f_107220_ = true;
	}

	protected void m_107250_(float width, float height) {
		f_107221_ = width;
		f_107222_ = height;
	}

	public void m_107264_(double x, double y, double z) {
		f_107212_ = x;
		f_107213_ = y;
		f_107214_ = z;
	}

	/**
	 * Minecraft's move tests the step against block collision shapes and sets the ground flag
	 * f_107218_. This stub only adds the step, so particles pass through blocks, f_107218_ stays
	 * false and the 0.7 ground friction in m_5989_ never applies.
	 */
	public void m_6257_(double dx, double dy, double dz) {
		m_107264_(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz);
	}

	/** The level's light where the particle is, packed as sky and block light alike (the stand-in keeps one light level). */
	protected int m_6355_(float partialTick) {
		int light = f_107208_.m_46803_(BlockPos.m_274561_(f_107212_, f_107213_, f_107214_));
		return light << 20 | light << 4;
	}

	public boolean m_107276_() {
		return !f_107220_;
	}

	/** Host: where the particle is, its age and its lifetime. */
	public double x() {
		return f_107212_;
	}

	public double y() {
		return f_107213_;
	}

	public double z() {
		return f_107214_;
	}

	public int age() {
		return f_107224_;
	}

	public int lifetime() {
		return f_107225_;
	}
}
