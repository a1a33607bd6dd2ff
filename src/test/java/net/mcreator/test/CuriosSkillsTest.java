/*
 * Tests the curio-worn skills (Onslaught Stake from the Wylder gauntlet, Raven Storm from the
 * Tengou fan), the ultimate key and its choice messages, the constellation inventory, slots and
 * gate, the Nightfall bracelet, and the empowered eye that locates structures. The shared client
 * player me is set on a floor at (4000, 64, 300) before each test. Afterwards it is stripped of
 * curios, its persisted choice, item cooldowns, inventory, sneaking, creative mode, lost health
 * and any open screen. Extra players and villagers are tracked in lists and removed after each
 * test. The ultimate choice is written straight into PlayerPersisted, and packets the mod sends
 * are read back from PACKET_HANDLER.delivered by reflection.
 */
package net.mcreator.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.test.constellation.ConstellationCapability;
import net.mcreator.test.constellation.ConstellationGate;
import net.mcreator.test.constellation.ConstellationInventory;
import net.mcreator.test.constellation.ConstellationSlotHandler.ConstellationSlot;
import net.mcreator.test.init.LifeBeyondModItems;
import net.mcreator.test.init.LifeBeyondModKeyMappings;
import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.mcreator.test.network.OpenUltimateChoiceMessage;
import net.mcreator.test.network.UltimateChoiceMessage;
import net.mcreator.test.nightfall_bracelet.BraceletTeleportMessage;
import net.mcreator.test.nightfall_bracelet.BrotherListMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;
import top.theillusivec4.curios.CuriosStandIn;

class CuriosSkillsTest {
	private static final int X = 4000, Z = 300;
	/**
	 * Every curio slot name that cleanup empties at index 0; the tests wear items in hands, back,
	 * bracelet and head.
	 */
	private static final String[] SLOTS = {"ring", "necklace", "bracelet", "hands", "head", "back", "belt", "charm"};
	private final List<Entity> spawned = new ArrayList<>();
	private final List<ServerPlayer> joined = new ArrayList<>();
	private ServerPlayer me;

	@BeforeEach
	void placeClientPlayer() {
		me = Game.player();
		Game.floor(new BlockPos(X, 63, Z), 8);
		// The eye test moves me to the End, so it is brought back before being placed; position is
		// then set even when it never left.
		if (me.m_284548_() != Game.overworld())
			me.m_8999_(Game.overworld(), X, 64, Z, 0, 0);
		me.m_6034_(X, 64, Z);
		// After one tick the message lists are cleared, so each test's assertions see only its own
		// output.
		Game.ticks(1);
		me.messages.clear();
		me.overlayMessages.clear();
	}

	@AfterEach
	void cleanUp() {
		spawned.forEach(Entity::m_146870_);
		joined.forEach(p -> Game.SERVER.m_6846_().remove(p));
		if (me.m_284548_() != Game.overworld())
			me.m_8999_(Game.overworld(), X, 64, Z, 0, 0);
		for (String s : SLOTS)
			CuriosStandIn.inventory(me).setEquippedCurio(s, 0, ItemStack.f_41583_);
		// Removes the whole compound that holds life_beyond_ultimate_choice.
		me.getPersistentData().m_128473_("PlayerPersisted");
		// Cooldowns that tests set with m_41524_ on the gauntlet and the fan are undone here.
		me.m_36335_().m_41527_(LifeBeyondModItems.WYLDER_GAUNTLET.get());
		me.m_36335_().m_41527_(LifeBeyondModItems.TENGOU_FAN.get());
		me.m_150109_().m_6211_();
		me.m_20260_(false);
		me.setCreative(false);
		me.m_21153_(me.m_21233_());
		Game.CLIENT.m_91152_(null);
	}

	private ServerPlayer player(String name, int dx) {
		// The "t4" prefix is part of the names the bracelet tests expect, such as t4brother and
		// t4bro.
		ServerPlayer p = Game.join("t4" + name, X + dx, 64, Z);
		joined.add(p);
		return p;
	}

	private Villager villager(double x, double z, double health) {
		Villager v = Game.spawn(EntityType.f_20492_, x, 64, z, 1);
		v.m_21051_(Attributes.f_22276_).m_22100_(health);
		v.m_21153_((float) health);
		spawned.add(v);
		return v;
	}

