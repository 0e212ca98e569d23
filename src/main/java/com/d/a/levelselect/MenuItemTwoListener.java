/*
 * Click handler for a main menu item: it plays select sound 4, then asks the game's platform
 * callback for onRateMe.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

final class MenuItemTwoListener extends ScaleClickListener {
	
	final MainMenuScreen screen;

  MenuItemTwoListener(MainMenuScreen screen) {
  	super();
    this.screen = screen;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
// 播放选择音效 
    LinkUpGame.sounds.play(4);
    LinkUpGame.callback.onRateMe();
  }
  
}
