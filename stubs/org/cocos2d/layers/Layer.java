// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.nodes.Node;

/** A node that takes touches while it runs, when isTouchEnabled_ is set. */
public class Layer extends Node {
	protected boolean isTouchEnabled_;
	protected boolean isAccelerometerEnabled_;

	/** The children enter first, so a menu in this layer is offered a touch before the layer. */
	@Override
	public void onEnter() {
		super.onEnter();
		if (isTouchEnabled_)
			TouchDispatcher.sharedDispatcher().addDelegate(this);
	}

	@Override
	public void onExit() {
		TouchDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}

	/** No accelerometer reaches this stand-in, so nothing is registered. */
	public void unregisterWithAccelerometer() {
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
