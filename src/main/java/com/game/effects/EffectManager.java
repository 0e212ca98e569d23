/*
 * Shows the board's short-lived effects: rising time-score numbers, rating popups that play a
 * sound and bump a counter, and light connectors between cells. The constructor builds five libGDX
 * pools, which create objects lazily from the shared asset loader, and binds the light and time
 * pools to two ElementAnimator slots. showPoints and drawConnector hand pooled objects to those
 * animators. showScorePopup instead adds its image to the caller's stage, where a scene2d action
 * sequence animates it and then removes it.
 */
package com.game.effects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.DigitDisplay;
import com.game.engine.core.common.ElementAnimator;
import com.game.engine.core.common.RotatingSprite;
import com.torlato.board.NonHittableImage;
import com.d.a.board.BoardLayout;
import com.d.a.board.GridPosition;

public final class EffectManager {

    /**
     * Animator slot indices; the constructor binds slot 0 to lightPool and slot 1 to
     * timeScorePool.
     */
    private final static int LIGHT_EFFECT_ANIMATOR = 0;
    private final static int TIME_EFFECT_ANIMATOR = 1;

    /**
     * Package-visible so the pools can read it in newObject.
     */
    AssetLoader assets;
    private Pool lightPool;
    private Pool timeScorePool;
    private Pool goodPool;
    private Pool perfectPool;
    private Pool awesomePool;

    /**
     * Lowers every rating threshold by this amount; at 0, combos 4 and 6 give good, 8 gives
     * perfect and 12 gives awesome.
     */
    private int levelOffset = 0;

    public EffectManager(AssetLoader assets) {
        this.assets = assets;
        // reset runs before init, and 2 covers both slot indices above.
        ElementAnimator.reset();
        ElementAnimator.init(2);

        // assets is already assigned, so each pool can build objects on its first obtain.
        lightPool = new LightEffectPool(this);
        timeScorePool = new TimeScorePool(this);
        goodPool = new GoodScorePool(this);
        perfectPool = new PerfectScorePool(this);
        awesomePool = new AwesomeScorePool(this);
        ElementAnimator.getInstance(LIGHT_EFFECT_ANIMATOR).setPool(lightPool);
        ElementAnimator.getInstance(TIME_EFFECT_ANIMATOR).setPool(timeScorePool);
    }

    /**
     * Shows a time score number that rises from the given point.
     */
    public final void showPoints(int points, float x, float y) {
        // Time pool objects come from the sprite font, so this cast needs that font to be a
        // DigitDisplay.
        DigitDisplay digitDisplay = (DigitDisplay) timeScorePool.obtain();
        digitDisplay.setPosition(x, y);
        digitDisplay.setValue(points, false);

        // The number travels from y up to y + 120 at the same x over 1.2.
        ElementAnimator.getInstance(TIME_EFFECT_ANIMATOR).add(digitDisplay).popIn(digitDisplay, x, 120.0f + y, 1.2f);
    }

    /**
     * Shows the "good", "perfect" or "awesome" popup for the given combo.
     */
    public final void showScorePopup(com.badlogic.gdx.scenes.scene2d.Stage stage, int combo, float x, float y) {

        // Keeps x within 10 to 180, so 200 becomes 180 and 3 becomes 10. y is moved down by 50.
        x = (x > 180.0f) ? 180.0f : x;
        x = (x < 10.0f) ? 10.0f : x;
        y = y - 50.0f;

        // A combo matching none of the thresholds shows nothing, plays no sound and changes no
        // counter.
        NonHittableImage popup;

        // Good
        if (combo == 4 - levelOffset || combo == 6 - levelOffset) {
            popup = (NonHittableImage) goodPool.obtain();
            stage.addActor(popup);

            popup.setPosition(x, y);
            // A centred origin makes scaling and rotation pivot around the middle of the image
            // rather than its corner.
            popup.setOrigin(popup.getWidth() / 2.0f, popup.getHeight() / 2.0f);
            popup.setScale(0.0f);

            // Grows to 1.6 while fading in over 0.3s, then shrinks to 1.0 while rising 120 over
            // 1.0s, so it leaves the stage after about 1.3s; with y 300 it starts at 250 and ends
            // at 370.
            popup.addAction(Actions.sequence
                    (Actions.parallel(Actions.alpha(1.0f, 0.3f, null), Actions.scaleTo(1.6f, 1.6f, 0.3f, null)),
                     Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.3f, null), Actions.moveTo(x, y + 120.0f, 1.0f, null)),
                     Actions.removeActor()));

