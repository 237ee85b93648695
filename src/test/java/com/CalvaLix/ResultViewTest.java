/*
 * Checks the result screen's two score labels and its buttons. The high score rises to a new score
 * and does not fall back, retry starts a ride, and home shows the title.
 */
package com.CalvaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ResultViewTest extends HostTest {
	@Test
	public void resultShowsTheScoresAndLeadsToANewRideOrTheTitle() {
		GameView game = ride();
		global.highScore = 30;
		// A score of 42 beats the high score of 30, so both labels read 42.
		global.m_nScore = 42;
		game.gotoGameOverView();
		ticks(FADE_TICKS);
		ResultView result = screen(ResultView.class);
		assertEquals("42", result.m_scoreYour.getString());
		assertEquals("42", result.m_scoreHigh.getString());

		tap(result.m_btnRetry);
		ticks(FADE_TICKS);
		game = screen(GameView.class);
		global.m_nScore = 7;
		game.gotoGameOverView();
		ticks(FADE_TICKS);
		result = screen(ResultView.class);
		assertEquals("7", result.m_scoreYour.getString());
		assertEquals("42", result.m_scoreHigh.getString());

		tap(result.m_btnHome);
		ticks(FADE_TICKS);
		assertNotNull(screen(TitleView.class));
	}
}
