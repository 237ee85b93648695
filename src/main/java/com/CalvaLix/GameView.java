package com.CalvaLix;

import android.graphics.Point;
import android.view.MotionEvent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.transitions.TransitionScene;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

public class GameView extends Layer
{
	static public float	scaleX = 0.0f;
	static public float	scaleY = 0.0f;
	static public float	windowW = 0.0f;
	static public float	windowH = 0.0f;
	
	static public float	m_rScaleX = 0.0f;
	static public float	m_rScaleY = 0.0f;
	static public float	SCREEN_HEIGHT = 0.0f;
	static public float	SCREEN_WIDTH = 0.0f;
	static public float SCALE_SCREEN_WIDTH = 0.0f;
    static public float SCALE_SCREEN_HEIGHT = 0.0f;
    
	static public int		m_currentScore = 0;
	static public int		m_nAniCount = 0;
	static public int		m_nSpeed = 0;
	static public int		m_nSpeedUpCount = 0;
	static public int		m_nLevel = 0;
    static public int      mnTarget = 0;
    static public int      mnFire_num = 0;
    static public int      mnLevelView_num = 0;
    static public float    m_timeSpeed = 0.0f;
	
	static public boolean	m_isSpeedUp = false;
	static public boolean	m_isPlay = false;
	static public boolean	m_isGameStart = false;
	static public boolean	m_isGameReady = false;
	static public boolean	m_isLineOut = false;
	static public boolean	m_pause = false;
	static public boolean	m_game_over = false;
	static public boolean  m_addflag = false;
	
	public ArrayList<CarSprite>	m_aryCars = new ArrayList<CarSprite>();
    public ArrayList<Sprite>	m_aryBlockL = new ArrayList<Sprite>();
    public ArrayList<Sprite>	m_aryBlockR = new ArrayList<Sprite>();
	public ArrayList<Sprite>	m_aryRoadMark = new ArrayList<Sprite>();
	
	Sprite 	m_background;
	Sprite 	m_moto;
	Sprite 	m_spFire;
	Sprite  m_spReady;
	Sprite  m_spGo;
	Label	m_scoreLabel;
	Label   m_labelWarning;
	Label	m_labelAddScore;
	Label	m_labelLevelUp;
	
	Texture2D	m_textureMotoLft;
	Texture2D	m_textureMotoNrm;
	Texture2D	m_textureMotoRht;
	Texture2D	m_textureMotoUpLft;
	Texture2D	m_textureMotoUpNrm;
	Texture2D	m_textureMotoUpRht;
	
	Sprite		m_backgroundPause;
	Sprite		m_msgPause;
	MenuItem	m_btnPause;
	MenuItem	m_btnResume;
	MenuItem	m_btnQuit;
	Menu		m_menuPause;
	
	CCPoint	m_posMoto;
	
	public GameView()
	{
		// These statics are shared by all instances and set first, because every create and init
		// call below reads them.
		scaleX = global.scaled_width;
		scaleY = global.scaled_height;
		windowW = global.window_width;
		windowH = global.window_height;
		
		m_rScaleX = scaleX;
		m_rScaleY = scaleY;

		SCREEN_HEIGHT = windowH;
		SCREEN_WIDTH = windowW;
		// Layout numbers throughout are in a 768x1024 reference space, and these factors map them
		// to the real window.
		SCALE_SCREEN_WIDTH = SCREEN_WIDTH / 768;
	    SCALE_SCREEN_HEIGHT = SCREEN_HEIGHT / 1024;
		
		isTouchEnabled_ = true;
		isAccelerometerEnabled_ = true;
        // Initial steering target, an unscaled pixel x. The bike drifts toward it from the centre
        // until the first touch replaces it.
        mnTarget = 160;
	    	    	    	
		// Reset before createScore so the label starts at 0.
		global.m_nScore = 0;

        initFlags();
        
        m_background = Sprite.sprite("gfx/game_screen.png");
        m_background.setScaleX(scaleX);
        m_background.setScaleY(scaleY);
        m_background.setPosition(windowW/2, windowH/2);
        addChild(m_background);
        
        m_spReady = Sprite.sprite("gfx/ready.png");
        m_spReady.setPosition(windowW/2, windowH/2);
        addChild(m_spReady, 0);
        m_spReady.setScale(0.1f);
        m_spReady.setVisible(false);
        
        m_spGo = Sprite.sprite("gfx/go.png");
        m_spGo.setPosition(windowW/2, windowH/2);
        addChild(m_spGo, 0);
        m_spGo.setScale(0.1f);
        m_spGo.setVisible(false);
        
        m_backgroundPause = Sprite.sprite("gfx/game_screen.png");
        m_backgroundPause.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
        m_backgroundPause.setScale(0.1f);
        m_backgroundPause.setVisible(false);
        addChild(m_backgroundPause, 3);
        
        m_msgPause = Sprite.sprite("gfx/paused.png");
        m_msgPause.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT*3/4);
        m_msgPause.setScale(0.1f);
        m_msgPause.setVisible(false);
        addChild(m_msgPause, 3);
        
        m_btnResume = MenuItemImage.item("gfx/resume_no.png", "gfx/resume_on.png", this, "actionResume");
        m_btnResume.setScaleX(scaleX);
        m_btnResume.setScaleY(scaleY);
        m_btnResume.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
        
