package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Curio with no overrides; its effects, health and damage guard live in CurioStatsHandler and
 * CurioCombatHandler, gated by the veiled constellation.
 */
public class ChamberofChaosItem extends Item implements ICurioItem {
	public ChamberofChaosItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}
}
