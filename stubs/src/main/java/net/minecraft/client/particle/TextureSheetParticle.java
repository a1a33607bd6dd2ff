// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
	protected TextureAtlasSprite f_108321_;

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	protected void m_108337_(TextureAtlasSprite sprite) {
		f_108321_ = sprite;
	}

	/**
	 * In the game an atlas sprite's u and v bounds cover only its region of the atlas; the sprite
	 * stub here always gives 0 to 1.
	 */
	protected float m_5970_() {
		return f_108321_.m_118409_();
	}

	protected float m_5952_() {
		return f_108321_.m_118410_();
	}

	protected float m_5951_() {
		return f_108321_.m_118411_();
	}

	protected float m_5950_() {
		return f_108321_.m_118412_();
	}

	public void m_108335_(SpriteSet sprites) {
		m_108337_(sprites.m_213979_(f_107223_));
	}

	public void m_108339_(SpriteSet sprites) {
		if (!f_107220_)
			m_108337_(sprites.m_5819_(f_107224_, f_107225_));
	}
}
