package net.mcreator.test.constellation;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

// Whitelist các item bị khoá bởi constellation. Một entry mới chỉ cần thêm
// dòng vào build() — logic kiểm tra / tooltip / notify tự áp ở mọi chỗ.
public final class ConstellationGate {

	// Thời gian chờ giữa hai lần thông báo cho cùng một player (60 tick = 3 giây).
	private static final int NOTIFY_COOLDOWN_TICKS = 60;

	private static final String MSG_UNABLE = "Unable to Perform";

	private ConstellationGate() {}

	/**
	 * Identity map, so lookup is by item reference. A weapon listed under two constellations keeps
	 * only the last one, because put overwrites.
	 */
	private static Map<Item, Item> build() {
		Map<Item, Item> map = new IdentityHashMap<>();
		// map weapon -> constellation
		unlock(map, LifeBeyondModItems.VEILED_CONSTELLATION,
			LifeBeyondModItems.VEILED_DESCENDING,
			LifeBeyondModItems.BLADEOF_NEVER_ENDING,
			LifeBeyondModItems.CHAMBEROF_CHAOS
		);
		unlock(map, LifeBeyondModItems.GAIA_CONSTELLATION,
			LifeBeyondModItems.BLADEOF_ABUNDANCE,
			LifeBeyondModItems.ANCIENT_HOWLING_BOW,
			LifeBeyondModItems.CALIMITY_QUELLER_HALBERD
		);
		unlock(map, LifeBeyondModItems.HELHEIM_CONSTELLATION,
			LifeBeyondModItems.BLADEOF_SAMSARA,        
			LifeBeyondModItems.MURASAMA_KATANA,
			LifeBeyondModItems.WITHER_HELMET,
			LifeBeyondModItems.WITHER_CHESTPLATE,
			LifeBeyondModItems.WITHER_LEGGINGS,
			LifeBeyondModItems.WITHER_BOOTS
		);
		return map;
	}

	// Item "skill-interact": có skill khi click lên entity, nên được chặn ở
	// PlayerInteractEvent.EntityInteract (xem ConstellationInteractGate).
	private static Set<Item> buildInteractSkills() {
		// An identity-based set, for the same by-reference lookup as MAP.
		Set<Item> set = Collections.newSetFromMap(new IdentityHashMap<>());
		set.add(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get());
		return set;
	}

	@SafeVarargs
	private static void unlock(Map<Item, Item> map, RegistryObject<Item> constellation,
		RegistryObject<Item>... weapons) {
		// get() resolves each registry object, so this must not run before items are registered.
		// Table delays it.
		for (RegistryObject<Item> weapon : weapons) map.put(weapon.get(), constellation.get());
	}

	/**
	 * Holder class: MAP and INTERACT_SKILL are built on the first access to Table, not when
	 * ConstellationGate loads. This keeps the get() calls after item registration.
	 */
	private static final class Table {
		static final Map<Item, Item> MAP = build();
		static final Set<Item> INTERACT_SKILL = buildInteractSkills();
	}

	// item này có nằm trong danh sách skill-interact (kích hoạt khi click entity)?
	public static boolean isInteractSkill(ItemStack stack) {
		return !stack.m_41619_() && Table.INTERACT_SKILL.contains(stack.m_41720_());
	}

	@Nullable
	public static Item requiredFor(ItemStack stack) {
		// An empty stack yields null, which callers treat as not locked.
		return stack.m_41619_() ? null : Table.MAP.get(stack.m_41720_());
	}

	// Kiểm tra entity có đang đeo constellation chỉ định không. Player creative
	// luôn được phép.
	public static boolean hasConstellation(@Nullable LivingEntity entity, RegistryObject<Item> constellation) {
		if (entity instanceof Player player) {
			if (player.m_7500_()) return true;
			ConstellationInventory inv = ConstellationCapability.get(player);
			// A player without the capability counts as not wearing it.
			return inv != null && inv.hasEquipped(constellation.get());
		}
		// không phải player: luôn cho qua
		return true;
	}

	// có được phép sử dụng `stack` không? null requiredFor = không khoá,
	// luôn được phép.
	public static boolean canUse(@Nullable LivingEntity entity, ItemStack stack) {
		Item required = requiredFor(stack);
		if (required == null) return true;
		if (entity instanceof Player player) {
			if (player.m_7500_()) return true;
			ConstellationInventory inv = ConstellationCapability.get(player);
			// A player without the capability is refused any locked item.
			return inv != null && inv.hasEquipped(required);
		}
		// entity không phải player: không có inventory — để phép.
		// Khoá chỉ áp lên hành vi player.
		return true;
	}

	// ── Notification (rate-limited per player) ─────────────────────────────

	private static final Map<UUID, Long> LAST_NOTIFY = new HashMap<>();

	/**
	 * Entries are only ever removed by forget(). The cooldown is kept per UUID in game time.
	 */
	public static void notifyUnable(Player player) {
		if (player == null || player.m_9236_().m_5776_()) return;
		long now = player.m_9236_().m_46467_();
		Long last = LAST_NOTIFY.get(player.m_20148_());
		// Example: with last = 1000, the next message can go out once now reaches 1060.
		if (last != null && now - last < NOTIFY_COOLDOWN_TICKS) return;
		LAST_NOTIFY.put(player.m_20148_(), now);
		player.m_5661_(Component.m_237113_(MSG_UNABLE), true);
	}

	// Cleanup khi player rời server — gọi từ ConstellationTooltipHandler.
	public static void forget(Player player) {
		LAST_NOTIFY.remove(player.m_20148_());
	}
}