	private static void wear(LivingEntity e, String slot, RegistryObject<Item> item) {
		// Asserting the equip means that a slot refusing the item fails the test at this line.
		assertTrue(CuriosStandIn.equip(e, slot, new ItemStack(item.get())));
	}

	private static void choose(ServerPlayer p, int skill) {
		// Replaces PlayerPersisted with a compound holding only the choice: 0 chooses Onslaught
		// Stake and 1 chooses Raven Storm, as the tests below show.
		CompoundTag t = new CompoundTag();
		t.m_128405_("life_beyond_ultimate_choice", skill);
		p.getPersistentData().m_128365_("PlayerPersisted", t);
	}

	private static void press(KeyMapping key) {
		// Unlike pressSonic, no client tick runs between press and release; the checks that follow
		// rely on the effect happening within these two calls.
		key.press();
		key.release();
	}

	private static List<String> said(List<net.minecraft.network.chat.Component> messages) {
		return messages.stream().map(c -> c.getString()).toList();
	}

	private static Object lastDelivered() {
		List<Object> d = LifeBeyondMod.PACKET_HANDLER.delivered;
		// Throws when nothing has been delivered yet.
		return d.get(d.size() - 1);
	}

	private static Object field(Object o, String name) throws ReflectiveOperationException {
		// getDeclaredField searches only the runtime class, not its superclasses.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static int pearls(ServerPlayer p) {
		int n = 0;
		// Sums Items.f_42584_ counts over every inventory slot; the bracelet tests use this for
		// pearls.
		for (int i = 0; i < p.m_150109_().m_6643_(); i++)
			if (p.m_150109_().m_8020_(i).m_150930_(Items.f_42584_))
				n += p.m_150109_().m_8020_(i).m_41613_();
		return n;
	}

	private static int thunders(ServerLevel level) {
		// Because sentParticles accumulates across tests, callers compare differences from a count
		// taken before.
		return (int) level.sentParticles.stream().filter(s -> s.options() == LifeBeyondModParticleTypes.WHITE_THUNDER.get()).count();
	}

	@Test
	void ultimateKeyReportsOrFires() {
		press(LifeBeyondModKeyMappings.ULTIMATE);
		assertTrue(me.messages.isEmpty() && me.overlayMessages.isEmpty(), "nothing worn: quiet");
		wear(me, "hands", LifeBeyondModItems.WYLDER_GAUNTLET);
		wear(me, "back", LifeBeyondModItems.TENGOU_FAN);
		press(LifeBeyondModKeyMappings.ULTIMATE);
		// With both items worn and no choice, the key lists the conflict in chat instead of
		// firing.
		assertEquals(List.of("Skill Conflict", "  Onslaught Stake — unattuned", "  Raven Storm — unattuned", "Sneak + R to choose which one answers"), said(me.messages));
		choose(me, 1);
		me.m_36335_().m_41524_(LifeBeyondModItems.TENGOU_FAN.get(), 100);
		press(LifeBeyondModKeyMappings.ULTIMATE);
		// Choice 1 with the fan on cooldown reports recharging rather than firing.
		assertEquals(List.of("Still recharging"), said(me.overlayMessages));
		CuriosStandIn.inventory(me).setEquippedCurio("back", 0, ItemStack.f_41583_);
		press(LifeBeyondModKeyMappings.ULTIMATE);
		// With the fan removed, choice 1 names the missing item as the second overlay message.
		assertEquals("Raven Storm is not equipped", said(me.overlayMessages).get(1));
	}

	@Test
	void sneakUltimateKeyOpensThePickerWithStatuses() throws Exception {
		me.m_20260_(true);
		wear(me, "hands", LifeBeyondModItems.WYLDER_GAUNTLET);
		press(LifeBeyondModKeyMappings.ULTIMATE);
		Object open = lastDelivered();
		assertTrue(open instanceof OpenUltimateChoiceMessage);
		// From these cases, status 0 is worn and ready, 1 is not worn and 2 is on cooldown;
		// currentChoice is -1 when nothing has been chosen.
		assertEquals(List.of(0, 1, -1), List.of(field(open, "onslaughtStatus"), field(open, "ravenStatus"), field(open, "currentChoice")));
		wear(me, "back", LifeBeyondModItems.TENGOU_FAN);
		me.m_36335_().m_41524_(LifeBeyondModItems.WYLDER_GAUNTLET.get(), 100);
		choose(me, 1);
		press(LifeBeyondModKeyMappings.ULTIMATE);
		open = lastDelivered();
		assertEquals(List.of(2, 0, 1), List.of(field(open, "onslaughtStatus"), field(open, "ravenStatus"), field(open, "currentChoice")));
		assertTrue(me.messages.isEmpty());
	}

