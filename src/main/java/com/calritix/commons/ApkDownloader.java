/*
 * Downloads the APK described by an AdPicker into GameApplication.apkDir as a background Runnable,
 * then passes the picker back to PushNotifier.show so the notification can be posted now that the
 * file exists. PushNotifier.pendingMap is the shared state: show marks the picker true before
 * queuing this task, and run sets it to false when a fetch attempt ends, whether or not it
 * succeeded. A failed download deletes whatever was written, so show's exists check cannot mistake
 * a partial file for a finished one.
 */
package com.calritix.commons;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloader implements Runnable {

   /**
    * The picker whose downloadUrl is fetched and whose apkName names the saved file; it is also
    * the key used in pendingMap.
    */
   private final AdPicker ad;
   final PushNotifier owner; // shows the notification again once the APK is saved

   ApkDownloader(PushNotifier owner, AdPicker ad) {
      this.owner = owner;
      this.ad = ad;
   }

   @Override
   public final void run() {
      // Only a non-empty https URL is fetched; any other value makes run return without touching
      // pendingMap, so the entry keeps the value show gave it.
      if (!TextUtils.isEmpty(this.ad.downloadUrl) && this.ad.downloadUrl.startsWith("https://")) {
         boolean success = false;
         try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ad.downloadUrl)
                  .openConnection();
            // Only the connect timeout is set here; a non-200 response skips the copy and leaves
            // success false.
            conn.setConnectTimeout(10 * 1000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
               InputStream inputStream = conn.getInputStream();
               FileOutputStream fileOutputStream = null;
               try {
                  // The path is apkDir plus apkName plus .apk, the same path PushNotifier checks
                  // for existence and hands to the package installer.
                  fileOutputStream = new FileOutputStream(
                        GameApplication.apkDir + File.separator + ad.apkName + ".apk");
                  BufferedInputStream bufferedInputStream = new BufferedInputStream(
                        inputStream);
                  byte[] buffer = new byte[1024];
                  int len;
                  // Copies in chunks of at most 1024 bytes until read returns -1 at end of stream.
                  while ((len = bufferedInputStream.read(buffer)) != -1) {
                     fileOutputStream.write(buffer, 0, len);
                  }
                  fileOutputStream.flush();
               } finally {
                  if (fileOutputStream != null)
                     fileOutputStream.close();
                  inputStream.close();
               }
               success = true;
            }
         } catch (MalformedURLException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            // Runs in finally, so an exception from connecting or copying still clears the pending
            // mark and lets a later show queue a fresh download.
            PushNotifier.pendingMap.put(this.ad, false);
            if (success) {
               // show re-runs all its gates, so the notification may still be withheld, for
               // example if pushInterval has not yet passed.
               this.owner.show(this.ad);
            } else {
               File file = new File(GameApplication.apkDir + File.separator
                     + ad.apkName + ".apk");
               try {
                  file.delete();
               } catch (Exception e) {
               }
            }
         }
      }
   }
}
