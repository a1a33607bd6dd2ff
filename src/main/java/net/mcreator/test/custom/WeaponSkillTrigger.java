package net.mcreator.test.custom;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.procedures.ExecuteProcedure;
import net.mcreator.test.procedures.HellfireStrikeProcedure;
import net.mcreator.test.procedures.NatureWraithProcedure;
import net.mcreator.test.procedures.SpiritSummonningProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Shift+RightClick is the shared trigger gesture for the weapon skills, resolved server-side:
//   - Blade of Never Ending + target  -> Void Execution
//   - Blade of Abundance / Blade of Samsara / Calamity Queller / Murasama -> their skill procedures
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WeaponSkillTrigger {

    /**
     * Setting this to false would fire skills on any main-hand right-click.
     */
    private static final boolean REQUIRE_SNEAK = true;

    // One skill per click: right-click paths fan-out to three events for the same physical click,
    // so dedupe by game tick. Weak keys drop offline players automatically.
    private static final Map<Player, Long> LAST_TRIGGER =
            new WeakHashMap<>();

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        dispatch(event.getEntity(), event.getHand(), null);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        dispatch(event.getEntity(), event.getHand(), null);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        dispatch(event.getEntity(), event.getHand(), event.getTarget());
    }

    private static void dispatch(Player player, InteractionHand hand, @Nullable Entity target) {
        // Off-hand events are ignored, so the same click cannot trigger a skill once per hand.
        if (hand != InteractionHand.MAIN_HAND) return;
        if (player == null || player.m_9236_().m_5776_()) return;
        if (!(player instanceof ServerPlayer)) return;
        // Must be sneaking for the trigger.
        if (REQUIRE_SNEAK && !player.m_6144_()) return;

        Item item = player.m_21205_().m_41720_();
        Level world = player.m_9236_();

        // Dedupe uses the world's game time. A second event for the same player in the same tick
        // is dropped.
        long tick = world.m_46467_();
        Long last = LAST_TRIGGER.get(player);
        // The tick is stored only when a skill actually starts, so a click that ends with the
        // no-target message or a failed canTarget does not block a later event in the same tick.
        if (last != null && last == tick) return;

        if (item == LifeBeyondModItems.BLADEOF_NEVER_ENDING.get()) {
            // Only this weapon needs an entity. The other skills ignore the target and run even
            // when a block or entity was clicked.
            if (target == null) {
                player.m_5661_(Component.m_237113_("Void Execution needs a target")
                        .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), true);
                return;
            }
            if (!SkillTargeting.canTarget(player, target)) return;
            LAST_TRIGGER.put(player, tick);
            ExecuteProcedure.execute(world, target.m_20185_(), target.m_20186_(), target.m_20189_(), target, player);
            return;
        }

        // These skills are cast from the player's own position, never from the clicked target.
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
        if (item == LifeBeyondModItems.BLADEOF_ABUNDANCE.get()) {
            LAST_TRIGGER.put(player, tick);
            NatureWraithProcedure.execute(world, x, y, z, player);
        } else if (item == LifeBeyondModItems.BLADEOF_SAMSARA.get()) {
            LAST_TRIGGER.put(player, tick);
            HellfireStrikeProcedure.execute(world, x, y, z, null, player);
        } else if (item == LifeBeyondModItems.CALIMITY_QUELLER_HALBERD.get()) {
            LAST_TRIGGER.put(player, tick);
            SpiritSummonningProcedure.execute(world, x, y, z, player);
        } else if (item == LifeBeyondModItems.MURASAMA_KATANA.get()) {
            // The item's own sneak-use checks this gate too, but the event comes before it.
            if (!ConstellationGate.canUse(player, player.m_21205_())) {
                ConstellationGate.notifyUnable(player);
                return;
            }
            // The cast is valid because dispatch already returned for anything that is not a
            // ServerPlayer.
            LAST_TRIGGER.put(player, tick);
            // Open the charge window server-side.
            MurasamaAbilityManager.startCharge(
                (ServerPlayer) player, LifeBeyondModItems.MURASAMA_KATANA.get());
        }
    }

}
