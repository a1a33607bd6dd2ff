package net.mcreator.test.enchantlogic;

import java.util.Set;

import net.mcreator.test.LifeBeyondMod;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Replaces the draw + shoot sounds of a Sonicshot-enchanted weapon:
 *   - {@code sonic_charge} is played the instant the player starts drawing an
 *     ACTIVATED Sonicshot weapon.
 *   - The crossbow loading sounds are cancelled while that charge is in
 *     progress.
 *   - The shoot sound of a Sonic Shot is swapped to {@code sonic_release}.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class SonicSoundHandler {

    /** Persistent flag: this player is currently drawing a Sonicshot bow. Set on
     *  use-start, cleared when use stops or finishes. */
    private static final String KEY_CHARGING = "LifeBeyondSonicCharging";

    private static final ResourceLocation SONIC_CHARGE =
            new ResourceLocation("life_beyond", "sonic_charge");
    private static final ResourceLocation SONIC_RELEASE =
            new ResourceLocation("life_beyond", "sonic_release");

    /** Crossbow loading sounds (normal and Quick Charge) to cancel. */
    private static final Set<ResourceLocation> DRAW_SOUNDS = Set.of(
            new ResourceLocation("minecraft", "item.crossbow.loading_start"),
            new ResourceLocation("minecraft", "item.crossbow.loading_middle"),
            new ResourceLocation("minecraft", "item.crossbow.loading_end"),
            new ResourceLocation("minecraft", "item.crossbow.quick_charge_1"),
            new ResourceLocation("minecraft", "item.crossbow.quick_charge_2"),
            new ResourceLocation("minecraft", "item.crossbow.quick_charge_3")
    );

    /** The shoot sounds we swap to the Sonicshot release sound. */
    private static final Set<ResourceLocation> SHOOT_SOUNDS = Set.of(
            new ResourceLocation("minecraft", "entity.arrow.shoot"),
            new ResourceLocation("minecraft", "item.crossbow.shoot")
    );

    /** The moment drawing starts, play the Sonicshot charge sound — but only
     *  for an ACTIVATED Sonicshot weapon. Flags the charge so
     *  {@link #onLevelSound} can cancel the draw sounds to follow. */
    @SubscribeEvent
    public static void onStartUsing(LivingEntityUseItemEvent.Start event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        ItemStack stack = event.getItem();
        if (!(stack.m_41720_() instanceof BowItem) && !(stack.m_41720_() instanceof CrossbowItem)) return;

        // The flag is written on every draw start, true or false. A stale true left by an
        // interrupted draw is therefore overwritten the next time the player draws.
        boolean sonicCharge = SonicShotHandler.isArmed(player) && SonicShotHandler.isSonicBow(stack);
        player.getPersistentData().m_128379_(KEY_CHARGING, sonicCharge);
        if (sonicCharge) {
            SoundEvent charge = sound(SONIC_CHARGE);
            // A sound id missing from the registry skips the charge sound but still leaves the
            // charging flag set, so the draw sounds are still cancelled.
            if (charge != null) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        charge, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }
    }

    /** Release / finish — clear the charging flag. A released crossbow plays its loading-end
     *  sound after this event, so on release the flag is cleared at the end of the tick. */
    @SubscribeEvent
    public static void onStopUsing(LivingEntityUseItemEvent.Stop event) {
        if (!event.getEntity().m_9236_().m_5776_())
            LifeBeyondMod.queueServerWork(0, () -> clearCharging(event));
    }

    @SubscribeEvent
    public static void onFinishUsing(LivingEntityUseItemEvent.Finish event) {
        clearCharging(event);
    }

    /**
     * Stop and Finish both end a draw. Clearing in both keeps a finished draw from still silencing
     * later crossbow loading sounds.
     */
    private static void clearCharging(LivingEntityUseItemEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        player.getPersistentData().m_128379_(KEY_CHARGING, false);
    }

    /** Cancel the draw sound for an ACTIVATED Sonicshot bow (while drawing),
     *  and swap the shoot sound to the Sonicshot release for an ACTIVATED
     *  Sonicshot shot. */
    @SubscribeEvent
    public static void onLevelSound(PlayLevelSoundEvent.AtPosition event) {
        Level level = event.getLevel();
        if (level.m_5776_()) return;

        Holder<SoundEvent> holder = event.getSound();
        if (holder == null) return;
        // Only the ids in the two sets below are handled; every other sound passes through
        // untouched. The two sets share no id, so at most one of draw and shoot is true.
        ResourceLocation id = holder.m_203334_().m_11660_();
        boolean draw  = DRAW_SOUNDS.contains(id);
        boolean shoot = SHOOT_SOUNDS.contains(id);
        if (!draw && !shoot) return;

        // Step sounds carry no player attribution — find the shooter/charger
        // by proximity (sounds play at the player's position).
        Player player = nearestPlayer(level, event.getPosition(), 3.0);
        if (player == null) return;

        // The shoot branch is checked before the draw branch. A shot is swapped to the release
        // sound whether or not the charging flag is still set.
        if (shoot && isSonicShot(player)) {
            // Replace the regular shoot-sound with the Sonicshot release, and
            // stop its charge sound so it doesn't play over the shot.
            stopChargeSound(level, event.getPosition());
            SoundEvent release = sound(SONIC_RELEASE);
            if (release != null) event.setSound(Holder.m_205709_(release));
        } else if (draw && player.getPersistentData().m_128471_(KEY_CHARGING)) {
            // Drawing an ACTIVATED Sonicshot bow -> silent.
            event.setCanceled(true);
        }
    }

    /** Sends a "stop the charge sound" packet to nearby players so the client
     *  cuts the charge the instant the shot fires. */
    private static void stopChargeSound(Level level, Vec3 pos) {
        ClientboundStopSoundPacket packet = new ClientboundStopSoundPacket(SONIC_CHARGE, SoundSource.PLAYERS);
        for (Player p : level.m_6907_()) {
            if (p instanceof ServerPlayer sp
                    && sp.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_) <= 48.0 * 48.0) {
                sp.f_8906_.m_9829_(packet);
            }
        }
    }

    /** True if this player just loosed (or is loosing) a Sonic Shot: either a
     *  Sonic Shot was fired this tick, or the player is still armed and holding
     *  a Sonicshot bow. */
    private static boolean isSonicShot(Player player) {
        // Either condition is enough. The second one also covers a shot whose sound event arrives
        // while the armed flag is still set.
        return SonicArrowHandler.firedSonicThisTick(player)
                || (SonicShotHandler.isArmed(player) && SonicShotHandler.holdingSonicBow(player));
    }

    /** The player closest to pos within radius, or null. */
    private static Player nearestPlayer(Level level, Vec3 pos, double radius) {
        Player best = null;
        // bestSq starts at radius squared (3.0 gives 9.0), so players beyond the radius are never
        // picked.
        double bestSq = radius * radius;
        for (Player p : level.m_6907_()) {
            double dsq = p.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            // Using <= means that, on an exact tie, the player later in the list wins.
            if (dsq <= bestSq) { bestSq = dsq; best = p; }
        }
        return best;
    }

    private static SoundEvent sound(ResourceLocation id) {
        return ForgeRegistries.SOUND_EVENTS.getValue(id);
    }
}
