/*
 * Keeps a stack count in each living entity's persistent data and turns it into bonus damage for a
 * player holding WhiteStormKatanaItem. onHurt adds one stack per direct server-side hit and shows
 * the matching tier particle and sound. A hit on a target already at MAX_STACKS resets it and
 * queues burst on the server through scheduleBurst. onRightClickEntity resets a target with 1 to 4
 * stacks and calls burst at once. burst deals damage while the static bursting flag is set, so its
 * own hurt event is ignored by onHurt, then plays the thunder effects and updates the mark
 * particle.
 */
package net.mcreator.test.skill;

import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.init.LifeBeyondModSounds;
import net.mcreator.test.item.WhiteStormKatanaItem;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 白雨标记系统。
 *
 * 手持白雨武士刀近战命中目标时，为目标叠加 1 层标记（0–{@value MAX_STACKS}）。
 * 对已满层的目标再次命中时清零，并在下一次服务端任务中起爆，每层造成 {@value DAMAGE_PER_STACK} 点伤害。
 * 右键带有 1–4 层标记的目标会立刻清零并按当前层数起爆。
 * 标记在最后一次变化后 {@value MARK_DURATION} tick 内有效。
 */
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WhiteStormMarkHandler {
	/**
	 * Upper bound for stored stacks; getStacks and setStacks clamp to 0..MAX_STACKS, and
	 * markParticle has a particle for each value in that range.
	 */
	public static final int MAX_STACKS = 5;
	/**
	 * A full-stack burst deals 5 × 5 = 25; a right-click burst on 3 stacks deals 15.
	 */
	public static final float DAMAGE_PER_STACK = 5.0F;
	// 每层标记的有效时长（tick）。超时后视为清除。
	public static final int MARK_DURATION = 400;

	/**
	 * Keys in the entity's persistent tag; TAG_TIME holds the level time of the last setStacks
	 * call, which getStacks uses for expiry.
	 */
	private static final String TAG_STACKS = "life_beyond_ws_marks";
	private static final String TAG_TIME = "life_beyond_ws_mark_time";

	// 未满层时每次叠层播放的 STACKING 音效
	private static final float STACKING_VOLUME = 0.8F;
	private static final float STACKING_PITCH = 1.0F;
	// 叠到满层（MAX_STACKS）时改为播放 STACKFULL 音效
	private static final float STACKFULL_VOLUME = 1.0F;
	private static final float STACKFULL_PITCH = 1.0F;
	// 起爆时的 WHITE_THUNDER 音效与雷电粒子高度偏移
	private static final float THUNDER_VOLUME = 1.0F;
	private static final float THUNDER_PITCH = 1.0F;
	private static final double THUNDER_LIFT = 0.0;

	// 防递归标记：burst 里用 m_6469_ 扣血会再次触发 onHurt，
	// 打开期间 onHurt 直接忽略，不叠层。
	private static boolean bursting = false;

	// ─── 标记状态存取 ───────────────────────────────────────────────
	public static int getStacks(LivingEntity e) {
		CompoundTag tag = e.getPersistentData();
		if (!tag.m_128441_(TAG_STACKS))
			return 0;
		long last = tag.m_128454_(TAG_TIME);
		long now = e.m_9236_().m_46467_();
		// Marks older than MARK_DURATION count as zero, as does a stored time ahead of now; set at
		// 1000, a read at 1400 still returns the count but 1401 gives 401 > 400 and returns 0.
		// Expired values stay in the tag until the next write.
		if (now - last < 0 || now - last > MARK_DURATION)
			return 0;
		// Clamping again maps an out-of-range stored value to a count that markParticle can still
		// turn into a particle.
		return Mth.m_14045_(tag.m_128451_(TAG_STACKS), 0, MAX_STACKS);
	}

	public static void setStacks(LivingEntity e, int stacks) {
		CompoundTag tag = e.getPersistentData();
		tag.m_128405_(TAG_STACKS, Mth.m_14045_(stacks, 0, MAX_STACKS));
		// Each write, including a reset to 0, refreshes the timestamp, so the 400-tick window
		// restarts on every change.
		tag.m_128356_(TAG_TIME, e.m_9236_().m_46467_());
	}

	public static void clear(LivingEntity e) {
		// The old count is read before the reset so removeMarkVisual targets the tier that was
		// showing; expired marks give 0 here.
		int old = getStacks(e);
		setStacks(e, 0);
		removeMarkVisual(e, old); // 清除旧层标记粒子
	}

	// ─── 近战命中：叠 1 层标记 ──────────────────────────────────────
	@SubscribeEvent
	public static void onHurt(LivingHurtEvent event) {
		if (bursting)
			return; // 我们自己 burst 扣血导致的递归命中,忽略,不叠层。
		if (!(event.getSource().m_7639_() instanceof Player player))
			return;
		if (event.getSource().m_7640_() != player) // 只认直接近战，非投射物
			return;
		if (player.m_9236_().f_46443_)
			return; // 取层/扣血仅服务端
		if (!(player.m_21205_().m_41720_() instanceof WhiteStormKatanaItem))
			return;

		LivingEntity target = event.getEntity();
		if (target instanceof ArmorStand)
			return;

		int stacks = getStacks(target);
		// A full target gains no sixth stack: the reset happens now, but the damage is queued to
		// run after the current hurt event rather than inside it.
		if (stacks >= MAX_STACKS) {
			// 满层再命中：清零，稍后按满层起爆。
			setStacks(target, 0);
			scheduleBurst(player, target, MAX_STACKS, true);
		} else {
			// E.g. 2 stacks become 3 and the tier-3 particle spawns; reaching 5 switches the sound
			// to STACKFULL.
			int next = stacks + 1;
			setStacks(target, next);
			// 每叠一层就生成对应层的粒子
			spawnMark(target, next);
			// 满层时播放 STACKFULL，未满播放 STACKING。
			if (next >= MAX_STACKS)
				playAt(target, LifeBeyondModSounds.STACKFULL.get(), STACKFULL_VOLUME, STACKFULL_PITCH);
			else
				playAt(target, LifeBeyondModSounds.STACKING.get(), STACKING_VOLUME, STACKING_PITCH);
		}
	}

	// ─── 右键已标记实体：立刻触发爆炸 ───────────────────────────────
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Only the main-hand event is handled, so one click on an entity cannot burst twice
		// through the off-hand event.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		Player player = event.getEntity();
		if (player.m_9236_().f_46443_)
			return;
		if (!(player.m_21205_().m_41720_() instanceof WhiteStormKatanaItem))
			return;
		if (!(event.getTarget() instanceof LivingEntity target))
			return;
		if (target instanceof ArmorStand)
			return;

		int stacks = getStacks(target);
		if (stacks <= 0 || stacks >= MAX_STACKS) // 无标记不处理；满层由 onHurt 起爆
			return;
		// 立刻清零并按当前层数起爆，然后取消原交互。
		setStacks(target, 0);
		burst(player, target, stacks, false);
		player.m_6674_(InteractionHand.MAIN_HAND); // 挥刀动画
		// Cancelling with SUCCESS stops the normal interaction with the entity from also running
		// for this click.
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}

	// ─── 爆炸结算 ──────────────────────────────────────────────────
	private static void scheduleBurst(Player player, LivingEntity target, int stacks, boolean fromFullStack) {
		// With no server the queued burst is dropped, even though onHurt has already reset the
		// target's stacks.
		MinecraftServer server = player.m_20194_();
		if (server == null)
			return;
		server.execute(() -> burst(player, target, stacks, fromFullStack));
	}

	private static void burst(Player player, LivingEntity target, int stacks, boolean fromFullStack) {
		// The burst may run a task later, so the target is checked again and nothing happens if
		// either check fails.
		if (!target.m_6084_() || target.m_213877_())
			return;

		float damage = DAMAGE_PER_STACK * stacks;
		// The finally block resets bursting even if the hurt call throws; left set, it would make
		// onHurt ignore every later hit.
		bursting = true;
		try {
			target.f_19802_ = 0; // 清除无敌帧，确保起爆伤害生效
			target.m_6469_(damageSource(player), damage);
		} finally {
			bursting = false;
		}

		playAt(target, LifeBeyondModSounds.WHITE_THUNDER.get(), THUNDER_VOLUME, THUNDER_PITCH);
		spawnThunder(target);
		// A full-stack burst shows the tier-0 particle on the target, while a right-click burst
		// removes the tier it used, e.g. 3.
		if (fromFullStack) {
			// 满层起爆：在目标身上生成 0 层标记粒子
			spawnMark(target, 0);
		} else {
			// 右键起爆：清除起爆前那一层的标记粒子
			removeMarkVisual(target, stacks);
		}
	}

	private static DamageSource damageSource(Player player) {
		return player.m_269291_().m_269104_(player, player);
	}

	// 在目标身体中部位置播放音效。
	private static void playAt(LivingEntity e, SoundEvent sound, float volume, float pitch) {
		// Levels that are not ServerLevel are skipped, so sounds and particles are only sent from
		// the server.
		if (e.m_9236_() instanceof ServerLevel sl)
			sl.m_6263_(null, e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(), sound,
					SoundSource.PLAYERS, volume, pitch);
	}

	// 在目标身上生成对应层数的标记粒子；层数不在 0–5 时不生成。
	private static void spawnMark(LivingEntity e, int stacks) {
		if (!(e.m_9236_() instanceof ServerLevel sl))
			return;
		SimpleParticleType tier = markParticle(stacks);
		if (tier == null)
			return;
		// One particle at mid-body with zero spread and zero speed.
		sl.m_8767_(tier, e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(), 1, 0, 0, 0, 0);
	}

	// 清除目标身上对应层的标记粒子：以 count=0、Y 方向取 REMOVE_SENTINEL 发送同类粒子。
	private static void removeMarkVisual(LivingEntity e, int stacks) {
		if (!(e.m_9236_() instanceof ServerLevel sl))
			return;
		SimpleParticleType tier = markParticle(stacks);
		if (tier == null)
			return;
		// Count 0 and speed 1 with REMOVE_SENTINEL in the Y slot send the removal signal instead
		// of a normal spawn.
		sl.m_8767_(tier, e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(), 0, 0, REMOVE_SENTINEL, 0, 1);
	}

	private static final double REMOVE_SENTINEL = -1.0e8;

	private static SimpleParticleType markParticle(int stacks) {
		return switch (stacks) {
		case 0 -> LifeBeyondModParticleTypes.FLOWER_MARK_0.get();
		case 1 -> LifeBeyondModParticleTypes.FLOWER_MARK_1.get();
		case 2 -> LifeBeyondModParticleTypes.FLOWER_MARK_2.get();
		case 3 -> LifeBeyondModParticleTypes.FLOWER_MARK_3.get();
		case 4 -> LifeBeyondModParticleTypes.FLOWER_MARK_4.get();
		case 5 -> LifeBeyondModParticleTypes.FLOWER_MARK_5.get();
		default -> null;
		};
	}

	// 在目标位置生成一个白雷粒子。
	private static void spawnThunder(LivingEntity e) {
		if (!(e.m_9236_() instanceof ServerLevel sl))
			return;
		SimpleParticleType thunder = LifeBeyondModParticleTypes.WHITE_THUNDER.get();
		// THUNDER_LIFT is 0, so the thunder appears at the entity's base height, not at mid-body
		// like the marks.
		sl.m_8767_(thunder, e.m_20185_(), e.m_20186_() + THUNDER_LIFT, e.m_20189_(), 1, 0, 0, 0, 0);
	}
}
