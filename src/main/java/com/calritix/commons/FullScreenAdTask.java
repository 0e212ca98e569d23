/*
 * Runnable that logs the call and asks AdController to show a full-screen ad for the stored
 * activity, dropping any Exception.
 */
package com.calritix.commons;

import android.app.Activity;

import com.calritix.commons.ads.log.DebugLog;

final class FullScreenAdTask implements Runnable {

   private final Activity activity;

   FullScreenAdTask(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         DebugLog.log("showFullScreen", "function called:");
         AdController.showFullScreen(activity);
      } catch (Exception e) {
      }
   }
}
