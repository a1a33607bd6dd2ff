package net.mcreator.test.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.custom.VeiledArrowHandler;
import net.mcreator.test.enchantlogic.SonicArrowHandler;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Veiled Descending bow.
 *
 * DRAW TIME is gated by the constellation: active => 20-tick draw and the
 * fired arrows are tagged as veiled arrows. Not active => 25-tick draw, a
 * near-full shot puts the bow on cooldown and the player is told the
 * constellation is unavailable on release.
 */
public class VeiledDescendingItem extends BowItem {

	/** Full (constellation-active) charge time in ticks. */
	public static final int DRAW_TICKS = 20;
	/** Projectile speed at full charge. */
	public static final float BASE_VELOCITY = 3.3F;
	/** Added on top of the arrow's own base damage. */
	public static final double BONUS_BASE_DAMAGE = 1.0;
	private static final int ON_HAND_COOLDOWN_TICKS = 5;

	/** Full (constellation-INACTIVE) charge time: noticeably slower draw. */
	public static final int DRAW_TICKS_UNGATED = 25;
	/** Cooldown applied on a near-full inactive-state pull. */
	private static final int UNGATED_COOLDOWN_TICKS = 100;
	/** Charge fraction at which an inactive pull applies the cooldown. */
	private static final float UNGATED_COOLDOWN_POWER = 0.9F;
	private static final boolean NOTIFY_ON_SHOT = true;
	private static final boolean UNGATED_KEEP_CHARGE_PARTICLE = false;

	private static final double PARTICLE_MODE_SHOT = 2.0;

	/** Sound namespaces, tried in order. */
	private static final String[] SOUND_NAMESPACES = {"life_beyond", "test"};
	private static final String[] SHOT_SOUNDS = {"veiled_shot_1", "veiled_shot_2", "veiled_shot_3"};
	private static final String ON_HAND_SOUND = "veiled_on_hand";
	/** Sonic shot sound while the constellation is active. */
	private static final String SONIC_SHOT_SOUND = "veiled_sonic_shot";
	/** Sonic shot sound while the constellation is not active. */
	private static final String SONIC_NORMAL_SOUND = "sonic_release";
	private static int shotSoundCursor = 0;

	/**
	 * Looks a sound up under each namespace in order, so "life_beyond" wins over "test" when both
	 * register the same path. Returns null when neither does, and every caller checks for that.
	 */
	private static SoundEvent sound(String path) {
		for (String ns : SOUND_NAMESPACES) {
			ResourceLocation id = new ResourceLocation(ns, path);
			if (ForgeRegistries.SOUND_EVENTS.containsKey(id))
				return ForgeRegistries.SOUND_EVENTS.getValue(id);
		}
		return null;
	}

	/**
	 * Rotates through the shot sounds and skips any that are not registered. The cursor moves past
	 * the one that was played, so with all three present shots go 1, 2, 3, 1. The cursor is static
	 * and shared by every player and bow. Returns null when none are registered.
	 */
	private static SoundEvent nextShotSound() {
		for (int i = 0; i < SHOT_SOUNDS.length; i++) {
			int idx = (shotSoundCursor + i) % SHOT_SOUNDS.length;
			SoundEvent ev = sound(SHOT_SOUNDS[idx]);
			if (ev != null) {
				shotSoundCursor = (idx + 1) % SHOT_SOUNDS.length;
				return ev;
			}
		}
		return null;
	}

	/**
	 * Keyed by player UUID and written only on the server, because both callers return early on
	 * the client.
	 */
	private static final Map<UUID, Long> LAST_SELECTED_TICK = new HashMap<>();
	private static final Map<UUID, Long> LAST_ON_HAND_PLAY = new HashMap<>();

	public VeiledDescendingItem() {
		super(new Item.Properties().m_41503_(2500).m_41486_().m_41497_(Rarity.EPIC));
	}

