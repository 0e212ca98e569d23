/*
 * Posts the push chosen by PushManager and records it. showNotification fills a custom RemoteViews
 * layout with the picked ad's title, message and icon, attaches the app's launch intent carrying
 * img and action, then saveHistory appends the ad id to the slen file that PushHistory reads on
 * the next pick, which is what advances the repeat counts and waits.
 */
package com.calritix.commons.ads.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.calritix.commons.GameApplication;
import com.calritix.commons.util.image.BitmapCache;
import com.calritix.commons.util.res.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class PushNotifier {
    public static Integer[] starIcons = null;

    public static final int[] defaultIcons = {android.R.drawable.star_on,
            android.R.drawable.ic_input_add};
    protected GameApplication app;
    private Context context;
    private NotificationManager notificationManager;

    public static Map cache = null;

    /**
     * app and notificationManager are only set when the application context is a GameApplication,
     * and showNotification uses both.
     */
    public PushNotifier(Context context) {
        this.context = context;
        if (context.getApplicationContext() instanceof GameApplication) {
            app = (GameApplication) context.getApplicationContext();
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Each new instance replaces the shared static cache with an empty synchronized map.
        cache = Collections.synchronizedMap(new HashMap());
        // Built only while null, it holds the easygame_push_star drawable id when the lookup
        // returns a nonzero id and is empty otherwise.
        if (starIcons == null) {
            List<Integer> listStar = new ArrayList<Integer>();
            int id = ResourceUtil.getDrawableId(context, "easygame_push_star");
            if(id != 0)listStar.add(id);
            starIcons = listStar.toArray(new Integer[0]);
        }
    }

    /**
     * Appends one entry keyed by the current millisecond with the ad id as value, keeping earlier
     * entries; two saves in the same millisecond share a key and the later id wins. Any failure, a
     * null id included, is swallowed and nothing is recorded.
     */
    private static void saveHistory(AdConfig data) {
        File file = new File(GameApplication.dataDir + File.separator + "slen");
        try {
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                Properties history = new Properties();
                history.load(in);
                in.close();
                history.setProperty(String.valueOf(System.currentTimeMillis()), data.id);
                FileOutputStream out = new FileOutputStream(file);
                history.save(out, "");
                out.close();
            } else {
                Properties history = new Properties();
                history.setProperty(String.valueOf(System.currentTimeMillis()), data.id);
                FileOutputStream out = new FileOutputStream(file);
                history.save(out, "slen");
                out.close();
            }
        } catch (Exception e) {
        }
    }

    public final void showNotification() {
        PushManager pushManager = new PushManager(context);
        AdConfig data = pushManager.pickPushMessage();
        if (null != data) {
            Notification notification = new Notification();
            RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceUtil.getLayout(context, "easygame_notification"));
            notification.contentView = contentView;
            // star_on is only a fallback; the next step replaces it with the app's own icon.
            notification.icon = android.R.drawable.star_on;
            notification.tickerText = data.title;
            notification.when = System.currentTimeMillis();
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            String packageName = app.getPackageName();
            try {
                notification.icon = app.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            contentView.setTextColor(ResourceUtil.getId(context, "tv_name"), Color.WHITE);
            contentView.setTextColor(ResourceUtil.getId(context, "tv_explain"), Color.WHITE);
            contentView.setTextViewText(ResourceUtil.getId(context, "tv_name"), data.title);
            contentView.setTextViewText(ResourceUtil.getId(context, "tv_explain"), data.message);

            // The cache key uses the name after the last slash, so an icon at .../a/b.png is
            // looked up as img- plus the hash of b.png; with no slash past index 0 the whole
            // string is hashed.
            String imageName = "img-" + data.icon.hashCode();
            int idx = data.icon.lastIndexOf('/');
            if (idx > 0) {
                imageName = "img-" + data.icon.substring(idx + 1).hashCode();
            }

            Bitmap bitmap = null;
            try {
                bitmap = BitmapCache.getBitmap(imageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                contentView.setImageViewBitmap(ResourceUtil.getId(context, "iv_icon"), bitmap);
            } else {
                // Without a cached bitmap the view falls back to the ic_launcher_push drawable,
                // and to the app icon when that lookup returns 0.
                int resId = ResourceUtil.getDrawableId(context, "ic_launcher_push");
                if(resId == 0){
                    try {
                        resId = app.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.icon;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                contentView.setImageViewResource(ResourceUtil.getId(context, "iv_icon"), resId);
            }

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("img", data.img);
            intent.putExtra("action", data.action);
            // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 carry this
            // push's img and action extras.
            notification.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The fixed id 0 makes each push replace the previous one, and history is saved only
            // after posting.
            notificationManager.notify(0, notification);
            saveHistory(data);
        }
    }
}
