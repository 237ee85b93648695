/*
 * Builds the game-over screen as a layer: a scaled background, the last score from global.m_nScore
 * and the best from global.highScore as labels, and two menu buttons. Retry and Home each build a
 * fresh Scene holding a new GameView or TitleView and hand it to the director wrapped in the
 * transition made by newScene. The static size fields are overwritten from global on every
 * construction, so global must hold the screen metrics first.
 */
package com.CalvaLix;

import java.lang.reflect.Constructor;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.TransitionScene;

public class ResultView extends Layer {

	Sprite m_background;
	Sprite m_msgYourScore;
	Label  m_scoreYour;
	Sprite m_msgHiScore;
	Label  m_scoreHigh;
	
	MenuItem m_btnRetry;
	MenuItem m_btnHome;
	
	/////////////////////////////////////////////////////////////
	public static float scaleX = 0.0f;
	public static float scaleY = 0.0f;
	public static float windowW = 0.0f;
	public static float windowH = 0.0f;  
	public static int   m_nCurScore = 0;
	public static int   m_nHiScore = 0;
	public static float SCREEN_HEIGHT;
	public static float SCREEN_WIDTH;
	public static float SCALE_SCREEN_WIDTH;
	public static float SCALE_SCREEN_HEIGHT;
	
	// Constructor
	public ResultView() {
		// Initial Scale factor setting.
        scaleX = global.scaled_width;
        scaleY = global.scaled_height;
        windowW = global.window_width;
        windowH = global.window_height;
        SCREEN_HEIGHT = windowH;
        SCREEN_WIDTH = windowW;
        SCALE_SCREEN_WIDTH = SCREEN_WIDTH/768.0f;
        SCALE_SCREEN_HEIGHT = SCREEN_HEIGHT/1024.0f;		

        isTouchEnabled_ = true;			
		isAccelerometerEnabled_ = true;					
		
		// Result View
		// ---> Create Background
		m_background = Sprite.sprite("gfx/game_screen.png");
		m_background.setScaleX(scaleX);
		m_background.setScaleY(scaleY);
		m_background.setPosition(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2);
		addChild(m_background);

		// ---> Create Your Score
		m_msgYourScore = Sprite.sprite("gfx/your_score.png");
		// Vertical positions are fractions of the screen height over 960; with a height of 960
		// this image sits at y 792 and the Home button at y 176.
		m_msgYourScore.setPosition(SCREEN_WIDTH / 2, SCREEN_HEIGHT * 792 / 960);
		m_msgYourScore.setScaleX(scaleX);
		m_msgYourScore.setScaleY(scaleY);
		addChild(m_msgYourScore);
        
        String strScore = String.format("%d",global.m_nScore);
        // Font size scales with width: 64 at a width of 768, 40 at a width of 480.
        m_scoreYour = Label.label(strScore, "Marker Felt", 64 * SCALE_SCREEN_WIDTH);
        m_scoreYour.setPosition(SCREEN_WIDTH / 2, SCREEN_HEIGHT * 692 / 960);
        addChild(m_scoreYour);
        
		// ---> Create High Score
		m_msgHiScore = Sprite.sprite("gfx/high_score.png");
		m_msgHiScore.setPosition(SCREEN_WIDTH / 2, SCREEN_HEIGHT * 566 / 960);
		addChild(m_msgHiScore);
		
        strScore = String.format("%d",global.highScore);
        m_scoreHigh = Label.label(strScore, "Marker Felt", 64 * SCALE_SCREEN_WIDTH);
        m_scoreHigh.setPosition(SCREEN_WIDTH / 2, SCREEN_HEIGHT * 466 / 960);
        addChild(m_scoreHigh);

        // ---> Create Button
        m_btnRetry = MenuItemImage.item("gfx/play again_no.png", "gfx/play again_on.png",
        	   this, "actionRetry");
        m_btnRetry.setPosition(SCREEN_WIDTH / 2, SCREEN_HEIGHT * 318 / 960);
        m_btnHome = MenuItemImage.item("gfx/main menu_no.png", "gfx/main menu_on.png",
        	   this, "actionHome");
        m_btnHome.setPosition(SCREEN_WIDTH / 2, SCREEN_HEIGHT * 176 / 960);
       
        Menu menu = Menu.menu(m_btnRetry, m_btnHome);
        // Placing the menu at the origin lets the items' positions act as layer coordinates.
        menu.setPosition(0, 0);
        addChild(menu);
	}
	
	public void actionHome() {
		Scene scene = Scene.node_2();
		scene.addChild( new TitleView(), 0 );
		Director.sharedDirector().replaceScene( newScene( 1.0f, scene ) );		
	}
	
	public void actionRetry() {
		Scene scene = Scene.node_2();
		scene.addChild( new GameView(), 0 );
		Director.sharedDirector().replaceScene( newScene( 1.0f, scene ) );		
	}	
	
	/**
	 * Creates the transition reflectively from global.transitions[1], looking up a public
	 * constructor that takes a float and the exact runtime class of nextScene; on any reflection
	 * failure the exception is dropped and null is returned to the caller.
	 */
	@SuppressWarnings("unchecked")
	static TransitionScene newScene( float duration, Scene nextScene ) {
		
		TransitionScene scene = null;
		try {
			Class c = global.transitions[1];
			
			Class partypes[] = { float.class, nextScene.getClass() };
			Constructor ctor = c.getConstructor( partypes );
			Object arglist[] = new Object[2];
			arglist[0] = new Float(duration);
			arglist[1] = nextScene;
			scene = (TransitionScene) ctor.newInstance( arglist );
		} catch (Exception e) {}
		return scene;
	}
}
