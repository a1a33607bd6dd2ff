// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** An explosion: it hurts and pushes the living entities in reach as the game does (no cover); blocks are not broken. */
public class Explosion {
	public final Level level;
	public final Entity source;
	public final double x;
	public final double y;
	public final double z;
	public final float radius;
	public final Level.ExplosionInteraction interaction;

	public Explosion(Level level, Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		this.level = level;
		this.source = source;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
		this.interaction = interaction;
	}

	public LivingEntity m_253049_() {
		if (source instanceof LivingEntity living)
			return living;
		if (source instanceof Projectile p && p.m_19749_() instanceof LivingEntity owner)
			return owner;
		return null;
	}

	void explode() {
		LivingEntity indirect = m_253049_();
		ResourceLocation type = new ResourceLocation(indirect instanceof Player ? "player_explosion" : "explosion");
		DamageSource damage = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, type)), source, indirect);
		double reach = radius * 2.0F;
		Vec3 center = new Vec3(x, y, z);
		AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
		// Only living entities are hurt and pushed, and blast protection does not weaken the push.
		// Minecraft also hurts and pushes other entities and dampens knockback for blast
		// protection.
		for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
			double dist = Math.sqrt(e.m_20182_().m_82557_(center)) / reach;
			if (dist > 1.0D)
				continue;
			Vec3 push = new Vec3(e.m_20185_() - x, e.m_20188_() - y, e.m_20189_() - z);
			if (push.m_82553_() == 0.0D)
				continue;
			double impact = 1.0D - dist;
			e.m_6469_(damage, (float) (int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
			e.m_20256_(e.m_20184_().m_82549_(push.m_82541_().m_82490_(impact)));
		}
	}
}
