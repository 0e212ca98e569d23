/*
 * Image that carries a DigitLabel showing an integer count; the label is drawn on top of the image
 * and is moved with it through setPosition. Every change to the count goes through label.setValue.
 * startPulse adds an endless rotation and sets the active flag, and reset clears both.
 */
package com.d.a.board;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.engine.core.common.DigitLabel;

/**
 * 计数器的实现类
 */
public final class CounterCell extends com.badlogic.gdx.scenes.scene2d.ui.Image
{
	/**
	 * 使用数量显示
	 */
  private DigitLabel label;
  private int count = 0;
  private boolean active = false;

  /**
   * The label shows the count from construction on. Every change to count updates it through
   * setValue.
   */
  public CounterCell(TextureRegion cellTexture, DigitLabel label, int count)
  {
    super(cellTexture);
    this.label = label;
    this.count = count;
    label.setValue(count, false);
  }

  public final void reset()
  {
    this.active = false;
    clearActions();
    super.setScale(1.0F);
    super.setRotation(0.0F);
  }
  
  public final void decrement()
  {
    // Nothing stops the count from dropping below zero; hasCount reports false at zero or below.
    count -= 1;
    label.setValue(this.count, false);
  }
  
  public final int getCount()
  {
    return this.count;
  }
  
  public final boolean hasCount()
  {
    return count > 0;
  }
  
  public final void increment()
  {
    count += 1;
    label.setValue(this.count, false);
  }
  
  @Override
  public final void draw(Batch batch, float alpha)
  {
    super.draw(batch, alpha);
    // The label is drawn after the image so the digits sit on top of it.
    label.draw(batch, alpha);
  }

  @Override
  public final void setPosition(float x, float y)
  {
    super.setPosition(x, y);
    // The label's position is the image's corner raised by 3 units; the label only moves when this
    // method is called.
    label.setPosition(0.0F + x, 3.0F + y);
  }
  
  public final void setCount(int count)
  {
    // Sets the count directly, for example when it is restored, and refreshes the label the same
    // way increment and decrement do.
    this.count = count;
    label.setValue(this.count, false);
  }

  @Override
  public final void setScale(float scaleX, float scaleY)
  {
    super.setScale(scaleX, scaleY);
  }

  @Override
  public final void setScale(float scaleX)
  {
    super.setScale(scaleX);
  }

  @Override
  public final void setRotation(float degrees)
  {
    super.setRotation(degrees);
  }

  public final void startPulse()
  {
    this.active = true;

    // Rocks between +30 and -30 degrees, 0.2 s each way, until reset clears the actions.
    addAction(Actions.forever(Actions.sequence(Actions.rotateTo(30.0F, 0.2F, null), Actions.rotateTo(-30.0F, 0.2F, null))));
  }

  public final boolean isActive()
  {
    return this.active;
  }
}
