package com.d.a.levelselect;

import com.badlogic.gdx.f.a.b_2;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Scrolling pane that allows moving the container inside a viewport.
 * </p>
 * 
 * <p>
 * The scroller uses discrete scroll position instead of following the mouse pointer or finger.
 * </p>
 * 
 *
 */
public final class PagedScrollPane extends com.badlogic.gdx.f.a.b.j
{

	/**
	 * Set while N(), M() or O() is true. The settle logic runs on the first frame after all three
	 * are false.
	 */
	private boolean wasScrolling;

	/**
	 * Scroll position after the last settle. A move of 10 or more since then turns one page.
	 */
	float lastScrollX;

	private PageListener listener;
	int pageIndex;

	private com.badlogic.gdx.f.a.b.v content;

	@SuppressWarnings("unchecked")
	public PagedScrollPane(PageListener listener)
	{
		super(null);

		wasScrolling = false;
		lastScrollX = 0;
		pageIndex = 0;
		this.listener = listener;

		content = new com.badlogic.gdx.f.a.b.v();
		// Calls super.d because this class's d(b_2) override ignores every actor.
		super.d(content);
	}

	@Override
	public void a(float delta)
	{
		float threshold;
		super.a(delta);

		if (wasScrolling && !N() && !M() && !O())
		{
			wasScrolling = false;

			threshold = j() * 0.2f;

			// if we were scrolling and have stopped...
			float scrollLeft = K();
			// A scrollLeft at 0 or at max skips the snap and leaves lastScrollX as it was.
			float max = L();

			// Are we stuck at either end of the pane?
			if (scrollLeft >= max || scrollLeft <= 0) return;

			com.badlogic.gdx.utils.a_2 kids = content.x();
			if (kids.b > 0)
			{ // we have at least one reference in the group

				for (int i = kids.b - 1; i >= 0; i--)
				{
					b_2 c = (b_2) kids.a(i);
					if (scrollLeft < c.h() + c.j() * 0.2)
					{
						break;
					}
				}

				// e.g. lastScrollX 480 and scrollLeft 495: the gap of 15 moves one page. A gap of
				// 9 keeps the page.
				if ((threshold = Math.abs(scrollLeft - lastScrollX)) >= 10)
				{
					if (scrollLeft > lastScrollX)
					{
						// last scroll was LTR
						pageIndex++;
					}
					else
					{
						// last scroll was RTL
						pageIndex--;
					}
				}

				// affix to the start of the current page (pages are 480 wide)
				lastScrollX = scrollLeft;
				// Page start is pageIndex × 480 clamped to [0, max]; page 2 gives 960, or max if
				// that is smaller.
				float pos = com.badlogic.gdx.math.z.a(pageIndex * 480, 0f, max);
				i(pos);
				// Read again so lastScrollX holds the position actually applied.
				lastScrollX = K();
				if (listener != null)
				{
					// inform the caller that they have selected a new page
					listener.onPageChanged(pageIndex);
				}
			}

		}
		else if (N() || M() || O())
		{
			// active scrolling change state
			wasScrolling = true;
		}
	}

	@SuppressWarnings("unchecked")
	public void addPage(com.badlogic.gdx.f.a.b.v page)
	{
		page.i(-40f).k(50).j(20f);
		content.d(page);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void d(float delta)
	{
		super.d(delta);
		if (content != null)
		{
			// Every child of content must be a com.c.a.c, or the loop throws ClassCastException.
			List<com.c.a.c> it = (List<com.c.a.c>) content.I();
			Iterator<com.c.a.c> i = it.iterator();
			while (i.hasNext())
			{
				i.next().a(delta);
			}
			content.c_();
		}
	}

	/**
	 * Actors added from outside are ignored; pages go in through addPage.
	 */
	@Override
	public void d(b_2 actor)
	{
		// NO-OP (read only widget)
	}
}
