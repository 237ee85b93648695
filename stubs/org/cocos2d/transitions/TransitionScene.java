// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

/** Stands for its duration, then hands over to the scene it holds. Nothing is drawn, so every kind is the same. */
public class TransitionScene extends Scene {
	private final Scene m_inScene;

	public TransitionScene(float duration, Scene scene) {
		m_inScene = scene;
		schedule("finish", duration);
	}

	public void finish(float dt) {
		unschedule("finish");
		Director.sharedDirector().replaceScene(m_inScene);
	}
}
