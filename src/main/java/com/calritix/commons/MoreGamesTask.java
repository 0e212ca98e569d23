/*
 * Runnable that logs the call and passes the stored activity to AdController.showMoreGames,
 * catching and dropping any Exception.
 */
package com.calritix.commons;

import android.app.Activity;

import com.calritix.commons.ads.log.DebugLog;

final class MoreGamesTask implements Runnable {

   private final Activity activity;

   MoreGamesTask(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         DebugLog.log("showMoreGames", "function called:");
         AdController.showMoreGames(activity);
      } catch (Exception e) {
      }
   }
}
