package net.mcreator.test.procedures;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Mutación de mobs vanilla a variantes "Veredicto".
 *
 * Registro: cada variant define los mobs elegibles y sus mejoras de stats.
 * Para añadir una variante nueva, basta con meter una entrada en VARIANTS.
 *
 * Probabilidad global por día:
 *   Días 1–5:   1%
 *   Días 6–10:  2%
 *   Días 11–25: 3%
 *   Días 26–35: 4%
 *   Días 36+:   5%
 *
 * Excepciones (mobs especiales con su propio sistema):
 *   - Omen Leader: Captain de raid con ominous banner, 35% fijo.
 *   - Fuego Veredicto: Blaze, 5%, health 100, no knockback.
 *   - Ender Veredicto: Enderman, 3%.
 *   - Arachne Mutation: spiders, silverfish y endermite, 5%.
 */
@Mod.EventBusSubscriber
public class VeredictoSpawnProcedure {

	// ─── Registro de variantes Veredicto ───
	//
	// Para ajustar el balance, solo tocas los números de cada variante.
	//   HP base + <hpBonus> | ataque base + <dmgBonus> | armor + <armor> | toughness + <tough> | speed +<speedMult> (MULTIPLY_TOTAL)

	private record VariantSpec(String name, Set<String> entityIds, double hpBonus, double armor, double toughness,
			double dmgBonus, double speedMult, boolean equipment, boolean allowBow) {
	}

	/**
	 * Each type id should sit in only one spec, because execute stops at the first spec whose set
	 * holds the id. Types handled earlier (raid captains, blaze, enderman, ARACHNE_TYPES) never
	 * reach this table.
	 */
	private static final VariantSpec[] VARIANTS = {
			new VariantSpec("Undead Veredicto", Set.of("minecraft:zombie", "minecraft:zombie_villager", "minecraft:zombified_piglin", "minecraft:drowned", "minecraft:husk", "minecraft:zoglin"),
					45.0, // hpBonus
					10.0, // armor
					4.0,  // toughness
					6.0,  // dmgBonus
					0.6,  // speedMult
					true, // equipment
					false // allowBow
			),
			new VariantSpec("Skeletal Veredicto", Set.of("minecraft:skeleton", "minecraft:stray"),
					45.0, 10.0, 4.0, 6.0, 0.6, true, true
			),
			new VariantSpec("Decayed Blade Veredicto", Set.of("minecraft:wither_skeleton"),
					50.0, 10.0, 4.0, 6.0, 0.6, true, true
			),
			new VariantSpec("The Hog Chieftain Veredicto", Set.of("minecraft:piglin_brute"),
					60.0, 14.0, 6.0, 4.0, 0.3, true, false
			),
			new VariantSpec("Higher Elder Veredicto", Set.of("minecraft:elder_guardian"),
					100.0, 16.0, 8.0, 0.0, 0.0, false, false
			),
			new VariantSpec("Nightglow Terror Veredicto", Set.of("minecraft:phantom"),
					45.0, 8.0, 3.0, 2.0, 0.5, false, false
			)
	};

	// Omen Leader: Captain de raid; queda fuera de VARIANTS porque se detecta
	// con isRaidCaptain y no por tipo de entidad.
	private static final VariantSpec OMEN_LEADER = new VariantSpec(
			"Omen Leader", Set.of(), 45.0, 12.0, 5.0, 0.0, 0.0, true, false
	);

	// UUIDs estables para identificar los modifiers sin depender del name.
	private static final UUID UUID_VRD_HP        = UUID.fromString("5b1f0a10-77c2-4d31-9e55-aa0000000001");
	private static final UUID UUID_VRD_ARMOR     = UUID.fromString("5b1f0a10-77c2-4d31-9e55-aa0000000002");
	private static final UUID UUID_VRD_TOUGHNESS = UUID.fromString("5b1f0a10-77c2-4d31-9e55-aa0000000003");
	private static final UUID UUID_VRD_DMG       = UUID.fromString("5b1f0a10-77c2-4d31-9e55-aa0000000004");
	private static final UUID UUID_VRD_SPEED     = UUID.fromString("5b1f0a10-77c2-4d31-9e55-aa0000000005");
	private static final UUID UUID_VRD_FLYSPEED  = UUID.fromString("5b1f0a10-77c2-4d31-9e55-aa0000000006");

