package com.d.a.levelselect;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.effects.LinkUpGame;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.CounterLabel;
import com.game.engine.core.common.GameSave;
import java.util.Random;

/**
 * Shows four score rows, three saved scores plus the new result, and reorders them one swap at a
 * time.
 */
public final class RankScreen implements Screen {

	/** Screen that retry returns to */
	GameScreen gameScreen;

	/** Game engine */
	LinkUpGame game;

	/** Score labels */
	private CounterLabel[] rankLabels;
	
	/** Rank image */
	private Image rankImage;
	
	/** Input handler */
	Stage stage;

	/** Top-level components */
	private Image menuButton, retryButton;
	private AssetLoader assets;
	/**
	 * All button targets share y 140. show() first parks the buttons at x 630 and -150.
	 */
	private int menuX = 320, retryX = 48, buttonY = 140;
	Random random = new Random();
	
	boolean animating = false;

	/** Construct screen for the given game. */
	public RankScreen (final LinkUpGame game, final AssetLoader assets) {
		// Indexes 0 to 2 hold the saved scores, and index 3 holds the new result.
		rankLabels = new CounterLabel[4];
		this.assets = assets;
		this.game = game;
		this.stage = new Stage(new StretchViewport(480, 800));
		buildUi();
	}

	private void buildUi () {
		// add a background
		Image scrim = new Image(assets.createSprite("sprite", "BackBlack"));
		scrim.setBounds(0, 0, 480, 800);
		stage.addActor(scrim);
		// add the leaderboard image
		Image leaderboardImage = new Image(assets.createSprite("Screen", "leaderboard"));
		// x = (480 - getWidth()) / 2, so for example x is 140 when getWidth() is 200.
		leaderboardImage.setPosition((480 - leaderboardImage.getWidth()) / 2, 300);
		stage.addActor(leaderboardImage);
		// add a rank image
		this.rankImage = new Image(assets.createSprite("Screen", "rank"));
		rankImage.setPosition(380, 605);
		rankImage.addAction(Actions.forever(
					  Actions.sequence(
						Actions.moveTo(rankImage.getX(), rankImage.getY() + 30, 0.2f, null),
						Actions.moveTo(rankImage.getX(), rankImage.getY(), 1, Interpolation.bounceOut)
					  )
					));
		stage.addActor(rankImage);
		rankImage.addListener(new RankRateMeListener (this));
				
		// add retry button
		retryButton = new Image(new TextureRegionDrawable(assets.createSprite("Screen", "retry1")));
		retryButton.setPosition(retryX, buttonY);
		retryButton.setOrigin(retryButton.getWidth() / 2, retryButton.getHeight() / 2);
		retryButton.addListener(new RankRetryListener(this));
		// add Menu button
		menuButton = new Image(new TextureRegionDrawable(assets.createSprite("Screen", "smenu1")));
		menuButton.setPosition(menuX, buttonY);
		menuButton.setOrigin(menuButton.getWidth() / 2, menuButton.getHeight() / 2);
		menuButton.addListener(new RankMenuListener(this));
		
		stage.addActor(menuButton);
		stage.addActor(retryButton);
		// add rank labels
		for (int i = 0; i < 4; i++) {
			if (i == 0 || i == 3)
				rankLabels[i] = assets.createLabel("lfont1");
			else
				rankLabels[i] = assets.createLabel("lfont2");
			// Rows are 90 apart going down from y 658: 658, 568, 478, 388.
			rankLabels[i].setPosition(245, 658 - i * 90);
			rankLabels[i].setAlignment(Align.center);
			rankLabels[i].setCount (0, true);
			stage.addActor(rankLabels[i]);
			rankLabels[i].toFront();
		}
	}
	
	/** Moves the buttons off screen before they slide in. */
	@Override
	public final void show () {
		this.animating = false;
		menuButton.clearActions();
		menuButton.setPosition(630, buttonY);
		retryButton.clearActions();
		retryButton.setPosition(-150, buttonY);
		LinkUpGame.callback.onCancel();
	}

