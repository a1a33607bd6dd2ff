/*
 * Declares the mod's custom sound events in the "life_beyond" namespace through a single Forge
 * DeferredRegister. Each constant pairs a registry name with a supplier that builds a SoundEvent
 * for the same id, and the supplier runs only when the sound-event registry is being filled, not
 * when this class loads. The static REGISTRY is the only shared state: every field below adds one
 * entry to it in declaration order, and it has to be attached to the mod event bus for any holder
 * here to resolve. Other code reaches a sound through the matching RegistryObject constant and its
 * get().
 */
package net.mcreator.test.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields. The class initializer runs every register call below the first time
 * any field is touched, which has to happen before the sound-event registry fires, because
 * DeferredRegister rejects entries added after that point.
 */
public class LifeBeyondModSounds {
	/**
	 * Bound to the sound-event registry and the "life_beyond" namespace, so each name passed to
	 * register becomes the id life_beyond:<name>. It must stay the first field: static fields
	 * initialize in textual order, and a register call placed above this line would find REGISTRY
	 * still null and throw a NullPointerException.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "life_beyond");
	/**
	 * register stores the supplier and returns a holder at once; the lambda does not run here. The
	 * name and the ResourceLocation path are typed separately and must match. For example,
	 * registering "blade_swing1" with a path of "blade_swing" would file the event under the key
	 * life_beyond:blade_swing1 while the event itself reports life_beyond:blade_swing.
	 */
	public static final RegistryObject<SoundEvent> BLADE_SWING1 = REGISTRY.register("blade_swing1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "blade_swing1")));
	/**
	 * blade_swing1 through blade_swing4 are four separate events with separate ids. Nothing in
	 * this class groups them or picks among them.
	 */
	public static final RegistryObject<SoundEvent> BLADE_SWING2 = REGISTRY.register("blade_swing2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "blade_swing2")));
	public static final RegistryObject<SoundEvent> BLADE_SWING3 = REGISTRY.register("blade_swing3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "blade_swing3")));
	/**
	 * "critical" and the later "critical-strike" are distinct ids with independent holders, even
	 * though the names overlap.
	 */
	public static final RegistryObject<SoundEvent> CRITICAL = REGISTRY.register("critical",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "critical")));
	/**
	 * Declaration order only sets the order of the register calls. Lookups go by id, so placing
	 * the fourth blade swing after "critical" changes nothing about how it resolves.
	 */
	public static final RegistryObject<SoundEvent> BLADE_SWING4 = REGISTRY.register("blade_swing4",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "blade_swing4")));
	/**
	 * The swing ids mix separators: "swing", "swing_2", "swing3". Code that refers to a sound by
	 * its string id must copy the exact form, because "swing2" or "swing_3" would resolve to
	 * nothing.
	 */
	public static final RegistryObject<SoundEvent> SWING = REGISTRY.register("swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "swing")));
	public static final RegistryObject<SoundEvent> SWING_2 = REGISTRY.register("swing_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "swing_2")));
	public static final RegistryObject<SoundEvent> SWING3 = REGISTRY.register("swing3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "swing3")));
	/**
	 * Calling get() on this or any holder before the sound-event registry has been populated
	 * throws instead of returning null. Code that runs early should hold the RegistryObject and
	 * resolve it only when a sound is actually played.
	 */
	public static final RegistryObject<SoundEvent> VOIDSTRIKE = REGISTRY.register("voidstrike",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "voidstrike")));
	public static final RegistryObject<SoundEvent> VOID_APPLIED = REGISTRY.register("void_applied",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void_applied")));
	public static final RegistryObject<SoundEvent> VOID_KILL = REGISTRY.register("void_kill",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void_kill")));
	/**
	 * Each supplier creates a fresh SoundEvent the one time the registry asks for it. After that
	 * the holder always returns that same registered instance.
	 */
	public static final RegistryObject<SoundEvent> GLACIER_SWEEP = REGISTRY.register("glacier_sweep",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "glacier_sweep")));
	public static final RegistryObject<SoundEvent> CHROMA_SWING = REGISTRY.register("chroma_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "chroma_swing")));
	public static final RegistryObject<SoundEvent> ABUNDANCE = REGISTRY.register("abundance",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "abundance")));
	/**
	 * The id is the full string "our_drafts_unite". The sounds.json key has to use exactly this
	 * path for the event to find its audio.
	 */
	public static final RegistryObject<SoundEvent> OUR_DRAFTS_UNITE = REGISTRY.register("our_drafts_unite",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "our_drafts_unite")));
	/**
	 * pain_stacked and pain_release are two unrelated entries as far as the registry is concerned.
	 * Any pairing between them exists only in the code that plays them.
	 */
	public static final RegistryObject<SoundEvent> PAIN_STACKED = REGISTRY.register("pain_stacked",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "pain_stacked")));
	public static final RegistryObject<SoundEvent> PAIN_RELEASE = REGISTRY.register("pain_release",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "pain_release")));
	public static final RegistryObject<SoundEvent> THUNDER_FALL = REGISTRY.register("thunder_fall",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "thunder_fall")));
	public static final RegistryObject<SoundEvent> BLOWN = REGISTRY.register("blown",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "blown")));
	/**
	 * An id only has to be unique within life_beyond. A sound with the same path in another
	 * namespace does not clash with "drink".
	 */
	public static final RegistryObject<SoundEvent> DRINK = REGISTRY.register("drink",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "drink")));
	public static final RegistryObject<SoundEvent> VOID_BLOW = REGISTRY.register("void_blow",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void_blow")));
	/**
	 * A duplicate name inside this class would make DeferredRegister throw during class
	 * initialization. That failure stops every sound below from being registered, not just the
	 * repeated one.
	 */
	public static final RegistryObject<SoundEvent> FLAMES_1 = REGISTRY.register("flames_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "flames_1")));
	public static final RegistryObject<SoundEvent> BOWCHARGE1 = REGISTRY.register("bowcharge1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "bowcharge1")));
	public static final RegistryObject<SoundEvent> BOWCHARGE2 = REGISTRY.register("bowcharge2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "bowcharge2")));
	public static final RegistryObject<SoundEvent> BOWCHARGE3 = REGISTRY.register("bowcharge3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "bowcharge3")));
	public static final RegistryObject<SoundEvent> SHOT1 = REGISTRY.register("shot1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "shot1")));
	public static final RegistryObject<SoundEvent> SHOT2 = REGISTRY.register("shot2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "shot2")));
	public static final RegistryObject<SoundEvent> VOID_GLAZING = REGISTRY.register("void_glazing",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void_glazing")));
	/**
	 * Hyphens are legal in ResourceLocation paths, so "void-execution" is accepted as written.
	 * register parses the name straight away, so an uppercase letter or a space would throw while
	 * the class initializes. The Java constant uses an underscore because identifiers cannot
	 * contain a hyphen.
	 */
	public static final RegistryObject<SoundEvent> VOID_EXECUTION = REGISTRY.register("void-execution",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void-execution")));
	/**
	 * "iron-stake" is another hyphenated id. Callers must use the hyphen, while the constant
	 * spells it IRON_STAKE.
	 */
	public static final RegistryObject<SoundEvent> IRON_STAKE = REGISTRY.register("iron-stake",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "iron-stake")));
	public static final RegistryObject<SoundEvent> HOLY_EFFECT = REGISTRY.register("holy-effect",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "holy-effect")));
	public static final RegistryObject<SoundEvent> CRITICAL_STRIKE = REGISTRY.register("critical-strike",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "critical-strike")));
	public static final RegistryObject<SoundEvent> ELECTRIFY = REGISTRY.register("electrify",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "electrify")));
	public static final RegistryObject<SoundEvent> POISONING = REGISTRY.register("poisoning",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "poisoning")));
	public static final RegistryObject<SoundEvent> FLAMES_ON = REGISTRY.register("flames_on",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "flames_on")));
	/**
	 * nature_wairth and nature_wraith below are two distinct ids with independent holders. Each
	 * needs its own sounds.json entry, and removing either breaks every reference to that
	 * constant.
	 */
	public static final RegistryObject<SoundEvent> NATURE_WAIRTH = REGISTRY.register("nature_wairth",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "nature_wairth")));
	public static final RegistryObject<SoundEvent> NATURE_WRAITH = REGISTRY.register("nature_wraith",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "nature_wraith")));
	/**
	 * The three *_ready ids that follow are plain separate events. The registry attaches no state
	 * or condition to them.
	 */
	public static final RegistryObject<SoundEvent> EXECUTION_READY = REGISTRY.register("execution_ready",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "execution_ready")));
	public static final RegistryObject<SoundEvent> STRIKE_STORM_READY = REGISTRY.register("strike_storm_ready",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "strike_storm_ready")));
	public static final RegistryObject<SoundEvent> EARTH_READY = REGISTRY.register("earth_ready",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "earth_ready")));
	public static final RegistryObject<SoundEvent> FROSTCLOUD = REGISTRY.register("frostcloud",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "frostcloud")));
	public static final RegistryObject<SoundEvent> FROSTBITE_SKILL = REGISTRY.register("frostbite_skill",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "frostbite_skill")));
	/**
	 * The attack_queller entries are registered 3, 2, 1, then x2. As with every field here, that
	 * order has no effect on lookups, and "x2" is simply part of the path.
	 */
	public static final RegistryObject<SoundEvent> ATTACK_QUELLER_3 = REGISTRY.register("attack_queller_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "attack_queller_3")));
	public static final RegistryObject<SoundEvent> ATTACK_QUELLER_2 = REGISTRY.register("attack_queller_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "attack_queller_2")));
	public static final RegistryObject<SoundEvent> ATTACK_QUELLER_1 = REGISTRY.register("attack_queller_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "attack_queller_1")));
	public static final RegistryObject<SoundEvent> ATTACK_QUELLER_X2 = REGISTRY.register("attack_queller_x2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "attack_queller_x2")));
	public static final RegistryObject<SoundEvent> EXTRAFREEZE = REGISTRY.register("extrafreeze",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "extrafreeze")));
	/**
	 * voided1 through voided4 follow the unseparated numbering style, unlike void_activate_2
	 * further down.
	 */
	public static final RegistryObject<SoundEvent> VOIDED1 = REGISTRY.register("voided1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "voided1")));
	public static final RegistryObject<SoundEvent> VOIDED2 = REGISTRY.register("voided2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "voided2")));
	public static final RegistryObject<SoundEvent> VOIDED3 = REGISTRY.register("voided3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "voided3")));
	public static final RegistryObject<SoundEvent> VOIDED4 = REGISTRY.register("voided4",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "voided4")));
	/**
	 * void_activate1 has no separator, while the next two use "_2" and "_3". All three ids must be
	 * written exactly as registered.
	 */
	public static final RegistryObject<SoundEvent> VOID_ACTIVATE1 = REGISTRY.register("void_activate1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void_activate1")));
	public static final RegistryObject<SoundEvent> VOID_ACTIVATE_2 = REGISTRY.register("void_activate_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void_activate_2")));
	public static final RegistryObject<SoundEvent> VOID_ACTIVATE_3 = REGISTRY.register("void_activate_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void_activate_3")));
	/**
	 * The void-out ids are hyphenated, like void-execution. Their constants replace the hyphen
	 * with an underscore.
	 */
	public static final RegistryObject<SoundEvent> VOID_OUT1 = REGISTRY.register("void-out1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void-out1")));
	public static final RegistryObject<SoundEvent> VOID_OUT2 = REGISTRY.register("void-out2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void-out2")));
	public static final RegistryObject<SoundEvent> VOID_OUT3 = REGISTRY.register("void-out3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "void-out3")));
	public static final RegistryObject<SoundEvent> HELLFIRE_STRIKE = REGISTRY.register("hellfire_strike",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "hellfire_strike")));
	public static final RegistryObject<SoundEvent> REVIVE = REGISTRY.register("revive",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "revive")));
	public static final RegistryObject<SoundEvent> PARRY = REGISTRY.register("parry",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "parry")));
	public static final RegistryObject<SoundEvent> PERFECT_PARRY = REGISTRY.register("perfect_parry",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "perfect_parry")));
	public static final RegistryObject<SoundEvent> SHIELD_UP = REGISTRY.register("shield_up",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "shield_up")));
	/**
	 * Constant and id share the spelling mask_brokr. A rename has to change the register name, the
	 * ResourceLocation path and the sounds.json key together, or the event will lose its audio.
	 */
	public static final RegistryObject<SoundEvent> MASK_BROKR = REGISTRY.register("mask_brokr",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "mask_brokr")));
	/**
	 * sturdy1 to sturdy3 follow the same pattern as the other numbered groups: three holders,
	 * three ids, with no shared state between them.
	 */
	public static final RegistryObject<SoundEvent> STURDY1 = REGISTRY.register("sturdy1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "sturdy1")));
	public static final RegistryObject<SoundEvent> STURDY2 = REGISTRY.register("sturdy2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "sturdy2")));
	public static final RegistryObject<SoundEvent> STURDY3 = REGISTRY.register("sturdy3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "sturdy3")));
	public static final RegistryObject<SoundEvent> ECLIPSE = REGISTRY.register("eclipse",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "eclipse")));
	public static final RegistryObject<SoundEvent> LUNAR = REGISTRY.register("lunar",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "lunar")));
	public static final RegistryObject<SoundEvent> SOLAR = REGISTRY.register("solar",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "solar")));
	/**
	 * Each entry registers one id and nothing else. Subtitles, volume and pitch variation are not
	 * set here; only the location is passed to SoundEvent.m_262824_.
	 */
	public static final RegistryObject<SoundEvent> FENRIR_AWAKE = REGISTRY.register("fenrir_awake",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "fenrir_awake")));
	public static final RegistryObject<SoundEvent> BURNING1 = REGISTRY.register("burning1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "burning1")));
	public static final RegistryObject<SoundEvent> BURNING2 = REGISTRY.register("burning2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "burning2")));
	public static final RegistryObject<SoundEvent> BURNING3 = REGISTRY.register("burning3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "burning3")));
	/**
	 * The id is exactly "veredicto_birth", spelled as registered.
	 */
	public static final RegistryObject<SoundEvent> VEREDICTO_BIRTH = REGISTRY.register("veredicto_birth",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "veredicto_birth")));
	/**
	 * thunder4, thunder5 and thunder6 are independent events. They have no registry link to
	 * thunder_fall or white_thunder beyond the shared word in their names.
	 */
	public static final RegistryObject<SoundEvent> THUNDER4 = REGISTRY.register("thunder4",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "thunder4")));
	public static final RegistryObject<SoundEvent> THUNDER5 = REGISTRY.register("thunder5",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "thunder5")));
	public static final RegistryObject<SoundEvent> THUNDER6 = REGISTRY.register("thunder6",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "thunder6")));
	/**
	 * slam1 to slam3 are three separate events, like the other numbered groups.
	 */
	public static final RegistryObject<SoundEvent> SLAM1 = REGISTRY.register("slam1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "slam1")));
	public static final RegistryObject<SoundEvent> SLAM2 = REGISTRY.register("slam2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "slam2")));
	public static final RegistryObject<SoundEvent> SLAM3 = REGISTRY.register("slam3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "slam3")));
	public static final RegistryObject<SoundEvent> MARKING = REGISTRY.register("marking",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "marking")));
	public static final RegistryObject<SoundEvent> MARKDAMAGE = REGISTRY.register("markdamage",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "markdamage")));
	/**
	 * sonic_charge and sonic_release, like storm_charge and storm_down below, are separate ids.
	 * Nothing here ties one to the other or fixes the order in which they are played.
	 */
	public static final RegistryObject<SoundEvent> SONIC_CHARGE = REGISTRY.register("sonic_charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "sonic_charge")));
	public static final RegistryObject<SoundEvent> SONIC_RELEASE = REGISTRY.register("sonic_release",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "sonic_release")));
	public static final RegistryObject<SoundEvent> STORM_CHARGE = REGISTRY.register("storm_charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "storm_charge")));
	public static final RegistryObject<SoundEvent> STORM_DOWN = REGISTRY.register("storm_down",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "storm_down")));
	/**
	 * The first ancient shot id has no suffix, and the next two carry "_2" and "_3". The
	 * unsuffixed id counts as a sound of its own, not as a first numbered entry.
	 */
	public static final RegistryObject<SoundEvent> ANCIENT_SHOT = REGISTRY.register("ancient_shot",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "ancient_shot")));
	public static final RegistryObject<SoundEvent> ANCIENT_SHOT_2 = REGISTRY.register("ancient_shot_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "ancient_shot_2")));
	public static final RegistryObject<SoundEvent> ANCIENT_SHOT_3 = REGISTRY.register("ancient_shot_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "ancient_shot_3")));
	public static final RegistryObject<SoundEvent> ANCIENT_CHARGE = REGISTRY.register("ancient_charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "ancient_charge")));
	/**
	 * hunter_shot_1 to hunter_shot_3 put an underscore before the digit, unlike shot1 and shot2
	 * earlier.
	 */
	public static final RegistryObject<SoundEvent> HUNTER_SHOT_1 = REGISTRY.register("hunter_shot_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "hunter_shot_1")));
	public static final RegistryObject<SoundEvent> HUNTER_SHOT_2 = REGISTRY.register("hunter_shot_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "hunter_shot_2")));
	public static final RegistryObject<SoundEvent> HUNTER_SHOT_3 = REGISTRY.register("hunter_shot_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "hunter_shot_3")));
	/**
	 * veiled_on_hand and the veiled shots share a prefix only by naming; each is its own registry
	 * entry.
	 */
	public static final RegistryObject<SoundEvent> VEILED_ON_HAND = REGISTRY.register("veiled_on_hand",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "veiled_on_hand")));
	public static final RegistryObject<SoundEvent> VEILED_SHOT_1 = REGISTRY.register("veiled_shot_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "veiled_shot_1")));
	public static final RegistryObject<SoundEvent> VEILED_SHOT_2 = REGISTRY.register("veiled_shot_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "veiled_shot_2")));
	public static final RegistryObject<SoundEvent> VEILED_SHOT_3 = REGISTRY.register("veiled_shot_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "veiled_shot_3")));
	/**
	 * veiled_sonic_shot is distinct from sonic_charge and sonic_release. Its id shares no path
	 * with them.
	 */
	public static final RegistryObject<SoundEvent> VEILED_SONIC_SHOT = REGISTRY.register("veiled_sonic_shot",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "veiled_sonic_shot")));
	public static final RegistryObject<SoundEvent> WHITE_THUNDER = REGISTRY.register("white_thunder",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "white_thunder")));
	/**
	 * stacking and stackfull close the list. A new sound can go anywhere below REGISTRY, but each
	 * one needs its own unique name, a matching path in its ResourceLocation, and a sounds.json
	 * entry.
	 */
	public static final RegistryObject<SoundEvent> STACKING = REGISTRY.register("stacking",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "stacking")));
	/**
	 * This last field finishes the static initializer. Once it runs, REGISTRY holds every supplier
	 * declared above.
	 */
	public static final RegistryObject<SoundEvent> STACKFULL = REGISTRY.register("stackfull",
			() -> SoundEvent.m_262824_(new ResourceLocation("life_beyond", "stackfull")));
}
