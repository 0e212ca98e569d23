/*
 * Posts ad notifications for an AdPicker in one of three layouts and throttles how often they
 * appear. show is the entry point: it checks AdTimingSettings.pushEndDate, the minimum gap
 * pushInterval since the last push stored in the app's push preferences, and whether any target
 * package is already installed. It then either posts at once or, for APK ads whose file is
 * missing, queues an ApkDownloader that calls show again once the file is saved. The static
 * pendingMap, shared across instances and threads, prevents a second download for a picker that
 * already has one pending, and each post records its time.
 */
package com.calritix.commons;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.calritix.commons.util.NetworkChecker;
import com.calritix.commons.util.image.BitmapCache;
import com.calritix.commons.util.res.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * The lint suppression covers the two SimpleDateFormat fields below, which are built without an
 * explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public final class PushNotifier {

  /**
   * Values of AdPicker.style tested in show: 0 selects the platform layout, 1 the
   * easygame_notification layout and 2 the easygame_push_notify layout. These are mutable statics,
   * so show compares against their current values; any other style posts nothing but still records
   * the push time.
   */
  public static int STYLE_PLAIN = 0;
  public static int STYLE_CUSTOM = 1;
  public static int STYLE_PUSH = 2;

  /**
   * yyMMdd produces fixed-width six-digit stamps, so the string comparison in show orders them by
   * day.
   */
  private static DateFormat dayFormat = new SimpleDateFormat("yyMMdd");
  /**
   * Format of the last-push timestamp saved through setLastPushDate.
   */
  private static DateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");

  /**
   * These three are set only when the application context is a GameApplication, and every
   * notification path reads them.
   */
  private NotificationManager notificationManager;
  private Context context;
  protected GameApplication app;

  /**
   * Raw map from AdPicker to Boolean, true while an ApkDownloader for that picker is queued or
   * running. The first constructor creates it as a synchronized HashMap, and keys match by
   * AdPicker's own equals and hashCode.
   */
  public static Map pendingMap;

  /**
   * Drawable ids used for iconType 2, built once by the first constructor; it holds
   * easygame_push_star when that resource exists and is empty otherwise.
   */
  public static Integer[] pushIcons = null;

  /**
   * Built-in platform drawables chosen at random for iconType 0 and 1.
   */
  public static final int[] defaultIcons = { android.R.drawable.star_on,
      android.R.drawable.ic_input_add };

  public PushNotifier(Context context) {
    if (context.getApplicationContext() instanceof GameApplication) {
      this.app = (GameApplication) context.getApplicationContext();
      this.context = context;
      this.notificationManager = (NotificationManager) context
          .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Only the first instance builds the statics; later ones reuse pendingMap and pushIcons as
    // they are.
    if (pendingMap == null)
      pendingMap = Collections.synchronizedMap(new HashMap());
    if (pushIcons == null) {
      List<Integer> iconList = new ArrayList<Integer>();
      int resourceID;

      // getDrawableId yields 0 for a missing name, so the resource is skipped; an empty pushIcons
      // then makes iconType 2 keep the star_on default.
      resourceID = ResourceUtil.getDrawableId(context, "easygame_push_star");
      if (resourceID != 0)
        iconList.add(resourceID);

      pushIcons = iconList.toArray(new Integer[] {});
    }
  }

  /**
   * Builds a notification with the platform's standard layout via setLatestEventInfo. The small
   * icon starts as star_on and iconType overrides it: 0 and 1 pick a random defaultIcons entry, 2
   * picks a random pushIcons entry when any exist, 3 uses the app's launcher icon, and any other
   * value keeps star_on.
   */
  private void showSimpleNotification(AdPicker pick) {
    Notification notification = new Notification();
    notification.icon = android.R.drawable.star_on;
    if (pick.iconType == 0) {
      String packageName = this.app.getPackageName();
      try {
        // The lookup result is discarded; the finally block makes the random pick happen whether
        // or not the package is found.
        app.getPackageManager().getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      } finally {
        Random ran = new Random();
        notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
      }

    } else if (pick.iconType == 1) {
      Random ran = new Random();
      notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
    } else if (pick.iconType == 2) {
      if (pushIcons != null) {
        if (pushIcons.length > 0) {
          int len = pushIcons.length;
          Random ran = new Random();
          notification.icon = pushIcons[ran.nextInt(len)];
        }
      }
    } else if (pick.iconType == 3) {
      String packageName = this.app.getPackageName();
      PackageInfo packageInfo;
      try {
        packageInfo = app.getPackageManager()
            .getPackageInfo(packageName, 0);
        notification.icon = packageInfo.applicationInfo.icon;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

    }

    notification.tickerText = pick.title;
    notification.when = System.currentTimeMillis();
    // The title doubles as ticker text; the default sound plays and a tap dismisses the
    // notification.
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.flags |= Notification.FLAG_AUTO_CANCEL;

    Intent intent = null;
    if (pick.apkDownload) {
      intent = new Intent(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setDataAndType(
          Uri.parse("file://" + new File(GameApplication.apkDir + File.separator
              + pick.apkName + ".apk")), "application/vnd.android.package-archive");
    } else {
      if (pick.linkType == 1) {
        String marketLink = "market://";
        if (this.app.getMarketChecker().isMarketInstalled() && pick.urls[0].startsWith(marketLink)) {
          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pick.urls[0]));
          intent.setComponent(app.getPackageManager()
              .getLaunchIntentForPackage("com.android.vending")
              .getComponent());
        } else if (Locale.getDefault().equals(Locale.CHINA)) {
          if (pick.urls.length >= 2) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pick.urls[1]));
          } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pick.urls[0]));
          }
        } else {
          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pick.urls[0]));
        }
      } else {
        intent = app.getPackageManager().getLaunchIntentForPackage(
            app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
    }
    PendingIntent pendingIntent;
    // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent for request code 100 and
    // creates a fresh one carrying this intent.
    pendingIntent = PendingIntent.getActivity(this.context, 100, intent,
        PendingIntent.FLAG_CANCEL_CURRENT);

    notification.contentIntent = pendingIntent;

    notification.setLatestEventInfo(this.context, pick.title, pick.description,
        pendingIntent);

    // notifyId is the notification id, so posting a picker again replaces its earlier notification
    // instead of adding another.
    this.notificationManager.notify(pick.notifyId, notification);
  }

  /**
   * Uses the same icon rules as the plain style, but the body comes from the easygame_notification
   * layout, whose tv_name, tv_explain and iv_icon views are filled below.
   */
  private void showRemoteNotification(AdPicker pick) {

    Notification notification = new Notification();
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
        ResourceUtil.getLayout(context, "easygame_notification"));
    notification.contentView = remoteViews;
    notification.icon = android.R.drawable.star_on;
    if (pick.iconType == 0) {
      String packageName = this.app.getPackageName();
      try {
        app.getPackageManager().getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      } finally {
        Random ran = new Random();
        notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
      }

    } else if (pick.iconType == 1) {
      Random ran = new Random();
      notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
    } else if (pick.iconType == 2) {
      if (pushIcons != null) {
        if (pushIcons.length > 0) {
          int len = pushIcons.length;
          Random ran = new Random();
          notification.icon = pushIcons[ran.nextInt(len)];
        }
      }
    } else if (pick.iconType == 3) {
      String packageName = this.app.getPackageName();
      PackageInfo packageInfo;
      try {
        packageInfo = app.getPackageManager()
            .getPackageInfo(packageName, 0);
        notification.icon = packageInfo.applicationInfo.icon;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

    }

    notification.tickerText = pick.title;
    notification.when = System.currentTimeMillis();
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.flags |= Notification.FLAG_AUTO_CANCEL;

    // Theme 3 forces both text views to white; other themes keep the layout's own colours.
    if (GameApplication.getNotificationTheme() == 3) {
      int textViewId = ResourceUtil.getId(context, "tv_name");
      remoteViews.setTextColor(textViewId, Color.WHITE);

      textViewId = ResourceUtil.getId(context, "tv_explain");
      remoteViews.setTextColor(textViewId, Color.WHITE);
    }

    remoteViews.setTextViewText(ResourceUtil.getId(context, "tv_name"), pick.title);
    remoteViews.setTextViewText(ResourceUtil.getId(context, "tv_explain"), pick.description);

    // The cache key is img- plus the hashCode of the URL's last path segment, or of the whole URL
    // when no slash appears after the first character; for a/b.png the key is img- plus the
    // hashCode of b.png.
    String name = "img-" + pick.imageUrl.hashCode();
    int index = pick.imageUrl.lastIndexOf('/');

    if (index > 0) {
      name = "img-" + pick.imageUrl.substring(index + 1).hashCode();
    }
    Bitmap bitmap = null;

    // Only linkType 1 ads look up a cached bitmap; otherwise, or on a miss, the icon falls back to
    // ic_launcher_push and then to the app's launcher icon if that drawable is absent.
    if (pick.linkType == 1) {
      try {
        bitmap = BitmapCache.getBitmap(name);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (bitmap != null) {
      remoteViews.setImageViewBitmap(ResourceUtil.getId(context, "iv_icon"),
          bitmap);
    } else {
      int resId = ResourceUtil.getDrawableId(context, "ic_launcher_push");
      if (resId == 0) {
        String packageName = this.app.getPackageName();
        PackageInfo packageInfo;
        try {
          packageInfo = app.getPackageManager().getPackageInfo(
              packageName, 0);
          resId = packageInfo.applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
      }

      remoteViews.setImageViewResource(ResourceUtil.getId(context, "iv_icon"),
          resId);
    }

    Intent intent;
    // Pending intents in this method use request code 0 and no flags, so an existing matching
    // PendingIntent is returned unchanged rather than replaced.
    if (pick.apkDownload) {
      intent = new Intent(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setDataAndType(
          Uri.parse("file://" + new File(GameApplication.apkDir + File.separator
              + pick.apkName + ".apk")), "application/vnd.android.package-archive");

      PendingIntent contentIntent = PendingIntent.getActivity(this.context,
          0, intent, 0);
      notification.contentIntent = contentIntent;
    } else {
      // An empty urls array falls through to launching the app itself; the branches inside follow
      // the same target choice as the plain style.
      if (pick.urls.length > 0) {
        if (pick.linkType == 1) {
          String marketLink = "market://";
          if (this.app.getMarketChecker().isMarketInstalled()
              && pick.urls[0].startsWith(marketLink)) {
            intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(pick.urls[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(app
                .getPackageManager()
                .getLaunchIntentForPackage("com.android.vending")
                .getComponent());

            PendingIntent contentIntent = PendingIntent
                .getActivity(this.context, 0, intent, 0);
            notification.contentIntent = contentIntent;
          } else if (Locale.getDefault().equals(Locale.CHINA)) {
            if (pick.urls.length >= 2) {
              intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse(pick.urls[1]));
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              PendingIntent contentIntent = PendingIntent
                  .getActivity(this.context, 0, intent, 0);
              notification.contentIntent = contentIntent;
            } else {
              intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse(pick.urls[0]));
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              PendingIntent contentIntent = PendingIntent
                  .getActivity(this.context, 0, intent, 0);
              notification.contentIntent = contentIntent;
            }
          } else {
            intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(pick.urls[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent
                .getActivity(this.context, 0, intent, 0);
            notification.contentIntent = contentIntent;
          }
        } else {
          intent = this.app.getPackageManager()
              .getLaunchIntentForPackage(this.app.getPackageName());
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          PendingIntent contentIntent = PendingIntent.getActivity(
              this.context, 0, intent, 0);
          notification.contentIntent = contentIntent;
        }
      } else {
        intent = this.app.getPackageManager()
            .getLaunchIntentForPackage(this.app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(
            this.context, 0, intent, 0);
        notification.contentIntent = contentIntent;
      }
    }

    this.notificationManager.notify(pick.notifyId, notification);
  }

  /**
   * Same flow as the custom layout, but it uses easygame_push_notify, fills only the textView
   * title, and applies no description and no theme colours.
   */
  private void showPushNotification(AdPicker pick) {

    Notification notification = new Notification();
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
        ResourceUtil.getLayout(context, "easygame_push_notify"));
    notification.contentView = remoteViews;
    notification.icon = android.R.drawable.star_on;
    if (pick.iconType == 0) {
      String packageName = this.app.getPackageName();
      try {
        app.getPackageManager().getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      } finally {
        Random ran = new Random();
        notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
      }

    } else if (pick.iconType == 1) {
      Random ran = new Random();
      notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
    } else if (pick.iconType == 2) {
      if (pushIcons != null) {
        if (pushIcons.length > 0) {
          int len = pushIcons.length;
          Random ran = new Random();
          notification.icon = pushIcons[ran.nextInt(len)];
        }
      }
    } else if (pick.iconType == 3) {
      String packageName = this.app.getPackageName();
      PackageInfo packageInfo;
      try {
        packageInfo = app.getPackageManager()
            .getPackageInfo(packageName, 0);
        notification.icon = packageInfo.applicationInfo.icon;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

    }

    notification.tickerText = pick.title;
    notification.when = System.currentTimeMillis();
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.flags |= Notification.FLAG_AUTO_CANCEL;

    remoteViews.setTextViewText(ResourceUtil.getId(context, "textView"),
        pick.title);

    String name = "img-" + pick.imageUrl.hashCode();
    int index = pick.imageUrl.lastIndexOf('/');

    if (index > 0) {
      name = "img-" + pick.imageUrl.substring(index + 1).hashCode();
    }
    Bitmap bitmap = null;

    if (pick.linkType == 1) {
      try {
        bitmap = BitmapCache.getBitmap(name);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (bitmap != null) {
      remoteViews.setImageViewBitmap(ResourceUtil.getId(context, "iv_icon"),
          bitmap);
    } else {
      int resId = ResourceUtil.getDrawableId(context, "ic_launcher_push");
      if (resId == 0) {
        String packageName = this.app.getPackageName();
        PackageInfo packageInfo;
        try {
          packageInfo = app.getPackageManager().getPackageInfo(
              packageName, 0);
          resId = packageInfo.applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
      }

      remoteViews.setImageViewResource(ResourceUtil.getId(context, "iv_icon"),
          resId);
    }

    Intent intent;
    if (pick.apkDownload) {
      intent = new Intent(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setDataAndType(
          Uri.parse("file://" + new File(GameApplication.apkDir + File.separator
              + pick.apkName + ".apk")), "application/vnd.android.package-archive");

      PendingIntent contentIntent = PendingIntent.getActivity(this.context,
          0, intent, 0);
      notification.contentIntent = contentIntent;
    } else {
      if (pick.urls.length > 0) {
        if (pick.linkType == 1) {
          String marketLink = "market://";
          if (this.app.getMarketChecker().isMarketInstalled()
              && pick.urls[0].startsWith(marketLink)) {
            intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(pick.urls[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(app
                .getPackageManager()
                .getLaunchIntentForPackage("com.android.vending")
                .getComponent());

            PendingIntent contentIntent = PendingIntent
                .getActivity(this.context, 0, intent, 0);
            notification.contentIntent = contentIntent;
          } else if (Locale.getDefault().equals(Locale.CHINA)) {
            if (pick.urls.length >= 2) {
              intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse(pick.urls[1]));
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              PendingIntent contentIntent = PendingIntent
                  .getActivity(this.context, 0, intent, 0);
              notification.contentIntent = contentIntent;
            } else {
              intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse(pick.urls[0]));
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              PendingIntent contentIntent = PendingIntent
                  .getActivity(this.context, 0, intent, 0);
              notification.contentIntent = contentIntent;
            }
          } else {
            intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(pick.urls[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent
                .getActivity(this.context, 0, intent, 0);
            notification.contentIntent = contentIntent;
          }
        } else {
          intent = this.app.getPackageManager()
              .getLaunchIntentForPackage(this.app.getPackageName());
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          PendingIntent contentIntent = PendingIntent.getActivity(
              this.context, 0, intent, 0);
          notification.contentIntent = contentIntent;
        }
      } else {
        intent = this.app.getPackageManager()
            .getLaunchIntentForPackage(this.app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(
            this.context, 0, intent, 0);
        notification.contentIntent = contentIntent;
      }
    }

    this.notificationManager.notify(pick.notifyId, notification);
  }

  public final void show(AdPicker pick) {

    boolean canNotify = false;

    String today = dayFormat.format(new Date());

    if (AdTimingSettings.pushEndDate == null
        || "".equals(AdTimingSettings.pushEndDate)
        || today.compareTo(AdTimingSettings.pushEndDate) <= 0) {
      long lastShow = this.app.getPushPreferences().getLastPushTime();
      if (System.currentTimeMillis() - lastShow >= AdTimingSettings.pushInterval) {

        canNotify = true;
        String marketPrefix = "market://details?id=";
        if (pick.urls != null) {
          if (pick.urls.length > 0) {
            for (int i = 0; i < pick.urls.length; i++) {
              if (pick.urls[i].startsWith(marketPrefix)) {
                String packageName = pick.urls[i].substring(marketPrefix
                    .length());
                if (NetworkChecker.isInstalled(app, packageName)) {
                  canNotify = false;
                  break;
                }
              }
            }
          }
        }

        if (canNotify) {
          if (pick.packageNames != null) {
            for (int i = 0; i < pick.packageNames.length; i++) {
              // Empty entries in packageNames are skipped rather than looked up.
              if (!TextUtils.isEmpty(pick.packageNames[i])) {
                if (NetworkChecker.isInstalled(app, pick.packageNames[i])) {
                  canNotify = false;
                  break;
                }
              }
            }
          }
        }

      }
    }

    if (canNotify) {
      // APK ads post only once the file is present; otherwise a download is queued unless
      // pendingMap shows one pending, and ApkDownloader calls show again after a successful save.
      if (pick.apkDownload) {
        File apkFile = new File(GameApplication.apkDir + File.separator
            + pick.apkName + ".apk");
        if (apkFile.exists()) {
          if( pick.style == PushNotifier.STYLE_PLAIN ){
            this.showSimpleNotification(pick);
          }else if(PushNotifier.STYLE_CUSTOM == pick.style){
            this.showRemoteNotification(pick);
          }else if( PushNotifier.STYLE_PUSH == pick.style ){
            this.showPushNotification(pick);
          }
          // The time is recorded after posting, even when style matched none of the three, and the
          // date string is built from the value read back so both stored fields agree.
          this.app.getPushPreferences().setLastPushTime(System.currentTimeMillis());

          long lastShow = this.app.getPushPreferences().getLastPushTime();
          this.app.getPushPreferences().setLastPushDate(
              timestampFormat.format(new Date(lastShow)));
        } else {
          // A missing entry or false means no download is in flight; marking true before execute
          // keeps a later show from queuing a duplicate while this one runs.
          if (pendingMap.get(pick) == null
              || !(Boolean) pendingMap.get(pick)) {
            pendingMap.put(pick, true);
            app.execute(new ApkDownloader(this, pick));
          }
        }
      } else {

        if( pick.style == PushNotifier.STYLE_PLAIN ){
          this.showSimpleNotification(pick);
        }else if(PushNotifier.STYLE_CUSTOM == pick.style){
          this.showRemoteNotification(pick);
        }else if( PushNotifier.STYLE_PUSH == pick.style ){
          this.showPushNotification(pick);
        }
        
        this.app.getPushPreferences().setLastPushTime(System.currentTimeMillis());

        long lastShow = this.app.getPushPreferences().getLastPushTime();
        this.app.getPushPreferences().setLastPushDate(
            timestampFormat.format(new Date(lastShow)));
        // Non-APK posts append an entry to the cfg properties file in dataDir, keyed by the
        // current milliseconds with apkName as the value; an existing file is loaded first so
        // earlier entries survive the rewrite.
        File f = new File(GameApplication.dataDir + File.separator
            + "cfg");
        try {
          if (f.exists()) {
            InputStream inStream = new FileInputStream(f);
            Properties properties = new Properties();
            properties.load(inStream);
            inStream.close();
            properties.setProperty(
                String.valueOf(System.currentTimeMillis()), pick.apkName);
            FileOutputStream outStream = new FileOutputStream(f);
            properties.save(outStream, "");
            outStream.close();
          } else {
            // The first write creates the file with cfg as its header comment.
            Properties properties = new Properties();
            properties.setProperty(
                String.valueOf(System.currentTimeMillis()), pick.apkName);
            FileOutputStream outStream = new FileOutputStream(f);
            properties.save(outStream, "cfg");
            outStream.close();
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

  }
}
