package com.CalvaLix;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;

public class CalvaLix extends Activity {
	private CCGLSurfaceView mGLSurfaceView;
	
	private Scene scene;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);    
        mGLSurfaceView = new CCGLSurfaceView(this);
        setContentView(mGLSurfaceView);            
                
        getScaledCoordinate();
    }
    
    private void getScaledCoordinate(){
        DisplayMetrics displayMetrics = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);  
        
        global.window_width = displayMetrics.widthPixels;  
        global.window_height = displayMetrics.heightPixels;  
        // Scale factors against a 320x480 layout; e.g. a 480x800 display gives 1.5 horizontally
        // and about 1.67 vertically.
        global.scaled_width = global.window_width/320.0f;
        global.scaled_height = global.window_height/480.0f;
    }
    
    @Override
    public void onStart() {
    	super.onStart();
        // Recomputed on every start so the scale globals match the current display before any view
        // reads them.
        getScaledCoordinate();
    	Director.sharedDirector().attachInView(mGLSurfaceView);
    	
    	// Sound Setting
    	loadMusic();
    	
        // TitleView starts the background music in its constructor, so loadMusic must run before
        // this.
        scene = Scene.node_2();
        scene.addChild(new TitleView());
        Director.sharedDirector().runWithScene(scene);
    }
    
    @Override
    public void onDestroy() {
    	// Music Stop
    	stop_wav();
    	global.background_wav.release();
    	global.crash_wav.release();
        
        super.onDestroy();
        ActionManager.sharedManager().removeAllActions();
        TextureManager.sharedTextureManager().removeAllTextures();    	
    }
    
    /*
     * Try to load music file
     */
    private void loadMusic() {
    	// Players from an earlier start are released before being replaced. Both are always
    	// created together, so a non-null background player goes with a crash player.
    	if( global.background_wav != null ) {
    		global.background_wav.release();
    		global.crash_wav.release();
    	}
    	global.background_wav = MediaPlayer.create(
    			Director.sharedDirector().getActivity().getApplicationContext(), 
    			R.raw.background);
    	global.crash_wav = MediaPlayer.create(
    			Director.sharedDirector().getActivity().getApplicationContext(), 
    			R.raw.crash);
    }
    
    public void stop_wav() {
    	global.background_wav.stop();
    	global.crash_wav.stop();
    }    
}
