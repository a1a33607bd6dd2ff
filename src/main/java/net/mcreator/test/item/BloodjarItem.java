/*
 * A drinkable item. m_7203_ starts the use unless BLOOD_SICK is already present, and m_5922_
 * applies HEAL, may add BLOOD_SICK, plays DRINK and then shrinks the stack. The healing, sickness
 * roll and sound run only when world.m_5776_() is false, while the stack shrink runs regardless of
 * that check.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Drunk over 32 ticks: heals 5 hearts and may bring Blood Sickness, which blocks further drinking
 * while it lasts.
 */
public class BloodjarItem extends Item {

	private static final float HEAL = 10.0F;
	private static final float SICKNESS_CHANCE = 0.25F;
	private static final int SICKNESS_TICKS = 1200;

	public BloodjarItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.DRINK;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 32;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack stack = entity.m_21120_(hand);
		// While BLOOD_SICK is present, the stack comes back through m_19100_ before m_6672_ is
		// reached, so no use begins.
		if (entity.m_21023_(LifeBeyondModMobEffects.BLOOD_SICK.get()))
			return InteractionResultHolder.m_19100_(stack);
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity) {
		if (!world.m_5776_()) {
			entity.m_5634_(HEAL);
			// m_188501_ is compared with SICKNESS_CHANCE. A roll of 0.1 adds BLOOD_SICK for 1200
			// ticks at amplifier 0, and a roll of 0.3 adds nothing.
			if (world.m_213780_().m_188501_() < SICKNESS_CHANCE)
				entity.m_7292_(new MobEffectInstance(LifeBeyondModMobEffects.BLOOD_SICK.get(), SICKNESS_TICKS, 0));
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), LifeBeyondModSounds.DRINK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		// A Player whose m_150110_().f_35937_ is true keeps the stack. Every other entity, player
		// or not, loses one item.
		if (!(entity instanceof Player player && player.m_150110_().f_35937_))
			stack.m_41774_(1);
		return stack;
	}
}
