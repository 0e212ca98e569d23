package com.calritix.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.appflood.AppFlood;
import com.calritix.commons.ads.AdBannerType;
import com.calritix.commons.ads.AdSizeHelper;
import com.calritix.commons.ads.dialog.SplashDialog;
import com.calritix.commons.ads.dialog.listener.BannerListener;
import com.calritix.commons.ads.dialog.listener.OnExitListener;
import com.calritix.commons.ads.popup.PopupController;
import com.calritix.commons.config.ConfigMapParser;
import com.calritix.commons.loader.ActivityAdLoader;
import com.calritix.commons.util.anim.EnterAnimation;
import com.calritix.commons.util.res.ResourceUtil;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.inmobi.monetization.IMBanner;
import com.mfbawhkm.yasaacbp153506.MraidView;
import com.mfbawhkm.yasaacbp153506.SmartWall;
import com.umeng.analytics.MobclickAgent;

/**
 * The ad engine behind SDK. It owns the AdMessageHandler, the banner layout with its network and
 * fallback containers, the ready and done flags and the order of the networks. Banners are asked
 * of AirPush, AdMob, InMobi and Tencent in turn and end in the house banner (the featured game);
 * interstitials are cached from AdMob, Chartboost, Tencent, AppFlood and AirPush in turn, and
 * when none has one the house full-screen ad (PopupController with AdDialog) stands in.
 */
public final class AdController {

	private static final String[] BANNERS = {"airpush", "admob", "inmobi", "qq"};
	private static final String[] INTERSTITIALS = {"admob", "chartboost", "qq", "appflood", "airpush"};

	/** How long a request whose network reports no failure may take. */
	private static final int BANNER_TIMEOUT = 8000;
	private static final int INTERSTITIAL_TIMEOUT = 8000;

	/** Banner width and height in dp, by AdSizeUnit ordinal. */
	private static final int[][] BANNER_SIZES = {{320, 50}, {468, 60}, {728, 90}};

	/** The two RelativeLayout rules that place the banner, by AdBannerType ordinal. */
	private static final int[][] BANNER_RULES = {
			{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM},
			{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP},
			{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM},
			{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP},
			{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP},
			{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM}};

	/** The host activity, set by SDK.onCreate. */
	public static Activity activity;

	/** Made by SDK.init on the UI thread. */
	static AdMessageHandler handler;

	/** Holds the network banner; hidden when the house banner takes over. */
	static ViewGroup bannerContainer;
	/** Holds the house banner. */
	static ViewGroup fallbackContainer;

	/** Keeps PeriodicNotifyTask sending 108; SDK starts it and stops it. */
	static volatile boolean scheduleRunning = false;

	private static RelativeLayout bannerLayout;
	private static View bannerView;
	private static ActivityAdLoader activityAdLoader;
	private static BannerListener bannerListener;
	private static int bannerIndex = 0;
	private static int bannerRetryCount = 0;
	/** 1 while banner networks are being asked, 0 once one has filled or the house banner took over. */
	private static int bannerState = 0;
	private static volatile boolean bannerRequestDone = true;
	private static boolean bannerShown = false;

	private static InterstitialAd admobInterstitial;
	private static com.qq.e.ads.InterstitialAd qqInterstitial;
	private static SmartWall smartWall;
	private static String currentInterstitial;
	private static int interstitialIndex = 0;
	private static int interstitialRetryCount = 0;
	/** 1 while interstitial networks are being asked, 0 once one has been shown or none had one. */
	private static int interstitialState = 0;
	/** True while a network interstitial is on screen. */
	private static boolean interstitialShown = false;
	private static volatile boolean appFloodReady = false;
	private static boolean qqInterstitialReady = false;
	private static volatile boolean smartWallReady = false;

	static PopupController popup;
	/** True from a house full-screen ad's request until its popup has had its turn to show. */
	static boolean fullScreenPending = false;

	public static GameApplication getApplication() {
		return GameApplication.getInstance();
	}

	static Handler getHandler() {
		return handler;
	}

	/**
	 * Run by SDK.init for each new activity, after it has made a new handler: no house full-screen
	 * ad is pending or open, and 104 asks the interstitial networks from the first. Steps of an
	 * earlier ad still on their way go to the earlier handler, which drops them.
	 */
	static void reset() {
		fullScreenPending = false;
		popup = null;
		interstitialIndex = 0;
		interstitialRetryCount = 0;
	}

