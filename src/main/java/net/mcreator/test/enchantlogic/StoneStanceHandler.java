package net.mcreator.test.enchantlogic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stonestance: a 35% chance per hit (on-hit) to root the target in place.
 * Duration scales with level (1 -> 1s, 2 -> 2s, 3 -> 3s).
 *
 * "Freeze on spot" is implemented by, while the target is rooted, zeroing its
 * horizontal velocity and snapping its X/Z back to the root position each
 * server tick, and halting mob pathfinding. The target can still be damaged
 * (it's only immobilized).
 *
 * Per-target root state (read in onLivingTick):
 *   LifeBeyondStoneStanceTicks : remaining frozen ticks
 *   LifeBeyondStoneStanceX / Z : the position to lock the target to
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class StoneStanceHandler {

    private static final ResourceLocation STONE_STANCE_ID =
            new ResourceLocation("life_beyond", "stone_stance");

    private static final float PROC_CHANCE = 0.35f;

    private static final String TICKS = "LifeBeyondStoneStanceTicks";
    private static final String LOCK_X = "LifeBeyondStoneStanceX";
    private static final String LOCK_Z = "LifeBeyondStoneStanceZ";

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return;
        if (attacker.m_9236_().m_5776_()) return;

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) return;

        Enchantment stoneStance = ForgeRegistries.ENCHANTMENTS.getValue(STONE_STANCE_ID);
        if (stoneStance == null) return;

        int level = EnchantmentHelper.m_44843_(stoneStance, weapon);
        if (level <= 0) return;

        // 35% proc chance per hit
        if (attacker.m_217043_().m_188501_() >= PROC_CHANCE) return;

        LivingEntity target = event.getEntity();
        CompoundTag data = target.getPersistentData();
        // A new proc overwrites any running root instead of stacking: the ticks restart at level *
        // 20 and the lock moves to the target's current X/Z. Level has no cap, so level 5 gives
        // 100 ticks.
        data.m_128405_(TICKS, level * 20);
        data.m_128347_(LOCK_X, target.m_20185_());
        data.m_128347_(LOCK_Z, target.m_20189_());
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag data = entity.getPersistentData();
        int ticks = data.m_128451_(TICKS);
        if (ticks <= 0) return;

        double lockX = data.m_128459_(LOCK_X);
        double lockZ = data.m_128459_(LOCK_Z);

        // Zero horizontal motion and hold X/Z; vertical (gravity) stays free.
        Vec3 mv = entity.m_20184_();
        entity.m_20334_(0.0, mv.f_82480_, 0.0);
        // Y is taken from the entity itself, so falling and jumping continue while X/Z are held.
        entity.m_6034_(lockX, entity.m_20186_(), lockZ);

        // Halt mob pathfinding so they can't walk away from the lock.
        if (entity instanceof Mob mob) {
            // The velocity and position reset alone would be fought by the mob's path every tick,
            // so its navigation is stopped each tick as well.
            mob.m_21573_().m_26573_();
        }

        // Flag the changed motion so it gets synced.
        entity.f_19864_ = true;
        entity.f_19812_ = true;

        // The count drops after the lock has been applied, so level 1 holds the target for exactly
        // 20 ticks.
        ticks--;
        if (ticks <= 0) {
            // All three keys are removed together when the root ends, so no lock position is left
            // behind on the entity.
            data.m_128473_(TICKS);
            data.m_128473_(LOCK_X);
            data.m_128473_(LOCK_Z);
        } else {
            data.m_128405_(TICKS, ticks);
        }
    }

}
