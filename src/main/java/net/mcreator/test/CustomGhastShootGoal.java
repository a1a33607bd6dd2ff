/*
 * Drives a ghast's ranged attack. While the target is within 64 blocks and m_142582_ passes, each
 * m_8037_ tick raises a charge counter; at 20 it picks one of three fire patterns at random.
 * Firing resets the counter to -40, which acts as a cooldown. The sequential and spiral patterns
 * keep acting on later ticks through LifeBeyondMod.queueServerWork, so those callbacks recheck
 * state with valid or drop dead fireballs first.
 */
package net.mcreator.test;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;

public class CustomGhastShootGoal extends Goal {
    private final Ghast ghast;
    /**
     * Rises by one per in-range tick and fires at 20, then drops to -40, so 60 in-range ticks pass
     * between shots. Out of range, only a positive value drains by one; a negative cooldown is
     * held until the target is back in range.
     */
    private int chargeTime;

    private enum FireMode { SEQUENTIAL, ARC, SPIRAL }

    public CustomGhastShootGoal(Ghast g) {
        this.ghast = g;
        // Claims only the LOOK flag, so goals using the other flags can still run alongside this
        // one.
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override public boolean m_8036_() { return this.ghast.m_5448_() != null; }
    /**
     * Continuing uses the same test, so the goal ends as soon as m_5448_ returns null.
     */
    @Override public boolean m_8045_() { return this.m_8036_(); }
    @Override public boolean m_183429_() { return true; }
    @Override public void m_8056_() { this.chargeTime = 0; }
    /**
     * Clears the m_32758_ flag so the ghast is not left in the charging state after the goal ends.
     */
    @Override public void m_8041_() { this.ghast.m_32758_(false); this.chargeTime = 0; }

    @Override
    public void m_8037_() {
        LivingEntity target = this.ghast.m_5448_();
        if (target == null) return;
        double range = 64.0D;
        // Compares squared distance with 64² = 4096, which avoids a square root.
        if (this.ghast.m_20280_(target) < range * range && this.ghast.m_142582_(target)) {
            Level level = this.ghast.m_9236_();
            this.chargeTime++;
            // 1015：ghast 警告音
            if (this.chargeTime == 10 && !this.ghast.m_20067_())
                level.m_5898_(null, 1015, this.ghast.m_20183_(), 0);
            if (this.chargeTime == 20) {
                if (!level.f_46443_) fire(target);
                // This reset runs on both sides, but only the side where f_46443_ is false spawns
                // fireballs.
                this.chargeTime = -40;
            }
        } else if (this.chargeTime > 0) {
            this.chargeTime--;
        }
        // True for charge 11 through 20; after firing the counter is -40, so the flag drops at
        // once.
        this.ghast.m_32758_(this.chargeTime > 10);
    }

    private void fire(LivingEntity target) {
        float roll = this.ghast.m_217043_().m_188501_();
        // The roll is in [0,1), giving three roughly equal bands; for example, 0.5 selects ARC.
        FireMode mode = roll < 0.34f ? FireMode.SEQUENTIAL : (roll < 0.67f ? FireMode.ARC : FireMode.SPIRAL);
        LifeBeyondMod.LOGGER.info("[Ghast] fire {}", mode);
        switch (mode) {
            case SEQUENTIAL -> fireSequential(target);
            case ARC -> fireArc(target);
            case SPIRAL -> fireSpiral(target);
        }
    }

    private double[] muzzle() {
        net.minecraft.world.phys.Vec3 v = this.ghast.m_20252_(1.0F);
        // Returns {x, y, z}: 4 blocks ahead along the horizontal part of the look vector, and 0.5
        // above half height.
        return new double[]{ghast.m_20185_() + v.f_82479_ * 4D, ghast.m_20227_(0.5D) + 0.5D, ghast.m_20189_() + v.f_82481_ * 4D};
    }

    // 1016：ghast 發射音
    private void shootSound() {
        this.ghast.m_9236_().m_5898_(null, 1016, this.ghast.m_20183_(), 0);
    }

    private void fireSequential(LivingEntity target) {
        fireOne(target);
        // The follow-up shots come 8 and 16 ticks later, and each one re-aims at where the target
        // is at that moment.
        LifeBeyondMod.queueServerWork(8, () -> { if (valid(target)) fireOne(target); });
        LifeBeyondMod.queueServerWork(16, () -> { if (valid(target)) fireOne(target); });
    }

    private void fireOne(LivingEntity target) {
        double[] muzzle = muzzle();
        double dx = target.m_20185_() - muzzle[0];
        double dy = target.m_20227_(0.5D) - muzzle[1];
        double dz = target.m_20189_() - muzzle[2];
        LargeFireball fb = new LargeFireball(this.ghast.m_9236_(), this.ghast, dx, dy, dz, this.ghast.m_32751_());
        fb.m_6034_(muzzle[0], muzzle[1], muzzle[2]);
        this.ghast.m_9236_().m_7967_(fb);
        shootSound();
    }

    private void fireArc(LivingEntity target) {
        double[] muzzle = muzzle();
        double dx = target.m_20185_() - muzzle[0];
        double dy = target.m_20227_(0.5D) - muzzle[1];
        double dz = target.m_20189_() - muzzle[2];
        for (int k = -1; k <= 1; k++) {
            double rad = Math.toRadians(18 * k);
            double c = Math.cos(rad), s = Math.sin(rad);
            // Turns the horizontal aim by -18°, 0° and +18° and leaves dy alone; for k=1 and
            // (dx,dz)=(10,0) this gives about (9.51, 3.09).
            double rx = dx * c - dz * s, rz = dx * s + dz * c;
            LargeFireball fb = new LargeFireball(this.ghast.m_9236_(), this.ghast, rx, dy, rz, this.ghast.m_32751_());
            fb.m_6034_(muzzle[0], muzzle[1], muzzle[2]);
            this.ghast.m_9236_().m_7967_(fb);
        }
        shootSound();
    }

    private void fireSpiral(LivingEntity target) {
        Level level = this.ghast.m_9236_();
        double[] muzzle = muzzle();
        double dx = target.m_20185_() - muzzle[0];
        double dy = target.m_20227_(0.5D) - muzzle[1];
        double dz = target.m_20189_() - muzzle[2];
        net.minecraft.world.phys.Vec3 axis =
                new net.minecraft.world.phys.Vec3(dx, dy, dz).m_82541_();
        // When the axis is nearly vertical, crossing it with Y would give a near-zero vector, so X
        // is used instead.
        net.minecraft.world.phys.Vec3 up = Math.abs(axis.f_82480_) > 0.99
                ? new net.minecraft.world.phys.Vec3(1, 0, 0)
                : new net.minecraft.world.phys.Vec3(0, 1, 0);
        net.minecraft.world.phys.Vec3 p1 = axis.m_82537_(up).m_82541_();
        // p1 and p2 are unit vectors perpendicular to the axis and to each other; they span the
        // ring the balls circle on.
        net.minecraft.world.phys.Vec3 p2 = axis.m_82537_(p1).m_82541_();

        java.util.List<LargeFireball> balls = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LargeFireball fb = new LargeFireball(level, this.ghast,
                    axis.f_82479_, axis.f_82480_, axis.f_82481_, this.ghast.m_32751_());
            fb.m_6034_(muzzle[0], muzzle[1], muzzle[2]);
            fb.m_20242_(true);
            level.m_7967_(fb);
            balls.add(fb);
        }
        shootSound();
        // Starts at t=0; the balls follow the spiral for 50 ticks before being released.
        spiralTick(balls, axis, p1, p2, muzzle[0], muzzle[1], muzzle[2], 0, 50);
    }

