/*
 * Runnable that logs the call and invokes AdController.showBanner, discarding any Exception.
 */
package com.calritix.commons;

import com.calritix.commons.ads.log.DebugLog;

final class ShowBannerTask implements Runnable {

   @Override
   public final void run() {
      try {
         DebugLog.log("showBanner", "function called:");
         AdController.showBanner();
      } catch (Exception e) {
      }
   }
}
