package net.mcreator.test.custom;

import java.util.UUID;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Lato server: bonus dei set Wither, Dawn e Nightfall (tier 1 = 2-3 pezzi, tier 2 = 4 pezzi).
// Wither: -35%/-15% danno subito; 35% di probabilità di curarsi del 6%/3% della vita massima del bersaglio colpito.
// Dawn: +3/+1.5 attacco, -15%/-7.5% velocità, Haste con il set completo.
// Nightfall (solo con luce < 7): completo = +4.5 armatura, +0.75 toughness, +1.0 KB resist, +3.5 attacco;
// metà = +2 armatura, +1.75 attacco, +25% velocità, invisibilità.
// I bonus agli attributi sono AttributeModifier con UUID fissi.
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)

public class ArmorSetBonusHandler {

    // Tier: TIER_NONE (<2 pezzi), TIER_HALF (2-3 pezzi), TIER_FULL (4 pezzi).

    public static final int TIER_NONE = 0;

    public static final int TIER_HALF = 1;

    public static final int TIER_FULL = 2;

    // numero minimo di pezzi per il mezzo set

    private static final int HALF_SET_PIECES = 2;

    // false = anche i mob ricevono i bonus dei set.

    private static final boolean PLAYERS_ONLY = false;

    // i non-player vengono controllati ogni NON_PLAYER_SCAN_INTERVAL tick

    private static final int NON_PLAYER_SCAN_INTERVAL = 5;

    private static final boolean DEBUG = false;

    // Gate della costellazione (ConstellationGate) per set
    private static final boolean GATE_WITHER = true;            // Wither set
    private static final boolean GATE_DAWN = false;             // Dawn set
    private static final boolean GATE_NIGHTFALL = false;        // Nightfall set
    private static final boolean GATE_PLAYERS_ONLY = true;      // il gate vale solo per i player

    // DAWN tuning

    // UUID fisso per attributo: il modifier viene sostituito, non accumulato.

    private static final UUID DAWN_ATTACK_UUID = UUID.fromString("7b1c0a3e-9d24-4f8b-8e11-6a2d5c4f1a01");

    private static final UUID DAWN_SPEED_UUID = UUID.fromString("7b1c0a3e-9d24-4f8b-8e11-6a2d5c4f1a02");

    // Tier pieno (4 pezzi); il mezzo set applica la metà.

    private static final double DAWN_FULL_ATTACK = 3.0D;

    private static final double DAWN_FULL_SPEED_PENALTY = -0.15D;

    // WITHER tuning

    private static final float WITHER_FULL_REDUCTION = 0.35f;

    private static final float WITHER_HALF_REDUCTION = 0.15f;

    private static final float WITHER_LIFESTEAL_CHANCE = 0.35f;

    private static final float WITHER_FULL_LIFESTEAL = 0.06f;

    private static final float WITHER_HALF_LIFESTEAL = 0.03f;

    // NIGHTFALL tuning (dipende dalla luce): UUID fissi 7e1c0a44-..., distinti da quelli Dawn (7b1c0a3e).

    private static final UUID NF_ARMOR_UUID = UUID.fromString("7e1c0a44-1b2d-4f3a-9c5e-0a1b2c3d4e01");

    private static final UUID NF_TOUGHNESS_UUID = UUID.fromString("7e1c0a44-1b2d-4f3a-9c5e-0a1b2c3d4e02");

    private static final UUID NF_KNOCKBACK_UUID = UUID.fromString("7e1c0a44-1b2d-4f3a-9c5e-0a1b2c3d4e03");

    private static final UUID NF_ATTACK_UUID = UUID.fromString("7e1c0a44-1b2d-4f3a-9c5e-0a1b2c3d4e04");

    private static final UUID NF_SPEED_UUID = UUID.fromString("7e1c0a44-1b2d-4f3a-9c5e-0a1b2c3d4e05");

    private static final int NF_LIGHT_THRESHOLD = 7;

    // Tier pieno (4): +4.5 armatura, +0.75 tough, +1.0 KB resist, +3.5 attk.

