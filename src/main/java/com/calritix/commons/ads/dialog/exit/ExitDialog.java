/*
 * Builds an exit-confirmation view in one of three layouts, chosen by the dialogId given to the
 * constructor. 101 is a plain box with a question and three image buttons. 102 adds one or two
 * promoted-app rows taken from SplashDialog.getPendingApps(). 103 shows a full-screen banner for
 * SplashDialog.getAdInfo(), with one arrangement for landscape and another for portrait. All work
 * happens in the constructor, and each click handler is built with a reference to this view. Any
 * other dialogId leaves the view with no children.
 */
package com.calritix.commons.ads.dialog.exit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritix.commons.ads.AdSizeHelper;
import com.calritix.commons.ads.dialog.SplashDialog;
import com.calritix.commons.ads.dialog.listener.OnExitListener;
import com.calritix.commons.ads.dialog.listener.OnMoreListener;
import com.calritix.commons.ads.dialog.listener.OnNoListener;
import com.calritix.commons.model.AdConfig;
import com.calritix.commons.util.NetworkChecker;
import com.calritix.commons.util.image.BitmapCache;
import com.calritix.commons.util.res.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

/**
 * A RelativeLayout that fills itself with a layout built in code, so no XML layout is inflated.
 * Drawables are looked up by name through ResourceUtil.getDrawableId.
 */
public final class ExitDialog extends RelativeLayout {

	/**
	 * The three listeners are only stored by the constructor. They stay package-visible on the
	 * instance, and every click handler below is given this view as its argument.
	 */
	OnExitListener exitListener;
	OnNoListener noListener;
	OnMoreListener moreListener;

