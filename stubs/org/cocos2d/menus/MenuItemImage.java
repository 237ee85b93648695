// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.menus;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;

/** A button that shows its selected image while pressed. */
public class MenuItemImage extends MenuItem {
	private final Texture2D m_normal, m_selected;

	protected MenuItemImage(String normal, String selected, Object target, String selector) {
		super(TextureManager.sharedTextureManager().addImage(normal), target, selector);
		m_normal = getTexture();
		m_selected = TextureManager.sharedTextureManager().addImage(selected);
	}

	public static MenuItemImage item(String normal, String selected) {
		return new MenuItemImage(normal, selected, null, null);
	}

	public static MenuItemImage item(String normal, String selected, Object target, String selector) {
		return new MenuItemImage(normal, selected, target, selector);
	}

	@Override
	public void selected() {
		setTexture(m_selected);
	}

	@Override
	public void unselected() {
		setTexture(m_normal);
	}
}