            LinkUpGame.sounds.play(13);

            // Each rating bumps its own counter.
            ScoreManager.getInstance().incrementGoodCount();

            return;
        }

        // Perfect
        if (combo == 8 - levelOffset) {
            popup = (NonHittableImage) perfectPool.obtain();
            // Drops actions left on a reused image so only the new sequence runs.
            popup.clearActions();
            stage.addActor(popup);

            popup.setPosition(x, y);
            popup.setOrigin(popup.getWidth() / 2.0f, popup.getHeight() / 2.0f);
            popup.setScale(0.0f);
            // Grows from 0 to full size through two full turns while fading in over 1.0s, holds
            // for 0.6s, then leaves the stage; awesome below uses the same timing.
            popup.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1.0f, 1.0f, null), Actions.scaleTo(1.0f, 1.0f, 1.0f, null),
                    Actions.rotateTo(720.0f, 1.0f, null)), Actions.delay(0.6f), Actions.removeActor()
            ));


            LinkUpGame.sounds.play(13);

            ScoreManager.getInstance().incrementPerfectCount();

            return;
        }

        // Awesome
        if (combo == 12 - levelOffset) {
            popup = (NonHittableImage) awesomePool.obtain();
            popup.clearActions();
            stage.addActor(popup);

            popup.setPosition(x, y);
            popup.setOrigin(popup.getWidth() / 2.0f, popup.getHeight() / 2.0f);
            popup.setScale(0.0f);

            popup.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1.0f, 1.0f, null), Actions.scaleTo(1.0f, 1.0f, 1.0f, null),
                                                    Actions.rotateTo(720.0f, 1.0f, null)),
                                                    Actions.delay(0.6f),
                                                    Actions.removeActor()));


            LinkUpGame.sounds.play(13);

            ScoreManager.getInstance().incrementAwesomeCount();

            return;
        }
    }

    /**
     * Adds a light connector between two cells that share a row or a column.
     */
    public final void drawConnector(GridPosition from, GridPosition to) {
        RotatingSprite rotatingSprite = (RotatingSprite) lightPool.obtain();

        // Same row
        if (from.row == to.row) {
            // From a centre at x 100 toward a larger column at x 260, the distance is 160, the
            // sprite sits at the midpoint 180 and its size becomes 128 by 188.
            Rectangle center = new Rectangle(BoardLayout.cellCenterAt(from.row, from.column));
            Rectangle otherCenter = BoardLayout.cellCenterAt(to.row, to.column);
            float distance = Math.abs(center.x - otherCenter.getX());
            // Rotated -90 so the sprite's length, its height, runs along the row.
            rotatingSprite.setRotation(-90.0f);

            if (to.column < from.column) {
                rotatingSprite.setPosition(center.x - distance / 2.0f, center.y);
            } else {
                rotatingSprite.setPosition(center.x + distance / 2.0f, center.y);
            }

            rotatingSprite.setSize(128.0f, distance + 28.0f);
        }

        // Same column
        if (from.column == to.column) {
            Rectangle center = new Rectangle(BoardLayout.cellCenterAt(from.row, from.column));
            Rectangle otherCenter = BoardLayout.cellCenterAt(to.row, to.column);
            float distance = Math.abs(center.y - otherCenter.getY());
            rotatingSprite.setRotation(0.0f);

            if (to.row < from.row) {
                rotatingSprite.setPosition(center.x, center.y - (distance / 2.0f));
            } else {
                rotatingSprite.setPosition(center.x, center.y + (distance / 2.0f));
            }

            rotatingSprite.setSize(128.0f, distance + 28.0f);
        }

        ElementAnimator.getInstance(LIGHT_EFFECT_ANIMATOR).add(rotatingSprite);
    }
}