	// 退出广告Dialog
	public ExitDialog(Context context, int dialogId,
					 OnExitListener exitListener, OnNoListener noListener,
					 OnMoreListener moreListener) {
		// The listeners are stored before the switch, so they are already set when any click
		// handler is attached.
		super(context);
		this.exitListener = exitListener;
		this.noListener = noListener;
		this.moreListener = moreListener;

		// Each case builds its whole tree and attaches it with a single addView on this layout. An
		// unmatched id falls to default and adds nothing.
		switch (dialogId) {
			case 101: {
				RelativeLayout viewLayout = new RelativeLayout(context);
				LayoutParams viewLp = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);

				RelativeLayout layoutMain = new RelativeLayout(context);
				layoutMain.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_bg"));

				// Every size in this class is a base value multiplied by AdSizeHelper.getDensity()
				// and then truncated by the int cast. For example, a factor of 1.5 turns 320 into
				// 480 and 160 into 240.
				int boxWidth = (int) (320 * AdSizeHelper.getDensity());
				int boxHeight = (int) (160 * AdSizeHelper.getDensity());
				LayoutParams lpBox = new LayoutParams(boxWidth, boxHeight);
				lpBox.addRule(RelativeLayout.CENTER_IN_PARENT);

				// The box keeps a fixed size and is centred in a full-size wrapper, so the area
				// around it stays part of this view.
				viewLayout.addView(layoutMain, lpBox);

				LayoutParams lpQuestion = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						(int) (50 * AdSizeHelper.getDensity()));
				// The 50-unit-high question text is centred in the box, while the button row is
				// pinned to the bottom.
				lpQuestion.addRule(RelativeLayout.CENTER_IN_PARENT);

				TextView questionView = new TextView(context);
				questionView.setText("Are you sure want to exit?");
				questionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				questionView.setTextColor(Color.BLACK);
				questionView.setTextSize(18);
				questionView.setGravity(Gravity.TOP);

				layoutMain.addView(questionView, lpQuestion);

				LayoutParams lpBtns = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				// The row spans the whole box, minus 20-unit side and bottom margins. Gravity
				// BOTTOM on the row then drops the buttons onto the bottom margin line.
				lpBtns.setMargins((int) (20 * AdSizeHelper.getDensity()), 0,
						(int) (20 * AdSizeHelper.getDensity()),
						(int) (20 * AdSizeHelper.getDensity()));

				LinearLayout layoutBtns = new LinearLayout(context);
				layoutBtns.setOrientation(LinearLayout.HORIZONTAL);
				layoutBtns.setGravity(Gravity.BOTTOM);
				layoutMain.addView(layoutBtns, lpBtns);

				LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// One params object with weight 1 is shared by all three buttons, so the spare
				// width is split equally among them. Changing it later would change all three.
				lpBtn.weight = 1;

				ImageButton btnsYes = new ImageButton(context);
				btnsYes.setImageResource(ResourceUtil.getDrawableId(context,
						"easygame_btns_yes"));
				btnsYes.setBackgroundColor(Color.TRANSPARENT);
				layoutBtns.addView(btnsYes, lpBtn);

				ImageButton btnsMore = new ImageButton(context);
				btnsMore.setImageResource(ResourceUtil.getDrawableId(context,
						"easygame_btns_more"));
				btnsMore.setBackgroundColor(Color.TRANSPARENT);
				layoutBtns.addView(btnsMore, lpBtn);

				ImageButton btnsCancel = new ImageButton(context);
				btnsCancel.setImageResource(ResourceUtil.getDrawableId(context,
						"easygame_btns_cancel"));
				btnsCancel.setBackgroundColor(Color.TRANSPARENT);
				layoutBtns.addView(btnsCancel, lpBtn);

				// close
				LayoutParams lpHit = new LayoutParams(
						(int) (50 * AdSizeHelper.getDensity()),
						(int) (50 * AdSizeHelper.getDensity()));
				// A transparent 50 by 50 button sits in the box's top-right corner as an invisible
				// tap target. With no vertical rule it stays at the top.
				lpHit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				final Button btnHit = new Button(context);
				btnHit.setBackgroundColor(Color.TRANSPARENT);
				layoutMain.addView(btnHit, lpHit);

				// end
				addView(viewLayout, viewLp);

				// Handlers are attached after the tree is added to this view. Each button gets its
				// own listener class, and the yes, cancel, more and corner buttons use different
				// classes from the ones used in 102 and 103.
				btnsYes.setOnClickListener(new ExitEventClickListener(this));
				btnsCancel
						.setOnClickListener(new CancelEventSelectListener(this));
				btnsMore.setOnClickListener(new MoreSelectListener(this));
				btnHit.setOnClickListener(new CancelEventHitListener(this));

				break;
			}
			case 102: {
				// 广告页换行用
				MobclickAgent.onEvent(context, "op_exit0");
				// Stays 0 when two rows are shown. It becomes 90, the height of one row, when only
				// one row is shown.
				int missingRowHeight = 0;
				RelativeLayout rl = new RelativeLayout(context);
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);

				// The list is read once here, and both rows are filled from it.
				List<AdConfig> appConfigList = SplashDialog.getPendingApps();
				AdConfig firstApp = null;
				AdConfig secondApp = null;

				// missingRowHeight becomes 90 only when exactly one pending entry exists. That
				// value later shortens the box and skips the second row, so secondApp is read only
				// after the else branch has set it.
				if(appConfigList.size()==1){// 仅有一个广告时只显示一项，对话框相应变矮
					firstApp = appConfigList.get(0);
					missingRowHeight = 90;
				}else{
					// Calls NetworkChecker.randomInts with bounds 0 and size-1 and a count of 2.
					// The first two returned values are then used as list indices.
					final int[] indices = NetworkChecker.randomInts(0, appConfigList.size()-1, 2);
					firstApp = appConfigList.get(indices[0]);
					secondApp = appConfigList.get(indices[1]);
				}

				RelativeLayout layoutMain = new RelativeLayout(context);
				layoutMain.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_bg"));