	@Test
	void ultimateChoiceIsStoredOnlyForWornGear() {
		wear(me, "back", LifeBeyondModItems.TENGOU_FAN);
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new UltimateChoiceMessage(0));
		// A choice for gear that is not worn is refused and nothing is stored.
		assertEquals(List.of("Onslaught Stake is not equipped"), said(me.overlayMessages));
		assertFalse(me.getPersistentData().m_128469_("PlayerPersisted").m_128441_("life_beyond_ultimate_choice"));
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new UltimateChoiceMessage(5));
		// Choice 5 matches no skill and adds no overlay message.
		assertEquals(1, me.overlayMessages.size());
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new UltimateChoiceMessage(1));
		assertEquals(1, me.getPersistentData().m_128469_("PlayerPersisted").m_128451_("life_beyond_ultimate_choice"));
		assertEquals("Raven Storm is now your Ultimate", said(me.overlayMessages).get(1));
	}

	@Test
	void onslaughtStakeLaunchesABurningStake() {
		wear(me, "hands", LifeBeyondModItems.WYLDER_GAUNTLET);
		choose(me, 0);
		// Yaw -90 with pitch 0 looks along +x.
		me.m_146922_(-90);
		me.m_146926_(0);
		press(LifeBeyondModKeyMappings.ULTIMATE);
		Arrow stake = (Arrow) Game.overworld().entities().stream().filter(e -> e instanceof Arrow a && a.m_19749_() == me).findFirst().orElseThrow();
		spawned.add(stake);
		// The stake's m_36789_ value is 25, its speed is 7 and m_20094_ reads 2000.
		assertEquals(25, stake.m_36789_(), 1e-9);
		assertEquals(7, stake.m_20184_().m_82553_(), 1e-6);
		assertTrue(stake.m_20184_().f_82479_ > 6.9, "along the look line (+x)");
		assertEquals(2000, stake.m_20094_());
		assertTrue(Game.overworld().sentSounds.stream().anyMatch(s -> s.m_11660_().equals(new ResourceLocation("life_beyond:iron-stake"))));
		Game.ticks(12);
		// After 12 ticks, a remaining fraction of 1 - 12/1200 means a cooldown of 1200 ticks.
		assertEquals(1 - 12 / 1200F, me.m_36335_().m_41521_(LifeBeyondModItems.WYLDER_GAUNTLET.get(), 0), 1e-4);
	}

	@Test
	void ravenStormStrikesInThreeWaves() {
		wear(me, "back", LifeBeyondModItems.TENGOU_FAN);
		choose(me, 1);
		Villager close = villager(X + 1, Z, 200);
		Villager wide = villager(X - 3, Z, 200);
		ServerLevel level = Game.overworld();
		int before = thunders(level);
		press(LifeBeyondModKeyMappings.ULTIMATE);
		// The first wave sends one thunder and hits at once: 35 damage at 1 block (200 to 165), 10
		// at 3 blocks (to 190), and none to the caster.
		assertEquals(1, thunders(level) - before);
		assertEquals(165, close.m_21223_(), 1e-4);
		assertEquals(190, wide.m_21223_(), 1e-4);
		assertEquals(20, me.m_21223_(), 1e-4);
		Game.ticks(20);
		assertEquals(1 + 12, thunders(level) - before);
		Game.ticks(20);
		// The second and third waves follow at 20-tick steps with 12 and then 16 more thunders.
		// The fan's cooldown, by the same fraction check, is 2400 ticks.
		assertEquals(1 + 12 + 16, thunders(level) - before);
		assertEquals(20, me.m_21223_(), 1e-4);
		assertEquals(1 - 40 / 2400F, me.m_36335_().m_41521_(LifeBeyondModItems.TENGOU_FAN.get(), 0), 1e-4);
	}

	@Test
	void ultimatePassiveFiresTheOtherSkillNearDeath() {
		ServerPlayer p = player("passive", 20);
		wear(p, "back", LifeBeyondModItems.TENGOU_FAN);
		// Without a stored choice the passive never fires.
		p.m_6469_(p.m_269291_().m_269264_(), 12);
		assertTrue(p.overlayMessages.isEmpty(), "no choice, no passive");
		p.m_21153_(20);
		choose(p, 0);
		p.f_19802_ = 0;
		p.m_6469_(p.m_269291_().m_269264_(), 9);
		// 20 - 9 = 11 is above half of 20, so nothing happens.
		assertTrue(p.overlayMessages.isEmpty(), "11 left is above half");
		p.m_21153_(20);
		p.f_19802_ = 0;
		// 20 - 10 = 10 is at half, so the skill that was not chosen (Raven Storm, since choice 0
		// is Onslaught) fires and its fan goes on cooldown.
		p.m_6469_(p.m_269291_().m_269264_(), 10);
		assertEquals(List.of("Raven Storm awakens"), said(p.overlayMessages));
		assertTrue(p.m_36335_().m_41519_(LifeBeyondModItems.TENGOU_FAN.get()));
	}

	@Test
	void constellationInventoryOnBothSidesKeptOnRespawnAndSave() {
		ConstellationInventory server = ConstellationCapability.get(me);
		assertEquals(2, server.getSlots());
		// The client-side player's capability has the same two slots as the server's.
		assertEquals(2, ConstellationCapability.get(Game.CLIENT.f_91074_).getSlots());
		ServerPlayer p = player("cap", 30);
		ConstellationCapability.get(p).setStackInSlot(1, new ItemStack(LifeBeyondModItems.GAIA_CONSTELLATION.get()));
		// The save is taken before the respawn; it is loaded into a fresh player below to show
		// that the slot survives saving as well as respawning.
		CompoundTag saved = p.m_20240_(new CompoundTag());
		ServerPlayer respawned = Game.SERVER.m_6846_().m_11236_(p, false);
		joined.add(respawned);
		assertEquals(LifeBeyondModItems.GAIA_CONSTELLATION.get(), ConstellationCapability.get(respawned).getStackInSlot(1).m_41720_());
		ServerPlayer loaded = player("cap2", 32);
		loaded.m_20258_(saved);
		assertEquals(LifeBeyondModItems.GAIA_CONSTELLATION.get(), ConstellationCapability.get(loaded).getStackInSlot(1).m_41720_());
	}

	@Test
	void constellationSlotsJoinTheInventoryMenuOnce() {
		ServerPlayer p = player("slots", 40);
		// The slots are checked only after 41 ticks of play.
		Game.ticks(41);
		List<Slot> slots = p.f_36095_.f_38839_.stream().filter(s -> s instanceof ConstellationSlot).toList();
		assertEquals(2, slots.size());
		// Both slots share x 177 and sit 18 pixels apart in y.
		assertEquals(List.of(177, 84, 177, 102), List.of(slots.get(0).f_40220_, slots.get(0).f_40221_, slots.get(1).f_40220_, slots.get(1).f_40221_));
		ItemStack gaia = new ItemStack(LifeBeyondModItems.GAIA_CONSTELLATION.get(), 3);
		assertTrue(slots.get(0).m_5857_(gaia));
		// A stack of 3 is accepted, but the slot holds at most 1.
		assertEquals(1, slots.get(0).m_5866_(gaia));
		assertFalse(slots.get(0).m_5857_(new ItemStack(Items.f_42415_)));
		slots.get(0).m_5852_(new ItemStack(LifeBeyondModItems.GAIA_CONSTELLATION.get()));
		// Once slot 0 holds Gaia, slot 1 refuses a second Gaia yet takes Helheim.
		assertFalse(slots.get(1).m_5857_(gaia), "no duplicate");
		assertTrue(slots.get(1).m_5857_(new ItemStack(LifeBeyondModItems.HELHEIM_CONSTELLATION.get())));
		ServerPlayer respawned = Game.SERVER.m_6846_().m_11236_(p, false);
		joined.add(respawned);
		// The respawned player's menu still has exactly two, not four.
		assertEquals(2, respawned.f_36095_.f_38839_.stream().filter(s -> s instanceof ConstellationSlot).count());
	}

	@Test
	void constellationGateLocksItemsToTheirConstellation() {
		ServerPlayer p = player("gate", 50);
		// Each row lists a constellation followed by three items locked to it.
		Object[][] table = {
				{LifeBeyondModItems.VEILED_CONSTELLATION, LifeBeyondModItems.VEILED_DESCENDING, LifeBeyondModItems.BLADEOF_NEVER_ENDING, LifeBeyondModItems.CHAMBEROF_CHAOS},
				{LifeBeyondModItems.GAIA_CONSTELLATION, LifeBeyondModItems.BLADEOF_ABUNDANCE, LifeBeyondModItems.ANCIENT_HOWLING_BOW, LifeBeyondModItems.CALIMITY_QUELLER_HALBERD},
				{LifeBeyondModItems.HELHEIM_CONSTELLATION, LifeBeyondModItems.BLADEOF_SAMSARA, LifeBeyondModItems.MURASAMA_KATANA, LifeBeyondModItems.WITHER_CHESTPLATE}};
		Villager mob = villager(X + 55, Z + 3, 20);
		for (Object[] row : table) {
			// For each locked item: refused with no constellation, always allowed for a villager,
			// allowed with the row's constellation in slot 1, and allowed in creative mode.
			for (int i = 1; i < row.length; i++) {
				ItemStack stack = new ItemStack(((RegistryObject<Item>) row[i]).get());
				assertFalse(ConstellationGate.canUse(p, stack));
				assertTrue(ConstellationGate.canUse(mob, stack));
				ConstellationCapability.get(p).setStackInSlot(1, new ItemStack(((RegistryObject<Item>) row[0]).get()));
				assertTrue(ConstellationGate.canUse(p, stack));
				ConstellationCapability.get(p).setStackInSlot(1, ItemStack.f_41583_);
				p.setCreative(true);
				assertTrue(ConstellationGate.canUse(p, stack));
				p.setCreative(false);
			}
		}
		assertTrue(ConstellationGate.canUse(p, new ItemStack(Items.f_42415_)));
		ConstellationGate.notifyUnable(p);
		// A second call straight after the first sends nothing; a call 60 ticks later sends
		// another message.
		ConstellationGate.notifyUnable(p);
		assertEquals(List.of("Unable to Perform"), said(p.overlayMessages));
		Game.ticks(60);
		ConstellationGate.notifyUnable(p);
		assertEquals(2, p.overlayMessages.size());
	}

	@Test
	void interactGateCancelsLockedSkillClicks() {
		ServerPlayer p = player("interact", 60);
		Villager villager = villager(X + 61, Z + 1, 20);
		LivingEntity target = Game.spawn(EntityType.f_20479_, X + 59, 64, Z + 1, 1);
		spawned.add(target);
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.BLADEOF_NEVER_ENDING.get()));
		p.interactOn(target, InteractionHand.MAIN_HAND);
		// The gate acts only while sneaking, and not when a villager is clicked.
		assertTrue(p.overlayMessages.isEmpty(), "skills need sneaking");
		p.m_20260_(true);
		p.interactOn(villager, InteractionHand.MAIN_HAND);
		assertTrue(p.overlayMessages.isEmpty(), "villagers are no target");
		p.interactOn(target, InteractionHand.MAIN_HAND);
		assertEquals(List.of("Unable to Perform"), said(p.overlayMessages));
		// Slot 0 unlocks as slot 1 did in the gate test. Waiting 60 ticks first means that a
		// missing new message comes from the unlock, not from the message throttle.
		ConstellationCapability.get(p).setStackInSlot(0, new ItemStack(LifeBeyondModItems.VEILED_CONSTELLATION.get()));
		Game.ticks(60);
		p.interactOn(target, InteractionHand.MAIN_HAND);
		assertEquals(1, p.overlayMessages.size(), "unlocked with the veiled constellation");
	}

	@Test
	void braceletConnectNeedsAPearlAndListsTheOtherHolders() throws Exception {
		ServerPlayer brother = player("brother", 70);
		brother.m_150109_().m_36054_(new ItemStack(LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET.get()));
		ServerPlayer stranger = player("stranger", 72);
		me.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET.get()));
		me.useItem(InteractionHand.MAIN_HAND);
		// Using the bracelet without a pearl is refused before any brother is told.
		assertEquals(List.of("The connection needs an Ender Pearl"), said(me.overlayMessages));
		assertTrue(brother.messages.isEmpty());
		me.m_150109_().m_36054_(new ItemStack(Items.f_42584_));
		me.useItem(InteractionHand.MAIN_HAND);
		// Only players carrying the bracelet are messaged, and the user sees the same line.
		assertEquals(List.of("A Brother is deciding to life-connect"), said(brother.messages));
		assertEquals(List.of("A Brother is deciding to life-connect"), said(me.messages));
		assertTrue(stranger.messages.isEmpty());
		Object list = lastDelivered();
		assertTrue(list instanceof BrotherListMessage);
		// The list names only the other holder, leaving out both the user and the stranger.
		assertEquals(List.of("t4brother"), field(list, "names"));
	}

	@Test
	void braceletTeleportTakesAPearlAndMovesToTheBrother() {
		ServerPlayer brother = player("bro", 90);
		brother.m_150109_().m_36054_(new ItemStack(LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET.get()));
		brother.m_6034_(X + 90, 64, Z + 5);
		wear(me, "bracelet", LifeBeyondModItems.NIGHTFALL_BROTHERHOOD_BRACELET);
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new BraceletTeleportMessage(brother.m_20148_()));
		assertEquals(List.of("The connection needs an Ender Pearl"), said(me.overlayMessages));
		// Without a pearl the player does not move.
		assertEquals(X, me.m_20185_(), 1e-6);
		me.m_150109_().m_36054_(new ItemStack(Items.f_42584_, 2));
		me.m_146922_(45);
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new BraceletTeleportMessage(brother.m_20148_()));
		// With pearls, the player lands on the brother's x and z and keeps its own yaw of 45, and
		// one of the two pearls is taken.
		assertEquals(List.of(X + 90.0, Z + 5.0), List.of(me.m_20185_(), me.m_20189_()));
		assertEquals(45, me.m_146908_(), 1e-6);
		assertEquals(1, pearls(me));
		assertEquals(List.of("A Brother is coming for t4bro"), said(brother.messages));
		me.setCreative(true);
		LifeBeyondMod.PACKET_HANDLER.sendToServer(new BraceletTeleportMessage(brother.m_20148_()));
		// In creative mode no pearl is taken, but the brother is still messaged.
		assertEquals(1, pearls(me), "creative connects for free");
		assertEquals(2, brother.messages.size());
	}

	@Test
	void eyeLocatesTheNearestStronghold() {
		ServerLevel over = Game.overworld();
		press(LifeBeyondModKeyMappings.EYE_LOCATING);
		assertTrue(me.messages.isEmpty(), "no eye worn");
		wear(me, "head", LifeBeyondModItems.EMPOWERED_EYEOF_ENDER);
		press(LifeBeyondModKeyMappings.EYE_LOCATING);
		assertEquals(List.of("Cannot locate Stronghold in surrounding area"), said(me.messages));
		// The try/finally removes the stronghold even if the press throws, so that no later test
		// finds it.
		var start = over.addStructure(new ResourceLocation("stronghold"), new BlockPos(X + 300, 30, Z + 400), new BlockPos(X + 340, 50, Z + 440));
		try {
			press(LifeBeyondModKeyMappings.EYE_LOCATING);
		} finally {
			over.m_215010_().starts.remove(start);
		}
		// The report gives the structure's lower corner; from (4000, 300) to (4300, 700) the
		// distance is √(300² + 400²) = 500.
		assertEquals("Stronghold Nearest: X=4300 Y=30 Z=700  (~500 block)", said(me.messages).get(1));
		ServerLevel end = Game.level(Level.f_46430_);
		me.m_8999_(end, X, 64, Z, 0, 0);
		Game.ticks(1);
		var city = end.addStructure(new ResourceLocation("end_city"), new BlockPos(X - 30, 60, Z + 40), new BlockPos(X, 90, Z + 60));
		try {
			press(LifeBeyondModKeyMappings.EYE_LOCATING);
		} finally {
			end.m_215010_().starts.remove(city);
		}
		// In the End the eye finds an end city instead: the corner at (3970, 340) is √(30² + 40²)
		// = 50 away.
		assertEquals("End Structure Nearest: X=3970 Y=60 Z=340  (~50 block)", said(me.messages).get(2));
	}
}
