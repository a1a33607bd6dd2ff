package net.mcreator.test.custom;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Phần client, gọi qua DistExecutor.unsafeRunWhenOn -> an toàn trên dedicated server.
 * Hiển thị hiệu ứng kích hoạt item của core qua GameRenderer.
 */
public class CorePurgeClient {

    public static void play(int coreType) {
        // 0 and any unknown value fall back to the life core. This matches coreType 0 sent from
        // CoreVoidPurgeHandler.
        Item heldItem = switch (coreType) {
            case 1  -> LifeBeyondModItems.COREOF_AGONY.get();
            case 2  -> LifeBeyondModItems.COREOF_VOID.get();
            default -> LifeBeyondModItems.COREOF_LIFE.get();
        };

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        mc.f_91063_.m_109113_(new ItemStack(heldItem));
    }
}
