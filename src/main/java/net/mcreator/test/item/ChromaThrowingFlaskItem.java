/*
 * Throws one ThrowingFlaskEntity each time m_7203_ runs, using the world's random source. The
 * throw and the stack shrink happen only when world.m_5776_() is false. A player whose
 * m_150110_().f_35937_ is set keeps the flask. The result hands m_5776_() on to m_19092_.
 */
package net.mcreator.test.item;

import net.mcreator.test.entity.ThrowingFlaskEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Thrown like a splash potion: each use throws one flask, which cleanses on impact.
 */
public class ChromaThrowingFlaskItem extends Item {

	public ChromaThrowingFlaskItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack stack = entity.m_21120_(hand);
		if (!world.m_5776_()) {
			ThrowingFlaskEntity.shoot(world, entity, world.m_213780_());
			if (!entity.m_150110_().f_35937_)
				stack.m_41774_(1);
		}
		return InteractionResultHolder.m_19092_(stack, world.m_5776_());
	}
}
