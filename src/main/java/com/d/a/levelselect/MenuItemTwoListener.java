package com.d.a.levelselect;

import com.badlogic.gdx.f.a.f;
import com.gamekit.engine.core.common.BaseClickListener;
import com.game.effects.LinkUpGame;

/**
 * Click handler for the second menu item. It plays select sound 4, then hands the action to the UI
 * controller.
 */
final class MenuItemTwoListener extends BaseClickListener {
	
	final MainMenuScreen screen;

  MenuItemTwoListener(MainMenuScreen screen) {
  	super();
    this.screen = screen;
  }

  @Override
  public final void b(f event, float x, float y) {
// 播放选择音效 
    LinkUpGame.SoundPlayer.playSound(4);
    LinkUpGame.UiController.onMenuItemTwo();
  }
  
}
