// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

/** The game's bow: draw while using, shoot on release with power from the draw time. */
public class BowItem extends ProjectileWeaponItem {
	public BowItem(Properties properties) {
		super(properties);
	}

	public static float m_40661_(int ticks) {
		float f = ticks / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player))
			return;
		boolean creativeOrInfinity = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;
		ItemStack ammo = player.m_6298_(stack);
		int charge = ForgeEventFactory.onArrowLoose(stack, level, player, m_8105_(stack) - timeLeft, !ammo.m_41619_() || creativeOrInfinity);
		if (charge < 0 || ammo.m_41619_() && !creativeOrInfinity)
			return;
		if (ammo.m_41619_())
			ammo = new ItemStack(Items.f_42412_);
		float power = m_40661_(charge);
		if (power < 0.1F)
			return;
		boolean infinite = player.m_150110_().f_35937_ || ammo.m_41720_() instanceof ArrowItem arrowItem && arrowItem.isInfinite(ammo, stack, player);
		if (!level.m_5776_()) {
			ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
			AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
			arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
			if (power == 1.0F)
				arrow.m_36762_(true);
			int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
			if (powerLevel > 0)
				arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5 + 0.5);
			int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
			if (punch > 0)
				arrow.m_36735_(punch);
			if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0)
				arrow.m_20254_(100);
			stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
			if (infinite)
				arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
			level.m_7967_(arrow);
		}
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F,
				1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
		if (!infinite && !player.m_150110_().f_35937_) {
			ammo.m_41774_(1);
			if (ammo.m_41619_())
				player.m_150109_().m_36057_(ammo);
		}
		player.m_36246_(Stats.f_12982_.m_12902_(this));
	}

	/**
	 * This stub leaves the use animation at Item's NONE; the game's bow returns BOW.
	 */
	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Forge posts an ArrowNockEvent before this check and returns a listener's result if one
		// is set; this stub skips that event.
		if (!player.m_150110_().f_35937_ && player.m_6298_(stack).m_41619_())
			return InteractionResultHolder.m_19100_(stack);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public Predicate<ItemStack> m_6437_() {
		return f_43005_;
	}

	public AbstractArrow customArrow(AbstractArrow arrow) {
		return arrow;
	}

	@Override
	public int m_6615_() {
		return 15;
	}
}
