package com.d.a.levelselect;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.effects.LinkUpGame;
import com.game.engine.core.common.Alignment;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.DigitDisplay;

/**
 * Failure overlay on a 480x800 stage. Once the score counter reaches its value, it starts the
 * button actions, and input is handed over at the end of them.
 */
public final class FailScreen implements Screen {

	GameScreen listener;

	LinkUpGame game;

	Stage stage;
	private DigitDisplay scoreLabel;
	private Image retryButton;
	private Image menuButton;
	private AssetLoader assets;
	private int menuTargetX;
	private int retryTargetX;
	private int buttonY;
	boolean transitionStarted;

	public FailScreen(final LinkUpGame g, final AssetLoader assets) {
		this.menuTargetX = 305;
		this.retryTargetX = 60;
		this.buttonY = 160;
		this.transitionStarted = false;
		this.assets = assets;
		this.game = g;
		// This is a fixed 480x800 virtual stage, and every coordinate below is in these units.
		this.stage = new Stage(480.0f, 800.0f, false);
		this.scoreLabel = this.assets.getSpriteFont("BigScore");
		this.scoreLabel.setPosition(230.0f, 510.0f);
		// setScore overwrites this value: it sets 0 first and then the final score.
		this.scoreLabel.setValue(111111, true);
		this.scoreLabel.setAlignment(Alignment.CENTER);
		final Image scrim = new Image(this.assets.findRegion("sprite", "BackBlack"));
		scrim.a(0.0f, 0.0f, 480.0f, 800.0f);
		this.stage.a(scrim);
		final Image wuxinImage = new Image(assets.findRegion("Screen", "wuxin"));
		wuxinImage.a(70.0f, 550.0f);
		final Image shibaiImage = new Image(assets.findRegion("Screen", "shibai"));
		shibaiImage.a(118.0f, 260.0f);
		this.retryButton = new Image(new TextureRegionDrawable(assets.findRegion("Screen", "retry1")));
		this.retryButton.a(305.0f, (float)this.buttonY);
		this.retryButton.d(this.retryButton.j() / 2.0f, this.retryButton.k() / 2.0f);
		this.retryButton.a(new FailRetryListener(this));
		(this.menuButton = new Image(new TextureRegionDrawable(assets.findRegion("Screen", "smenu1")))).d(this.menuButton.j() / 2.0f, this.menuButton.k() / 2.0f);
		this.menuButton.a(60.0f, (float)this.buttonY);
		this.menuButton.a(new FailMenuListener(this));
		this.stage.a(wuxinImage);
		this.stage.a(this.menuButton);
		this.stage.a(this.retryButton);
		this.stage.a(shibaiImage);
	}

	@Override
	public final void a() {
		// Clearing the flag lets render start the button actions again after the next count-up.
		this.transitionStarted = false;
		this.menuButton.b();
		// x 630 and -150 both lie outside the 480-wide stage. render later targets x 305 for menu
		// and 60 for retry.
		this.menuButton.a(630.0f, (float)this.buttonY);
		this.retryButton.b();
		this.retryButton.a(-150.0f, (float)this.buttonY);
		LinkUpGame.uiController.resetPanels();
	}

	@Override
	public final void b() {
	}

	@Override
	public final void render(final float f) {
		this.stage.act(f);
		this.scoreLabel.applyValue();
		// Sound 10 is requested on every frame, with 0.5f, until the transition starts.
		if (!this.transitionStarted)
			LinkUpGame.soundPlayer.play(10, 0.5f);
		// The flag makes this branch run once per count-up, and a() clears it again.
		if (!this.transitionStarted && this.scoreLabel.isValueReached()) {
			this.transitionStarted = true;
			this.menuButton.a(Actions.a(Actions.a(0.2f), Actions.run(new FailSoundRunnable(this)), Actions.a((float)this.menuTargetX, (float)this.buttonY, 0.5f, Interpolation.C)));
			// FailInputRunnable is the last retry action, so stage input is given only at the end
			// of that chain.
			this.retryButton.a(Actions.a(Actions.a(0.2f), Actions.a((float)this.retryTargetX, (float)this.buttonY, 0.5f, Interpolation.C), Actions.run(new FailInputRunnable(this))));
		}
		// scoreLabel is not a stage actor, so it is drawn here separately, after the stage, using
		// stage.e().
		this.stage.a();
		this.stage.e().a();
		this.scoreLabel.draw(this.stage.e());
		this.stage.e().b();
	}

	public final void setScore(final int score) {
		// Both calls are needed. render waits on isValueReached, and the button actions start only
		// after the target set here is reached.
		this.scoreLabel.setValue(0, false);
		this.scoreLabel.setValue(score, true);
	}

	/**
	 * Retry calls restart() on this screen, so it must be set before retry can be tapped.
	 */
	public final void setListener(final GameScreen listener) {
		this.listener = listener;
	}
}