	@Override
	public final void hide () {

	}

	/** Render current state */
	@Override
	public final void render (final float delta) {
		stage.act(delta);
		// Sound 10 is requested on every frame until sorting starts.
		if (!animating) LinkUpGame.sounds.playThrottled(10, 0.5f);
		// saveScore gives row 3 the new result. Its completion starts sorting once, and the flag
		// blocks rechecks after rows move.
		if (!animating && rankLabels[3].isComplete()) {
			// animate the rows into order
			animating = true;
			sortRows();
		}
		stage.draw();
	}
	
	/** Sets the game screen that retry returns to. */
	public final void setGameScreen (final GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	/**
	 * Only CH and END select a saved list.
	 */
	public final void saveScore (String levelName, int result) {
		// find this level in the current list
		int[] scores = null;
		
		if (levelName.equals("CH")) {
			scores = GameSave.getInstance().getLevelData("challenge");
		}
		if (levelName.equals("END")) {
			scores = GameSave.getInstance().getLevelData("endless");
		}
		
		// No list, or one shorter than four entries, is left as it is, and no rows are set.
		if (scores == null || scores.length < 4) return;
		
		for (int i = 0 ; i < 3 ; i ++) {
			// A negative stored score is both shown and kept as 0.
			if (scores[i] <0) scores[i] = 0;
			rankLabels[i].setCount(scores[i], false);
		}
		rankLabels[3].setCount(0, false);
		rankLabels[3].setCount(result, true);
		// The result overwrites slot 3, which drops the previous fourth score.
		scores[3] = result;
		// One backward pass moves the result up past lower scores, assuming slots 0 to 2 are
		// already descending. For example, [90,50,30] with result 60 gives [90,60,50,30].
		for (int i = 3 ; i > 0 ; i --) {
			if (scores[i] > scores[i-1]) {
				int tmp = scores[i]; scores[i] = scores[i-1]; scores[i-1] = tmp;
			}
		}
		// Saves under the same key that was read above.
		if (levelName.equals("CH")) {
			GameSave.getInstance().saveLevelData("challenge");
		}
		if (levelName.equals("END")) {
			GameSave.getInstance().saveLevelData("endless");
		}
	}
	
	/**
	 * Each call makes at most one swap, scanning from the bottom row up. RankSortRunnable calls it
	 * again at the end of the swap actions until no pair is out of order.
	 */
	public final void sortRows () {
		for (int i = 3 ; i > 0 ; i --) {
			int below = rankLabels[i].getTarget();
			int above = rankLabels[i-1].getTarget();
			if (below > above) {
				// swap the two rows and animate them into each other's place
				CounterLabel tmp = rankLabels[i];
				rankLabels[i] = rankLabels[i-1];
				rankLabels[i-1] = tmp;
				rankLabels[i-1].addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new RankSoundRunnable(this)), 
									Actions.moveTo(rankLabels[i].getX(), rankLabels[i].getY(), 0.2f, null)));
				rankLabels[i].addAction(Actions.sequence(Actions.delay(0.3f), 
						Actions.moveTo(rankLabels[i-1].getX(), rankLabels[i-1].getY(), 0.2f,null),
						Actions.run(new RankSortRunnable(this))
				));
				// Stopping here keeps only one swap animating at a time.
				return;
			}
		}
		// None swapped - we are complete
		menuButton.addAction(Actions.sequence(
							Actions.delay(0.2f),
							Actions.run(new RankDoneRunnable (this)),
							Actions.moveTo(menuX, buttonY, 0.8f, Interpolation.elasticOut)
				));
		// Only the menu chain carries RankDoneRunnable, so input is enabled from there alone.
		retryButton.addAction(Actions.sequence(
							Actions.delay(0.2f), 
							Actions.moveTo(retryX, buttonY, 0.8f, Interpolation.elasticOut)
				));		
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
