/*
 * Runnable that logs the call and invokes AdController.hideBanner, discarding any Exception.
 */
package com.calritix.commons;

import com.calritix.commons.ads.log.DebugLog;

final class HideBannerTask implements Runnable {

   @Override
   public final void run() {
      try {
         DebugLog.log("hideBanner", "function called:");
         AdController.hideBanner();
      } catch (Exception e) {
      }
   }
}
