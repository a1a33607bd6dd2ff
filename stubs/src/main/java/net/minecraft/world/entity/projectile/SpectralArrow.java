// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SpectralArrow extends AbstractArrow {
	/**
	 * Unlike the game, this duration is never saved or loaded with the arrow.
	 */
	private int duration = 200;

	public SpectralArrow(EntityType<? extends SpectralArrow> type, Level level) {
		super(type, level);
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("spectral_arrow")));
	}

	@Override
	protected void m_7761_(LivingEntity target) {
		super.m_7761_(target);
		target.m_147207_(new MobEffectInstance(MobEffects.f_19619_, duration, 0), m_19749_());
	}
}
