package com.game.engine.core.common;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

		public class ScaleClickListener extends ClickListener {
	
			@Override
			public final boolean a(InputEvent event, float x, float y, int pointer, int button) {
						float clickScale = 0.95f;
						float growTime = 0.70f;
						float shrinkTime = 0.60f;
						
						float sx = 1.1f;
						float sy = 1.1f;
						float s = 0.95f;
						
						// On press, clickScale goes to the event's d() actor, which then gets an
						// action built from -1 and the 1.1 and 0.95 steps, taking 0.70 s and 0.60
						// s.
						event.d().f(clickScale);
						event.d().a(Actions.a(-1,
								Actions.a(Actions.b(sx, sy, growTime, null),
										Actions.b(s, s, shrinkTime, null))));
						
						return super.a(event, x, y, pointer, button);
				
				
			}
			
			@Override
			public void b(InputEvent event, float x, float y) {
				super.b(event, x, y);
			}
			
			@Override
			public final void b(InputEvent event, float x, float y, int pointer, int button) { 
				// force it back
				event.d().b();
				event.d().f(1.0f);	
				super.b(event, x, y, pointer, button);
			}
			
	}
