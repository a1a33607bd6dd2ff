/*
 * Code-built chestplate model registered under LAYER_LOCATION. createBodyLayer produces a 128 by
 * 128 textured mesh of six root parts, and the constructor looks those parts up by the same names,
 * so the names in both places must match. Only Body and the two arms carry cubes; Head and the
 * legs are empty but are still created, looked up and rendered. m_6973_ does nothing, and m_7695_
 * renders all six parts with the same light, overlay and colour.
 */
package net.mcreator.test.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

// Chestplate model built in code: inflated torso and arms with shoulder pieces attached to each arm.
public class Modelomg_chestplate<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("life_beyond", "omg_chestplate"), "main");
	public final ModelPart Head;
	public final ModelPart Body;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * Each string must equal a part name added in createBodyLayer.
	 */
	public Modelomg_chestplate(ModelPart root) {
		this.Head = root.m_171324_("Head");
		this.Body = root.m_171324_("Body");
		this.RightArm = root.m_171324_("RightArm");
		this.LeftArm = root.m_171324_("LeftArm");
		this.RightLeg = root.m_171324_("RightLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

	// Inflation that turns each vanilla piece into armour.
	private static final float BODY_INFLATE = 0.80f; // torso
	private static final float ARM_INFLATE = 0.45f; // arms

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The 8 by 12 by 4 torso box is inflated by 0.80 on every side, giving an effective 9.6 by
		// 13.6 by 5.6.
		partdefinition.m_171599_("Body",
				CubeListBuilder.m_171558_().m_171514_(0, 16)
						.m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(BODY_INFLATE)),
				PartPose.f_171404_);
		// Pivot at (5, 2, 0); the box spans x -1 to 3 and, with 0.45 inflation, becomes 4.9 by
		// 12.9 by 4.9.
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm",
				CubeListBuilder.m_171558_().m_171514_(40, 43)
						.m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(ARM_INFLATE)),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		// Shoulder pieces are children of the arm so they move with it.
		LeftArm.m_171599_("LeftShoulder",
				CubeListBuilder.m_171558_().m_171514_(64, 8)
						.m_171488_(0.0F, 3.0F, -3.0F, 4.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(0, 32)
						.m_171488_(-1.0F, 0.0F, -4.0F, 6.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)).m_171514_(28, 32)
						.m_171488_(-1.0F, -4.28F, -3.0F, 5.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(22, 43)
						.m_171488_(-1.0F, -5.0F, -4.0F, 1.0F, 6.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.22F, 0.0F));
		// Mirror of the left arm: pivot x is -5 and the box spans x -3 to 1 instead of -1 to 3.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm",
				CubeListBuilder.m_171558_().m_171514_(48, 10)
						.m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(ARM_INFLATE)),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		// The cubes mirror the left shoulder's x ranges (e.g. 0 to 4 becomes -4 to 0) but use
		// different texture offsets, and both shoulders sit 0.22 above their arm's pivot.
		RightArm.m_171599_("RightShoulder",
				CubeListBuilder.m_171558_().m_171514_(0, 53)
						.m_171488_(0.0F, -5.0F, -4.0F, 1.0F, 6.0F, 8.0F, new CubeDeformation(0.0F)).m_171514_(64, 15)
						.m_171488_(-4.0F, 3.0F, -3.0F, 4.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(32, 0)
						.m_171488_(-5.0F, 0.0F, -4.0F, 6.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)).m_171514_(0, 42)
						.m_171488_(-4.0F, -4.28F, -3.0F, 5.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.22F, 0.0F));
		// Empty parts exist only so the constructor lookup and the render calls find them; the leg
		// pivots at x ±1.9, y 12 keep the usual leg placement.
		partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		// Every texture offset used above, such as (64, 15), has to fit inside this 128 by 128
		// texture.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Because nothing is set here, each part keeps the pose from createBodyLayer unless other code
	 * changes these public fields.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// No animation.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
