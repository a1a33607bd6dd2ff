/*
 * A flower mark particle type whose provider places a mark on the nearest living entity, or
 * removes that entity's mark for a sentinel ySpeed. Following the target, the pop animation and
 * registry upkeep all come from FlowerMarkParticleBase; lastFrame 0 keeps a single frame.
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
public class FlowerMark5Particle extends FlowerMarkParticleBase {

    /**
     * Identical across all six flower mark classes, so a new mark of this type replaces any flower
     * mark already on the same entity.
     */
    public static final String GROUP = "flower_mark";

    public static FlowerMark5ParticleProvider provider(SpriteSet spriteSet) {
        return new FlowerMark5ParticleProvider(spriteSet);
    }

    public static class FlowerMark5ParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FlowerMark5ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // ySpeed at or below REMOVE_SENTINEL signals removal; the nearest entity's mark goes
            // and the provider returns null.
            if (ySpeed <= REMOVE_SENTINEL) {
                removeMark(worldIn, x, y, z, GROUP);
                return null;
            }
            return new FlowerMark5Particle(worldIn, x, y, z, spriteSet);
        }
    }

    protected FlowerMark5Particle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
        super(world, x, y, z, spriteSet, GROUP);
    }

    @Override
    protected int lastFrame() {
        return 0;
    }
}
