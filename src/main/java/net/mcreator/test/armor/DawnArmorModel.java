package net.mcreator.test.armor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dawn armor model. A shared humanoid rig is registered as four layers, one per
 * equippable piece, each filling in only the parts that piece renders:
 * <ul>
 *   <li>Helmet layer: {@code head}</li>
 *   <li>Chestplate layer: {@code body}, {@code left_arm}, {@code right_arm}</li>
 *   <li>Leggings layer: {@code body}, {@code left_leg}, {@code right_leg}</li>
 *   <li>Boots layer: {@code left_leg}, {@code right_leg}</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "life_beyond", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DawnArmorModel extends HumanoidModel<LivingEntity> {

    // Cube inflation per piece.
    private static final float HELMET_INFLATE     = 0.70F;
    private static final float CHEST_INFLATE      = 0.80F;
    private static final float ARM_INFLATE        = 0.45F;
    private static final float WAIST_INFLATE      = 0.50F;
    private static final float LEG_INFLATE        = 0.50F;
    private static final float BOOT_INFLATE       = 0.25F;

    // Texture dimensions every layer targets.
    private static final int TEX_W = 128;
    private static final int TEX_H = 128;

    /**
     * The same constants are both the registration keys and the bake keys, so a layer is always
     * baked under the location it was registered with.
     */
    public static final ModelLayerLocation HELMET = layer("dawn_1_helmet");
    public static final ModelLayerLocation CHESTPLATE = layer("dawn_1_chestplate");
    public static final ModelLayerLocation LEGGINGS = layer("dawn_1_leggings");
    public static final ModelLayerLocation BOOTS = layer("dawn_1_boots");

    // Per-piece model cache, built lazily on first request and cleared when layers are re-added.
    private static DawnArmorModel helmetModel;
    private static DawnArmorModel chestplateModel;
    private static DawnArmorModel leggingsModel;
    private static DawnArmorModel bootsModel;

    /**
     * Shorthand for a layer location under the "life_beyond" namespace with the "main" layer id.
     */
    private static ModelLayerLocation layer(String path) {
        // Every layer uses the "main" id, so the four pieces differ only by path.
        return new ModelLayerLocation(new ResourceLocation("life_beyond", path), "main");
    }

    public DawnArmorModel(ModelPart root) {
        super(root);
    }

    /**
     * Registers the four piece layer definitions.
     */
    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Only suppliers are registered here. The mesh is built later, when the definition is
        // requested.
        event.registerLayerDefinition(HELMET, DawnArmorModel::createHelmetLayer);
        event.registerLayerDefinition(CHESTPLATE, DawnArmorModel::createChestplateLayer);
        event.registerLayerDefinition(LEGGINGS, DawnArmorModel::createLeggingsLayer);
        event.registerLayerDefinition(BOOTS, DawnArmorModel::createBootsLayer);
    }

    /**
     * Resets the per-piece cache so the next {@link #get(EquipmentSlot)} call
     * bakes the layers again.
     */
    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Models baked earlier are dropped. The next get call bakes them again from the current
        // definitions instead of reusing stale parts.
        helmetModel = null;
        chestplateModel = null;
        leggingsModel = null;
        bootsModel = null;
    }

    /**
     * Returns the model for the piece worn in {@code slot}, or {@code null} for
     * slots without a piece. Each piece's model is cached the first time it's requested.
     */
    public static HumanoidModel<?> get(EquipmentSlot slot) {
        // MAINHAND, OFFHAND and any other slot fall to default and get null, so callers must
        // handle a null model.
        switch (slot) {
            case HEAD -> {
                // Baking happens on the first request for a slot, not at registration.
                if (helmetModel == null) helmetModel = bake(HELMET);
                return helmetModel;
            }
            case CHEST -> {
                if (chestplateModel == null) chestplateModel = bake(CHESTPLATE);
                return chestplateModel;
            }
            case LEGS -> {
                if (leggingsModel == null) leggingsModel = bake(LEGGINGS);
                return leggingsModel;
            }
            case FEET -> {
                if (bootsModel == null) bootsModel = bake(BOOTS);
                return bootsModel;
            }
            default -> {
                return null;
            }
        }
    }

    /**
     * Bakes the given layer location and wraps it in a {@link DawnArmorModel}.
     */
    private static DawnArmorModel bake(ModelLayerLocation layer) {
        return new DawnArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(layer));
    }

    /**
     * Builds the empty humanoid rig every piece shares: head, hat, body, arms and
     * legs at vanilla pivots. {@link HumanoidModel} looks up all of these parts,
     * so each must exist even where a layer leaves it empty.
     */
    private static MeshDefinition baseRig() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Each layer replaces the parts its piece renders.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // No layer fills "hat", so it stays empty in every piece.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // Layers that replace an arm or leg repeat these pivots. The replacement's pose is the one
        // that counts, so a changed value there would move the piece off the rig.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5f, 2f, 0f));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5f, 2f, 0f));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9f, 12f, 0f));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9f, 12f, 0f));
        return mesh;
    }

    /**
     * Helmet rig: base rig with the {@code head} replaced.
     */
    public static LayerDefinition createHelmetLayer() {
        MeshDefinition mesh = baseRig();
        // Adding "head" again under the same name replaces the empty part from baseRig. The box
        // spans y -8 to 0 above the head pivot.
        mesh.m_171576_().m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171488_(-4f, -8f, -4f, 8f, 8f, 8f,
                        new CubeDeformation(HELMET_INFLATE)),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, TEX_W, TEX_H);
    }

    /**
     * Chestplate rig: base rig with {@code body}, {@code left_arm} and
     * {@code right_arm} replaced; each arm carries a shoulder child.
     */
    public static LayerDefinition createChestplateLayer() {
        MeshDefinition mesh = baseRig();
        PartDefinition root = mesh.m_171576_();
        
        // ----- body -----
        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 16)
                .m_171488_(-4f, 0f, -2f, 8f, 12f, 4f,
                        new CubeDeformation(CHEST_INFLATE)),
                PartPose.f_171404_);
        
        // ----- left_arm -----
        PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(40, 43)
                .m_171488_(-1f, -2f, -2f, 4f, 12f, 4f,
                        new CubeDeformation(ARM_INFLATE)),
                PartPose.m_171419_(5f, 2f, 0f));
        // The shoulder is a child of the arm, so it follows arm rotation. Its pose (0, -0.22, 0)
        // is relative to the arm pivot.
        leftArm.m_171599_("left_shoulder", CubeListBuilder.m_171558_()
                .m_171514_(64, 8)
                .m_171488_(0f, 3f, -3f, 4f, 1f, 6f,
                        new CubeDeformation(0f))
                .m_171514_(0, 32)
                .m_171488_(-1f, 0f, -4f, 6f, 2f, 8f,
                        new CubeDeformation(0f))
                .m_171514_(28, 32)
                .m_171488_(-1f, -4.28f, -3f, 5f, 5f, 6f,
                        new CubeDeformation(0f))
                .m_171514_(22, 43)
                .m_171488_(-1f, -5f, -4f, 1f, 6f, 8f,
                        new CubeDeformation(0f)),
                PartPose.m_171419_(0f, -0.22f, 0f));
        
        // ----- right_arm -----
        PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(48, 10)
                .m_171488_(-3f, -2f, -2f, 4f, 12f, 4f,
                        new CubeDeformation(ARM_INFLATE)),
                PartPose.m_171419_(-5f, 2f, 0f));
        // Mirrors the left shoulder with x ranges negated. For example, the left box at x 0..4
        // becomes -4..0 here.
        rightArm.m_171599_("right_shoulder", CubeListBuilder.m_171558_()
                .m_171514_(0, 53)
                .m_171488_(0f, -5f, -4f, 1f, 6f, 8f,
                        new CubeDeformation(0f))
                .m_171514_(64, 15)
                .m_171488_(-4f, 3f, -3f, 4f, 1f, 6f,
                        new CubeDeformation(0f))
                .m_171514_(32, 0)
                .m_171488_(-5f, 0f, -4f, 6f, 2f, 8f,
                        new CubeDeformation(0f))
                .m_171514_(0, 42)
                .m_171488_(-4f, -4.28f, -3f, 5f, 5f, 6f,
                        new CubeDeformation(0f)),
                PartPose.m_171419_(0f, -0.22f, 0f));
        return LayerDefinition.m_171565_(mesh, TEX_W, TEX_H);
    }

    /**
     * Leggings rig: base rig with {@code body}, {@code left_leg} and
     * {@code right_leg} replaced. Legs pivot at {@code (+-1.9, 12, 0)}.
     */
    public static LayerDefinition createLeggingsLayer() {
        MeshDefinition mesh = baseRig();
        PartDefinition root = mesh.m_171576_();
        
        // ----- body -----
        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(24, 16)
                .m_171488_(-4f, 0f, -2f, 8f, 12f, 4f,
                        new CubeDeformation(WAIST_INFLATE)),
                PartPose.f_171404_);
        
        // ----- left_leg -----
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(18, 57)
                .m_171488_(-2f, 0f, -2f, 4f, 12f, 4f,
                        new CubeDeformation(LEG_INFLATE)),
                PartPose.m_171419_(1.9f, 12f, 0f));
        
        // ----- right_leg -----
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(56, 58)
                .m_171488_(-2f, 0f, -2f, 4f, 12f, 4f,
                        new CubeDeformation(LEG_INFLATE)),
                PartPose.m_171419_(-1.9f, 12f, 0f));
        return LayerDefinition.m_171565_(mesh, TEX_W, TEX_H);
    }

    /**
     * Boots rig: base rig with {@code right_leg} and {@code left_leg} replaced
     * by boxes covering the bottom of each leg.
     */
    public static LayerDefinition createBootsLayer() {
        MeshDefinition mesh = baseRig();
        PartDefinition root = mesh.m_171576_();
        
        // ----- right_leg -----
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(60, 0)
                .m_171488_(-2.6f, 9f, -2.5f, 5f, 3f, 5f,
                        new CubeDeformation(BOOT_INFLATE)),
                PartPose.m_171419_(-1.9f, 12f, 0f));
        
        // ----- left_leg -----
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(34, 59)
                .m_171488_(-2.4f, 9f, -2.5f, 5f, 3f, 5f,
                        new CubeDeformation(BOOT_INFLATE)),
                PartPose.m_171419_(1.9f, 12f, 0f));
        return LayerDefinition.m_171565_(mesh, TEX_W, TEX_H);
    }
}
