/*
 * Answers a "more" click by passing AdController.activity, read at click time, to
 * SDK.showMoreGames.
 */
package com.calritix.commons;

import com.calritix.commons.ads.dialog.listener.OnMoreListener;

final class DefaultMoreGamesListener implements OnMoreListener {
    DefaultMoreGamesListener() {
    }

    @Override
    public final void onMoreClick() {
        SDK.showMoreGames(AdController.activity);
    }
}
