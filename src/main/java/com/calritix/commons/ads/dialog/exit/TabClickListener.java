/*
 * Click handler shared by all TabBar tabs. It reads the clicked Tab's index and notifies
 * selectListener only when that index differs from the current one. The selection is updated after
 * the callback, so getSelectedIndex still returns the old tab during it.
 */
package com.calritix.commons.ads.dialog.exit;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabBar owner;

    TabClickListener(TabBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final Tab tab = (Tab)view;
        int index = tab.getIndex();

        int selectedIndex = owner.getSelectedIndex();
        if (selectedIndex != index && owner.selectListener != null) {
            owner.selectListener.onTabSelected(index);
        }

        owner.setSelectedIndex(index);
    }
}
