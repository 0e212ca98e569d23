/*
 * Lazily creates one shared instance and, on the first getCamera() call, an orthographic camera of
 * 480 by 800 centred at (240, 400), so the view covers world coordinates from the origin.
 */
package com.game.engine.core.common;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

public final class GameView {
	
	public static GameView getInstance() {
		if(instance == null) {
			instance = new GameView();
		}
		return instance;
	}
	
	private static GameView instance;
	
	private Camera camera;		
	
	public final Camera getCamera() {
		if(camera == null) {
			camera = new OrthographicCamera(480, 800);
			camera.position.set(480/2.0f, 800/2.0f, 0);
			camera.update();
		}			
		
		return camera;
	}


	
	private float height = 800;

	com.badlogic.gdx.InputMultiplexer inputs = new com.badlogic.gdx.InputMultiplexer();

}
