/*
 * Called once the splash screen finishes loading; it creates every screen on LinkUpGame, shows the
 * main menu and starts music.
 */
package com.game.effects;

import com.d.a.levelselect.FailScreen;
import com.d.a.levelselect.FinishListener;
import com.d.a.levelselect.GameScreen;
import com.d.a.levelselect.LevelSelectScreen;
import com.d.a.levelselect.MainMenuScreen;
import com.d.a.levelselect.PauseScreen;
import com.d.a.levelselect.RankScreen;
import com.d.a.levelselect.WinScreen;

final class LoadedListener implements FinishListener {
	final LinkUpGame game;

	LoadedListener(LinkUpGame game) {
		this.game = game;
	}

	@Override
	public void onFinish() {
		this.game.pauseScreen = new PauseScreen(game, game.assets);
		this.game.failScreen = new FailScreen(game, game.assets);
		this.game.winScreen = new WinScreen(game, game.assets);
		this.game.rankScreen = new RankScreen(game, game.assets);
		// Built after the pause, fail, win and rank screens because it receives them.
		this.game.gameScreen = new GameScreen(game, game.assets, game.pauseScreen, game.failScreen,
				game.winScreen, game.rankScreen);
		// The two level-select screens differ only in their integer argument; showStarScreen later
		// gives each its save key.
		this.game.arcadeStarScreen = new LevelSelectScreen(null, this.game.assets, game, 2);
		this.game.classicStarScreen = new LevelSelectScreen(null, this.game.assets, game, 3);
		this.game.startScreen = new MainMenuScreen(game, game.assets);
		this.game.setScreen(this.game.startScreen);
		LinkUpGame.sounds.startMusic(0, 0.5f);
	}
}