	/**
	 * Written by applyFuego and read by onVeredictoKnockback, so both must use this same key.
	 */
	private static final String NBT_NO_KNOCKBACK = "VrdNoKnockback";

	// ─── Armas y armaduras del registro (se pueblan lazy una sola vez) ───
	private static List<Item> MELEE_WEAPONS = null;
	private static List<Item> BOW_WEAPONS   = null;
	/**
	 * Once buildPools has run, this map holds a list for each of HEAD, CHEST, LEGS and FEET,
	 * possibly empty.
	 */
	private static Map<EquipmentSlot, List<Item>> ARMOR_BY_SLOT = null;

	// Daño de ataque mínimo (exclusivo) para considerar un ítem arma cuerpo a cuerpo.
	private static final double MELEE_MIN_DAMAGE = 0.0;
	/**
	 * Chance that an eligible mob gets a main-hand pick at all; the rest keep whatever they hold.
	 */
	private static final double WEAPON_CHANCE = 0.85;
	/**
	 * Rolled only after WEAPON_CHANCE passes, so a bow-allowed mob ends with a bow 0.85 × 0.50 =
	 * 42.5% of the time and a melee pick another 42.5%.
	 */
	private static final double SKELETON_BOW_CHANCE = 0.50;
	/**
	 * Drop chances are keyed by the item's rarity before enchanting; anything not UNCOMMON, RARE
	 * or EPIC gets this common value.
	 */
	private static final float DROP_COMMON = 0.35F;
	private static final float DROP_UNCOMMON = 0.025F;
	private static final float DROP_RARE = 0.015F;
	private static final float DROP_EPIC = 0.005F;

	// Chance global por rango de días.
	private static final double CHANCE_D1_5 = 0.01;
	/**
	 * Only VARIANTS use this day scale; captains, blaze, enderman and Arachne keep their fixed
	 * chances.
	 */
	private static final double CHANCE_D6_10 = 0.02;
	private static final double CHANCE_D11_25 = 0.03;
	private static final double CHANCE_D26_35 = 0.04;
	private static final double CHANCE_D36_PLUS = 0.05;

	// Omen Leader (Captain de raid), chance fija.
	private static final double OMEN_LEADER_CHANCE = 0.35;

	// Excepción especial: Fuego Veredicto (Blaze).
	private static final double FUEGO_CHANCE = 0.05;

	// Excepción especial: Ender Veredicto (Enderman): lento y fuerte.
	private static final double ENDER_CHANCE = 0.03;

	// Excepción especial: Arachne Mutation (spiders + endermite + silverfish).
	private static final Set<String> ARACHNE_TYPES = Set.of("minecraft:spider", "minecraft:cave_spider", "minecraft:silverfish", "minecraft:endermite");
	private static final double ARACHNE_CHANCE = 0.05;
	private static final String NBT_ARACHNE = "ArachneMutation";

	/**
	 * Event-only listener. La versión imperativa {@link #execute(Entity)} queda
	 * público para callers que no necesitan acceso al event directo.
	 */
	@SubscribeEvent
	public static void onEntitySpawned(EntityJoinLevelEvent event) {
		// Every joining entity comes through here, living or not; execute does all the filtering.
		execute(event, event.getEntity());
	}

	/**
	 * Bloqueo de knockback para entidades marcadas con {@link #NBT_NO_KNOCKBACK}
	 * (Fuego Veredicto). Se cancela directamente el evento.
	 */
	@SubscribeEvent
	public static void onVeredictoKnockback(LivingKnockBackEvent event) {
		Entity e = event.getEntity();
		if (e == null) return;
		// Only entities flagged by applyFuego lose knockback; all others pass untouched.
		if (e.getPersistentData().m_128471_(NBT_NO_KNOCKBACK)) {
			event.setCanceled(true);
		}
	}

