/*
 * Gives a pressed actor a pulse. touchDown shrinks the actor and starts an endless grow-and-shrink
 * scale loop. touchUp then clears the actor's actions and sets its scale back to 1.
 */
package com.game.engine.core.common;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

		public class ScaleClickListener extends ClickListener {
	
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						float clickScale = 0.95f;
						float growTime = 0.70f;
						float shrinkTime = 0.60f;
						
						float sx = 1.1f;
						float sy = 1.1f;
						float s = 0.95f;
						
						// On press, clickScale goes to the event's listener actor, which then gets an
						// action that repeats the 1.1 and 0.95 steps forever, taking 0.70 s and
						// 0.60 s.
						event.getListenerActor().setScale(clickScale);
						event.getListenerActor().addAction(Actions.repeat(RepeatAction.FOREVER,
								Actions.sequence(Actions.scaleTo(sx, sy, growTime, null),
										Actions.scaleTo(s, s, shrinkTime, null))));
						
						// Calling super keeps ClickListener's press tracking, so clicked() still
						// fires on release.
						return super.touchDown(event, x, y, pointer, button);
				
				
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
			
			@Override
			public final void touchUp(InputEvent event, float x, float y, int pointer, int button) { 
				// force it back
				event.getListenerActor().clearActions();
				event.getListenerActor().setScale(1.0f);	
				// super runs last so ClickListener sees the release after the actor is restored.
				super.touchUp(event, x, y, pointer, button);
			}
			
	}
