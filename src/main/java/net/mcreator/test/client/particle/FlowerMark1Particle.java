/*
 * One flower mark particle type whose provider either creates a mark on the living entity nearest
 * the spawn point or, when ySpeed carries the removal sentinel, takes that entity's mark away.
 * Target following, pop scaling and the shared registry come from FlowerMarkParticleBase.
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
public class FlowerMark1Particle extends FlowerMarkParticleBase {

    /**
     * This group string is identical across the six flower mark classes, so marks of different
     * types on one entity share a key and replace one another.
     */
    public static final String GROUP = "flower_mark";

    public static FlowerMark1ParticleProvider provider(SpriteSet spriteSet) {
        return new FlowerMark1ParticleProvider(spriteSet);
    }

    public static class FlowerMark1ParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FlowerMark1ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // A ySpeed at or below REMOVE_SENTINEL means remove rather than spawn; null is
            // returned so no particle is made.
            if (ySpeed <= REMOVE_SENTINEL) {
                removeMark(worldIn, x, y, z, GROUP);
                return null;
            }
            return new FlowerMark1Particle(worldIn, x, y, z, spriteSet);
        }
    }

    protected FlowerMark1Particle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
        super(world, x, y, z, spriteSet, GROUP);
    }

    @Override
    protected int lastFrame() {
        return 0;
    }
}
