/*
 * Runs a wither skeleton's ranged behaviour while its target is alive and farther than MIN_RANGE.
 * Each tick it turns toward the target and counts down either a volley or a burst in progress.
 * Every REPATH_INTERVAL ticks it calls strafe, which tries six angles and asks safeGround for a
 * place to stand at each. Only repathCd and strafeDir are reset on start, so volleyCd carries over
 * between runs, and m_8041_ cancels any unfinished burst.
 */
package net.mcreator.test;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 朽刃骸骨遠程 goal：
 *  - 距離 ≤ MIN_RANGE → 不開啟
 *  - 距離 > MIN_RANGE → 繞目標斜移 + 每 100 tick 連發 3 顆凋零頭顱（間隔 4 tick）
 *  - 全程保持繞圈，移動設 STRAFE_SPEED
 *  - 繞圈需「安全」：目標點必須有 ground、與目標距離維持在 [MIN_RANGE + 2, ORBIT_MAX]
 */
public class DecayedBladeRangedGoal extends Goal {
    private static final double MIN_RANGE = 10.0D;
    private static final int VOLLEY_INTERVAL = 100;
    private static final int SKULLS_PER_VOLLEY = 3;
    private static final int SKULL_GAP = 4;
    private static final double ORBIT_MAX = 20.0D;     // 繞圈最大距離
    private static final int REPATH_INTERVAL = 30;     // 更新繞圈點頻率（約 1.5s）
    private static final int MAX_SAFE_DROP = 5;        // 落點地面允許往下掃 5 格找實心地
    private static final double STRAFE_SPEED = 1.0D;   // strafe 走路速度
    private static final double SKULL_SPREAD = 0.35D;  // 散彈分量（增大=更散）

    private final WitherSkeleton mob;
    /**
     * Starts at 0, so the first tick drops it to -1 and a burst begins at once.
     */
    private int volleyCd;      // 多久發下一輪 burst
    private int repathCd;      // 多久更新一次繞圈目標
    private int burstLeft;     // 當前 burst 還剩幾顆待發
    private int burstCd;       // burst 中距下次發射的 ticks
    private int strafeDir = 1; // 繞圈方向（1 / -1）

    public DecayedBladeRangedGoal(WitherSkeleton mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = this.mob.m_5448_();
        return t != null && t.m_6084_() && this.mob.m_20280_(t) > MIN_RANGE * MIN_RANGE;
    }

    @Override
    public boolean m_8045_() { return this.m_8036_(); }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8056_() {
        this.repathCd = 0;
        this.strafeDir = this.mob.m_217043_().m_188499_() ? 1 : -1;
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
        this.burstLeft = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) return;

        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Trace: a volley starts at tick T with burstCd 0, and skulls fire at T+1, T+5 and T+9.
        // volleyCd is frozen while the burst runs, so it reaches 0 again at T+109.
        if (this.burstLeft > 0) {
            if (--this.burstCd <= 0) {
                shootSkull(target);
                this.burstLeft--;
                this.burstCd = SKULL_GAP;
            }
        } else {
            if (--this.volleyCd <= 0) {
                this.burstLeft = SKULLS_PER_VOLLEY;
                this.burstCd = 0;
                this.volleyCd = VOLLEY_INTERVAL;
            }
        }

