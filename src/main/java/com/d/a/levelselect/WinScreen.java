/*
 * Shows a round-end panel in a 480 by 800 stage stretched over the window: a dimmed backdrop, a
 * star image, two images, a rank button that bobs forever, a counting score, a high score, and
 * retry, menu and next buttons. saveResult stores score and stars for the "XX" and "JD" names,
 * picks the star image and sets both labels; setGameScreen supplies the screen that retry and next
 * reuse. show() parks the three buttons off screen. render ticks both labels until the score
 * reports its value reached, then slides the buttons in, and the stage takes input when the next
 * button arrives.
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
import com.game.effects.ScoreManager;
import com.torlato.board.Level;
import com.game.engine.core.common.Alignment;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.DigitDisplay;
import com.game.engine.core.common.GameSave;

public final class WinScreen implements Screen {

	/**
	 * Read by WinRetryListener and WinNextListener; null until setGameScreen runs.
	 */
	GameScreen gameScreen;

	LinkUpGame game;

	/**
	 * Package-visible so WinInputRunnable can make it the input processor.
	 */
	Stage stage;
	/**
	 * Drawn by render after the stage, not added as an actor.
	 */
	private DigitDisplay scoreLabel;

	private Image retryButton;
	private Image menuButton;
	private Image nextButton;
	/**
	 * Its drawable is replaced in saveResult by the image matching the star count.
	 */
	private Image starImage;
	private AssetLoader assets;
	/**
	 * All button targets share y 160. show() parks next at x 630, retry at x -150, and menu below the
	 * stage at y -60.
	 */
	private int retryX = 48, menuX = 186, nextX = 320, buttonY = 160;
	boolean transitionStarted = false;
	/**
	 * Shows a sum read from GameSave for arcade or classic; saveResult does not set it for other
	 * level names.
	 */
	private DigitDisplay highScoreLabel;

	public WinScreen (final LinkUpGame game, final AssetLoader assets) {
		this.assets = assets;
		this.game = game;
		this.stage = new Stage(new StretchViewport(480, 800));
		this.scoreLabel = this.assets.getSpriteFont("BigScore");
		scoreLabel.setPosition(230, 510);
		scoreLabel.setValue (111111, true);
		scoreLabel.setAlignment(Alignment.CENTER);
		// add a background
		Image scrim = new Image(assets.createSprite("sprite", "BackBlack"));
		scrim.setBounds(0, 0, 480, 800);
		stage.addActor(scrim);
		// add star image
		starImage = new Image(assets.createSprite("Screen", "wuxin"));
		starImage.setPosition(70, 550);
		// add a shengli image
		Image victoryImage = new Image(assets.createSprite("Screen", "shengli"));
		victoryImage.setPosition(118, 260);
		// add a highscore image with value
		Image highScore = new Image(assets.createSprite("Screen", "highscore"));
		highScore.setPosition(103, 710);
		this.highScoreLabel = this.assets.getSpriteFont("highfont");
		highScoreLabel.setValue (1234567890, true);
		highScoreLabel.setPosition(220, 715);
		highScoreLabel.setAlignment(Alignment.CENTER);
		// add a rank button
		Image rankButton = new Image(assets.createSprite("Screen", "rank"));
		// The forever bob below reads this position once, rising 30 units in 0.2 s and dropping
		// back over 1 s with a bounce. So this is its resting point, and any later move would be
		// pulled back to it.
		rankButton.setPosition(345, 702);
		rankButton.addListener(new WinRankListener(this));
		// add retry button
		retryButton = new Image(new TextureRegionDrawable(assets.createSprite("Screen", "retry1")));
		retryButton.setPosition(retryX, buttonY);
		retryButton.setOrigin(retryButton.getWidth() / 2, retryButton.getHeight() / 2);
		retryButton.addListener(new WinRetryListener(this));
		// add Menu button
		menuButton = new Image(new TextureRegionDrawable(assets.createSprite("Screen", "smenu1")));
		menuButton.setPosition(menuX, buttonY);
		menuButton.setOrigin(menuButton.getWidth() / 2, menuButton.getHeight() / 2);
		menuButton.addListener(new WinMenuListener(this));
		// add next level button
		nextButton = new Image(new TextureRegionDrawable(assets.createSprite("Screen", "next1")));
		nextButton.setPosition(nextX, buttonY);
		nextButton.setOrigin(nextButton.getWidth() / 2, nextButton.getHeight() / 2);
		nextButton.addListener(new WinNextListener(this));

		// Add order sets draw order: the star image sits under the buttons, while the victory
		// image, high score image and rank button sit over them.
		stage.addActor(this.starImage);
		stage.addActor(menuButton);
		stage.addActor(nextButton);
		stage.addActor(retryButton);
		stage.addActor(victoryImage);
		stage.addActor(highScore);
		stage.addActor(rankButton);
		// These rank button actions are added once, in the constructor. show() does not add them
		// again.
		rankButton.addAction(Actions.forever(
				  Actions.sequence(
					Actions.moveTo(rankButton.getX(), rankButton.getY() + 30, 0.2f, null),
					Actions.moveTo(rankButton.getX(), rankButton.getY(), 1, Interpolation.bounceOut)
				  )
				));
	}
	
	/**
	 * Counts how many of 20, 30 and 40 percent of threshold the score reaches, giving 0 to 3.
	 * saveResult passes the level's time and the final time: with time 100 and finalTime 35, 35
	 * passes 20 and 30 but not 40, so 2 stars.
	 */
	private static int starsFor (float threshold, float score) {
		// the score manager is queried, but only the thresholds decide the stars
		ScoreManager.getInstance().getScore();
		ScoreManager.getInstance().getGoodCount();
		ScoreManager.getInstance().getAwesomeCount();
		ScoreManager.getInstance().getPerfectCount();
		int starCount = 0;
		if (score >= (threshold * 0.2f)) starCount ++;
		if (score >= (threshold * 0.3f)) starCount ++;
		if (score >= (threshold * 0.4f)) starCount ++;
		return starCount;
	}
	
	/** Moves the buttons off screen before they slide in. */
	@Override
	public final void show () {
		this.transitionStarted = false;
		this.nextButton.clearActions();
		// Next starts off the right edge, retry off the left and menu below the bottom, so each
		// slides in from a different side.
		this.nextButton.setPosition(630, buttonY);
		this.retryButton.clearActions();
		this.retryButton.setPosition(-150, buttonY);
		this.menuButton.clearActions();
		this.menuButton.setPosition(menuX, -60);
		LinkUpGame.callback.onCancel();
	}

	@Override
	public final void hide () {

	}

	/** Render current state */
	@Override
	public final void render (final float delta) {
		// Actions run before the check below, so slides queued this frame start moving on the next
		// frame.
		this.stage.act(delta);
		this.scoreLabel.applyValue();
		this.highScoreLabel.applyValue();
		if (!this.transitionStarted) LinkUpGame.sounds.playThrottled(10, 0.5f);
		// The flag makes this branch run once per count-up, and show() clears it again.
		if (!this.transitionStarted && this.scoreLabel.isValueReached()) {
			this.transitionStarted = true;
			// All three wait 0.2 s and take 0.8 s with an elastic overshoot. Only menu plays sound
			// 11 at its start, and only next hands input to the stage at its end.
			this.retryButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveTo(retryX, buttonY, 0.8f, Interpolation.elasticOut)));
			this.menuButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new WinSoundRunnable(this)), Actions.moveTo(menuX, buttonY, 0.8f, Interpolation.elasticOut)));
			this.nextButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveTo(nextX, buttonY, 0.8f, Interpolation.elasticOut), Actions.run(new WinInputRunnable(this))));
		}
		this.stage.draw();
		// stage.draw() has already ended the batch, so it is begun again to draw the two labels
		// over the stage.
		this.stage.getBatch().begin();
		this.scoreLabel.draw(this.stage.getBatch());
		this.highScoreLabel.draw(this.stage.getBatch());
		this.stage.getBatch().end();

	}

	/** Sets the game screen that retry and next return to. */
	public final void setGameScreen (final GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	public final void saveResult (String levelName, Level level, int finalScore, int finalTime) {
		// set the score and save
		int stars = 0;
		// Sets 0 with false, then finalScore with true; render waits on isValueReached before the
		// buttons move.
		scoreLabel.setValue (0, false);
		scoreLabel.setValue (finalScore, true);
		// Made visible on each call, so a next button hidden for a final level does not stay
		// hidden for later results.
		nextButton.setVisible(true);

		if (levelName.equals ("XX")) {
			// Slots are zero-based: level 1 is stored at index 0 of arcade and arcade_star.
			GameSave.getInstance().setLevelValue("arcade", level.getLevel() - 1, finalScore);
			stars = starsFor (level.getTime(), finalTime);
			GameSave.getInstance().setLevelValue("arcade_star", level.getLevel() - 1, stars);
			if (level.getLevel() == 30) { // no next level after the last one
					nextButton.setVisible(false);
			}
			// Read after setLevelValue, so the sum is taken once this level's score is stored.
			highScoreLabel.setValue (GameSave.getInstance().getLevelSum("arcade"), false);
		} else if (levelName.equals ("JD")) {
			GameSave.getInstance().setLevelValue("classic", level.getLevel() - 1, finalScore);
			stars = starsFor (level.getTime(), finalTime);
			GameSave.getInstance().setLevelValue("classic_star", level.getLevel() - 1, stars);
			if (level.getLevel() == 45) { // no next level after the last one
				nextButton.setVisible(false);
			}
			highScoreLabel.setValue (GameSave.getInstance().getLevelSum("classic"), false);
		} else {
			// Names other than XX and JD store nothing here and leave the high score label and
			// next button as set above.
			stars = level.starRating(finalScore);
		}
		
		// Counts outside 0 to 3 match no case and leave the star image as it was.
		switch (stars) {
		case 0:
			starImage.setDrawable(new TextureRegionDrawable(assets.createSprite("Screen", "wuxin")));
			break;
		case 1:
			starImage.setDrawable(new TextureRegionDrawable(assets.createSprite("Screen", "1xin")));
			break;
		case 2:
			starImage.setDrawable(new TextureRegionDrawable(assets.createSprite("Screen", "2xin")));
			break;
		case 3:
			starImage.setDrawable(new TextureRegionDrawable(assets.createSprite("Screen", "3xin")));
			break;
		}
	}

	@Override
	public final void resize (final int width, final int height) {

	}

	@Override
	public final void pause () {

	}

	@Override
	public final void resume () {

	}

	@Override
	public final void dispose () {

	}
}
