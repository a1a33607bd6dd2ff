// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.common.collect.Multimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** A stack: item, count and NBT (damage, enchantments and the custom name live in the tag, as in the game). */
public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	public static ItemStack m_41712_(CompoundTag nbt) {
		// Not guarded: a malformed id throws out of this method, whereas the game catches any
		// RuntimeException while loading and returns the empty stack.
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id")));
		if (item == null)
			return f_41583_;
		ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
		if (nbt.m_128425_("tag", Tag.TAG_COMPOUND))
			stack.tag = nbt.m_128469_("tag").m_6426_();
		return stack;
	}

	public CompoundTag m_41739_(CompoundTag nbt) {
		nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
		nbt.m_128344_("Count", (byte) count);
		if (tag != null)
			nbt.m_128365_("tag", tag.m_6426_());
		return nbt;
	}

	public Item m_41720_() {
		return m_41619_() ? Items.f_41852_ : item;
	}

	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
	}

	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public void m_41769_(int amount) {
		m_41764_(count + amount);
	}

	public void m_41774_(int amount) {
		m_41769_(-amount);
	}

	public ItemStack m_41620_(int amount) {
		int n = Math.min(amount, m_41613_());
		ItemStack split = m_255036_(n);
		m_41774_(n);
		return split;
	}

	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null)
			copy.tag = tag.m_6426_();
		return copy;
	}

	public ItemStack m_255036_(int count) {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = m_41777_();
		copy.m_41764_(count);
		return copy;
	}

	public boolean m_150930_(Item item) {
		return m_41720_() == item;
	}

	public boolean m_204117_(TagKey<Item> tag) {
		return !m_41619_() && tag.contains(ForgeRegistries.ITEMS.getKey(item));
	}

	public static boolean m_41656_(ItemStack a, ItemStack b) {
		return a.m_150930_(b.m_41720_());
	}

	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
	}

	public static boolean m_41728_(ItemStack a, ItemStack b) {
		return a == b || a.m_41613_() == b.m_41613_() && m_150942_(a, b);
	}

	public int m_41741_() {
		return m_41720_().getMaxStackSize(this);
	}

	public boolean m_41753_() {
		return m_41741_() > 1 && (!m_41763_() || !m_41768_());
	}

	// --- damage ---

	public boolean m_41763_() {
		if (m_41619_() || !item.isDamageable(this))
			return false;
		return tag == null || !tag.m_128471_("Unbreakable");
	}

	public boolean m_41768_() {
		return m_41763_() && m_41773_() > 0;
	}

	public int m_41773_() {
		return tag == null ? 0 : tag.m_128451_("Damage");
	}

	public void m_41721_(int damage) {
		m_41784_().m_128405_("Damage", Math.max(0, damage));
	}

	public int m_41776_() {
		return m_41720_().getMaxDamage(this);
	}

	/** Adds damage (each point may be saved by Unbreaking); true when the stack is used up. */
	public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
		if (!m_41763_())
			return false;
		if (amount > 0) {
			int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
			int saved = 0;
			for (int k = 0; unbreaking > 0 && k < amount; ++k)
				if (!(item instanceof ArmorItem && random.m_188501_() < 0.6F) && random.m_188503_(unbreaking + 1) > 0)
					++saved;
			amount -= saved;
			if (amount <= 0)
				return false;
		}
		// The player argument is unused; for a non-null player the game fires the
		// durability-changed advancement trigger before writing the damage.
		int damage = m_41773_() + amount;
		m_41721_(damage);
		return damage >= m_41776_();
	}

	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (entity.m_9236_().m_5776_() || entity instanceof Player player && player.m_150110_().f_35937_ || !m_41763_())
			return;
		amount = m_41720_().damageItem(this, amount, entity, onBroken);
		if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
			onBroken.accept(entity);
			Item broken = m_41720_();
			m_41774_(1);
			if (entity instanceof Player player)
				player.m_36246_(Stats.f_12983_.m_12902_(broken));
			m_41721_(0);
		}
	}

	// --- tag ---

	public boolean m_41782_() {
		return !m_41619_() && tag != null && !tag.m_128456_();
	}

	public CompoundTag m_41783_() {
		return tag;
	}

	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	public CompoundTag m_41737_(String key) {
		return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null;
	}

	public CompoundTag m_41698_(String key) {
		if (m_41737_(key) == null)
			m_41784_().m_128365_(key, new CompoundTag());
		return m_41737_(key);
	}

	// --- enchantments ---

	public ListTag m_41785_() {
		return tag != null ? tag.m_128437_("Enchantments", Tag.TAG_COMPOUND) : new ListTag();
	}

	public void m_41663_(Enchantment enchantment, int level) {
		m_41784_();
		if (!tag.m_128425_("Enchantments", Tag.TAG_LIST))
			tag.m_128365_("Enchantments", new ListTag());
		tag.m_128437_("Enchantments", Tag.TAG_COMPOUND).add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), level));
	}

	public boolean m_41793_() {
		return tag != null && !m_41785_().isEmpty();
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		return m_41720_().getEnchantmentLevel(this, enchantment);
	}

	// --- name and tooltip ---

	public Component m_41786_() {
		CompoundTag display = m_41737_("display");
		if (display != null && display.m_128425_("Name", Tag.TAG_STRING)) {
			try {
				// Only a bare string or an object's text or translate field is read, dropping
				// style, siblings and arguments; other shapes fall back to the item name with Name
				// kept, while the game deserializes the whole component.
				JsonElement json = JsonParser.parseString(display.m_128461_("Name"));
				if (json.isJsonObject() && json.getAsJsonObject().has("text"))
					return Component.m_237113_(json.getAsJsonObject().get("text").getAsString());
				if (json.isJsonObject() && json.getAsJsonObject().has("translate"))
					return Component.m_237115_(json.getAsJsonObject().get("translate").getAsString());
				if (json.isJsonPrimitive())
					return Component.m_237113_(json.getAsString());
			} catch (RuntimeException e) {
				display.m_128473_("Name");
			}
		}
		return m_41720_().m_7626_(this);
	}

	public ItemStack m_41714_(Component name) {
		CompoundTag display = m_41698_("display");
		if (name == null) {
			display.m_128473_("Name");
		} else {
			// Stores only the flattened text or a bare translation key, so style is lost, unlike
			// the game, which serializes the full component.
			JsonObject json = new JsonObject();
			if (name instanceof MutableComponent c && c.key() != null && c.m_7360_().isEmpty())
				json.addProperty("translate", c.key());
			else
				json.addProperty("text", name.getString());
			display.m_128359_("Name", json.toString());
		}
		return this;
	}

	public boolean m_41788_() {
		CompoundTag display = m_41737_("display");
		return display != null && display.m_128425_("Name", Tag.TAG_STRING);
	}

	public Rarity m_41791_() {
		return m_41720_().m_41460_(this);
	}

	/** Name, the item's own lines, enchantments and attribute modifiers; then Forge's ItemTooltipEvent. */
	public List<Component> m_41651_(Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		MutableComponent name = Component.m_237119_().m_7220_(m_41786_()).m_130940_(m_41791_().f_43022_);
		lines.add(m_41788_() ? name.m_130940_(ChatFormatting.ITALIC) : name);
		m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
		EnchantmentHelper.m_44831_(this).forEach((enchantment, level) -> lines.add(enchantment.m_44700_(level)));
		// The game's tooltip also honours hide flags and adds advanced-mode durability and item
		// id, the unbreakable line and can-destroy and can-place-on lists; none appear here.
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			Multimap<Attribute, AttributeModifier> modifiers = m_41638_(slot);
			if (modifiers.isEmpty())
				continue;
			lines.add(Component.m_237119_());
			lines.add(Component.m_237115_("item.modifiers." + slot.name().toLowerCase(java.util.Locale.ROOT)).m_130940_(ChatFormatting.GRAY));
			// Every modifier uses the plus key with its raw amount; the game uses the take key for
			// negatives, scales multiply amounts by 100 and adds a player's base value to the
			// tool's attack damage and speed modifiers.
			modifiers.forEach((attribute, modifier) -> lines.add(Component.m_237110_("attribute.modifier.plus." + modifier.m_22217_().ordinal(),
					modifier.m_22218_(), Component.m_237115_(attribute.m_22087_())).m_130940_(ChatFormatting.BLUE)));
		}
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
		return lines;
	}

	public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
		return m_41720_().getAttributeModifiers(slot, this);
	}

	// --- use ---

	public int m_41779_() {
		return m_41720_().m_8105_(this);
	}

	public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
		if (!m_41619_())
			m_41720_().m_6883_(this, level, entity, slot, selected);
	}

	public boolean m_150926_(Slot slot, ClickAction action, Player player) {
		return m_41720_().m_142207_(this, slot, action, player);
	}

	public boolean m_150932_(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
		return m_41720_().m_142305_(this, other, slot, action, player, access);
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}
}
