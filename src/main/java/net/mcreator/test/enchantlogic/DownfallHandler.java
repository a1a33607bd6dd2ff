/*
 * On each hurt event whose source has a living attacker holding a downfall-enchanted main-hand
 * item, a target at or below a fifth of its max health has a 10% chance to be finished off.
 * Duallistes extra hits are skipped through the shared EnchantProcContext flag.
 */
package net.mcreator.test.enchantlogic;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * {@code downfall}: when hitting an enemy whose health is at or below 20 % of its
 * max health, there is a 10 % chance to kill it instantly.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class DownfallHandler {
    private static final ResourceLocation DOWNFALL_ID = new ResourceLocation("life_beyond", "downfall");
    private static final float PROC_CHANCE = 0.10F;
    private static final float HEALTH_THRESHOLD = 0.20F;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {

        DamageSource src = event.getSource();

        // Duallistes sets this flag while it deals its second hit, so that hit cannot roll
        // downfall again.
        if (EnchantProcContext.DUALLISTES_EXTRA.get()) return;


        if (!(src.m_7640_() instanceof LivingEntity attacker)) return;
        if (attacker.m_9236_().m_5776_()) return;

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) return;

        Enchantment downfall = ForgeRegistries.ENCHANTMENTS.getValue(DOWNFALL_ID);
        if (downfall == null) return;
        // Every level above zero gives the same chance, since the level is only tested, not
        // scaled.
        if (EnchantmentHelper.m_44843_(downfall, weapon) <= 0) return;

        // Example: max health 20 gives a threshold of 4.0, so health 4.0 passes and 4.5 returns;
        // health is read before this hit's damage lands.
        LivingEntity target = event.getEntity();
        if (target.m_21224_()) return;

        // Health at or below 20 % of max health
        if (target.m_21223_() > target.m_21233_() * HEALTH_THRESHOLD) return;

        // 10% chance
        if (attacker.m_217043_().m_188501_() >= PROC_CHANCE) return;

        // The event's damage amount is ignored; health is set to zero and src is handed to m_6667_
        // so the death carries the original source.
        target.m_21153_(0.0F);
        target.m_6667_(src);
    }
}
