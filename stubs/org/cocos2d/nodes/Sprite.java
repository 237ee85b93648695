// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCRect;

/** A node showing a texture; its size is the texture's. */
public class Sprite extends Node {
	private Texture2D m_texture;

	protected Sprite(Texture2D texture) {
		m_texture = texture;
	}

	public static Sprite sprite(String filename) {
		return new Sprite(TextureManager.sharedTextureManager().addImage(filename));
	}

	public void setTexture(Texture2D texture) {
		m_texture = texture;
	}

	public Texture2D getTexture() {
		return m_texture;
	}

	public float getWidth() {
		return m_texture.width;
	}

	public float getHeight() {
		return m_texture.height;
	}

	/** The rectangle centred on the position, of the size times the scale. */
	public CCRect getBoundingBox() {
		float width = getWidth() * m_scaleX, height = getHeight() * m_scaleY;
		return CCRect.make(getPositionX() - width / 2, getPositionY() - height / 2, width, height);
	}
}
