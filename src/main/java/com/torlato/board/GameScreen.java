/*
 * Runs one board of a tile-pairing game on a stretched 480x800 stage. loadLevel turns the level's
 * int grid into Tile actors, and each touch is hit-tested against the tiles group and passed to
 * onBoardTouched. That method selects a tile, tries a pair through tryMatch, or in bomb mode
 * clears every same-value cell that is gathered. The grid, the tiles group, selectedTile,
 * startCell/endCell and the reusable path buffer are shared by these steps. Each clear writes 0
 * into the grid and then calls applyLevel and updateHintPath(true), which reshuffles until a pair
 * exists or the level is done.
 */
package com.torlato.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.GameView;
import com.game.effects.BoardUtils;
import com.game.effects.EffectManager;
import com.game.effects.LinkUpGame;
import com.game.effects.ScoreManager;
import com.d.a.board.AnimatedActor;
import com.d.a.board.BoardLayout;
import com.d.a.board.CounterCell;
import com.d.a.board.GridPosition;

import java.util.ArrayList;
import java.util.Random;

/**
 * Board screen on a 480x800 layout. Tiles live in the separate tiles group, and only that group is
 * checked when a touch arrives; nothing reacts to touches until inputEnabled is set.
 */
public final class GameScreen extends com.badlogic.gdx.scenes.scene2d.Stage {
    /**
     * Two image names per tile type, in type order. A tile of type t draws entry 2*(t-1), and
     * buildUi's slot image i draws entry 2*(i-1)+1, so type 3 shows "c1" on the board and slot 3
     * uses "c2". The 44 names cover types 1 to 22.
     */
    static final String[] tileImageNames;

    static {
        tileImageNames = new String[]{"a1", "a2", "b1", "b2", "c1", "c2", "d1", "d2", "e1", "e2", "f1", "f2", "g1", "g2", "h1", "h2", "i1", "i2", "j1", "j2", "k1", "k2", "l1", "l2", "m1", "m2", "n1", "n2", "o1", "o2", "p1", "p2", "q1", "q2", "r1", "r2", "s1", "s2", "t1", "t2", "u1", "u2", "v1", "v2"};
    }

    /**
     * Holds the four 32-pixel border strips. It is added after the tiles group, so it draws above
     * the board.
     */
    private Table warnGroup;
    AnimatedActor timeLabel;
    AnimatedActor comboLabel;
    Level level;
    BoardListener listener;
    CounterCell hintButton;
    CounterCell refreshButton;
    CounterCell bombButton;
    private Image pauseButton;
    private Image warnTop;
    private Image warnBottom;
    private Image warnLeft;
    private Image warnRight;
    /**
     * Reused buffer that is cleared before each use, then filled by findPath in tryMatch or by
     * collectSameValue in bomb mode.
     */
    private ArrayList<GridPosition> path = new ArrayList<GridPosition>();
    /**
     * The 22 hidden slot images built in buildUi and resized in loadLevel; passed to playEffect
     * whenever a tile becomes the selection.
     */
    private ArrayList tileSlots = new ArrayList();
    /**
     * Shared baseline for the hint, bomb and refresh buttons.
     */
    private float buttonY = 88.0F;
    /**
     * Starts at -1 and is pre-incremented on each match, so the first match after a reset scores
     * with combo 0; resetCombo sets it back to -1.
     */
    private int comboCount = -1;
    Random random = new Random();
    /**
     * Gates every touch and button action except pause. It is false from loadLevel until
     * EnableInputRunnable runs.
     */
    boolean inputEnabled = false;
    /**
     * findFirstPair writes the current hint pair here, and tryMatch writes the pair it tries.
     * After a successful match, updateHintPath overwrites both again.
     */
    public GridPosition startCell = new GridPosition();
    public GridPosition endCell = new GridPosition();
    /**
     * Scratch vector shared by both touch overloads, so no vector is created per event.
     */
    Vector3 touchPoint = new Vector3();
    /**
     * The one tile waiting for a partner, or null when nothing is selected.
     */
    Tile selectedTile = null;
    ArrayList<GridPosition> hintPath = new ArrayList<GridPosition>();
    private AssetLoader assets;
    private EffectManager effects;
    /**
     * Holds only Tile actors; findTile and onBoardTouched cast its children and hits to Tile.
     */
    com.badlogic.gdx.scenes.scene2d.Group tiles;

