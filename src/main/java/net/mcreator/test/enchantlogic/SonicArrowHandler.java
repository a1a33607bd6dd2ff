package net.mcreator.test.enchantlogic;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.entity.SonicArrowEntity;
import net.mcreator.test.init.LifeBeyondModEntities;
import net.mcreator.test.item.VeiledDescendingItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * sonicshot proc + arrow conversion. When a player armed with sonicshot shoots a bow
 * or crossbow carrying the enchantment, the arrows fired that tick are replaced by
 * {@link SonicArrowEntity}.
 *
 * <p>With a Multishot crossbow, the three arrows are offset into a triangle around the
 * aim direction.
 *
 * <p>Arrows belong to the same volley if they join in the game tick recorded in
 * {@link #P_FIRE_TICK}. Arming is consumed and the cooldown started once per volley.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class SonicArrowHandler {
    private static final ResourceLocation SONICSHOT_ID = new ResourceLocation("life_beyond", "sonicshot");

    /** Distance of each Multishot arrow from the aim line (triangle corners). */
    private static final double TRIANGLE_RADIUS = 0.6;

    /** Game time of the last sonic volley. Equal to the current time means the volley is in progress this tick. */
    private static final String P_FIRE_TICK = "SonicFireTick";
    /** Number of arrows converted in the current volley; selects the triangle corner. */
    private static final String P_CORNER = "SonicCorner";

    /**
     * Replaces a player's arrow with a sonic arrow if it belongs to a sonic volley
     * ({@link #P_FIRE_TICK}), placing it at the triangle corner counted by {@link #P_CORNER}.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Arrows reloaded with a chunk were shot long ago and are no volley.
        if (event.loadedFromDisk()) return;
        Entity entity = event.getEntity();
        // Skip the sonic arrows this handler spawns, and thrown tridents, which no bow shoots.
        if (entity instanceof SonicArrowEntity || entity instanceof ThrownTrident) return;
        if (!(entity instanceof AbstractArrow arrow)) return;
        if (!(arrow.m_19749_() instanceof Player player)) return;

        long now = player.m_9236_().m_46467_();
        CompoundTag pdata = player.getPersistentData();
        boolean sonicVolley;
        // Later arrows of the same tick join the volley without re-checking arming or the held
        // bow, since the first arrow already consumed the arming.
        if (pdata.m_128454_(P_FIRE_TICK) == now) {
            // Further arrow of a volley already started this tick.
            sonicVolley = true;
        } else if (SonicShotHandler.isArmed(player) && !findSonicBow(player).m_41619_()) {
            // First arrow of a new volley: consume arming, start the cooldown and record the tick.
            SonicShotHandler.consumeArmed(player);
            SonicShotHandler.startCooldown(player);
            pdata.m_128356_(P_FIRE_TICK, now);
            pdata.m_128405_(P_CORNER, 0);
            sonicVolley = true;
        } else {
            sonicVolley = false;
        }
        if (!sonicVolley) return;

        // Power level of the bow is passed on to the sonic arrow.
        ItemStack bow = findSonicBow(player);
        // A bow without Power gives 0.
        int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
        // A crossbow with Multishot spreads its arrows into a triangle.
        boolean multishot = bow.m_41720_() instanceof CrossbowItem
                && EnchantmentHelper.m_44843_(Enchantments.f_44959_, bow) > 0;
        // Each converted arrow takes the next corner. The count starts at 0 for each new volley.
        int corner = pdata.m_128451_(P_CORNER);
        pdata.m_128405_(P_CORNER, corner + 1);

        // The sonic arrow's direction comes from where the player looks, not from the original
        // arrow's motion.
        Vec3 dir = player.m_20154_().m_82541_();
        double sx = arrow.m_20185_();
        double sy = arrow.m_20186_();
        double sz = arrow.m_20189_();
        if (multishot) {
            // Corners at 90°, 210° and 330° in the plane perpendicular to the aim direction.
            Vec3 up0 = Math.abs(dir.f_82480_) < 0.99 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
            Vec3 right = dir.m_82537_(up0).m_82541_();
            Vec3 up = right.m_82537_(dir).m_82541_();
            // Corner 0 sits 0.6 straight above the aim line. Corner 1, at 210°, is about 0.52
            // along negative right and 0.3 down. A fourth arrow wraps to corner 0 again.
            double angle = Math.PI / 2 + (corner % 3) * (2 * Math.PI / 3);
            Vec3 off = right.m_82490_(Math.cos(angle) * TRIANGLE_RADIUS)
                    .m_82549_(up.m_82490_(Math.sin(angle) * TRIANGLE_RADIUS));
            sx += off.f_82479_;
            sy += off.f_82480_;
            sz += off.f_82481_;
        }

        Level level = event.getLevel();
        SonicArrowEntity sonic = new SonicArrowEntity(LifeBeyondModEntities.SONIC_ARROW.get(), player, level);
        // The spawn position is the original arrow's position plus the triangle offset.
        sonic.m_6034_(sx, sy, sz);
        // Set the shooter as owner.
        sonic.m_5602_(player);
        // Set direction and Power level of the sonic arrow.
        sonic.configureSonic(dir, power);
        // Tag arrows shot from a Veiled Descending bow the player may use.
        if (bow.m_41720_() instanceof VeiledDescendingItem
                && ConstellationGate.canUse(player, bow)) {
            sonic.m_20049_("veiled_sonic_arrow");
        }
        // Spawn the sonic arrow and cancel the original arrow.
        level.m_7967_(sonic);
        // Canceling keeps the original arrow out of the level, and the sonic arrow replaces it.
        event.setCanceled(true);
    }

    /**
     * Returns the sonicshot bow or crossbow in the main hand, else in the off hand,
     * else an empty stack.
     */
    private static ItemStack findSonicBow(Player player) {
        ItemStack main = player.m_21205_();
        if (isSonicBow(main)) return main;
        ItemStack off = player.m_21206_();
        if (isSonicBow(off)) return off;
        // The empty stack is the not-found result, and callers test it for emptiness.
        return ItemStack.f_41583_;
    }

    /**
     * Whether the player fired a sonic volley in the current game tick.
     */
    public static boolean firedSonicThisTick(Player player) {
        // True for the whole tick once the first arrow of a volley is converted.
        return player.getPersistentData().m_128454_(P_FIRE_TICK) == player.m_9236_().m_46467_();
    }

    private static boolean isSonicBow(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (!(stack.m_41720_() instanceof BowItem) && !(stack.m_41720_() instanceof CrossbowItem)) return false;
        Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(SONICSHOT_ID);
        return ench != null && EnchantmentHelper.m_44843_(ench, stack) > 0;
    }
}