	public static void registerItemProperty(Item item) {
		// Standard bow pull progress (drives the pulling bow art frames).
		ItemProperties.register(item, new ResourceLocation("pull"), (stack, level, entity, seed) -> {
			// Pull is zero unless this entity is using this exact stack instance.
			if (entity == null || entity.m_21211_() != stack)
				return 0.0F;
			// Ticks held so far: the total use duration minus the ticks remaining.
			int charge = stack.m_41779_() - entity.m_21212_();
			// The divisor follows the constellation gate, so the art reaches its last frame at 20
			// ticks when active and at 25 when not.
			return Math.min(1.0F, (float) charge / drawTicks(entity, stack));
		});
		ItemProperties.register(item, new ResourceLocation("pulling"),
				(stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F);
	}

	/** 20 ticks gated / 25 ungated — the draw-time gate. */
	public static int drawTicks(LivingEntity entity, ItemStack stack) {
		return ConstellationGate.canUse(entity, stack) ? DRAW_TICKS : DRAW_TICKS_UNGATED;
	}

	/** Vanilla pull curve, normalized to a given draw length. */
	public static float getPowerForTicks(int charge, int drawTicks) {
		// Example at 20 draw ticks: 10 ticks gives f = 0.5 and power (0.25 + 1.0) / 3 ≈ 0.417; 20
		// or more ticks gives 1.0. At 25 draw ticks, 20 ticks gives only ≈ 0.747.
		float f = (float) charge / (float) drawTicks;
		f = (f * f + f * 2.0F) / 3.0F;
		return f > 1.0F ? 1.0F : f;
	}

	/** Vanilla pull curve against the full (20-tick) draw. */
	public static float getPowerForTicks(int charge) {
		return getPowerForTicks(charge, DRAW_TICKS);
	}

	public int m_8105_(ItemStack stack) {
		// Kept large so a draw never runs out; the release handler turns timeLeft back into ticks
		// held as 72000 minus timeLeft.
		return 72000;
	}

	/** Enchantability. */
	public int m_6473_() {
		return 35;
	}

	/** Projectile range used by mobs. */
	public int m_6615_() {
		return 17;
	}

	/** Plays the on-hand sound when the bow becomes the selected stack, debounced per player. */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);
		if (level.m_5776_())
			return;
		if (entity instanceof Player player && selected) {
			long now = level.m_46467_();
			Long last = LAST_SELECTED_TICK.put(player.m_20148_(), now);
			// This method runs every tick while the bow is selected, so a gap of at most one tick
			// means it stayed selected; a longer gap counts as a fresh switch.
			if (last != null && now - last <= 1)
				return; // continuous selection, not a switch
			playOnHand(level, player);
		}
	}

	/** Plays the on-hand sound when the bow is primary-clicked with a stack in the inventory. */
	@Override
	public boolean m_142305_(ItemStack me, ItemStack incoming, Slot slot, ClickAction action, Player player, SlotAccess access) {
		if (action == ClickAction.PRIMARY && !player.m_9236_().m_5776_())
			playOnHand(player.m_9236_(), player);
		// Always returns false; the click only triggers the sound.
		return false;
	}

	private static void playOnHand(Level level, Player player) {
		long now = level.m_46467_();
		Long last = LAST_ON_HAND_PLAY.get(player.m_20148_());
		// A 5-tick debounce per player, shared by the selection and click triggers.
		if (last != null && now - last < ON_HAND_COOLDOWN_TICKS)
			return;
		SoundEvent ev = sound(ON_HAND_SOUND);
		if (ev == null)
			return;
		// The time is stored only once a sound is found, so a missing sound never starts the
		// debounce.
		LAST_ON_HAND_PLAY.put(player.m_20148_(), now);
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ev, SoundSource.PLAYERS, 0.8F, 1.0F);
	}

	/** On release: fire the arrow and play the shot sound. */
	@Override
	public void m_5551_(ItemStack bow, Level level, LivingEntity living, int timeLeft) {
		if (!(living instanceof Player player))
			return;

		boolean infinite = player.m_150110_().f_35937_
				|| EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
		ItemStack ammo = player.m_6298_(bow);
		// Without ammo the shot goes ahead only when infinite; it then fires a plain
		// Items.f_42412_ stack.
		if (ammo.m_41619_() && !infinite)
			return;
		if (ammo.m_41619_())
			ammo = new ItemStack(Items.f_42412_);

		int ticksUsed = m_8105_(bow) - timeLeft;
		ticksUsed = ForgeEventFactory.onArrowLoose(bow, level, player, ticksUsed, true);
		// A negative value from the loose event cancels the shot.
		if (ticksUsed < 0)
			return;

		boolean empowered = ConstellationGate.canUse(player, bow);
		float power = getPowerForTicks(ticksUsed, drawTicks(player, bow));
		// Very short pulls fire nothing: at least 3 ticks with the 20-tick draw (power ≈ 0.108)
		// and 4 ticks with the 25-tick draw (≈ 0.115).
		if (power < 0.1F)
			return;
		boolean charged = power >= 1.0F;
		// Full power gives 3.3; the 10-tick example above gives about 1.375.
		float velocity = power * BASE_VELOCITY;

		// Only for the plain Items.f_42412_ item under infinite; such ammo is not consumed and the
		// arrow gets creative-only pickup.
		boolean creativePickup = infinite && ammo.m_150930_(Items.f_42412_);
		if (level instanceof ServerLevel server) {
			AbstractArrow arrow = spawnArrow(server, player, ammo, bow, velocity, charged, creativePickup, empowered);
			if (arrow != null) {
				// The sonic wave below is only emitted when the arrow was really added to the
				// level.
				VeiledArrowHandler.track(server, arrow);

				// Fully charged constellation shot: a sonic wave particle in front of the player.
				if (charged && empowered) {
					Vec3 look = player.m_20154_();
					Vec3 pos = player.m_146892_().m_82549_(look.m_82490_(0.8));
					Vec3 enc = look.m_82490_(PARTICLE_MODE_SHOT);
					// count 0: the offsets carry the wave's direction
					server.m_8767_(LifeBeyondModParticleTypes.VEILED_SONIC_WAVE.get(),
							pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, enc.f_82479_, enc.f_82480_, enc.f_82481_, 1.0);
				}
			}

			bow.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));

			if (!empowered) {
				// With the 25-tick draw, 0.9 power first comes at 24 ticks (≈ 0.947); 23 ticks
				// gives ≈ 0.896 and no cooldown. The notice is sent on every inactive release,
				// whatever the power.
				if (power >= UNGATED_COOLDOWN_POWER)
					player.m_36335_().m_41524_(this, UNGATED_COOLDOWN_TICKS); // ~5s cooldown
				ConstellationGate.notifyUnable(player);
			}
		}
		// Sonic shots get the sonic sound; other shots cycle through the normal shot sounds.
		boolean sonicShot = SonicArrowHandler.firedSonicThisTick(player);
		if (sonicShot) {
			SoundEvent sonic = sound(empowered ? SONIC_SHOT_SOUND : SONIC_NORMAL_SOUND);
			// When the constellation is inactive and the sonic sound is missing, a normal shot
			// sound plays instead. When it is active and its sonic sound is missing, nothing
			// plays.
			if (sonic == null && !empowered)
				sonic = nextShotSound();
			if (sonic != null)
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						sonic, SoundSource.PLAYERS, 1.0F, 1.0F);
		} else if (!level.m_5776_()) {
			// The release also runs on the client; the shot sound is picked on the server alone, so
			// the shared cursor moves once per shot.
			SoundEvent shot = nextShotSound();
			if (shot != null)
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						shot, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
		}

		if (!creativePickup && !player.m_150110_().f_35937_) {
			ammo.m_41774_(1);
			// An emptied stack is taken out of the inventory.
			if (ammo.m_41619_())
				player.m_150109_().m_36057_(ammo);
		}

		player.m_36246_(Stats.f_12982_.m_12902_(this));
	}

	/** Builds and spawns the loosed arrow; returns null if it could not be added to the level. */
	private AbstractArrow spawnArrow(ServerLevel level, Player player, ItemStack ammo, ItemStack bow,
			float velocity, boolean charged, boolean creativePickup, boolean empowered) {
		// Ammo that is not an ArrowItem is fired as the Items.f_42412_ arrow.
		ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
		AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
		arrow = customArrow(arrow);
		arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity, 1.0F);
		// The bonuses stack, because each one reads the current value back before adding. Example
		// with enchantment level 3: 1.0 + 3 * 0.5 + 0.5 = 3.0 on top of the arrow's own value.
		arrow.m_36781_(arrow.m_36789_() + BONUS_BASE_DAMAGE);
		if (charged)
			arrow.m_36762_(true);
		int powerLvl = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
		if (powerLvl > 0)
			arrow.m_36781_(arrow.m_36789_() + powerLvl * 0.5 + 0.5);
		int punchLvl = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bow);
		if (punchLvl > 0)
			arrow.m_36735_(punchLvl);
		if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bow) > 0)
			arrow.m_20254_(100);
		if (creativePickup)
			arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
		if (empowered) {
			// "veiled_arrow_charged" is only ever added together with "veiled_arrow", and only
			// while the constellation is active.
			arrow.m_20049_("veiled_arrow");
			if (charged)
				arrow.m_20049_("veiled_arrow_charged");
		}
		return level.m_7967_(arrow) ? arrow : null;
	}
}
