/*
 * Handles the GET button on the landscape featured panel: it logs op_launch1_click, the same event
 * as an image tap, and opens the target through NetworkChecker.openLink.
 */
package com.calritix.commons.ads.dialog;

import android.content.Context;
import android.view.View;

import com.calritix.commons.util.NetworkChecker;
import com.umeng.analytics.MobclickAgent;

final class FeaturedGetClickListener implements View.OnClickListener {

	private final Context context;
	final AdDialog owner;
	private final String target;

	FeaturedGetClickListener(AdDialog dialog, Context context, String url) {
	    super();
		owner = dialog;
		this.context = context;
		target = url;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(context, "op_launch1_click");
		NetworkChecker.openLink(context, target);
	}
}