    // 螺旋彈每 tick 更新：三顆球繞 axis 旋轉前進，t 到 maxT 後改沿 axis 直飛
    private void spiralTick(java.util.List<LargeFireball> balls,
                            net.minecraft.world.phys.Vec3 axis,
                            net.minecraft.world.phys.Vec3 p1, net.minecraft.world.phys.Vec3 p2,
                            double ox, double oy, double oz, int t, int maxT) {
        // The shared list loses dead balls each tick; once it is empty, the chain stops
        // rescheduling.
        balls.removeIf(b -> !b.m_6084_());
        if (balls.isEmpty()) return;

        // At maxT the balls are given a straight push along the axis, and no further tick is
        // queued.
        if (t >= maxT) {
            for (LargeFireball b : balls) {
                b.f_36813_ = axis.f_82479_ * 0.1D;
                b.f_36814_ = axis.f_82480_ * 0.1D;
                b.f_36815_ = axis.f_82481_ * 0.1D;
            }
            return;
        }

        double forward = 0.9;
        double radius = 1.3;
        double omega = 0.5;
        ServerLevel level = (ServerLevel) balls.get(0).m_9236_();
        for (int i = 0; i < balls.size(); i++) {
            LargeFireball b = balls.get(i);
            // The three balls sit 120° apart and turn 0.5 rad per tick; for i=1, t=2, theta ≈
            // 2.094 + 1.0 = 3.094.
            double theta = i * (2 * Math.PI / 3) + omega * t;
            // The ring centre moves 0.9 blocks per tick from the muzzle, reaching 44.1 blocks at
            // t=49.
            double cx = ox + axis.f_82479_ * forward * t;
            double cy = oy + axis.f_82480_ * forward * t;
            double cz = oz + axis.f_82481_ * forward * t;
            net.minecraft.world.phys.Vec3 rHat =
                    p1.m_82490_(Math.cos(theta)).m_82549_(p2.m_82490_(Math.sin(theta)));
            double desx = cx + rHat.f_82479_ * radius;
            double desy = cy + rHat.f_82480_ * radius;
            double desz = cz + rHat.f_82481_ * radius;
            b.f_36813_ = 0; b.f_36814_ = 0; b.f_36815_ = 0;
            // 以與目標點的位移差作為本 tick 速度
            b.m_20334_(desx - b.m_20185_(), desy - b.m_20186_(), desz - b.m_20189_());
            b.f_19812_ = true;
            // 沿路留下靈魂火焰粒子
            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_,
                    b.m_20185_(), b.m_20186_(), b.m_20189_(), 1, 0, 0, 0, 0);
        }
        // Requeues itself for the next tick with t+1, reusing the same list and vectors.
        LifeBeyondMod.queueServerWork(1, () ->
                spiralTick(balls, axis, p1, p2, ox, oy, oz, t + 1, maxT));
    }

    private boolean valid(LivingEntity t) {
        // True only while both entities are alive and the ghast still targets the same entity.
        return this.ghast.m_6084_() && t.m_6084_() && this.ghast.m_5448_() == t;
    }
}