				int boxWidth = (int) (320 * AdSizeHelper.getDensity());
				// With two apps the box is 320 units tall; with one app it is 230. The 90-unit gap
				// is exactly the missing second row.
				int boxHeight = (int) ((320 - missingRowHeight) * AdSizeHelper
						.getDensity());
				LayoutParams lpBox = new LayoutParams(boxWidth, boxHeight);
				lpBox.addRule(RelativeLayout.CENTER_IN_PARENT);

				rl.addView(layoutMain, lpBox);

				LayoutParams lpItemBox = new LayoutParams(
						(int) (280 * AdSizeHelper.getDensity()),
						(int) ((90) * AdSizeHelper.getDensity()));
				// The first row spans 35 to 125 units from the box top. The second row, at 130,
				// would span 130 to 220.
				lpItemBox
						.setMargins((int) (20 * AdSizeHelper.getDensity()),
								(int) (35 * AdSizeHelper.getDensity()),
								(int) (20 * AdSizeHelper.getDensity()), 0);

				RelativeLayout layoutItemBox = new RelativeLayout(context);
				layoutItemBox.setBackgroundResource(ResourceUtil.getDrawableId(context,
						"easygame_dialog_itembg"));

				layoutMain.addView(layoutItemBox, lpItemBox);

				// The "free" button is vertically centred at the right edge of the row. The second
				// row reuses this same params object.
				LayoutParams lpFree = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lpFree.addRule(RelativeLayout.CENTER_VERTICAL);
				lpFree.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				// The 60 by 60 icon sits 10 units from the row's top-left, so it ends at 70 units.
				// The text columns start at 85 units, which leaves a 15-unit gap.
				LayoutParams lpIcon = new LayoutParams(
						(int) (60 * AdSizeHelper.getDensity()),
						(int) (60 * AdSizeHelper.getDensity()));
				lpIcon.setMargins((int) (10 * AdSizeHelper.getDensity()),
						(int) (10 * AdSizeHelper.getDensity()),
						(int) (10 * AdSizeHelper.getDensity()), 0);

				LayoutParams lpTitle = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lpTitle.setMargins((int) (85 * AdSizeHelper.getDensity()),
						(int) (10 * AdSizeHelper.getDensity()), 0, 0);

				// The description begins 30 units below the title's top. Its 85-unit right margin
				// keeps text back from the right edge, and setSingleLine below keeps it to one
				// line.
				LayoutParams lpDesc = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lpDesc.setMargins((int) (85 * AdSizeHelper.getDensity()),
						(int) (40 * AdSizeHelper.getDensity()),
						(int) (85 * AdSizeHelper.getDensity()), 0);

				ImageButton btnsFree = new ImageButton(context);
				btnsFree.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_free"));
				btnsFree.setBackgroundColor(Color.TRANSPARENT);
				layoutItemBox.addView(btnsFree, lpFree);

				// The first row's button carries firstApp.url into ExitTextListener. firstApp is
				// dereferenced here, before the guarded icon code.
				btnsFree.setOnClickListener(new ExitTextListener(this, context, firstApp.url));

				ImageView adIcon = new ImageView(context);
				// Any exception here, including a null imageUrl, leaves the icon view empty while
				// the rest of the row is still built.
				try{
					String url = firstApp.imageUrl;
					// Builds the cache key as "img-" plus a hashCode. If a '/' appears after index
					// 0, only the text after the last '/' is hashed. For "a/b.png" that is "img-"
					// + "b.png".hashCode(). For "/b.png", lastIndexOf returns 0, so the whole
					// string is hashed.
					String imageName = "img-"+url.hashCode();
					int lastSlashIndex = url.lastIndexOf('/');
					if(lastSlashIndex > 0){
						imageName = url.substring(lastSlashIndex+1);
						imageName = "img-"+imageName.hashCode();
					}
					// Whatever BitmapCache returns for that key is set directly on the view.
					Bitmap bitmap = BitmapCache.getBitmap(imageName);
					adIcon.setImageBitmap(bitmap);
				} catch (Exception e){
					// 图标不可用时保持空白
				}

				layoutItemBox.addView(adIcon, lpIcon);

