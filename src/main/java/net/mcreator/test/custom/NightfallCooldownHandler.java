/*
 * Shortens item cooldowns on the server for players wearing the Nightfall amulet or bracelet. Each
 * player tick turns the worn items into a reduction fraction; reduceFreshCooldowns then reads the
 * cooldown map of ItemCooldowns by reflection, finds cooldowns that began in the last few ticks
 * and re-adds them with a shorter duration. HANDLED remembers the duration already applied per
 * player and item, so a shortened cooldown is not cut again.
 */
package net.mcreator.test.custom;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.nightfall_bracelet.BraceletUtil;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NightfallCooldownHandler {

    private static final double AMULET_REDUCTION = 0.10;
    private static final double BRACELET_REDUCTION = 0.15;
    private static final double BRACELET_REDUCTION_DARK = 0.20;
    private static final int DARK_LIGHT_THRESHOLD = 7;
    /**
     * With the shown sources the sum peaks at 0.10 + 0.20 = 0.30, below this cap.
     */
    private static final double MAX_REDUCTION = 0.50;

    private static final int NEW_COOLDOWN_GRACE = 2;

    /**
     * Weak keys let an entry go once its Player object is no longer referenced elsewhere.
     */
    private static final Map<Player, Map<Item, Integer>> HANDLED = new WeakHashMap<>();

    private static Field COOLDOWNS_MAP_FIELD;
    private static Field TICK_COUNT_FIELD;
    private static boolean reflectionInit = false;
    private static boolean reflectionOk = false;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        double reduction = totalReduction(player);
        if (reduction <= 0.0) return;

        reduceFreshCooldowns(player, reduction);
    }

    private static double totalReduction(Player player) {
        double reduction = 0.0;
        if (worn(player, LifeBeyondModItems.NIGHTFALL_AMULET.get()))
            reduction += AMULET_REDUCTION;
        if (BraceletUtil.isWearing(player)) {
            // Dark means the level's m_46462_ check holds or the light at the player's block is
            // below 7; the bracelet then gives 20% instead of 15%.
            boolean dark = player.m_9236_().m_46462_()
                    || player.m_9236_().m_46803_(player.m_20183_()) < DARK_LIGHT_THRESHOLD;
            reduction += dark ? BRACELET_REDUCTION_DARK : BRACELET_REDUCTION;
        }
        return Math.min(reduction, MAX_REDUCTION);
    }

    private static boolean worn(Player player, Item item) {
        return CuriosApi.getCuriosInventory(player)
                .map(inv -> inv.findFirstCurio(item).isPresent())
                .orElse(false);
    }

    // ===== Reflection (resolved once) =====
    private static void initReflection() {
        // Tried only once; if it fails, reflectionOk stays false and no reduction happens while
        // the game runs.
        if (reflectionInit) return;
        reflectionInit = true;
        try {
            for (Field f : ItemCooldowns.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                // Chosen by type alone: the first non-static Map field becomes the cooldown map,
                // the first non-static int field the tick counter.
                if (COOLDOWNS_MAP_FIELD == null && Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    COOLDOWNS_MAP_FIELD = f;
                } else if (TICK_COUNT_FIELD == null && f.getType() == int.class) {
                    f.setAccessible(true);
                    TICK_COUNT_FIELD = f;
                }
            }
            reflectionOk = COOLDOWNS_MAP_FIELD != null && TICK_COUNT_FIELD != null;
        } catch (Throwable t) {
            reflectionOk = false;
            System.out.println("[NightfallCooldown] Reflection init failed: " + t);
        }
    }

    /** Reads the cooldown record's first two int fields as {start, end}. */
    private static int[] readStartEnd(Object instance) {
        try {
            int count = 0;
            int first = 0, second = 0;
            for (Field f : instance.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                if (f.getType() == int.class) {
                    f.setAccessible(true);
                    int v = f.getInt(instance);
                    // With more than two int fields, second ends up holding the last one read.
                    if (count == 0) first = v; else second = v;
                    count++;
                }
            }
            if (count < 2) return null;
            // Ordering by min and max gives {start, end} whatever order the fields are declared
            // in.
            return new int[]{Math.min(first, second), Math.max(first, second)};
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Shortens cooldowns that started within the last NEW_COOLDOWN_GRACE ticks
     * by the given fraction of their remaining time, via addCooldown(item, newDuration).
     *
     * Each item is reduced once per fresh cooldown; the resulting duration is
     * recorded in HANDLED so the shortened cooldown is not reduced again.
     */
    private static void reduceFreshCooldowns(Player player, double reduction) {
        initReflection();
        if (!reflectionOk) return;

        ItemCooldowns cd = player.m_36335_();
        Item exclude = LifeBeyondModItems.VEILED_MASK.get();
        Map<Item, Integer> handled = HANDLED.computeIfAbsent(player, p -> new HashMap<>());

        try {
            Map<Item, ?> map = (Map<Item, ?>) COOLDOWNS_MAP_FIELD.get(cd);
            int tickCount = TICK_COUNT_FIELD.getInt(cd);

            // Keys are copied first because re-adding a cooldown below changes the map during the
            // loop.
            for (Item item : new ArrayList<>(map.keySet())) {
                if (item == exclude) continue;

                Object inst = map.get(item);
                if (inst == null) continue;
                int[] startEnd = readStartEnd(inst);
                if (startEnd == null) continue;
                int start = startEnd[0];
                int endTime = startEnd[1];
                int total = endTime - start;
                int elapsed = tickCount - start;
                int remaining = endTime - tickCount;
                if (total <= 0 || remaining <= 0) continue;

                Integer recordedTotal = handled.get(item);
                // A cooldown no longer than the one recorded is the already shortened one; a
                // longer new cooldown is processed again.
                if (recordedTotal != null && total <= recordedTotal) continue;

                // Only catch a cooldown during its first few ticks.
                if (elapsed > NEW_COOLDOWN_GRACE) continue;

                // Example: a 100-tick cooldown started at tick 1000, seen at tick 1001 with
                // reduction 0.30, has 99 ticks left; round(99 * 0.7) = 69, so it is re-added for
                // 69 and 69 is recorded, and next tick its total of 69 is skipped.
                int newDuration = Math.max(1, (int) Math.round(remaining * (1.0 - reduction)));
                // When rounding saves nothing, e.g. 1 tick left, the current total is recorded so
                // the item is not checked again.
                if (newDuration >= remaining) {
                    handled.put(item, total);
                    continue;
                }
                cd.m_41524_(item, newDuration);
                handled.put(item, newDuration);
            }

            // Records for cooldowns that have ended are dropped, so the item's next cooldown
            // counts as fresh.
            handled.keySet().removeIf(it -> !map.containsKey(it));
        } catch (Throwable t) {
            System.out.println("[NightfallCooldown] Cooldown reduction error: " + t);
        }
    }
}