	public static void execute(Entity entity) {
		// With no event, the loadedFromDisk gate is skipped, so an entity read from a save can
		// still be rolled; every other gate still applies.
		execute(null, entity);
	}

	// ═══════════════════════════════════════════════════════════
	// LAZY POPULATE DE POOLS DE ARMAS Y ARMADURAS
	// ═══════════════════════════════════════════════════════════

	private static void buildPools() {
		// MELEE_WEAPONS doubles as the built flag. All three pools are assigned together at the
		// end, so a non-null value means the other two are set as well.
		if (MELEE_WEAPONS != null) return;
		List<Item> melee = new ArrayList<>();
		List<Item> bows  = new ArrayList<>();
		EnumMap<EquipmentSlot, List<Item>> armor = new EnumMap<>(EquipmentSlot.class);
		armor.put(EquipmentSlot.HEAD, new ArrayList<>());
		armor.put(EquipmentSlot.CHEST, new ArrayList<>());
		armor.put(EquipmentSlot.LEGS, new ArrayList<>());
		armor.put(EquipmentSlot.FEET, new ArrayList<>());

		// Pools come from the item registry as it stands at first use and are never rebuilt.
		for (Item item : ForgeRegistries.ITEMS) {
			// An item that throws while being inspected is left out of every pool instead of
			// aborting the whole build.
			try {
				if (item instanceof ArmorItem armorItem) {
					EquipmentSlot slot = armorItem.m_266204_().m_266308_();
					// Armor for any slot outside the four listed is skipped.
					if (!armor.containsKey(slot)) continue;
					ArmorMaterial mat = armorItem.m_40401_();
					// excluir armaduras de cuero, cota de malla y oro
					if (mat == ArmorMaterials.LEATHER || mat == ArmorMaterials.CHAIN || mat == ArmorMaterials.GOLD) continue;
					armor.get(slot).add(item);
				} else if (item instanceof BowItem) {
					bows.add(item);
				} else {
					// detecta armas cuerpo a cuerpo por su modificador de daño de ataque en mano
					boolean isWeapon = item.m_7968_().m_41638_(EquipmentSlot.MAINHAND)
							.get(Attributes.f_22281_)
							.stream()
							.anyMatch(m -> m.m_22218_() > MELEE_MIN_DAMAGE);
					// An item counts as melee when any main-hand attack-damage modifier on its
					// default stack is strictly above MELEE_MIN_DAMAGE.
					if (isWeapon) melee.add(item);
				}
			} catch (Throwable __) {
				// ignore items with weird behavior
			}
		}
		MELEE_WEAPONS = melee;
		BOW_WEAPONS = bows;
		ARMOR_BY_SLOT = armor;
	}

	private static void equip(LivingEntity living, EquipmentSlot slot, List<Item> pool, RandomSource rand) {
		// A null or empty pool leaves the slot exactly as it was.
		if (pool == null || pool.isEmpty()) return;
		Item pick = pool.get(rand.m_188503_(pool.size()));
		ItemStack stack = new ItemStack(pick);
		// Rarity is read before enchanting, so the drop chance follows the plain item rather than
		// the enchanted result.
		Rarity baseRarity = stack.m_41791_();
		// Encantamiento aleatorio de nivel 17–35
		stack = EnchantmentHelper.m_220292_(rand, stack, (int) Mth.m_216263_(rand, 17.0, 35.0), true);
		stack = stack.m_41777_();
		stack.m_41764_(1);
		living.m_8061_(slot, stack);
		if (living instanceof Mob mob) {
			mob.m_21409_(slot, dropChanceFor(baseRarity));
		}
	}

