package com.d.a.board;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.l;
import com.badlogic.gdx.graphics.g2d.s;

public final class AnimatedActor extends com.badlogic.gdx.f.a.b.e
{
  private boolean shaking = false;
  
  public AnimatedActor(s region)
  {
    super(region);
  }

  public final void reset()
  {
    this.shaking = false;
    b();
    super.f(1.0F);
    super.g(0.0F);
  }

  public final void bounce()
  {
    super.f(1.0F);

    // The actor grows to 1.6 over 0.1 s, then shrinks back to 1.0 over 0.2 s. Horizontal scale is
    // reset to 1 first.
    l growAndShrink = a_2.a(a_2.b(1.6F, 1.6F, 0.1F, null), a_2.b(1.0F, 1.0F, 0.2F, null));

    l sequence = (l)a_2.a(l.class);
    sequence.a(growAndShrink);
    this.a(sequence);
  }

  /**
   * Puts the origin at the middle so that scaling and rotation pivot around the centre.
   */
  public final void centerOrigin()
  {
    this.d(this.j() / 2.0F, this.k() / 2.0F);
  }

  public final void startShake()
  {
    this.shaking = true;

    a(a_2.a(a_2.a(a_2.a(30.0F, 0.2F, null), a_2.a(-30.0F, 0.2F, null))));

    // A repeated 0.43 s delay followed by sound 12, with a repeat count of -1.
    this.a(a_2.a(-1, a_2.a(a_2.a(0.43F), a_2.a(new PlaySoundTask(this)))));
  }
}
