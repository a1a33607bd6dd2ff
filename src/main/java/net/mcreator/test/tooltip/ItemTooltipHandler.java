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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the flavor and detailed (skill / passive / set-bonus) tooltips for the custom
 * items of this mod, keyed by item instance.
 *
 *   - the flavor lines are inserted right after the display name,
 *   - the detailed block is shown only while SHIFT is held and hides the flavor lines,
 *   - "Press "shift" for more Info" is appended whenever a detailed block exists and SHIFT is not held.
 *
 * An item that has no entry here keeps its tooltip unchanged. Items whose registry object
 * is not present are skipped silently via the guard in {@link #put}.
 */
@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ItemTooltipHandler {
	// === Color codes ===
	private static final String BLACK       = "§0";
	/**
	 * Each constant is a two-character formatting prefix. Tooltip strings are built by
	 * concatenating these codes with text, so every code applies to the text that follows it in
	 * the same line.
	 */
	private static final String DBLUE       = "§1";
	private static final String DGREEN      = "§2";
	private static final String DAQUA       = "§3";
	private static final String DRED        = "§4";
	private static final String PURPLE      = "§5";
	private static final String GOLD        = "§6";
	private static final String GRAY        = "§7";
	private static final String DGRAY       = "§8";
	private static final String BLUE        = "§9";
	private static final String GREEN       = "§a";
	private static final String AQUA        = "§b";
	private static final String RED         = "§c";
	private static final String PINK        = "§d";
	private static final String YELLOW      = "§e";
	private static final String WHITE       = "§f";
	/**
	 * BOLD and ITALIC always come after a color in this class, as in flavor() and AQUA + BOLD
	 * below. A later color code such as WHITE resets them, so bold text ends where the next color
	 * starts.
	 */
	private static final String BOLD        = "§l"; //turn on bold
	private static final String ITALIC      = "§o"; //turn on italics

	// === Shared tooltip fragments (kept identical across every item that uses them) ===
	private static final String SKILL_HEADER   = WHITE + "|-------[Skills]--------|";
	private static final String PASSIVE_HEADER = WHITE + "--------[Passive Ability]-------";
	private static final String FULLSET_HEADER = WHITE + "--------[Full Set Bonus]-------";
	/**
	 * The handler appends this line only for entries whose details array is non-empty, and only on
	 * the branch where the details are not shown.
	 */
	private static final String SHIFT_HINT     = GRAY + ITALIC + "Press \"shift\" for more Info";

	/**
	 * Gives the default flavor style, gray italic. For example, flavor("\"Perish!\"") returns GRAY
	 * + ITALIC + "\"Perish!\"".
	 */
	private static String flavor(String text) {
		return GRAY + ITALIC + text;
	}

	/**
	 * Same as the one-argument form, but the caller picks the color; the armor lore uses it with
	 * RED, DAQUA and BLUE.
	 */
	private static String flavor(String color, String text) {
		return color + ITALIC + text;
	}

	/**
	 * Holds one item's tooltip data. The same arrays can back several entries, since each armor
	 * set shares its lore and details across four pieces, so changing an element affects every
	 * item that uses that array.
	 */
	private static final class Entry {
		final String displayName; // null = keep the current display name
		final String[] lore;       // flavor line(s), shown unless the detailed block is
		final String[] details;    // shift-only block; empty = no detailed info exists

		Entry(String displayName, String[] lore, String[] details) {
			this.displayName = displayName;
			// Null arrays become empty ones, so the handler can read details.length and call
			// Arrays.asList without null checks. An empty details array is what marks an item as
			// having no details block and no hint line.
			this.lore = lore == null ? new String[0] : lore;
			this.details = details == null ? new String[0] : details;
		}
	}

	/**
	 * The keys are compared by identity, not equals(). A stack matches only if its m_41720_()
	 * returns the same object that RegistryObject.get() returned when build() ran.
	 */
	private static final Map<Item, Entry> ENTRIES = new IdentityHashMap<>();
	/**
	 * Set to true only after build() returns. Because it is volatile, a thread that reads true
	 * also sees the fully populated map.
	 */
	private static volatile boolean built = false;

	/**
	 * Absent or null registry objects are skipped, so a missing item just gets no entry. A second
	 * put for the same item replaces the first entry.
	 */
	private static void put(RegistryObject<Item> item, String displayName, String[] lore, String[] details) {
		if (item == null || !item.isPresent()) return;
		ENTRIES.put(item.get(), new Entry(displayName, lore, details));
	}

	/**
	 * Shortcut for items with flavor lines only: the details array is null, which Entry turns into
	 * an empty array, so no hint is shown.
	 */
	private static void put(RegistryObject<Item> item, String displayName, String... lore) {
		put(item, displayName, lore, null);
	}

	// === Per-set lore / details shared across the four pieces of a set ===
	private static final String[] DAWN_TOOL_LORE = {flavor("\"We hold our tool to conquer the Hell\"")};
	private static final String[] DAWN_ARMOR_LORE = {flavor(RED, "\"Ortus\"")};
	/**
	 * All four Dawn armor pieces share this block. It begins with FULLSET_HEADER, followed by one
	 * line per stat.
	 */
	private static final String[] DAWN_ARMOR_DETAILS = {
			FULLSET_HEADER,
			GOLD + "+Grant Fire Resistance",
			DRED + "+3 Attack Damage",
			DGRAY + "-15% Movement Speed"
	};

	private static final String[] WITHER_ARMOR_LORE = {flavor(DAQUA, "\"Death Ripper\"")};
	private static final String[] WITHER_ARMOR_DETAILS = {
			FULLSET_HEADER,
			GRAY + "+35% Damage Reduction",
			DRED + "+6% Life Steal (35% chance)"
	};

	private static final String[] NIGHTFALL_ARMOR_LORE = {flavor(BLUE, "\"Nightfall Calvary\"")};
	/**
	 * The "light level < 7" line is plain tooltip text; nothing in this class checks light level.
	 */
	private static final String[] NIGHTFALL_ARMOR_DETAILS = {
			FULLSET_HEADER,
			GRAY + ITALIC + "Only while light level < 7", //condition note
			BLUE + "+4.5 Armor",
			BLUE + "+0.75 Armor Toughness",
			BLUE + "+1 Knockback Resistance",
			BLUE + "+3.5 Attack Damage"
	};

	// === Main builder: one entry per item ===
	private static void build() {
		// Clearing first means a repeated call rebuilds the map from scratch instead of mixing
		// with old entries. In the shown code it runs once, under the handler's lock.
		ENTRIES.clear();

		// === Veiled materials ===
		put(LifeBeyondModItems.VEILEDBOTTLE, PINK + "Veiled Bottle",
				flavor("\"The origin of the end, in the bottle of once hand\""));
		put(LifeBeyondModItems.CHROMA_STRING, AQUA + "Chroma String",
				flavor("\"Silk that embroidered the barrier\""));
		put(LifeBeyondModItems.NIGHTFALL_SHARD, BLUE + "Nightfall Shard",
				flavor("\"Shine in the night of moonlight\""));
		put(LifeBeyondModItems.CRIMSON_CRYSTAL, RED + "Crimson Crystal",
				flavor("\"Intact lifeform, but no vessel to live\""));

		// === Refined materials ===
		put(LifeBeyondModItems.DIAMOND_INGOT, AQUA + "Diamond Ingot",
				flavor("\"Refined Diamond\""));
		put(LifeBeyondModItems.CRIMSON_INGOT, RED + "Crimson Alloy",
				flavor("\"One of Blacksmith's greatest gifts\""));

		// === Constellations (flavor-only) ===
		put(LifeBeyondModItems.GAIA_CONSTELLATION, GREEN + "Gaia Constellation",
				flavor("\"If the core takes care of the function, the constellation takes care of the safety\""));
		put(LifeBeyondModItems.HELHEIM_CONSTELLATION, GOLD + "Helheim Constellation",
				flavor("\"If the core maintains the world, the constellation protects the world\""));
		put(LifeBeyondModItems.VEILED_CONSTELLATION, PINK + "Veiled Constellation",
				flavor("\"If the core is the heart, the constellation is the bone and skin\""));

		// === Dawn tools - flavor lore is identical, so one shared array ===
		put(LifeBeyondModItems.DAWN_PICKAXE, GOLD + "Dawn Pickaxe", DAWN_TOOL_LORE, null);
		put(LifeBeyondModItems.DAWN_AXE, GOLD + "Dawn Axe", DAWN_TOOL_LORE, null);
		put(LifeBeyondModItems.DAWN_SHOVEL, GOLD + "Dawn Shovel", DAWN_TOOL_LORE, null);
		put(LifeBeyondModItems.DAWN_HOE, GOLD + "Dawn Hoe", DAWN_TOOL_LORE, null);

		// === Nameless Blade ===
		put(LifeBeyondModItems.NAMELESS_BLADE, WHITE + "Nameless Blade",
				new String[] {flavor("\"Parry it!\"")},
				new String[] {
						SKILL_HEADER,
						AQUA + "+Parry: " + WHITE + "Wielder steps into the Parry state, which includes " + AQUA + "Perfect Parry " + WHITE + "and " + AQUA + "Post Parry" + WHITE + ".",
						AQUA + BOLD + " Perfect Parry: " + WHITE + "Cancels the hostile attack and grants a chance to counterattack " + GRAY + "(shorter cooldown)",
						AQUA + BOLD + " Post Parry: " + WHITE + "Only cancels the hostile attack " + GRAY + "(longer cooldown)",
						WHITE + "|Right Click to Perform|"
				});

		// === Passive-only weapons ===
		put(LifeBeyondModItems.NIGHTFALL_CLAYMORE, BLUE + "Nightfall Claymore",
				new String[] {flavor("\"Moonlight Greatsword\"")},
				new String[] {
						PASSIVE_HEADER,
						BLUE + "+Luna Descend: " + WHITE + "Applies " + BLUE + "Lunar Hati " + WHITE + "while holding the weapon under the night sky, dealing extra damage"
				});

		// The long flavor sentence is one array element, so it is inserted as a single tooltip
		// line however long it is.
		put(LifeBeyondModItems.ANCIENT_HOWLING_BOW, DAQUA + "Ancient Howling",
				new String[] {flavor("\"Weapon exclusively for the Ancient City. It does not fit those who are fond of fast attacks and powerful shots. Ancient Howling is only for those who tend to be more silent, more patient, doing everything inside the lurking dark\"")},
				new String[] {
						PASSIVE_HEADER,
						DAQUA + "+Silence Shot: " + WHITE + "Any shot fired from Ancient Howling will not activate " + DAQUA + "sculk sensors",
						DAQUA + "+Supercharge: " + WHITE + "Charging the bow longer before release increases arrow flight speed, range and power " + GRAY + "(Max 3 stacks)"
				});

		// === Skill weapons ===
		put(LifeBeyondModItems.VEILED_DESCENDING, PINK + "Veiled Descending",
				new String[] {flavor("\"Reconstructed version of Call of the Void. Veiled Descending holds itself as none other than the only ranged weapon that can transform Sonic Shot into a far more devastating version. No ranged weapon can defy its substance rot, no creature dares stand against its arrow for too long. The only being it fears to the core is The End itself\"")},
				new String[] {
						SKILL_HEADER,
						PINK + "+Veiled Shot: " + WHITE + "Applies " + PINK + "Voided " + WHITE + "when the arrow hits an entity",
						PINK + "+Veiled Sonic Shot: " + WHITE + "Twists Sonic Shot into its Veiled version - deals more damage and applies " + PINK + "Voided " + WHITE + "to every affected lifeform"
				});

		// Each comma-separated string is its own tooltip line. That is why the GRAY cooldown text
		// and "(Excluding Ender Dragon)" appear on separate lines after the lines they follow.
		put(LifeBeyondModItems.BLADEOF_NEVER_ENDING, PINK + "Blade of Never-Ending",
				new String[] {flavor("\"Holding the World and the Blade as violin. I play the Never-Ending Symphony\"")},
				new String[] {
						SKILL_HEADER,
						GOLD + "+Void Execution: " + WHITE + "Deal gigantic amount of " + GOLD + "Void Damage.", GRAY + "(300s cooldown)",
						WHITE + "|Shift+Right click on entity to Execute|", WHITE + "(Excluding Ender Dragon)",
						PINK + "*A global message will be announced after performing Void Execution*",
						PASSIVE_HEADER,
						PINK + "+Call of the Void: " + WHITE + "Apply \"" + PINK + "Voided" + WHITE + "\" when strike (50% chance)",
						GOLD + "-Fully restores HP and grants an ATK buff after " + PINK + "Void Execution"
				});

		// The details hold two sections in order, a SKILL_HEADER block and then a PASSIVE_HEADER
		// block; the handler keeps array order when inserting.
		put(LifeBeyondModItems.BLADEOF_ABUNDANCE, GREEN + "Blade of Nature",
				new String[] {flavor("\"Overgrowth\"")},
				new String[] {
						SKILL_HEADER,
						GOLD + "+Nature's Wrath: " + WHITE + "Summon hovering blocks around caster, throwing forward to where they look. Hovering block create " + GREEN + "Terra Shockwave " + WHITE + "in 5 block radius when impact, deal " + GREEN + "Venom damage " + WHITE + "to all entities nearby.", GRAY + "(75s cooldown)",
						GREEN + "(Terra Shockwave can destroy any structures that affected, be aware to use it!)",
						WHITE + "|Sneak + Right click to Perform|",
						PASSIVE_HEADER,
						GREEN + "+Poisoning: " + WHITE + "Apply poison to target/enemy",
						WHITE + "Have 35% When Defeated Target:",
						GOLD + "+Abundance: " + WHITE + "Gain Regeneration and Absorbtion",
						GOLD + "+Knowledge: " + WHITE + "Gain more EXP"
				});

		//display name left unchanged
		put(LifeBeyondModItems.BLADEOF_SAMSARA, null,
				new String[] {flavor("\"Never defy the Death!\"")},
				new String[] {
						SKILL_HEADER,
						GOLD + "+Hellfire Strike Storm: " + WHITE + "Continuously perform 4 " + GOLD + "Hellfire Strike " + WHITE + "on target marked entity, deal immensive " + GREEN + "Sinful damage.", GRAY + "(125s cooldown)", WHITE + "(Excluding Ender Dragon)",
						WHITE + "|Sneak + Right click to Perform|",
						PASSIVE_HEADER,
						WHITE + "Have 25% When Attack Target:",
						GOLD + "+Ignite all enemies on fire (15s) in player's 5 block vision radius"
				});

		// === Other weapons & misc ===
		put(LifeBeyondModItems.CALIMITY_QUELLER_HALBERD, GOLD + "Calamity Queller",
				new String[] {flavor(AQUA, "\"Whoever thou art, clutch this spear and honor the pledge etched into its steel. Let our twin isolations converge at this point, lest I be cast into the wilderness alone.\"")},
				new String[] {
						SKILL_HEADER,
						AQUA + "+Spring Spirit Summoning: " + WHITE + "Dash backward while summoning " + AQUA + "Cryo Talisman" + WHITE + ". Once the Talisman bloom, deal " + AQUA + "Frost Damage " + WHITE + "and set frozen to all entities around the Talisman in the area of 4 block radius.", GRAY + "(60s cooldown)",
						WHITE + "|Sneak + Right click to Perform|",
						PASSIVE_HEADER,
						WHITE + "Have 25% When Attack Target:",
						AQUA + "+Apply frostbite to all enemies (15s) in player's 7 block radius",
						WHITE + "+Have small chance to deal double attack"
				});
		// The skill line here has no leading "+", unlike the other skill entries; the string is
		// shown exactly as written.
		put(LifeBeyondModItems.MURASAMA_KATANA, RED + "Murasama",
				new String[] {flavor(DRED, "\"The only thing I know for real-There will be blood...Shed\"")},
				new String[] {
						SKILL_HEADER,
						RED + "Blood Storm Automata: " + WHITE + "Channeling an immense energy before dashing forward, perform " + RED + "Storm Blood, " + WHITE + "deal surrounding damage.", GRAY + "(160s cooldown)",
						WHITE + "|Right click while crouch to Perform|",
						PASSIVE_HEADER,
						WHITE + "When Defeated Target",
						WHITE + "+Increase weapon attack speed. Stack up to 3.2 at maximum"
				});
		put(LifeBeyondModItems.AMETHYST_DAGGER, PINK + "Amethyst Dagger",
				flavor("\"Fatal, fragile\""));
		// This name has no color prefix, unlike most replacement names, and is shown as the plain
		// string.
		put(LifeBeyondModItems.INVERSAL_KATANA, "Inversal Katana",
				flavor("\"???\""));
		put(LifeBeyondModItems.CONDENSED_VOID_BLOCK, "Condensed Void Block",
				flavor("\"Cannot corrupt…for now\""));

		// === Armor sets (display names left unchanged) ===
		put(LifeBeyondModItems.DAWN_1_HELMET, null, DAWN_ARMOR_LORE, DAWN_ARMOR_DETAILS);
		put(LifeBeyondModItems.DAWN_1_CHESTPLATE, null, DAWN_ARMOR_LORE, DAWN_ARMOR_DETAILS);
		put(LifeBeyondModItems.DAWN_1_LEGGINGS, null, DAWN_ARMOR_LORE, DAWN_ARMOR_DETAILS);
		put(LifeBeyondModItems.DAWN_1_BOOTS, null, DAWN_ARMOR_LORE, DAWN_ARMOR_DETAILS);

		put(LifeBeyondModItems.WITHER_HELMET, null, WITHER_ARMOR_LORE, WITHER_ARMOR_DETAILS);
		put(LifeBeyondModItems.WITHER_CHESTPLATE, null, WITHER_ARMOR_LORE, WITHER_ARMOR_DETAILS);
		put(LifeBeyondModItems.WITHER_LEGGINGS, null, WITHER_ARMOR_LORE, WITHER_ARMOR_DETAILS);
		put(LifeBeyondModItems.WITHER_BOOTS, null, WITHER_ARMOR_LORE, WITHER_ARMOR_DETAILS);

		put(LifeBeyondModItems.NIGHTFALL_HELMET, null, NIGHTFALL_ARMOR_LORE, NIGHTFALL_ARMOR_DETAILS);
		put(LifeBeyondModItems.NIGHTFALL_CHESTPLATE, null, NIGHTFALL_ARMOR_LORE, NIGHTFALL_ARMOR_DETAILS);
		put(LifeBeyondModItems.NIGHTFALL_LEGGINGS, null, NIGHTFALL_ARMOR_LORE, NIGHTFALL_ARMOR_DETAILS);
		put(LifeBeyondModItems.NIGHTFALL_BOOTS, null, NIGHTFALL_ARMOR_LORE, NIGHTFALL_ARMOR_DETAILS);

		// === Essences and cores ===
		put(LifeBeyondModItems.LIFE_ESSENCE, null,
				flavor("\"Natural Soul\""));
		put(LifeBeyondModItems.AGONY_ESSENCE, null,
				flavor("\"Already dead, but something still remains\""));
		put(LifeBeyondModItems.AGONY_LIFE_FORM, null,
				flavor("\"Their sins remain after death; none can free the form itself\""));
		put(LifeBeyondModItems.COREOF_LIFE, null,
				flavor("\"Holding Life inside\""));
		put(LifeBeyondModItems.COREOF_AGONY, null,
				flavor("\"Holding deadly sins inside\""));
		put(LifeBeyondModItems.COREOF_VOID, null,
				flavor("\"Holding the World's Primordial form inside\""));

		// === Materials & Utility ===
		put(LifeBeyondModItems.CHROMA_DUST, null,
				flavor("\"Primal Essence of all living beings, the source of all magic that existed\""));
		put(LifeBeyondModItems.CHROMA_INGOT, null,
				flavor("\"Glorious light of refraction\""));
		put(LifeBeyondModItems.CRIMSON_RESIN, null,
				flavor("\"Resin from a crimson tree, with a dense layer like blood\""));
		put(LifeBeyondModItems.EXTREMERGY_INGOT, null,
				flavor("\"Too many lifeforms lead to conflict, thus becoming Extremergy\""));
		put(LifeBeyondModItems.IRON_HAMMER, null,
				flavor("\"Do not use for combat, remember that\""));
		put(LifeBeyondModItems.HAMMEROF_DAWN_TOOL, null,
				flavor("\"We forged the sun from dust\""));
		put(LifeBeyondModItems.CHROMA_THROWING_FLASK, null,
				flavor("\"Perish!\""));

		// === Consumables and hunt-themed weapons ===
		put(LifeBeyondModItems.BLOODJAR, null,
				new String[] {flavor("\"Hunters of Yharnam\"")},
				new String[] {
						WHITE + "--------[When Consumed]-------",
						RED + "+Blood Heal: " + WHITE + "Restores 5 hearts per bottle",
						RED + "-Blood Sickness: " + WHITE + "Has a chance to inflict Blood Sickness, preventing further use for a period of time"
				});
		put(LifeBeyondModItems.GLACIER_CUTLASS, null,
				new String[] {flavor("\"Frosted Fate\"")},
				new String[] {
						WHITE + "--------[When Strike]-------",
						PINK + "+Frost: " + WHITE + "Applies Freezing to the enemy",
						PINK + "+Smite: " + WHITE + "Deals 6 bonus damage to Undead"
				});
		put(LifeBeyondModItems.HUNTERS_STEP, null,
				new String[] {flavor("\"A bow strung with patience. The hunter who draws it does not chase prey; the forest itself turns against the marked\"")},
				new String[] {
						PASSIVE_HEADER,
						BLUE + "+Hunter's Mark: " + WHITE + "Arrows that hit a target reveal it with Glowing; every hostile creature within 32 blocks turns to hunt the marked target",
						BLUE + "+Predator's Pace: " + WHITE + "Each successful hit grants the shooter a small, stacking burst of movement speed"
				});
		put(LifeBeyondModItems.MASTER_BOW_1, null,
				new String[] {flavor("\"Legacy of an expert hunter, whose only recipe was passed down to the most masterful Fletcher. Master Bow is a gift for any archer who wants to start a long journey of strings and arrows\"")},
				new String[] {
						PASSIVE_HEADER,
						BLUE + "+Double Shot: " + WHITE + "Every shot fires two arrows simultaneously, each consuming one arrow from the inventory"
				});

		// === Soul, void and lifeless materials ===
		put(LifeBeyondModItems.SOULSHARD, null,
				flavor("\"Some sort of living form hidden inside the soul valley\""));
		put(LifeBeyondModItems.SOUL_CRYSTAL, null,
				flavor("\"A living mineral\""));
		put(LifeBeyondModItems.SOULIFIED_MEMBRANCE, null,
				flavor("\"It seems alive…\""));
		put(LifeBeyondModItems.VOID_ESSENCE, null,
				flavor("\"Lifeless but chaotic\""));
		put(LifeBeyondModItems.VOID_FRAGMENT, null,
				flavor("\"…\""));
		put(LifeBeyondModItems.VOID_LIFE_FORM, null,
				flavor("\"The Core of the End lies within their life-kind\""));
		put(LifeBeyondModItems.NATURAL_LIFE_FORM, null,
				flavor("\"The most primal and pure soul, you feel nothing but life\""));
		put(LifeBeyondModItems.MELTED_LIFEFORM_VESSEL, null,
				flavor("\"Something inside it…screaming?\""));
		put(LifeBeyondModItems.WARPED_RESIN, null,
				flavor("\"Resin from a warped tree, inedible\""));
		put(LifeBeyondModItems.NIGHTFALL_INGOT, null,
				flavor("\"Ancient material of a civilization\""));
		put(LifeBeyondModItems.DRAGON_FOETUS, null,
				flavor("\"Foetus of the End, for a never-beginning\""));
		put(LifeBeyondModItems.LIFELESSGRASS, null,
				flavor("\"Dead grass due to Void Corruption, trying to return to dust\""));
		put(LifeBeyondModItems.LIFELESS_LEAVES, null,
				flavor("\"Dead leaves due to Void Corruption, nothing else left behind\""));
		put(LifeBeyondModItems.LIFELESS_LOG, null,
				flavor("\"Dead wood due to Void Corruption, cannot be used anymore\""));
		put(LifeBeyondModItems.VOIDBLOCK, null,
				flavor("\"Alien substance from another world\""));
	}

	// === Event handler ===
	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onItemTooltip(ItemTooltipEvent event) {
		// The read starts from what the event supplies: the stack and its current, mutable tooltip
		// list.
		ItemStack stack = event.getItemStack();
		List<Component> tooltip = event.getToolTip();
		// Returns early if stack.m_41619_() is true or the tooltip has no lines. The non-empty
		// check matters because the code below writes to index 0 and inserts at index 1.
		if (stack.m_41619_() || tooltip == null || tooltip.isEmpty()) return;

		// Double-checked locking. The outer read avoids taking the lock once built is true, and
		// the inner read stops a second thread from building again after waiting on the lock.
		if (!built) {
			synchronized (ItemTooltipHandler.class) {
				if (!built) {
					build();
					built = true;
				}
			}
		}

		// A null result means the item is not registered here, so the tooltip is left exactly as
		// the event provided it.
		Entry entry = ENTRIES.get(stack.m_41720_());
		if (entry == null) return;

		//replace the display name (line 0) unless the item has a custom name
		if (entry.displayName != null && !stack.m_41788_())
			tooltip.set(0, Component.m_237113_(entry.displayName));

		// Collects the strings first so they can be inserted in one ordered pass.
		List<String> lines = new ArrayList<>();
		// Whether details exist decides both whether Screen.m_96638_() is consulted and whether
		// the hint is added.
		boolean hasDetails = entry.details.length > 0;
		// When details exist and Screen.m_96638_() returns true, only the details are shown and
		// the lore is left out.
		if (hasDetails && Screen.m_96638_()) {
			//detailed block replaces the flavor text entirely
			lines.addAll(Arrays.asList(entry.details));
		} else {
			// Lore is shown on this branch. If details exist, a blank spacer and SHIFT_HINT
			// follow. For the Nameless Blade that is 1 lore line + "" + hint = 3 inserted lines;
			// for a Dawn tool it is just the 1 lore line.
			lines.addAll(Arrays.asList(entry.lore));
			if (hasDetails) {
				lines.add("");
				lines.add(SHIFT_HINT);
			}
		}

		//insert right after line 0 (display name), before the remaining tooltip lines
		int index = 1;
		// Each line goes in at a rising index, so the inserted lines keep their order and sit
		// before the tooltip's other lines. For example, [name, x] plus lines a and b becomes
		// [name, a, b, x].
		for (String line : lines) {
			// List.add(index, ...) allows an index up to size(), and this clamp keeps index within
			// that bound before each insert.
			if (index > tooltip.size()) index = tooltip.size();
			tooltip.add(index, Component.m_237113_(line));
			index++;
		}
	}
}