        // 繞圈：週期性更新目標點
        if (--this.repathCd <= 0) {
            this.repathCd = REPATH_INTERVAL;
            strafe(target);
        }
    }

    /** 繞圈：在離目標適當距離處沿圓周單側移動，避開無落腳處。 */
    private void strafe(LivingEntity target) {
        Vec3 toMob = this.mob.m_20182_().m_82546_(target.m_20182_());
        // Horizontal distance only; height difference is ignored.
        double dist = Math.sqrt(toMob.f_82479_ * toMob.f_82479_ + toMob.f_82481_ * toMob.f_82481_);
        // With the mob straight above or below the target, there is no direction to circle from,
        // so it does not move this time.
        if (dist < 1e-3D) return;
        // 適度距離：夾在 [MIN_RANGE + 2, ORBIT_MAX]
        double keep = Mth.m_14008_(dist, MIN_RANGE + 2.0D, ORBIT_MAX);
        double baseAngle = Math.atan2(toMob.f_82481_, toMob.f_82479_);

        // 依 strafeDir 方向偏 25°~100° 逐步嘗試；都失敗則換方向
        for (int attempt = 0; attempt < 6; attempt++) {
            // Tries offsets of 25, 40, 55, 70, 85 and 100 degrees on the strafeDir side.
            double angle = baseAngle + strafeDir * Math.toRadians(25 + attempt * 15);
            double x = target.m_20185_() + Math.cos(angle) * keep;
            double z = target.m_20189_() + Math.sin(angle) * keep;
            BlockPos stand = safeGround(x, z);
            if (stand != null) {
                this.mob.m_21573_().m_26519_(stand.m_123341_() + 0.5D, stand.m_123342_(), stand.m_123343_() + 0.5D, STRAFE_SPEED);
                return;
            }
        }
        // 找不到安全地 → 換方向並停住，等下次重試
        this.strafeDir = -this.strafeDir;
        this.mob.m_21573_().m_26573_();
    }

    /** 自 (x,z) 上方往下找實心地 block（最低到自身高度下 MAX_SAFE_DROP 格）、再看上方 2 格是否為空氣。找到回 stand pos、否則 null。 */
    private BlockPos safeGround(double x, double z) {
        Level level = this.mob.m_9236_();
        int startY = Mth.m_14107_(this.mob.m_20186_()) + 2;   // 自身高度上方 2 格往下
        // Scans 8 levels; for a mob at y=64.3 this runs from 66 down to 59.
        int minY = Mth.m_14107_(this.mob.m_20186_()) - MAX_SAFE_DROP;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(Mth.m_14107_(x), startY, Mth.m_14107_(z));
        for (int y = startY; y >= minY; y--) {
            p.m_142448_(y);
            // 「實心 + 上方 2 格空」才叫地面
            if (level.m_8055_(p).m_60783_(level, p, net.minecraft.core.Direction.UP)) {
                BlockPos stand = p.m_7494_();
                if (level.m_8055_(stand).m_60795_() && level.m_8055_(stand.m_7494_()).m_60795_()) {
                    return stand;
                }
                return null; // 找到 ground 但上方不空 → 不安全
            }
        }
        return null; // 整段掃描範圍內都沒地
    }

    /** 朝目標發一顆帶隨機偏移的凋零頭顱。 */
    private void shootSkull(LivingEntity target) {
        Level level = this.mob.m_9236_();
        // Shoots from three quarters of the mob's height.
        double originY = this.mob.m_20186_() + this.mob.m_20206_() * 0.75D;
        double dx = target.m_20185_() - this.mob.m_20185_();
        double dy = target.m_20227_(0.5D) - originY;
        double dz = target.m_20189_() - this.mob.m_20189_();
        // 散彈：XZ 偏移幅度為 Y 的兩倍
        RandomSource rand = this.mob.m_217043_();
        // Random values are in [0,1), so offsets are ±0.35 on X and Z and ±0.175 on Y. They are
        // added to the raw, unnormalised distance, so farther targets get a narrower angular
        // spread.
        dx += (rand.m_188500_() - 0.5D) * SKULL_SPREAD * 2.0D;
        dy += (rand.m_188500_() - 0.5D) * SKULL_SPREAD;
        dz += (rand.m_188500_() - 0.5D) * SKULL_SPREAD * 2.0D;
        // dangerous=false → 一般（非藍色）頭顱
        WitherSkull skull = new WitherSkull(level, this.mob, dx, dy, dz);
        skull.m_37629_(false);
        // Places the skull at the mob's own x and z at originY.
        skull.m_6034_(this.mob.m_20185_(), originY, this.mob.m_20189_());
        level.m_7967_(skull);
        // Pitch varies between 0.9 and 1.1.
        level.m_5594_(null, this.mob.m_20183_(), SoundEvents.f_12558_, SoundSource.HOSTILE,
                1.2F, 0.9F + rand.m_188501_() * 0.2F);
    }
}
