/*
 * Level select screen: it builds a paged grid of numbered level cells, one page per column with 15
 * cells each, a row of page dots, a moving marker, a back button and a full-screen backdrop. Page
 * changes reach selectColumn through ColumnSelectCallback, and selectColumn glides the marker to
 * that page's dot. On each show the backdrop fades out, and the cells are unlocked and given star
 * states from the saved level data found under the key that setLevelInfo stores. Input goes to
 * this screen's stage only after show.
 */
package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.GameSave;
import com.game.effects.LinkUpGame;
import com.d.a.board.NumberCell;

import java.util.ArrayList;

public final class LevelSelectScreen
  implements Screen
{
  private GameCallback callback = null;
  private Stage stage;
  private PagedScrollPane scrollPane;
  private AssetLoader assets;
  String levelName = "";
  private String levelDataKey = "";
  /**
   * All level cells in level order, so index i matches levelData[i] in show.
   */
  private ArrayList cellList = new ArrayList();
  int columnCount = 1;
  com.badlogic.gdx.scenes.scene2d.ui.Image selectionMarker;
  ArrayList dotList = new ArrayList();
  /**
   * One dot per page, where the list index is the page number that selectColumn looks up.
   */
  ArrayList dotImages = new ArrayList();

  com.badlogic.gdx.scenes.scene2d.ui.Image backdrop;
  LinkUpGame game;

  public LevelSelectScreen(GameCallback callback, AssetLoader assets, LinkUpGame game, int columns)
  {
    this.game = game;
    this.columnCount = columns;
    // buildUi runs before this.assets is assigned, so it works only from the parameter.
    buildUi(assets);
    this.assets = assets;
  }

  private void buildUi(AssetLoader assets)
  {
    Table backLayer = new Table();
    backLayer.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
    TextureRegionDrawable bgImage = new TextureRegionDrawable(assets.createSprite("sprite", "BeginBack"));
    backLayer.setBackground(bgImage);

    scrollPane = new PagedScrollPane(new ColumnSelectCallback(this));
    scrollPane.setFillParent(true);
    scrollPane.setFlingTime(0.06F);

    int cellIndex = 0;
    int columns = this.columnCount;

    Drawable lockedImage = new TextureRegionDrawable(assets.createSprite("Screen", "lock"));
    Drawable noStarImage = new TextureRegionDrawable(assets.createSprite("Screen", "wuxin1"));
    Drawable oneStarImage = new TextureRegionDrawable(assets.createSprite("Screen", "1xin1"));
    Drawable twoStarImage = new TextureRegionDrawable(assets.createSprite("Screen", "2xin1"));
    Drawable threeStarImage = new TextureRegionDrawable(assets.createSprite("Screen", "3xin1"));

    for (int i = 0; i < columns; i++) {
      Table column = new Table();

      // Each page holds 15 cells, and the row breaks before j = 3, 6, 9 and 12 lay them out as 5
      // rows of 3.
      for (int j = 0; j < 15; j++) {
        // The counter is kept across pages, so cells are numbered from 1 and page 2 starts at 16.
        cellIndex++;

        if ((j == 3) || (j == 6) || (j == 9) || (j == 12)) {
          column.row();
        }

        NumberCell cell = new NumberCell(assets.getFontWrapper("LvScore"), cellIndex, lockedImage, noStarImage, oneStarImage, twoStarImage, threeStarImage);

        this.cellList.add(cell);
        // Every cell starts locked; show unlocks cells from the saved data.
        cell.setMarked(false);
        // Scale and rotation of each cell pivot on this point.
        cell.setOrigin(41.0F, 41.0F);
        cell.setName(String.valueOf(cellIndex));

        cell.addListener(new TileTapListener(this));
        
        column.add(cell).pad(5.0F, 20.0F, 5.0F, 20.0F);
      }

      this.scrollPane.addPage(column);
    }

    this.stage = new Stage(new StretchViewport(480.0F, 800.0F));
    this.stage.addActor(backLayer);
    this.stage.addActor(this.scrollPane);

    Sprite dotTexture = assets.createSprite("Screen", "yuan2");
    // Centers the dot row; for example, 3 pages with 20-wide dots give (480 - 2 × 20 - 3 × 20) / 2
    // = 190.
    int startX = (int)(480.0F - (columns - 1) * 20 - dotTexture.getWidth() * columns) / 2;

    this.selectionMarker = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Screen", "yuan1"));

    for (int i = 0; i < columns; i++) {
      com.badlogic.gdx.scenes.scene2d.ui.Image dot = new com.badlogic.gdx.scenes.scene2d.ui.Image(dotTexture);
      dot.setPosition(startX + i * dotTexture.getWidth() + i * 20, 730.0F);
      this.stage.addActor(dot);
      this.dotImages.add(dot);

      if (i == 0) {
        // The marker first sits on the first dot; selectColumn(0) at the end of buildUi also
        // targets that dot.
        this.selectionMarker.setPosition(dot.getX(), dot.getY());
      }

    }

    this.stage.addActor(this.selectionMarker);

    com.badlogic.gdx.scenes.scene2d.ui.Image backButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Screen", "back"));
    backButton.addListener(new LevelSelectBackListener(this));
    
    backButton.setPosition((480.0F - backButton.getWidth()) / 2.0F, 90.0F);
    backButton.setOrigin(backButton.getWidth() / 2.0F, backButton.getHeight() / 2.0F);
    this.stage.addActor(backButton);

    this.backdrop = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("sprite", "BackScreen"));
    this.backdrop.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
    // The backdrop is added last so it covers everything. show() fades it away each time the screen
    // is shown.
    this.stage.addActor(this.backdrop);

    // Each new screen starts with the first page marked.
    selectColumn(0);
  }

  @Override
  public final void show() {
  	// 播放动画
    this.backdrop.clearActions();
    // Alpha is reset to 1 on every show, so the 0.4 s fade-out replays before BackdropToBackRunnable
    // runs.
    this.backdrop.getColor().a = 1.0F;
    // The high z-index keeps the backdrop above every other actor while it fades.
    this.backdrop.setZIndex(100);
    this.backdrop.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.4F, null),
      com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new BackdropToBackRunnable(this))));

    // The stage takes input only from here on, so clicks on cells and the back button work only
    // while this screen is shown.
    Gdx.input.setInputProcessor(this.stage);

    // 刷新关卡显示状态
    int[] levelData = GameSave.getInstance().getLevelData(this.levelDataKey);
    // Cells get stars in order until the first negative entry, which locks that cell; if the data
    // runs out first, the next cell is unlocked with 0 stars. Either way the loop stops, and later
    // cells keep their previous state. For example, {3, 1} marks cells 1 and 2 with 3 and 1 stars
    // and opens cell 3 with none. Null data leaves every cell as it was.
    if (levelData != null) {
    	for (int i = 0; i < cellList.size(); i++) {
    		NumberCell cell = (NumberCell) cellList.get(i);
    		if (levelData.length > i) {
    			int stars = levelData[i];
    			if (stars >= 0) {
    				cell.setMarked(true);
    				cell.setState(stars);
    			} else {
    				cell.setMarked(false);
    				break;
    			}
    		} else {
    			cell.setMarked(true);
    			cell.setState(0);
    			break;
    		}
    	}
    }
    
    LinkUpGame.callback.onCancel();
  }

  @Override
  public final void render(float delta) {
    // act advances the fade and the marker moves before the frame is drawn.
    this.stage.act();
    this.stage.draw();
  }

  @Override
  public final void hide()
  {
  }

  @Override
  public final void resize(int width, int height)
  {
  }

  @Override
  public final void pause()
  {
  }

  @Override
  public final void resume()
  {
  }

  @Override
  public final void dispose()
  {
  }

  public final void selectColumn(int columnNumber)
  {
    // Dropping the unfinished move lets a quick second page change start a new 0.2 s glide from
    // the marker's current spot.
    this.selectionMarker.clearActions();

    // columnNumber has to be a valid dot index, or ArrayList.get throws; the marker sits 2 units
    // left of and below the dot.
    this.selectionMarker.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(((com.badlogic.gdx.scenes.scene2d.ui.Image)this.dotImages.get(columnNumber)).getX() - 2.0F, 
      ((com.badlogic.gdx.scenes.scene2d.ui.Image)this.dotImages.get(columnNumber)).getY() - 2.0F, 0.2F, null));
  }

  public final void setLevelInfo(String levelName, String levelDataKey)
  {
    this.levelName = levelName;
    this.levelDataKey = levelDataKey;
  }
}
