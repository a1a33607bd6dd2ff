// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public interface StructureTags {
	TagKey<Structure> f_215882_ = TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("eye_of_ender_located"));
}