    public GameScreen(AssetLoader assets) {
        // Stretches the fixed 480x800 world onto any screen, so every position below is in those
        // units.
        super(new StretchViewport(480, 800, GameView.getInstance().getCamera()));
        this.effects = new EffectManager(assets);
        this.assets = assets;
        // Must exist before buildUi, because buildUi adds this group to the stage.
        this.tiles = new com.badlogic.gdx.scenes.scene2d.Group();
        this.buildUi();
    }

    /**
     * Scans the tiles group and casts each child to Tile. Callers pass the coordinates of a tile that
     * is still in the group. The result is null only when the group has no children.
     */
    private Tile findTile(int row, int col) {
        Tile result = null;

        // If no child matches, the loop ends on the last child, and that tile is returned instead
        // of null.
        for(int i = 0; i < this.tiles.getChildren().size; ++i) {
            result = (Tile)this.tiles.getChildren().get(i);
            if (result.m_row == row && result.m_col == col) {
                break;
            }
        }

        return result;
    }

    /**
     * Tries to connect two tiles. On success both cells are cleared, counters and score are
     * updated and connector segments are drawn; on failure tileB becomes the new selection.
     * Nothing happens while input is disabled or when either tile is null.
     */
    private void tryMatch(Tile tileA, Tile tileB) {
        if (this.inputEnabled && tileA != null && tileB != null) {
            this.path.clear();
            // A path that holds more than one point counts as a connection.
            BoardUtils.findPath(this.level.getGrid(), this.path, tileA.m_row, tileA.m_col, tileB.m_row, tileB.m_col, true);
            // Both cells are recorded here even when no path is found.
            this.startCell.row = tileA.m_row;
            this.startCell.column = tileA.m_col;
            this.endCell.row = tileB.m_row;
            this.endCell.column = tileB.m_col;
            if (this.path.size() > 1) {
                // Special tile types fly to the widget they refill
                if (tileA.getType() == 21) {
                    this.bombButton.increment();
                    tileA.animateTo(this.bombButton.getX(), this.bombButton.getY());
                } else if (tileA.getType() == 20) {
                    this.listener.onTimeAdded(8);
                    tileA.animateTo(this.timeLabel.getX() + 10.0F, this.timeLabel.getY());
                } else if (tileA.getType() == 19) {
                    this.hintButton.increment();
                    tileA.animateTo(this.hintButton.getX(), this.hintButton.getY());
                } else if (tileA.getType() == 22) {
                    this.refreshButton.increment();
                    tileA.animateTo(this.refreshButton.getX(), this.refreshButton.getY());
                }

                // Levels where isTimeAdd is true also pass 1 to onTimeAdded on each match.
                if (this.level.isTimeAdd()) {
                    this.listener.onTimeAdded(1);
                }

                tileA.stopAnimation();
                tileB.stopAnimation();
                // A tile whose isBonusTile is true stays visible while its animateTo runs; tileB
                // is hidden in every case.
                if (!tileA.isBonusTile()) {
                    tileA.setVisible(false);
                }

                tileA.resetType(0);
                tileB.resetType(0);
                tileB.setVisible(false);
                // Zeroing both cells makes them empty for later path searches and for
                // findFirstPair.
                int[][] grid = this.level.getGrid();
                grid[tileA.m_row][tileA.m_col] = 0;
                grid[tileB.m_row][tileB.m_col] = 0;
                ++this.comboCount;
                this.selectedTile = null;
                // addScore receives the combo count after the increment.
                this.effects.showPoints(ScoreManager.getInstance().addScore(1, this.comboCount), tileA.getX(), tileA.getY());
                this.listener.onTilesCleared(2);
                // The level is reapplied to the tiles after the grid change. updateHintPath(true)
                // then stores a new hint pair, reshuffling while none exists and the level is not
                // done.
                BoardUtils.applyLevel(this.tiles, this.level);
                this.updateHintPath(true);
                // Sound 5, which is also the reshuffle sound, plays in addition only while
                // BoardUtils.animating is set.
                if (BoardUtils.animating) {
                    LinkUpGame.sounds.play(3);
                    LinkUpGame.sounds.play(5);
                } else {
                    LinkUpGame.sounds.play(3);
                }

                // Draw connector segments along the matched path
                if (this.path.size() >= 2) {
                    // prev marks the start of the current straight run, and a segment is drawn
                    // whenever the next point leaves both prev's row and prev's column. For
                    // (1,1),(1,2),(2,2): step 1 leaves prev at (1,1) and after at (1,2). Step 2
                    // sees (2,2) off both axes, draws (1,1)-(1,2) and moves prev to (1,2).
                    GridPosition prev = this.path.get(0);
                    GridPosition after = null;

                    for(int i = 1; i < this.path.size(); ++i) {
                        GridPosition next = this.path.get(i);
                        if (prev.row != next.row && prev.column != next.column) {
                            this.effects.drawConnector(prev, after);
                            next = after;
                        } else {
                            after = prev;
                        }

                        prev = after;
                        after = next;
                    }

                    // Closes the last straight run. The L path above gets (1,2)-(2,2) here, and a
                    // straight path (1,1),(1,2),(1,3) is drawn only here, as one segment from
                    // (1,1) to (1,3).
                    GridPosition last = this.path.get(this.path.size() - 1);
                    if (!prev.equals(last)) {
                        this.effects.drawConnector(prev, last);
                    }
                }

                this.effects.showScorePopup(this, this.comboCount, tileA.getX(), tileA.getY());
            } else {
                // No connection was found, so the tile just touched replaces the old selection.
                this.selectedTile = tileB;
                this.selectedTile.playEffect(this.tileSlots);
            }
        }

    }

