// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Node;
import org.cocos2d.types.CCRect;

/** Claims a touch that lands on one of its visible items while it is visible; the item is activated if the touch is lifted over it. */
public class Menu extends Layer {
	private MenuItem m_pressed;

	public static Menu menu(MenuItem... items) {
		Menu menu = new Menu();
		menu.isTouchEnabled_ = true;
		for (MenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	/** The visible item under the touch: a touch at view point (x, y) is at engine point (x, window height - y). */
	private MenuItem itemAt(MotionEvent event) {
		CCRect touch = CCRect.make(event.getX() - getPositionX(),
				Director.sharedDirector().winHeight() - event.getY() - getPositionY(), 0, 0);
		for (Node child : getChildren()) {
			MenuItem item = (MenuItem) child;
			if (item.isVisible() && CCRect.intersectsRect(item.getBoundingBox(), touch))
				return item;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		m_pressed = isVisible() ? itemAt(event) : null;
		if (m_pressed == null)
			return false;
		m_pressed.selected();
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		MenuItem item = m_pressed;
		m_pressed = null;
		item.unselected();
		if (itemAt(event) == item)
			item.activate();
		return true;
	}
}
