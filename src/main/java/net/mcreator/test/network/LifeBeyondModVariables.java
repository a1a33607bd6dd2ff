/*
 * Holds two sets of synced mod state. The first is three per-player booleans in a capability saved
 * with the player; the second is three world values in a level's saved data. syncAll pushes both
 * sets to a player on login, respawn and dimension change, and syncPlayerVariables and syncData
 * push later changes when called. On the client, PlayerVariablesSyncMessage overwrites the local
 * player's capability fields, and WorldVariablesSyncMessage replaces the static clientSide copy
 * that get returns for non-server levels.
 */
package net.mcreator.test.network;

import java.util.function.Supplier;

import net.mcreator.test.LifeBeyondMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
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
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class LifeBeyondModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		LifeBeyondMod.addNetworkMessage(WorldVariablesSyncMessage.class, WorldVariablesSyncMessage::buffer, WorldVariablesSyncMessage::new, WorldVariablesSyncMessage::handler);
		LifeBeyondMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Stored under life_beyond:player_variables; changing this key would leave saved
			// player variables unread.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("life_beyond", "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			syncAll(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
			syncAll(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
			syncAll(event.getEntity());
		}

		private static void syncAll(Player player) {
			// Skips any level whose m_5776_() is true, so sends go out only from the other side.
			if (player.m_9236_().m_5776_())
				return;
			variables(player).syncPlayerVariables(player);
			if (player instanceof ServerPlayer serverPlayer)
				LifeBeyondMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new WorldVariablesSyncMessage(WorldVariables.get(player.m_9236_())));
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			Player original = event.getOriginal();
			// Revived so variables can read the original's capability. Without it, variables would
			// fall back to a blank PlayerVariables and the copy would reset all three flags to
			// false.
			original.reviveCaps();
			PlayerVariables from = variables(original);
			PlayerVariables to = variables(event.getEntity());
			// Each field is copied by hand, so a new field added to PlayerVariables must also be
			// copied here, or the new player starts with its default.
			to.Parry = from.Parry;
			to.Post_Parry = from.Post_Parry;
			to.Void_watcher_mark = from.Void_watcher_mark;
			original.invalidateCaps();
		}

		private static PlayerVariables variables(Entity entity) {
			// Never returns null. A missing capability yields a fresh, detached PlayerVariables,
			// so writes to it are lost and reads see false.
			return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		}
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Only PLAYER_VARIABLES_CAPABILITY is exposed; any other capability gets an empty
			// optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * All three flags start false for a new player and for any fallback instance from variables.
	 */
	public static class PlayerVariables {
		public boolean Parry = false;
		public boolean Post_Parry = false;
		public boolean Void_watcher_mark = false;

		public void syncPlayerVariables(Entity entity) {
			// Sends only for a ServerPlayer; for any other entity the call does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				LifeBeyondMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128379_("Parry", Parry);
			nbt.m_128379_("Post_Parry", Post_Parry);
			nbt.m_128379_("Void_watcher_mark", Void_watcher_mark);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			Parry = nbt.m_128471_("Parry");
			Post_Parry = nbt.m_128471_("Post_Parry");
			Void_watcher_mark = nbt.m_128471_("Void_watcher_mark");
		}
	}

	public static class PlayerVariablesSyncMessage {
		/**
		 * Snapshots the three flags at construction, so later changes need a new message.
		 */
		private final boolean parry, postParry, voidWatcherMark;

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.parry = data.Parry;
			this.postParry = data.Post_Parry;
			this.voidWatcherMark = data.Void_watcher_mark;
		}

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Must read in the order buffer writes: parry, post parry, void watcher mark.
			this.parry = buffer.readBoolean();
			this.postParry = buffer.readBoolean();
			this.voidWatcherMark = buffer.readBoolean();
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.parry);
			buffer.writeBoolean(message.postParry);
			buffer.writeBoolean(message.voidWatcherMark);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Ignores the message unless it travelled server to client.
				if (context.getDirection() != NetworkDirection.PLAY_TO_CLIENT)
					return;
				Minecraft minecraft = Minecraft.m_91087_();
				// Drops the update when f_91074_ is null; nothing keeps it for later, so the
				// values arrive only with the next sync.
				if (minecraft == null || minecraft.f_91074_ == null)
					return;
				// When the capability is absent, ifPresent skips the body and the fields stay
				// unchanged.
				minecraft.f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> {
					variables.Parry = message.parry;
					variables.Post_Parry = message.postParry;
					variables.Void_watcher_mark = message.voidWatcherMark;
				});
			});
			context.setPacketHandled(true);
		}
	}

	public static class WorldVariables extends SavedData {
		public static final String DATA_NAME = "life_beyond_worldvars";
		public boolean Void_spawn = false;
		public double Void_timer = 0;
		public double spawn_timer = 0;

		/**
		 * Saved-data factory: builds an empty instance and fills it from the tag; get passes it
		 * for levels that already have stored data.
		 */
		public static WorldVariables load(CompoundTag tag) {
			WorldVariables data = new WorldVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			Void_spawn = nbt.m_128471_("Void_spawn");
			// Keys must match those m_7176_ writes, or the values load as whatever the tag returns
			// for a missing key.
			Void_timer = nbt.m_128459_("Void_timer");
			spawn_timer = nbt.m_128459_("spawn_timer");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("Void_spawn", Void_spawn);
			nbt.m_128347_("Void_timer", Void_timer);
			nbt.m_128347_("spawn_timer", spawn_timer);
			return nbt;
		}

		/**
		 * Marks the data for saving and sends it to the players in that dimension.
		 */
		public void syncData(LevelAccessor world) {
			// Runs whatever the level type; only the send below needs a server Level.
			this.m_77762_();
			if (world instanceof Level level && !level.m_5776_())
				LifeBeyondMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new WorldVariablesSyncMessage(this));
		}

		/**
		 * Shared by all non-server levels and replaced wholesale by each
		 * WorldVariablesSyncMessage, so a reference held to an older object goes stale.
		 */
		static WorldVariables clientSide = new WorldVariables();

		/**
		 * A server level keeps its own copy in its saved data; any other level reads the copy the
		 * server last sent.
		 */
		public static WorldVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level) {
				// Uses WorldVariables::load when DATA_NAME is already stored and
				// WorldVariables::new otherwise. Each ServerLevel has its own data storage, so the
				// values can differ per dimension.
				return level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	public static class WorldVariablesSyncMessage {
		private final boolean voidSpawn;
		private final double voidTimer, spawnTimer;

		public WorldVariablesSyncMessage(WorldVariables data) {
			this.voidSpawn = data.Void_spawn;
			this.voidTimer = data.Void_timer;
			this.spawnTimer = data.spawn_timer;
		}

		public WorldVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Must read a boolean then two doubles, the order buffer writes them.
			this.voidSpawn = buffer.readBoolean();
			this.voidTimer = buffer.readDouble();
			this.spawnTimer = buffer.readDouble();
		}

		public static void buffer(WorldVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.voidSpawn);
			buffer.writeDouble(message.voidTimer);
			buffer.writeDouble(message.spawnTimer);
		}

		public static void handler(WorldVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (context.getDirection() != NetworkDirection.PLAY_TO_CLIENT)
					return;
				// Builds a fresh instance and swaps it into clientSide instead of editing the old
				// object in place.
				WorldVariables data = new WorldVariables();
				data.Void_spawn = message.voidSpawn;
				data.Void_timer = message.voidTimer;
				data.spawn_timer = message.spawnTimer;
				WorldVariables.clientSide = data;
			});
			context.setPacketHandled(true);
		}
	}
}
