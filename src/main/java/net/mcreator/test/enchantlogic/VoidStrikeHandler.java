package net.mcreator.test.enchantlogic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Voidstrike: the first hit on a target tags it; further hits while the tag
 * is active deal the weapon's damage scaled by the Voidstrike multiplier.
 *
 *   BaseDmg    = sum of the weapon's main-hand ATTACK_DAMAGE modifier amounts.
 *   swingScale = 0.2F + 0.8F * scale * scale (scale recorded at swing start,
 *                1.0 = full; 1.0 overall if none was recorded).
 *   mult       = MULTIPLIER[min(level, len) - 1]
 *   finalDamage = BaseDmg * swingScale * mult
 *
 * A target that isn't tagged (or whose tag expired) is tagged for
 * TAG_DURATION_TICKS and takes normal damage from that hit.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class VoidStrikeHandler {

    private static final ResourceLocation VOID_STRIKE_ID =
            new ResourceLocation("life_beyond", "void_strike");

    /** Damage multiplier per level (index = level - 1). */
    private static final float[] MULTIPLIER = { 2.0f, 3.25f, 4.5f };

    /** How long (ticks) a target stays tagged from the tagging hit. */
    private static final int TAG_DURATION_TICKS = 100;

    /** Game time at which the target's tag expires, on its persistent NBT. */
    private static final String TARGET_TAG_EXPIRY = "LifeBeyondVoidStrikeExpiry";

    /** Player-attacker NBT: attack strength scale recorded at swing start. */
    private static final String ATTACKER_SCALE = "LifeBeyondVoidStrikeScale";

    /** Records the player's attack strength scale when a Voidstrike swing starts. */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        Enchantment voidStrike = ForgeRegistries.ENCHANTMENTS.getValue(VOID_STRIKE_ID);
        if (voidStrike == null) return;
        if (EnchantmentHelper.m_44843_(voidStrike, player.m_21205_()) <= 0) return;

        // The scale is only recorded when the main hand carries Voidstrike. Non-player attackers
        // never pass through here.
        player.getPersistentData().m_128350_(ATTACKER_SCALE, player.m_36403_(0.5F));
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return;
        if (attacker.m_9236_().m_5776_()) return;

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) return;

        Enchantment voidStrike = ForgeRegistries.ENCHANTMENTS.getValue(VOID_STRIKE_ID);
        if (voidStrike == null) return;

        int level = EnchantmentHelper.m_44843_(voidStrike, weapon);
        if (level <= 0) return;

        LivingEntity target = event.getEntity();
        CompoundTag targetData = target.getPersistentData();
        long now = target.m_9236_().m_46467_();
        long expiry = targetData.m_128454_(TARGET_TAG_EXPIRY);
        // The expiry is stored on the target, not per attacker. Any Voidstrike wielder's hit
        // counts toward an existing tag.
        boolean tagActive = now < expiry;

        if (!tagActive) {
            // First hit on this target (or expired tag): tag and deal normal damage.
            targetData.m_128356_(TARGET_TAG_EXPIRY, now + TAG_DURATION_TICKS);
            return;
        }

        // Sum all ATTACK_DAMAGE modifiers on the held weapon.
        double weaponDamage = 0.0F;
        for (AttributeModifier mod : weapon.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            // Only the modifier amounts are summed. The operation of each modifier is not taken
            // into account.
            weaponDamage += mod.m_22218_();
        }
        // If the held weapon has no positive total, the event amount is left as it was.
        if (weaponDamage <= 0.0F) return;

        // Damage scaled by the attack strength stashed on the attacker at swing
        // start. Curved so half strength gives 40% damage.
        CompoundTag attackerData = attacker.getPersistentData();
        float scale;
        if (attackerData.m_128441_(ATTACKER_SCALE)) {
            float s = attackerData.m_128457_(ATTACKER_SCALE);
            // For example, s = 0.5 gives 0.2 + 0.8 * 0.25 = 0.4. s = 1.0 gives 1.0, and s = 0
            // still leaves 0.2.
            scale = 0.2F + 0.8F * s * s;
        } else {
            scale = 1.0F; // no swing scale recorded — full damage.
        }

        // Levels above 3 clamp to the last entry, 4.5. Level 0 or below returned earlier, so the
        // index is never -1. For example, 7.0 weapon damage * 0.4 * 3.25 (level 2) = 9.1.
        float mult = MULTIPLIER[Math.min(level, MULTIPLIER.length) - 1];
        float finalDamage = (float) (weaponDamage * scale * mult);

        // Replace the hurt amount.
        event.setAmount(finalDamage);

    }
}
