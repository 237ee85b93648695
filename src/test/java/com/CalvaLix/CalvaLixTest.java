package com.CalvaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import org.cocos2d.menus.Menu;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class CalvaLixTest extends HostTest {
	@Test
	public void startShowsTheTitleScreenWithMusic() {
		Window window = controller.get().getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		DisplayMetrics display = controller.get().getResources().getDisplayMetrics();
		assertEquals(display.widthPixels, global.window_width, 0);
		assertEquals(display.heightPixels, global.window_height, 0);
		assertEquals(display.widthPixels / 320.0f, global.scaled_width, 0);
		assertEquals(display.heightPixels / 480.0f, global.scaled_height, 0);

		TitleView title = screen(TitleView.class);
		Menu menu = (Menu) title.getChildren().get(1);
		assertTrue(menu.getChildren().contains(title.m_btnPlay));
		assertTrue(menu.getChildren().contains(title.m_btnSound));
		assertTrue(global.background_wav.isPlaying());
	}

	@Test
	public void restartReleasesTheOldSoundsAndPlaysANewOne() {
		MediaPlayer background = global.background_wav, crash = global.crash_wav;
		controller.pause().stop().restart().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(background).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(crash).getState());
		assertNotSame(background, global.background_wav);
		assertTrue(global.background_wav.isPlaying());
	}

	@Test
	public void closeStopsAndReleasesBothSounds() {
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(global.background_wav).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(global.crash_wav).getState());
	}
}