	/**
	 * A value of the online parameter "ad_ctrl" (a flat JSON object), or defValue when it is not
	 * given.
	 */
	static String getParam(Context context, String key, String defValue) {
		String value = ConfigMapParser.parse(MobclickAgent.getConfigParams(context, "ad_ctrl")).get(key);
		return TextUtils.isEmpty(value) ? defValue : value;
	}

	/**
	 * Puts the banner, placed by bannerType, over the activity's content and returns its root.
	 * The networks are asked on message 104.
	 */
	static RelativeLayout requestBanner(Activity activity, AdBannerType bannerType, boolean closable) {
		final float density = AdSizeHelper.getDensity();
		final int[] size = BANNER_SIZES[AdSizeHelper.getAdSizeUnit().ordinal()];
		RelativeLayout layout = new RelativeLayout(activity);
		RelativeLayout banner = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(BANNER_RULES[bannerType.ordinal()][0]);
		params.addRule(BANNER_RULES[bannerType.ordinal()][1]);
		layout.addView(banner, params);

		bannerContainer = new FrameLayout(activity);
		banner.addView(bannerContainer, new RelativeLayout.LayoutParams((int) (size[0] * density),
				(int) (size[1] * density)));
		fallbackContainer = new FrameLayout(activity);
		banner.addView(fallbackContainer, new RelativeLayout.LayoutParams((int) (size[0] * density),
				(int) (size[1] * density)));
		if (closable) {
			ImageButton close = new ImageButton(activity);
			close.setBackgroundResource(ResourceUtil.getDrawableId(activity, "easygame_btn_x"));
			params = new RelativeLayout.LayoutParams((int) (20 * density), (int) (20 * density));
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			banner.addView(close, params);
			close.setOnClickListener(new BannerCloseListener());
		}

		activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		bannerLayout = layout;
		return layout;
	}

	static void showBanner() {
		bannerLayout.setVisibility(View.VISIBLE);
		bannerShown = true;
	}

	static void showBanner(Activity activity) {
		showBanner();
	}

	static void hideBanner() {
		bannerLayout.setVisibility(View.GONE);
		bannerShown = false;
	}

	static void setBannerShown(boolean shown) {
		bannerShown = shown;
	}

	/** Asks the first banner network, when a banner has been requested. */
	static void initBanner(Activity activity) {
		if (bannerContainer == null) {
			return;
		}
		bannerIndex = 0;
		bannerRetryCount = 0;
		loadBanner(activity);
	}

	/**
	 * Puts the current network's banner view in the banner container and loads it. AirPush reports
	 * no timeout of its own, so its request is given BANNER_TIMEOUT; the others post 106 on
	 * failure.
	 */
	private static void loadBanner(Activity activity) {
		bannerState = 1;
		bannerContainer.removeAllViews();
		String source = BANNERS[bannerIndex];
		if (source.equals("airpush")) {
			MraidView view = new MraidView(activity, new MraidListener());
			bannerView = view;
			bannerRequestDone = false;
			new Thread(new DelayedFallbackTask3(BANNER_TIMEOUT, new NoAdCallback())).start();
			view.loadAd();
		} else if (source.equals("admob")) {
			AdView view = new AdView(activity);
			view.setAdListener(new GoogleAdListener());
			bannerView = view;
			view.loadAd(new AdRequest());
		} else if (source.equals("inmobi")) {
			IMBanner view = new IMBanner(activity);
			view.setListener(new InMobiBannerListener());
			bannerView = view;
			view.loadBanner();
		} else {
			com.qq.e.ads.AdView view = new com.qq.e.ads.AdView(activity);
			view.setAdListener(new QQAdListener());
			bannerView = view;
			view.loadAd();
		}
		bannerContainer.addView(bannerView);
	}

	/**
	 * After a failure or timeout (106) asks the next network; when every one has failed the house
	 * banner takes over. A failure once the banner has settled changes nothing.
	 */
	static void loadNextBanner() {
		if (bannerState == 0) {
			return;
		}
		bannerRetryCount++;
		if (bannerRetryCount >= BANNERS.length) {
			bannerState = 0;
			loadFallbackBanner(activity);
			return;
		}
		bannerIndex = (bannerIndex + 1) % BANNERS.length;
		loadBanner(activity);
	}

