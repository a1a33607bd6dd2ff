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
 * {@code duallistes}: 25 % chance to hit an enemy a second time for the same
 * amount of damage as the original hit.
 *
 * <p>Implementation: in the {@link LivingHurtEvent}, the target's invulnerability
 * time is reset to 0 and the same damage is dealt again with the same source in the
 * same tick.
 *
 * <p>Re-entrancy: the extra hit fires another {@code LivingHurtEvent} with the same
 * attacker, so without a guard it would recurse. While the extra hit is dealt,
 * {@link EnchantProcContext#DUALLISTES_EXTRA} is set; this handler and others
 * (Downfall/Marking) return early while it is set. The flag is cleared in
 * {@code finally} even if an exception occurs.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class DuallistesHandler {
    private static final ResourceLocation DUALLISTES_ID = new ResourceLocation("life_beyond", "duallistes");
    private static final float PROC_CHANCE = 0.25F;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Skip the extra hit this handler deals itself, which would otherwise recurse.
        if (EnchantProcContext.DUALLISTES_EXTRA.get()) return;

        DamageSource source = event.getSource();
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return;
        if (attacker.m_9236_().m_5776_()) return;

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) return;

        Enchantment dual = ForgeRegistries.ENCHANTMENTS.getValue(DUALLISTES_ID);
        if (dual == null) return;

        int level = EnchantmentHelper.m_44843_(dual, weapon);
        if (level <= 0) return;
        // The roll comes after the enchantment check. A higher level does not raise the 25 %
        // chance.
        if (attacker.m_217043_().m_188501_() >= PROC_CHANCE) return;

        // Reset invulnerability and deal the same damage again.
        // The guard flag blocks recursion.
        float extra = event.getAmount();
        // The amount is read as it stands when this handler runs. If Marking has already run, its
        // 1.5x is repeated in the extra hit.
        LivingEntity target = event.getEntity();
        // The flag is set before the invulnerability reset and the hit, so every handler reacting
        // to the nested hurt event sees it. Clearing it to false instead of restoring the old
        // value is enough, because this point is only reached while the flag is false.
        EnchantProcContext.DUALLISTES_EXTRA.set(true);
        try {
            target.f_19802_ = 0;
            target.m_6469_(source, extra);
        } finally {
            EnchantProcContext.DUALLISTES_EXTRA.set(false);
        }
    }
}
