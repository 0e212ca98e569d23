package com.d.a.levelselect;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;

public final class BoundedGroup extends com.badlogic.gdx.f.a.b.f
{
	public BoundedGroup(com.badlogic.gdx.f.a.b.g g)
	{
		super(g);
	}

	public b_2 a(float x, float y, boolean touchable)
	{
		// Returns this for x in [0, j()) and y in [0, k()), else null; children are never
		// returned. The negated tests also reject NaN.
		if ((!(x >= 0) || !(x < j())) || (!(y >= 0) || !(y < k())))
		{
			return null;
		}
		return this;
	}

	@Override
	public boolean a(c_2 event)
	{
		return super.a(event);
	}
}
