/*
 * Undoes the End Veil attribute changes and plays an exit sound for a living entity. On the server
 * it strips the toughness, armor and speed modifiers by UUID. Then, on either side, it picks one
 * of three sound IDs at random and plays it: the server broadcasts it at the given coordinates,
 * while the client plays it only locally. Non-living and null entities are ignored.
 */
package net.mcreator.test.procedures;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class EndveilexpiredProcedure {

    /* ------------------------------------------------------------------ */
    /*  CONSTANTS */
    /* ------------------------------------------------------------------ */
    private static final UUID UUID_TOUGHNESS = UUID.fromString("859e3e6b-8656-446d-9203-e7d318f186e7");
    /**
     * These UUID strings match the ones EndVeilOnEffectActiveTickProcedure uses when it adds its
     * modifiers; if either side changes, removal finds nothing and the penalties stay on the
     * entity.
     */
    private static final UUID UUID_ARMOR = UUID.fromString("687934a7-e872-48e8-b330-275d8b50ee7b");
    private static final UUID UUID_SPEED = UUID.fromString("c0495379-21d6-46f8-8fb4-0a35865e6876");

    /**
     * Sound IDs chosen randomly every time the effect becomes inactive.
     */
    private static final String[] OUT_SOUNDS = {
            "life_beyond:void-out1",
            "life_beyond:void-out2",
            "life_beyond:void-out3"
    };
    /*  MAIN METHOD  */
    /* ------------------------------------------------------------------ */

    public static void execute(LevelAccessor world,
                               double x,
                               double y,
                               double z,
                               Entity entity) {

        // Without an entity there is no random source or attribute map to work with, so nothing
        // happens, not even the sound.
        if (entity == null) return;

        if (entity instanceof LivingEntity living) {

            /* ---- ONLY REMOVE MODIFIERS ON SERVER ---- */
            if (!world.m_5776_()) {
                // Removal runs only when the world is not client side, so the attribute change
                // comes from the server copy of the entity, which the client then receives.
                removeIfPresent(living, Attributes.f_22285_, UUID_TOUGHNESS); // TOUGHNESS
                removeIfPresent(living, Attributes.f_22284_, UUID_ARMOR); // ARMOR
                removeIfPresent(living, Attributes.f_22279_, UUID_SPEED); // SPEED
            }

            /* ---- PLAY RANDOM “va void” SOUND ---- */
            int pick = living.m_217043_().m_188503_(OUT_SOUNDS.length);
            // pick comes from the entity's random source with a bound of OUT_SOUNDS.length, so it
            // lies between 0 and 2 and indexes the array directly; if the registry gives null for
            // the chosen ID, the sound is skipped.
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
                    new ResourceLocation(OUT_SOUNDS[pick]));

            // A LevelAccessor that is not a Level gets no sound at all.
            if (sound != null && world instanceof Level level) {
                // A null player argument means the sound is not held back from anyone, so every
                // nearby client, including this entity's player, hears it.
                if (!level.m_5776_()) { // server-side – tất cả client prox sẽ nhận
                    level.m_5594_(null,
                            BlockPos.m_274561_(x, y, z),
                            sound,
                            SoundSource.NEUTRAL,
                            1.0F, 1.0F);
                } else { // client → phát local cho người nghe
                    // On the client the sound is played only for the local listener, so the server
                    // branch and this one never both fire for a single call.
                    level.m_7785_(x, y, z, sound, SoundSource.NEUTRAL,
                            1.0F, 1.0F, false);
                }
            }
        }
    }

    /**
     * Removes modifier with given UUID if the attribute contains it.
     */
    private static void removeIfPresent(LivingEntity living,
                                        Attribute attr,
                                        UUID id) {
        // An entity without this attribute returns null here, and the method then does nothing, so
        // mobs lacking armor toughness are handled without error.
        AttributeInstance inst = living.m_21051_(attr);
        if (inst != null && inst.m_22111_(id) != null) {
            inst.m_22120_(id);
        }
    }
}
