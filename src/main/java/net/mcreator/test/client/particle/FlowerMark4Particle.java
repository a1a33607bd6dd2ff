/*
 * A flower mark particle type: its provider creates a mark bound to the closest living entity, or,
 * when ySpeed holds the removal sentinel, removes the mark on that entity. Position tracking, pop
 * scaling and the active-mark registry live in FlowerMarkParticleBase.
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
public class FlowerMark4Particle extends FlowerMarkParticleBase {

    /**
     * Because all flower mark classes share this group, marks of different types compete for the
     * same registry key on an entity.
     */
    public static final String GROUP = "flower_mark";

    public static FlowerMark4ParticleProvider provider(SpriteSet spriteSet) {
        return new FlowerMark4ParticleProvider(spriteSet);
    }

    public static class FlowerMark4ParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FlowerMark4ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // When ySpeed is at or below REMOVE_SENTINEL the nearest entity's mark is removed and
            // null is returned in place of a particle.
            if (ySpeed <= REMOVE_SENTINEL) {
                removeMark(worldIn, x, y, z, GROUP);
                return null;
            }
            return new FlowerMark4Particle(worldIn, x, y, z, spriteSet);
        }
    }

    protected FlowerMark4Particle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
        super(world, x, y, z, spriteSet, GROUP);
    }

    @Override
    protected int lastFrame() {
        return 0;
    }
}
