/*
 * Attaches a ConstellationInventory to every Player through Forge's capability system and carries
 * it over when the player is cloned. onAttach adds a Provider under the key
 * life_beyond:constellations. The Provider owns one inventory, hands it out only for
 * CONSTELLATION_INVENTORY, and routes NBT saving and loading to it. The MOD-bus Registration class
 * registers the type, and get is the lookup other code uses.
 */
package net.mcreator.test.constellation;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Mỗi player (cả client lẫn server) mang một ConstellationInventory 2 slot, lưu theo NBT của player.
@Mod.EventBusSubscriber(modid = "life_beyond")
public class ConstellationCapability {

	public static final Capability<ConstellationInventory> CONSTELLATION_INVENTORY = CapabilityManager.get(new CapabilityToken<ConstellationInventory>() {
	});

	/**
	 * Names the entry the Provider's NBT is stored under, so changing it would leave previously
	 * saved inventories unread.
	 */
	private static final ResourceLocation KEY = new ResourceLocation("life_beyond", "constellations");

	/**
	 * Null when the player carries no constellation inventory (e.g. its capabilities are already
	 * invalidated).
	 */
	@Nullable
	public static ConstellationInventory get(Player player) {
		if (player == null) return null;
		// Falls back to null rather than a fresh inventory, so callers can tell a missing
		// capability from an empty one.
		return player.getCapability(CONSTELLATION_INVENTORY, null).orElse(null);
	}

	@SubscribeEvent
	public static void onAttach(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof Player) {
			event.addCapability(KEY, new Provider());
		}
	}

	// Respawn hoặc rời End: chép nguyên các slot sang player mới.
	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		Player original = event.getOriginal();
		// Revived so get can read the original's inventory. Without this, get may return null and
		// the copy below is skipped. invalidateCaps afterwards closes them again.
		original.reviveCaps();
		ConstellationInventory from = get(original);
		ConstellationInventory to = get(event.getEntity());
		if (from != null && to != null) {
			// Copies through a serialize and deserialize round trip, so the new player's inventory
			// receives the old contents instead of sharing the object.
			to.deserializeNBT(from.serializeNBT());
		}
		original.invalidateCaps();
	}

	@Mod.EventBusSubscriber(modid = "life_beyond", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class Registration {
		@SubscribeEvent
		public static void register(RegisterCapabilitiesEvent event) {
			event.register(ConstellationInventory.class);
		}
	}

	private static class Provider implements ICapabilitySerializable<CompoundTag> {
		/**
		 * One inventory per Provider, hence per player. The LazyOptional always hands out this
		 * same instance.
		 */
		private final ConstellationInventory inventory = new ConstellationInventory();
		private final LazyOptional<ConstellationInventory> optional = LazyOptional.of(() -> inventory);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
			return cap == CONSTELLATION_INVENTORY ? optional.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return inventory.serializeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			inventory.deserializeNBT(nbt);
		}
	}
}