	/** The house banner: the featured game, shown in the fallback container when it loads. */
	static void loadFallbackBanner(Activity activity) {
		fallbackContainer.removeAllViews();
		setActivityAdLoader(new ActivityAdLoader(activity));
		getActivityAdLoader().setLoadCallback(new ActivityFallbackLoadCallback(activity));
		getActivityAdLoader().load(activity);
	}

	static void setActivityAdLoader(ActivityAdLoader loader) {
		activityAdLoader = loader;
	}

	static ActivityAdLoader getActivityAdLoader() {
		return activityAdLoader;
	}

	static View getBannerView() {
		return bannerView;
	}

	static View getActivityBannerView() {
		return activityAdLoader;
	}

	static View getFallbackView() {
		return activityAdLoader;
	}

	static void setBannerRetryCount(int count) {
		bannerRetryCount = count;
	}

	static void setBannerState(int state) {
		bannerState = state;
	}

	static boolean isBannerRequestDone() {
		return bannerRequestDone;
	}

	static void setBannerRequestDone(boolean done) {
		bannerRequestDone = done;
	}

	static void setBannerListener(BannerListener listener) {
		bannerListener = listener;
	}

	static BannerListener getBannerListener() {
		return bannerListener;
	}

	/**
	 * Starts caching an interstitial from the current network. AdMob's goes through 103. AppFlood
	 * and AirPush report no failure, so their requests are given INTERSTITIAL_TIMEOUT.
	 */
	static void loadInterstitial(Activity activity) {
		interstitialState = 1;
		interstitialShown = false;
		String source = INTERSTITIALS[interstitialIndex];
		if (source.equals("admob")) {
			getHandler().sendEmptyMessage(103);
			return;
		}
		currentInterstitial = source;
		if (source.equals("chartboost")) {
			Chartboost.sharedChartboost().setDelegate(new ChartboostListener(activity));
			new Thread(new CacheInterstitialTask()).start();
		} else if (source.equals("qq")) {
			qqInterstitialReady = false;
			qqInterstitial = new com.qq.e.ads.InterstitialAd(activity);
			qqInterstitial.setAdListener(new QqInterstitialListener(activity));
			qqInterstitial.loadAd();
		} else if (source.equals("appflood")) {
			appFloodReady = false;
			new Thread(new DelayedFallbackTask(INTERSTITIAL_TIMEOUT, new NotifyFailureTask())).start();
			AppFlood.preload(activity, new RequestResultHandler());
		} else {
			smartWallReady = false;
			smartWall = new SmartWall(activity, new SmartWallListener(activity));
			new Thread(new DelayedFallbackTask2(INTERSTITIAL_TIMEOUT, new NotifyFailureTask2())).start();
			smartWall.cache();
		}
	}

	/**
	 * After a failure or timeout (105) asks the next network; when every one has failed nothing
	 * more is asked and the house ad stands in. A failure while nothing is being asked changes
	 * nothing.
	 */
	static void loadNextInterstitial(Activity activity) {
		if (interstitialState == 0) {
			return;
		}
		interstitialRetryCount++;
		if (interstitialRetryCount >= INTERSTITIALS.length) {
			interstitialState = 0;
			return;
		}
		interstitialIndex = (interstitialIndex + 1) % INTERSTITIALS.length;
		loadInterstitial(activity);
	}

	/** Run by 103: AdMob's interstitial, which the handler then loads. */
	static void createAdmobInterstitial() {
		admobInterstitial = new InterstitialAd(activity);
		admobInterstitial.setAdListener(new AdMobListener(activity));
	}

	static InterstitialAd getAdmobInterstitial() {
		return admobInterstitial;
	}

	static void setCurrentInterstitial(String source) {
		currentInterstitial = source;
	}

	/** AppFlood's request, the first one with a timeout, is done once it has an ad. */
	static boolean isRequestDone() {
		return appFloodReady;
	}

	/** AirPush's request, the second one with a timeout, is done once it has an ad. */
	static boolean isSecondRequestDone() {
		return smartWallReady;
	}

	static void setAppFloodReady(boolean ready) {
		appFloodReady = ready;
	}

	static void setQqInterstitialReady(boolean ready) {
		qqInterstitialReady = ready;
	}

	static void setSmartWallReady(boolean ready) {
		smartWallReady = ready;
	}

