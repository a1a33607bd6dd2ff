// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.core.particles;

public class ShriekParticleOption implements ParticleOptions {
	public ShriekParticleOption(int delay) {
	}

	@Override
	public ParticleType<ShriekParticleOption> m_6012_() {
		return ParticleTypes.f_235901_;
	}
}
