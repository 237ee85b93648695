// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.Texture2D;

/** One texture per image name, read from the Activity's assets for its size. */
public class TextureManager {
	private static final TextureManager s_manager = new TextureManager();
	private final HashMap<String, Texture2D> m_textures = new HashMap<String, Texture2D>();

	public static TextureManager sharedTextureManager() {
		return s_manager;
	}

	public Texture2D addImage(String path) {
		Texture2D texture = m_textures.get(path);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + path, e);
			}
			texture = new Texture2D(path, options.outWidth, options.outHeight);
			m_textures.put(path, texture);
		}
		return texture;
	}

	public void removeAllTextures() {
		m_textures.clear();
	}
}
