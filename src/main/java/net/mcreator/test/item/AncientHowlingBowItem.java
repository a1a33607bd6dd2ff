package net.mcreator.test.item;

import java.util.UUID;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.custom.HowlingArrowHandler;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ancient Howling Bow — a bow gated by {@link ConstellationGate}.
 *
 * When the gate allows it ("empowered"):
 *  - holding past the 24-tick draw emits a sonic wave once per supercharge stage,
 *  - each supercharge stack raises the arrow velocity,
 *  - fired arrows are tracked by {@link HowlingArrowHandler},
 *  - there is a chance to fire an extra, non-pickupable arrow at a found target.
 * Otherwise a plain arrow is fired and the player is notified.
 */
public class AncientHowlingBowItem extends BowItem {

    /* ================= TUNABLES ================= */

    public static final int DRAW_TICKS = 24;
    /**
     * Empowered shots multiply charge power by this, so a full draw with no stacks gives velocity
     * 2.2.
     */
    public static final float BASE_VELOCITY = 2.2f;
    /**
     * Each stack adds 28%, so 3 stacks give a factor of 1.84 and a full empowered draw gives 2.2 ×
     * 1.84 ≈ 4.05.
     */
    public static final float VELOCITY_PER_STACK = 0.28f;
    /**
     * Ticks held past DRAW_TICKS per stack, so the MAX_STACKS cap is reached at 24 + 20 × 3 = 84
     * ticks of use.
     */
    public static final int SUPERCHARGE_TICKS = 20;
    public static final int MAX_STACKS = 3;

    /** Bonus damage added on top of the arrow's base damage. */
    public static final double BONUS_BASE_DAMAGE = 1.0D;

    /** Chance that an empowered shot fires an extra non-pickupable arrow. */
    private static final float EXTRA_ARROW_CHANCE = 0.35f;

    /** Velocity multiplier used when the gate denies empowerment. */
    private static final float UNGATED_BASE_VELOCITY = 2.2f;

    /** Notify the player when the gate denies empowerment. */
    private static final boolean NOTIFY_ON_SHOT = true;

    /** Namespaces searched in order for the shot sounds (silent if none is registered). */
    private static final String[] SOUND_NAMESPACES = { "life_beyond", "test" };

    /** Release shot cues (one is picked at random per shot). */
    private static final String[] SHOT_SOUNDS = {
            "ancient_shot", "ancient_shot_2", "ancient_shot_3"
    };

    /**
     * The first namespace in SOUND_NAMESPACES that has the path wins, so "life_beyond" beats
     * "test". Returns null when neither has it.
     */
    private static SoundEvent sound(String path) {
        for (String ns : SOUND_NAMESPACES) {
            ResourceLocation id = new ResourceLocation(ns, path);
            if (ForgeRegistries.SOUND_EVENTS.containsKey(id)) {
                return ForgeRegistries.SOUND_EVENTS.getValue(id);
            }
        }
        return null;
    }

    /** Pick one of the shot sounds at random, or null if none is loaded. */
    private static SoundEvent pickShotSound(RandomSource random) {
        // The random start plus modulo wrap tries every cue once, e.g. start 2 tries 2, 0, 1. A
        // cue that isn't registered falls through to the next one.
        int start = random.m_188503_(SHOT_SOUNDS.length);
        for (int i = 0; i < SHOT_SOUNDS.length; i++) {
            SoundEvent ev = sound(SHOT_SOUNDS[(start + i) % SHOT_SOUNDS.length]);
            if (ev != null) return ev;
        }
        return null;
    }
    /* =========================================== */

    public AncientHowlingBowItem() {
        super(new Properties().m_41503_(1270).m_41497_(Rarity.RARE));
    }

    /** Client-side pull animation properties (frame by charge progress). */
    public static void registerItemProperty(Item item) {
        ItemProperties.register(item, new ResourceLocation("pull"), (stack, level, entity, seed) -> {
            // Only an entity whose m_21211_() is this same stack instance drives the animation;
            // every other case reads 0.
            if (entity == null || entity.m_21211_() != stack) return 0.0F;
            int charge = stack.m_41779_() - entity.m_21212_();
            // For example, 12 ticks of charge shows 0.5, and from 24 ticks on it stays at 1.
            return Math.min(1.0F, (float) charge / (float) DRAW_TICKS);
        });
        ItemProperties.register(item, new ResourceLocation("pulling"),
                (stack, level, entity, seed) -> entity != null && entity.m_6117_()
                        && entity.m_21211_() == stack ? 1.0F : 0.0F);
    }

