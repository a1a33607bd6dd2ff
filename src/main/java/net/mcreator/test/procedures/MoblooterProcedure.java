/*
 * Rolls the life_beyond:entities/mobloot loot table when a marked entity dies and spawns the
 * results where it died. The death event and the public execute both reach the private execute,
 * the public one passing a null event that is never read. An entity qualifies only through the
 * persistent boolean IsVeredicto or a display string exactly equal to Arachne Mutation; it must
 * then be living, on a ServerLevel and have a server before the table is fetched.
 */
package net.mcreator.test.procedures;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MoblooterProcedure {
	private static final ResourceLocation MOBLOOT = new ResourceLocation("life_beyond", "entities/mobloot");

	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		boolean isVeredicto = entity.getPersistentData().m_128471_("IsVeredicto");
		// This is an exact, case-sensitive match on the string from m_5446_; any other spelling
		// gets no drops.
		boolean isArachne = entity.m_5446_().getString().equals("Arachne Mutation");

		if (!isVeredicto && !isArachne)
			return;

		if (!(entity instanceof LivingEntity _entLootTbl)) // must be LivingEntity
			return;

		if (_entLootTbl.m_9236_().m_5776_() || _entLootTbl.m_20194_() == null)
			return;

		if (!(world instanceof ServerLevel _level))
			return;

		// === Build LootParams
		LootTable table = _entLootTbl.m_20194_().m_278653_().m_278789_(LootDataType.f_278413_, MOBLOOT);
		// Without a table, nothing drops and no error is raised.
		if (table == null)
			return;

		DamageSource _dsLootTbl = _entLootTbl.m_21225_();
		// When m_21225_ gives null, the source from m_269291_().m_269264_() is used instead, so
		// the required damage-source entry is never null.
		if (_dsLootTbl == null)
			_dsLootTbl = _entLootTbl.m_269291_().m_269264_();

		// Required entries go through m_287286_ and optional ones through m_287289_; the killer
		// entry is set only when m_21188_ is a Player, otherwise null. Luck is 0 and the parameter
		// set is LootContextParamSets.f_81410_.
		LootParams lootParams = new LootParams.Builder(_level).m_287286_(LootContextParams.f_81455_, _entLootTbl).m_287289_(LootContextParams.f_81456_, _entLootTbl.m_21188_() instanceof Player _player ? _player : null).m_287286_(LootContextParams.f_81457_, _dsLootTbl).m_287289_(LootContextParams.f_81458_, _dsLootTbl.m_7639_()).m_287289_(LootContextParams.f_81459_, _dsLootTbl.m_7640_()).m_287286_(LootContextParams.f_81460_, _entLootTbl.m_20182_()).m_287286_(LootContextParams.f_81461_, _entLootTbl.m_9236_().m_8055_(_entLootTbl.m_20183_())).m_287289_(LootContextParams.f_81462_, _entLootTbl.m_9236_().m_7702_(_entLootTbl.m_20183_())).m_287286_(LootContextParams.f_81463_, _entLootTbl.m_21211_()).m_287286_(LootContextParams.f_81464_, 0.0f).m_287239_(0.0f).m_287235_(LootContextParamSets.f_81410_);

		// === Drop generated loot
		for (ItemStack drop : table.m_287195_(lootParams)) {
			// Drops spawn at the x, y, z passed in, which onEntityDeath takes from the dying
			// entity's position.
			ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, drop);
			entityToSpawn.m_32010_(10);
			_level.m_7967_(entityToSpawn);
		}
	}
}
