// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs the commands the mod sends: "summon <entity> <x y z> [nbt]" (for falling_block the NBT's BlockState Name and
 * Motion are read; other NBT is ignored) and "attribute <target> <attribute> modifier remove <uuid>". Any other
 * command does nothing and gives 0, like a failed command.
 */
public class Commands {
	private static final Pattern SUMMON = Pattern.compile("summon (\\S+) (\\S+) (\\S+) (\\S+)(?: (.*))?");
	/** Every command run, as given. */
	public final List<String> performed = new ArrayList<>();

	public int m_230957_(CommandSourceStack source, String command) {
		String c = (command.startsWith("/") ? command.substring(1) : command).trim();
		performed.add(c);
		try {
			if (c.startsWith("summon "))
				return summon(source, c);
			String[] a = c.split("\\s+");
			if (a.length == 6 && a[0].equals("attribute") && a[3].equals("modifier") && a[4].equals("remove"))
				return removeModifier(source, a[1], new ResourceLocation(a[2]), UUID.fromString(a[5]));
		} catch (RuntimeException e) {
			return 0;
		}
		return 0;
	}

	/**
	 * Whole numbers stay as given, while the game's summon moves integer x and z to the block
	 * centre (10 becomes 10.5); local ^ coordinates fail to parse here, so summon gives 0.
	 */
	private static double coord(String arg, double origin) {
		return arg.startsWith("~") ? origin + (arg.length() > 1 ? Double.parseDouble(arg.substring(1)) : 0.0D) : Double.parseDouble(arg);
	}

	private static int summon(CommandSourceStack source, String command) {
		Matcher m = SUMMON.matcher(command);
		if (!m.matches())
			return 0;
		ServerLevel level = source.m_81372_();
		Vec3 o = source.m_81371_();
		double x = coord(m.group(2), o.f_82479_), y = coord(m.group(3), o.f_82480_), z = coord(m.group(4), o.f_82481_);
		String nbt = m.group(5) == null ? "" : m.group(5);
		ResourceLocation id = new ResourceLocation(m.group(1));
		Entity entity;
		if (id.equals(new ResourceLocation("falling_block"))) {
			Matcher name = Pattern.compile("Name:\"([^\"]+)\"").matcher(nbt);
			Block block = name.find() ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name.group(1))) : null;
			if (block == null)
				return 0;
			BlockPos pos = BlockPos.m_274561_(x, y, z);
			BlockState kept = level.m_8055_(pos);
			// Only the block's default state is used; the game would also apply Properties given
			// in the NBT's BlockState.
			entity = FallingBlockEntity.m_201971_(level, pos, block.m_49966_());
			// fall() empties the block it starts in; a summoned falling block leaves the world as it was
			level.m_7731_(pos, kept, 2);
		} else {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
			entity = type == null ? null : type.m_20615_(level);
			if (entity == null)
				return 0;
			entity.m_7678_(x, y, z, 0.0F, 0.0F);
			if (!level.m_7967_(entity))
				return 0;
		}
		Matcher motion = Pattern.compile("Motion:\\[([^,\\]]+),([^,\\]]+),([^\\]]+)]").matcher(nbt);
		if (motion.find())
			entity.m_20334_(number(motion.group(1)), number(motion.group(2)), number(motion.group(3)));
		return 1;
	}

	private static double number(String s) {
		return Double.parseDouble(s.trim().replaceAll("[dDfF]$", ""));
	}

	private static int removeModifier(CommandSourceStack source, String target, ResourceLocation attributeId, UUID id) {
		Attribute attribute = ForgeRegistries.ATTRIBUTES.getValue(attributeId);
		Entity entity = switch (target) {
			case "@s" -> source.m_81373_();
			case "@p" -> {
				Vec3 o = source.m_81371_();
				Player best = null;
				for (Player p : source.m_81372_().m_6907_())
					if (best == null || p.m_20275_(o.f_82479_, o.f_82480_, o.f_82481_) < best.m_20275_(o.f_82479_, o.f_82480_, o.f_82481_))
						best = p;
				yield best;
			}
			// Only @s, @p and an exact online player name resolve; other selectors and UUIDs,
			// which the game accepts, find nothing here.
			default -> source.m_81377_().m_6846_().m_11255_(target);
		};
		if (attribute == null || !(entity instanceof LivingEntity living))
			return 0;
		AttributeInstance instance = living.m_21051_(attribute);
		return instance != null && instance.m_22127_(id) ? 1 : 0;
	}
}
