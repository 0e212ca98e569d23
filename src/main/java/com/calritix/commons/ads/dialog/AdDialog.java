/*
 * Builds the launch advertisement as a Dialog whose content is a RelativeLayout made in code, and
 * tells an AdEventListener whether it shows. The constructor picks a builder from type: the
 * full-screen image for "1" and unknown values, and for "2" a framed portrait pop-up or a
 * landscape featured-game panel. Each builder looks for an image already on disk, named from
 * imageUrl or from the application's featured game. It calls onDismissed when no image is usable
 * or building throws, and onShown once views and click listeners are in place. onCreate installs
 * rootLayout, and only a loaded full-screen image starts the auto-dismiss timer that onStop
 * cancels.
 */
package com.calritix.commons.ads.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritix.commons.AdTimingSettings;
import com.calritix.commons.FeaturedGame;
import com.calritix.commons.GameApplication;
import com.calritix.commons.ads.AdEventListener;
import com.calritix.commons.ads.AdSizeHelper;
import com.calritix.commons.ads.dialog.listener.OnMoreListener;
import com.calritix.commons.util.anim.EnterAnimation;
import com.calritix.commons.util.anim.ExpandAnimation;
import com.calritix.commons.util.res.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

/**
 * 游戏启动时的广告弹层
 */
public final class AdDialog extends Dialog {

    /**
     * 广告游戏数据
     */
    private FeaturedGame adInfo;
    /**
     * 主项目上下文
     */
    private Context context;
    /**
     * 广告显示结果回调
     */
    private AdEventListener callback;
    /**
     * 点更多时的调用接口
     */
    OnMoreListener moreListener;

    /**
     * 动态生成广告层的根布局
     */
    private RelativeLayout rootLayout = null;

    /**
     * 用于动画的内容层
     */
    RelativeLayout contentLayout = null;

    /**
     * 广告图片是否加载成功
     */
    private boolean imageLoaded = false;

    /**
     * 自动消隐时间，毫秒
     */
    private int dismissDelayMs = 5000;
    /**
     * Created in onCreate only when imageLoaded is true, so it stays null for the framed and
     * featured styles and for a failed full-screen build; onStop checks for null before
     * cancelling.
     */
    private Timer dismissTimer;

    /**
     * When non-null this URL is used instead of the application's featured game and the expireDate
     * check is skipped; only the part after its last '/' names the cached file.
     */
    private String imageUrl;
    /**
     * Click target paired with imageUrl; when imageUrl is null it is ignored and the featured
     * game's actionUrl is used instead.
     */
    private String linkUrl;

    /**
     * 
     * @param context 上下文
     * @param type 广告类型,0是不显示,2是弹框样式,其他为全屏图片
     * @param moreListener 更多监听器
     * @param callback 广告显示结果回调
     * @param imageUrl 广告图片地址,为空时使用应用配置的广告
     * @param linkUrl 点击广告时打开的地址
     */
    public AdDialog(Context context, String type, OnMoreListener moreListener, AdEventListener callback, String imageUrl,
            String linkUrl) {
        // The whole layout is built inside this constructor, so onShown or onDismissed reaches the
        // callback before show() is ever called; type must not be null, since every branch calls
        // equalsIgnoreCase on it.
        super(context, ResourceUtil.getStyleId(context, "dialog_splash"));
        this.context = context;
        this.callback = callback;
        this.moreListener = moreListener;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;

        // Only buildFullScreenLayout sets this to true, so the timed auto-dismiss applies only to
        // the full-screen image.
        imageLoaded = false;

        // 不需要显示时，告诉调用者忽略
        if (type.equalsIgnoreCase("0")) {
            // Type "0" builds no layout, leaving rootLayout null, and only reports dismissal.
            this.callback.onDismissed();

        } else if (type.equalsIgnoreCase("1")) {
            this.rootLayout = buildFullScreenLayout(this.context);

        } else if (type.equalsIgnoreCase("2")) {
            // 横竖屏时样式有变化
            if (AdSizeHelper.isLandscape()) {
                // Landscape gets the two-column featured panel and portrait gets the framed image;
                // both set contentLayout so they can close with an animation.
                this.rootLayout = buildFeaturedLayout(this.context);
            } else {
                this.rootLayout = buildFramedLayout(this.context);
            }

        } else {
            // Any other type, such as "3", falls through to the same full-screen image as "1".
            this.rootLayout = buildFullScreenLayout(this.context);
        }

    }

