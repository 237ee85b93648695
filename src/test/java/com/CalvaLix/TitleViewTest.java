/*
 * Checks the title screen: the sound button switches the music and its own image, and play leads
 * through the fade to the ready and go signs before the ride starts.
 */
package com.CalvaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.Sprite;
import org.junit.Test;

public class TitleViewTest extends HostTest {
	@Test
	public void soundToggleTurnsTheMusicOffAndOn() {
		TitleView title = screen(TitleView.class);
		// Each tap moves the toggle to its next image and turns sound off, then back on.
		tap(title.m_btnSound);
		assertEquals(0, global.g_nSound);
		assertFalse(global.mfSound);
		assertFalse(global.background_wav.isPlaying());
		assertEquals("gfx/sound_off.png", ((Sprite) title.m_btnSound).getTexture().name);

		tap(title.m_btnSound);
		assertEquals(1, global.g_nSound);
		assertTrue(global.mfSound);
		assertTrue(global.background_wav.isPlaying());
		assertEquals("gfx/sound_on.png", ((Sprite) title.m_btnSound).getTexture().name);
	}

	@Test
	public void playLeadsThroughTheFadeToReadyGoAndTheRide() {
		tap(screen(TitleView.class).m_btnPlay);
		ticks(FADE_TICKS);
		GameView game = screen(GameView.class);
		assertTrue(GameView.m_isGameReady);
		// After 5 ticks, ready shows at over 0.3 scale. By 25 ticks go has replaced it, and by 45
		// both are gone and the ride is under way.
		ticks(5);
		assertTrue(game.m_spReady.isVisible());
		assertTrue(game.m_spReady.scale() > 0.3f);
		assertFalse(game.m_spGo.isVisible());
		ticks(20);
		assertFalse(game.m_spReady.isVisible());
		assertTrue(game.m_spGo.isVisible());
		ticks(20);
		assertFalse(game.m_spGo.isVisible());
		assertFalse(GameView.m_isGameReady);
	}
}
