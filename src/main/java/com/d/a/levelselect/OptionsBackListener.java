package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.engine.core.common.ScaleClickListener;
import com.game.effects.LinkUpGame;

/**
 * Click handler for the back button of the new/continue/back panel. It plays select sound 4, then
 * brings the mode buttons back through the menu's transition instead of at once.
 */
final class OptionsBackListener extends ScaleClickListener {
	
	final MainMenuScreen screen;

  OptionsBackListener(MainMenuScreen screen) {
  	super();
    this.screen = screen;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
  // 播放选择音效 
    LinkUpGame.sounds.play(4);
    this.screen.hideOptions(new ShowMainMenuTask(this));
  }
  
}
