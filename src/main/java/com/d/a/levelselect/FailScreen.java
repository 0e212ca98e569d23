/*
 * Shows a round-end panel in a 480 by 800 stage stretched over the window: a dimmed backdrop, two
 * images, a counting score, and menu and retry buttons. The caller gives the score through
 * setScore and, for retry, the game screen through setGameScreen. show() parks both buttons off
 * screen. Each render ticks the score display, and once it reports its value reached, the buttons
 * slide in. The stage becomes the input processor when the retry slide ends. Taps go to
 * FailRetryListener and FailMenuListener.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.effects.LinkUpGame;
import com.game.engine.core.common.Alignment;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.DigitDisplay;

public final class FailScreen implements Screen {

	/**
	 * Read by FailRetryListener; null until setGameScreen runs.
	 */
	GameScreen gameScreen;

	LinkUpGame game;

	/**
	 * Package-visible so FailInputRunnable can make it the input processor.
	 */
	Stage stage;
	private DigitDisplay scoreLabel;
	private Image retryButton;
	private Image menuButton;
	private AssetLoader assets;
	/**
	 * Slide targets: show() parks menu at x 630 and retry at x -150, and both move to these x
	 * values at buttonY.
	 */
	private int menuTargetX;
	private int retryTargetX;
	private int buttonY;
	boolean transitionStarted;

	public FailScreen(final LinkUpGame game, final AssetLoader assets) {
		this.menuTargetX = 305;
		this.retryTargetX = 60;
		this.buttonY = 160;
		this.transitionStarted = false;
		this.assets = assets;
		this.game = game;
		this.stage = new Stage(new StretchViewport(480.0f, 800.0f));
		this.scoreLabel = this.assets.getSpriteFont("BigScore");
		this.scoreLabel.setPosition(230.0f, 510.0f);
		this.scoreLabel.setValue(111111, true);
		this.scoreLabel.setAlignment(Alignment.CENTER);
		// Added first, so it is drawn beneath every other actor and covers the whole 480 by 800
		// stage.
		final Image scrim = new Image(this.assets.createSprite("sprite", "BackBlack"));
		scrim.setBounds(0.0f, 0.0f, 480.0f, 800.0f);
		this.stage.addActor(scrim);
		final Image wuxinImage = new Image(assets.createSprite("Screen", "wuxin"));
		wuxinImage.setPosition(70.0f, 550.0f);
		final Image shibaiImage = new Image(assets.createSprite("Screen", "shibai"));
		shibaiImage.setPosition(118.0f, 260.0f);
		this.retryButton = new Image(new TextureRegionDrawable(assets.createSprite("Screen", "retry1")));
		this.retryButton.setPosition(305.0f, this.buttonY);
		// Origin at the centre, so any scaling of the button pivots about its middle.
		this.retryButton.setOrigin(this.retryButton.getWidth() / 2.0f, this.retryButton.getHeight() / 2.0f);
		this.retryButton.addListener(new FailRetryListener(this));
		this.menuButton = new Image(new TextureRegionDrawable(assets.createSprite("Screen", "smenu1")));
		this.menuButton.setOrigin(this.menuButton.getWidth() / 2.0f, this.menuButton.getHeight() / 2.0f);
		this.menuButton.setPosition(60.0f, this.buttonY);
		this.menuButton.addListener(new FailMenuListener(this));
		this.stage.addActor(wuxinImage);
		this.stage.addActor(this.menuButton);
		this.stage.addActor(this.retryButton);
		// Added last, so it is drawn over both buttons.
		this.stage.addActor(shibaiImage);
	}

	@Override
	public final void show() {
		this.transitionStarted = false;
		this.menuButton.clearActions();
		this.menuButton.setPosition(630.0f, this.buttonY);
		this.retryButton.clearActions();
		this.retryButton.setPosition(-150.0f, this.buttonY);
		LinkUpGame.callback.onCancel();
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void render(final float delta) {
		// Actions run before the check below, so slides queued this frame start moving on the next
		// frame.
		this.stage.act(delta);
		this.scoreLabel.applyValue();
		if (!this.transitionStarted)
			LinkUpGame.sounds.playThrottled(10, 0.5f);
		// The flag makes this branch run once per count-up, and show() clears it again.
		if (!this.transitionStarted && this.scoreLabel.isValueReached()) {
			this.transitionStarted = true;
			// Menu waits 0.2 s, plays sound 11 through FailSoundRunnable, then takes 0.5 s to
			// reach menuTargetX with an elastic overshoot. Retry moves the same way but runs
			// FailInputRunnable only when its move ends, so this stage becomes the input processor
			// only after the retry button arrives.
			this.menuButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new FailSoundRunnable(this)), Actions.moveTo(this.menuTargetX, this.buttonY, 0.5f, Interpolation.elasticOut)));
			this.retryButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveTo(this.retryTargetX, this.buttonY, 0.5f, Interpolation.elasticOut), Actions.run(new FailInputRunnable(this))));
		}
		// scoreLabel is not a stage actor, so it is drawn here separately, after the stage, using
		// stage.getBatch().
		this.stage.draw();
		this.stage.getBatch().begin();
		this.scoreLabel.draw(this.stage.getBatch());
		this.stage.getBatch().end();
	}

	public final void setScore(final int score) {
		// Sets 0 with false, then score with true; render waits on isValueReached before the
		// buttons slide in.
		this.scoreLabel.setValue(0, false);
		this.scoreLabel.setValue(score, true);
	}

	/**
	 * Retry calls retry() on this screen, so it must be set before retry can be tapped.
	 */
	public final void setGameScreen(final GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	@Override
	public final void resize(final int width, final int height) {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
	}
}