    /**
     * Handles one hit tile. Tiles of type 0 or less, tiles still moving and the tile already
     * selected are ignored. That last check also stops a drag from firing again on the tile under
     * the finger.
     */
    private void onBoardTouched(Actor hit) {
        Tile touchedTile = (Tile)hit;
        if (touchedTile.getType() > 0 && !touchedTile.isMoving() && (this.selectedTile == null || !this.selectedTile.equals(touchedTile))) {
            GridPosition cell;
            Tile tile;
            // Bomb mode clears every cell that collectSameValue gathers from the touched cell, but
            // only when it gathers at least two.
            if (this.bombButton.isActive()) {
                if (touchedTile != null) {
                    this.path.clear();
                    int[][] grid = this.level.getGrid();
                    BoardUtils.collectSameValue(grid, this.path, touchedTile.m_row, touchedTile.m_col);
                    if (this.path.size() > 1) {
                        LinkUpGame.sounds.play(0);
                        int count = 0;

                        for(int i = 0; i < this.path.size(); ++i) {
                            cell = this.path.get(i);
                            tile = this.findTile(cell.row, cell.column);
                            tile.resetType(0);
                            // Each cleared tile spins two full turns while it shrinks to nothing
                            // over one second.
                            tile.addAction(Actions.parallel(Actions.rotateTo(720.0F, 1.0F, null), Actions.scaleTo(0.0F, 0.0F, 1.0F, null)));
                            grid[tile.m_row][tile.m_col] = 0;
                            ++count;
                        }

                        // Scores count/2 pairs at the centre of the world (240,400); 5 cleared
                        // cells score as 2 pairs because of integer division.
                        this.effects.showPoints(ScoreManager.getInstance().addScore(count / 2, this.comboCount), 240.0F, 400.0F);
                        this.listener.onTilesCleared(count);
                    }
                }

                // Bomb mode ends and one bomb is spent whether or not any cells were cleared.
                this.bombButton.reset();
                if (this.selectedTile != null) {
                    this.selectedTile.stopAnimation();
                    this.selectedTile.finishAnimation(false);
                }

                BoardUtils.applyLevel(this.tiles, this.level);
                this.updateHintPath(true);
                LinkUpGame.sounds.stopSound(8);
                this.bombButton.decrement();
            } else if (!touchedTile.equals(this.selectedTile)) {
                LinkUpGame.sounds.play(7);
                if (this.selectedTile != null) {
                    this.selectedTile.stopAnimation();
                    this.selectedTile.finishAnimation(false);
                    this.tryMatch(this.selectedTile, touchedTile);
                } else {
                    touchedTile.playEffect(this.tileSlots);
                    this.selectedTile = touchedTile;
                }
            }
        }

    }

