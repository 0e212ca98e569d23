package com.d.a.levelselect;

import com.game.engine.core.common.AssetLoader;
import com.game.engine.core.common.GameView;
import com.game.engine.core.common.Loadable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 添加,更新显示Splash screen
 */
public final class SplashScreen implements com.badlogic.gdx.Screen
{
	/**
	 * 资源加载依赖
	 */
	private ArrayList loadables = new ArrayList();

	/**
	 * 是否全部准备完毕
	 */
	private boolean allReady = false;

	/**
	 * 加载完毕监听器
	 */
	private FinishListener listener;

	/**
	 * 2D渲染批进程
	 */
	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;

	/**
	 * 展示的logo
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Image logo;

	/**
	 * assets manager
	 */
	private AssetLoader assets;


	/**
	 * @param loadFinishListener
	 */
	public SplashScreen(FinishListener loadFinishListener)
	{
		listener = loadFinishListener;
		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		batch.setProjectionMatrix(GameView.getInstance().getCamera().combined);
	}

	/**
	 * @see com.badlogic.gdx.Screen#show()
	 */
	public void show()
	{
		// NOOP (Unused)
	}

	/**
	 * setAssets must be called before the first frame, since assets is read with no null check.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void render(float delta)
	{
		// 0.加载依赖资源信息
		com.badlogic.gdx.assets.AssetManager loadable;
		Iterator<com.badlogic.gdx.assets.AssetManager> i;
		// Each entry must be both a com.badlogic.gdx.assets.AssetManager and a Loadable, as the list
		// is cast to each.
		i = ((ArrayList<com.badlogic.gdx.assets.AssetManager>) loadables).iterator();

		// 1.遇到还没加载完的就更新它并停止检查
		while (i.hasNext())
		{
			loadable = i.next();
			// Only the first entry whose getProgress() is below 1 gets update() this frame, so entries
			// advance one at a time in list order.
			if (loadable.getProgress() < 1f)
			{
				loadable.update();
				allReady = false;
				break;
			}

			// allReady is true only when every entry passed the check. An empty list never sets
			// it.
			allReady = true;
		}

		// 自身资源加载完毕后创建splash界面
		if (!(assets.getProgress() < 1f) && logo == null)
		{
			// logo == null makes this setup run once, after the splash's own assets report
			// progress 1.
			assets.update();
			assets.load();
			logo =
				new com.badlogic.gdx.scenes.scene2d.ui.Image(this.assets.createSprite("Splash", "haitun"));
			// x is (480 - logo.getWidth()) / 2; a getWidth() of 200 gives 140.
			logo.setPosition((480f - logo.getWidth()) / 2f, 400f);
		}

		// 2.更新
		if (logo != null)
		{
			batch.begin();
			logo.draw(batch, 1f);
			batch.end();
		}

		// 3.加载完毕
		if (allReady)
		{
			// Every loadable's load() runs before the splash assets and batch are disposed and the
			// listener is told.
			for (Loadable each : (ArrayList<Loadable>) loadables)
			{
				each.load();
			}
			assets.dispose();
			batch.dispose();
			listener.onFinish();
		}
	}

	/**
	 * @see Loadable
	 * 
	 * @param loadable
	 */
	public void addLoadable(Loadable loadable)
	{
		loadables.add(loadable);
	}


	/**
	 * @param assets
	 */
	public void setAssets(AssetLoader assets)
	{
		this.assets = assets;
	}

	/**
	 * @see com.badlogic.gdx.Screen#hide()
	 */
	public void hide()
	{
		// NOOP (Unused)
	}

	public void resize(int width, int height)
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void dispose()
	{
	}
}
