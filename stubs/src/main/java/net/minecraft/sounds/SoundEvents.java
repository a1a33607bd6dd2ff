// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's sounds the mod and the stand-in name, with the game's ids. */
public class SoundEvents {
	/**
	 * Only the sounds listed here are declared, while the game's class declares every vanilla
	 * sound.
	 */
	public static final SoundEvent f_11672_ = register("item.armor.equip_chain");
	public static final SoundEvent f_11676_ = register("item.armor.equip_gold");
	public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
	public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
	public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
	public static final SoundEvent f_11867_ = register("entity.evoker.prepare_attack");
	public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
	public static final SoundEvent f_11923_ = register("item.firecharge.use");
	public static final SoundEvent f_11932_ = register("entity.firework_rocket.launch");
	public static final SoundEvent f_11957_ = register("entity.generic.extinguish_fire");
	public static final SoundEvent f_11983_ = register("block.glass.break");
	public static final SoundEvent f_12227_ = register("entity.phantom.ambient");
	public static final SoundEvent f_12302_ = register("entity.piglin_brute.angry");
	public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
	public static final SoundEvent f_12346_ = register("item.shield.block");
	public static final SoundEvent f_12382_ = register("entity.skeleton.shoot");
	public static final SoundEvent f_12436_ = register("entity.splash_potion.break");
	public static final SoundEvent f_12437_ = register("entity.splash_potion.throw");
	public static final SoundEvent f_12479_ = register("entity.snow_golem.shoot");
	public static final SoundEvent f_12513_ = register("item.totem.use");
	public static final SoundEvent f_12516_ = register("item.trident.return");
	public static final SoundEvent f_12520_ = register("item.trident.throw");
	public static final SoundEvent f_12558_ = register("entity.wither.shoot");
	public static final SoundEvent f_144126_ = register("block.pointed_dripstone.land");
	public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
	public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
	public static final SoundEvent f_215778_ = register("entity.warden.roar");
	public static final SoundEvent f_271165_ = register("intentionally_empty");

	/**
	 * Registers through ForgeRegistries.register, while the game registers each sound in its
	 * built-in sound registry.
	 */
	private static SoundEvent register(String id) {
		SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(id));
		ForgeRegistries.register(ForgeRegistries.SOUND_EVENTS, id, sound);
		return sound;
	}
}
