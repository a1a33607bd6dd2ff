/*
 * Client-side base for marks that attach to the living entity nearest their spawn point and follow
 * it. The constructor finds the target with findNearest and stores itself in the static ACTIVE
 * map, removing any earlier mark under the same key. m_5989_ repositions the mark each tick and
 * unregisters it once it is removed or its target fails the checks, while removeMark evicts a mark
 * from outside. m_5902_ animates size through scaleAt, and a level unload clears the map.
 */
package net.mcreator.test.client.particle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 花标记粒子的共用基类。
 *
 * <p>每个标记粒子绑定生成点附近最近的生物，定位见 {@link #m_5989_()}：沿
 * 目标→相机水平方向外推，始终位于目标朝向相机的一侧。{@code ACTIVE} 按
 * 「分组 + 目标实体id」去重，同一目标上的新标记会顶替旧标记。
 * 移除方式见 {@link #removeMark}。
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public abstract class FlowerMarkParticleBase extends TextureSheetParticle {

    /** ySpeed 不大于该值时，表示移除标记而不是生成。 */
    public static final double REMOVE_SENTINEL = -100_000_000.0D;

    /** 在半个目标宽度之外再外推的水平距离。 */
    private static final double FRONT_MARGIN = 0.30D;

    /** 进行中标记注册表：key = GROUP + "#" + 目标实体id。 */
    private static final Map<String, FlowerMarkParticleBase> ACTIVE = new ConcurrentHashMap<>();

    /** 缩放单位，与 scaleAt 的结果相乘。 */
    private static final float UNIT = 0.15F;

    /** 基础缩放系数。 */
    private static final float BASE_SCALE = 3.0F;
    /** 峰值缩放系数。 */
    private static final float PEAK_SCALE = 6.5F;

    /** 弹出上升阶段时长（tick）。 */
    private static final int POP_RISE = 2;
    /** 峰值保持时长（tick）。 */
    private static final int POP_HOLD = 3;
    /** 回落阶段时长（tick）。 */
    private static final int POP_FALL = 10;

    protected final SpriteSet spriteSet;
    private final String group;
    /**
     * Null when no living entity was found at spawn; such a mark is never put in ACTIVE.
     */
    private String key;
    private Entity target;

    protected FlowerMarkParticleBase(ClientLevel world, double x, double y, double z, SpriteSet spriteSet, String group) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.group = group;
        this.m_107250_(0.2F, 0.2F);
        // 占位缩放：实际缩放由 {@link #m_5902_} 动画决定
        this.f_107663_ = BASE_SCALE * UNIT;
        this.f_107225_ = 400;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false; // 标记粒子固连目标位置，无物理
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;

        // With no entity found, target stays null and the first m_5989_ call falls through to
        // removing this mark.
        this.target = findNearest(world, x, y, z);
        if (this.target != null) {
            this.key = group + "#" + this.target.m_19879_();
            FlowerMarkParticleBase prev = ACTIVE.put(this.key, this);
            // The earlier mark is removed at once; when its own unregister runs later, the key
            // already maps to this mark, so the entry survives.
            if (prev != null && prev != this) {
                prev.m_107274_(); // 顶替旧标记
            }
        }
        int last = lastFrame();
        this.m_108337_(this.spriteSet.m_5819_(0, Math.max(last, 1)));
    }

    /** The engine drops a level's particles without ticking them, so their marks are let go with the level. */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel().m_5776_()) ACTIVE.clear();
    }

    /** 子类返回最后一帧索引（无动画=0）。 */
    protected int lastFrame() {
        return 0;
    }

    /**
     * 3段式弹出缩放：RISE(2)/HOLD(3)/FALL(10)，
     * 随 partialTick 平滑过渡。
     */
    @Override
    public float m_5902_(float partialTick) {
        // Worked values: age 1 gives p = 0.5, eased to 0.75, scale 5.625 and size about 0.84; ages
        // 2 to 5 hold 6.5; age 10 is halfway through the fall, smoothstep 0.5, scale 4.75; from
        // age 15 on it stays 3.0, size 0.45.
        float age = f_107224_ + partialTick;
        return UNIT * scaleAt(age);
    }

    private static float scaleAt(float t) {
        if (t <= 0.0F) return BASE_SCALE;
        if (t < POP_RISE) {                        // 起始 → 峰
            float p = t / POP_RISE;
            p = 1.0F - (1.0F - p) * (1.0F - p);    // ease-out
            return BASE_SCALE + (PEAK_SCALE - BASE_SCALE) * p;
        }
        if (t < POP_RISE + POP_HOLD) return PEAK_SCALE; // 峰 hold
        float fallTime = t - POP_RISE - POP_HOLD;   // 峰 → 起始
        if (fallTime >= POP_FALL) return BASE_SCALE;
        float p = fallTime / POP_FALL;
        p = p * p * (3.0F - 2.0F * p);             // smoothstep
        return PEAK_SCALE + (BASE_SCALE - PEAK_SCALE) * p;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880; // 全亮标记，不受世界光影响
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // After the parent's tick, a mark flagged by f_107220_ only drops its ACTIVE entry and
        // skips repositioning.
        if (this.f_107220_) { // removed
            unregister();
            return;
        }
        // 标记粒子跟随目标实体移动
        if (target != null && target.m_6084_() && !target.m_213877_()) {
            double ex = target.m_20185_();
            // 取目标碰撞盒高度的中点
            double ey = target.m_20186_() + target.m_20206_() * 0.5D;
            double ez = target.m_20189_();
            // 沿「目标→相机」水平方向外推：标记始终位于目标朝向相机一侧
            Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
            double dx = cam.f_82479_ - ex;
            double dz = cam.f_82481_ - ez;
            double horiz = Math.sqrt(dx * dx + dz * dz);
            // Within 1e-4 horizontally the direction is undefined, so no offset is applied rather
            // than dividing by almost zero. Example: width 0.6 gives offset 0.6; a camera 3 blocks
            // east gives dx/horiz = 1, so the mark sits 0.6 east of the target's centre.
            if (horiz > 1.0E-4D) {
                // 外推到半个 bbox 宽 + FRONT_MARGIN
                double offset = target.m_20205_() * 0.5D + FRONT_MARGIN;
                ex += (dx / horiz) * offset;
                ez += (dz / horiz) * offset;
            }
            this.m_107264_(ex, ey, ez);
            // 有动画时按年龄切换帧，停在最后一帧
            int last = lastFrame();
            if (last > 0) {
                // With last = 3, ages 0 to 3 show frames 0 to 3 and later ages hold frame 3.
                this.m_108337_(this.spriteSet.m_5819_(Math.min(this.f_107224_, last), last));
            }
            return;
        }
        // 目标消失(死亡/卸载) → 清理注册表
        this.m_107274_();
        unregister();
    }

    private void unregister() {
        if (this.key != null) {
            // The two-argument remove deletes the entry only if it still maps to this mark, so a
            // replaced mark cannot evict its replacement.
            ACTIVE.remove(this.key, this);
        }
    }

    /**
     * 移除 (x,y,z) 附近最近生物身上该分组的标记。
     */
    public static void removeMark(ClientLevel world, double x, double y, double z, String group) {
        // Resolves the entity the same way the constructor does, so the removal point must be
        // close enough that the intended entity is still the nearest one.
        Entity e = findNearest(world, x, y, z);
        if (e == null) {
            return;
        }
        // Removing by key drops whichever mark holds it; that mark's later unregister then finds
        // no entry.
        FlowerMarkParticleBase existing = ACTIVE.remove(group + "#" + e.m_19879_());
        if (existing != null) {
            existing.m_107274_();
        }
    }

    /** 取 (x,y,z) 附近最近的生物：搜索盒为 X/Z 各 ±1、Y ±2，
     *  按到实体中心的距离取最近。 */
    protected static Entity findNearest(ClientLevel world, double x, double y, double z) {
        AABB box = new AABB(x - 1.0D, y - 2.0D, z - 1.0D, x + 1.0D, y + 2.0D, z + 1.0D);
        // Only LivingEntity instances pass the filter; an empty result makes the method return
        // null.
        List<Entity> list = world.m_6249_(null, box, e -> e instanceof LivingEntity);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : list) {
            double cx = e.m_20185_();
            double cy = e.m_20186_() + e.m_20206_() * 0.5D;
            double cz = e.m_20189_();
            // Squared distance to the entity's vertical midpoint is enough for comparison; on a
            // tie the entity listed first wins because the test is strict.
            double d = (cx - x) * (cx - x) + (cy - y) * (cy - y) + (cz - z) * (cz - z);
            if (d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }
}