    /**
     * Creates the fixed widgets at world coordinates and adds actors in draw order: buttons and
     * labels, then the hidden slots, then the tiles group, then the warning border. Each later
     * group draws above the earlier ones.
     */
    private void buildUi() {
        this.pauseButton = new Image(this.assets.createSprite("Game", "pause"));
        this.pauseButton.setDrawable(new TextureRegionDrawable(this.assets.createSprite("Game", "pause")));
        this.pauseButton.setPosition(415.0F, 733.0F);
        this.pauseButton.setOrigin(32.0F, 32.0F);
        this.pauseButton.addListener(new PauseClickListener(this));
        this.hintButton = new CounterCell(this.assets.createSprite("Game", "find"), this.assets.getFontWrapper("DjScore"), 11);
        this.hintButton.setDrawable(new TextureRegionDrawable(this.assets.createSprite("Game", "find")));
        this.hintButton.setPosition(220.0F, this.buttonY);
        this.hintButton.setOrigin(this.hintButton.getWidth() / 2.0F, this.hintButton.getHeight() / 2.0F);
        this.hintButton.addListener(new HintClickListener(this));
        this.bombButton = new CounterCell(this.assets.createSprite("Game", "bomb"), this.assets.getFontWrapper("DjScore"), 11);
        this.bombButton.setPosition(310.0F, this.buttonY);
        this.bombButton.setSize(66.0F, 66.0F);
        this.bombButton.setOrigin(this.bombButton.getWidth() / 2.0F, this.bombButton.getHeight() / 2.0F);
        this.bombButton.addListener(new BombClickListener(this));
        this.refreshButton = new CounterCell(this.assets.createSprite("Game", "refresh"), this.assets.getFontWrapper("DjScore"), 1);
        this.refreshButton.setPosition(400.0F, this.buttonY);
        this.refreshButton.setOrigin(this.refreshButton.getWidth() / 2.0F, this.refreshButton.getHeight() / 2.0F);
        this.refreshButton.addListener(new RefreshClickListener(this));
        this.timeLabel = new AnimatedActor(this.assets.createSprite("Game", "time"));
        this.timeLabel.setPosition(75.0F, 655.0F);
        this.timeLabel.centerOrigin();
        this.comboLabel = new AnimatedActor(this.assets.createSprite("Game", "combo"));
        this.comboLabel.setPosition(10.0F, 110.0F);
        this.comboLabel.centerOrigin();
        AnimatedActor haitunLabel = new AnimatedActor(this.assets.createSprite("Game", "haitun"));
        haitunLabel.setPosition(200.0F, 680.0F);
        this.addActor(this.hintButton);
        this.addActor(this.bombButton);
        this.addActor(this.refreshButton);
        this.addActor(this.pauseButton);
        this.addActor(this.timeLabel);
        this.addActor(this.comboLabel);
        this.addActor(haitunLabel);

        int i;
        Image slot;
        for(i = 1; i <= 22; ++i) {
            // Slot i uses the odd entry 2*(i-1)+1 of tileImageNames.
            slot = new Image(new TextureRegionDrawable(this.assets.createSprite("Game", tileImageNames[(i - 1) * 2 + 1])));
            this.tileSlots.add(slot);
            slot.setVisible(false);
            this.addActor(slot);
        }

        this.warnTop = new Image(new TextureRegionDrawable(this.assets.createSprite("Game", "warn1")));
        // Four 32-pixel strips frame the 480x800 world: the top strip starts at y 768 and the
        // right strip at x 448.
        this.warnTop.setBounds(0.0F, 768.0F, 480.0F, 32.0F);
        this.warnBottom = new Image(new TextureRegionDrawable(this.assets.createSprite("Game", "warn3")));
        this.warnBottom.setBounds(0.0F, 0.0F, 480.0F, 32.0F);
        this.warnLeft = new Image(new TextureRegionDrawable(this.assets.createSprite("Game", "warn4")));
        this.warnLeft.setBounds(0.0F, 0.0F, 32.0F, 800.0F);
        this.warnRight = new Image(new TextureRegionDrawable(this.assets.createSprite("Game", "warn2")));
        this.warnRight.setBounds(448.0F, 0.0F, 32.0F, 800.0F);
        this.warnGroup = new Table();
        this.warnGroup.addActor(this.warnTop);
        this.warnGroup.addActor(this.warnBottom);
        this.warnGroup.addActor(this.warnLeft);
        this.warnGroup.addActor(this.warnRight);
        this.warnGroup.setVisible(false);
        this.addActor(this.tiles);
        this.addActor(this.warnGroup);
    }

