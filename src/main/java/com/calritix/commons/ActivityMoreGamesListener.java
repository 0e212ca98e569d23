/*
 * Answers a dialog's "more" click by calling SDK.showMoreGames with the activity held since
 * construction.
 */
package com.calritix.commons;

import android.app.Activity;

import com.calritix.commons.ads.dialog.listener.OnMoreListener;

final class ActivityMoreGamesListener implements OnMoreListener {
    private final Activity activity;

    ActivityMoreGamesListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMoreClick() {
        SDK.showMoreGames(activity);
    }
}
