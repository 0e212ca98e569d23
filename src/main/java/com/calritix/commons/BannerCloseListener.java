package com.calritix.commons;

import android.view.View;

/**
 * The close button of a closable banner: it hides the banner.
 */
final class BannerCloseListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        AdController.hideBanner();
    }
}
