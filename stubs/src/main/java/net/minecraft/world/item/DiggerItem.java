// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class DiggerItem extends TieredItem {
	protected final float speed;
	private final Multimap<Attribute, AttributeModifier> defaultModifiers;

	/**
	 * The block tag is ignored: the game uses it for mining speed and correct-tool drops, and also
	 * wears the tool on hits and block breaks; this class overrides neither.
	 */
	public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
		super(tier, properties);
		this.speed = tier.m_6624_();
		this.defaultModifiers = ImmutableMultimap.of(
				Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", attackDamage + tier.m_6631_(), AttributeModifier.Operation.ADDITION),
				Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
	}

	static TagKey<Block> mineable(String tool) {
		return BlockTags.create(new ResourceLocation("mineable/" + tool));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? defaultModifiers : super.m_7167_(slot);
	}

	/** Turns the clicked block into the state the block gives for the action (Forge's tool-modification hook). */
	InteractionResult modifyBlock(UseOnContext context, ToolAction action) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockState modified = level.m_8055_(pos).getToolModifiedState(context, action, false);
		if (modified == null)
			return InteractionResult.PASS;
		Player player = context.m_43723_();
		if (!level.m_5776_()) {
			// No sound is played, unlike the game's axe and hoe.
			level.m_7731_(pos, modified, 11);
			if (player != null)
				context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
		}
		return InteractionResult.m_19078_(level.m_5776_());
	}
}
