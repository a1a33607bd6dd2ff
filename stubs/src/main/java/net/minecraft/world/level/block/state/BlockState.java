// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
	private final Block owner;
	private final StateDefinition<?, ?> definition;
	private final Comparable<?>[] values;

	BlockState(Block owner, StateDefinition<?, ?> definition, Comparable<?>[] values) {
		this.owner = owner;
		this.definition = definition;
		this.values = values;
	}

	private BlockBehaviour.Properties p() {
		return ((BlockBehaviour) owner).properties();
	}

	public Block m_60734_() {
		return owner;
	}

	public boolean m_60713_(Block block) {
		return owner == block;
	}

	public boolean m_204336_(TagKey<Block> tag) {
		return tag.contains(ForgeRegistries.BLOCKS.getKey(owner));
	}

	public boolean m_61138_(Property<?> property) {
		return definition.indexOf(property) >= 0;
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		int i = definition.indexOf(property);
		if (i < 0)
			throw new IllegalArgumentException(owner + " has no " + property);
		return (T) values[i];
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		int i = definition.indexOf(property);
		if (i < 0)
			throw new IllegalArgumentException(owner + " has no " + property + " to set");
		if (!property.m_6908_().contains(value))
			throw new IllegalArgumentException(value + " is outside what " + property + " of " + owner + " takes");
		Comparable<?>[] v = values.clone();
		v[i] = value;
		return definition.state(v);
	}

	public ImmutableMap<Property<?>, Comparable<?>> m_61148_() {
		ImmutableMap.Builder<Property<?>, Comparable<?>> map = ImmutableMap.builder();
		for (int i = 0; i < values.length; i++)
			map.put(definition.m_61092_().get(i), values[i]);
		return map.build();
	}

	/** Forge: posts BlockToolModificationEvent (cancelled: no change), then the block's own tool change. */
	public BlockState getToolModifiedState(UseOnContext context, ToolAction action, boolean simulate) {
		BlockEvent.BlockToolModificationEvent event = new BlockEvent.BlockToolModificationEvent(this, context, action, simulate);
		if (MinecraftForge.EVENT_BUS.post(event))
			return null;
		return event.getFinalState() != this ? event.getFinalState() : owner.getToolModifiedState(this, context, action, simulate);
	}

	public boolean m_60795_() {
		return p().isAir;
	}

	public FluidState m_60819_() {
		return owner.m_5888_(this);
	}

	public float m_60800_(BlockGetter level, BlockPos pos) {
		return p().destroyTime;
	}

	public int m_60791_() {
		return p().lightEmission.applyAsInt(this);
	}

	public int m_60739_(BlockGetter level, BlockPos pos) {
		return owner.m_7753_(this, level, pos);
	}

	/**
	 * Collision is a full cube or nothing here; the game asks the block for its own shape.
	 */
	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return p().hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
	}

	/**
	 * Here solid render needs only collision and occlusion; the game checks that the occlusion
	 * shape is a full cube.
	 */
	public boolean m_60838_(BlockGetter level, BlockPos pos) {
		return p().hasCollision && p().canOcclude;
	}

	/**
	 * Every face of a colliding block other than leaves counts as sturdy here; the game tests the
	 * block's support shape against the given face.
	 */
	public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
		return p().hasCollision && !(owner instanceof LeavesBlock);
	}

	public boolean m_280555_() {
		return p().hasCollision;
	}

	public boolean m_247087_() {
		return p().replaceable;
	}

	public boolean m_60710_(LevelReader level, BlockPos pos) {
		return owner.m_7898_(this, level, pos);
	}

	public BlockState m_60728_(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
		return owner.m_7417_(this, direction, neighbour, level, pos, neighbourPos);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder("Block{" + ForgeRegistries.BLOCKS.getKey(owner) + "}");
		for (int i = 0; i < values.length; i++)
			s.append(i == 0 ? "[" : ",").append(definition.m_61092_().get(i).m_61708_()).append('=').append(name(definition.m_61092_().get(i), values[i]));
		return values.length > 0 ? s.append(']').toString() : s.toString();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
		return property.m_6940_((T) value);
	}
}
