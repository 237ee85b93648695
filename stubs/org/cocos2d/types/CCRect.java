// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.types;

/** A rectangle: origin is its lower left corner. */
public class CCRect {
	public CCPoint origin = new CCPoint();
	public CCSize size = new CCSize();

	public static CCRect make(float x, float y, float width, float height) {
		CCRect rect = new CCRect();
		rect.origin.x = x;
		rect.origin.y = y;
		rect.size.width = width;
		rect.size.height = height;
		return rect;
	}

	/** Whether the two rectangles overlap or touch. */
	public static boolean intersectsRect(CCRect a, CCRect b) {
		return a.origin.x <= b.origin.x + b.size.width && b.origin.x <= a.origin.x + a.size.width
				&& a.origin.y <= b.origin.y + b.size.height && b.origin.y <= a.origin.y + a.size.height;
	}
}
