/*
 * Reads the record of pushed ads from the slen properties file, where PushNotifier stores one
 * entry per shown push, keyed by its millisecond timestamp with the ad id as value. loadHistory
 * returns every recorded id, duplicates included so callers can count repeats, keeps the newest
 * timestamp for getLastTime, and wipes the record once it is over ten days old.
 */
package com.calritix.commons.ads.push;

import android.content.Context;

import com.calritix.commons.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/** 推送广告历史类 */
public final class PushHistory {
    private long lastTime = 0L;
    private List history = new ArrayList();

    public PushHistory(Context context) {
        history = loadHistory();
    }

    public final List loadHistory() {
        List ids = new ArrayList();
        File file = new File(GameApplication.dataDir + File.separator + "slen");
        try {
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                Properties history = new Properties();
                history.load(in);
                in.close();
                Set set = history.keySet();
                // A missing file skips this block, so the list is empty and lastTime keeps its
                // value, 0 on a fresh object.
                lastTime = 0L;
                if (set != null) {
                    for (Iterator iter = set.iterator(); iter.hasNext(); ) {
                        Object key = iter.next();
                        try {
                            // Keys that are not numbers are ignored for lastTime, but their ids
                            // are still added.
                            long ts = Long.parseLong(key.toString());
                            if (lastTime<ts)
                                lastTime = ts;
                        } catch (Exception e) {

                        }
                        ids.add(history.getProperty(key.toString()));
                    }
                }
                // 864,000,000 ms is ten days; the file is rewritten afterwards whether or not it
                // was cleared.
                if (System.currentTimeMillis() - lastTime > 10 * 24 * 3600 * 1000) {
                    history.clear();
                    ids.clear();
                }
                FileOutputStream out = new FileOutputStream(file);
                history.save(out, "");
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ids;
    }

    public final long getLastTime() {
        return lastTime;
    }
}
