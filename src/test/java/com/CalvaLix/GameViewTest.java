/*
 * Drives a ride with real touches and 20 ms ticks, and checks steering, speed, scrolling, scoring,
 * levels, edge warnings, crashes and the pause menu. Each test first plays from the title into the
 * ride with ride(), then reads GameView's fields, its statics and the shared global values between
 * ticks. A crash ends on the result screen, and quitting from pause ends on the title.
 */
package com.CalvaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.junit.Test;

public class GameViewTest extends HostTest {
	@Test
	public void touchSteersTheBikeAndHoldingSpeedsItUp() {
		GameView game = ride();
		float x = game.m_posMoto.x;
		touch(MotionEvent.ACTION_DOWN, x + 30, 100);
		ticks(10);
		// After ten ticks of holding, the bike has covered 20 of the 30 toward the touch, and
		// speed is 2 above its start.
		assertEquals(x + 20, game.m_moto.getPositionX(), 0);
		assertEquals(global.SPEED_INIT + 2, GameView.m_nSpeed);
		assertEquals("gfx/motor_up_n.png", game.m_moto.getTexture().name);
		touch(MotionEvent.ACTION_UP, x + 30, 100);
		ticks(10);
		assertEquals(global.SPEED_INIT, GameView.m_nSpeed);
		assertEquals("gfx/motor_n.png", game.m_moto.getTexture().name);

		// The first of each scrolling list is measured before and after one tick.
		Sprite mark = game.m_aryRoadMark.get(0), left = game.m_aryBlockL.get(0), right = game.m_aryBlockR.get(0);
		Sprite car = game.m_aryCars.get(0).car_sprite;
		float markY = mark.getPositionY(), leftX = left.getPositionX(), rightX = right.getPositionX(), carY = car.getPositionY();
		ticks(1);
		// Road marks fall by four times the speed each tick.
		assertEquals(markY - GameView.m_nSpeed * 4, mark.getPositionY(), 0);
		assertEquals(game.getScaleX((int) mark.getPositionY()) * 0.9f, mark.scale(), 0);
		assertEquals(game.getBlockScaleX((int) left.getPositionY()), left.scale(), 0);
		assertTrue(left.getPositionX() < leftX && right.getPositionX() > rightX);
		assertTrue(car.getPositionY() < carY);
	}

	@Test
	public void scoreGrowsWithDistancePassedCarsAndLevels() {
		GameView game = ride();
		int score = global.m_nScore;
		ticks(10);
		// Distance alone gives 5 points in 10 ticks, one every other tick.
		assertEquals(score + 5, global.m_nScore);
		assertEquals(String.valueOf(global.m_nScore), game.m_scoreLabel.getString());

		// This is a lane 0 car just above the bike and left of centre, which counts as passed on
		// the next tick.
		addCar(game, (int) (GameView.SCREEN_WIDTH / 2 - 74 * GameView.SCALE_SCREEN_WIDTH), (int) game.m_posMoto.y + 1, 0);
		score = global.m_nScore;
		ticks(1);
		// The 10 for passing is added, plus the distance point on ticks where m_nAniCount is even.
		assertEquals(score + 10 + (GameView.m_nAniCount % 2 == 0 ? 1 : 0), global.m_nScore);
		assertTrue(game.m_labelAddScore.isVisible());
		ticks(10);
		assertFalse(game.m_labelAddScore.isVisible());

		// Two ticks give one distance point, taking 499 to 500, which the test expects to reach
		// level 1 with one more speed.
		global.m_nScore = 499;
		ticks(2);
		assertEquals(1, GameView.m_nLevel);
		assertEquals(global.SPEED_INIT + 1, GameView.m_nSpeed);
		assertTrue(game.m_labelLevelUp.isVisible());
	}

	@Test
	public void nearTheEdgeWarnsAndLeavingTheRoadCrashes() {
		GameView game = ride();
		// The bike drifts toward this point inside the left edge zone over up to 70 ticks until
		// the warning shows.
		float edge = GameView.SCREEN_WIDTH / 5 - 6;
		tap(edge, 100);
		for (int i = 0; i < 70 && !game.m_labelWarning.isVisible(); i++)
			ticks(1);
		assertTrue(game.m_labelWarning.isVisible());
		assertFalse(GameView.m_game_over);
		tap(0, 100);
		assertCrashEndsTheRide(game);
	}

	@Test
	public void hittingACarInTheBikesLaneCrashes() {
		GameView game = ride();
		// The car is at the bike's x and 100 above it; cars move down each tick, so they meet.
		addCar(game, (int) game.m_posMoto.x, (int) game.m_posMoto.y + 100, 1);
		assertCrashEndsTheRide(game);
	}

	/** A car in this lane, which keeps it, put on the road as createCars puts one. */
	private static void addCar(GameView game, int x, int y, int line) {
		CarSprite car = new CarSprite();
		car.initWithFile("gfx/c01", 0, 0, GameView.m_nSpeed, x, y, line, x, false);
		game.addChild(car.car_sprite, 1);
		game.m_aryCars.add(car);
	}

	private void assertCrashEndsTheRide(GameView game) {
		for (int i = 0; i < 60 && !GameView.m_game_over; i++)
			ticks(1);
		assertTrue(GameView.m_game_over);
		assertTrue(global.crash_wav.isPlaying());
		assertFalse(game.getChildren().contains(game.m_moto));
		List<String> frames = new ArrayList<String>();
		// Each tick collects one fire frame name, and the cap of 20 ends the loop if the fire
		// never hides.
		while (game.m_spFire.isVisible() && frames.size() < 20) {
			frames.add(game.m_spFire.getTexture().name);
			ticks(1);
		}
		assertEquals(Arrays.asList("gfx/fire_1.png", "gfx/fire_2.png", "gfx/fire_3.png", "gfx/fire_4.png", "gfx/fire_5.png",
				"gfx/fire_6.png", "gfx/fire_7.png", "gfx/fire_8.png", "gfx/fire_9.png"), frames);
		ticks(FADE_TICKS);
		assertEquals(String.valueOf(global.m_nScore), screen(ResultView.class).m_scoreYour.getString());
	}

	@Test
	public void pauseFreezesTheRideResumeGoesOnQuitLeadsToTheTitle() {
		GameView game = ride();
		Scene ride = Director.sharedDirector().getRunningScene();
		// The pause menu is hidden, so its buttons take no tap, and the ride scene keeps running.
		tap(game.m_btnResume);
		tap(game.m_btnQuit);
		assertFalse(GameView.m_pause);
		assertSame(ride, Director.sharedDirector().getRunningScene());

		tap(game.m_btnPause);
		assertTrue(GameView.m_pause);
		assertTrue(game.m_msgPause.isVisible() && game.m_menuPause.isVisible());
		int score = global.m_nScore;
		ticks(10);
		assertEquals(score, global.m_nScore);

		tap(game.m_btnResume);
		assertFalse(GameView.m_pause || game.m_menuPause.isVisible());
		ticks(10);
		assertTrue(global.m_nScore > score);

		tap(game.m_btnPause);
		tap(game.m_btnQuit);
		// Quit from the shown pause menu leads, after the fade, to the title.
		ticks(FADE_TICKS);
		assertNotNull(screen(TitleView.class));
	}
}