	static void setInterstitialRetryCount(int count) {
		interstitialRetryCount = count;
	}

	static void setInterstitialState(int state) {
		interstitialState = state;
	}

	static void setInterstitialShown(boolean shown) {
		interstitialShown = shown;
	}

	static void onAdmobInterstitialDismissed() {
		interstitialShown = false;
	}

	static void onInterstitialDismissed() {
		interstitialShown = false;
	}

	/** After an interstitial has been shown or closed, the next one is cached. */
	static void afterInterstitial(Activity activity) {
		interstitialRetryCount = 0;
		loadInterstitial(activity);
	}

	/**
	 * Shows the interstitial the current network has cached (102); when it has none, the house
	 * full-screen ad. Nothing while an interstitial is on screen.
	 */
	static void showInterstitial() {
		if (interstitialShown) {
			return;
		}
		if ("admob".equals(currentInterstitial) && admobInterstitial != null && admobInterstitial.isReady()) {
			admobInterstitial.show();
		} else if ("chartboost".equals(currentInterstitial) && Chartboost.sharedChartboost().hasCachedInterstitial()) {
			Chartboost.sharedChartboost().showInterstitial();
		} else if ("qq".equals(currentInterstitial) && qqInterstitialReady) {
			qqInterstitialReady = false;
			qqInterstitial.show();
		} else if ("appflood".equals(currentInterstitial) && appFloodReady) {
			appFloodReady = false;
			AppFlood.showFullScreen(activity, new InterstitialCloseListener(activity));
		} else if ("airpush".equals(currentInterstitial) && smartWallReady) {
			smartWallReady = false;
			smartWall.show();
		} else {
			showFullScreen(activity);
			return;
		}
		interstitialShown = true;
	}

	static void showGameAd(Activity activity) {
		showInterstitial();
	}

	/** Sent every period by PeriodicNotifyTask (108). */
	static void showFullScreenAd(Activity activity) {
		showInterstitial();
	}

	static void gameAgain() {
		showInterstitial();
	}

	static boolean isScheduleRunning() {
		return scheduleRunning;
	}

	/**
	 * The house full-screen ad: a second after this, 107 builds the popup with the featured game,
	 * and it shows when the animation 109 starts two seconds later has ended. None is asked while
	 * another is pending or open, so at most one shows at a time.
	 */
	static void showFullScreen(Activity activity) {
		if (fullScreenPending || popup != null && popup.isShowing()) {
			return;
		}
		fullScreenPending = true;
		new Thread(new DelayedSendTask()).start();
	}

	/**
	 * Builds the popup (107). Its type is the online "popup_type": "0" none, "1" full-screen image,
	 * "2" framed. The callback must be set before the dialog is built, or it never becomes ready.
	 */
	static void showPopup(Activity activity) {
		popup = new PopupController(activity, getParam(activity, "popup_type", "1"),
				new ActivityMoreGamesListenerAlt(activity), null, null);
		popup.setCallback(new DismissForwardingListener(popup));
		popup.createDialog();
		new Thread(new DelayedAnimationRunnable()).start();
	}

	/** The banner, or the whole window when there is none: its animation (109) leads to the popup. */
	static View getAnimatedView() {
		return bannerLayout != null ? bannerLayout : activity.getWindow().getDecorView();
	}

	static Animation getViewAnimation() {
		Animation animation = new EnterAnimation();
		animation.setAnimationListener(new AnimationEndListener(popup));
		return animation;
	}

	/**
	 * The exit dialog. Its type is the online "exit_type": "0" the promoted apps, "2" the featured
	 * game's image when there is one, else the promoted apps, anything else one of the two at random.
	 * With no promoted app left to show it is the plain question.
	 */
	static void exit(Activity activity, OnExitListener listener) {
		AdSizeHelper.initialize(activity);
		new SplashDialog(activity, getParam(activity, "exit_type", "2"), new ExitListenerDelegate(listener),
				new ActivityMoreGamesListener(activity)).show();
	}

	/**
	 * Opens the online "more_url", by default the market's search for the publisher: the second
	 * part of the app's package name.
	 */
	public static void showMoreGames(Context context) {
		String[] parts = context.getPackageName().split("\\.");
		String url = getParam(context, "more_url", "market://search?q=pub:" + parts[Math.min(1, parts.length - 1)]);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
