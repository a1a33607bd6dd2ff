package net.mcreator.test.custom;

import java.util.UUID;

import net.mcreator.test.LifeBeyondMod;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Hunter's Step Arrow — applies utility on hit:
 *   • Glowing on the hit entity for 200 ticks.
 *   • All hostile mobs within 32 blocks target the hit entity.
 *   • Stackable Speed buff on the shooter (per-stack +25%, up to +100% move
 *     speed; removed 3 s after the last hit).
 * Checked via NBT "HuntersStepArrow".
 */
public class HuntersStepArrowHandler {

	private static final int GLOWING_TICKS = 200;
	private static final double AGGRO_RADIUS = 32.0;

	/** Fixed UUID for the Speed modifier so the stacked modifier can be found and replaced. */
	private static final UUID SPEED_UUID = UUID.fromString("8c2f5e14-9b7a-4d33-a1c6-0f47d2e85b91");
	private static final double SPEED_PER_STACK = 0.25;
	private static final double SPEED_CAP = 1.0;
	private static final int SPEED_DURATION_TICKS = 60; // 3 s refreshed on each hit

	private static final String EXPIRE_KEY = "HuntersStepSpeedExpire";

	/**
	 * This is an instance method, so an instance of this handler must be registered on the event
	 * bus, not the class.
	 */
	@SubscribeEvent
	public void onArrowHit(LivingHurtEvent event) {
		LivingEntity target = event.getEntity();
		Level level = target.m_9236_();
		if (level.m_5776_()) return;
		if (!(event.getSource().m_7640_() instanceof AbstractArrow arrow)) return;
		if (!arrow.getPersistentData().m_128471_("HuntersStepArrow")) return;

		// Amplifier 0 for 200 ticks, which is 10 s.
		target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, GLOWING_TICKS, 0, false, false, true));

		double aggroRadiusSq = AGGRO_RADIUS * AGGRO_RADIUS;
		level.m_6443_(Mob.class,
				target.m_20191_().m_82400_(AGGRO_RADIUS),
				m -> m != target && m.m_6084_() && m instanceof Enemy)
				.forEach(m -> {
					// The box query returns its corners too; this trims the result to a true
					// 32-block sphere.
					if (m.m_20280_(target) <= aggroRadiusSq) {
						m.m_6710_(target);
						m.m_6703_(target);
					}
				});

		if (arrow.m_19749_() instanceof Player shooter && shooter.m_6084_()) {
			applySpeedStack(shooter);
		}
	}

	/** Stacks +25% move speed (added as MULTIPLY_TOTAL operation, capped at +100%). */
	private void applySpeedStack(Player player) {
		AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
		if (attr == null) return;

		double newAmount = SPEED_PER_STACK;
		AttributeModifier existing = attr.m_22111_(SPEED_UUID);
		if (existing != null) {
			// Stacks go 0.25, 0.5, 0.75, 1.0 and then stay at 1.0. With MULTIPLY_TOTAL, 1.0
			// doubles move speed.
			newAmount = Math.min(existing.m_22218_() + SPEED_PER_STACK, SPEED_CAP);
			// The old modifier is removed first because a modifier whose UUID is already present
			// cannot be added again.
			attr.m_22120_(SPEED_UUID);
		}
		attr.m_22118_(new AttributeModifier(SPEED_UUID, "hunters_step_speed", newAmount,
				AttributeModifier.Operation.MULTIPLY_TOTAL));

		// Stamp the new expire timestamp; the deferred callback only removes the modifier
		// if the stamp hasn't moved (i.e., no further shots happened).
		long expireAt = player.m_9236_().m_46467_() + SPEED_DURATION_TICKS;
		player.getPersistentData().m_128356_(EXPIRE_KEY, expireAt);
		// The check runs one tick after expiry. For example, a hit at 1000 stamps 1060. A second
		// hit at 1030 stamps 1090, so the first callback at about 1061 leaves the buff in place.
		LifeBeyondMod.queueServerWork(SPEED_DURATION_TICKS + 1, () -> {
			if (!player.m_6084_()) return;
			long curExpire = player.getPersistentData().m_128454_(EXPIRE_KEY);
			if (player.m_9236_().m_46467_() >= curExpire) {
				AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
				if (speedAttr != null && speedAttr.m_22111_(SPEED_UUID) != null) {
					speedAttr.m_22120_(SPEED_UUID);
				}
			}
		});
	}
}
