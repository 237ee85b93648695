// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.opengl;

/** An image by name and size; nothing is uploaded, as nothing is drawn. */
public class Texture2D {
	public final String name;
	public final int width, height;

	public Texture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}
}
