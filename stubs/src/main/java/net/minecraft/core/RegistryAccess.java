// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageEffects;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.biome.Biome;

public interface RegistryAccess {
	<E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key);

	default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
		return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
	}

	/** The world's data-driven registries, read from the classpath as the game reads its datapacks; shared by all levels. */
	RegistryAccess DATA = new RegistryAccess() {
		// Only the damage type and biome registries exist here: any other key gives an empty
		// Optional, and m_175515_ throws. The game's access holds every data-driven registry.
		private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>(Map.of(
				Registries.f_268580_, new MappedRegistry<>(Registries.f_268580_, RegistryAccess::damageType),
				Registries.f_256952_, new MappedRegistry<>(Registries.f_256952_, Biome::load)));

		@Override
		@SuppressWarnings("unchecked")
		public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
			return Optional.ofNullable((Registry<E>) registries.get(key));
		}
	};

	/** Vanilla types with their message ids, exhaustion and scaling (! = always) as DamageTypes bootstraps them; others from damage_type files. */
	private static DamageType damageType(ResourceLocation id) {
		if (id.m_135827_().equals("minecraft")) {
			for (String entry : ("in_fire=inFire=.1 lightning_bolt=lightningBolt=.1 on_fire=onFire=0 lava=lava=.1 hot_floor=hotFloor=.1 in_wall=inWall=0 "
					+ "cramming=cramming=0 drown=drown=0 starve=starve=0 cactus=cactus=.1 fall=fall=0 fly_into_wall=flyIntoWall=0 out_of_world=outOfWorld=0 "
					+ "generic=generic=0 magic=magic=0 wither=wither=0 dragon_breath=dragonBreath=0 dry_out=dryout=.1 sweet_berry_bush=sweetBerryBush=.1 "
					+ "freeze=freeze=0 stalagmite=stalagmite=0 falling_block=fallingBlock=.1 falling_anvil=anvil=.1 falling_stalactite=fallingStalactite=.1 "
					+ "sting=sting=.1 mob_attack=mob=.1 mob_attack_no_aggro=mob=.1 player_attack=player=.1 arrow=arrow=.1 trident=trident=.1 "
					+ "mob_projectile=mob=.1 fireworks=fireworks=.1 fireball=fireball=.1 unattributed_fireball=onFire=.1 wither_skull=witherSkull=.1 "
					+ "thrown=thrown=.1 indirect_magic=indirectMagic=0 thorns=thorns=.1 explosion=explosion=.1! player_explosion=explosion.player=.1! "
					+ "sonic_boom=sonic_boom=0! bad_respawn_point=badRespawnPoint=.1! outside_border=outsideBorder=0 generic_kill=genericKill=0").split(" ")) {
				String[] f = entry.split("=");
				if (f[0].equals(id.m_135815_()))
					return new DamageType(f[1], f[2].endsWith("!") ? DamageScaling.ALWAYS : DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, Float.parseFloat(f[2].replace("!", "")));
			}
		}
		// The built-in table is checked first, so a data file for a minecraft damage type is never
		// read, while a datapack could override it in the game.
		JsonObject json = MappedRegistry.readJson("data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json");
		if (json == null)
			return null;
		// The optional death_message_type field, which the game's loader reads, is ignored here.
		return new DamageType(json.get("message_id").getAsString(), DamageScaling.valueOf(json.get("scaling").getAsString().toUpperCase(Locale.ROOT)), json.get("exhaustion").getAsFloat(),
				json.has("effects") ? DamageEffects.valueOf(json.get("effects").getAsString().toUpperCase(Locale.ROOT)) : DamageEffects.HURT);
	}
}
