/*
 * Runnable that logs the call and invokes AdController.gameAgain, discarding any Exception.
 */
package com.calritix.commons;

import com.calritix.commons.ads.log.DebugLog;

final class GameAgainTask implements Runnable {

   @Override
   public final void run() {
      try {
         DebugLog.log("gameAgain", "function called:");
         AdController.gameAgain();
      } catch (Exception e) {
      }
   }
}
