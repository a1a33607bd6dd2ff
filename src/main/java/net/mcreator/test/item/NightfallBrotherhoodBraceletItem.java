/*
 * A RARE curio built with m_41487_(1) whose only custom behaviour is its use action.
 */
package net.mcreator.test.item;

import net.mcreator.test.nightfall_bracelet.BraceletUtil;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Curio; ICurioItem defaults apply. Right-clicking it calls the Brotherhood through BraceletUtil.
 */
public class NightfallBrotherhoodBraceletItem extends Item implements ICurioItem {

    public NightfallBrotherhoodBraceletItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Only a ServerPlayer reaches BraceletUtil.onKeyPressed, so a client-side player skips the
        // call.
        if (player instanceof ServerPlayer serverPlayer)
            BraceletUtil.onKeyPressed(serverPlayer);
        // The held stack is returned on both sides, and world.m_5776_() is passed as the flag to
        // m_19092_, so the flag differs between client and server.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
    }

}
