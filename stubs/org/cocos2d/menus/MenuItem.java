// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.menus;

import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;

/** A button: when activated it calls its target's public no-argument method named by its selector. */
public class MenuItem extends Sprite {
	private final Object m_target;
	private final String m_selector;

	protected MenuItem(Texture2D texture, Object target, String selector) {
		super(texture);
		m_target = target;
		m_selector = selector;
	}

	public void selected() {
	}

	public void unselected() {
	}

	public void activate() {
		if (m_selector == null)
			return;
		try {
			m_target.getClass().getMethod(m_selector).invoke(m_target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
