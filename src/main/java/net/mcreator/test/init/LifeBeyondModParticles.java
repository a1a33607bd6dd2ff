/*
 * Attaches a client-side, sprite-based provider to each particle type declared in
 * LifeBeyondModParticleTypes, so the client knows how to build a visible particle when one of
 * those types is spawned. Forge fires RegisterParticleProvidersEvent on the mod bus after the
 * particle type registry has been filled, which is why the get() calls here can resolve. Each
 * registerSpriteSet call pairs one type with a factory that receives the sprite set loaded for
 * that type's id and returns the provider. All thirty-three types declared there are paired here,
 * in the same order.
 */
package net.mcreator.test.init;

import net.mcreator.test.client.particle.AgonybloodParticle;
import net.mcreator.test.client.particle.BlackThunderParticle;
import net.mcreator.test.client.particle.BloodStormParticle;
import net.mcreator.test.client.particle.BuffsparkParticle;
import net.mcreator.test.client.particle.ChargeUpParticle;
import net.mcreator.test.client.particle.Doomstrike1Particle;
import net.mcreator.test.client.particle.Doomstrike2Particle;
import net.mcreator.test.client.particle.Doomstrike3Particle;
import net.mcreator.test.client.particle.ElectryifedParticle;
import net.mcreator.test.client.particle.FlowerMark0Particle;
import net.mcreator.test.client.particle.FlowerMark1Particle;
import net.mcreator.test.client.particle.FlowerMark2Particle;
import net.mcreator.test.client.particle.FlowerMark3Particle;
import net.mcreator.test.client.particle.FlowerMark4Particle;
import net.mcreator.test.client.particle.FlowerMark5Particle;
import net.mcreator.test.client.particle.FrostAmuletParticle;
import net.mcreator.test.client.particle.FrostbiteCloud3Particle;
import net.mcreator.test.client.particle.FrostbiteCloudParticle;
import net.mcreator.test.client.particle.Frostbitecloud2Particle;
import net.mcreator.test.client.particle.Helheimstrike1Particle;
import net.mcreator.test.client.particle.Helheimstrike2Particle;
import net.mcreator.test.client.particle.Helheimstrike3Particle;
import net.mcreator.test.client.particle.LifelessdustParticle;
import net.mcreator.test.client.particle.MarkParticle;
import net.mcreator.test.client.particle.MarkingStrikeParticle;
import net.mcreator.test.client.particle.ShockParticle;
import net.mcreator.test.client.particle.SonicWaveParticle;
import net.mcreator.test.client.particle.SpiritMarkParticle;
import net.mcreator.test.client.particle.ThunderingParticle;
import net.mcreator.test.client.particle.VeiledSonicWaveParticle;
import net.mcreator.test.client.particle.VoiddropletsParticle;
import net.mcreator.test.client.particle.VoidsparkParticle;
import net.mcreator.test.client.particle.WhiteThunderParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Limiting this class to the client side keeps it, and the client particle classes it references,
 * from being loaded on a dedicated server. The MOD bus is required because the provider event is a
 * mod lifecycle event, not a game event.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LifeBeyondModParticles {
    /**
     * Runs during client startup, before any of these particles can be spawned. A type left out of
     * this method has no provider to build its particles.
     */
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // The sprite set handed to ShockParticle::provider is the one loaded for life_beyond:shock
        // from that id's particle definition. The provider builds every shock particle from those
        // sprites.
        event.registerSpriteSet(LifeBeyondModParticleTypes.SHOCK.get(), ShockParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.ELECTRYIFED.get(), ElectryifedParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.MARKING_STRIKE.get(), MarkingStrikeParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.DOOMSTRIKE_1.get(), Doomstrike1Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.DOOMSTRIKE_2.get(), Doomstrike2Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.DOOMSTRIKE_3.get(), Doomstrike3Particle::provider);
        // Each of the three frostbite cloud entries gets its own class, matching the three
        // distinct registry ids, including the frostbitecloud_2 spelling.
        event.registerSpriteSet(LifeBeyondModParticleTypes.FROSTBITE_CLOUD.get(), FrostbiteCloudParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.FROSTBITECLOUD_2.get(), Frostbitecloud2Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.FROSTBITE_CLOUD_3.get(), FrostbiteCloud3Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.FROST_AMULET.get(), FrostAmuletParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.BUFFSPARK.get(), BuffsparkParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.VOIDDROPLETS.get(), VoiddropletsParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.VOIDSPARK.get(), VoidsparkParticle::provider);
        // Thundering is one of the override-limiter types, but that flag affects only spawning.
        // Its provider here is registered the same way as the rest.
        event.registerSpriteSet(LifeBeyondModParticleTypes.THUNDERING.get(), ThunderingParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.MARK.get(), MarkParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.AGONYBLOOD.get(), AgonybloodParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.LIFELESSDUST.get(), LifelessdustParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.SONIC_WAVE.get(), SonicWaveParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.BLOOD_STORM.get(), BloodStormParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.CHARGE_UP.get(), ChargeUpParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.VEILED_SONIC_WAVE.get(), VeiledSonicWaveParticle::provider);
        // The helheim strike stages mirror the doomstrike ones above, with one provider per
        // numbered type.
        event.registerSpriteSet(LifeBeyondModParticleTypes.HELHEIMSTRIKE_1.get(), Helheimstrike1Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.HELHEIMSTRIKE_2.get(), Helheimstrike2Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.HELHEIMSTRIKE_3.get(), Helheimstrike3Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.SPIRIT_MARK.get(), SpiritMarkParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.WHITE_THUNDER.get(), WhiteThunderParticle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.BLACK_THUNDER.get(), BlackThunderParticle::provider);
        // Each flower mark type from 0 to 5 gets its own particle class and its own sprite set.
        event.registerSpriteSet(LifeBeyondModParticleTypes.FLOWER_MARK_0.get(), FlowerMark0Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.FLOWER_MARK_1.get(), FlowerMark1Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.FLOWER_MARK_2.get(), FlowerMark2Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.FLOWER_MARK_3.get(), FlowerMark3Particle::provider);
        event.registerSpriteSet(LifeBeyondModParticleTypes.FLOWER_MARK_4.get(), FlowerMark4Particle::provider);
        // This is the last type declared in LifeBeyondModParticleTypes. A new type added there
        // needs a matching line here.
        event.registerSpriteSet(LifeBeyondModParticleTypes.FLOWER_MARK_5.get(), FlowerMark5Particle::provider);
    }
}
