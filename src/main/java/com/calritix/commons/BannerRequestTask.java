/*
 * Runnable that requests a banner from AdController for the stored activity, banner type and
 * closable flag, and stores the returned layout in SDK.layout. An Exception from the request is
 * caught and dropped, leaving SDK.layout as it was.
 */
package com.calritix.commons;

import android.app.Activity;

import com.calritix.commons.ads.AdBannerType;
import com.calritix.commons.ads.log.DebugLog;

final class BannerRequestTask implements Runnable {

   private final AdBannerType bannerType;
   private final Activity activity;
   private final boolean closable;

   BannerRequestTask(Activity activity, AdBannerType bannerType,
         boolean closable) {
      this.activity = activity;
      this.bannerType = bannerType;
      this.closable = closable;
   }

   @Override
   public final void run() {
      try {
         DebugLog.log("adRequestBanner", "function called:");
         SDK.layout = AdController.requestBanner(activity, bannerType, closable);
      } catch (Exception e) {
      }
   }
}
