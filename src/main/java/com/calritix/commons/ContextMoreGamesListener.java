/*
 * Answers a "more" click by calling AdController.showMoreGames with the stored Context, where the
 * other more-games listeners go through SDK.
 */
package com.calritix.commons;

import android.content.Context;

import com.calritix.commons.ads.dialog.listener.OnMoreListener;

final class ContextMoreGamesListener implements OnMoreListener {
    private final Context context;

    ContextMoreGamesListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onMoreClick() {
        AdController.showMoreGames(context);
    }
}
