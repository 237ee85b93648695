// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.types;

public class CCPoint {
	public float x, y;

	public static CCPoint zero() {
		return new CCPoint();
	}
}
