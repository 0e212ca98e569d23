/*
 * Scene2d image that can play a one-shot scale bounce or a looping shake with a repeating sound,
 * and can be returned to rest by reset. The shaking flag is set by startShake, and reset clears it
 * along with every running action, the scale and the rotation.
 */
package com.d.a.board;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class AnimatedActor extends com.badlogic.gdx.scenes.scene2d.ui.Image
{
  private boolean shaking = false;
  
  public AnimatedActor(Sprite region)
  {
    super(region);
  }

  public final void reset()
  {
    this.shaking = false;
    // Clearing the actions first stops the endless rotation and sound loops started by startShake,
    // which would otherwise keep running after the reset.
    clearActions();
    super.setScale(1.0F);
    super.setRotation(0.0F);
  }

  public final void bounce()
  {
    // Scale is forced back to 1 so each bounce grows from normal size to 1.6 in 0.1 s, then
    // returns to 1 in 0.2 s.
    super.setScale(1.0F);

    SequenceAction growAndShrink = Actions.sequence(Actions.scaleTo(1.6F, 1.6F, 0.1F, null), Actions.scaleTo(1.0F, 1.0F, 0.2F, null));

    SequenceAction sequence = Actions.action(SequenceAction.class);
    sequence.addAction(growAndShrink);
    this.addAction(sequence);
  }

  public final void centerOrigin()
  {
    // Scale and rotation pivot on the origin, so bounce and shake then happen about the image's
    // center.
    this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
  }

  public final void startShake()
  {
    this.shaking = true;

    // Swings to +30 and then to -30 degrees, 0.2 s each way, until reset clears it.
    addAction(Actions.forever(Actions.sequence(Actions.rotateTo(30.0F, 0.2F, null), Actions.rotateTo(-30.0F, 0.2F, null))));

    // A 0.43 s delay followed by sound 12, repeated forever.
    this.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.delay(0.43F), Actions.run(new PlaySoundTask(this)))));
  }
}
