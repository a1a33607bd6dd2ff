/*
 * Adds extra tooltip lines on the client for a fixed set of accessory and shield items. A static
 * identity map from item to Entry is filled by build the first time a tooltip event arrives,
 * guarded by a double-checked volatile flag. onItemTooltip looks up the stack's item. When the
 * entry has details and Shift is held, it inserts a separator, a header, a blank line and the
 * details. Otherwise it inserts the lore lines, followed by a blank line and a Shift hint when
 * details exist, with all rows placed in order after the tooltip's first two lines.
 */
package net.mcreator.test.tooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * 为部分饰品和盾牌在工具提示里注入 lore / 效果描述。
 * <p>
 * 仅在 CLIENT 侧注册。订阅 {@link ItemTooltipEvent}，LOW 优先级。
 * 普通显示 lore 行；有效果明细的物品额外显示「Press shift」提示，
 * 按住 Shift 时改为显示分隔线、表头和效果明细。
 */
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CurioTooltipHandler {

	// 注入位置：从提示的第 2 行之后开始插入。
	private static final int INSERT_AT = 2;

	// ── 配色（颜色前缀写成 section 字符）──
	private static final String DGREEN = "§2"; // 暗绿
	/**
	 * Colours are plain string prefixes joined to text; the detail strings in build write the same
	 * codes inline, such as §6 for named abilities and §9 for stat lines.
	 */
	private static final String DAQUA = "§3"; // 暗水蓝
	private static final String GOLD = "§6"; // 金色
	private static final String GRAY = "§7"; // 灰色
	private static final String BLUE = "§9"; // 蓝色
	private static final String GREEN = "§a"; // 绿色
	private static final String AQUA = "§b"; // 水蓝
	private static final String RED = "§c"; // 红色
	private static final String PINK = "§d"; // 粉色
	private static final String YELLOW = "§e"; // 黄色
	private static final String WHITE = "§f"; // 白色
	private static final String ITALIC = "§o"; // 斜体

	// Shift 展开区的分隔 + 表头
	private static final String SEPARATOR = WHITE + "------------------------------";
	/**
	 * Header shown only in the Shift layout, after SEPARATOR and before a blank line.
	 */
	private static final String EQUIPPED_HEADER = WHITE + "When Equipped:";
	// 普通显示下的底部提示
	private static final String SHIFT_HINT = GRAY + ITALIC + "Press \"shift\" for more Info";

	// ── 条目：lore 为普通显示，details 为 shift 展开 ────────────
	// details 非空时才出现 shift 机制（普通显示 lore + 空行 + 提示；
	// 按住 shift 切换为 分隔 + 表头 + 空行 + 明细）。details 为空则始终只显示 lore。
	private static final class Entry {
		/**
		 * Rows may already carry colour codes; onItemTooltip inserts them as written, in array
		 * order.
		 */
		final String[] lore; // 普通显示的 lore 行
		final String[] details; // shift 展开的效果明细；空 = 无机制

		/**
		 * Null arrays become empty ones, so onItemTooltip can read details.length without a null
		 * check.
		 */
		Entry(String[] lore, String[] details) {
			this.lore = lore == null ? new String[0] : lore;
			this.details = details == null ? new String[0] : details;
		}
	}

	// 以物品为键的静态注册表。IdentityHashMap：注册物品是单例，按引用比较即可。
	private static final Map<Item, Entry> ENTRIES = new IdentityHashMap<>();
	/**
	 * volatile means a thread that sees built as true also sees the map that build filled; ENTRIES
	 * is only written inside build, under the class lock.
	 */
	private static volatile boolean built = false;

	// 注册一项。RegistryObject 为空或未注册时直接跳过。
	private static void put(RegistryObject<Item> item, String[] lore, String[] details) {
		// Items whose RegistryObject is absent get no entry, so their tooltips stay as they are; a
		// second put for the same item replaces the earlier entry.
		if (item != null && item.isPresent())
			ENTRIES.put(item.get(), new Entry(lore, details));
	}

	// 仅 lore、无 details（不启用 shift 机制）的便捷重载。
	private static void put(RegistryObject<Item> item, String lore) {
		// Null details become an empty array in Entry, so items registered this way never show the
		// Shift hint.
		put(item, new String[]{lore}, null);
	}

	// lore 行：灰色斜体并加引号。
	private static String lore(String s) {
		// E.g. lore("Hard Rock") yields §7§o followed by "Hard Rock" with the quotes, shown in
		// gray italics.
		return GRAY + ITALIC + "\"" + s + "\"";
	}

	private static void build() {
		// Clearing first means a rebuild starts from an empty map; in the flow shown, build runs
		// once, under the class lock.
		ENTRIES.clear();

		// ── 饰品 ──
		put(LifeBeyondModItems.JAROF_CHAOS, new String[] {
				lore("El-Hanan's artifact, a Medallion containing Chaos - a substance that brings life but is also uncontrollable")
		}, new String[] {
				"§6-Life Steal: §fAttacking an entity gives you a 35% chance to heal an amount of health based on the target's health",
				"§9+4 Max Health" });
		put(LifeBeyondModItems.CHAMBEROF_CHAOS, new String[] {
				lore("Contains everything needed to sustain a world in the palm of a hand. Chamber of Primodia is also the cause of world-crossovers across multiple dimensions.")
		}, new String[] {
				"§6-World Blessing: §fGrants Fire Resistance, Conduit Power, Night Vision",
				"§6-Dis-Nihilitized: §fImmune to most negative effects", "§9+20 Max Health", "§9+Luck III",
				"§9-Take 25% less damage from all sources" });

		put(LifeBeyondModItems.GOLDEN_RING, new String[] { lore("Death can have me, when it earns me") }, new String[] {
				"§6-Revives the wielder from death" });
		put(LifeBeyondModItems.NIGHTFALL_AMULET, new String[] { lore("Expect the unexpected") }, new String[] {
				"§9+15% Attack Damage", "§9-10% Item Cooldown",
				"§9+3.5% Movement Speed §7(at night / low light level)",
				"§9+2.5% Attack Speed §7(at night / low light level)" });
		put(LifeBeyondModItems.FENRIR_AMULET, new String[] { lore("Celestial's Wolves") }, new String[] {
				"§9+4 Max Health", "§9+35% Attack Damage", "§9+25% Attack Speed",
				"§d-Celestial Phase: §fEffects change based on Time / Moon Phase / Dimension" });
		put(LifeBeyondModItems.DRAGON_EYE, new String[] { lore("I give you my vision, but you'll also see the truth that this world holds") },
				new String[] {
				        "§6-Grants Night Vision and Fire Resistance"
				});
		put(LifeBeyondModItems.EYEOF_SHADOW, new String[] { lore("Clear view, but sometimes too bright") }, new String[] {
				"§9-Grants Night Vision" });
		put(LifeBeyondModItems.EMPOWERED_EYEOF_ENDER, new String[] { lore("Vision at the End of the World") }, new String[] {
				"§9+Makes Endermen neutral", "§9+20% Attack Speed", "§9+10% Movement Speed",
				"§f+Grants the ability to locate End Cities and Strongholds",
				"§7(Press L to perform)" });
		put(LifeBeyondModItems.INCARNATIONOF_GREAT_OCEAN, new String[] { lore("Incarnation of the Ocean itself; hold it and it will bless you") },
				new String[] {
				        "§6-Grants Dolphin's Grace and Conduit Power"
				});
		put(LifeBeyondModItems.BROKEN_SHULKER_SHELL, new String[] { lore("Hard Rock") }, new String[] {
				"§d-Sturdiness: §fApplies the Sturdiness effect, increasing the wielder's resistance" });
		put(LifeBeyondModItems.MECHANICAL_ARM, new String[] { lore("For those who come after") }, new String[] {
				"§b-Electrify: §f25% chance to deal an additional 3.75 Electrify Damage"
		});
		put(LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET, new String[] { lore("We bear the same oath of the Eternal Night") },
				new String[] {
						"§9-15% Item Cooldown §7(-20% at night / low light level)", "§9+15% Armor",
						"§9+25% Armor Toughness §7(at night / low light level)",
						"§9+Grants the ability to teleport to any player wearing the same Bracelet" });
		put(LifeBeyondModItems.OBSIDIAN_SKULL, new String[] { lore("To ashes and blood") }, new String[] {
				"§9-Grants immunity to fire and lava" });
		put(LifeBeyondModItems.SOULOF_WIND, new String[] { lore("Freedom to be a part of the wind flow") }, new String[] {
				"§9+5% Movement Speed", "§9-Grants Slow Falling and Jump Boost", "§9-Grants immunity to Levitation"
		});
		put(LifeBeyondModItems.YIN_YANG_MEDALLION, new String[] { lore("Never one without the other") }, new String[] {
				"§9+3.75 Armor Toughness", "§9-Deals Fire Damage in the Overworld", "§9-Deals Frost Damage in the Nether",
				"§9-Deals Void Damage in The End" });
		put(LifeBeyondModItems.SPIDER_FANG, new String[] { lore("Strike it twice") }, new String[] {
				"§2-15% chance to apply Poison I §7(5 seconds)", "§a-4% chance to apply Poison V §7(3 seconds)" });
		put(LifeBeyondModItems.SPIDER_HEART, new String[] { lore("Poisonous Heart") }, new String[] {
				"§a-35% chance to cancel incoming Poison effects on the wielder" });
		put(LifeBeyondModItems.WOVEN_HEART, new String[] { lore("Silked Seals") }, new String[] {
				"§a-Grants Poison immunity to the wielder" });

		put(LifeBeyondModItems.TAGOF_SWORDMAN, new String[] { lore("Tag of a samurai, somewhere on Tsushima Island") }, new String[] {
				"§e-Heavenly Strike: §fGives your attacks a chance to Critical", "§9+5% Critical Chance" });
		put(LifeBeyondModItems.TAGOF_THIEF, new String[] { lore("Nothing is true, everything is permitted") }, new String[] {
				"§9+5% Movement Speed", "§9-Lies in Shadow: §fGrants Invisibility §7(only while sneaking)" });
		put(LifeBeyondModItems.WAR_PATTERN, new String[] { lore("Termination Weapon") }, new String[] {
				"§9+35% Attack Damage", "§9+15% Attack Speed", "§9+5% Critical Chance" });
		put(LifeBeyondModItems.PATTERN_GUARDIAN, new String[] { lore("One falls, the others stand still") }, new String[] {
				"§9+30% Armor", "§9+2.25 Armor Toughness", "§9+1.25 Knockback Resistance" });
		put(LifeBeyondModItems.PAINTED_POWER, new String[] { lore("Power from an ancient paintress, left alone inside The Canvas…") },
				new String[] { "§f-Critical Damage guaranteed at 999 §c(requires the Gaia Constellation)",
						"§9+10% Critical Chance" });
		put(LifeBeyondModItems.WYLDER_GAUNTLET, new String[] { lore("Belongs to a Nightfarer") }, new String[] {
				"§6-Onslaught Stake: §fLaunches an iron stake with a great explosion, dealing 25 damage",
				"§7(1 minute cooldown - press R to unleash, Sneak + R to choose)" });
		put(LifeBeyondModItems.TENGOU_FAN, new String[] { lore("Great General of Tengou Clan") }, new String[] {
				"§f-Raven Storm: §fCalls down three waves of lightning",
				"§7(2 minute cooldown - press R to unleash, Sneak + R to choose)",
				"§7-Unchosen Ultimates awaken on their own below half health" });
		put(LifeBeyondModItems.VEILED_MASK, new String[] { lore("You cannot interact with a ghost like me") }, new String[] {
				"§d-Negates the next 5 instances of incoming damage" });

		// ── 盾牌 ──
		put(LifeBeyondModItems.IRON_SHIELD, new String[] { lore("Simple and Effective") }, new String[] {
				"§9+2 Armor" });
		put(LifeBeyondModItems.GOLDEN_PLATE_SHIELD, new String[] { lore("The Piglins' favorite") }, new String[] { "§9+3.5 Armor",
				"§6-Piglins remain neutral to the wearer" });
		put(LifeBeyondModItems.DIAMOND_HARDENED_SHIELD, new String[] { lore("Hard and Shiny") }, new String[] { "§9+5 Armor",
				"§9+1 Armor Toughness" });
		put(LifeBeyondModItems.REINFORCED_NETHERITE_SHIELD, new String[] { lore("Tough and Heavy") }, new String[] { "§9+6.5 Armor",
				"§9+1.5 Armor Toughness", "§9+1 Knockback Resistance" });
		put(LifeBeyondModItems.PRIDE_OF_THE_HOG, new String[] { lore("Only for those who claim the title of Hog Chieftain") },
				new String[] {
						"§9+8 Armor", "§9+1.5 Armor Toughness",
						"§9+1.5 Knockback Resistance", "§6-Piglins remain neutral to the wearer",
						"§c-Take 45% less damage while in the Nether", "§c-35% chance to push attacking Piglins away" });
		put(LifeBeyondModItems.THE_WALL_OF_NIGHTFALL_BROTHERHOOD, new String[] { lore("They shall never yield! They shall stand! They shall fight! For the sake of their homeland!") },
				new String[] { "§9+5 Armor", "§3-At night or in low light: §f+5 Armor, +2 Armor Toughness",
						"§3-Under the night sky, projectiles are deflected harmlessly" });
		put(LifeBeyondModItems.CHROMA_BARRIER, new String[] { lore("Invisible protection") }, new String[] { "§9+6.5 Armor",
				"§9+5 Arcane Protection", "§d-In bright light, hostile magic may be paid back upon the caster" });
	}

	/**
	 * LOW priority lets handlers with higher priority add their lines first, so INSERT_AT counts
	 * from a tooltip they may already have changed.
	 */
	@SubscribeEvent(priority = EventPriority.LOW) // 低优先级执行
	@OnlyIn(Dist.CLIENT)
	public static void onItemTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();
		List<Component> tooltip = event.getToolTip();
		// Empty stacks and missing or empty tooltips are left untouched, which also keeps the
		// first build from running for them.
		if (stack.m_41619_() || tooltip == null || tooltip.isEmpty())
			return;

		// 首次显示提示时惰性构建注册表（双重检查，只构建一次）。
		if (!built) {
			// The second check inside the lock stops two threads that both saw built as false from
			// building twice; built is set only after build returns.
			synchronized (CurioTooltipHandler.class) {
				if (!built) {
					build();
					built = true;
				}
			}
		}

		// The lookup is by item identity, so every stack of a registered item gets the same rows
		// whatever its other data.
		Entry entry = ENTRIES.get(stack.m_41720_());
		if (entry == null)
			return;

		// 有 details = 启用 shift 机制。普通模式：lore + 空行 + 「Press shift」提示；
		// 按住 shift：分隔 + 表头 + 空行 + 效果明细。
		// details 为空 = 不启用机制，始终只显示 lore。
		List<String> rows = new ArrayList<>();
		boolean hasDetails = entry.details.length > 0;
		// Shift is checked each time the tooltip is built, so pressing or releasing it switches
		// between the two layouts while the tooltip is open.
		if (hasDetails && Screen.m_96638_()) {
			rows.add(SEPARATOR);
			rows.add(EQUIPPED_HEADER);
			rows.add("");
			rows.addAll(Arrays.asList(entry.details));
		} else {
			// Example: GOLDEN_RING without Shift gives its lore, a blank line and SHIFT_HINT,
			// three rows; with Shift it gives the separator, header, blank line and one detail,
			// four rows.
			rows.addAll(Arrays.asList(entry.lore));
			if (hasDetails) {
				rows.add("");
				rows.add(SHIFT_HINT);
			}
		}
		// For a one-line tooltip idx starts at 1 and the rows follow that line; otherwise they go
		// after the first two lines and push later lines down.
		int idx = Math.min(INSERT_AT, tooltip.size());
		for (String row : rows) {
			// 防止插入位置越过列表末尾
			if (idx > tooltip.size())
				idx = tooltip.size();
			// Each row becomes a Component through this call and is inserted at idx, moving the
			// existing lines after it down by one.
			tooltip.add(idx, Component.m_237113_(row));
			// Advancing idx keeps the rows in list order; inserting every row at the same index
			// would reverse them.
			idx++;
		}
	}
}
