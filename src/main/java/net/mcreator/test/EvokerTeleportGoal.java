/*
 * m_8036_ decides whether to teleport when the target is close, and m_8056_ does the teleport
 * once; m_8045_ returning false ends the goal right away. cooldown is a tick stamp compared with
 * f_19797_. Every close-range check pushes it 40 ticks ahead, and a successful teleport pushes it
 * 120 ahead.
 */
package net.mcreator.test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.phys.Vec3;

/**
 * 喚魔者瞬移 goal：目標靠近（≤ TRIGGER_DIST）時以 CHANCE 機率往遠離目標的方向瞬移 8~16 格。
 */
public class EvokerTeleportGoal extends Goal {
    private final Evoker evoker;
    private int cooldown;    // tickCount 時間戳，未到就 canUse=false
    private static final double TRIGGER_DIST = 4.0;  // 近身 dist² ≤ TRIGGER_DIST² 觸發
    private static final float CHANCE = 0.5f;          // 50% 觸發機率

    public EvokerTeleportGoal(Evoker e) { this.evoker = e; }

    @Override
    public boolean m_8036_() {
        if (evoker.f_19797_ < cooldown) return false;
        LivingEntity t = evoker.m_5448_();
        if (t == null || !t.m_6084_()) return false;
        if (evoker.m_20280_(t) > TRIGGER_DIST * TRIGGER_DIST) return false;
        // Set before the roll, so a failed roll still waits 40 ticks.
        cooldown = evoker.f_19797_ + 40;  // ~2s cd
        return evoker.m_217043_().m_188501_() < CHANCE;
    }

    @Override
    public boolean m_8045_() { return false; }  // 一次性、teleport 完就關

    @Override
    public void m_8056_() {
        LivingEntity t = evoker.m_5448_();
        if (t == null) return;
        ServerLevel lvl = (ServerLevel) evoker.m_9236_();
        // 朝遠離 t 的方向取 8~16 格外的隨機點，以 randomTeleport 嘗試（最多 12 次）
        Vec3 away = evoker.m_20182_().m_82546_(t.m_20182_());
        // Coinciding positions give a zero vector, which cannot be normalised, so +X is used.
        if (away.m_82556_() < 1e-4) away = new Vec3(1, 0, 0);  // 0 向量防呆
        away = away.m_82541_();
        boolean done = false;
        double tx = 0, tz = 0; int i = 0;
        while (i < 12 && !done) {
            double dist = 8.0 + evoker.m_217043_().m_188500_() * 8.0;
            double spread = (evoker.m_217043_().m_188500_() - 0.5) * 6.0;
            tx = evoker.m_20185_() + away.f_82479_ * dist + spread;
            // Distance is 8–16 and the same ±3 spread is added to both x and z; for example, with
            // away (1,0,0), dist 10 and spread 1, the point is +11 x, +1 z.
            tz = evoker.m_20189_() + away.f_82481_ * dist + spread;
            // Keeps the current y; the loop stops at the first attempt where m_20984_ returns
            // true, after at most 12 tries.
            done = evoker.m_20984_(tx, evoker.m_20186_(), tz, false);
            i++;
        }
        if (done) {
            // Runs after the move, so particles and sound appear at the new position.
            lvl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123760_, evoker.m_20185_(), evoker.m_20186_() + 1.0, evoker.m_20189_(), 40, 0.4, 0.8, 0.4, 0.4);
            lvl.m_5594_(null, evoker.m_20183_(), net.minecraft.sounds.SoundEvents.f_11852_, net.minecraft.sounds.SoundSource.HOSTILE, 1.0F, 1.0F);
            cooldown = evoker.f_19797_ + 120;  // 成功後 ~6s cd 防連發
            LifeBeyondMod.LOGGER.info("[Evoker] teleport away");
        }
    }
}
