// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class MoveInRTransition extends TransitionScene {
	public MoveInRTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