    private static final double NF_FULL_ARMOR = 4.5D;

    private static final double NF_FULL_TOUGHNESS = 0.75D;

    private static final double NF_FULL_KNOCKBACK = 1.0D;

    private static final double NF_FULL_ATTACK = 3.5D;

    private static final double NF_FULL_SPEED = 0.0D;

    private static final boolean NF_FULL_INVISIBILITY = false;

    // Tier metà (2-3): +2 armatura, +1.75 attk, +25% velocità.

    private static final double NF_HALF_ARMOR = 2.0D;

    private static final double NF_HALF_TOUGHNESS = 0.0D;

    private static final double NF_HALF_KNOCKBACK = 0.0D;

    private static final double NF_HALF_ATTACK = 1.75D;

    private static final double NF_HALF_SPEED = 0.25D;

    // Invisibilità solo per il mezzo set.

    private static final boolean NF_HALF_INVISIBILITY = true;

    // hooks

    // Applica i bonus Dawn e Nightfall (il Wither è gestito dai DamageEvent).
    // Ogni set calcola il proprio tier e aggiorna i modifier di conseguenza (0 = rimozione).

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // Attributes and effects are changed only on the server; client-side ticks leave without
        // touching anything.
        if (entity == null || entity.m_9236_().m_5776_()) return; // server only
        if (entity instanceof ArmorStand) return;

        // hot path guard
        if (!(entity instanceof Player) && (entity.f_19797_ + entity.m_19879_()) % NON_PLAYER_SCAN_INTERVAL != 0)
            return;