    public final void setListener(BoardListener listener) {
        this.listener = listener;
    }

    /**
     * Turns input off until the tiles action queued below reaches EnableInputRunnable. Counters
     * are reset from the level before the grid is optionally regenerated.
     */
    public final void loadLevel(Level level, boolean regenerate) {
        this.inputEnabled = false;
        this.level = level;
        this.selectedTile = null; // a tile of the level before
        this.hintButton.clearActions();
        this.bombButton.clearActions();
        this.refreshButton.clearActions();
        this.hintButton.setCount(level.getFindSetting());
        this.bombButton.setCount(level.getBombSetting());
        this.refreshButton.setCount(level.getRefreshSetting());
        this.clearWarnings();
        if (regenerate) {
            level.generate();
        }

        BoardLayout.computeLayout(level.getGrid().length, level.getGrid()[0].length);
        int[][] grid = level.getGrid();
        this.timeLabel.reset();
        this.tiles.clear();

        Tile tile;
        Rectangle cell;
        // The loops skip the outermost rows and columns, so the edge ring of the grid never gets a
        // tile, even though computeLayout was given the full size.
        for(int row = 1; row < grid.length - 1; ++row) {
            for(int col = 1; col < grid[0].length - 1; ++col) {
                if (grid[row][col] != 0) {
                    int type = grid[row][col];
                    // Negative cells become blank tiles without a touch listener
                    if (type < 0) {
                        tile = new Tile(0, row, col);
                    } else {
                        // Type t draws entry 2*(t-1). The --type changes only the local copy, not
                        // the grid.
                        tile = new Tile(type, row, col);
                        if (type > 0) {
                            tile.setDrawable(new TextureRegionDrawable(this.assets.createSprite("Game", tileImageNames[--type * 2])));
                        }

                        // Only tiles built from a non-negative cell get a BoardTouchListener.
                        tile.addListener(new BoardTouchListener(this));
                    }

                    // -1 marks a hidden cell that counts as empty
                    if (grid[row][col] == -1) {
                        tile.setVisible(false);
                        // Other negative values are left as they are, so those cells stay non-zero
                        // in the grid.
                        grid[row][col] = 0;
                    }

                    cell = BoardLayout.cellRectAt(row, col);
                    tile.setOrigin(cell.getWidth() / 2.0F, cell.getHeight() / 2.0F);
                    tile.setSize(cell.getWidth(), cell.getHeight());
                    tile.setPosition(cell.getX(), cell.getY());
                    // setPosX/setPosY store the cell position separately from the actor position.
                    tile.setPosX(cell.getX());
                    tile.setPosY(cell.getY());
                    tile.moveToStart();
                    this.tiles.addActor(tile);
                }
            }
        }

        // Input opens 1.1 seconds after placement, through an action queued on the tiles group.
        this.tiles.addAction(Actions.sequence(Actions.delay(1.1F), Actions.run(new EnableInputRunnable(this))));
        // Slots take the size of cell (1,1), the first playable cell.
        cell = BoardLayout.cellRectAt(1, 1);

        for(int i = 0; i < this.tileSlots.size(); ++i) {
            Image slot = (Image)this.tileSlots.get(i);
            slot.setVisible(false);
            slot.setSize(cell.getWidth(), cell.getHeight());
            slot.setOrigin(cell.getWidth() / 2.0F, cell.getHeight() / 2.0F);
            // toBack puts each slot behind every other stage actor.
            slot.toBack();
        }

    }

