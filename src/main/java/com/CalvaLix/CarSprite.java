/*
 * Models one car on a three-lane road: initWithFile loads its sprite and three lane textures and
 * sets its state, then move is called repeatedly to advance it and, at most once, shift it to a
 * neighbouring lane. Lane, position and speed live in fields shared by these methods, and
 * setCarTexture swaps the image whenever the lane changes so it matches lane 0, 1 or 2.
 */
package com.CalvaLix;

import android.graphics.Point;

import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;

public class CarSprite {

	Sprite car_sprite;
	int   m_nType;
	int   m_nSubType;
	int   m_nSpeed;
	float m_nX, m_nY;
	int   m_nWidth, m_nHeight;
	int	  m_nLine;		/*  0 : left 1: middle 2: right */
	float m_nStartX;
	boolean m_changeLine;
	boolean m_changing;
	int		m_nChangeDir;   /*  0: unknown 1: left 2: right */
	boolean m_canMove;
	int		m_nRoadWidth;
	
	Texture2D m_textureNormal, m_textureLeft, m_textureRight;
	
	/**
	 * Copied from global when the object is built, so global's screen fields must be set before
	 * any CarSprite is created, or every position below is computed from zero.
	 */
	float scaleX = global.scaled_width;
	float scaleY = global.scaled_height;
	float windowW = global.window_width;
	float windowH = global.window_height;    
    float m_rScaleX = scaleX;
    float m_rScaleY = scaleY;
    float SCREEN_HEIGHT = windowH;
    float SCREEN_WIDTH = windowW;
    float SCALE_SCREEN_WIDTH = SCREEN_WIDTH/768.0f;
    float SCALE_SCREEN_HEIGHT = SCREEN_HEIGHT/1024.0f;
	
	/**
	 * Must run before move or setCarTexture, since it creates car_sprite and loads the textures
	 * they use; width and height come from the sprite image, and the final setCarTexture picks the
	 * texture for the starting lane.
	 */
	public void initWithFile(String filename, int nType, int nSubType, int nSpeed, int nX, int nY, int nLine, int nStartX, boolean canMove) {
		String s = String.format("%s.png", filename);
		car_sprite = Sprite.sprite(s);
		
		m_nType    = nType;
		m_nSubType = nSubType;
		m_nSpeed   = nSpeed;
		m_nX       = nX;
		m_nY	   = nY;
		m_nWidth   = (int)car_sprite.getWidth();
		m_nHeight  = (int)car_sprite.getHeight();
		m_nLine    = nLine;
		m_nStartX  = nStartX;
		m_changeLine = false;
		m_changing = false;
		m_nChangeDir = 0;
		m_canMove  = canMove;
		m_nRoadWidth=116;
		
		// Lane 0 uses the image with suffix _02 and lane 2 the one with _01.
		String str_left   = String.format("%s_02", filename);
		String str_right  = String.format("%s_01", filename);
		
		s = String.format("%s.png", filename);
		m_textureNormal = TextureManager.sharedTextureManager().addImage(s);
		
		s = String.format("%s.png", str_left);
		m_textureLeft = TextureManager.sharedTextureManager().addImage(s);

		s = String.format("%s.png", str_right);
		m_textureRight= TextureManager.sharedTextureManager().addImage(s);
		
		setCarTexture();
	}
	
	public void setCarTexture() {
		// A lane value other than 0, 1 or 2 leaves the current texture in place.
		if( m_nLine == 0 )
			car_sprite.setTexture(m_textureLeft);		
		else if( m_nLine == 1 )
			car_sprite.setTexture(m_textureNormal);
		else if( m_nLine == 2 )
			car_sprite.setTexture(m_textureRight);
		
		car_sprite.getBoundingBox();		
	}
	
	public int getType() {
		return m_nType;
	}
	
	public int getSubType() {
		return m_nSubType;
	}
	
	public int getSpeed() {
		return m_nSpeed;
	}
	
	public void changeSpeed(boolean fUp) {
		if( fUp )
			m_nSpeed++;
		else 
			m_nSpeed--;
	}
	