    /**
     * 构建全屏图片启动广告
     * 
     * @param context 应用界面的上下文环境
     */
    private RelativeLayout buildFullScreenLayout(Context context) {
        // The layout is returned on every path, empty or partly built on failure, so the callback,
        // not the return value, tells the caller whether the ad is usable; success also sets
        // imageLoaded, which enables the timer in onCreate.
        final RelativeLayout layout = new RelativeLayout(context);
        // 解析广告图片文件并加载，失败则直接隐去
        try {
            // 获取应用广告数据
            String imgFilePath = null;
            String actionUrl = null;

            // 有配置广告图片地址，则以该处为准，否则使用应用配置的广告
            if (imageUrl == null) {
                // Without an explicit imageUrl the featured game decides the image and link; no
                // featured game, or one with no image URL, means nothing to show.
                adInfo = GameApplication.getInstance().getFeaturedGame();
                if (adInfo == null || adInfo.imageUrl == null) {
                    this.callback.onDismissed();
                    return layout;
                }
                // 超过截止日期则不显示广告
                String today = dateFormat.format(new Date());
                // yyMMdd strings have a fixed width, so comparing them as text follows date order;
                // the ad hides only when today is strictly later than expireDate, so it still
                // shows on the expiry day itself. A null or empty expireDate disables the check,
                // and expireDate must use the same yyMMdd form for the comparison to hold.
                if (AdTimingSettings.expireDate != null && !"".equals(AdTimingSettings.expireDate)
                        && today.compareTo(AdTimingSettings.expireDate) > 0) {
                    this.callback.onDismissed();
                    return layout;
                }

                if (adInfo != null && adInfo.imageUrl != null) {
                    // The cache file is "img-" plus the hashCode of the URL's last path segment,
                    // or of the whole URL when no '/' appears after the first character; for
                    // "x/a.png" that is "img-" + "a.png".hashCode(), and a negative hash gives
                    // names like "img--42".
                    imgFilePath = GameApplication.imageDir + File.separator + "img-" + adInfo.imageUrl.hashCode();
                    final int idx = adInfo.imageUrl.lastIndexOf('/');
                    if (idx > 0) {
                        final String lastSegment = adInfo.imageUrl.substring(idx + 1);
                        imgFilePath = GameApplication.imageDir + File.separator + "img-" + lastSegment.hashCode();
                    }
                }

                // The image must already be on disk; nothing is downloaded here, so a missing file
                // hides the ad instead of waiting.
                if (TextUtils.isEmpty(imgFilePath) || !(new File(imgFilePath)).exists()) {
                    this.callback.onDismissed();
                    return layout;
                }
                // The featured game's own link is used here; linkUrl applies only to an explicit
                // imageUrl.
                actionUrl = adInfo.actionUrl;
            } else {

                // Same naming rule as for the featured game, so a given URL maps to the same cache
                // file in every builder and in SplashDialog.
                imgFilePath = GameApplication.imageDir + File.separator + "img-" + imageUrl.hashCode();
                final int idx = imageUrl.lastIndexOf('/');
                if (idx > 0) {
                    final String lastSegment = imageUrl.substring(idx + 1);
                    imgFilePath = GameApplication.imageDir + File.separator + "img-" + lastSegment.hashCode();
                }

                if (TextUtils.isEmpty(imgFilePath) || !(new File(imgFilePath)).exists()) {
                    this.callback.onDismissed();
                    return layout;
                }
                actionUrl = linkUrl;
            }

            // 通过广告数据信息拼装UI界面
            imageLoaded = true;
            // 如果是横屏，切换方向
            if (AdSizeHelper.isLandscape()) {
                // In landscape the bitmap is turned 90 degrees counterclockwise so a portrait
                // image fills the landscape screen, and the 1,1 scale leaves its size unchanged;
                // if decodeFile returns null, getWidth throws and the catch below reports
                // onDismissed.
                Bitmap bitmap = BitmapFactory.decodeFile(imgFilePath);
                final Matrix matrix = new Matrix();
                matrix.postScale(1f, 1f);
                matrix.postRotate(-90);
                // The rotated copy has width and height swapped, e.g. 480x800 becomes 800x480, and
                // filtering smooths the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                final BitmapDrawable background = new BitmapDrawable(bitmap);
                // As a background the image is stretched to the dialog's size rather than keeping
                // its aspect ratio.
                layout.setBackgroundDrawable(background);
            } else {
                // 保持原始方向
                layout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(imgFilePath)));
            }
            // A tap anywhere on the image logs op_launch0_click and opens actionUrl; the dialog
            // itself stays open.
            layout.setOnClickListener(new LaunchClickListener(this, context, actionUrl));

