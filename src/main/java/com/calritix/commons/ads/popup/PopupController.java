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
    private String channel = "0";

    private AdDialog dialog;

    AdEventListener callback = null;
    /**
     * Set true only by the handler on a shown event, and reset by every createDialog.
     */
    boolean ready = false;

    private String extraKey, extraValue;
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
     * @param channel       渠道號
     * @param moreListener  更多監聽器
     * @param extraKey      要傳遞的私有參數的key, 為空時表示無需傳遞
     * @param extraValue    要傳遞的私有參數的值
     */
    public PopupController(Activity activity, String channel, OnMoreListener moreListener, String extraKey, String extraValue) {
        this.activity = activity;
        this.channel = channel;
        this.moreListener = moreListener;
        // An empty key drops the value too, so no extra is passed to the dialog.
        if (TextUtils.isEmpty(extraKey)) {
            this.extraKey = null;
            this.extraValue = null;
        } else {
            this.extraKey = extraKey;
            this.extraValue = extraValue;
        }
    }

    /**
     * 創建廣告
     */
    public final void createDialog() {
        // A new dialog must report shown again before showDialog does anything.
        ready = false;
        dialog = new AdDialog(activity, channel, moreListener, new DialogCallbackImpl(this), extraKey, extraValue);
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
