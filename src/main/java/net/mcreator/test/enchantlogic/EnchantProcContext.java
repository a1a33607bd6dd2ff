package net.mcreator.test.enchantlogic;

/**
 * Shared state that keeps enchantment procs from recursing.
 *
 * <p>While {@link #DUALLISTES_EXTRA} is set, the damage being dealt is a Duallistes
 * extra hit; the damage handlers (Duallistes/Downfall/Marking) do not proc on it.
 */
public final class EnchantProcContext {
    /**
     * No instances. The class only holds the flag, kept per thread.
     */
    private EnchantProcContext() {
    }

    /** Whether the damage currently being dealt is a Duallistes extra hit. */
    public static final ThreadLocal<Boolean> DUALLISTES_EXTRA = ThreadLocal.withInitial(() -> false);
}
