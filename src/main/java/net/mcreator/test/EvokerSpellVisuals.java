/*
 * Looks up the enum constants and the setter once when the class loads, then lets callers set an
 * illager's spell by ordinal. If binding fails, the error is logged and setSpell does nothing.
 */
package net.mcreator.test;

import java.lang.reflect.Method;

import net.minecraft.world.entity.monster.SpellcasterIllager;

/**
 * 用 reflection 呼叫 SpellcasterIllager 的 setIsCastingSpell，
 * IllagerSpell enum 以 Class.forName 動態取 enum constants 而非 import。
 */
public class EvokerSpellVisuals {
    private static Method SET_CASTING;
    private static Object[] SPELLS;

    static {
        try {
            Class<?> spellEnum = Class.forName("net.minecraft.world.entity.monster.SpellcasterIllager$IllagerSpell");
            SPELLS = spellEnum.getEnumConstants();
            SET_CASTING = SpellcasterIllager.class.getDeclaredMethod("setIsCastingSpell", spellEnum);
            SET_CASTING.setAccessible(true);
        } catch (Throwable t) {
            LifeBeyondMod.LOGGER.error("[Evoker] bind setIsCastingSpell fail", t);
        }
    }

    /** ord 為 IllagerSpell enum ordinal。 */
    public static void setSpell(SpellcasterIllager c, int ord) {
        // Any failure, including an ord outside the constants array, is caught and logged instead
        // of thrown.
        try { if (SET_CASTING != null) SET_CASTING.invoke(c, SPELLS[ord]); } catch (Throwable t) { LifeBeyondMod.LOGGER.error("[Evoker] setSpell", t); }
    }

    /**
     * Passes ordinal 0, the first constant of the enum.
     */
    public static void clear(SpellcasterIllager c) { setSpell(c, 0); }
}
