/*
 * A flower mark particle type whose provider attaches a new mark to the living entity nearest the
 * spawn point, or removes that entity's mark when ySpeed is at or below the sentinel. Everything
 * else, including following and pop scaling, is inherited from FlowerMarkParticleBase.
 */
package net.mcreator.test.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FlowerMark3Particle extends FlowerMarkParticleBase {

    /**
     * Same group value as every other flower mark class, so one entity carries at most one
     * registered flower mark of any type.
     */
    public static final String GROUP = "flower_mark";

    public static FlowerMark3ParticleProvider provider(SpriteSet spriteSet) {
        return new FlowerMark3ParticleProvider(spriteSet);
    }

    public static class FlowerMark3ParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FlowerMark3ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The sentinel ySpeed turns this call into removal of the nearest entity's mark; null
            // is returned and no particle is built.
            if (ySpeed <= REMOVE_SENTINEL) {
                removeMark(worldIn, x, y, z, GROUP);
                return null;
            }
            return new FlowerMark3Particle(worldIn, x, y, z, spriteSet);
        }
    }

    protected FlowerMark3Particle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
        super(world, x, y, z, spriteSet, GROUP);
    }

    @Override
    protected int lastFrame() {
        return 0;
    }
}