            // 右上角跳过按钮
            final RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(
                    (int) (60f * AdSizeHelper.getDensity()), (int) (60f * AdSizeHelper.getDensity()));
            // In portrait the invisible skip area sits top-right; in landscape it stays top-left,
            // where the image's top-right corner lands after the counterclockwise turn. Its size
            // is 60 times density truncated to whole pixels, e.g. 180 px at density 3.
            if (!AdSizeHelper.isLandscape()) {
                skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            final Button skipButton = new Button(context);
            // A transparent background makes the button an invisible 60dp hit area over the image.
            skipButton.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(skipButton, skipParams);
            // Skip closes the dialog directly with no exit animation, because this style never
            // sets contentLayout.
            skipButton.setOnClickListener(new DismissClickListener(this));
            // 统计展示事件
            MobclickAgent.onEvent(context, "op_launch0");
            // Reached only after every view is in place; an exception anywhere earlier in the try
            // goes to the catch and reports onDismissed instead.
            this.callback.onShown();
        } catch (final Exception e) {
            this.callback.onDismissed();
        }
        return layout;
    }

    /**
     * 构建竖屏弹框广告
     * 
     * @param context 应用界面的上下文环境
     */
    private RelativeLayout buildFramedLayout(Context context) {
        // Same image lookup and expiry rules as the full-screen builder, but imageLoaded stays
        // false, so this style gets no auto-dismiss timer and stays until closed.
        final RelativeLayout layout = new RelativeLayout(context);
        // 解析广告图片文件并加载，失败则直接隐去
        try {
            // 获取应用广告数据
            String imgFilePath = null;
            String actionUrl = null;

            // 有配置广告图片地址，则以该处为准，否则使用应用配置的广告
            if (imageUrl == null) {
                adInfo = GameApplication.getInstance().getFeaturedGame();
                if (adInfo == null || adInfo.imageUrl == null) {
                    this.callback.onDismissed();
                    return layout;
                }
                // 超过截止日期则不显示广告
                String today = dateFormat.format(new Date());
                if (AdTimingSettings.expireDate != null && !"".equals(AdTimingSettings.expireDate)
                        && today.compareTo(AdTimingSettings.expireDate) > 0) {
                    this.callback.onDismissed();
                    return layout;
                }

                if (adInfo != null && adInfo.imageUrl != null) {
                    imgFilePath = GameApplication.imageDir + File.separator + "img-" + adInfo.imageUrl.hashCode();
                    final int idx = adInfo.imageUrl.lastIndexOf('/');
                    if (idx > 0) {
                        final String lastSegment = adInfo.imageUrl.substring(idx + 1);
                        imgFilePath = GameApplication.imageDir + File.separator + "img-" + lastSegment.hashCode();
                    }
                }
                if (TextUtils.isEmpty(imgFilePath) || !(new File(imgFilePath)).exists()) {
                    this.callback.onDismissed();
                    return layout;
                }
                actionUrl = adInfo.actionUrl;
            } else {
                imgFilePath = GameApplication.imageDir + File.separator + "img-" + imageUrl.hashCode();
                final int idx = imageUrl.lastIndexOf('/');
                if (idx > 0) {
                    final String lastSegment = imageUrl.substring(idx + 1);
                    imgFilePath = GameApplication.imageDir + File.separator + "img-" + lastSegment.hashCode();
                }

                if (TextUtils.isEmpty(imgFilePath) || !(new File(imgFilePath)).exists()) {
                    this.callback.onDismissed();
                    return layout;
                }
                actionUrl = linkUrl;
            }

            // 通过广告数据信息拼装UI界面，背景为半透明黑色
            layout.setBackgroundColor(0x80000000);
            // The root carries a half-transparent black scrim (alpha 0x80) that stays still while
            // contentLayout animates above it.
            RelativeLayout.LayoutParams params;

            // 用于动画的对话框存在层（一个全屏泛灰背景、适中的inner框体）
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // contentLayout holds everything that animates, and its being non-null is what lets
            // the close button and onBackPressed play the exit animation.
            contentLayout = new RelativeLayout(context);
            layout.addView(contentLayout, params);

            // 外框层、内层
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The frame is inset 30dp on the sides and 55dp at top and bottom, e.g. 60 px and 110
            // px at density 2.
            params.setMargins((int) (30 * AdSizeHelper.getDensity()), (int) (55 * AdSizeHelper.getDensity()),
                    (int) (30 * AdSizeHelper.getDensity()), (int) (55 * AdSizeHelper.getDensity()));
            final RelativeLayout backgroundLayout = new RelativeLayout(context);
            backgroundLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_frame"));
            contentLayout.addView(backgroundLayout, params);

            // 广告图片
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            final ImageView backgroundImage = new ImageView(context);
            backgroundLayout.addView(backgroundImage, params);
            // The ad image fills the frame as a stretched background instead of keeping its aspect
            // ratio.
            backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(imgFilePath)));
            // A tap on the image logs op_launch1_click and opens actionUrl without closing the
            // dialog.
            backgroundImage.setOnClickListener(new BannerClickListener(this, context, actionUrl));

            // HOT NEW FREE
            params = new RelativeLayout.LayoutParams((int) (70 * AdSizeHelper.getDensity()),
                    (int) (70 * AdSizeHelper.getDensity()));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            final ImageView badgeImage = new ImageView(context);
            backgroundLayout.addView(badgeImage, params);
            // nextInt(3) returns 0, 1 or 2 with equal chance, picking one of three badge
            // drawables, so the default branch is never taken.
            final int badgeType = new Random().nextInt(3);
            switch (badgeType) {
            case 0:
                badgeImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_new"));
                break;
            case 1:
                badgeImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_hot"));
                break;
            case 2:
                badgeImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_free"));
                break;
            default:
                break;
            }

            // 右上角x
            final ImageButton dismiss = new ImageButton(context);
            dismiss.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_btn_x"));
            params = new RelativeLayout.LayoutParams((int) (30 * AdSizeHelper.getDensity()),
                    (int) (30 * AdSizeHelper.getDensity()));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The 30dp close button sits on contentLayout, 35dp from the top and 15dp from the
            // right, so it straddles the frame's top-right corner, whose edges are 55dp and 30dp
            // in.
            params.setMargins(0, (int) (35 * AdSizeHelper.getDensity()), (int) (15 * AdSizeHelper.getDensity()), 0);
            contentLayout.addView(dismiss, params);
            // The close button plays the exit animation first and dismisses only when it ends.
            dismiss.setOnClickListener(new CloseAnimateListener(this));

            // 动画为通用进入动画
            contentLayout.startAnimation(new EnterAnimation());

            // 统计展示事件
            MobclickAgent.onEvent(context, "op_launch1");
            // onShown is reported after the enter animation has been started on contentLayout.
            this.callback.onShown();
        } catch (final Exception e) {
            this.callback.onDismissed();
        }
        return layout;
    }

    /**
     * 构建横屏启动广告
     * 
     * @param context 应用界面的上下文环境
     */
    private RelativeLayout buildFeaturedLayout(Context context) {
        // Builds the landscape panel, with a framed image on the left and a title, random tagline,
        // stars, GET and MORE on the right; lookup and expiry match the other builders, and
        // imageLoaded stays false, so no timer runs.
        final RelativeLayout layout = new RelativeLayout(context);
        // 解析广告图片文件并加载，失败则直接隐去
        try {
            // 获取应用广告数据
            String imgFilePath = null;
            // Kept when the caller passed imageUrl, since only the featured game supplies a name.
            String title = "Featured Game";
            String actionUrl = null;

            if (imageUrl == null) {
                adInfo = GameApplication.getInstance().getFeaturedGame();
                if (adInfo == null || adInfo.imageUrl == null) {
                    this.callback.onDismissed();
                    return layout;
                }
                // 超过截止日期则不显示广告
                String today = dateFormat.format(new Date());
                if (AdTimingSettings.expireDate != null && !"".equals(AdTimingSettings.expireDate)
                        && today.compareTo(AdTimingSettings.expireDate) > 0) {
                    this.callback.onDismissed();
                    return layout;
                }

                if (adInfo != null && adInfo.imageUrl != null) {
                    imgFilePath = GameApplication.imageDir + File.separator + "img-" + adInfo.imageUrl.hashCode();
                    final int idx = adInfo.imageUrl.lastIndexOf('/');
                    if (idx > 0) {
                        final String lastSegment = adInfo.imageUrl.substring(idx + 1);
                        imgFilePath = GameApplication.imageDir + File.separator + "img-" + lastSegment.hashCode();
                    }
                }
                if (TextUtils.isEmpty(imgFilePath) || !(new File(imgFilePath)).exists()) {
                    this.callback.onDismissed();
                    return layout;
                }
                actionUrl = adInfo.actionUrl;
                // With the featured game, its name replaces the default title.
                title = adInfo.name;
            } else {
                imgFilePath = GameApplication.imageDir + File.separator + "img-" + imageUrl.hashCode();
                final int idx = imageUrl.lastIndexOf('/');
                if (idx > 0) {
                    final String lastSegment = imageUrl.substring(idx + 1);
                    imgFilePath = GameApplication.imageDir + File.separator + "img-" + lastSegment.hashCode();
                }
                if (TextUtils.isEmpty(imgFilePath) || !(new File(imgFilePath)).exists()) {
                    this.callback.onDismissed();
                    return layout;
                }
                actionUrl = linkUrl;
            }

            // 通过广告数据信息拼装UI界面
            layout.setBackgroundColor(0xD5303030);
            // The root is a mostly opaque dark grey (alpha 0xD5), heavier than the portrait scrim.
            RelativeLayout.LayoutParams params;

            // 用于动画的对话框存在层（一个全屏泛灰背景、适中的inner框体）
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            contentLayout = new RelativeLayout(context);
            layout.addView(contentLayout, params);

            // 内层两图部分(用linearlayout进行左右两端拼接)
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The body row is as wide as its two columns, centred horizontally and full height.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            final LinearLayout bodyLayout = new LinearLayout(context);
            bodyLayout.setGravity(Gravity.CENTER);
            bodyLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.addView(bodyLayout, params);

            // 左侧图框宽度取屏幕高度的7/10
            final int height = (int) (AdSizeHelper.getScreenHeight() * 0.7);
            // Both columns are sized from screen height: the left frame is 0.7 of it wide, e.g.
            // 504 px on a 720 px screen, and the right column is 7/8 of that, 441 px.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(height,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // 左侧套图部分
            final RelativeLayout smallLayout = new RelativeLayout(context);
            smallLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_frame"));
            bodyLayout.addView(smallLayout, params2);

            // 广告图片
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            final ImageView backgroundImage = new ImageView(context);
            smallLayout.addView(backgroundImage, params);
            backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(imgFilePath)));
            // FeaturedImageClickListener logs op_launch1_click and opens actionUrl, leaving the
            // dialog open.
            backgroundImage.setOnClickListener(new FeaturedImageClickListener(this, context, actionUrl));

            // HOT NEW FREE
            params = new RelativeLayout.LayoutParams((int) (45 * AdSizeHelper.getDensity()),
                    (int) (45 * AdSizeHelper.getDensity()));
            // The badge here is 45dp, smaller than the 70dp used in the portrait frame.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            final ImageView badgeImage = new ImageView(context);
            smallLayout.addView(badgeImage, params);
            final int badgeType = new Random().nextInt(3);
            switch (badgeType) {
            case 0:
                badgeImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_new"));
                break;
            case 1:
                badgeImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_hot"));
                break;
            case 2:
                badgeImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_free"));
                break;
            default:
                break;
            }

            // 右侧图标与介绍
            params2 = new LinearLayout.LayoutParams(height * 7 / 8, LinearLayout.LayoutParams.WRAP_CONTENT);
            final LinearLayout rightLayout = new LinearLayout(context);
            rightLayout.setGravity(Gravity.CENTER);
            rightLayout.setOrientation(LinearLayout.VERTICAL);
            bodyLayout.addView(rightLayout, params2);

            // 标题
            final TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(22);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            titleView.setGravity(Gravity.CENTER);
            rightLayout.addView(titleView);

            // 星星+介绍
            params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.setMargins(0, (int) (10 * AdSizeHelper.getDensity()), 0, 0);
            // 介绍
            final TextView intro = new TextView(context);
            // One of three fixed taglines is picked at random on each build; the default branch
            // never runs.
            final int introType = new Random().nextInt(3);
            switch (introType) {
            case 0:
                intro.setText("Come on,play with your friends!!");
                break;
            case 1:
                intro.setText("Wow,can you break the record?");
                break;
            case 2:
                intro.setText("Oh,Your friends break a new record!!");
                break;
            default:
                break;
            }
            intro.setTextColor(Color.WHITE);
            intro.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            intro.setTextSize(14);
            intro.setGravity(Gravity.CENTER);
            // intro and stars share this params2 object, so both get the same 10dp top margin.
            rightLayout.addView(intro, params2);
            // 星星
            final ImageView stars = new ImageView(context);
            stars.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_stars"));
            rightLayout.addView(stars, params2);

            params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A fresh params2 gives the button row a 35dp gap above it without touching the margin
            // shared by intro and stars.
            params2.setMargins(0, (int) (35 * AdSizeHelper.getDensity()), 0, 0);
            // 功能按钮部分
            final LinearLayout bottomLayout = new LinearLayout(context);
            bottomLayout.setGravity(Gravity.CENTER);
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            rightLayout.addView(bottomLayout, params2);

            // GET
            final ImageButton getButton = new ImageButton(context);
            getButton.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_get"));
            // A transparent background leaves only the button drawable visible.
            getButton.setBackgroundColor(Color.TRANSPARENT);
            bottomLayout.addView(getButton);
            // MORE
            final ImageButton moreButton = new ImageButton(context);
            moreButton.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_more"));
            moreButton.setBackgroundColor(Color.TRANSPARENT);
            bottomLayout.addView(moreButton);

            // 右上角x
            final ImageButton dismiss = new ImageButton(context);
            dismiss.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_btn_x"));
            params = new RelativeLayout.LayoutParams((int) (30 * AdSizeHelper.getDensity()),
                    (int) (30 * AdSizeHelper.getDensity()));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Here the close button sits 5dp from the top-right corner of contentLayout, not over
            // the frame as in portrait.
            params.setMargins(0, (int) (5 * AdSizeHelper.getDensity()), (int) (5 * AdSizeHelper.getDensity()), 0);
            contentLayout.addView(dismiss, params);

            // 添加点击事件
            getButton.setOnClickListener(new FeaturedGetClickListener(this, context, actionUrl));
            // MoreClickListener gets the dialog, whose package-visible moreListener field holds
            // the caller's OnMoreListener.
            moreButton.setOnClickListener(new MoreClickListener(this));
            dismiss.setOnClickListener(new CloseAnimateListener(this));

            // 统计展示事件
            MobclickAgent.onEvent(context, "op_launch1");

            // 动画为通用进入动画
            contentLayout.startAnimation(new EnterAnimation());

            // onShown comes after the click listeners are attached and the enter animation has
            // started.
            this.callback.onShown();
        } catch (final Exception e) {
            this.callback.onDismissed();
        }
        return layout;
    }

    /**
     * 监控返回键点击事件
     */
    @Override
    public final void onBackPressed() {
        // Without contentLayout (the full-screen style, type "0", or a build that returned before
        // setting it) there is nothing to animate, so back closes the dialog at once.
        if (contentLayout == null) {
            this.dismiss();
            return;
        }

        ExpandAnimation expandAnimation = new ExpandAnimation();
        // CloseAnimationListener reaches the dialog only through a CloseAnimateListener, so one is
        // made here just to carry the dialog, and back then behaves like the close button.
        expandAnimation.setAnimationListener(new CloseAnimationListener(new CloseAnimateListener(this)));
        contentLayout.startAnimation(expandAnimation);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Content is set here, on first show, from the layout the constructor built; Dialog calls
        // onCreate once per instance, so showing the same dialog again neither rebuilds the layout
        // nor restarts the timer.
        super.onCreate(savedInstanceState);
        // 默认全屏
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置动态生成的广告浮层视图
        this.setContentView(this.rootLayout, layoutParams);
        // 图片加载成功后定时自动关闭
        if (this.imageLoaded && this.dismissDelayMs > 0) {
            // Timer runs the task on its own background thread, not the UI thread. onStop
            // cancels it, with its thread, when the dialog closes.
            dismissTimer = new Timer();
            // The 5000 ms delay counts from creation; the task calls dismiss from the timer
            // thread, and Dialog.dismiss posts the work to the dialog's own handler when called
            // from another thread.
            dismissTimer.schedule(new DismissTimerTask(this), this.dismissDelayMs);
        }
    }

    @Override
    protected final void onStop() {
        // Every dismissal, by skip, timer, close button or back, ends in onStop, so a pending task
        // does not fire after the dialog has closed.
        super.onStop();
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
    }

    /**
     * Static and shared by all AdDialog instances; yyMMdd gives two-digit year, month and day in
     * the default locale, which the lint suppression accepts.
     */
    @SuppressLint("SimpleDateFormat")
    private static DateFormat dateFormat = new SimpleDateFormat("yyMMdd");
}
