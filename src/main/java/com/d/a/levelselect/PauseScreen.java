/*
 * Builds the pause overlay on a 480x800 stretched stage: a black backdrop, a pause label and
 * continue, replay and menu buttons stacked at x = 160 on rows 435, 335 and 235. Each button's
 * listener reads game from this screen, and the continue and replay ones also read gameScreen, so
 * setGameScreen must be called before either of those is clicked. show() hands input to the stage
 * and notifies LinkUpGame.callback.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.engine.core.common.AssetLoader;
import com.game.effects.LinkUpGame;

public final class PauseScreen implements Screen {
	private AssetLoader assets;
	private Stage stage;
	LinkUpGame game;
	GameScreen gameScreen;

	public PauseScreen(LinkUpGame game, AssetLoader assets) {
		this.assets = assets;
		this.game = game;
		stage = new Stage(new StretchViewport(480, 800));

		// Added first, so it is drawn beneath the label and buttons.
		Image backImage = new Image(
				this.assets.createSprite("sprite",
						"BackBlack"));
		backImage.setBounds(0, 0, 480, 800);
		stage.addActor(backImage);

		Image pauseImage = new Image(this.assets.createSprite("Screen",
				"pause"));
		pauseImage.setPosition(100, 550);

		// continue button
		Image continueButton = new Image(new TextureRegionDrawable(this.assets.createSprite("Screen", "continue1")));
		continueButton.setPosition(160, 435);
		continueButton.setOrigin(continueButton.getWidth() / 2, continueButton.getHeight() / 2);
		continueButton.addListener(new ContinueListener(this));
		// replay button
		Image replayButton = new Image(new TextureRegionDrawable(this.assets.createSprite("Screen", "replay1")));
		replayButton.setPosition(160, 335);
		replayButton.setOrigin(replayButton.getWidth() / 2, replayButton.getHeight() / 2);
		replayButton.addListener(new ReplayListener(this));
		// menu button
		Image menuButton = new Image(new TextureRegionDrawable(this.assets.createSprite("Screen", "menu1")));
		menuButton.setPosition(160, 235);
		menuButton.setOrigin(menuButton.getWidth() / 2, menuButton.getHeight() / 2);
		menuButton.addListener(new MenuListener(this));

		stage.addActor(continueButton);
		stage.addActor(menuButton);
		stage.addActor(replayButton);
		// The label is added last and draws over the buttons.
		stage.addActor(pauseImage);
	}

	@Override
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		// The stage must hold input for the three button listeners to receive clicks.
		Gdx.input.setInputProcessor(stage);
		// Each time the pause screen appears, onToggle(false) is called and then onShowFullAd.
		LinkUpGame.callback.onToggle(false);
		LinkUpGame.callback.onShowFullAd();
	}

	@Override
	public void hide() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Gives the continue and replay listeners the screen they resume or restart.
	 */
	public void setGameScreen(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
}
