// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

/** Runs one scene at a time and ticks it from a main loop on the main thread. */
public class Director {
	private static final Director s_director = new Director();
	private static final long TICK_MS = 20;

	private View m_view;
	private Handler m_handler;
	private long m_lastTick;
	private Scene m_runningScene;
	private final Runnable m_mainLoop = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - m_lastTick) / 1000.0f;
			m_lastTick = now;
			m_handler.postDelayed(this, TICK_MS);
			if (m_runningScene != null)
				m_runningScene.tick(dt);
		}
	};

	public static Director sharedDirector() {
		return s_director;
	}

	/** Keeps the view and its Activity and (re)starts the main loop. */
	public void attachInView(View view) {
		m_view = view;
		if (m_handler != null)
			m_handler.removeCallbacks(m_mainLoop);
		m_handler = new Handler(Looper.getMainLooper());
		m_lastTick = SystemClock.uptimeMillis();
		m_handler.postDelayed(m_mainLoop, TICK_MS);
	}

	public Activity getActivity() {
		return (Activity) m_view.getContext();
	}

	/** The window's height in pixels: engine y runs up from its bottom. */
	public float winHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	/** The running scene exits and the new one enters. */
	public void replaceScene(Scene scene) {
		if (m_runningScene != null)
			m_runningScene.onExit();
		m_runningScene = scene;
		scene.onEnter();
	}

	public Scene getRunningScene() {
		return m_runningScene;
	}
}
