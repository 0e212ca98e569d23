package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.engine.core.common.AssetLoader;
import com.game.effects.LinkUpGame;

/**
 * Overlay shown while a game is paused. Its continue and replay buttons act on gameScreen, which
 * stays null until setGameScreen is called.
 */
public final class PauseScreen implements Screen {
	private AssetLoader assets;
	private Stage stage;
	LinkUpGame game;
	GameScreen gameScreen;

	public PauseScreen(LinkUpGame game, AssetLoader assets) {
		Image img;
		this.assets = assets;
		this.game = game;
		// The stage is a fixed 480x800, and every coordinate below assumes that size.
		stage = new Stage(480, 800, false);

		Image backImage = new Image(
				this.assets.findRegion("sprite",
						"BackBlack"));
		backImage.a(0, 0, 480, 800);
		stage.a(backImage);

		img = new Image(this.assets.findRegion("Screen",
				"pause"));
		img.a(100, 550);

		// continue button
		Image continueGroup = new Image(new TextureRegionDrawable(this.assets.findRegion("Screen", "continue1")));
		continueGroup.a(160, 435);
		continueGroup.d(continueGroup.j() / 2, continueGroup.k() / 2);
		continueGroup.a(new ContinueListener(this));
		// replay button
		Image replayGroup = new Image(new TextureRegionDrawable(this.assets.findRegion("Screen", "replay1")));
		replayGroup.a(160, 335);
		replayGroup.d(replayGroup.j() / 2, replayGroup.k() / 2);
		replayGroup.a(new ReplayListener(this));
		// menu button
		Image menuGroup = new Image(new TextureRegionDrawable(this.assets.findRegion("Screen", "menu1")));
		menuGroup.a(160, 235);
		menuGroup.d(menuGroup.j() / 2, menuGroup.k() / 2);
		menuGroup.a(new MenuListener(this));

		stage.a(continueGroup);
		stage.a(menuGroup);
		stage.a(replayGroup);
		stage.a(img);
	}

	@Override
	public void render(float delta) {
		stage.a(delta);
		stage.a();
	}

	@Override
	public void a() {
		// Routes input to this stage so the three buttons can be clicked while the game is paused.
		Gdx.input.setInputProcessor(stage);
		LinkUpGame.UiController.setActive(false);
		LinkUpGame.UiController.onPauseScreenShown();
	}

	@Override
	public void b() {
	}

	/**
	 * Call this before the continue or replay button can be clicked, because both listeners
	 * dereference this field.
	 */
	public void setGameScreen(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
}
