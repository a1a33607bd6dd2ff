// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.nbt;

import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public final class NbtUtils {
	public static IntArrayTag m_129226_(UUID uuid) {
		long most = uuid.getMostSignificantBits();
		long least = uuid.getLeastSignificantBits();
		return new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public static UUID m_129233_(Tag tag) {
		// A null tag gives IllegalArgumentException here; the game reads the tag's type first and
		// so throws NullPointerException.
		if (!(tag instanceof IntArrayTag array) || array.m_128648_().length != 4)
			throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag with length 4, but found " + tag);
		int[] a = array.m_128648_();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	/** {Name: block id, Properties: {name: value}} as in the game. */
	public static CompoundTag m_129202_(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
		Map<Property<?>, Comparable<?>> values = state.m_61148_();
		if (!values.isEmpty()) {
			CompoundTag properties = new CompoundTag();
			values.forEach((property, value) -> properties.m_128359_(property.m_61708_(), valueName(property, value)));
			tag.m_128365_("Properties", properties);
		}
		return tag;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
		return property.m_6940_((T) value);
	}

	/** Host-side reader for what m_129202_ writes (the game's reader needs a HolderGetter). */
	public static BlockState readBlockState(CompoundTag tag) {
		Block block = tag.m_128425_("Name", Tag.TAG_STRING) ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name"))) : null;
		if (block == null)
			return Blocks.f_50016_.m_49966_();
		BlockState state = block.m_49966_();
		CompoundTag properties = tag.m_128469_("Properties");
		for (String key : properties.m_128431_()) {
			Property<?> property = block.m_49965_().m_61081_(key);
			if (property != null)
				state = withValue(state, property, properties.m_128461_(key));
		}
		return state;
	}

	private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String name) {
		return property.m_6215_(name).map(value -> state.m_61124_(property, value)).orElse(state);
	}
}
