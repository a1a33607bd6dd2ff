/*
 * Gives an entity wearing the veiled mask curio an invulnerability window driven by the mask
 * item's cooldown. Every hurt event on a wearer has its damage zeroed and cancelled. When the mask
 * is not on cooldown, the hit also starts the cooldown for a player, puts out fire, plays a sound
 * and wears each equipped mask by 1. While the cooldown runs and the mask is still worn, harmful
 * effects are denied and the player tick keeps extinguishing fire, so that cooldown is the only
 * state the three handlers share.
 */
package net.mcreator.test.procedures;

import javax.annotation.Nullable;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 蒙面面具（面纱）—— 无敌帧版
 *
 * 规则：
 * - 佩戴面具时受到的伤害一律取消（LivingHurtEvent）。
 * - 不在冷却时受伤会触发面具：设置 IMMUNITY_TICKS 的冷却、熄灭火焰、播放音效并消耗1点耐久。
 * - 冷却期间即为免疫窗口：拒绝负面效果（MobEffectEvent.Applicable），并持续熄灭火焰（PlayerTickEvent）。
 */
@Mod.EventBusSubscriber
public class VeiledMaskWhileBaubleIsEquippedTickProcedure {

    // 免疫窗口时长（20tick = 1秒）
    private static final int IMMUNITY_TICKS = 20;

    // 伤害事件：佩戴面具时取消伤害，并在不处于冷却时触发面具
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityHurt(LivingHurtEvent event) {
        // The hurt entity's own coordinates are passed on, so the trigger sound plays where the
        // wearer stands.
        if (event == null || event.getEntity() == null) return;
        execute(event, event.getEntity().m_9236_(),
                event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
                event.getEntity());
    }

    // 免疫负面效果：只要“在免疫窗口内”，负面效果一律拒绝（不入体）
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (event == null || event.getEntity() == null || event.getEffectInstance() == null) return;
        // Only harmful effects are filtered; beneficial and neutral effects always pass.
        if (event.getEffectInstance().m_19544_().m_19483_() != MobEffectCategory.HARMFUL) return;
        if (!isInImmunityWindow(event.getEntity())) return;

        // DENY stops the effect from being applied to the entity.
        event.setResult(MobEffectEvent.Applicable.Result.DENY);
    }

    // 免疫期间持续熄灭火焰
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each player is processed once per tick.
        if (event == null || event.phase != TickEvent.Phase.END || event.player == null) return;
        if (event.player.m_9236_().m_5776_()) return;

        if (!event.player.m_6060_()) return;            // 未着火
        // Being on fire alone is not enough; a player outside the window keeps burning.
        if (!isInImmunityWindow(event.player)) return;  // 不在免疫窗口
        event.player.m_20095_();                        // 熄灭火焰
    }

    // 判断是否在免疫窗口：面具处于冷却中 且 已佩戴面具
    private static boolean isInImmunityWindow(LivingEntity living) {
        // Non-players never have a window, because the cooldown is read from a player.
        if (!(living instanceof Player player)) return false;
        // The curio lookup follows the cooldown test. Taking the mask off therefore ends the
        // window at once, even while the cooldown remains.
        if (!player.m_36335_().m_41519_(LifeBeyondModItems.VEILED_MASK.get())) return false;
        return CuriosApi.getCuriosHelper()
                .findEquippedCurio(LifeBeyondModItems.VEILED_MASK.get(), player)
                .isPresent();
    }

    /**
     * Applies the mask rules to one hurt event, distinguishing a fresh trigger from a hit that
     * lands inside an existing window.
     */
    private static void execute(@Nullable Event ev, LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        if (!(entity instanceof LivingEntity living)) return;
        // A non-wearer returns here, so its damage passes through unchanged.
        if (!CuriosApi.getCuriosHelper().findEquippedCurio(LifeBeyondModItems.VEILED_MASK.get(), living).isPresent()) return;

        // 冷却中（即免疫窗口内）：取消本次伤害，不再重复触发
        boolean onCooldown = (entity instanceof Player _pl) && _pl.m_36335_().m_41519_(LifeBeyondModItems.VEILED_MASK.get());
        // A hit inside the window is still cancelled but does not restart the cooldown, replay the
        // sound or wear the mask again. For example, hits at tick 0 and tick 5 wear the mask once,
        // and a hit at tick 25 triggers it anew.
        if (onCooldown) {
            cancelDamage(ev);
            return;
        }

        // 取消本次伤害
        cancelDamage(ev);

        // Cancellation comes before this return, so the hit is voided even when the rest of the
        // method is skipped.
        if (world.m_5776_()) return;

        // 设置 IMMUNITY_TICKS 的冷却，冷却期间即为免疫窗口
        if (entity instanceof Player _pl) {
            // Setting this cooldown opens the window that isInImmunityWindow reads.
            _pl.m_36335_().m_41524_(LifeBeyondModItems.VEILED_MASK.get(), IMMUNITY_TICKS);
            if (_pl.m_6060_()) _pl.m_20095_(); // 触发时熄灭火焰，免疫期间由玩家tick继续熄灭
        }

        // 播放音效
        if (world instanceof Level level && !level.m_5776_()) {
            level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:mask_brokr")),
                    SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // 消耗耐久
        CuriosApi.getCuriosHelper().findCurios(living, LifeBeyondModItems.VEILED_MASK.get()).forEach(slotResult -> {
            // Every equipped mask stack found is worn by 1, so a player wearing two masks wears
            // both.
            ItemStack maskStack = slotResult.stack();
            if (maskStack.m_220157_(1, RandomSource.m_216327_(), null)) {
                maskStack.m_41774_(1);
                maskStack.m_41721_(0);
            }
        });
    }

    // 取消逻辑：只影响 LivingHurtEvent（语义：取消伤害）
    private static void cancelDamage(@Nullable Event ev) {
        // Events of any other type, including a null ev, are ignored.
        if (ev instanceof LivingHurtEvent e) {
            // The amount is zeroed as well as cancelled, so any listener that still receives the
            // event reads 0.
            e.setAmount(0.0F);
            if (e.isCancelable()) e.setCanceled(true);
        }
    }
}
