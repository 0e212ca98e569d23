package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;

public final class BoundedGroup extends com.badlogic.gdx.scenes.scene2d.ui.ImageButton
{
	public BoundedGroup(com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle style)
	{
		super(style);
	}

	public Actor hit(float x, float y, boolean touchable)
	{
		// Returns this for x in [0, getWidth()) and y in [0, getHeight()), else null; children are never
		// returned. The negated tests also reject NaN.
		if ((!(x >= 0) || !(x < getWidth())) || (!(y >= 0) || !(y < getHeight())))
		{
			return null;
		}
		return this;
	}

	@Override
	public boolean fire(Event event)
	{
		return super.fire(event);
	}
}
