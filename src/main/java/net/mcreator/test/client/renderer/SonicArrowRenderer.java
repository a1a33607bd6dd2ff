/*
 * Draws sonic arrow entities with the stock arrow renderer but one fixed life_beyond texture; the
 * register class builds one per renderer context.
 */
package net.mcreator.test.client.renderer;

import net.mcreator.test.entity.SonicArrowEntity;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SonicArrowRenderer extends ArrowRenderer<SonicArrowEntity> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("life_beyond", "textures/entity/sonic_arrow.png");

	public SonicArrowRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(SonicArrowEntity entity) {
		// Every entity gets the same texture, and the argument is ignored.
		return TEXTURE;
	}
}
