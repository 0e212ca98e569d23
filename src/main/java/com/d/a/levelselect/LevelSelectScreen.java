package com.d.a.levelselect;

import com.badlogic.gdx.f.a.b.v;
import com.badlogic.gdx.f.a.c.i;
import com.badlogic.gdx.f.a.c.q;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.h;
import com.badlogic.gdx.z;
import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.GameSave;
import com.game.effects.LinkUpGame;
import com.d.a.board.NumberCell;

import java.util.ArrayList;

/**
 * Level-select screen with one scrollable page per column. Each page holds 15 numbered level
 * cells, with one page dot per column.
 */
public final class LevelSelectScreen
  implements z
{
  private GameCallback callback = null;
  private j stage;
  private PagedScrollPane scrollPane;
  private AssetLoader assets;
  String levelName = "";
  private String levelDataKey = "";
  private ArrayList cellList = new ArrayList();
  int columnCount = 1;
  com.badlogic.gdx.f.a.b.e selectionMarker;
  ArrayList dotList = new ArrayList();
  ArrayList dotImages = new ArrayList();

  com.badlogic.gdx.f.a.b.e backdrop;
  LinkUpGame game;

  public LevelSelectScreen(GameCallback callback, AssetLoader assets, LinkUpGame uiController, int columns)
  {
    this.game = uiController;
    this.columnCount = columns;
    buildUi(assets);
    this.assets = assets;
  }

  private void buildUi(AssetLoader assets)
  {
    v backLayer = new v();
    backLayer.a(0.0F, 0.0F, 480.0F, 800.0F);
    q bgImage = new q(assets.findRegion("sprite", "BeginBack"));
    backLayer.a(bgImage);

    scrollPane = new PagedScrollPane(new ColumnSelectCallback(this));
    scrollPane.e(true);
    scrollPane.m(0.06F);

    int cellIndex = 0;
    int columns = this.columnCount;

    i hiddenImage = new q(assets.findRegion("Screen", "lock"));
    i emptyImage = new q(assets.findRegion("Screen", "wuxin1"));
    i warnImage1 = new q(assets.findRegion("Screen", "1xin1"));
    i warnImage2 = new q(assets.findRegion("Screen", "2xin1"));
    i warnImage3 = new q(assets.findRegion("Screen", "3xin1"));

    for (int i = 0; i < columns; i++) {
      v column = new v();

      // cellIndex keeps counting across pages, so with 15 cells per page the second page starts at
      // level 16.
      for (int j = 0; j < 15; j++) {
        cellIndex++;

        // Row breaks before cells 3, 6, 9 and 12 lay each page out as five rows of three.
        if ((j == 3) || (j == 6) || (j == 9) || (j == 12)) {
          column.G();
        }

        NumberCell cell = new NumberCell(assets.getFontWrapper("LvScore"), cellIndex, hiddenImage, emptyImage, warnImage1, warnImage2, warnImage3);

        this.cellList.add(cell);
        cell.setMarked(false);
        cell.d(41.0F, 41.0F);
        cell.a(String.valueOf(cellIndex));

        cell.a(new TileTapListener(this));
        
        column.d(cell).a(5.0F, 20.0F, 5.0F, 20.0F);
      }

      this.scrollPane.a(column);
    }

    this.stage = new j(480.0F, 800.0F, false);
    this.stage.a(backLayer);
    this.stage.a(this.scrollPane);

    s dotTexture = assets.findRegion("Screen", "yuan2");
    // This centres the row of dots: their total width plus 20 px gaps, subtracted from 480 and
    // halved. With 3 dots 20 px wide: (480 - 40 - 60) / 2 = 190.
    int startX = (int)(480.0F - (columns - 1) * 20 - dotTexture.c() * columns) / 2;

    this.selectionMarker = new com.badlogic.gdx.f.a.b.e(assets.findRegion("Screen", "yuan1"));

    for (int i = 0; i < columns; i++) {
      com.badlogic.gdx.f.a.b.e dot = new com.badlogic.gdx.f.a.b.e(dotTexture);
      dot.a(startX + i * dotTexture.c() + i * 20, 730.0F);
      this.stage.a(dot);
      this.dotImages.add(dot);

      if (i == 0) {
        // The marker starts on the first dot. selectColumn(0) below then slides it 2 px left and
        // down.
        this.selectionMarker.a(dot.h(), dot.i());
      }

    }

    this.stage.a(this.selectionMarker);

    com.badlogic.gdx.f.a.b.e buttonImage = new com.badlogic.gdx.f.a.b.e(assets.findRegion("Screen", "back"));
    buttonImage.a(new PauseBackListener(this));
    
    buttonImage.a((480.0F - buttonImage.j()) / 2.0F, 90.0F);
    buttonImage.d(buttonImage.j() / 2.0F, buttonImage.k() / 2.0F);
    this.stage.a(buttonImage);

    this.backdrop = new com.badlogic.gdx.f.a.b.e(assets.findRegion("sprite", "BackScreen"));
    this.backdrop.a(0.0F, 0.0F, 480.0F, 800.0F);
    // The backdrop is added last so it covers everything. a() fades it away each time the screen
    // is shown.
    this.stage.a(this.backdrop);

    selectColumn(0);
  }

  @Override
  public final void a() {
  	// 播放动画
    this.backdrop.b();
    // Alpha is reset to 1 on every show, so the 0.4 s fade-out replays before DelayedSoundRunnable
    // runs.
    this.backdrop.r().s = 1.0F;
    this.backdrop.a(100);
    this.backdrop.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.b(0.0F, 0.4F, null),
      com.badlogic.gdx.f.a.a.a_2.a(new DelayedSoundRunnable(this))));

    h.d.setInputProcessor(this.stage);

    // 刷新关卡显示状态
    int[] levelDatas = GameSave.getInstance().getLevelData(this.levelDataKey);
    if (levelDatas != null) {
    	for (int i = 0; i < cellList.size(); i++) {
    		NumberCell cell = (NumberCell) cellList.get(i);
    		if (levelDatas.length > i) {
    			int levelSave = levelDatas[i];
    			if (levelSave >= 0) {
    				cell.setMarked(true);
    				cell.setState(levelSave);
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
    
    LinkUpGame.UiController.onLevelSelectShown();
  }

  @Override
  public final void a(float delta) {
    this.stage.b();
    this.stage.a();
  }

  @Override
  public final void b()
  {
  }

  public final void selectColumn(int columnNumber)
  {
    this.selectionMarker.b();

    // The marker slides to the chosen dot, offset by 2 px, over 0.2 s. columnNumber must be from 0
    // to columnCount-1.
    this.selectionMarker.a(com.badlogic.gdx.f.a.a.a_2.a(((com.badlogic.gdx.f.a.b.e)this.dotImages.get(columnNumber)).h() - 2.0F, 
      ((com.badlogic.gdx.f.a.b.e)this.dotImages.get(columnNumber)).i() - 2.0F, 0.2F, null));
  }

  public final void setLevelInfo(String levelName, String levelDataKey)
  {
    this.levelName = levelName;
    this.levelDataKey = levelDataKey;
  }
}
