package com.calritix.commons;

/**
 * Runnable whose run method does nothing at all.
 */
final class NoOpTask implements Runnable {

   @Override
   public final void run() {
   }
}