	private static float dropChanceFor(Rarity rarity) {
		return switch (rarity) {
			case EPIC -> DROP_EPIC;
			case RARE -> DROP_RARE;
			case UNCOMMON -> DROP_UNCOMMON;
			default -> DROP_COMMON;
		};
	}

	// ═══════════════════════════════════════════════════════════
	// EQUIPAMIENTO DE VEREDICTO (aplicado según spec de la variante)
	// ═══════════════════════════════════════════════════════════

	private static void applyVeredictoEquipment(Entity entity, boolean allowBow) {
		if (!(entity instanceof LivingEntity living)) return;
		buildPools();
		RandomSource rand = living.m_217043_();

		// arma en mano: 85% si no tiene ya algo (o si es esqueleto que pueda recibir bow)
		boolean eligibleForWeapon = living.m_21205_().m_41619_() || living instanceof AbstractSkeleton;
		// Mobs holding nothing are eligible, and skeletons always are, so a skeleton's existing
		// item may be replaced.
		if (eligibleForWeapon && rand.m_188500_() < WEAPON_CHANCE) {
			List<Item> pool;
			// A bow is chosen only when the spec allows it and the registry yielded at least one
			// bow. Otherwise the melee pool is used, which may itself be empty.
			if (allowBow && !BOW_WEAPONS.isEmpty() && rand.m_188500_() < SKELETON_BOW_CHANCE) {
				pool = BOW_WEAPONS;
			} else {
				pool = MELEE_WEAPONS;
			}
			equip(living, EquipmentSlot.MAINHAND, pool, rand);
		}

		// armadura: cada slot 100% solo si está vacío. Si la entidad ya traía algo, lo conserva.
		for (EquipmentSlot slot : new EquipmentSlot[]{ EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET }) {
			// Armor already worn is kept; each empty slot always gets a pick from that slot's
			// pool.
			if (living.m_6844_(slot).m_41619_()) {
				equip(living, slot, ARMOR_BY_SLOT.get(slot), rand);
			}
		}
	}

	// ═══════════════════════════════════════════════════════════
	// FIX DE IA PARA ESQUELETOS CON ARCO
	// Busca el GoalSelector vía reflexión sobre Mob, distinguiéndolo
	// del campo targetSelector.
	// ═══════════════════════════════════════════════════════════

	private static void fixSkeletonBowAI(Entity entity) {
		if (!(entity instanceof AbstractSkeleton skeleton)) return;
		if (skeleton.m_9236_().m_5776_()) return;
		// Only skeletons that ended up holding a bow get the AI change; melee-armed ones keep
		// their melee goal.
		if (!(skeleton.m_21205_().m_41720_() instanceof BowItem)) return;

		GoalSelector gs = findGoalSelector(skeleton);
		if (gs == null) return;
		// Melee goals are removed before the ranged goal is added, so the skeleton never runs
		// both.
		gs.m_262460_(goal -> goal instanceof MeleeAttackGoal);
		gs.m_25352_(4, new RangedBowAttackGoal(skeleton, 1.0, 20, 15.0f));
	}

	private static GoalSelector findGoalSelector(Mob mob) {
		// Busca TODOS los campos GoalSelector en Mob y prefiere el que tenga >=1 MeleeAttackGoal
		// (goalSelector "real" lleva melee; targetSelector lleva hurt/seek targets).
		GoalSelector first = null;
		// Fields are scanned in declared order, and a field whose read fails is simply skipped.
		for (Field f : Mob.class.getDeclaredFields()) {
			if (!GoalSelector.class.isAssignableFrom(f.getType())) continue;
			try {
				f.setAccessible(true);
				GoalSelector gs = (GoalSelector) f.get(mob);
				if (first == null) first = gs;
				// Detectar cual selector es el de movimiento: tiene MeleeAttackGoal
				boolean hasMelee = gs.m_148105_().stream()
						.anyMatch(w -> w.m_26015_() instanceof MeleeAttackGoal);
				if (hasMelee) return gs;
			} catch (Throwable __) {
				// sigue al siguiente campo
			}
		}
		// When no selector holds a melee goal, this falls back to the first GoalSelector read, or
		// null if none was readable; fixSkeletonBowAI then does nothing.
		return first;
	}

