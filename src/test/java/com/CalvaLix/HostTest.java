package com.CalvaLix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Node;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts CalvaLix the way its host does, and touches and times it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
	/** Ticks enough for a screen's 1 s fade transition to hand over. */
	static final int FADE_TICKS = 55;

	ActivityController<CalvaLix> controller;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		global.g_nSound = 1;
		global.mfSound = true;
		global.highScore = 0;
		controller = Robolectric.buildActivity(CalvaLix.class).setup();
	}

	/** Moves the main loop on by this many 20 ms ticks. */
	static void ticks(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L * count));
	}

	/** The running scene's layer of this type, or null. */
	static <T> T screen(Class<T> type) {
		for (Node node : Director.sharedDirector().getRunningScene().getChildren())
			if (type.isInstance(node))
				return type.cast(node);
		return null;
	}

	/** A touch at this engine point (y up from the bottom), handed to the game's view. */
	void touch(int action, float x, float y) {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, global.window_height - y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(Node node) {
		tap(node.getPositionX(), node.getPositionY());
	}

	/** Plays from the title screen to the start of a ride, after "ready" and "go". */
	GameView ride() {
		tap(screen(TitleView.class).m_btnPlay);
		ticks(FADE_TICKS);
		GameView game = screen(GameView.class);
		while (GameView.m_isGameReady)
			ticks(1);
		return game;
	}
}
