/*
 * Decides whether a SplashDialog shows an image ad or a list of recommended apps, and renders the
 * result through an ExitDialog view. onCreate chooses the route from type and records the outcome
 * in status: 103 when the featured game's image is cached, 102 when some promoted apps are not
 * installed, and 101 otherwise. An image route with no cached file falls back to recommendations.
 * adInfo and pendingApps are static, shared by every instance, and others read them through the
 * getters.
 */
package com.calritix.commons.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calritix.commons.GameApplication;
import com.calritix.commons.FeaturedGame;
import com.calritix.commons.model.AdConfig;
import com.calritix.commons.ads.dialog.exit.ExitDialog;
import com.calritix.commons.ads.dialog.listener.OnExitListener;
import com.calritix.commons.ads.dialog.listener.OnMoreListener;
import com.calritix.commons.util.res.ResourceUtil;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 应用推荐或图片广告弹层
 */
public final class SplashDialog extends Dialog {

    /**
     * 广告游戏数据，广告图片已下载时才会被使用
     */
    private static FeaturedGame adInfo = null;

    /**
     * Holds AdConfig entries; filtering removes items in place from the list object
     * getPromotedApps returned, and once non-null it is reused without checking installs again.
     */
    private static List pendingApps = null;

    // 当前状态
    private int status = 101;
    private OnExitListener exitListener;
    private OnMoreListener moreListener;
    private Context context;
    private String type;

    /**
     * 
     * @param context 上下文
     * @param type 广告类型,0是应用推荐,2是图片广告,其他随机选择
     * @param exitListener 退出监听器
     * @param moreListener 更多监听器
     */
    public SplashDialog(Context context, String type, OnExitListener exitListener, OnMoreListener moreListener) {
        super(context, ResourceUtil.getStyleId(context, "dialog_splash"));
        this.context = context;
        this.exitListener = exitListener;
        this.moreListener = moreListener;
        this.type = type;
    }

    /**
     * 获取广告信息
     */
    public static FeaturedGame getAdInfo() {
        // Returns whatever the last loadAdImage stored, possibly null, with description replaced
        // by the local image path.
        return adInfo;
    }

    /**
     * 获取待推荐应用列表
     */
    public static List getPendingApps() {
        return pendingApps;
    }

    /**
     * 过滤掉已安装的应用，列表还有应用才显示
     */
    private void filterInstalledApps() {
        if (pendingApps == null) {
            pendingApps = GameApplication.getInstance().getPromotedApps();

            // 去除已经安装的应用
            for (int i = 0; i < pendingApps.size(); i++) {
                try {
                    // getPackageInfo throws for an app that is not installed, so the catch keeps
                    // that entry; success means installed, so the entry is removed and i steps
                    // back, e.g. with [A, B] and A installed, B moves to index 0 and is checked
                    // next.
                    this.context.getPackageManager().getPackageInfo(((AdConfig) pendingApps.get(i)).packageName, 0);
                    pendingApps.remove(i);
                    i--;
                } catch (Exception e) {

                }
            }
        }
        // Status is recomputed on every call, even when the cached list is reused.
        if (pendingApps != null && pendingApps.size() > 0) {
            status = 102;
        } else {
            status = 101;
        }
    }

    /**
     * 查找已下载的广告图片，存在则显示图片广告，否则走应用推荐
     */
    private void loadAdImage() {
        try {
            // Any failure reading the featured game counts as having no image ad.
            adInfo = GameApplication.getInstance().getFeaturedGame();
        } catch (Exception e) {
            adInfo = null;
        }

        String imgFilePath = null;
        if (adInfo != null && adInfo.imageUrl != null) {
            // Same cache name rule as AdDialog: "img-" plus the hashCode of the last path segment.
            imgFilePath = GameApplication.imageDir + File.separator + "img-" + adInfo.imageUrl.hashCode();
            final int idx = adInfo.imageUrl.lastIndexOf('/');
            if (idx > 0) {
                final String lastSegment = adInfo.imageUrl.substring(idx + 1);
                imgFilePath = GameApplication.imageDir + File.separator + "img-" + lastSegment.hashCode();
            }
        }
        // 判断广告图片是否已下载
        if (adInfo != null && !TextUtils.isEmpty(imgFilePath) && (new File(imgFilePath)).exists()) {
            // description now carries the local file path for readers of getAdInfo.
            adInfo.description = imgFilePath;
            status = 103;
        } else {
            // 展示应用推荐
            filterInstalledApps();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The route is chosen when the dialog is first created, not in the constructor.
        super.onCreate(savedInstanceState);

        // type must be non-null.
        if (type.equalsIgnoreCase("0")) {
            // 走应用推荐
            filterInstalledApps();

        } else if (type.equalsIgnoreCase("2")) {
            // 走图片广告
            loadAdImage();

        } else {
            // 随机选择应用推荐或图片广告
            int nextInt = new Random().nextInt();
            // Even numbers or multiples of 3 pick the image route, about 2 draws in 3 (1/2 + 1/6);
            // a negative value still leaves remainder 0 in those cases, so -9 picks the image and
            // 7 picks recommendations.
            boolean imageAd = nextInt % 2 == 0 || nextInt % 3 == 0;
            if (!imageAd) {
                // 走应用推荐
                filterInstalledApps();
            } else {
                // 走图片广告
                loadAdImage();
            }
        }
        // ExitDialog gets the status as computed above, and its cancel callback dismisses this
        // dialog through SplashCancelListener.
        setContentView(new ExitDialog(context, status, exitListener, new SplashCancelListener(this), moreListener));

    }

}
