/*
 * Client-only particle that stays where it spawns and plays twelve sprite frames over a life set
 * to 12. Its provider builds one per request with the shared sprite set; the constructor fixes
 * size, lifetime and zero motion, and m_5989_ picks the frame from the particle's age. Unlike
 * BlackThunderParticle it keeps the parent's quad drawing and returns render type f_107431_.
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
public class FrostAmuletParticle extends TextureSheetParticle {

    /**
     * Kept so m_5989_ can reselect frames from it each tick.
     */
    private final SpriteSet spriteSet;

    public static FrostAmuletParticleProvider provider(SpriteSet spriteSet) {
        return new FrostAmuletParticleProvider(spriteSet);
    }

    public static class FrostAmuletParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FrostAmuletParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FrostAmuletParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected FrostAmuletParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        /* ===== 统一修改常量 ===== */
        double W = 0.2;      // 宽度
        double H = 0.2;      // 高度
        double SPEED = 0.0;  // 速度（0表示静态）
        float SCALE = 5.0f; // 缩放倍数
        int LIFE = 12;       // 生命持续周期
        /* ====================== */
        this.m_107250_((float)W, (float)H);
        // Multiplies the quad size already set by the parent constructor by 5, a quarter of
        // BlackThunderParticle's factor.
        this.f_107663_ *= SCALE;
        this.f_107225_ = LIFE;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // Zero SPEED makes the requested speeds irrelevant: every velocity component is 0.
        this.f_107215_ = vx * SPEED;
        this.f_107216_ = vy * SPEED;
        this.f_107217_ = vz * SPEED;
        this.m_108339_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Differs from the other particles shown, which all return f_107432_.
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) { // !removed
            // The index runs from 1 to 12 against a maximum of 12: age 0 gives 1 and age 11 gives
            // 12. The final tick's age of 12 holds the last frame.
            this.m_108337_(this.spriteSet.m_5819_(Math.min(this.f_107224_ / 1 + 1, 12), 12)); // 每1刻切换一帧，共12帧
        }
    }
}