				TextView adTitleView = new TextView(context);
				adTitleView.setText(firstApp.title);
				adTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				adTitleView.setTextColor(Color.WHITE);
				adTitleView.setTextSize(16);
				layoutItemBox.addView(adTitleView, lpTitle);

				TextView adDescView = new TextView(context);
				adDescView.setText(firstApp.description);
				adDescView.setSingleLine();
				adDescView.setTextColor(Color.WHITE);
				adDescView.setTextSize(12);
				layoutItemBox.addView(adDescView, lpDesc);

				RelativeLayout layoutItemBox2 = null;

				// +2换行
				if (missingRowHeight == 0) {
					layoutItemBox2 = new RelativeLayout(context);
					layoutItemBox2.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_itembg"));

					LayoutParams lpItemBox2 = new LayoutParams((int) (280 * AdSizeHelper.getDensity()),
							(int) ((90) * AdSizeHelper.getDensity()));
					lpItemBox2.setMargins((int) (20 * AdSizeHelper.getDensity()),
							(int) (130 * AdSizeHelper.getDensity()),
							(int) (20 * AdSizeHelper.getDensity()), 0);

					layoutMain.addView(layoutItemBox2, lpItemBox2);

					LayoutParams lpTitle2 = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lpTitle2.setMargins((int) (85 * AdSizeHelper.getDensity()),
							(int) (10 * AdSizeHelper.getDensity()), 0, 0);

					LayoutParams lpDesc2 = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lpDesc2.setMargins((int) (85 * AdSizeHelper.getDensity()),
							(int) (40 * AdSizeHelper.getDensity()),
							(int) (85 * AdSizeHelper.getDensity()), 0);

					ImageButton btnsFree2 = new ImageButton(context);
					btnsFree2.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_free"));
					btnsFree2.setBackgroundColor(Color.TRANSPARENT);
					// Reuses lpFree from the first row, and adIcon2 below reuses lpIcon. Both rows
					// therefore share these params objects, and editing either one moves both.
					layoutItemBox2.addView(btnsFree2, lpFree);

					// The second row uses ExitTextQuietListener rather than the first row's
					// ExitTextListener. It is given secondApp.url.
					btnsFree2.setOnClickListener(new ExitTextQuietListener(this, context, secondApp.url));

					ImageView adIcon2 = new ImageView(context);
					try{
						// Derives the key exactly as for the first row. Any change to the naming
						// rule must be made in both places to keep them matching.
						String url = secondApp.imageUrl;
						String imageName = "img-"+url.hashCode();
						int lastSlashIndex = url.lastIndexOf('/');
						if(lastSlashIndex > 0){
							imageName = url.substring(lastSlashIndex+1);
							imageName = "img-"+imageName.hashCode();
						}
						Bitmap bitmap = BitmapCache.getBitmap(imageName);
						adIcon2.setImageBitmap(bitmap);
					} catch (Exception e){
						// 图标不可用时保持空白
					}

					layoutItemBox2.addView(adIcon2, lpIcon);

					TextView adTitleView2 = new TextView(context);
					adTitleView2.setText(secondApp.title);
					adTitleView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					adTitleView2.setTextColor(Color.WHITE);
					adTitleView2.setTextSize(16);
					layoutItemBox2.addView(adTitleView2, lpTitle2);

					TextView adDescView2 = new TextView(context);
					adDescView2.setText(secondApp.description);
					adDescView2.setSingleLine();
					adDescView2.setTextColor(Color.WHITE);
					adDescView2.setTextSize(12);
					layoutItemBox2.addView(adDescView2, lpDesc2);
				}

