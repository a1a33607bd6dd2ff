/*
 * When a living entity dies in a server level, this class rolls independent chances to spawn bonus
 * items where it died. Players and armor stands are skipped. Each death gets at most one essence
 * roll, picked by the level's dimension, one chroma dust roll, and rolls for items tied to a few
 * entity types. Every roll goes through drop(), which spawns a single-item stack with a pickup
 * delay.
 */
package net.mcreator.test.custom;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers this class's static subscriber methods itself, so onLivingDeath has to stay
 * static to receive events.
 */
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MobDropHandler {

    // Drop settings
    private static final boolean EXCLUDE_PLAYERS = true;      // Don't allow player drops
    private static final boolean EXCLUDE_ARMOR_STANDS = true; // Don't allow armor stand drops
    /**
     * drop() applies this delay to every item it spawns.
     */
    private static final int PICKUP_DELAY = 10;               // item pickup delay value

    // Drop chances
    private static final double CHANCE_LIFE_ESSENCE = 0.03;
    /**
     * Each chance is checked against the roll in drop(): with 0.02, the item drops only when the
     * roll is below 0.02, about 2 deaths in 100.
     */
    private static final double CHANCE_AGONY_ESSENCE = 0.02;
    private static final double CHANCE_VOID_ESSENCE = 0.01;
    private static final double CHANCE_CHROMA_DUST = 0.04;
    private static final double CHANCE_SOULIFIED_MEMBRANCE = 0.025;
    private static final double CHANCE_WITHER_BONE = 0.02;
    private static final double CHANCE_SPIDER_FANG = 0.10;
    private static final double CHANCE_SPIDER_HEART = 0.035;
    /**
     * At 0.25, about one death in four of that entity type drops this item.
     */
    private static final double CHANCE_INCARNATION = 0.25;
    private static final double CHANCE_SHULKER_SHELL = 0.02;

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() == null) return;
        // Deaths handled on the client stop here, and the pattern binds the server level needed to
        // spawn items.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;

        LivingEntity dead = event.getEntity();

        // Filters
        if (EXCLUDE_PLAYERS && dead instanceof Player) return;
        // Both exclusion flags are constants set to true, so these filters always apply.
        if (EXCLUDE_ARMOR_STANDS && dead instanceof ArmorStand) return;

        // Base position
        double x = dead.m_20185_();
        double y = dead.m_20186_();
        double z = dead.m_20189_();

        // Every roll in this death uses the level's random source.
        RandomSource random = level.m_213780_();
        EntityType<?> type = dead.m_6095_();

        // Dimension drops
        if (level.m_46472_() == Level.f_46428_) {
            drop(level, random, x, y, z, LifeBeyondModItems.LIFE_ESSENCE.get(), CHANCE_LIFE_ESSENCE);
        } else if (level.m_46472_() == Level.f_46429_) {
            drop(level, random, x, y, z, LifeBeyondModItems.AGONY_ESSENCE.get(), CHANCE_AGONY_ESSENCE);
        } else if (level.m_46472_() == Level.f_46430_) {
            drop(level, random, x, y, z, LifeBeyondModItems.VOID_ESSENCE.get(), CHANCE_VOID_ESSENCE);
        }

        // Common drop
        drop(level, random, x, y, z, LifeBeyondModItems.CHROMA_DUST.get(), CHANCE_CHROMA_DUST);

        // Mob specific
        if (type == EntityType.f_20509_) {
            // The else-if chain allows at most one entity-specific branch per death, after the
            // chroma dust roll.
            drop(level, random, x, y, z, LifeBeyondModItems.SOULIFIED_MEMBRANCE.get(), CHANCE_SOULIFIED_MEMBRANCE);

        } else if (type == EntityType.f_20497_) {
            drop(level, random, x, y, z, LifeBeyondModItems.WITHER_BONE.get(), CHANCE_WITHER_BONE);

        } else if (type == EntityType.f_20479_ || type == EntityType.f_20554_) {
            drop(level, random, x, y, z, LifeBeyondModItems.SPIDER_FANG.get(), CHANCE_SPIDER_FANG);
            // Fang and heart are rolled separately, so a death can drop both, one or neither; both
            // drop about 0.10 × 0.035 = 0.0035 of the time.
            drop(level, random, x, y, z, LifeBeyondModItems.SPIDER_HEART.get(), CHANCE_SPIDER_HEART);

        } else if (type == EntityType.f_20563_) {
            drop(level, random, x, y, z, LifeBeyondModItems.INCARNATIONOF_GREAT_OCEAN.get(), CHANCE_INCARNATION);

        } else if (type == EntityType.f_20521_) {
            drop(level, random, x, y, z, LifeBeyondModItems.BROKEN_SHULKER_SHELL.get(), CHANCE_SHULKER_SHELL);
        }
    }

    /**
     * Helper. Drops one item at the position if random < chance.
     *
     * @param level      The server level.
     * @param random     The random source used for the roll.
     * @param x          The x-coordinate.
     * @param y          The y-coordinate.
     * @param z          The z-coordinate.
     * @param item       The item to drop.
     * @param chance     The chance of dropping the item.
     */
    private static void drop(ServerLevel level, RandomSource random, double x, double y, double z, Item item, double chance) {
        // A chance of 0 never drops, because no roll is below it.
        if (random.m_188500_() >= chance) return;
        // The stack holds one item and spawns at the dead entity's position.
        ItemEntity entityToSpawn = new ItemEntity(level, x, y, z, new ItemStack(item));
        entityToSpawn.m_32010_(PICKUP_DELAY);
        // The new item entity is added to the level only after its pickup delay is set.
        level.m_7967_(entityToSpawn);
    }
}