	public Point getPos() {
		Point pnt = new Point();
		pnt.x = (int)m_nX;
		pnt.y = (int)m_nY;
		
		return pnt;
	}
	
	public int getWidth() {
		return m_nWidth;
	}
	
	public int getHeight() {
		return m_nHeight;
	}
	
	public void move() {
		// y drops by the speed on every call, which in cocos2d's bottom-left coordinates moves the
		// car down the screen.
		m_nY -= m_nSpeed;
		
		// A lane change can only begin while y is strictly between 6/8 and 7/8 of the screen
		// height, e.g. 720 to 840 for a height of 960.
		if( (m_nY < SCREEN_HEIGHT * 7/8) && (m_nY > SCREEN_HEIGHT * 6/8) ) {
			// Math.random() * 50 % 3 truncates to 0, 1 or 2, and only 1 starts a change;
			// m_changeLine is never cleared after initWithFile, so each car changes lane at most
			// once.
			int rnd = (int)(Math.random() * 50 % 3);
			
			if( rnd == 1 && !m_changeLine && m_canMove ) {
				m_changeLine = true;
				m_changing = true;
								
				if( m_nLine == 0 ) {
					m_nChangeDir = 2;
				}
				else if( m_nLine == 1 ) {
					// The middle lane picks left (1) or right (2) at random and moves m_nStartX 74
					// scaled units either side of the centre, the base the side-lane formulas use
					// once the car arrives.
					m_nChangeDir = (int)(Math.random() * 50 % 2) + 1;
					
					if( m_nChangeDir == 1 )
						m_nStartX = SCREEN_WIDTH / 2 - 74 * SCALE_SCREEN_WIDTH;
					else if( m_nChangeDir == 2 )
						m_nStartX = SCREEN_WIDTH / 2 + 74 * SCALE_SCREEN_WIDTH;
				}
				else if( m_nLine == 2 ) {
					m_nChangeDir = 1;
				}
			}				
		}
		
		if( m_nLine == 0 ) {
			if( !m_changing ) {
				// Side lanes fan out as y drops: with a height of 960 and y of 480 the offset is
				// 480 * 116 / 960 = 58, so x is m_nStartX - 58.
				m_nX = m_nStartX - (SCREEN_HEIGHT - m_nY) * m_nRoadWidth / 960;
			}			
			else {
				m_nX += m_nSpeed;
				
				if( m_nX > SCREEN_WIDTH / 2 ) {
					m_nX = SCREEN_WIDTH / 2;
					m_nLine = 1;
					m_changing = false;
					setCarTexture();
				}
			}
		}
		else if( m_nLine == 1 ) {
			if( m_changing ) {
				if( m_nChangeDir == 1 ) {
					// The target lane line spreads at twice the side-lane rate, and the switch
					// completes once the car is within a third of its width of it.
					float nCurLane = m_nStartX - (SCREEN_HEIGHT - m_nY) * m_nRoadWidth * 2 / 960;
					m_nX -= m_nSpeed;
					if( m_nX < nCurLane + m_nWidth/3 ) {
						m_nLine = 0;
						m_changing = false;
						setCarTexture();
					}						
				}					
				else if( m_nChangeDir == 2 ) {
					float nCurLane = m_nStartX + (SCREEN_HEIGHT - m_nY) * m_nRoadWidth * 2 / 960;					
					m_nX += m_nSpeed;
					if( m_nX > nCurLane - m_nWidth/3 ) {
						m_nLine = 2;
						m_changing = false;
						setCarTexture();
					}
				}
			}
		}
		else if( m_nLine == 2 ) {
			if( m_changing ) {
				m_nX -= m_nSpeed;
				if( m_nX < SCREEN_WIDTH / 2 ) 	{
					m_nX = SCREEN_WIDTH/2;
					m_nLine = 1;
					m_changing = false;			
					setCarTexture();
				}
			}
			else {
				m_nX = m_nStartX + (SCREEN_HEIGHT - m_nY) * m_nRoadWidth / 960;					
			}
		}
	}		
}
