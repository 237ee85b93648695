// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.Layer;

/** Offers a touch down to the running layers in turn; the one that claims it gets its moves and its up. */
public class TouchDispatcher {
	private static final TouchDispatcher s_dispatcher = new TouchDispatcher();
	private final ArrayList<Layer> m_delegates = new ArrayList<Layer>();
	private Layer m_claimer;

	public static TouchDispatcher sharedDispatcher() {
		return s_dispatcher;
	}

	public void addDelegate(Layer layer) {
		m_delegates.add(layer);
	}

	public void removeDelegate(Layer layer) {
		m_delegates.remove(layer);
	}

	public void touch(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			m_claimer = null;
			for (Layer layer : new ArrayList<Layer>(m_delegates)) {
				if (layer.ccTouchesBegan(event)) {
					m_claimer = layer;
					break;
				}
			}
		}
		else if (m_claimer != null && action == MotionEvent.ACTION_MOVE) {
			m_claimer.ccTouchesMoved(event);
		}
		else if (m_claimer != null && action == MotionEvent.ACTION_UP) {
			Layer claimer = m_claimer;
			m_claimer = null;
			claimer.ccTouchesEnded(event);
		}
	}
}
