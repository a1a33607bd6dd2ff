/*
 * Binds one katana (any WhiteStormKatanaItem stack) to each player and keeps it from leaving them.
 * Static helpers summon, dismiss and find it across the inventory and the cursor stack of the open
 * menu. Forge event handlers guard it: each server-side END player tick and each container close
 * run enforce over the menu's slots, which keeps the first hotbar katana, clears extra hotbar
 * copies, and moves any other copy back through reclaim and giveToHotbar. Toss, pickup and
 * placement on item frames or armor stands are cancelled, and a flag in persisted player data
 * links onDeath to onRespawn. The registry lookup is cached in one static field shared by all
 * calls.
 */
package net.mcreator.test.bound;

import net.mcreator.test.item.WhiteStormKatanaItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BoundWeaponHandler {
    /**
     * Looked up in the item registry by katana() to build new katana stacks.
     */
    public static final ResourceLocation KATANA_ID = new ResourceLocation("life_beyond", "white_storm_katana");
    /**
     * Boolean key inside the "PlayerPersisted" sub-tag; onDeath sets it only when a katana was
     * removed, and onRespawn clears it.
     */
    private static final String DEATH_FLAG = "life_beyond_katana_restore";

    // Hotbar slot 0 sits at menu slot 36 in the player's inventory menu
    private static final int MENU_HOTBAR_OFFSET = 36;

    /**
     * Filled by the first katana() call whose lookup is non-null; while it is null, each call
     * repeats the lookup.
     */
    private static Item cachedKatana;

    /**
     * Returns true only when a new katana was placed; it returns false on the f_46443_ level
     * check, when a katana already exists in any inventory slot or on the cursor, or when the
     * lookup yields null.
     */
    public static boolean summon(Player player) {
        if (player.m_9236_().f_46443_) return false;
        if (existsAnywhere(player)) return false;
        Item katana = katana();
        if (katana == null) return false;
        giveToHotbar(player, new ItemStack(katana));
        return true;
    }

    /**
     * Clears every katana in all inventory slots and on the open menu's cursor stack, syncs only
     * if something was removed, and reports whether anything was.
     */
    public static boolean dismiss(Player player) {
        if (player.m_9236_().f_46443_) return false;
        boolean removed = false;
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (isKatana(inv.m_8020_(i))) {
                inv.m_6836_(i, ItemStack.f_41583_);
                removed = true;
            }
        }
        AbstractContainerMenu menu = player.f_36096_;
        if (menu != null && isKatana(menu.m_142621_())) {
            menu.m_142503_(ItemStack.f_41583_);
            removed = true;
        }
        if (removed) sync(player);
        return removed;
    }

    /**
     * Matches by item class, so any WhiteStormKatanaItem counts, not only the item registered as
     * KATANA_ID; empty stacks never match.
     */
    public static boolean isKatana(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() instanceof WhiteStormKatanaItem;
    }

    /**
     * Inventory indices 0 to 8 are the hotbar, the same range that enforce treats as legal.
     */
    public static boolean hasInHotbar(Player player) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < 9; i++) {
            if (isKatana(inv.m_8020_(i))) return true;
        }
        return false;
    }

    public static boolean existsAnywhere(Player player) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (isKatana(inv.m_8020_(i))) return true;
        }
        AbstractContainerMenu menu = player.f_36096_;
        return menu != null && isKatana(menu.m_142621_());
    }

    /**
     * Sends the server's stack in the selected hotbar slot to the client at menu slot
     * MENU_HOTBAR_OFFSET + selected; for example, selected 4 maps to slot 40. Players that are not
     * ServerPlayer are ignored.
     */
    public static void resyncSelectedSlot(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            int selected = serverPlayer.m_150109_().f_35977_;
            ItemStack real = serverPlayer.m_150109_().m_8020_(selected);

            serverPlayer.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(
                serverPlayer.f_36095_.f_38840_,
                serverPlayer.f_36095_.m_182425_(),
                MENU_HOTBAR_OFFSET + selected,
                real.m_41777_()));
        }
    }

    public static void resyncHotbarSlot(Player player, int hotbarIndex) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // Any index outside 0 to 8 would map past the hotbar's menu slots, so it is ignored.
        if (hotbarIndex < 0 || hotbarIndex > 8) return;
        ItemStack real = serverPlayer.m_150109_().m_8020_(hotbarIndex);
        serverPlayer.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(
            serverPlayer.f_36095_.f_38840_,
            serverPlayer.f_36095_.m_182425_(),
            MENU_HOTBAR_OFFSET + hotbarIndex,
            real.m_41777_()));
    }

    /**
     * Places the stack in the first empty hotbar slot. If all nine are full, slot 0 is
     * overwritten, its old stack is offered to the inventory through m_36054_, and any remainder
     * is passed to m_36176_.
     */
    public static void giveToHotbar(Player player, ItemStack stack) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < 9; i++) {
            if (inv.m_8020_(i).m_41619_()) {
                inv.m_6836_(i, stack);
                resyncHotbarSlot(player, i);
                sync(player);
                return;
            }
        }
        ItemStack displaced = inv.m_8020_(0);
        inv.m_6836_(0, stack);
        if (!displaced.m_41619_()) {
            inv.m_36054_(displaced);
            if (!displaced.m_41619_()) player.m_36176_(displaced, false);
        }
        resyncHotbarSlot(player, 0);
        sync(player);
    }

    /**
     * Drops the stack when the hotbar already holds a katana, so at most one copy comes back this
     * way.
     */
    private static void reclaim(Player player, ItemStack stack) {
        if (hasInHotbar(player)) return;
        giveToHotbar(player, stack);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handles only the END phase, so enforcement runs once per tick after the tick's other
        // processing.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        enforce(player, player.f_36096_);
    }

    // Keeps a single katana in the player's hotbar; extra copies are removed and ones outside the hotbar are pulled back
    private static void enforce(Player player, AbstractContainerMenu menu) {
        if (menu == null) return;

        // The order of f_38839_ decides which hotbar katana survives: only the first one found is
        // kept.
        boolean seenLegal = false;
        for (Slot slot : menu.f_38839_) {
            ItemStack inSlot = slot.m_7993_();
            if (!isKatana(inSlot)) continue;

            // Legal means the slot is backed by an Inventory container at container index 0 to 8;
            // slots backed by other containers, such as a chest, are never legal.
            boolean legal = slot.f_40218_ instanceof Inventory && slot.m_150661_() < 9;

            if (legal) {
                if (!seenLegal) {
                    seenLegal = true;
                    continue;
                }

                // A second hotbar copy is emptied and m_6654_ is called on its slot.
                slot.m_5852_(ItemStack.f_41583_);
                slot.m_6654_();
            } else {
                ItemStack pulled = inSlot.m_41777_();
                slot.m_5852_(ItemStack.f_41583_);
                slot.m_6654_();
                // reclaim drops the pulled copy if a hotbar katana already exists; for example, a
                // chest-slot katana is discarded when the hotbar holds one.
                reclaim(player, pulled);
            }
        }
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;
        // Runs enforce on the menu being closed, as passed by the event.
        enforce(player, event.getContainer());
    }

    @SubscribeEvent
    public static void onToss(ItemTossEvent event) {
        ItemStack stack = event.getEntity().m_32055_();
        if (!isKatana(stack)) return;
        // The toss is cancelled even when no server-side player is available; only the re-give
        // that follows needs one.
        event.setCanceled(true);
        Player player = event.getPlayer();
        if (player == null || player.m_9236_().f_46443_) return;
        reclaim(player, stack.m_41777_());
    }

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        ItemStack stack = event.getItem().m_32055_();
        if (!isKatana(stack)) return;
        Player player = event.getEntity();
        // The ground item is discarded and the pickup cancelled, so the stack is never added
        // normally; on the server, reclaim then re-gives a copy unless the hotbar already holds
        // one.
        event.getItem().m_146870_();
        event.setCanceled(true);
        if (!player.m_9236_().f_46443_) reclaim(player, stack.m_41777_());
    }

    @SubscribeEvent
    public static void onInteractEntity(PlayerInteractEvent.EntityInteract event) {
        if (blockEntityPlacement(event.getTarget(), event.getItemStack())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onInteractEntitySpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (blockEntityPlacement(event.getTarget(), event.getItemStack())) event.setCanceled(true);
    }

    /**
     * Returns true only when a katana is held and the target is an ItemFrame or ArmorStand; both
     * interact events cancel in that case.
     */
    private static boolean blockEntityPlacement(Entity target, ItemStack held) {
        if (!isKatana(held)) return false;
        return target instanceof ItemFrame || target instanceof ArmorStand;
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // Returns early when the game rule f_46133_ is on, so no katana is removed or flagged.
        if (player.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) return;

        boolean had = false;
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (isKatana(inv.m_8020_(i))) {
                inv.m_6836_(i, ItemStack.f_41583_);
                had = true;
            }
        }
        AbstractContainerMenu menu = player.f_36096_;
        if (menu != null && isKatana(menu.m_142621_())) {
            menu.m_142503_(ItemStack.f_41583_);
            had = true;
        }
        if (had) persisted(player).m_128379_(DEATH_FLAG, true);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;
        // Returns before reading the flag, so a pending flag stays set until a later respawn.
        if (event.isEndConquered()) return;

        CompoundTag data = persisted(player);
        if (!data.m_128471_(DEATH_FLAG)) return;
        // The flag is removed before the existsAnywhere check, so it is used up even when no new
        // katana is given.
        data.m_128473_(DEATH_FLAG);

        if (existsAnywhere(player)) return;

        Item katana = katana();
        if (katana == null) return;
        giveToHotbar(player, new ItemStack(katana));
    }

    private static Item katana() {
        if (cachedKatana == null) cachedKatana = ForgeRegistries.ITEMS.getValue(KATANA_ID);
        return cachedKatana;
    }

    /**
     * Creates the "PlayerPersisted" sub-tag on first use and returns it from the root each time,
     * so writes land in the player's persistent data.
     */
    private static CompoundTag persisted(Player player) {
        CompoundTag root = player.getPersistentData();
        if (!root.m_128441_("PlayerPersisted")) root.m_128365_("PlayerPersisted", new CompoundTag());
        return root.m_128469_("PlayerPersisted");
    }

    /**
     * Calls m_38946_ on the inventory menu f_36095_ and also on the open menu when it is non-null;
     * players that are not ServerPlayer get nothing.
     */
    private static void sync(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_36095_.m_38946_();
            if (serverPlayer.f_36096_ != null) serverPlayer.f_36096_.m_38946_();
        }
    }
}
