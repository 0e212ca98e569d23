package com.d.a.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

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
public final class PagedScrollPane extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
{

	/**
	 * Set while isPanning(), isDragging() or isFlinging() is true. The settle logic runs on the
	 * first frame after all three are false.
	 */
	private boolean wasScrolling;

	/**
	 * Scroll position after the last settle. A move of 10 or more since then turns one page.
	 */
	float lastScrollX;

	private PageListener listener;
	int pageIndex;

	private com.badlogic.gdx.scenes.scene2d.ui.Table content;

	@SuppressWarnings("unchecked")
	public PagedScrollPane(PageListener listener)
	{
		super(null);

		wasScrolling = false;
		lastScrollX = 0;
		pageIndex = 0;
		this.listener = listener;

		content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		// Calls super.setActor because this class's setActor(Actor) override ignores every actor.
		super.setActor(content);
	}

	@Override
	public void act(float delta)
	{
		float threshold;
		super.act(delta);

		if (wasScrolling && !isPanning() && !isDragging() && !isFlinging())
		{
			wasScrolling = false;

			threshold = getWidth() * 0.2f;

			// if we were scrolling and have stopped...
			float scrollLeft = getScrollX();
			float max = getMaxX();

			com.badlogic.gdx.utils.Array kids = content.getChildren();
			if (kids.size > 0)
			{ // we have at least one reference in the group

				for (int i = kids.size - 1; i >= 0; i--)
				{
					Actor c = (Actor) kids.get(i);
					if (scrollLeft < c.getX() + c.getWidth() * 0.2)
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

				// affix to the start of the current page (pages are 480 wide); a drag past either end
				// stays on the first or the last page
				pageIndex = com.badlogic.gdx.math.MathUtils.clamp(pageIndex, 0, (int) (max / 480));
				lastScrollX = scrollLeft;
				// Page start is pageIndex × 480 clamped to [0, max]; page 2 gives 960, or max if
				// that is smaller.
				float pos = com.badlogic.gdx.math.MathUtils.clamp(pageIndex * 480, 0f, max);
				setScrollX(pos);
				// Read again so lastScrollX holds the position actually applied.
				lastScrollX = getScrollX();
				if (listener != null)
				{
					// inform the caller that they have selected a new page
					listener.onPageChanged(pageIndex);
				}
			}

		}
		else if (isPanning() || isDragging() || isFlinging())
		{
			// active scrolling change state
			wasScrolling = true;
		}
	}

	@SuppressWarnings("unchecked")
	public void addPage(com.badlogic.gdx.scenes.scene2d.ui.Table page)
	{
		page.pad(-40f).padLeft(50).padTop(20f);
		content.add(page);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void setWidth(float width)
	{
		super.setWidth(width);
		if (content != null)
		{
			// Every cell of content gets the new width.
			Array<Cell> it = content.getCells();
			Iterator<Cell> i = it.iterator();
			while (i.hasNext())
			{
				i.next().width(width);
			}
			content.invalidate();
		}
	}

	/**
	 * Actors added from outside are ignored; pages go in through addPage.
	 */
	@Override
	public void setActor(Actor actor)
	{
		// NO-OP (read only widget)
	}
}
