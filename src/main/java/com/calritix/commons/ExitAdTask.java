/*
 * Runnable that logs the call and forwards the stored activity and exit listener to
 * AdController.exit. An Exception thrown by that call is caught and dropped, so it does not
 * propagate out of run.
 */
package com.calritix.commons;

import android.app.Activity;

import com.calritix.commons.ads.dialog.listener.OnExitListener;
import com.calritix.commons.ads.log.DebugLog;

final class ExitAdTask implements Runnable {

   private final OnExitListener listener;
   private final Activity activity;

   ExitAdTask(Activity activity, OnExitListener listener) {
      this.activity = activity;
      this.listener = listener;
   }

   @Override
   public final void run() {
      try {
         DebugLog.log("exit", "function called:");
         AdController.exit(activity, listener);
      } catch (Exception e) {
      }
   }
}