        m_btnQuit = MenuItemImage.item("gfx/quit_no.png", "gfx/quit_on.png", this, "actionQuit");
        m_btnQuit.setScaleX(scaleX);
        m_btnQuit.setScaleY(scaleY);
        m_btnQuit.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT/4);
        
        m_menuPause = Menu.menu(m_btnResume, m_btnQuit);
        m_menuPause.setPosition(0, 0);
        addChild(m_menuPause, 3);
        m_menuPause.setScale(0.1f);
        m_menuPause.setVisible(false);
        
        m_posMoto = CCPoint.zero();
        
        createBtn();
        createScore();
        createMoto();
        
        initCars();
        initRoadMark();
        initBlockL();
        initBlockR();
        
        createMotoTexture();
        play_background_music();
        // initFlags has already set m_timeSpeed to 0.02. Scheduling comes last because
        // timerProcess uses the sprites and labels created above.
        schedule("timerProcess", m_timeSpeed);
        
        m_isPlay = true;
	}
	 
	public void play_background_music() {
        if(global.mfSound) {
	        if(!global.background_wav.isPlaying())
	            global.background_wav.start();
        }
    }

   
	 public void play_crash_music() {
	        if(global.mfSound)
	            global.crash_wav.start();
	    }
   
	public void onExit()
	{
        // Static state outlives the layer, so the counters are reset here. Flags such as m_pause
        // and m_isSpeedUp are reset by initFlags in the next constructor.
        m_currentScore = 0;
		m_nAniCount = 0;
		m_nSpeed = 0;
		m_nSpeedUpCount = 0;
		m_nLevel = 0;
        mnTarget = 0;
        mnFire_num = 0;
        m_timeSpeed = 0.0f;
		    	
		removeChild(m_background, true);
		removeChild(m_spReady, true);
		removeChild(m_spGo, true);
		removeChild(m_backgroundPause, true);
		removeChild(m_msgPause, true);
		removeChild(m_menuPause, true);
		removeChild(m_scoreLabel, true);
		removeChild(m_labelWarning, true);
		removeChild(m_labelAddScore, true);
		removeChild(m_labelLevelUp, true);
		
		for(int i=0; i<m_aryCars.size(); i++)
			m_aryCars.remove(i);
		m_aryCars.clear();
		
		for(int i=0; i<m_aryRoadMark.size(); i++)
			m_aryRoadMark.remove(i);
		m_aryRoadMark.clear();

        for(int i=0; i<m_aryBlockL.size(); i++)
            m_aryBlockL.remove(i);
        m_aryBlockL.clear();

        for(int i=0; i<m_aryBlockR.size(); i++)
            m_aryBlockR.remove(i);
        m_aryBlockR.clear();

		// Stops the shared touch dispatcher and the accelerometer from delivering events to a
		// layer that has left the scene.
		if(isTouchEnabled_)
			TouchDispatcher.sharedDispatcher().removeDelegate(this);
		if(isAccelerometerEnabled_)
	        unregisterWithAccelerometer();

		super.onExit();
	}
		
	//PauseView
	public void PauseView()
	{
        m_backgroundPause.setScale(1.0f);
        m_backgroundPause.setVisible(true);
        
        m_msgPause.setScale(1.0f);
        m_msgPause.setVisible(true);
        
        m_menuPause.setScale(1.0f);
        m_menuPause.setVisible(true);
	}
	
	public void PauseNonView()
	{
        m_backgroundPause.setScale(0.1f);
        m_backgroundPause.setVisible(false);
        
        m_msgPause.setScale(0.1f);
        m_msgPause.setVisible(false);
        
        m_menuPause.setScale(0.1f);
        m_menuPause.setVisible(false);
	}
	
	/**
	 * The timer stops before the transition so timerProcess does not keep running on this layer
	 * while the title scene comes in.
	 */
	public void actionQuit()
	{
		m_pause = false;
		PauseNonView();
		unschedule("timerProcess");
		Scene scene = Scene.node_2();
		scene.addChild(new TitleView(), 0);
		Director.sharedDirector().replaceScene(newScene(1.0f, scene));
	}
	
	/**
	 * Only clears the flag. timerProcess kept firing during the pause, with its body skipped.
	 */
	public void actionResume()
	{
		m_pause = false;
		PauseNonView();
	}
	     	
	/**
	 * Maps the bike's x to a band 1..5 across the road at the bike's fixed height,
	 * SCREEN_HEIGHT/4. The road narrows linearly from half-width x1 at the bottom to x2 at the
	 * top, and y2 is how far above the top its two edges would meet. On a 768x1024 screen: y2 =
	 * 1024*112/210 = 546, y = 256, x = 1314*322/1570 = 269 and sx = 384-269 = 115, giving bounds
	 * 115, 294, 473 and 653. All comparisons are strict, so an x exactly on a bound returns 0 and
	 * the caller keeps the current texture.
	 */
	public int getMotoLine()
	{
		int nLine = 0;
		// Road half-width at the motorbike's height, from the road's perspective
		int x1 = (int)(322 * SCALE_SCREEN_WIDTH);
		int x2 = (int)(112 * SCALE_SCREEN_WIDTH);
		int y1 = (int)(1024 * SCALE_SCREEN_HEIGHT);
		int y = (int)(SCREEN_HEIGHT/4);
		int y2 = y1 * x2/(x1 - x2);
        int x = ((y1 + y2) - y) * x1/(y1 + y2);

		int sx = (int)(SCREEN_WIDTH/2 - x);
		
		if(m_moto.getPositionX() < sx) {
			nLine = 1;
		}
		else if(m_moto.getPositionX() > sx && m_moto.getPositionX() < x*2/3+sx) {
			nLine = 2;
		}
		else if(m_moto.getPositionX() > x*2/3+sx && m_moto.getPositionX() < x*4/3+sx) {
			nLine = 3;
		}
		else if(m_moto.getPositionX() > x*4/3+sx && m_moto.getPositionX() < x*2+sx) {
			nLine = 4;
		}
		else if(m_moto.getPositionX() > x*2+sx) {
			nLine = 5;
		}
		
		return nLine;
	}
	
	/**
	 * Ratio of the road's half-width at height y to its half-width at the bottom, with the same
	 * geometry as getMotoLine. It is 1.0 at y=0, about 111/322 = 0.34 at y=1024 on a 768x1024
	 * screen, and 0 at y1+y2. Integer division truncates each step. The constructor must have set
	 * SCALE_SCREEN_WIDTH first: if it is 0, x1 - x2 is 0 and the division throws
	 * ArithmeticException.
	 */
	public float getScaleX(int y)
	{
		int x1 = (int)(322 * SCALE_SCREEN_WIDTH);
		int x2 = (int)(112 * SCALE_SCREEN_WIDTH);
		int y1 = (int)(1024 * SCALE_SCREEN_HEIGHT);
		int y2 = y1 * x2/(x1 - x2);
		int x = ((y1 + y2) - y) * x1 / (y1 + y2);
		float scale = (float)x / (float)x1;
		
		return scale;
	}

	/**
	 * Same perspective ratio for the roadside blocks over a narrower span. On 768x1024, y2 =
	 * 1024*19/144 = 135 and the scale at the top is 18/163, about 0.11.
	 */
	public float getBlockScaleX(int y)
	{
		int x1 = (int)(163 * SCALE_SCREEN_WIDTH);
		int x2 = (int)(19 * SCALE_SCREEN_WIDTH);
		int y1 = (int)(1024 * SCALE_SCREEN_HEIGHT);
		int y2 = y1 * x2/(x1 - x2);
		int x = ((y1 + y2) - y) * x1 / (y1 + y2);
		float scale = (float)x / (float)x1;
		
		return scale;
	}
	
	public void createBtn()
	{
		//Button Pause
		m_btnPause = MenuItemImage.item("gfx/pause_no.png", "gfx/pause_on.png", this, "actionPause");
		m_btnPause.setScaleX(scaleX);
		m_btnPause.setScaleY(scaleY);
		m_btnPause.setPosition(40 * m_rScaleX, 430 * m_rScaleY);
		
		Menu menu = Menu.menu(m_btnPause);
		menu.setPosition(0,0);
		addChild(menu) ;
	}
		
	public void actionPause()
	{
		PauseView();

		m_pause = true;
	}
		
	public void createScore() {
        String strScore = String.format("%d", global.m_nScore);
        m_scoreLabel = Label.label(strScore, "Marker Felt", 40 * SCALE_SCREEN_WIDTH);
        m_scoreLabel.setPosition(windowW - 83 * SCALE_SCREEN_WIDTH, windowH - 60 * SCALE_SCREEN_HEIGHT);
        addChild(m_scoreLabel, 0);

        m_labelWarning = Label.label("nile warning!", "Marker Felt", 50 * SCALE_SCREEN_WIDTH);
        m_labelWarning.setPosition(windowW / 2, windowH / 2);
        addChild(m_labelWarning, 3);
        m_labelWarning.setVisible(false);

        m_labelAddScore = Label.label("+10!", "Marker Felt", 30 * SCALE_SCREEN_WIDTH);
        addChild(m_labelAddScore, 3);
        m_labelAddScore.setVisible(false);

        m_labelLevelUp = Label.label("Speed Up!", "Marker Felt", 30 * SCALE_SCREEN_WIDTH);
        m_labelLevelUp.setPosition(windowW / 2, windowH * 3 / 5);
        addChild(m_labelLevelUp, 3);
        m_labelLevelUp.setVisible(false);
    }

	public void createMoto()
	{
		m_posMoto.x = (int)(SCREEN_WIDTH/2);
		m_posMoto.y = (int)(SCREEN_HEIGHT/4);
		m_nAniCount = 0;
		m_nSpeed = global.SPEED_INIT;
		
		m_moto = Sprite.sprite("gfx/motor_n.png");
		m_moto.setPosition(m_posMoto.x, m_posMoto.y);
		addChild(m_moto, 2);
		
		m_spFire = Sprite.sprite("gfx/fire_1.png");
		m_spFire.setPosition(m_posMoto.x, m_posMoto.y);
		addChild(m_spFire, 2);
		m_spFire.setVisible(false);
	}
	
	public void createMotoTexture()
	{
        m_textureMotoUpLft = TextureManager.sharedTextureManager().addImage("gfx/motor_up_r.png");
        m_textureMotoUpNrm = TextureManager.sharedTextureManager().addImage("gfx/motor_up_n.png");
        m_textureMotoUpRht = TextureManager.sharedTextureManager().addImage("gfx/motor_up_l.png");

        m_textureMotoLft = TextureManager.sharedTextureManager().addImage("gfx/motor_r.png");
        m_textureMotoNrm = TextureManager.sharedTextureManager().addImage("gfx/motor_n.png");
        m_textureMotoRht = TextureManager.sharedTextureManager().addImage("gfx/motor_l.png");
	}
	
	public boolean ccTouchesBegan(MotionEvent event)
	{
        mnTarget = (int)event.getX();
        actionSpeedUp(true);

        return true;
	}
	
	public boolean ccTouchesEnded(MotionEvent event)
	{
        actionSpeedNormal(true);

        return true;
	}
	
	public boolean ccTouchesMoved(MotionEvent event)
	{
        mnTarget = (int)event.getX();

        return true;
	}

	/**
	 * Moves the bike 2 px per tick toward mnTarget and snaps onto it rather than overshooting, so
	 * it never oscillates around the target.
	 */
	public void motorPosMove()
    {
        if (m_posMoto.x > mnTarget) {
            m_posMoto.x -= 2;
            if (m_posMoto.x < mnTarget)
                m_posMoto.x = mnTarget;
        } else if (m_posMoto.x < mnTarget) {
            m_posMoto.x += 2;
            if (m_posMoto.x > mnTarget)
                m_posMoto.x = mnTarget;
        }

    }
	public void actionSpeedUp(boolean isUserAction)
	{
		m_isSpeedUp = true;
	}
	
	public void actionSpeedNormal(boolean isUserAction)
	{
		m_isSpeedUp = false;
	}

	public void initFlags()
	{	
		m_nSpeed = global.SPEED_INIT;
        m_timeSpeed = 0.02f;
		m_nSpeedUpCount = 0;
		m_isGameStart = true;
		m_isGameReady = true;  //Ready or Go
		m_isLineOut = false;
		m_nLevel = 0;
		m_pause = false;
		m_game_over = false;
	}
	
	/**
	 * The boost ramps one step per call, every 5 ticks, up to MAX_SPEEDUP_COUNT, and ramps back
	 * down after release. m_nSpeedUpCount holds how much of m_nSpeed is boost, so a release never
	 * takes m_nSpeed below the level speed.
	 */
	public void changeSpeed()
	{
		if (m_isSpeedUp)
		{
			if (m_nSpeedUpCount < global.MAX_SPEEDUP_COUNT)
			{
				m_nSpeedUpCount += 1;
				m_nSpeed += 1;
				
				for (int i=0; i < m_aryCars.size(); ++i)
				{
					CarSprite car = m_aryCars.get(i);
					car.changeSpeed(m_isSpeedUp);
				}
			}
		}
		else
		{
			if (m_nSpeedUpCount > 0)
			{
				m_nSpeedUpCount -= 1;
				m_nSpeed -= 1;
				for (int i=0; i < m_aryCars.size(); ++i)
				{
					CarSprite car = m_aryCars.get(i);
					car.changeSpeed(m_isSpeedUp);
				}
			}
		}
	}
	
	//Timer Process
    public void timerProcess(float dt)
	{
       // Restarts the background track whenever it has stopped, as long as sound is on.
       play_background_music();
		// While paused, only the music check above runs.
		if (!m_pause)
		{
			if (!m_game_over) {
				createRoadMark();
                createBlockL();
                createBlockR();

				if (!m_isGameReady) {
					createCars();
                    motorPosMove();
				}
				
				// Keeps the whole sprite on screen before the lane and position below are used. It
				// runs after motorPosMove, which follows mnTarget wherever a touch put it.
				int nWidth = (int)m_moto.getWidth();
				if (m_posMoto.x - nWidth/2 < 0) {
					m_posMoto.x = nWidth/2;
				}
				if (m_posMoto.x + nWidth/2 > SCREEN_WIDTH) {
					m_posMoto.x = (int)(SCREEN_WIDTH - nWidth/2);
				}
				
				int nLine = getMotoLine();
				if (nLine == 1 || nLine == 2) {
					if (m_isSpeedUp) {
						m_moto.setTexture(m_textureMotoUpLft);
					}
					else {
						m_moto.setTexture(m_textureMotoLft);
					}
				}
				else if (nLine == 3) {
					if (m_isSpeedUp) {
						m_moto.setTexture(m_textureMotoUpNrm);
					}
					else {
						m_moto.setTexture(m_textureMotoNrm);
					}
				}
				else if (nLine == 4 || nLine == 5) {
					if (m_isSpeedUp) {
						m_moto.setTexture(m_textureMotoUpRht);
					}
					else {
						m_moto.setTexture(m_textureMotoRht);
					}
				}

				m_moto.setPosition(m_posMoto.x, m_posMoto.y);
				m_spFire.setPosition(m_posMoto.x, m_posMoto.y);
				
				m_nAniCount += 1;
				
				// m_nAniCount runs 1..100 and then wraps to 0, a 101-tick cycle. This cycle paces
				// scoring (even counts, 51 per cycle), speed ramping (every 5th count) and the
				// warning blink (every 10th). Because 100 and 0 are both even, the score rises on
				// two ticks in a row at the wrap.
				if (m_nAniCount > 100) {
					m_nAniCount = 0;
				}
				
				if (m_nAniCount % 2 == 0) {
					global.m_nScore += 1;
					if (m_isSpeedUp) {
						global.m_nScore += 1;
					}
				}
				
				if (m_nAniCount % 5 == 0) {
					changeSpeed();
				}
				
				// Ready grows by 0.05 per tick from 0.1 until it reaches 1.0, about 18 ticks, and
				// then Go does the same. m_isGameReady clears only when Go finishes, and until
				// then createCars and motorPosMove are skipped.
				if (m_isGameStart) {
					if (!m_spGo.isVisible()) {
                        m_spReady.setVisible(true);
                        m_spReady.scale(m_spReady.scale() + 0.05f);
					}
					
					if (m_spReady.scale() >= 1.0f) {
                        m_spReady.setVisible(false);
                        m_spReady.scale(0.1f);
                        m_spGo.setVisible(true);
					}
					
					if (m_spGo.isVisible()) {
                        m_spGo.scale(m_spGo.scale() + 0.05f);
					}
					
					if (m_spGo.scale() >= 1.0f) {
                        m_spGo.setVisible(false);
                        m_spGo.scale(0.1f);
						m_isGameStart = false;
						m_isGameReady = false;
					}
				}
				
				// The warning band is wider than the game-over band in isGameOver. On a 768-wide
				// screen the warning shows below 153.6 or above 614.4, while the crash happens
				// below 128 or above 640.
				if (m_posMoto.x < SCREEN_WIDTH/5 || m_posMoto.x > SCREEN_WIDTH*4/5) {	
					m_isLineOut = true;
				}
				else {
					m_isLineOut = false;
				}
				
				// While out of line, the warning toggles on every 10th count, a blink period of 20
				// ticks.
				if (m_isLineOut && m_nAniCount % 10 == 0) {
                    m_labelWarning.setVisible(!m_labelWarning.isVisible());
				}
				else if (m_isLineOut == false) {
                    m_labelWarning.setVisible(false);
				}
				
				//Move RoadMark
				for (int i=0; i < m_aryRoadMark.size(); ++i)
				{
					Sprite road = m_aryRoadMark.get(i);
					road.setPosition(road.getPositionX(), road.getPositionY() - m_nSpeed*4);
					float scale = getScaleX((int)road.getPositionY());
					road.setScale(scale*0.9f);
					road.setOpacity(80);
					
					//Remove RoadMark
					if (road.getPositionY() < 0 - road.getHeight()/2)
					{
						removeChild(road, true);
						m_aryRoadMark.remove(road);
						// --i keeps the index on the element that slid into this slot after the
						// removal.
						--i;
					}
				}

                //BlockL Move
                int posX = (int) (SCREEN_WIDTH / 2 - 124 * SCALE_SCREEN_WIDTH);
                for (int i = 0; i < m_aryBlockL.size(); ++i) {
                    Sprite block = m_aryBlockL.get(i);

                    int ny = (int) (block.getPositionY() - m_nSpeed * 4);
                    // The block slides outward as it falls. At ny = SCREEN_HEIGHT, nx equals posX,
                    // and each pixel lower adds 225/960 px of offset. On a 768x1024 screen a left
                    // block starting at 260 reaches 260 - 240 = 20 at ny = 0.
                    int nx = (int) (posX - (SCREEN_HEIGHT - ny) * 225 / 960);

                    block.setPosition(nx, ny);
                    float scale = getBlockScaleX((int) block.getPositionY());
                    block.setScale(scale);

                    //Remove BlockL
                    if (block.getPositionY() < 0 - block.getHeight() / 2) {
                        removeChild(block, true);
                        m_aryBlockL.remove(block);
                        --i;
                    }
                }

                //BlockR Move
                posX = (int) (SCREEN_WIDTH / 2 + 124 * SCALE_SCREEN_WIDTH);
                for (int i = 0; i < m_aryBlockR.size(); ++i) {
                    Sprite block = m_aryBlockR.get(i);

                    int ny = (int) (block.getPositionY() - m_nSpeed * 4);
                    // Mirror of the left side with the offset added: a right block starting at 508
                    // reaches 748 at ny = 0 on 768x1024.
                    int nx = (int) (posX + (SCREEN_HEIGHT - ny) * 225 / 960);

                    block.setPosition(nx, ny);
                    float scale = getBlockScaleX((int) block.getPositionY());
                    block.setScale(scale);

                    //Remove BlockR
                    if (block.getPositionY() < 0 - block.getHeight() / 2) {
                        removeChild(block, true);
                        m_aryBlockR.remove(block);
                        --i;
                    }
                }
				
				//Move cars
				for (int i=0; i < m_aryCars.size(); ++i)
				{
					CarSprite car = m_aryCars.get(i);
					car.move();
					car.car_sprite.setPosition(car.getPos().x, car.getPos().y);
                    
					Point pt = car.getPos();
					float scale = getScaleX(pt.y);
					if (car.getType() == 0)
						car.car_sprite.setScale(scale*1.2f);
					else
						car.car_sprite.setScale(scale);
                    
                    //Add Score
                    Point pt_car = car.getPos();
                    // A car scores as it crosses the bike's y. The window is the getSpeed() pixels
                    // just below m_posMoto.y, so a car that moves down by exactly that much per
                    // tick lands in it on a single tick.
                    if(pt_car.y <= m_posMoto.y && pt_car.y > m_posMoto.y - car.getSpeed()) {
                    	global.m_nScore += 10;
                    	createScoreAction(pt_car);
                    	m_addflag = true;
                    }
                    // callback_addscore runs once for each car still in the list while the flag is
                    // set, so "+10!" fades by 2 opacity units per car per tick. Starting from 100
                    // it hides after 5 calls: 5 ticks with one car, 2 ticks with three. With no
                    // cars in the list it stays on screen.
                    if(m_addflag) {
                    	callback_addscore();
                    }
                    
					if (pt_car.y < 0 - car.getHeight()/2)
					{
						removeChild(car.car_sprite, true);
						m_aryCars.remove(car);
						--i;
					}
				}
			    
				updateScoreLabel();
			}
			
			// This check sits outside the !m_game_over block, and once m_game_over is set nothing
			// moves, so it returns true on every tick. Each tick then replays the crash sound,
			// removes the bike again and advances fire() one frame until the animation ends.
			if (isGameOver()) {
				play_crash_music();
				m_game_over = true;
				removeChild(m_moto, true);
				if(fire()) {
					unschedule("timerProcess");
					callback_fire();
				}
			}
		}
	}
    
    /**
     * Crash animation stepper, called once per tick. Call 1 shows the sprite made in createMoto.
     * Calls 2..9 swap in fire_2..fire_9 at the bike's position. Call 10 removes the sprite, resets
     * the counter and returns true, so the result scene starts on the tenth tick after the crash.
     */
    public boolean fire() {
    	boolean fired = false;
    	
    	if(mnFire_num < 9) {
    		mnFire_num++;
    		if(mnFire_num == 1) {
    			m_spFire.setVisible(true);
    		}
    		else {
        		removeChild(m_spFire, true);
        		String str = String.format("gfx/fire_%d.png", mnFire_num);
            	m_spFire = Sprite.sprite(str);
            	m_spFire.setScaleX(scaleX);
            	m_spFire.setScaleY(scaleY);
            	m_spFire.setPosition(m_posMoto.x, m_posMoto.y);
            	addChild(m_spFire, 2);
    		}
    	}
    	else {
    		removeChild(m_spFire, true);
    		mnFire_num = 0;
    		fired = true;
    	}
    	
    	return fired;
    }
    
    public void createScoreAction(Point pt) {
    	m_labelAddScore.setVisible(true);
    	m_labelAddScore.setOpacity(100);
    	m_labelAddScore.setPosition(pt.x, pt.y);
    }
    
    public void callback_addscore() {
    	m_labelAddScore.setOpacity(m_labelAddScore.getOpacity() - 2);
    	if(m_labelAddScore.getOpacity() <= 90) {
    		m_labelAddScore.setVisible(false);
    		m_labelAddScore.setOpacity(100);
    		m_addflag = false;
    	}
    }
    
    public void callback_fire() {
        m_spFire.setVisible(false);
    	// m_game_over is static, so it is cleared before leaving for the result scene.
    	m_game_over = false;
		gotoGameOverView();
	}

    public boolean isGameOver() {
        boolean ret = false;

        // A bike centre outside the middle two thirds of the screen ends the run even without a
        // collision.
        if (m_posMoto.x < SCREEN_WIDTH / 6 || m_posMoto.x > SCREEN_WIDTH * 5 / 6) {
            ret = true;
        } else {
            for (int i = 0; i < m_aryCars.size(); ++i) {
                CarSprite car = m_aryCars.get(i);

                // The car hitbox is the bounding box scaled by 0.8*scale and centred horizontally.
                // At scale 1 it trims 10% from each side.
                CCRect rcCar = car.car_sprite.getBoundingBox();
                CCPoint ptCar = rcCar.origin;
                CCSize szCar = rcCar.size;

                CCRect rcMoto = m_moto.getBoundingBox();
                CCPoint ptMoto = rcMoto.origin;
                CCSize szMoto = rcMoto.size;

                //Collision Detect. This has little margin.
                CCRect rectCar = CCRect.make(
                        ptCar.x + szCar.width * (1 - car.car_sprite.scale() * 0.8f) / 2,
                        (float) (ptCar.y - szCar.height * (1.0 - car.car_sprite.scale() * 0.8f) / 2.0),
                        szCar.width * car.car_sprite.scale() * 0.8f, szCar.height * car.car_sprite.scale() * 0.8f);

                // The bike hitbox is 60% of its box, inset 20% from the left, with its origin
                // moved down by 20% of the height.
                CCRect rectMoto = CCRect.make(ptMoto.x + szMoto.width * 0.2f,
                        ptMoto.y - szMoto.height * 0.2f, szMoto.width * 0.6f, szMoto.height * 0.6f);

                if (CCRect.intersectsRect(rectCar, rectMoto)) {
                    ret = true;
                    break;
                }

            }
        }

        return ret;
    }

	public void gotoGameOverView()
	{
		// The high score is updated before the scene change.
		if (global.m_nScore > global.highScore) {
			global.highScore = global.m_nScore;
		}

		Scene scene = Scene.node_2();
		scene.addChild(new ResultView(), 0);
		Director.sharedDirector().replaceScene(newScene(1.0f, scene));
	}
	
	/**
	 * Level is score/500 and rises by at most one per call. Crossing 500 sets level 1, adds 1 to
	 * m_nSpeed, calls changeSpeed(true) on every car and shows "Speed Up!". The label is hidden
	 * once the score passes 520.
	 */
	public void updateScoreLabel()
	{
		if (global.m_nScore > 0) {
			if (global.m_nScore/500 > m_nLevel) {
				m_nLevel += 1;
				m_nSpeed += 1;
				for (int i=0; i < m_aryCars.size(); ++i)
				{
					CarSprite car = m_aryCars.get(i);
					car.changeSpeed(true);
				}
				
				mnLevelView_num = global.m_nScore;
				m_labelLevelUp.setVisible(true);
			}
		}
		
		if (global.m_nScore > mnLevelView_num + 20) {
			callback_levelup();
		}
		
		String str = String.format("%d", global.m_nScore);
		m_scoreLabel.setString(str);
	}
	
	public void callback_levelup()
	{
		m_labelLevelUp.setVisible(false);
	}
	
	public void createCars()
	{
		// Gap kept between spawns: no new car is made while any car is still within nCreateHeight
		// of the top. On a 1024-high screen this gap is 1024 at level 0, 768 at level 1 and 438 at
		// level 4. On levels 2, 3, 6, 7 and so on it drops to H/100 = 10, so rows follow each
		// other almost back to back.
		int nCreateHeight = (int) (SCREEN_HEIGHT * 3/(3+m_nLevel));
		if (m_nLevel % 4 == 2 || m_nLevel % 4 == 3){
			nCreateHeight = (int)(SCREEN_HEIGHT / 100);
		}
		
		//Check Car Count that should be created.
		int startNo = 0;
		for (int i=0; i<m_aryCars.size(); ++i) {
			CarSprite car = m_aryCars.get(i);
			if (SCREEN_HEIGHT - nCreateHeight - car.getHeight()/2 < car.getPos().y) {
				startNo++;
			}
		}
		
		//Create New Car
		if (startNo == 0)
		{
			int posX = 0;
            int posY = 0;
			int nLine = 0;
			int nSpeed = m_nSpeed;
			int nSubType = 0;
			boolean canMove = true;
			
			// On levels 2, 5, 8 and so on, cars get canMove false and spawn in the row patterns
			// below instead of as single random cars.
			if ((m_nLevel % 3) == 2)
			{
				canMove = false;
			}
			
			if (canMove)
			{
				// Math.random()*50 lies in [0,50), so % 3 yields 0 and 1 with probability 17/50
				// each and 2 with 16/50. The same idiom with % 7 favours 0 (8/50 against 7/50 for
				// each other value), while % 2 is even.
				nLine = (int)(Math.random()*50 % 3);
				if (nLine == 0) {
					posX = (int)(SCREEN_WIDTH/2 - 74 * SCALE_SCREEN_WIDTH);
				}
				else if (nLine == 1) {
					posX = (int)(SCREEN_WIDTH/2);
				}
				else if (nLine == 2) {
					posX = (int)(SCREEN_WIDTH/2 + 74 * SCALE_SCREEN_WIDTH);
				}
				int nType = (int)(Math.random()*50 % 2);
                if (nType == 0) {
					nSubType = (int)(Math.random()*50 % 7);
					String str_type = String.format("gfx/c0%d", nSubType+1);
					String strTmp = String.format("%s.png", str_type);
					Sprite sprite = Sprite.sprite(strTmp);
					// This sprite is built only to read the image height and is never added to the
					// layer. Centring the car at SCREEN_HEIGHT + height places the whole car above
					// the top edge.
					posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

					CarSprite car = new CarSprite();
					car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

					car.car_sprite.setPosition(posX, posY);
					addChild(car.car_sprite, 1);
					m_aryCars.add(car);
				}
                else if (nType == 1) {
                    nSubType = (int)(Math.random()*50 % 3);
					String str_type = String.format("gfx/b0%d", nSubType+1);
					String strTmp = String.format("%s.png", str_type);
					Sprite sprite = Sprite.sprite(strTmp);
					posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

					CarSprite car = new CarSprite();
					car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

					car.car_sprite.setPosition(posX, posY);
					addChild(car.car_sprite, 1);
					m_aryCars.add(car);
                }
			}
			else
			{
                // no picks the row pattern: 1 car in a random lane, 2 cars in adjacent lanes, or 3
                // cars across all lanes.
                int no = (int)(Math.random()*50 % 3) + 1;
                if(no==1) {
                    nLine = (int)(Math.random()*50 % 3);
        			if (nLine == 0) {
        				posX = (int)(SCREEN_WIDTH/2 - 74 * SCALE_SCREEN_WIDTH);
        			}
        			else if (nLine == 1) {
        				posX = (int)(windowW/2);
        			}
        			else if (nLine == 2) {
        				posX = (int)(SCREEN_WIDTH/2 + 74 * SCALE_SCREEN_WIDTH);
        			}
        			int nType = (int)(Math.random()*50 % 2);
        			if (nType == 0) {
        				nSubType = (int)(Math.random()*50 % 7);
        				String str_type = String.format("gfx/c0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car = new CarSprite();
        				car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car.car_sprite.setPosition(posX, posY);
        				addChild(car.car_sprite, 1);
        				m_aryCars.add(car);
        			}
                    else if (nType == 1) {
                        nSubType = (int)(Math.random()*50 % 3);
        				String str_type = String.format("gfx/b0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car = new CarSprite();
        				car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car.car_sprite.setPosition(posX, posY);
        				addChild(car.car_sprite, 1);
        				m_aryCars.add(car);
                    }
                }
                else if(no==2) {
                	// nLineKind 0, 1 and 2 give the lane pairs (2,1), (1,0) and (0,1). The two
                	// lanes are always adjacent, and the middle lane 1 is always taken.
                	int nLineKind = (int)(Math.random()*50 % 3);
                	nLine = Math.abs(2-nLineKind);
        			if (nLine == 0) {
        				posX = (int)(SCREEN_WIDTH/2 - 74 * SCALE_SCREEN_WIDTH);
        			}
        			else if (nLine == 1) {
        				posX = (int)(SCREEN_WIDTH/2);
        			}
        			else if (nLine == 2) {
        				posX = (int)(SCREEN_WIDTH/2 + 74 * SCALE_SCREEN_WIDTH);
        			}
        			int nType = (int)(Math.random()*50 % 2);
        			if (nType == 0) {
        				nSubType = (int)(Math.random()*50 % 7);
        				String str_type = String.format("gfx/c0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car = new CarSprite();
        				car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car.car_sprite.setPosition(posX, posY);
        				addChild(car.car_sprite, 1);
        				m_aryCars.add(car);
        			}
                    else if (nType == 1) {
                        nSubType = (int)(Math.random()*50 % 3);
        				String str_type = String.format("gfx/b0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car = new CarSprite();
        				car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car.car_sprite.setPosition(posX, posY);
        				addChild(car.car_sprite, 1);
        				m_aryCars.add(car);
                    }
                    nLine = Math.abs(1-nLineKind);
        			if (nLine == 0) {
        				posX = (int)(SCREEN_WIDTH/2 - 74 * SCALE_SCREEN_WIDTH);
        			}
        			else if (nLine == 1) {
        				posX = (int)(SCREEN_WIDTH/2);
        			}
        			else if (nLine == 2) {
        				posX = (int)(SCREEN_WIDTH/2 + 74 * SCALE_SCREEN_WIDTH);
        			}
        			nType = (int)(Math.random()*50 % 2);
        			if (nType == 0) {
        				nSubType = (int)(Math.random()*50 % 7);
        				String str_type = String.format("gfx/c0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car = new CarSprite();
        				car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car.car_sprite.setPosition(posX, posY);
        				addChild(car.car_sprite, 1);
        				m_aryCars.add(car);
        			}
                    else if (nType == 1) {
                        nSubType = (int)(Math.random()*50 % 3);
        				String str_type = String.format("gfx/b0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car = new CarSprite();
        				car.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car.car_sprite.setPosition(posX, posY);
        				addChild(car.car_sprite, 1);
        				m_aryCars.add(car);
                    }
                }
                else if(no==3) {
                	// Fills all three lanes in one row.
                	nLine = 0;
        			posX = (int)(SCREEN_WIDTH/2 - 74 * SCALE_SCREEN_WIDTH);
        			int nType = (int)(Math.random()*50 % 2);
        			if (nType == 0) {
        				nSubType = (int)(Math.random()*50 % 7);
        				String str_type = String.format("gfx/c0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car0 = new CarSprite();
        				car0.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car0.car_sprite.setPosition(posX, posY);
        				addChild(car0.car_sprite, 1);
        				m_aryCars.add(car0);
        			}
                    else if (nType == 1) {
                        nSubType = (int)(Math.random()*50 % 3);
        				String str_type = String.format("gfx/b0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car0 = new CarSprite();
        				car0.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car0.car_sprite.setPosition(posX, posY);
        				addChild(car0.car_sprite, 1);
        				m_aryCars.add(car0);
                    }

        			nLine = 1;
        			posX = (int)SCREEN_WIDTH/2;
        			nType = (int)(Math.random()*50 % 2);
        			if (nType == 0) {
        				nSubType = (int)(Math.random()*50 % 7);
        				String str_type = String.format("gfx/c0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car1 = new CarSprite();
        				car1.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car1.car_sprite.setPosition(posX, posY);
        				addChild(car1.car_sprite, 1);
        				m_aryCars.add(car1);
        			}
                    else if (nType == 1) {
                        nSubType = (int)(Math.random()*50 % 3);
        				String str_type = String.format("gfx/b0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car1 = new CarSprite();
        				car1.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car1.car_sprite.setPosition(posX, posY);
        				addChild(car1.car_sprite, 1);
        				m_aryCars.add(car1);
                    }

        			nLine = 2;
        			posX = (int)(SCREEN_WIDTH/2 + 74 * SCALE_SCREEN_WIDTH);
                    nType = (int)(Math.random()*50 % 2);
        			if (nType == 0) {
        				nSubType = (int)(Math.random()*50 % 7);
        				String str_type = String.format("gfx/c0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car2 = new CarSprite();
        				car2.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car2.car_sprite.setPosition(posX, posY);
        				addChild(car2.car_sprite, 1);
        				m_aryCars.add(car2);
        			}
                    else if (nType == 1) {
                        nSubType = (int)(Math.random()*50 % 3);
        				String str_type = String.format("gfx/b0%d", nSubType+1);
        				String strTmp = String.format("%s.png", str_type);
        				Sprite sprite = Sprite.sprite(strTmp);
        				posY = (int)(sprite.getHeight() + SCREEN_HEIGHT);

        				CarSprite car2 = new CarSprite();
        				car2.initWithFile(str_type, nType, nSubType, nSpeed, posX, posY, nLine, posX, canMove);

        				car2.car_sprite.setPosition(posX, posY);
        				addChild(car2.car_sprite, 1);
        				m_aryCars.add(car2);
                    }
                }
			}
		}
	}
	
	public void createRoadMark()
	{
		int nCreateHeight = (int)(144 * SCALE_SCREEN_HEIGHT);
		int startNo = 0;

		for (int i=0; i<m_aryRoadMark.size(); ++i) {
			Sprite road = m_aryRoadMark.get(i);
			// A new mark is added only when none is left in the top band, which spaces marks about
			// 144 reference units apart.
			if (SCREEN_HEIGHT - nCreateHeight - road.getHeight()/2 < road.getPositionY()) {
				startNo++;
			}
		}
		
		//Create RoadMark
		if (startNo == 0)
		{
			Sprite sp_road = Sprite.sprite("gfx/road_mark.png");
			int posX = (int)(SCREEN_WIDTH/2);
			// Road marks start half a sprite above the top edge. Blocks start at SCREEN_HEIGHT,
			// half visible.
			int posY = (int)(SCREEN_HEIGHT + sp_road.getHeight()/2);
			
			sp_road.setPosition(posX, posY);
			addChild(sp_road, 0);
			m_aryRoadMark.add(sp_road);
		}
	}

    public void createBlockL()
    {
        int nCreateHeight = (int)(144 * SCALE_SCREEN_HEIGHT);
        int startNo = 0;

        for (int i=0; i<m_aryBlockL.size(); ++i) {
            Sprite block = m_aryBlockL.get(i);
            if (SCREEN_HEIGHT - nCreateHeight - block.getHeight()/2 < block.getPositionY()) {
                startNo++;
            }
        }

        //Create BlockL
        if (startNo == 0)
        {
            Sprite sp_block = Sprite.sprite("gfx/road_block.png");
            int posX = (int)(SCREEN_WIDTH/2 - 124 * SCALE_SCREEN_WIDTH);
            int posY = (int)(SCREEN_HEIGHT);

            sp_block.setPosition(posX, posY);
            addChild(sp_block, 0);
            m_aryBlockL.add(sp_block);
        }
    }

    public void createBlockR()
    {
        int nCreateHeight = (int)(144 * SCALE_SCREEN_HEIGHT);
        int startNo = 0;

        for (int i=0; i<m_aryBlockR.size(); ++i) {
            Sprite block = m_aryBlockR.get(i);
            if (SCREEN_HEIGHT - nCreateHeight - block.getHeight()/2 < block.getPositionY()) {
                startNo++;
            }
        }

        //Create BlockR
        if (startNo == 0)
        {
            Sprite sp_block = Sprite.sprite("gfx/road_block01.png");
            int posX = (int)(SCREEN_WIDTH/2 + 124 * SCALE_SCREEN_WIDTH);
            int posY = (int)(SCREEN_HEIGHT);

            sp_block.setPosition(posX, posY);
            addChild(sp_block, 0);
            m_aryBlockR.add(sp_block);
        }
    }
        	
	public void initCars() {
		m_aryCars.clear();
		m_aryCars = new ArrayList<CarSprite>();
	}
	
	public void initRoadMark() {
		m_aryRoadMark.clear();
		m_aryRoadMark = new ArrayList<Sprite>();
	}

    public void initBlockL() {
        m_aryBlockL.clear();
        m_aryBlockL = new ArrayList<Sprite>();
    }

    public void initBlockR() {
        m_aryBlockR.clear();
        m_aryBlockR = new ArrayList<Sprite>();
    }
	
	static TransitionScene newScene(float duration, Scene nextScene) {
		TransitionScene scene = null;
		try {
			Class<?> transitionClass = global.transitions[1];
			Class<?>	partypes[] = new Class[2];
		    partypes[0] = float.class;
		    partypes[1] = nextScene.getClass();
			// getConstructor matches parameter types exactly, so global.transitions[1] needs a
			// public (float, X) constructor, where X is nextScene's runtime class. Any reflection
			// failure is swallowed and null is returned.
			Constructor<?> ctor = transitionClass.getConstructor(partypes);
			Object arglist[] = new Object[2];
            arglist[0] = Float.valueOf(duration);
			arglist[1] = nextScene;
			scene = (TransitionScene) ctor.newInstance(arglist);

		} catch (Exception e) {
		}
		return scene;
	}

}
