// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.menus;

/** A button that moves to its next item, shows that item's image, then calls its selector. */
public class MenuItemToggle extends MenuItem {
	private final MenuItem[] m_items;
	private int m_selectedIndex;

	protected MenuItemToggle(Object target, String selector, MenuItem[] items) {
		super(items[0].getTexture(), target, selector);
		m_items = items;
	}

	public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
		return new MenuItemToggle(target, selector, items);
	}

	@Override
	public void activate() {
		m_selectedIndex = (m_selectedIndex + 1) % m_items.length;
		setTexture(m_items[m_selectedIndex].getTexture());
		super.activate();
	}
}
