package net.mcreator.test.enchantlogic;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * {@code dodge}: while wearing armor with dodge, incoming damage has a
 * 5 % + 10 % per level chance (highest level among worn armor) of being canceled.
 * Damage types in the excluded tag are never dodged.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class DodgeHandler {
    private static final ResourceLocation DODGE_ID = new ResourceLocation("life_beyond", "dodge");

    /** Dodge chance added per enchantment level. */
    private static final float CHANCE_PER_LEVEL = 0.10F;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        // Returns before any random roll when no worn piece has the enchantment.
        if (entity.m_9236_().m_5776_()) return;

        // Damage types in this tag cannot be dodged.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;

        // A missing registry entry turns the effect off instead of failing.
        Enchantment dodge = ForgeRegistries.ENCHANTMENTS.getValue(DODGE_ID);
        if (dodge == null) return;

        // Take the highest level among the armor currently worn.
        int level = 0;
        for (ItemStack armor : entity.m_6168_()) {
            int pieceLevel = EnchantmentHelper.m_44843_(dodge, armor);
            if (pieceLevel > level) level = pieceLevel;
        }
        if (level <= 0) return;

        // Level 1 gives 0.15 and level 3 gives 0.35. At level 10 the value is 1.05, above 1.0.
        float chance = 0.05F + CHANCE_PER_LEVEL * level;
        if (entity.m_217043_().m_188501_() >= chance) return;

        // Dodge the hit entirely.
        event.setCanceled(true);
    }
}
