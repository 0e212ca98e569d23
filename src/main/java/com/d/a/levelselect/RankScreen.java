package com.d.a.levelselect;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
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
	GameScreen listener;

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
	 * All button targets share y 140. a() first parks the buttons at x 630 and -150.
	 */
	private int menuX = 320, retryX = 48, rankY = 140;
	Random random = new Random();
	
	boolean animating = false;

	/** Construct screen for the given game. */
	public RankScreen (final LinkUpGame g, final AssetLoader assets) {
		// Indexes 0 to 2 hold the saved scores, and index 3 holds the new result.
		rankLabels = new CounterLabel[4];
		this.assets = assets;
		this.game = g;
		this.stage = new Stage(480, 800, false);
		buildUi();
	}

	private void buildUi () {
		// add a background
		Image scrim = new Image(assets.findRegion("sprite", "BackBlack"));
		scrim.a(0, 0, 480, 800);
		stage.a(scrim);
		// add the leaderboard image
		Image star = new Image(assets.findRegion("Screen", "leaderboard"));
		// x = (480 - j()) / 2, so for example x is 140 when j() is 200.
		star.a((480 - star.j()) / 2, 300);
		stage.a(star);
		// add a rank image
		this.rankImage = new Image(assets.findRegion("Screen", "rank"));
		rankImage.a(380, 605);
		rankImage.a(Actions.a(
					  Actions.a(
						Actions.a(rankImage.h(), rankImage.i() + 30, 0.2f, null),
						Actions.a(rankImage.h(), rankImage.i(), 1, Interpolation.I)
					  )
					));
		stage.a(rankImage);
		rankImage.a(new RankBackListener (this));
				
		// add retry button
		retryButton = new Image(new TextureRegionDrawable(assets.findRegion("Screen", "retry1")));
		retryButton.a(retryX, rankY);
		retryButton.d(retryButton.j() / 2, retryButton.k() / 2);
		retryButton.a(new RankRetryListener(this));
		// add Menu button
		menuButton = new Image(new TextureRegionDrawable(assets.findRegion("Screen", "smenu1")));
		menuButton.a(menuX, rankY);
		menuButton.d(menuButton.j() / 2, menuButton.k() / 2);
		menuButton.a(new RankMenuListener(this));
		
		stage.a(menuButton);
		stage.a(retryButton);
		// add rank labels
		for (int i = 0; i < 4; i++) {
			if (i == 0 || i == 3)
				rankLabels[i] = assets.createLabel("lfont1");
			else
				rankLabels[i] = assets.createLabel("lfont2");
			// Rows are 90 apart going down from y 658: 658, 568, 478, 388.
			rankLabels[i].a(245, (int)(658 - i * 90));
			rankLabels[i].b(1);
			rankLabels[i].setCount (0, true);
			stage.a(rankLabels[i]);
			rankLabels[i].t();
		}
	}
	
	/** Moves the buttons off screen before they slide in. */
	@Override
	public final void a () {
		this.animating = false;
		menuButton.b();
		menuButton.a(630, rankY);
		retryButton.b();
		retryButton.a(-150, rankY);
		LinkUpGame.uiController.resetPanels();
	}

	@Override
	public final void b () {

	}

	/** Render current state */
	@Override
	public final void render (final float delta) {
		stage.act(delta);
		// Sound 10 is requested on every frame until sorting starts.
		if (!animating) LinkUpGame.soundPlayer.play(10, 0.5f);
		// saveScore gives row 3 the new result. Its completion starts sorting once, and the flag
		// blocks rechecks after rows move.
		if (!animating && rankLabels[3].isComplete()) {
			// animate the rows into order
			animating = true;
			sortRows();
		}
		stage.a();
	}
	
	/** Sets the game screen that retry returns to. */
	public final void setListener (final GameScreen listener) {
		this.listener = listener;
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
		
		// A list shorter than four entries is left as it is, and no rows are set.
		if (scores != null && scores.length < 4) return;
		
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
			int r = rankLabels[i].getTarget();
			int l = rankLabels[i-1].getTarget();
			if (r > l) {
				// swap the two rows and animate them into each other's place
				CounterLabel tmp = rankLabels[i];
				rankLabels[i] = rankLabels[i-1];
				rankLabels[i-1] = tmp;
				rankLabels[i-1].a(Actions.a(Actions.a(0.3f), Actions.run(new RankSoundRunnable(this)), 
									Actions.a(rankLabels[i].h(), rankLabels[i].i(), 0.2f, null)));
				rankLabels[i].a(Actions.a(Actions.a(0.3f), 
						Actions.a(rankLabels[i-1].h(), rankLabels[i-1].i(), 0.2f,null),
						Actions.run(new RankSortRunnable(this))
				));
				// Stopping here keeps only one swap animating at a time.
				return;
			}
		}
		// None swapped - we are complete
		menuButton.a(Actions.a(
							Actions.a(0.2f),
							Actions.run(new RankDoneRunnable (this)),
							Actions.a(menuX, rankY, 0.8f, Interpolation.C)
				));
		// Only the menu chain carries RankDoneRunnable, so input is enabled from there alone.
		retryButton.a(Actions.a(
							Actions.a(0.2f), 
							Actions.a(retryX, rankY, 0.8f, Interpolation.C)
				));		
	}
}
