/*
 * Client-only particle that stays where it spawns, draws itself as a quad turned about the
 * vertical axis toward the camera, and steps through twelve sprite frames. The provider builds one
 * particle per spawn request and hands it the sprite set. The constructor fixes size, lifetime and
 * zero motion, then picks a first sprite. Each tick m_5989_ picks the frame from the particle's
 * age, and m_5744_ reads that sprite's UV bounds when emitting the four vertices.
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
public class BlackThunderParticle extends TextureSheetParticle {

    /**
     * Kept so m_5989_ can reselect a frame from the same set every tick.
     */
    private final SpriteSet spriteSet;

    public static BlackThunderParticleProvider provider(SpriteSet spriteSet) {
        return new BlackThunderParticleProvider(spriteSet);
    }

    public static class BlackThunderParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BlackThunderParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BlackThunderParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected BlackThunderParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        /* ===== 统一修改常量 ===== */
        double W = 0.2;      // 宽度
        double H = 0.2;      // 高度
        double SPEED = 0.0;  // 速度（0表示静态）
        float SCALE = 20.0f; // 缩放倍数
        int LIFE = 12;       // 生命持续周期
        /* ====================== */
        this.m_107250_((float)W, (float)H);
        // Multiplies whatever quad size the parent constructor set by 20 instead of assigning it,
        // so the final size depends on that starting value.
        this.f_107663_ *= SCALE;
        // LIFE of 12 matches the twelve frames cycled in m_5989_.
        this.f_107225_ = LIFE;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // SPEED is zero, so every velocity component ends up 0 whatever speeds were requested.
        this.f_107215_ = vx * SPEED;
        this.f_107216_ = vy * SPEED;
        this.f_107217_ = vz * SPEED;
        this.m_108339_(spriteSet);
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        // Positions are interpolated between previous and current coordinates by partialTick and
        // made relative to the camera, so the quad is built around the camera-space origin.
        Vec3 camPos = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float y = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float z = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        // 水平面内的 yaw：绕世界Y轴旋转，把局部XY面朝向相机（仅水平）
        float yaw = (float) Math.atan2(x, z);
        // Example: a particle 5 blocks along +Z from the camera gives atan2(0, 5) = 0, so no turn;
        // one 5 blocks along +X gives π/2. Only yaw is applied, so the quad never tilts up or
        // down.
        Quaternionf rotation = new Quaternionf().rotationY(yaw);

        Vector3f[] vertices = new Vector3f[]{
                new Vector3f(-1.0F, -1.0F, 0.0F),
                new Vector3f(-1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, -1.0F, 0.0F)
        };

        // Corners run from -1 to 1, so size is half the quad's edge length.
        float size = this.f_107663_;
        float u0 = this.f_108321_.m_118409_();
        float u1 = this.f_108321_.m_118410_();
        float v0 = this.f_108321_.m_118411_();
        float v1 = this.f_108321_.m_118412_();
        // The two left corners take u0 and the two top corners (y = 1) take v0, so the sprite's v0
        // edge sits at the top of the quad.
        float[] us = new float[]{u0, u0, u1, u1};
        float[] vs = new float[]{v1, v0, v0, v1};

        int light = this.m_6355_(partialTick); // 全亮

        for (int i = 0; i < 4; i++) {
            Vector3f vec = vertices[i].mul(size).rotate(rotation);
            buffer.m_5483_(x + vec.x(), y + vec.y(), z + vec.z())
                    .m_7421_(us[i], vs[i])
                    .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) { // !removed
            // Age 0 gives index 1 and age 11 gives 12; an age of 12 would wrap back to 1 through
            // the modulo.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 1 % 12 + 1, 12)); // 每1刻切换一帧，共12帧
        }
    }
}