	// ═══════════════════════════════════════════════════════════
	// APLICADORES DE STATS DE VARIANTE (mobs vanilla)
	// ═══════════════════════════════════════════════════════════

	private static void applyVeredictoAttributes(LivingEntity living, VariantSpec spec) {
		// Modifiers permanentes con UUID estable; no se duplican si ya están aplicados.
		addPermanent(living, Attributes.f_22276_, UUID_VRD_HP,        "vrd_hp",       spec.hpBonus(),   AttributeModifier.Operation.ADDITION);
		addPermanent(living, Attributes.f_22284_, UUID_VRD_ARMOR,     "vrd_armor",    spec.armor(),     AttributeModifier.Operation.ADDITION);
		addPermanent(living, Attributes.f_22285_, UUID_VRD_TOUGHNESS, "vrd_tough",    spec.toughness(), AttributeModifier.Operation.ADDITION);
		addPermanent(living, Attributes.f_22281_, UUID_VRD_DMG,       "vrd_dmg",      spec.dmgBonus(),  AttributeModifier.Operation.ADDITION);
		// MULTIPLY_TOTAL with 0.6 scales the final value by 1.6, e.g. 0.25 becomes 0.4.
		addPermanent(living, Attributes.f_22279_, UUID_VRD_SPEED,     "vrd_speed",    spec.speedMult(), AttributeModifier.Operation.MULTIPLY_TOTAL);
		// Flying speed reuses speedMult; mobs without that attribute are skipped inside
		// addPermanent.
		addPermanent(living, Attributes.f_22280_, UUID_VRD_FLYSPEED,  "vrd_flyspeed", spec.speedMult(), AttributeModifier.Operation.MULTIPLY_TOTAL);

		// Sync con la barra de HP tras modificar el máximo
		living.m_21153_(living.m_21233_());

		living.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 999999999, 0, false, false));
	}

	/** Añade un AttributeModifier permanente con UUID estable. No-op si amount=0 o ya estaba aplicado. */
	private static void addPermanent(LivingEntity le, Attribute attr, UUID id, String name, double amount, AttributeModifier.Operation op) {
		// Zero bonuses add nothing, so Higher Elder gets no damage or speed modifier.
		if (amount == 0.0) return;
		AttributeInstance inst = le.m_21051_(attr);
		if (inst == null) return;
		// The fixed UUID makes a second call on the same mob a no-op instead of stacking the
		// bonus.
		if (inst.m_22111_(id) != null) return;
		inst.m_22125_(new AttributeModifier(id, name, amount, op));
	}

	private static void setBase(LivingEntity le, Attribute attr, double value) {
		AttributeInstance inst = le.m_21051_(attr);
		// Replaces the base value outright; a mob without the attribute is left alone.
		if (inst != null) inst.m_22100_(value);
	}

	// ═══════════════════════════════════════════════════════════
	// FUEGO VEREDICTO — Blaze (excepción especial)
	// ═══════════════════════════════════════════════════════════

	private static void applyFuego(Entity entity) {
		if (!(entity instanceof LivingEntity living)) return;
		// Health base 100
		setBase(living, Attributes.f_22276_, 100.0);
		// Max health is raised first, so this health value is not held to the old maximum.
		living.m_21153_(100.0f);
		// Armadura base 20
		setBase(living, Attributes.f_22284_, 20.0);
		// Velocidad base 0.3
		setBase(living, Attributes.f_22279_, 0.3);
		// Resistencia total al knockback
		setBase(living, Attributes.f_22278_, 1.0);
		// Knockback is blocked twice: full resistance in the attribute, and this flag, which makes
		// onVeredictoKnockback cancel the event.
		entity.getPersistentData().m_128379_(NBT_NO_KNOCKBACK, true);
		// Daño melee vanilla se mantiene por defecto
		markAsVeredicto(entity, "Fuego Veredicto");
	}

	// ═══════════════════════════════════════════════════════════
	// ENDER VEREDICTO — Enderman (Terror)
	// Lento, fuerte y resistente.
	// ═══════════════════════════════════════════════════════════

	private static void applyEnder(Entity entity) {
		if (!(entity instanceof LivingEntity living)) return;
		// Sonido y partículas de aparición
		if (living.m_9236_() instanceof ServerLevel sl) {
			// If the sound id isn't registered, the sound is skipped but the particles still
			// spawn.
			SoundEvent birth = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("life_beyond:veredicto_birth"));
			if (birth != null) {
				sl.m_5594_(null, BlockPos.m_274561_(living.m_20185_(), living.m_20186_(), living.m_20189_()), birth, SoundSource.HOSTILE, 1.0f, 1.0f);
			}
			sl.m_8767_(LifeBeyondModParticleTypes.THUNDERING.get(), living.m_20185_(), living.m_20186_(), living.m_20189_(), 1, 0.5, 1.00, 0.5, 0.1);
		}
		// Movimiento muy lento
		setBase(living, Attributes.f_22279_, 0.1);
		// Daño mucho más alto que vanilla
		setBase(living, Attributes.f_22281_, 15.0);
		// Armadura considerable
		setBase(living, Attributes.f_22284_, 40.0);
		// Health considerable
		setBase(living, Attributes.f_22276_, 250.0);
		// Same order as Fuego: base max health is set before current health.
		living.m_21153_(250.0f);
		markAsVeredicto(entity, "Ender Veredicto");
	}

	// ═══════════════════════════════════════════════════════════
	// ARACHNE MUTATION — Spiders y variantes
	// ═══════════════════════════════════════════════════════════

	private static void applyArachne(Entity entity) {
		if (!(entity instanceof LivingEntity living)) return;
		setBase(living, Attributes.f_22276_, 25.0);
		// Health is filled to the new maximum of 25.
		living.m_21153_(living.m_21233_());
		living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 999999999, 4));
		living.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 999999999, 0));
		living.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 999999999, 0));
		// Arachne mobs get their own flag, not IsVeredicto, so isVeredicto stays false for them.
		entity.getPersistentData().m_128379_(NBT_ARACHNE, true);
		entity.m_6593_(Component.m_237113_("Arachne Mutation"));
	}

	/** Día del mundo (desde 1). Calcula a partir del dayTime / 24000. */
	private static long getWorldDay(LevelAccessor level) {
		// Worked example: dayTime 130000 gives 130000 / 24000 = 5, plus 1, so day 6.
		return (level.m_6106_().m_6792_() / 24000L) + 1;
	}

	/** Chance día-escalada para las variantes de la tabla VARIANTS. */
	private static double veredictoChance(LevelAccessor level) {
		long day = getWorldDay(level);
		// Bounds are inclusive: day 5 still gets 1%, day 6 gets 2%, and day 36 onward gets 5%.
		if (day <= 5) return CHANCE_D1_5;
		if (day <= 10) return CHANCE_D6_10;
		if (day <= 25) return CHANCE_D11_25;
		if (day <= 35) return CHANCE_D26_35;
		return CHANCE_D36_PLUS;
	}

	private static boolean isVeredicto(Entity entity) {
		return entity.getPersistentData().m_128471_("IsVeredicto");
	}

	private static void markAsVeredicto(Entity entity, String name) {
		entity.getPersistentData().m_128379_("IsVeredicto", true);
		entity.m_6593_(Component.m_237113_(name));
		entity.m_20340_(false);
	}

	// ═══════════════════════════════════════════════════════════
	// DETECCIÓN DE CAPTAIN DE RAID
	// Dos señales:
	//   1. raider.m_33067_() — líder de patrulla.
	//   2. Ominous Banner en la cabeza (estandarte blanco con BlockEntityTag).
	// ═══════════════════════════════════════════════════════════

	private static boolean isRaidCaptain(Entity entity) {
		if (!(entity instanceof Raider raider)) return false;
		// 1) Señal vanilla
		if (raider.m_33067_()) return true;
		// 2) Heurística: Ominous Banner en cabeza
		ItemStack head = raider.m_6844_(EquipmentSlot.HEAD);
		// Second signal is a raider wearing that item on its head with a tag holding
		// BlockEntityTag; the item without a tag does not count.
		return !head.m_41619_()
				&& head.m_41720_() == Items.f_42660_
				&& head.m_41782_()
				&& head.m_41783_().m_128441_("BlockEntityTag");
	}

	/** Aplica una variante: atributos, equipamiento, IA de arco y marca de Veredicto. */
	private static void promote(Entity entity, VariantSpec spec) {
		if (!(entity instanceof LivingEntity living)) return;
		// Order matters: equipment must be in hand before fixSkeletonBowAI checks for a bow, and
		// the name and flag go on last.
		applyVeredictoAttributes(living, spec);
		if (spec.equipment()) applyVeredictoEquipment(entity, spec.allowBow());
		if (spec.allowBow()) fixSkeletonBowAI(entity);
		markAsVeredicto(entity, spec.name());
	}

	// ═══════════════════════════════════════════════════════════
	// MAIN EXECUTE — orquestador de eligibilidad + dispatch
	// ═══════════════════════════════════════════════════════════

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null) return;
		if (entity.m_9236_().m_5776_()) return;
		// Entities loaded from a save are not rolled again each time they load.
		if (event instanceof EntityJoinLevelEvent je && je.loadedFromDisk()) return;
		// Already-promoted mobs are never rolled twice.
		if (isVeredicto(entity)) return;
		// Entidades bloqueadas por NBT no se promueven.
		if (entity.getPersistentData().m_128471_("VrdLocked")) return;
		// Entidades con nombre personalizado no se promueven.
		if (entity.m_8077_()) return;

		// Type id in "namespace:path" form, matching the strings in VARIANTS and ARACHNE_TYPES.
		String typeId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
		// Non-living entities fall back to a fresh random source.
		RandomSource rand = entity instanceof LivingEntity le ? le.m_217043_() : RandomSource.m_216327_();

		// Omen Leader: Captain de raid
		if (isRaidCaptain(entity)) {
			// A captain returns here whether or not the roll succeeds, so it never falls through
			// to the special or table cases.
			if (rand.m_188500_() <= OMEN_LEADER_CHANCE) promote(entity, OMEN_LEADER);
			return;
		}

		// Fuego Veredicto: Blaze, 5%
		if (typeId.equals("minecraft:blaze")) {
			// Each special type gets exactly one roll; on a miss it returns without trying the
			// table.
			if (rand.m_188500_() < FUEGO_CHANCE) applyFuego(entity);
			return;
		}

		// Ender Veredicto: Enderman, 3%
		if (typeId.equals("minecraft:enderman")) {
			if (rand.m_188500_() < ENDER_CHANCE) applyEnder(entity);
			return;
		}

		// Arachne Mutation: spiders + endermite + silverfish, 5%
		if (ARACHNE_TYPES.contains(typeId)) {
			if (rand.m_188500_() < ARACHNE_CHANCE) applyArachne(entity);
			return;
		}

		// Variantes comunes (uniforme por día, tabla VARIANTS)
		double spawnChance = veredictoChance(entity.m_9236_());
		// A type in no spec and no special set is left unchanged.
		for (VariantSpec spec : VARIANTS) {
			if (spec.entityIds().contains(typeId)) {
				// One roll against the day chance, e.g. on day 20 a zombie is promoted 3% of the
				// time.
				if (rand.m_188500_() <= spawnChance) promote(entity, spec);
				return;
			}
		}
	}
}