    /** Vanilla-style power (0..1) for a given use-duration in ticks (quadratic ramp). */
    public static float getPowerForTicks(int ticksUsed) {
        float f = (float) ticksUsed / (float) DRAW_TICKS;
        // For example, 12 ticks gives f = 0.5 and (0.25 + 1) / 3 ≈ 0.42; 24 ticks gives exactly 1,
        // and more is clamped to 1.
        f = (f * f + f * 2.0F) / 3.0F;
        return f > 1.0F ? 1.0F : f;
    }

    /** Supercharge stacks (0..MAX_STACKS) from the ticks held past the draw. */
    public static int getStacks(int ticksUsed) {
        int superTicks = ticksUsed - DRAW_TICKS;
        if (superTicks < 0) return 0;
        // For example, 69 ticks of use leaves 45 super ticks, which gives 2 stacks. Anything under
        // 24 ticks gives 0.
        return Math.min(MAX_STACKS, superTicks / SUPERCHARGE_TICKS);
    }

    /* ================= BOW PARAMETERS ================= */

    @Override
    public int m_8105_(ItemStack stack) {
        // Both use handlers compute ticks held as this value minus the remaining ticks, so they
        // rely on it staying 72000.
        return 72000;
    }

    @Override
    public int m_6473_() {
        return 1;
    }

    @Override
    public int m_6615_() {
        return 15;
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Accepts Items.f_42401_ as repair material in addition to whatever the parent accepts.
        return repair.m_150930_(Items.f_42401_) || super.m_6832_(toRepair, repair);
    }

    /* ================= USE TICK ================= */

    /**
     * Emits a sonic wave once per supercharge stage while drawing, only when the gate
     * allows it.
     */
    @Override
    public void m_5929_(Level level, LivingEntity living, ItemStack stack, int remaining) {
        if (!(level instanceof ServerLevel server)) return;
        if (!ConstellationGate.canUse(living, stack)) return;

        int ticksUsed = m_8105_(stack) - remaining;
        int superTicks = ticksUsed - DRAW_TICKS;
        // Only super ticks 0, 20 and 40 pass both checks (ticks used 24, 44, 64). That is one wave
        // per stack, and none once held past the last stage.
        if (superTicks < 0 || superTicks >= SUPERCHARGE_TICKS * MAX_STACKS) return;
        if (superTicks % SUPERCHARGE_TICKS != 0) return; // emit once per stage

        Vec3 look = living.m_20154_();
        // The wave starts 0.6 along the look vector from the position given by m_146892_().
        Vec3 bowPos = living.m_146892_().m_82549_(look.m_82490_(0.6));
        HowlingArrowHandler.emitWave(server, bowPos, look, HowlingArrowHandler.MODE_CHARGE);
    }

