package com.d.a.board;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.graphics.g2d.B;
import com.badlogic.gdx.graphics.g2d.t;
import com.game.engine.core.common.DigitLabel;

/**
 * 计数器的实现类
 */
public final class CounterCell extends com.badlogic.gdx.f.a.b.e
{
	/**
	 * 使用数量显示
	 */
  private DigitLabel label;
  private int count = 0;
  private boolean active = false;

  /**
   * The label shows the count from construction on. Every change to count updates it through
   * setNumber.
   */
  public CounterCell(B cellTexture, DigitLabel label, int count)
  {
    super(cellTexture);
    this.label = label;
    this.count = count;
    label.setNumber(count, false);
  }

  public final void reset()
  {
    this.active = false;
    b();
    super.f(1.0F);
    super.g(0.0F);
  }
  
  public final void decrement()
  {
    // There is no lower bound, so the count can go below zero. Use hasCount() before decrementing.
    count -= 1;
    label.setNumber(this.count, false);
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
    label.setNumber(this.count, false);
  }
  
  @Override
  public final void a(t batch, float alpha)
  {
    // The label is drawn after the cell so that it appears on top.
    super.a(batch, alpha);
    label.a(batch, alpha);
  }

  @Override
  public final void a(float x, float y)
  {
    super.a(x, y);
    // The label follows the cell only through this setter, placed 3 px above the cell's position.
    label.a(0.0F + x, 3.0F + y);
  }
  
  public final void setCount(int count)
  {
    this.count = count;
    label.setNumber(this.count, false);
  }

  @Override
  public final void e(float x, float y)
  {
    super.e(x, y);
  }

  @Override
  public final void f(float scaleX)
  {
    super.f(scaleX);
  }

  @Override
  public final void g(float scaleY)
  {
    super.g(scaleY);
  }

  public final void startPulse()
  {
    // active stays true until reset() clears it.
    this.active = true;

    a(a_2.a(a_2.a(a_2.a(30.0F, 0.2F, null), a_2.a(-30.0F, 0.2F, null))));
  }

  public final boolean isActive()
  {
    return this.active;
  }
}
