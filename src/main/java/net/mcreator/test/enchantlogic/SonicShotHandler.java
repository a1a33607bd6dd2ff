package net.mcreator.test.enchantlogic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sonicshot is an ACTIVE enchantment: while held, it lets you activate a
 * one-shot "Sonic Shot".
 *
 * The state lives on the player as persistent NBT:
 *   - armed    : a Sonic Shot is loaded and the next fired arrow is empowered
 *   - cooldown : game time at which the player may activate again
 *
 * Activation is a TOGGLE (see {@link #onKeyPressed}): each press flips the
 * state — arms a fresh Sonic Shot (message "Activate Sonic Shot"), or, if one
 * is already loaded, cancels it (message "Deactivate Sonic Shot").
 */
public class SonicShotHandler {

    /** Registry id of the Sonicshot enchantment. */
    private static final ResourceLocation SONICSHOT_ID =
            new ResourceLocation("life_beyond", "sonicshot");

    /** 3 seconds at 20 ticks/second. */
    private static final int COOLDOWN_TICKS = 60;

    /**
     * Both keys are on the player's persistent NBT. Only the armed flag is cleared by
     * consumeArmed; the cooldown end is overwritten by each startCooldown and never removed here.
     */
    private static final String KEY_CD_END   = "LifeBeyondSonicShotCdEnd";
    private static final String KEY_ARMED    = "LifeBeyondSonicShotArmed";

    /**
     * Activate-toggle hook. Only toggles the Sonic Shot if the player is holding
     * a Sonicshot-enchanted bow; otherwise shows "Sonic Shot Unavailable".
     *   - not armed & off cooldown -> arm it      ("Activate Sonic Shot")
     *   - not armed & on cooldown  -> info        ("Sonic Shot is on cooldown")
     *   - already armed            -> cancel it   ("Deactivate Sonic Shot")
     */
    public static void onKeyPressed(Entity entity) {
        if (!(entity instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        // The bow check comes before the armed check. Without a Sonicshot bow in either hand, a
        // loaded shot can't be cancelled either; the player only sees "Unavailable".
        ItemStack bow = findSonicBow(player);
        if (bow.m_41619_()) {
            message(player, "Sonic Shot Unavailable");
            return;
        }

        // Being armed is tested before the cooldown, so an armed shot can be cancelled even while
        // a cooldown is running.
        if (isArmed(player)) {
            // Already loaded -> Deactivate. Clears the armed state so the next
            // shot is normal; no cooldown is started.
            consumeArmed(player);
            message(player, "Deactivate Sonic Shot");
            return;
        }

        // Not armed -> try to Activate.
        long now   = player.m_9236_().m_46467_();
        long cdEnd = player.getPersistentData().m_128454_(KEY_CD_END);
        if (now < cdEnd) {
            // This rounds up so the message never shows 0s while the cooldown is still active. For
            // example, 41 ticks left gives 2.05, shown as 3s.
            int secondsLeft = (int) Math.ceil((cdEnd - now) / 20.0);
            message(player, "Sonic Shot is on cooldown (" + secondsLeft + "s)");
            return;
        }

        // Arming does not start the cooldown. startCooldown is a separate call, and onKeyPressed
        // never makes it.
        player.getPersistentData().m_128379_(KEY_ARMED, true);
        message(player, "Activate Sonic Shot");
    }

    /** True if the player currently has a loaded (un-fired) Sonic Shot. */
    public static boolean isArmed(Player player) {
        return player.getPersistentData().m_128471_(KEY_ARMED);
    }

    /** Consumes the armed state. Returns true if a Sonic Shot was actually
     *  loaded. */
    public static boolean consumeArmed(Player player) {
        CompoundTag tag = player.getPersistentData();
        boolean armed = tag.m_128471_(KEY_ARMED);
        // The key is removed rather than set to false. The returned value is the state before
        // removal, so callers can tell whether a shot was actually loaded.
        if (armed) tag.m_128473_(KEY_ARMED);
        return armed;
    }

    /** Starts the 3s activation cooldown. */
    public static void startCooldown(Player player) {
        player.getPersistentData().m_128356_(
                KEY_CD_END,
                player.m_9236_().m_46467_() + COOLDOWN_TICKS
        );
    }

    /** The Sonicshot-enchanted bow the player is holding (main hand preferred,
     *  then off hand), or empty if neither is a Sonicshot-enchanted bow. */
    private static ItemStack findSonicBow(Player player) {
        ItemStack main = player.m_21205_();
        // The main hand wins when both hands hold a Sonicshot bow.
        if (isSonicBow(main)) return main;
        ItemStack off = player.m_21206_();
        if (isSonicBow(off)) return off;
        return ItemStack.f_41583_;
    }

    /** True iff the player is holding a Sonicshot-enchanted bow/crossbow. */
    public static boolean holdingSonicBow(Player player) {
        return !findSonicBow(player).m_41619_();
    }

    /** True iff the stack is a bow/crossbow carrying the Sonicshot enchantment. */
    public static boolean isSonicBow(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (!(stack.m_41720_() instanceof BowItem)
                && !(stack.m_41720_() instanceof CrossbowItem)) return false;
        // The enchantment is looked up on every call. If the id is not registered, no stack counts
        // as a Sonicshot bow.
        Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(SONICSHOT_ID);
        return ench != null && EnchantmentHelper.m_44843_(ench, stack) > 0;
    }

    /** Game-UI status message (action bar). */
    private static void message(Player player, String text) {
        player.m_5661_(Component.m_237113_(text), true);
    }
}
