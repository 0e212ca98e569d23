/*
 * Horizontal row of equally wide Tab views, each given zero width and weight 1. All tabs share one
 * TabClickListener, which notifies selectListener and updates the selection. A selection is shown
 * by setting the selected state on the child at that position and clearing it on all others.
 */
package com.calritix.commons.ads.dialog.exit;

import android.content.Context;
import android.widget.LinearLayout;

public final class TabBar extends LinearLayout
{
    private final OnClickListener tabClickListener;
    private int selectedIndex = 0;
    TabSelectListener selectListener;

    public TabBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        tabClickListener = new TabClickListener(this);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 设置选中标签
     *
     * @param selectedIndex 标签索引
     */
    public final void setSelectedIndex(int selectedIndex) {
        // An index outside the child range is still stored, but then no child is marked selected.
        this.selectedIndex = selectedIndex;
        int cnt = getChildCount();
        for (int i = 0; i < cnt; ++i) {
            getChildAt(i).setSelected(i == selectedIndex);
        }
    }
    
    public final void setSelectListener(TabSelectListener selectListener) {
		this.selectListener = selectListener;
	}

    public final void addTab(final CharSequence text, final int tabIndex) {
        Tab tab = new Tab(this, getContext());
        // Selection is matched by child position, while clicks pass this stored index, so tabIndex
        // should equal the tab's position.
        tab.index = tabIndex;

        tab.setFocusable(true);
        tab.setOnClickListener(tabClickListener);

        tab.setText(text);

        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        addView(tab, tabParams);

        // Every added tab resets the selection to 0, so to select another tab, call
        // setSelectedIndex after all tabs are added.
        setSelectedIndex(0);
    }
}