    /**
     * Stores the first matchable pair in startCell and endCell. With no pair it reshuffles until
     * one exists or the level is done. With findOnly false the found pair is matched at once,
     * which is how a hint is spent.
     */
    public final void updateHintPath(boolean findOnly) {
        this.hintPath.clear();
        BoardUtils.findFirstPair(this.level.getGrid(), this.hintPath, this.startCell, this.endCell);

        // Reshuffle until a matching pair exists or the level is finished
        while(this.hintPath.isEmpty()) {
            // A finished board has no pair, so without this check the loop would never end.
            if (this.level.isDone()) {
                break;
            }

            LinkUpGame.sounds.play(5);
            BoardUtils.shuffleCells(this.tiles, this.level.getGrid());
            BoardUtils.applyLevel(this.tiles, this.level);
            BoardUtils.findFirstPair(this.level.getGrid(), this.hintPath, this.startCell, this.endCell);
        }

        if (!findOnly && !this.hintPath.isEmpty()) {
            // tryMatch calls updateHintPath(true) itself, so after a spent hint the next pair is
            // already stored.
            Tile tileA = this.findTile(this.startCell.row, this.startCell.column);
            Tile tileB = this.findTile(this.endCell.row, this.endCell.column);
            this.tryMatch(tileA, tileB);
        }

    }

    /**
     * Both touch overloads hit-test the tiles group only. The event always goes on to the
     * superclass, whether or not a tile was hit.
     */
    @Override
    public final boolean touchDragged(int screenX, int screenY, int button) {
        // Screen y points down; unproject converts the point into the 480x800 world with y
        // pointing up.
        this.touchPoint.y = screenY;
        this.touchPoint.x = screenX;
        this.getCamera().unproject(this.touchPoint);
        // Passing false makes the hit test ignore each actor's touchable setting.
        Actor hit = this.tiles.hit(this.touchPoint.x, this.touchPoint.y, false);
        // Every drag event runs onBoardTouched, so sliding across tiles selects and tries pairs
        // one after another.
        if (this.inputEnabled && hit != null && hit.isVisible()) {
            this.onBoardTouched(hit);
        }

        return super.touchDragged(screenX, screenY, button);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        this.touchPoint.x = screenX;
        this.touchPoint.y = screenY;
        this.getCamera().unproject(this.touchPoint);
        Actor hit = this.tiles.hit(this.touchPoint.x, this.touchPoint.y, false);
        if (this.inputEnabled && hit != null && hit.isVisible()) {
            this.onBoardTouched(hit);
        }

        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }

    public final int getComboCount() {
        return this.comboCount;
    }

    /**
     * Cancels bomb mode only while it is active and input is enabled, and stops the looping sound
     * 8 that BombClickListener started.
     */
    public final void cancelBombMode() {
        if (this.inputEnabled && this.bombButton.isActive()) {
            this.bombButton.reset();
            LinkUpGame.sounds.stopSound(8);
        }

    }

    /**
     * Pulses the border with 0.2 seconds fading in and 0.2 seconds fading out, until clearWarnings
     * clears the group's actions.
     */
    public final void flashWarnings() {
        this.timeLabel.startShake();
        this.warnGroup.setVisible(true);
        this.warnGroup.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(1.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null))));
    }

    /**
     * Bounces the combo label and returns the current count without changing it.
     */
    public final int refreshCombo() {
        this.comboLabel.bounce();
        return this.comboCount;
    }

    public final void resetCombo() {
        this.comboCount = -1;
    }

    public final void onBombCancel() {
        this.cancelBombMode();
    }

    /**
     * loadLevel also calls this, so each new level starts without the warning pulse.
     */
    public final void clearWarnings() {
        this.timeLabel.reset();
        this.warnGroup.clearActions();
        this.warnGroup.setVisible(false);
    }

    public final int getHintCount() {
        return this.hintButton.getCount();
    }

    public final int getBombCount() {
        return this.bombButton.getCount();
    }

    public final int getRefreshCount() {
        return this.refreshButton.getCount();
    }

    /**
     * Ignored while input is disabled. It reshuffles and leaves bomb mode but keeps the
     * selectedTile reference. A shake calls this from the Android sensor thread, so the work is
     * posted to the GL thread.
     */
    public final void requestReshuffle() {
        Gdx.app.postRunnable(new ReshuffleRunnable(this));
    }

    /**
     * Does the same shuffle as RefreshClickListener but spends no refresh. Unlike updateHintPath,
     * it does not check afterwards that a pair exists.
     */
    final void reshuffle() {
        if (this.inputEnabled) {
            if (this.selectedTile != null) {
                this.selectedTile.stopAnimation();
            }

            BoardUtils.shuffleCells(this.tiles, this.level.getGrid());
            BoardUtils.applyLevel(this.tiles, this.level);
            LinkUpGame.sounds.play(5);
            this.cancelBombMode();
        }

    }
}