    /* ================= SHOOT ================= */

    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity living, int timeLeft) {
        if (!(living instanceof Player player)) return;

        boolean infinite = player.m_150110_().f_35937_
                || EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        ItemStack ammo = player.m_6298_(bow);
        // Without ammo, the shot goes ahead only when infinite holds, and then a fresh
        // Items.f_42412_ stack stands in.
        if (ammo.m_41619_() && !infinite) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);

        int ticksUsed = m_8105_(bow) - timeLeft;
        // Forge listeners may change the charge here; a negative result cancels the shot.
        ticksUsed = ForgeEventFactory.onArrowLoose(bow, level, player, ticksUsed, true);
        if (ticksUsed < 0) return;

        float power = getPowerForTicks(ticksUsed);
        // Under 4 ticks of charge the power stays below 0.1 (3 ticks gives ≈ 0.09), so the release
        // does nothing.
        if (power < 0.1f) return;

        boolean empowered = ConstellationGate.canUse(player, bow);
        int stacks = empowered ? getStacks(ticksUsed) : 0;
        // UNGATED_BASE_VELOCITY equals BASE_VELOCITY, so a denied shot differs only in having no
        // stacks.
        float velocity = power * (empowered ? BASE_VELOCITY : UNGATED_BASE_VELOCITY)
                * (1.0f + VELOCITY_PER_STACK * stacks);
        // Only Items.f_42412_ ammo is free under infinite; any other arrow stack is still
        // consumed.
        boolean freeArrow = infinite && ammo.m_150930_(Items.f_42412_);

        if (level instanceof ServerLevel server) {
            // main arrow
            AbstractArrow main = spawnArrow(server, player, ammo, bow, velocity, power,
                    /* creativePickup */ freeArrow, /* freeExtra */ false, empowered);

            // track the main arrow only when empowered
            if (main != null && empowered) HowlingArrowHandler.track(server, main, null);

            // empowered bonus: chance of an extra non-pickupable arrow
            if (empowered && server.m_213780_().m_188501_() < EXTRA_ARROW_CHANCE) {
                UUID target = HowlingArrowHandler.findTarget(server, player);
                // The extra arrow reuses the same ammo stack and velocity. It costs no extra ammo
                // and can never be picked up.
                AbstractArrow extra = spawnArrow(server, player, ammo, bow, velocity, power,
                        false, /* freeExtra */ true, /* empowered */ true);
                if (extra != null) {
                    HowlingArrowHandler.track(server, extra, target);
                }
            }

            // durability
            bow.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));

            // This runs only inside the server branch, like the spawns and the durability loss.
            if (NOTIFY_ON_SHOT && !empowered) ConstellationGate.notifyUnable(player);
        }

        // one randomized shot cue at release
        SoundEvent shot = pickShotSound(level.m_213780_());
        // Stays silent when no shot cue is registered in either namespace. The pitch grows by
        // power × 0.5.
        if (shot != null) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    shot, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F)
                            + power * 0.5F);
        }

        // consume 1 ammo unless free / creative
        if (!freeArrow && !player.m_150110_().f_35937_) {
            // Consumption comes after the spawns because spawnArrow still builds arrows from this
            // stack. An emptied stack is then passed to m_36057_.
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    /**
     * Build + spawn one arrow. Mirrors vanilla BowItem (uses the ammo item's arrow and
     * customArrow) with the bow enchants (power/punch/flame), the supplied velocity and
     * bonus damage; the arrow is tagged "lb_sonic" and receives the empowered flag.
     */
    private AbstractArrow spawnArrow(ServerLevel level, Player player, ItemStack ammo, ItemStack bow,
            float velocity, float power, boolean creativePickup, boolean freeExtra, boolean empowered) {
        // Ammo whose item isn't an ArrowItem falls back to Items.f_42412_, which is cast to
        // ArrowItem.
        ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
        AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
        arrow = customArrow(arrow);
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity, 1.0F);

        // fixed bonus damage, not scaled by charge power
        arrow.m_36781_(arrow.m_36789_() + BONUS_BASE_DAMAGE);
        // Only a full draw (power clamped to exactly 1.0) passes true here.
        if (power >= 1.0F) arrow.m_36762_(true);

        int powerLvl = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
        // A nonzero f_44988_ level adds level × 0.5 + 0.5 on top of the fixed bonus, e.g. level 5
        // adds 3.0.
        if (powerLvl > 0) arrow.m_36781_(arrow.m_36789_() + powerLvl * 0.5D + 0.5D);
        int punchLvl = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bow);
        if (punchLvl > 0) arrow.m_36735_(punchLvl);
        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bow) > 0) arrow.m_20254_(100);

        // freeExtra takes precedence over creativePickup. When neither is set, the pickup state
        // from the ammo's arrow is kept.
        if (freeExtra) {
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        } else if (creativePickup) {
            arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        }

        // The "lb_sonic" tag and the empowered flag are set before the arrow is added to the
        // level.
        arrow.m_20049_("lb_sonic");
        arrow.m_20225_(empowered);
        // Null when the level refuses the entity; both callers check for null before tracking.
        return level.m_7967_(arrow) ? arrow : null;
    }
}
