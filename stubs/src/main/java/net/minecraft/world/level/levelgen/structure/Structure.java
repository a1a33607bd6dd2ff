// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.resources.ResourceLocation;

/** A structure type, named by its id; where structures stand is set by the host (ServerLevel.addStructure). */
public class Structure {
	private final ResourceLocation id;

	public Structure(ResourceLocation id) {
		this.id = id;
	}

	public ResourceLocation id() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Structure s && s.id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return "Structure{" + id + "}";
	}
}
