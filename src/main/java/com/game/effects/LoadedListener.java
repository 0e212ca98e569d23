package com.game.effects;

import com.d.a.levelselect.FailScreen;
import com.d.a.levelselect.FinishListener;
import com.d.a.levelselect.GameScreen;
import com.d.a.levelselect.LevelSelectScreen;
import com.d.a.levelselect.MainMenuScreen;
import com.d.a.levelselect.PauseScreen;
import com.d.a.levelselect.RankScreen;
import com.d.a.levelselect.WinScreen;

/**
 * Builds every screen once loading finishes, then shows the start screen and starts the music.
 */
final class LoadedListener implements FinishListener {
	final LinkUpGame game;

	LoadedListener(LinkUpGame game) {
		this.game = game;
	}

	@Override
	public void onFinish() {
		this.game.menuScreen = new PauseScreen(game, game.resources);
		this.game.levelSelectScreen = new FailScreen(game, game.resources);
		this.game.resultScreen = new WinScreen(game, game.resources);
		this.game.shopScreen = new RankScreen(game, game.resources);
		// Built after the four screens it receives, so those must be created first.
		this.game.gameScreen = new GameScreen(game, game.resources, game.menuScreen, game.levelSelectScreen,
				game.resultScreen, game.shopScreen);
		this.game.arcadeStarScreen = new LevelSelectScreen(null, this.game.resources, game, 2);
		this.game.classicStarScreen = new LevelSelectScreen(null, this.game.resources, game, 3);
		this.game.startScreen = new MainMenuScreen(game, game.resources);
		this.game.setScreen(this.game.startScreen);
		LinkUpGame.sounds.startMusic(0, 0.5f);
	}
}
