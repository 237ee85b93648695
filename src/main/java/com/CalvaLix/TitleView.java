/*
 * Builds the main menu layer: a full-screen background, a centred play button and a sound toggle
 * in the lower-left corner, then starts the background music if sound is on. Play replaces the
 * running scene with a new GameView through the transition from newScene, and the toggle flips the
 * shared sound flags in global and starts or pauses global.background_wav. global's screen fields
 * and background_wav must be set before construction, because the constructor reads both.
 */
package com.CalvaLix;

import java.lang.reflect.Constructor;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.TransitionScene;

public class TitleView extends Layer {
	
	Sprite m_spBack;
	
	/**
     * ********************************************************************* *
     * <code>MenuItem</code>s.
     *
     */
    MenuItem m_btnPlay;
    MenuItem m_btnSound;
    public static boolean gfSound = true;    

    /////////////////////////////////////////////////////////////
    public static float scaleX = 0.0f;
    public static float scaleY = 0.0f;
    public static float windowW = 0.0f;
    public static float windowH = 0.0f; 
    
    public static float m_rScaleX = 0.0f;
    public static float m_rScaleY = 0.0f;
    
    public TitleView() {
        scaleX = global.scaled_width;
        scaleY = global.scaled_height;
        windowW = global.window_width;
        windowH = global.window_height;    
        m_rScaleX = scaleX;
        m_rScaleY = scaleY;
        
        createBackground();
        
        createButtons();
        
        play_background_music();
    }
    
    public void createBackground() {
    	m_spBack = Sprite.sprite("gfx/main menu_back.png");
    	m_spBack.setScaleX(scaleX);
    	m_spBack.setScaleY(scaleY);
    	m_spBack.setPosition(windowW/2, windowH/2);
    	addChild(m_spBack);
    }
    
    public void createButtons() {
    	m_btnPlay    = MenuItemImage.item("gfx/play_no.png", "gfx/play_on.png",  
                this, "actionPlay");
    	m_btnPlay.setScaleX(scaleX);
    	m_btnPlay.setScaleY(scaleY);
    	m_btnPlay.setPosition(windowW/2, windowH/2);
    	
    	// Each item uses the same image for normal and selected, so pressing it shows no separate
    	// selected look.
    	MenuItem sound_on  = MenuItemImage.item("gfx/sound_on.png",  "gfx/sound_on.png");
        MenuItem sound_off = MenuItemImage.item("gfx/sound_off.png", "gfx/sound_off.png");

        // A toggle shows its first item at start, so this order makes the icon match the saved
        // g_nSound state.
        if( global.g_nSound == 1 )
        	m_btnSound = MenuItemToggle.item(this, "actionSound", sound_on, sound_off);
        else
            m_btnSound = MenuItemToggle.item(this, "actionSound", sound_off, sound_on);                     
    	  
        m_btnSound.setScaleX(scaleX);
        m_btnSound.setScaleY(scaleY); 
        m_btnSound.setPosition(35 * scaleX, 55 * scaleY);
                
    	Menu menu = Menu.menu(m_btnPlay, m_btnSound);
    	menu.setPosition(0, 0);
    	
    	addChild(menu);    	
    }
    
    public void actionPlay() {
		Scene scene = Scene.node_2();
		scene.addChild( new GameView(), 0 );
		Director.sharedDirector().replaceScene( newScene( 1.0f, scene ) );
    }
    
    public void actionSound() {
    	// Only 0 counts as off; any other value turns sound off, and mfSound is kept in step with
    	// g_nSound.
    	if( global.g_nSound == 0 ) {
    		global.g_nSound = 1;
    		global.mfSound = true;
    		play_background_music();
    	}
    	else
    	{
    		global.g_nSound = 0;
    		global.mfSound = false;
    		global.background_wav.pause();
    	}
    }
    
    /* Background music play check
     * 
     */
    public void play_background_music() {
    	// isPlaying is checked first so start is only called on a stopped or paused track,
    	// resuming a paused one where it left off.
    	if( global.mfSound == true )			{
    		if( !global.background_wav.isPlaying() )
    			global.background_wav.start();
    	}
    }
        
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
	
    @Override 
    public void onExit() { 
        // Drops the touch delegate and accelerometer registration this layer holds before the base
        // onExit runs.
        if (isTouchEnabled_) { 
            TouchDispatcher.sharedDispatcher().removeDelegate(this); 
        }
        if (isAccelerometerEnabled_) { 
            unregisterWithAccelerometer(); 
        }
        
        super.onExit(); 
    }     	
}
