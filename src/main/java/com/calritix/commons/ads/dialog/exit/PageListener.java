/*
 * Callback that receives the page index PagedScrollView snaps to after each scroll.
 */
package com.calritix.commons.ads.dialog.exit;

public interface PageListener {
    void onPageChanged(int page);
}
