/*
 * Keeps a kill count in the item stack's tag and turns it into extra main-hand attack speed,
 * clearing the count when it lapses. registerKill raises the count and stamps the game time. The
 * inventory tick then clears the count once DECAY_TICKS have passed since that stamp, or at once
 * when ConstellationGate refuses the holder. getAttributeModifiers reads the count on every call,
 * so the speed follows the tag. Sneak-use hands off to MurasamaAbilityManager after the same gate
 * check.
 */
package net.mcreator.test.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.custom.MurasamaAbilityManager;
import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class MurasamaKatanaItem extends SwordItem {

	/**
	 * The constructor and getAttributeModifiers both use this value, so the base speed and the
	 * kill-scaled speed stay in step.
	 */
	public static final double BASE_ATTACK_SPEED_MOD = -1.6;
	public static final double PER_KILL = 0.1;
	public static final int MAX_KILLS = 8;
	public static final int DECAY_TICKS = 200;
	/**
	 * These keys are stored in each stack's tag, so renaming them leaves the values on existing
	 * stacks unread.
	 */
	public static final String NBT_KILLS = "MurasamaKills";
	public static final String NBT_LAST_KILL = "MurasamaLastKill";

	public MurasamaKatanaItem() {
		super(new Tier() {
			public int m_6609_() {
				return 2200;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 4.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 24;
			}

			public Ingredient m_6282_() {
				// The registry object is resolved through get() only when this method runs, not
				// when the class loads.
				return Ingredient.m_43927_(new ItemStack(LifeBeyondModItems.CRIMSON_INGOT.get()));
			}
		}, 3, (float) BASE_ATTACK_SPEED_MOD,
				new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		return super.m_7626_(stack).m_6881_().m_130940_(ChatFormatting.RED);
	}

	// === Kill count helpers ===

	public static int getKills(ItemStack stack) {
		return stack.m_41784_().m_128451_(NBT_KILLS);
	}

	/**
	 * Every write of the count goes through here and passes through Mth.m_14045_ with 0 and
	 * MAX_KILLS as its other arguments.
	 */
	private static void setKills(ItemStack stack, int kills) {
		stack.m_41784_().m_128405_(NBT_KILLS, Mth.m_14045_(kills, 0, MAX_KILLS));
	}

	/**
	 * The time stamp is rewritten on each kill, and the inventory tick measures decay from it, so
	 * every kill restarts the decay window.
	 */
	public static void registerKill(ItemStack stack, long gameTime) {
		int kills = getKills(stack);
		setKills(stack, kills + 1);
		stack.m_41784_().m_128356_(NBT_LAST_KILL, gameTime);
	}

	/**
	 * Math.min caps the bonus: 3 kills give 0.3, and 8 or more give 0.8.
	 */
	public static double getSpeedBonus(ItemStack stack) {
		int kills = getKills(stack);
		return Math.min(kills, MAX_KILLS) * PER_KILL;
	}

	// === Dynamic attack speed ===

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// Every slot other than the main hand keeps the inherited modifiers.
		if (slot != EquipmentSlot.MAINHAND) {
			return super.getAttributeModifiers(slot, stack);
		}
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// The map is rebuilt from the current tag on each call, reusing the inherited ids f_41374_
		// and f_41375_ and the m_43299_() value.
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", (double) m_43299_(),
				AttributeModifier.Operation.ADDITION));
		// With 5 kills this is -1.6 + 0.5 = -1.1; once the count resets it returns to -1.6.
		double speedMod = BASE_ATTACK_SPEED_MOD + getSpeedBonus(stack);
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speedMod,
				AttributeModifier.Operation.ADDITION));
		return builder.build();
	}

	// === Inventory decay ===

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);
		// Tag changes happen only when level.m_5776_() is false, the same condition the use
		// handler pairs with its server comment.
		if (level.m_5776_())
			return;
		int kills = getKills(stack);
		// With no kills there is nothing to reset or decay.
		if (kills <= 0)
			return;

		// A holder that is not a LivingEntity skips the gate and goes straight to the decay check.
		if (entity instanceof LivingEntity living) {
			if (!ConstellationGate.canUse(living, stack)) {
				// Reset if the holder may not use the blade
				setKills(stack, 0);
				return;
			}
		}

		// Decay after 10 seconds in inventory
		CompoundTag tag = stack.m_41784_();
		long lastKill = tag.m_128454_(NBT_LAST_KILL);
		long now = level.m_46467_();
		// With a kill stamped at tick 1000, the count survives at tick 1199 and is cleared at tick
		// 1200.
		if (now - lastKill >= DECAY_TICKS) {
			setKills(stack, 0);
		}
	}

	// === Sneak + RMB: start ability charge ===

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player.m_6144_()) {
			if (!ConstellationGate.canUse(player, stack)) {
				if (!level.m_5776_()) {
					ConstellationGate.notifyUnable(player);
				}
				// The refusal message is sent only when m_5776_() is false, but both sides return
				// the m_19100_ holder.
				return InteractionResultHolder.m_19100_(stack);
			}
			// Server: start ability charge
			if (!level.m_5776_() && player instanceof ServerPlayer sp) {
				// The manager receives the Item from m_41720_(), not the stack itself.
				MurasamaAbilityManager.startCharge(sp, stack.m_41720_());
			}
			return InteractionResultHolder.m_19090_(stack);
		}
		// Without the m_6144_ condition, the inherited sword behaviour handles the use.
		return super.m_7203_(level, player, hand);
	}

}
