/*
 * Callback that receives the index of a newly chosen tab from TabBar.
 */
package com.calritix.commons.ads.dialog.exit;

public interface TabSelectListener {
    void onTabSelected(int position);
}