				// The 50-unit question is anchored 45 units above the box bottom. In a 320-unit
				// box it spans 225 to 275, just below the second row. In a 230-unit box it spans
				// 135 to 185, below the single row that ends at 125.
				LayoutParams lpQuestion = new LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (50 * AdSizeHelper.getDensity()));
				lpQuestion.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lpQuestion.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lpQuestion.setMargins(0, 0, 0, (int) (45 * AdSizeHelper.getDensity()));

				TextView questionView = new TextView(context);
				questionView.setText("Are you sure want to exit?");
				questionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				questionView.setTextColor(Color.BLACK);
				questionView.setTextSize(18);

				layoutMain.addView(questionView, lpQuestion);

				LayoutParams lpBtns = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				// Uses the same full-box button row as 101, but with a 10-unit bottom margin
				// instead of 20. This leaves room under the question above it.
				lpBtns.setMargins((int) (20 * AdSizeHelper.getDensity()), 0,
						(int) (20 * AdSizeHelper.getDensity()),
						(int) (10 * AdSizeHelper.getDensity()));

				LinearLayout layoutBtns = new LinearLayout(context);
				layoutBtns.setOrientation(LinearLayout.HORIZONTAL);
				layoutBtns.setGravity(Gravity.BOTTOM);
				layoutMain.addView(layoutBtns, lpBtns);

				LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lpBtn.weight = 1;

				ImageButton btnsYes = new ImageButton(context);
				btnsYes.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_yes"));
				btnsYes.setBackgroundColor(Color.TRANSPARENT);
				layoutBtns.addView(btnsYes, lpBtn);

				ImageButton btnsMore = new ImageButton(context);
				btnsMore.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_more"));
				btnsMore.setBackgroundColor(Color.TRANSPARENT);
				layoutBtns.addView(btnsMore, lpBtn);

				ImageButton btnsCancel = new ImageButton(context);
				btnsCancel.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_cancel"));
				btnsCancel.setBackgroundColor(Color.TRANSPARENT);
				layoutBtns.addView(btnsCancel, lpBtn);

				// close
				LayoutParams lpHit = new LayoutParams(
						(int) (50 * AdSizeHelper.getDensity()),
						(int) (50 * AdSizeHelper.getDensity()));
				lpHit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				final Button btnHit = new Button(context);
				btnHit.setBackgroundColor(Color.TRANSPARENT);
				layoutMain.addView(btnHit, lpHit);

				// end
				addView(rl, lp);

				// Attaches the 102 set of handler classes. They differ from those in 101 even
				// though the buttons are the same.
				btnsYes.setOnClickListener(new ExitEventSelectListener(this));
				btnsCancel.setOnClickListener(new CancelEventTouchListener(this));
				btnsMore.setOnClickListener(new MoreTouchListener(this));
				btnHit.setOnClickListener(new CancelEventClickListener(this));

				break;
			}
			case 103:
				// Both orientations report the same analytics event. They then build different
				// trees that are each attached with addView(rl2, lp2).
				if (AdSizeHelper.isLandscape()) {
					MobclickAgent.onEvent(context, "op_exit1");
					RelativeLayout rl2 = new RelativeLayout(context);
					// An ARGB colour whose high alpha byte makes the full-screen backdrop partly
					// translucent over whatever lies beneath.
					rl2.setBackgroundColor(0xd5303030);
					LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);

					RelativeLayout mainLayout2 = new RelativeLayout(context);
					rl2.addView(mainLayout2, lp2);

					LayoutParams lpContent = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					lpContent.addRule(RelativeLayout.CENTER_HORIZONTAL);
					LinearLayout alertContent = new LinearLayout(context);
					alertContent.setGravity(Gravity.CENTER);
					alertContent.setOrientation(LinearLayout.HORIZONTAL);
					mainLayout2.addView(alertContent, lpContent);

					// Widths come from screen height, not width. For a height of 720, w is 504 for
					// the banner, and the right column gets w * 7 / 8 = 441.
					int w = (int) (AdSizeHelper.getScreenHeight() * .7);
					LinearLayout.LayoutParams lpItem1 = new LinearLayout.LayoutParams(w,
							LinearLayout.LayoutParams.MATCH_PARENT);

					RelativeLayout showbar = new RelativeLayout(context);
					showbar.setBackgroundResource(ResourceUtil.getDrawableId(context,
							"easygame_dialog_frame"));
					alertContent.addView(showbar, lpItem1);

					LayoutParams lpBanner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					ImageView bannerImage = new ImageView(context);
					showbar.addView(bannerImage, lpBanner);
					// Decodes the image file whose path is held in the ad info's description
					// field. The result is wrapped in a BitmapDrawable as the banner background.
					Bitmap bitmap = BitmapFactory.decodeFile(SplashDialog.getAdInfo().description);

					bannerImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
					// The banner image and the get button below each get their own handler class,
					// and each class is given the context.
					bannerImage.setOnClickListener(new ExitStatsTapListener(this, context));

					LayoutParams lpTag = new LayoutParams(
							(int) (45 * AdSizeHelper.getDensity()),
							(int) (45 * AdSizeHelper.getDensity()));
					lpTag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					ImageView imgTag = new ImageView(context);
					showbar.addView(imgTag, lpTag);
					// Picks one of three corner tag drawables with equal chance each time the view
					// is built.
					switch (new Random().nextInt(3)) {
						case 0:
							imgTag.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_new"));
							break;
						case 1:
							imgTag.setBackgroundResource(ResourceUtil.getDrawableId(context,
									"easygame_dialog_hot"));
							break;
						case 2:
							imgTag.setBackgroundResource(ResourceUtil.getDrawableId(context,
									"easygame_dialog_free"));
							break;
						default:
							break;
					}

					LinearLayout.LayoutParams lpItem3 = new LinearLayout.LayoutParams(w * 7 / 8,
							LinearLayout.LayoutParams.MATCH_PARENT);
					LinearLayout alertBtns2 = new LinearLayout(context);
					alertBtns2.setOrientation(LinearLayout.VERTICAL);
					alertContent.addView(alertBtns2, lpItem3);

					// One weight-1 params object is given to both the top and bottom halves of the
					// right column, which makes them equal in weight.
					LinearLayout.LayoutParams lpWeight = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					lpWeight.weight = 1;
					RelativeLayout subAlertTop = new RelativeLayout(context);
					subAlertTop.setGravity(Gravity.BOTTOM);
					alertBtns2.addView(subAlertTop, lpWeight);

					LinearLayout.LayoutParams lpFullX = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout textContent = new LinearLayout(context);
					textContent.setGravity(Gravity.CENTER);
					textContent.setOrientation(LinearLayout.VERTICAL);
					// The name, tagline, stars and the get/more buttons stack centred in the top
					// half. Gravity BOTTOM on subAlertTop pushes that stack toward the middle of
					// the column.
					subAlertTop.addView(textContent, lpFullX);

					TextView nameText = new TextView(context);
					nameText.setText(SplashDialog.getAdInfo().name);
					nameText.setTextColor(Color.WHITE);
					nameText.setTextSize(22);
					nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
					nameText.setGravity(Gravity.CENTER);
					textContent.addView(nameText);

					// Shared by the tagline and the star image, so both get the same 10-unit top
					// spacing.
					LinearLayout.LayoutParams lpText2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lpText2.setMargins(0, (int) (10 * AdSizeHelper.getDensity()), 0, 0);
					TextView taglineText = new TextView(context);
					// The tagline is chosen at random from three fixed strings, independently of
					// the tag chosen above.
					switch (new Random().nextInt(3)) {
						case 0:
							taglineText.setText("Come on,play with your friends!!");
							break;
						case 1:
							taglineText.setText("Wow,can you break the record?");
							break;
						case 2:
							taglineText.setText("Oh,Your friends break a new record!!");
							break;
						default:
							break;
					}
					taglineText.setTextColor(Color.WHITE);
					taglineText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
					taglineText.setTextSize(14);
					taglineText.setGravity(Gravity.CENTER);
					textContent.addView(taglineText, lpText2);

					ImageView starPanel = new ImageView(context);
					starPanel.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_stars"));
					textContent.addView(starPanel, lpText2);

					LinearLayout.LayoutParams lpFullX2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lpFullX2.setMargins(0, (int) (20 * AdSizeHelper.getDensity()), 0, 0);
					LinearLayout subBtns = new LinearLayout(context);
					subBtns.setGravity(Gravity.CENTER);
					subBtns.setOrientation(LinearLayout.HORIZONTAL);
					textContent.addView(subBtns, lpFullX2);

					ImageButton getBtn = new ImageButton(context);
					getBtn.setImageResource(ResourceUtil.getDrawableId(context,
							"easygame_btns_get"));
					getBtn.setBackgroundColor(Color.TRANSPARENT);
					subBtns.addView(getBtn);

					ImageButton moreBtn2 = new ImageButton(context);
					moreBtn2.setImageResource(ResourceUtil.getDrawableId(context,
							"easygame_btns_more"));
					moreBtn2.setBackgroundColor(Color.TRANSPARENT);
					subBtns.addView(moreBtn2);

					getBtn.setOnClickListener(new ExitStatsPressListener(this, context));
					moreBtn2.setOnClickListener(new MoreTapListener(this));

					RelativeLayout subAlertBottom = new RelativeLayout(context);
					alertBtns2.addView(subAlertBottom, lpWeight);

					// The yes/cancel row sits 20 units above the bottom of the lower half. The
					// question text below uses an 85-unit bottom margin, which places it above
					// that row.
					LayoutParams lpBottomY = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lpBottomY.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lpBottomY.addRule(RelativeLayout.CENTER_HORIZONTAL);
					lpBottomY.setMargins(0, 0, 0,
							(int) (20 * AdSizeHelper.getDensity()));
					LinearLayout alertBotBtn = new LinearLayout(context);
					alertBotBtn.setGravity(Gravity.CENTER);
					alertBotBtn.setOrientation(LinearLayout.HORIZONTAL);
					subAlertBottom.addView(alertBotBtn, lpBottomY);

					ImageButton yesBtn = new ImageButton(context);
					yesBtn.setImageResource(ResourceUtil.getDrawableId(context,
							"easygame_btns_yes"));
					yesBtn.setBackgroundColor(Color.TRANSPARENT);
					alertBotBtn.addView(yesBtn);

					ImageButton cancelBtn2 = new ImageButton(context);
					cancelBtn2.setImageResource(ResourceUtil.getDrawableId(context,
							"easygame_btns_cancel"));
					cancelBtn2.setBackgroundColor(Color.TRANSPARENT);
					alertBotBtn.addView(cancelBtn2);

					yesBtn.setOnClickListener(new ExitEventPressListener(this));
					cancelBtn2.setOnClickListener(new CancelEventPressListener(this));

					LayoutParams lpTextBottomY = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					lpTextBottomY.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lpTextBottomY.addRule(RelativeLayout.CENTER_HORIZONTAL);
					lpTextBottomY.setMargins(0, 0, 0,
							(int) (85 * AdSizeHelper.getDensity()));
					TextView questionText = new TextView(context);
					questionText.setText("Are you sure want to exit?");
					questionText.setGravity(Gravity.CENTER);
					questionText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
					questionText.setTextColor(Color.GRAY);
					questionText.setTextSize(16);
					// This later setGravity call replaces the earlier CENTER, so the text ends
					// with TOP gravity.
					questionText.setGravity(Gravity.TOP);
					subAlertBottom.addView(questionText, lpTextBottomY);

					addView(rl2, lp2);

				} else {
					MobclickAgent.onEvent(context, "op_exit1");
					RelativeLayout rl2 = new RelativeLayout(context);
					rl2.setBackgroundColor(0xd5303030);
					LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);

					// In portrait, a title image is centred at the top of the backdrop and a
					// 48-unit button bar is pinned to its bottom.
					LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);

					ImageView title = new ImageView(context);
					title.setImageResource(ResourceUtil.getDrawableId(context,
							"easygame_title_exit"));
					rl2.addView(title, lp3);

					LayoutParams lpTopic = new LayoutParams(
							LayoutParams.MATCH_PARENT, (int) (48 * AdSizeHelper
							.getDensity()));
					lpTopic.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

					LinearLayout llAlertButton = new LinearLayout(context);
					llAlertButton.setOrientation(LinearLayout.HORIZONTAL);

					rl2.addView(llAlertButton, lpTopic);

					LinearLayout.LayoutParams lpBtn2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lpBtn2.weight = 1;
					// The three weight-1 buttons share these params, each with 15-unit side and
					// 5-unit top and bottom margins inside the 48-unit bar.
					lpBtn2.setMargins((int) (15 * AdSizeHelper.getDensity()),
							(int) (5 * AdSizeHelper.getDensity()),
							(int) (15 * AdSizeHelper.getDensity()),
							(int) (5 * AdSizeHelper.getDensity()));

					ImageButton btnYes2 = new ImageButton(context);
					btnYes2.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_yes"));
					btnYes2.setBackgroundColor(Color.TRANSPARENT);
					llAlertButton.addView(btnYes2, lpBtn2);

					ImageButton btnMore = new ImageButton(context);
					btnMore.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_more"));
					btnMore.setBackgroundColor(Color.TRANSPARENT);
					llAlertButton.addView(btnMore, lpBtn2);

					ImageButton btnBack = new ImageButton(context);
					btnBack.setImageResource(ResourceUtil.getDrawableId(context, "easygame_btns_cancel"));
					btnBack.setBackgroundColor(Color.TRANSPARENT);
					llAlertButton.addView(btnBack, lpBtn2);

					LayoutParams lpMainRl = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					// The banner frame fills the backdrop minus 30-unit side and 55-unit top and
					// bottom margins. This leaves bands at the top and bottom for the title and
					// the button bar.
					lpMainRl.setMargins((int) (30 * AdSizeHelper.getDensity()),
							(int) (55 * AdSizeHelper.getDensity()),
							(int) (30 * AdSizeHelper.getDensity()),
							(int) (55 * AdSizeHelper.getDensity()));

					RelativeLayout mainRoot = new RelativeLayout(context);
					mainRoot.setBackgroundResource(ResourceUtil.getDrawableId(context,
							"easygame_dialog_frame"));
					rl2.addView(mainRoot, lpMainRl);

					LayoutParams lpIv = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					ImageView iv = new ImageView(context);
					mainRoot.addView(iv, lpIv);

					// Reads the same file path as in landscape, and iv is later given its own
					// click handler.
					Bitmap bitmap = BitmapFactory.decodeFile(SplashDialog.getAdInfo().description);

					iv.setBackgroundDrawable(new BitmapDrawable(bitmap));

					// The corner tag is 70 units here, compared with 45 in landscape, and uses the
					// same three-way random choice.
					LayoutParams lpTag = new LayoutParams(
							(int) (70 * AdSizeHelper.getDensity()),
							(int) (70 * AdSizeHelper.getDensity()));
					lpTag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

					ImageView imgTag = new ImageView(context);
					mainRoot.addView(imgTag, lpTag);
					switch (new Random().nextInt(3)) {
						case 0:
							imgTag.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_new"));
							break;
						case 1:
							imgTag.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_hot"));
							break;
						case 2:
							imgTag.setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_dialog_free"));
							break;
						default:
							break;
					}

					addView(rl2, lp2);

					// Handlers are attached after the tree is added. These four listener classes
					// differ again from those used in landscape and in the other cases.
					btnYes2.setOnClickListener(new ExitEventTapListener(this));
					btnBack.setOnClickListener(new CancelEventTapListener(this));
					btnMore.setOnClickListener(new MoreClickListener(this));
					iv.setOnClickListener(new ExitStatsListener(this, context));
				}
				break;
			default:
				break;
		}
	}

}
