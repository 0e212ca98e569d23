package com.calritix.commons.ads.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.calritix.commons.ads.AdEventListener;
import com.calritix.commons.ads.dialog.AdDialog;
import com.calritix.commons.ads.dialog.listener.OnMoreListener;

/**
 * 彈出廣告管理類
 */
public final class PopupController {

    private Activity activity;
    private String type = "0";

    private AdDialog dialog;

    AdEventListener callback = null;
    /**
     * Set true only by the handler on a shown event, and reset by every createDialog.
     */
    boolean ready = false;

    private String imageUrl, linkUrl;
    private OnMoreListener moreListener;

    /**
     * 事件回調處理狀態變遷
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PopupHandler(this);

    /**
     * 構造函數
     *
     * @param activity      主Activity
     * @param type          AdDialog's type: "0" none, "1" full-screen image, "2" framed
     * @param moreListener  更多監聽器
     * @param imageUrl      the ad's image; null or "" for the featured game of the online config
     * @param linkUrl       the link a click on the image opens
     */
    public PopupController(Activity activity, String type, OnMoreListener moreListener, String imageUrl, String linkUrl) {
        this.activity = activity;
        this.type = type;
        this.moreListener = moreListener;
        // An empty image url drops the link too, so the dialog shows the featured game.
        if (TextUtils.isEmpty(imageUrl)) {
            this.imageUrl = null;
            this.linkUrl = null;
        } else {
            this.imageUrl = imageUrl;
            this.linkUrl = linkUrl;
        }
    }

    /**
     * 創建廣告
     */
    public final void createDialog() {
        // A new dialog must report shown again before showDialog does anything.
        ready = false;
        dialog = new AdDialog(activity, type, moreListener, new DialogCallbackImpl(this), imageUrl, linkUrl);
    }

    /**
     * 設置事件回調接口
     *
     * @param callback 事件回調接口
     */
    public final void setCallback(AdEventListener callback) {
        this.callback = callback;
    }

    /**
     * 顯示廣告
     */
    public final void showDialog() {
        // Does nothing before createDialog or before the shown event arrives.
        if (dialog != null && ready)
            dialog.show();
    }

    /**
     * 廣告是否顯示中
     */
    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

}