        applyDawn(entity);
        applyNightfall(entity);
    }

    private static void applyDawn(LivingEntity entity) {
        int tier = getDawnTier(entity);
        // A failed gate counts as no set at all, so the zero multiplier below removes any Dawn
        // modifiers already applied.
        if (tier != TIER_NONE && !passesGate(entity, GATE_DAWN)) tier = TIER_NONE;

        // For example, a half set gives 3.0 × 0.5 = +1.5 attack and -0.15 × 0.5 = -0.075 speed.
        // MULTIPLY_TOTAL makes -0.15 a ×0.85 factor on the final speed.
        double mult = (tier == TIER_FULL) ? 1.0D : (tier == TIER_HALF ? 0.5D : 0.0D);

        applyModifier(entity, Attributes.f_22281_, DAWN_ATTACK_UUID,
                "life_beyond.dawn_set_attack", DAWN_FULL_ATTACK * mult, AttributeModifier.Operation.ADDITION);
        applyModifier(entity, Attributes.f_22279_, DAWN_SPEED_UUID,
                "life_beyond.dawn_set_speed", DAWN_FULL_SPEED_PENALTY * mult, AttributeModifier.Operation.MULTIPLY_TOTAL);

        // The effect lasts 60 ticks and is renewed on every check, so it ends by itself within 60
        // ticks of losing the full set.
        if (tier == TIER_FULL) {
            // Haste con il set completo
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 60, 0, false, false, true));
        }
    }

    private static void applyNightfall(LivingEntity entity) {
        int tier = getNightfallTier(entity);
        if (tier != TIER_NONE && !passesGate(entity, GATE_NIGHTFALL)) tier = TIER_NONE;

        // Bonus solo con luce < NF_LIGHT_THRESHOLD; altrimenti tier 0 rimuove i modifier.
        int light = entity.m_9236_().m_46803_(entity.m_20183_());
        boolean darkEnough = light < NF_LIGHT_THRESHOLD;
        if (!darkEnough) tier = TIER_NONE;

        if (tier == TIER_FULL) {
            // NF_FULL_SPEED is 0, so moving from half to full removes the speed modifier left by
            // the half tier.
            applyNightfallTier(entity, NF_FULL_ARMOR, NF_FULL_TOUGHNESS, NF_FULL_KNOCKBACK, NF_FULL_ATTACK, NF_FULL_SPEED);
            if (NF_FULL_INVISIBILITY) applyInvisibility(entity);
        } else if (tier == TIER_HALF) {
            applyNightfallTier(entity, NF_HALF_ARMOR, NF_HALF_TOUGHNESS, NF_HALF_KNOCKBACK, NF_HALF_ATTACK, NF_HALF_SPEED);
            if (NF_HALF_INVISIBILITY) applyInvisibility(entity);
        } else {
            // rimuovo tutti i modifier (importo 0 = rimozione)
            applyNightfallTier(entity, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Dawn and Nightfall use separate UUIDs on the attack and speed attributes, so their modifiers
     * stack. A zero amount removes that modifier.
     */
    private static void applyNightfallTier(LivingEntity entity, double armor, double tough,
                                            double kbRes, double attk, double speed) {
        applyModifier(entity, Attributes.f_22284_, NF_ARMOR_UUID, "nightfall_armor", armor, AttributeModifier.Operation.ADDITION);
        applyModifier(entity, Attributes.f_22285_, NF_TOUGHNESS_UUID, "nightfall_toughness", tough, AttributeModifier.Operation.ADDITION);
        applyModifier(entity, Attributes.f_22278_, NF_KNOCKBACK_UUID, "nightfall_kbres", kbRes, AttributeModifier.Operation.ADDITION);
        applyModifier(entity, Attributes.f_22281_, NF_ATTACK_UUID, "nightfall_attack", attk, AttributeModifier.Operation.ADDITION);
        applyModifier(entity, Attributes.f_22279_, NF_SPEED_UUID, "nightfall_speed", speed, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /**
     * The effect is never removed when the tier drops; it simply runs out within 60 ticks.
     */
    private static void applyInvisibility(LivingEntity entity) {
        // Durata 60 tick, rinnovata a ogni controllo.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0, false, false, true));
    }

    // Wither: riduce il danno subito in base al tier; i danni con il tag escluso non vengono ridotti.

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null || entity.m_9236_().m_5776_()) return;
        if (entity instanceof ArmorStand) return;

        if (event.getAmount() <= 0) return;
        // Damage carrying this tag passes through unreduced.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;

        float reduction;
        int tier = getWitherTier(entity);
        if (tier == TIER_NONE) return;
        if (!passesGate(entity, GATE_WITHER)) return;

        reduction = (tier == TIER_FULL) ? WITHER_FULL_REDUCTION : WITHER_HALF_REDUCTION;

        // For example, 10 damage becomes 6.5 with the full set and 8.5 with a half set.
        event.setAmount(event.getAmount() * (1.0f - reduction));
    }

    // Wither: con probabilità WITHER_LIFESTEAL_CHANCE l'attaccante si cura di una percentuale della vita massima del bersaglio.

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamageLifesteal(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null || entity.m_9236_().m_5776_()) return;
        if (entity instanceof ArmorStand) return;

        // Only a living source entity can lifesteal; any other damage leaves here.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        if (attacker == entity) return;                 // niente lifesteal su se stessi
        if (event.getAmount() <= 0) return;
        int tier = getWitherTier(attacker);
        if (tier == TIER_NONE) return;
        if (!passesGate(attacker, GATE_WITHER)) return;

        // Continues only when the roll is at most WITHER_LIFESTEAL_CHANCE.
        if (attacker.m_217043_().m_188501_() > WITHER_LIFESTEAL_CHANCE) return;

        float pct = (tier == TIER_FULL) ? WITHER_FULL_LIFESTEAL : WITHER_HALF_LIFESTEAL;
        // For example, a target with 20 max health heals the attacker 1.2 with the full set and
        // 0.6 with a half set.
        float heal = entity.m_21233_() * pct;           // percentuale della vita massima del bersaglio colpito
        if (heal <= 0.0F) return;
        attacker.m_5634_(heal);

        // Feedback sonoro
        float pitch = 0.8F + attacker.m_217043_().m_188501_() * 0.6F;
        attacker.m_9236_().m_5594_(null, attacker.m_20183_(), SoundEvents.f_11871_,
                attacker instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE, 1.25F, pitch);
    }

    // utilities

    public static int countWitherPieces(LivingEntity entity) {
        return countPieces(entity, LifeBeyondModItems.WITHER_HELMET.get(), LifeBeyondModItems.WITHER_CHESTPLATE.get(),
                LifeBeyondModItems.WITHER_LEGGINGS.get(), LifeBeyondModItems.WITHER_BOOTS.get());
    }

    public static int countDawnPieces(LivingEntity entity) {
        return countPieces(entity, LifeBeyondModItems.DAWN_1_HELMET.get(), LifeBeyondModItems.DAWN_1_CHESTPLATE.get(),
                LifeBeyondModItems.DAWN_1_LEGGINGS.get(), LifeBeyondModItems.DAWN_1_BOOTS.get());
    }

    public static int countNightfallPieces(LivingEntity entity) {
        return countPieces(entity, LifeBeyondModItems.NIGHTFALL_HELMET.get(), LifeBeyondModItems.NIGHTFALL_CHESTPLATE.get(),
                LifeBeyondModItems.NIGHTFALL_LEGGINGS.get(), LifeBeyondModItems.NIGHTFALL_BOOTS.get());
    }

    // alias del tier Wither
    public static int getSetTier(LivingEntity entity) {
        // Kept for callers that expect a single set tier; it always reports the Wither set.
        return getWitherTier(entity);
    }

    public static int getWitherTier(LivingEntity entity) {
        return tierOf(countWitherPieces(entity));
    }

    public static int getDawnTier(LivingEntity entity) {
        return tierOf(countDawnPieces(entity));
    }

    public static int getNightfallTier(LivingEntity entity) {
        return tierOf(countNightfallPieces(entity));
    }

    /**
     * This overload always applies the gate, whatever the per-set GATE_ flags say.
     */
    public static boolean passesGate(LivingEntity entity) {
        return passesGate(entity, true);
    }

    /**
     * 4 pieces give the full tier, 2 or 3 the half tier, and 0 or 1 none.
     */
    private static int tierOf(int pieces) {
        if (pieces >= 4) return TIER_FULL;
        if (pieces >= HALF_SET_PIECES) return TIER_HALF;
        return TIER_NONE;
    }

    /**
     * Each slot must hold exactly the given item, so the result is 0 to 4.
     */
    private static int countPieces(LivingEntity entity, Item helmet, Item chest, Item legs, Item boots) {
        int count = 0;
        if (entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == helmet) count++;
        if (entity.m_6844_(EquipmentSlot.CHEST).m_41720_() == chest) count++;
        if (entity.m_6844_(EquipmentSlot.LEGS).m_41720_() == legs) count++;
        if (entity.m_6844_(EquipmentSlot.FEET).m_41720_() == boots) count++;
        return count;
    }

    // Gate della costellazione: i non-player passano sempre, i player vengono verificati sull'elmo.
    private static boolean passesGate(LivingEntity entity, boolean gateEnabled) {
        if (!gateEnabled) return true;
        // With GATE_PLAYERS_ONLY set, mobs skip the gate entirely.
        if (GATE_PLAYERS_ONLY && !(entity instanceof Player)) return true;
        return ConstellationGate.canUse(entity, entity.m_6844_(EquipmentSlot.HEAD));
    }

    // Applica/rimuove un modifier per UUID in modo idempotente: importo 0 = rimozione, importo invariato = nessuna modifica.
    private static void applyModifier(LivingEntity entity, Attribute attribute, UUID uuid, String name, double amount,
                                      AttributeModifier.Operation operation) {
        AttributeInstance instance = entity.m_21051_(attribute);
        // An entity without this attribute is skipped silently.
        if (instance == null) return;
        AttributeModifier existing = instance.m_22111_(uuid);
        if (amount == 0.0D) {
            if (existing != null) instance.m_22120_(uuid);
            return;
        }
        if (existing != null) {
            // An unchanged amount is left in place, so repeated ticks do not churn the modifier.
            // Otherwise the old modifier is removed before the new one is added under the same
            // UUID.
            if (existing.m_22218_() == amount) return;
            instance.m_22120_(uuid);
        }
        instance.m_22118_(new AttributeModifier(uuid, name, amount, operation));
    }

}
