/*
 * Horizontal scroller that snaps to whole pages, each one display width wide. Children added
 * through addView go into one inner LinearLayout, which is horizontal by default. On touch down it
 * records the scroll position, the time and the nearest page. On release it picks the next,
 * previous or same page from drag speed and distance, smooth-scrolls there and reports the page
 * index to the PageListener. Move events are left to the base scroller.
 */
package com.calritix.commons.ads.dialog.exit;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class PagedScrollView extends HorizontalScrollView {
    private int pageWidth;
    private int halfPageWidth;
    private LinearLayout content;

    private int downScrollX = 0;
    private int downPageX = 0;

    private long downTime = 0;

    private PageListener pageListener = null;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PagedScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFadingEdgeLength(0);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        content = new LinearLayout(context);
        // This two-argument addView is not the overridden one-argument form, so the inner layout
        // becomes the scroller's own single child.
        addView(content, params);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Page width is the full display width in pixels rather than this view's measured width,
        // so pages line up only when the view spans the screen.
        pageWidth = metrics.widthPixels;
        halfPageWidth = metrics.widthPixels/2;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void smoothScrollToPage(int targetPageX, int targetPageY) {
        // Kept between the first and the last page, as the scroll itself is.
        targetPageX = Math.max(0, Math.min(targetPageX, (content.getChildCount() - 1) * pageWidth));
        smoothScrollTo(targetPageX, 0);

        if (pageListener != null) {
            // Clamping comes first, so the reported index stays within the children. With no
            // children the upper bound is negative and Math.max yields page 0.
            pageListener.onPageChanged(targetPageX / pageWidth);
        }
    }

    /**
     * The page index becomes a pixel offset here; out-of-range pages are clamped by
     * smoothScrollToPage.
     */
    public final void scrollToPage(int page) {
        int targetPageX = pageWidth * page;
        smoothScrollToPage(targetPageX, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The release handler measures drag distance and speed from this position and the
                // time below.
                downScrollX = getScrollX();
                downTime = System.currentTimeMillis();

                // snap to the nearest page boundary
                // Width 1080, scrollX 1700: lowerPage=1, pastLower=620, toUpper=460, so page 2.
                // Ties go to the lower page.
                int lowerPage = downScrollX/pageWidth;
                int pastLower = downScrollX - lowerPage*pageWidth;

                int upperPage = lowerPage + 1;
                int toUpper = upperPage*pageWidth - downScrollX;

                downPageX = ((pastLower > toUpper)? upperPage : lowerPage) * pageWidth;

                result = true;
                break;
            case MotionEvent.ACTION_UP:
                result = true;

                int scrollX = getScrollX();
                int delta = scrollX - downScrollX;
                // Velocity is in pixels per millisecond. If down and up fall in the same
                // millisecond, the float division gives ±Infinity, or NaN when delta is 0; NaN
                // fails both speed tests and falls to the distance rule.
                float velocity = delta * 1.0f / (System.currentTimeMillis() - downTime);

                // Integer division truncates toward zero, so the drag must cover half a page. With
                // width 1080, delta 600 gives 600/540 = 1, the next page, while delta -500 gives
                // 0, the same page.
                int page = delta / halfPageWidth;
                // Speed is checked before distance: faster than 1 px/ms moves one page in the drag
                // direction. For example, 300 px in 200 ms is 1.5, so the next page.
                if (velocity > 1.0f) {
                    smoothScrollToPage(downPageX + pageWidth, 0);
                }
                else if (velocity < -1.0f) {
                    smoothScrollToPage(downPageX - pageWidth, 0);
                }
                else if (page >= 1) {
                    smoothScrollToPage(downPageX + pageWidth, 0);
                }
                else if (page <= -1) {
                    smoothScrollToPage(downPageX - pageWidth, 0);
                }
                else {
                    smoothScrollToPage(downPageX, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Only move events reach the base class; down and up are consumed here, so release
                // handling is done by the snap logic above instead.
                result = super.onTouchEvent(event);
                break;
            }
            default:
                // Other actions, such as cancel, are consumed without snapping to a page.
                result = true;
                break;
        }

        return result;
    }

    public final void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public final void addView(View child) {
        // Each child gets exactly one page width and full height, which the page-index arithmetic
        // depends on.
        LayoutParams params = new LayoutParams(pageWidth, LayoutParams.MATCH_PARENT);
        content.addView(child, params);
    }
}
