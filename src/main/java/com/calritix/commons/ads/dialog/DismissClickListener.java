/*
 * Closes the owning dialog at once, with no animation; the full-screen ad's skip area uses it.
 */
package com.calritix.commons.ads.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final AdDialog owner;

    DismissClickListener(AdDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
