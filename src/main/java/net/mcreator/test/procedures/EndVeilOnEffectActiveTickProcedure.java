package net.mcreator.test.procedures;

import java.util.UUID;

import net.mcreator.test.init.LifeBeyondModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Keeps three multiplicative attribute penalties in step with the END_VEIL level on every active
 * tick.
 */
public class EndVeilOnEffectActiveTickProcedure {

    // ---- UUID của modifier từ hiệu ứng ---------------------------
    private static final UUID UUID_TOUGHNESS = UUID.fromString("859e3e6b-8656-446d-9203-e7d318f186e7");
    /**
     * These UUIDs must match the ones in EndveilexpiredProcedure, or expiry cannot find and remove
     * these modifiers.
     */
    private static final UUID UUID_SPEED = UUID.fromString("c0495379-21d6-46f8-8fb4-0a35865e6876");
    private static final UUID UUID_ARMOR = UUID.fromString("687934a7-e872-48e8-b330-275d8b50ee7b");

    // ---- Biên độ cộng dồn (biến cấp 2 thành -50 %) ---------------
    private static final double PER_LEVEL_TOUGHNESS = -0.25; // mỗi cấp +-25 %
    /**
     * Worked numbers: level 1 gives toughness -0.25, armor -0.18 and speed -0.25. Level 2 gives
     * -0.50, -0.36 and -0.50.
     */
    private static final double PER_LEVEL_ARMOR = -0.18;
    private static final double PER_LEVEL_SPEED = -0.25;
    /**
     * Level 4 toughness is -1.00 and is clamped to -0.90. Under MULTIPLY_TOTAL that keeps 10% of
     * the value instead of zeroing it.
     */
    private static final double AMOUNT_FLOOR = -0.90; // kẹp ≥ -90 %

    public static void execute(Entity entity) {
        if (entity == null) return;

        if (entity instanceof LivingEntity living) {
            // Modifiers are changed on the server only. A client call returns before reading the
            // effect.
            if (living.m_9236_().m_5776_()) return; // server-side

            // Lấy cấp hiệu ứng (null → thoát)
            MobEffectInstance eff = living.m_21124_(LifeBeyondModMobEffects.END_VEIL.get());
            if (eff == null) return;

            // The amplifier is 0-based, so amplifier 0 means level 1.
            int level = eff.m_19564_() + 1; // roman 1-based
            // ----- tính biên độ cho từng thuộc tính ---------------
            reconcile(living, Attributes.f_22285_, UUID_TOUGHNESS,
                    "ArmorT", level * PER_LEVEL_TOUGHNESS);

            reconcile(living, Attributes.f_22284_, UUID_ARMOR,
                    "Armor", level * PER_LEVEL_ARMOR);

            reconcile(living, Attributes.f_22279_, UUID_SPEED,
                    "speed", level * PER_LEVEL_SPEED);
        }
    }

    /**
     * Đảm-bảo modifier có UUID {@code id} tồn tại đúng cấp {@code rawAmount}.
     */
    private static void reconcile(LivingEntity living,
                                  Attribute attr,
                                  UUID id,
                                  String name,
                                  double rawAmount) {

        // Entities without this attribute are skipped.
        AttributeInstance inst = living.m_21051_(attr);
        if (inst == null) return;

        double amount = Math.max(rawAmount, AMOUNT_FLOOR);

        AttributeModifier existing = inst.m_22111_(id);

        /* ----- Trường hợp cấp bằng 0 → gỡ modifier ----- */
        if (amount == 0.0) {
            if (existing != null) inst.m_22120_(id);
            return;
        }

        /* ----- Đã tồn tại ----- */
        if (existing != null) {
            // So sánh giá trị với sai số nhỏ
            if (Math.abs(existing.m_22218_() - amount) < 1e-6) return; // đúng rồi
            // An attribute rejects a second modifier with the same UUID, so the old one is removed
            // before adding the new amount.
            inst.m_22120_(id); // xoá để đổi value
        }

        /* ----- Tạo modifier mới ----- */
        inst.m_22118_(new AttributeModifier(
                id,
                name,
                amount,
                AttributeModifier.Operation.MULTIPLY_TOTAL));
    }
}
