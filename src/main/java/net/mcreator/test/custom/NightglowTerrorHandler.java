package net.mcreator.test.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Habilidades de los { Phantom } marcados con "IsVeredicto":
 *  1) SONIC SHRIEK: cada 15 s emite un chillido (sonido + particula) y, con probabilidad,
 *     invoca otro Phantom marcado con { #NBT_LOCKED}; si no, pone a los mobs cercanos del
 *     player contra el.
 *  2) ANCIENT HOWL: cada 5 s, si hay un jugador a la vista, un aviso de 3 s con particulas
 *     hacia el objetivo y luego un rayo hasta el punto marcado que daña y ciega.
 */
@Mod.EventBusSubscriber(modid = "life_beyond")
public class NightglowTerrorHandler {
	// --- intervalos ---
	private static final int SHRIEK_INTERVAL = 300;
	private static final double SUMMON_CHANCE = 0.25;
	private static final double CALL_RADIUS = 64.0;

	/**
	 * At 20 ticks per second, the 100-tick beam check is 5 s, the 60-tick warning is 3 s and the
	 * 100-tick blindness is 5 s. The 300-tick shriek interval is 15 s.
	 */
	private static final int BEAM_CHECK_INTERVAL = 100;
	private static final double BEAM_CHANCE = 0.25;
	private static final int BEAM_WARNING_TICKS = 60;
	/**
	 * This caps only the warning line. The fired waves and the hit test use the full distance to
	 * the anchor.
	 */
	private static final double BEAM_MAX_DRAW = 64.0;
	private static final double BEAM_HIT_RADIUS = 1.25;
	private static final float BEAM_DAMAGE = 20.0f;
	private static final int BLINDNESS_TICKS = 100;

	// --- visuales ---
	private static final double WARN_PARTICLE_STEP = 0.75;
	private static final int WARN_PARTICLE_EVERY = 3; // 20 tps / 3 ≈ 6-7 wisps/s (3 s de carga)
	private static final double WAVE_PARTICLE_STEP = 2.5;

	// --- marcas ---
	/** Marca de los Phantom invocados por el chillido. */
	public static final String NBT_LOCKED = "VrdLocked";
	private static final String NBT_SHRIEK_TIMER = "NgShriek";
	private static final String NBT_BEAM_TICKS = "NgBeamTicks";
	private static final String NBT_BEAM_CD = "NgBeamCd";
	private static final String NBT_BEAM = "NgBeam";
	private static final ResourceLocation SONIC_WAVE_ID = new ResourceLocation("life_beyond", "sonic_wave");

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (!(entity instanceof Phantom phantom) || phantom.m_9236_().m_5776_())
			return;
		// Only phantoms with this flag run the abilities. Summoned minions get VrdLocked instead
		// of this flag, so they never shriek or fire beams themselves.
		if (!phantom.getPersistentData().m_128471_("IsVeredicto"))
			return; // solo los Phantom marcados
		if (!(phantom.m_9236_() instanceof ServerLevel level))
			return;

