/*
 * Runnable that logs the call and passes the stored activity to AdController.showGameAd, catching
 * and dropping any Exception.
 */
package com.calritix.commons;

import android.app.Activity;

import com.calritix.commons.ads.log.DebugLog;

final class GameAdTask implements Runnable {

   GameAdTask(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         DebugLog.log("showGameAd", "function called:");
         AdController.showGameAd(this.activity);
      } catch (Exception e) {
      }
   }

   private final Activity activity;
}
