package com.CalvaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ResultViewTest extends HostTest {
	@Test
	public void resultShowsTheScoresAndLeadsToANewRideOrTheTitle() {
		GameView game = ride();
		global.highScore = 30;
		global.m_nScore = 42;
		game.gotoGameOverView();
		ticks(55);
		ResultView result = screen(ResultView.class);
		assertEquals("42", result.m_scoreYour.getString());
		assertEquals("42", result.m_scoreHigh.getString());

		tap(result.m_btnRetry);
		ticks(55);
		game = screen(GameView.class);
		global.m_nScore = 7;
		game.gotoGameOverView();
		ticks(55);
		result = screen(ResultView.class);
		assertEquals("7", result.m_scoreYour.getString());
		assertEquals("42", result.m_scoreHigh.getString());

		tap(result.m_btnHome);
		ticks(55);
		assertNotNull(screen(TitleView.class));
	}
}