		CompoundTag data = phantom.getPersistentData();
		tickShriek(phantom, level, data);
		tickBeam(phantom, level, data);
	}

	/** SONIC SHRIEK: chillido cada 15 s (particula + sonido) con probabilidad de invocar otro
	 *  Phantom; si no invoca, azuza a los mobs cercanos contra el player (radio 64). */
	private static void tickShriek(Phantom phantom, ServerLevel level, CompoundTag data) {
		// The timer counts down one per tick. At 0 it resets to 300 and the shriek fires on that
		// same tick, so shrieks are 301 ticks apart.
		int timer = data.m_128451_(NBT_SHRIEK_TIMER);
		if (timer > 0) {
			data.m_128405_(NBT_SHRIEK_TIMER, timer - 1);
			return;
		}
		data.m_128405_(NBT_SHRIEK_TIMER, SHRIEK_INTERVAL);

		Vec3 mouth = mouthPos(phantom);
		level.m_5594_(null, phantom.m_20183_(), SoundEvents.f_12227_, SoundSource.HOSTILE, 3.0f, 0.7f);
		// la particula ShriekParticleOption (vanilla)
		level.m_8767_(new ShriekParticleOption(0), mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 1, 0, 0, 0, 0);

		Player target = findTargetPlayer(phantom);
		// The summon is rolled even with no target, and then the minion spawns without one. Mobs
		// are called only when the roll fails and a target exists.
		if (phantom.m_217043_().m_188500_() < SUMMON_CHANCE) {
			// invoca otro Phantom en la posicion del que chilla
			Phantom minion = EntityType.f_20509_.m_20615_(level);
			if (minion != null) {
				minion.m_7678_(phantom.m_20185_(), phantom.m_20186_(), phantom.m_20189_(), phantom.m_146908_(), 0.0f);
				minion.getPersistentData().m_128379_(NBT_LOCKED, true);
				if (target != null)
					minion.m_6710_(target);
				level.m_7967_(minion);
			}
		} else if (target != null) {
			// pone a los mobs cercanos de ese tipo contra el player (radio 64)
			AABB area = target.m_20191_().m_82400_(CALL_RADIUS);
			for (Mob mob : level.m_6443_(Mob.class, area,
					m -> m != phantom && m.m_6084_() && m.m_6336_() == MobType.f_21641_)) {
				mob.m_6710_(target);
			}
		}
	}

	/** ANCIENT HOWL: aviso con particulas hacia el objetivo + rayo con daño/ceguera. */
	private static void tickBeam(Phantom phantom, ServerLevel level, CompoundTag data) {
		// During the warning the cooldown is frozen, so the next roll comes about 160 ticks after
		// this one.
		int beamTicks = data.m_128451_(NBT_BEAM_TICKS);
		if (beamTicks > 0) {
			// aviso: linea de particulas de la boca al punto marcado
			CompoundTag beam = data.m_128469_(NBT_BEAM);
			Vec3 anchor = new Vec3(beam.m_128459_("ax"), beam.m_128459_("ay"), beam.m_128459_("az"));
			// The source follows the phantom every tick, while the anchor stays where the player
			// stood at the roll.
			Vec3 source = mouthPos(phantom);
			// Counting down from 60, this draws at 60, 57, ..., 3, which gives 20 lines over the
			// warning.
			if (beamTicks % WARN_PARTICLE_EVERY == 0) {
				drawLine(level, source, anchor, DustParticleOptions.f_123656_, WARN_PARTICLE_STEP);
			}
			beamTicks--;
			data.m_128405_(NBT_BEAM_TICKS, beamTicks);
			// The beam fires on the tick the counter reaches 0, from this tick's mouth position.
			if (beamTicks == 0)
				fireBeam(phantom, level, source, anchor);
		} else {
			int cd = data.m_128451_(NBT_BEAM_CD);
			if (cd > 0) {
				data.m_128405_(NBT_BEAM_CD, cd - 1);
			} else {
				data.m_128405_(NBT_BEAM_CD, BEAM_CHECK_INTERVAL);
				Player target = findTargetPlayer(phantom);
				// A failed check or roll still spends the full 100-tick cooldown.
				if (target != null && phantom.m_142582_(target)
						&& phantom.m_217043_().m_188500_() < BEAM_CHANCE) {
					// ancla en el centro del bloque donde esta el player
					BlockPos bp = target.m_20183_();
					// X and Z go to the block centre and Y to the block floor: a player at (10.7,
					// 64.0, 3.2) gives (10.5, 64.0, 3.5).
					Vec3 anchor = new Vec3(bp.m_123341_() + 0.5, bp.m_123342_(), bp.m_123343_() + 0.5);
					CompoundTag beam = new CompoundTag();
					beam.m_128347_("ax", anchor.f_82479_);
					beam.m_128347_("ay", anchor.f_82480_);
					beam.m_128347_("az", anchor.f_82481_);
					// The anchor is kept in persistent data so a warning in progress carries its
					// anchor with the entity.
					data.m_128365_(NBT_BEAM, beam);
					data.m_128405_(NBT_BEAM_TICKS, BEAM_WARNING_TICKS);
				}
			}
		}
	}

	/** Dispara el rayo: sonido + ondas hasta el ancla, y daña/ciega a los players cerca del segmento. */
	private static void fireBeam(Phantom phantom, ServerLevel level, Vec3 start, Vec3 end) {
		Vec3 dir = end.m_82546_(start).m_82541_();
		level.m_5594_(null, phantom.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 3.0f, 1.0f);
		// particula vanilla como respaldo si el id custom no es simple
		ParticleType<?> custom = ForgeRegistries.PARTICLE_TYPES.getValue(SONIC_WAVE_ID);
		// Waves are placed every 2.5 blocks from 0 to totalLen inclusive: a 10-block beam gives 0,
		// 2.5, 5, 7.5 and 10.
		double totalLen = end.m_82546_(start).m_82553_();
		// ondas camino al ancla
		for (double d = 0.0; d <= totalLen; d += WAVE_PARTICLE_STEP) {
			Vec3 p = start.m_82549_(dir.m_82490_(d));
			// With a count of 0 the offsets are sent as the wave's direction at speed 1. The
			// fallback uses count 1 with no spread.
			if (custom instanceof SimpleParticleType simple)
				level.m_8767_(simple, p.f_82479_, p.f_82480_, p.f_82481_, 0, dir.f_82479_, dir.f_82480_, dir.f_82481_, 1.0);
			else
				level.m_8767_(ParticleTypes.f_235902_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
		}
		// This box spanning both ends, grown by the hit radius, is only a coarse pre-filter; the
		// exact distance test follows.
		AABB box = new AABB(start, end).m_82400_(BEAM_HIT_RADIUS);
		for (Player player : level.m_45976_(Player.class, box)) {
			// A player is hit if either sampled point lies within 1.25 blocks of the segment.
			if (distToSegment(player.m_146892_(), start, end) > BEAM_HIT_RADIUS
					&& distToSegment(player.m_20182_(), start, end) > BEAM_HIT_RADIUS)
				continue;
			// Blindness follows only when the damage call reports success.
			if (player.m_6469_(level.m_269111_().m_269333_(phantom), BEAM_DAMAGE))
				player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, BLINDNESS_TICKS, 0));
		}
	}

	// --- helpers ---

	private static Vec3 mouthPos(Phantom phantom) {
		// This point is both the shriek particle origin and the beam start, and is recomputed on
		// every call.
		return phantom.m_146892_().m_82549_(phantom.m_20154_().m_82490_(0.7));
	}

	/** Objetivo: su target actual si es un player vivo/vulnerable, o el player mas cercano en 64. */
	private static Player findTargetPlayer(Phantom phantom) {
		// The current target is kept only if it is a Player passing every check. Otherwise the
		// nearest qualifying player within 64 is used, and null means none; both callers handle
		// null.
		if (phantom.m_5448_() instanceof Player p && p.m_6084_() && !p.m_5833_() && !p.m_150110_().f_35934_)
			return p;
		Player near = phantom.m_9236_().m_45930_(phantom, CALL_RADIUS);
		return (near != null && !near.m_5833_() && !near.m_150110_().f_35934_) ? near : null;
	}

	/** Particulas por tramo, capadas hasta 64 bloques. */
	private static void drawLine(ServerLevel level, Vec3 start, Vec3 end, DustParticleOptions dust, double step) {
		Vec3 dir = end.m_82546_(start);
		double len = dir.m_82553_();
		// This guards against dividing by a near-zero length when normalising below.
		if (len < 1.0e-6)
			return;
		dir = dir.m_82490_(1.0 / len);
		// With a step of 0.75, a 10-block line gives 14 points (0 to 9.75) and the 64-block cap
		// gives 86.
		double drawLen = Math.min(len, BEAM_MAX_DRAW);
		for (double d = 0.0; d <= drawLen; d += step) {
			Vec3 p = start.m_82549_(dir.m_82490_(d));
			level.m_8767_(dust, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
		}
	}

	/** Distancia minima de un punto al segmento AB. */
	private static double distToSegment(Vec3 p, Vec3 a, Vec3 b) {
		Vec3 ab = b.m_82546_(a);
		double abLenSq = ab.m_82556_();
		// For a degenerate segment this falls back to the distance to its single point.
		if (abLenSq < 1.0e-9)
			return p.m_82554_(a);
		// t is clamped to [0,1] so the closest point stays on the segment, not the infinite line:
		// a=(0,0,0), b=(10,0,0), p=(12,1,0) gives t=1 and a distance of √5 ≈ 2.24.
		double t = Math.max(0.0, Math.min(1.0, p.m_82546_(a).m_82526_(ab) / abLenSq));
		return p.m_82554_(a.m_82549_(ab.m_82490_(t)));
	}
}
