package com.d.a.levelselect;

import com.badlogic.gdx.f.a.f;
import com.gamekit.engine.core.common.BaseClickListener;
import com.game.effects.LinkUpGame;

/**
 * Click handler for the play button. It plays select sound 4, then starts the game through the
 * menu's transition instead of at once.
 */
final class PlayButtonListener extends BaseClickListener {
	
	final MainMenuScreen screen;

  PlayButtonListener(MainMenuScreen screen) {
  	super();
    this.screen = screen;
  }

  @Override
  public final void b(f event, float x, float y) {
  // 播放选择音效 
    LinkUpGame.SoundPlayer.playSound(4);
    MainMenuScreen.runWithTransition(this.screen, new StartGameTask(this));
  }
  
}
