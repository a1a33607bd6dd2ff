/*
 * A flower mark particle type: its provider either spawns a mark tied to the nearest living entity
 * or, for a sentinel ySpeed, clears that entity's mark. All following, scaling and registry
 * bookkeeping are inherited from FlowerMarkParticleBase, and lastFrame 0 leaves it unanimated.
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
public class FlowerMark2Particle extends FlowerMarkParticleBase {

    /**
     * Shared with the other five flower mark classes, so any new flower mark on an entity evicts
     * the previous one, whatever its type.
     */
    public static final String GROUP = "flower_mark";

    public static FlowerMark2ParticleProvider provider(SpriteSet spriteSet) {
        return new FlowerMark2ParticleProvider(spriteSet);
    }

    public static class FlowerMark2ParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FlowerMark2ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Requests with ySpeed at or below REMOVE_SENTINEL only remove the nearest entity's
            // mark and return null instead of a particle.
            if (ySpeed <= REMOVE_SENTINEL) {
                removeMark(worldIn, x, y, z, GROUP);
                return null;
            }
            return new FlowerMark2Particle(worldIn, x, y, z, spriteSet);
        }
    }

    protected FlowerMark2Particle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
        super(world, x, y, z, spriteSet, GROUP);
    }

    @Override
    protected int lastFrame() {
        return 0;
    }
}
