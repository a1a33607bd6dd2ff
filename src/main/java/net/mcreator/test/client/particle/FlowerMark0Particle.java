/*
 * One flower mark particle type: its provider either makes a mark on the living entity nearest the
 * spawn point or, for a sentinel ySpeed, removes that entity's mark. Following the target, pop
 * scaling and the registry of active marks come from FlowerMarkParticleBase.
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
public class FlowerMark0Particle extends FlowerMarkParticleBase {

    /**
     * All six flower mark classes use this same group, so a new mark of any of them on an entity
     * replaces that entity's earlier mark.
     */
    public static final String GROUP = "flower_mark";

    public static FlowerMark0ParticleProvider provider(SpriteSet spriteSet) {
        return new FlowerMark0ParticleProvider(spriteSet);
    }

    public static class FlowerMark0ParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public FlowerMark0ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // At or below REMOVE_SENTINEL the request becomes a removal: no particle is built and
            // null is returned instead.
            if (ySpeed <= REMOVE_SENTINEL) {
                removeMark(worldIn, x, y, z, GROUP);
                return null;
            }
            return new FlowerMark0Particle(worldIn, x, y, z, spriteSet);
        }
    }

    protected FlowerMark0Particle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
        super(world, x, y, z, spriteSet, GROUP);
    }

    @Override
    protected int lastFrame() {
        return 0;
    }
}
