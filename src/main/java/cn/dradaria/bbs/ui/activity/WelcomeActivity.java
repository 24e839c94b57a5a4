/*
 * Splash screen that decides between a rotating ad, a disclaimer dialog and direct navigation to
 * the main page. onCreate posts message 11, whose handler reads comma-separated picture, link and
 * title lists plus an index from preferences. If the disclaimer was already accepted, the ad at
 * that index is shown with a countdown of about 3 seconds; otherwise the dialog is shown first and
 * showAd or navigation follows its OK button. The navigated flag is shared by the countdown, the
 * skip button and the ad tap, so that only one of them leaves the screen.
 */
package cn.dradaria.bbs.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.GuideActivity;
import cn.dradaria.bbs.base.BaseWeActivity;
import cn.dradaria.bbs.bean.NubiaThrougMessage;
import cn.dradaria.bbs.ui.activity.common.CommonOtherServceActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolUserActivity;
import cn.dradaria.bbs.ui.view.TasksCompletedView;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.LauncherWidgetUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class WelcomeActivity extends BaseWeActivity {

	private static final String TAG = WelcomeActivity.class.getSimpleName();

	private RelativeLayout welcomeLayout;
	private RelativeLayout startLayout;
	private ImageView adImageView;
	private ImageView startImageView;
	private TextView startTextView;

	private ImageHelper imageHelper;

	private TasksCompletedView tasksView;
	/**
	 * ProgressRunnable raises progress from 0 to this value in steps of 30 ms, so the countdown
	 * lasts about 100 × 30 = 3000 ms.
	 */
	private int maxProgress = 100;
	private int progress = 0;
	private int startDelay = 3;

	private Dialog blameDialog; // 免责声明dialog
	private String adPictures;// 广告图片地址，多个以逗号分隔
	private String adLinks;// 广告文章链接，多个以逗号分隔
	/**
	 * Chooses which entry of the comma-separated lists is shown this launch. The stored value is
	 * moved on after each launch so the ads rotate.
	 */
	private int adIndex;// 广告索引，分别控制有多张广告图时的切换
	private String adTitles;// 广告标题，多个以逗号分隔
	/**
	 * Set to true once a navigation has started; enterMainPage checks it, so the countdown and the
	 * skip tap cannot both open the main page.
	 */
	private boolean navigated = false;
	private boolean allowBack = true; // 弹窗中按返回键时是否退出，为false时只忽略这一次

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageHelper = new ImageHelper(this);
		welcomeLayout = findViewByIdTyped(RelativeLayout.class,
				R.id.activity_welcome);
		startTextView = findViewByIdTyped(TextView.class,
				R.id.welcome_tv_start);
		startImageView = findViewByIdTyped(ImageView.class,
				R.id.welcome_iv_start);
		adImageView = findViewByIdTyped(ImageView.class,
				R.id.welcome_iv_ad);
		tasksView = (TasksCompletedView) findViewById(R.id.tasks_view);
		startLayout = (RelativeLayout) findViewById(R.id.welcome_rl_start);

		welcomeLayout.setOnClickListener(this);
		startLayout.setOnClickListener(this);
		// Loading is handed to the handler, so it runs on the main looper after onCreate has
		// returned.
		messageHandler2.sendEmptyMessage(11);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Created with the activity on the main thread. Code 11 loads the ad config and code 500
	 * enters the main page; ProgressRunnable sends 500 from its worker thread, so the navigation
	 * still runs on the main thread.
	 */
	private Handler messageHandler2 = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);

			switch (message.what) {
			case 11:
				loadAdConfig();
				break;
			case 12:
				finish();
				break;
			case 500:
				enterMainPage();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 加载广告配置
	 */
	private void loadAdConfig() {
		// Each key falls back to an empty string or 0 when it was never stored.
		adPictures = PrefsUtil.getString2(this, "adpicture", "");
		adLinks = PrefsUtil.getString2(this, "adhref", "");
		adIndex = PrefsUtil.getInt2(this, "adindex", 0);
		adTitles = PrefsUtil.getString2(this, "adtitle", "");

		try {
			// An empty link list means there is no ad, so the screen goes straight to navigation.
			if (!"".equals(adLinks)) {
				// Example with pictures "a,b,c": index 0 or 1 shows that picture and stores
				// index+1. Index 2 is the last entry, so it is shown and the stored value wraps to
				// 0. An index above 2, for example from an older and longer list, resets to 0 and
				// skips the ad this launch.
				if (adIndex < adPictures.split(",").length - 1) {// 广告次数循环控制
					if (PrefsUtil.getBoolean2(getApplicationContext(),
							"WELCOME_USER_BLAME", false)) {// 广告与免责声明标识控制
						Picasso.get()
								.load(adPictures.split(",")[adIndex])
								.into(adImageView);
						showAd();
					} else {
						showBlameDialog(true);
					}
					// The stored index moves on right away, but the ad click listener reads the
					// in-memory adIndex, so a tap still opens the entry that is on screen.
					PrefsUtil.setInt(this, "adindex",
							adIndex + 1);
				} else if (adIndex == adPictures.split(",").length - 1) {
					if (PrefsUtil.getBoolean2(getApplicationContext(),
							"WELCOME_USER_BLAME", false)) {
						Picasso.get()
								.load(adPictures.split(",")[adIndex])
								.into(adImageView);
						showAd();
					} else {
						showBlameDialog(true);
					}
					PrefsUtil.setInt(this, "adindex",
							0);
				} else {
					PrefsUtil.setInt(this, "adindex",
							0);
					navigateAfterAd();// 标识重置为0，走化简逻辑
				}
			} else {
				navigateAfterAd();
			}
		} catch (Exception e) {
			navigateAfterAd();
		}
	}

	@Override
	public void prepareBeforeSetContent() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome_ui;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This listener only logs; showAd replaces the layout's click listener with the ad-link
		// handler.
		case R.id.activity_welcome:// 广告图点击事件
			logEvent("2");
			break;
		case R.id.welcome_rl_start:// 跳转点击事件
			try {
				// Does nothing if navigated is already true, for example after the countdown has
				// finished.
				enterMainPage();
				logEvent("1");
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on its own thread and changes the shared progress field, stepping it by one every 30
	 * ms.
	 */
	class ProgressRunnable implements Runnable {
		@Override
		public void run() {
			try {
				while (progress < maxProgress) {
					progress++;
					tasksView.setProgress(progress);
					try {
						Thread.sleep(30);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The check sits inside the loop, so message 500 is sent once, in the
					// iteration that reaches maxProgress.
					if (progress == maxProgress) {
						messageHandler2.sendEmptyMessage(500);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 展示广告界面
	 */
	public void showAd() {
		// showAd is only reached once the disclaimer flag is set or OK was pressed, so
		// initialisation after the agreement happens here.
		MainApplication.initAfterAgreement();
		new Thread(new ProgressRunnable()).start();
		startTextView.setVisibility(View.VISIBLE);
		startImageView.setVisibility(View.VISIBLE);
		welcomeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// An empty entry, as in links "x,,y" at index 1, leaves the ad unclickable. An
					// index beyond the list throws, and the outer catch resets navigated.
					if (adLinks.split(",")[adIndex].equals("")) {
						return;
					} else {
						try {
							clearPushIfMatch(adLinks.split(",")[adIndex]);

							String link = adLinks.split(",")[adIndex];
							// Marks that navigation has started, so the countdown's later
							// enterMainPage call does nothing.
							navigated = true;

							// A forum-thread link ends with the 10-character suffix "&&&hashead"
							// and contains "&tid=". Example: "…&tid=123&&&hashead" splits into two
							// parts, and cutting 10 characters from "123&&&hashead" gives tid
							// "123".
							if ((link.length() > 10)
									&& (link.substring(link.length() - 10,
											link.length()).equals("&&&hashead"))
									&& (link.contains("&tid="))) {
								String[] tids = link.split("&tid=");
								// A link with more than one "&tid=" splits into more than two
								// parts, so it is opened as a web page instead.
								if (tids.length == 2) {
									try {
										Intent intent = new Intent(
												getApplicationContext(),
												NewsForumDetailActivity.class);
										intent.putExtra(
												"tid",
												tids[1].substring(0,
														tids[1].length() - 10));
										intent.putExtra("start_ad", "start_ad");
										startActivity(intent);
										overridePendingTransition(
												R.anim.activity_right_in,
												R.anim.activity_left_out);
										finish();
									} catch (Exception e) {
										Intent intent = new Intent(
												getApplicationContext(),
												CommonOtherServceActivity.class);
										intent.putExtra("link", link);
										intent.putExtra("toptitle",
												adTitles.split(",")[adIndex]);
										startActivity(intent);
										overridePendingTransition(
												R.anim.activity_right_in,
												R.anim.activity_left_out);
										finish();
									}
								} else {
									Intent intent = new Intent(
											getApplicationContext(),
											CommonOtherServceActivity.class);
									intent.putExtra("link", link);
									intent.putExtra("toptitle",
											adTitles.split(",")[adIndex]);
									startActivity(intent);
									overridePendingTransition(
											R.anim.activity_right_in,
											R.anim.activity_left_out);
									finish();
								}
							} else {
								Intent intent = new Intent(WelcomeActivity.this,
										CommonOtherServceActivity.class);
								intent.putExtra("link", adLinks.split(",")[adIndex]);
								intent.putExtra("toptitle", adTitles.split(",")[adIndex]);
								intent.putExtra("start_ad", "start_ad");
								startActivity(intent);
								overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
								finish();
							}
						} catch (Exception e) {
							Intent intent = new Intent(WelcomeActivity.this,
									CommonOtherServceActivity.class);
							intent.putExtra("link", adLinks.split(",")[adIndex]);
							intent.putExtra("toptitle", adTitles.split(",")[adIndex]);
							intent.putExtra("start_ad", "start_ad");
							startActivity(intent);
							overridePendingTransition(R.anim.activity_right_in,
									R.anim.activity_left_out);
							finish();
						}
					}
				} catch (Exception e) {
					// Undoes the flag so the running countdown can still open the main page.
					navigated = false;
				}
			}
		});
	}

	/**
	 * 不展示广告时的跳转
	 */
	public void navigateAfterAd() {
		try {
			// With no ad there is nothing to skip, so the skip text and image are hidden.
			startTextView.setVisibility(View.GONE);
			startImageView.setVisibility(View.GONE);

			if (PrefsUtil.getBoolean2(getApplicationContext(),
					"WELCOME_USER_BLAME", false)) {
				MainApplication.initAfterAgreement();
				// With the disclaimer already accepted, navigation follows after 100 ms.
				new Handler().postDelayed(navigateTask, 100);
			} else {
				// thisTime false makes OK go on to navigation or the guide screen instead of
				// showing an ad.
				showBlameDialog(false);
			}
		} catch (Exception e) {
		}
	}

	Runnable navigateTask = new Runnable() {
		@Override
		public void run() {
			enterMainPage();
		}
	};

	/**
	 * 进入app界面--主界面
	 */
	private void enterMainPage() {
		// This is the one point where the main page is opened, guarded by navigated so it happens
		// at most once.
		if (navigated != true) {
			navigated = true;
			startActivity(new Intent(getApplicationContext(),
					NavActivity.class));
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so back cannot close the splash screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 免责声明
	 * 
	 * @param thisTime 同意后是否展示广告
	 */
	private void showBlameDialog(final boolean thisTime) {
		// A new dialog is built on each call and stored in the field, which the OK and key
		// listeners read.
		blameDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.popwindow_blame, null);
		blameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		blameDialog.setContentView(view);// popwindow_blame
		blameDialog.setCanceledOnTouchOutside(false);

		blameDialog.show();

		TextView xyText = (TextView) view.findViewById(R.id.pop_tv_two_user_xy);
		TextView xyText1 = (TextView) view
				.findViewById(R.id.pop_tv_two_user_xy1);
		TextView xyText1And = (TextView) view
				.findViewById(R.id.pop_tv_two_user_xy1_and);
		TextView xyText3 = (TextView) view
				.findViewById(R.id.pop_tv_two_user_xy3);
		TextView xyText4 = (TextView) view
				.findViewById(R.id.pop_tv_two_user_xy4);
		final CheckBox cb = (CheckBox) view.findViewById(R.id.pop_cb);
		TextView NoText = (TextView) view.findViewById(R.id.pop_tv_back);
		TextView OkText = (TextView) view.findViewById(R.id.pop_tv_ok);

		TextView enXy3Text = (TextView) view
				.findViewById(R.id.pop_tv_two_user_en_xy3);
		TextView xyEn1Text = (TextView) view
				.findViewById(R.id.pop_tv_two_user_xy_en_1);
		TextView xyEn2Text = (TextView) view
				.findViewById(R.id.pop_tv_two_user_xy_en_2);
		
		TextView twoFiveText = (TextView) view
				.findViewById(R.id.pop_tv_two_5);
		TextView lookLaText = (TextView) view
				.findViewById(R.id.pop_tv_two_look_la);
		
		LinearLayout userEnLayout = (LinearLayout) view
				.findViewById(R.id.pop_tv_user_en_ll);

		// The locale is compared as a string. For en_GB or en_US, the default link texts are
		// hidden and the English layout is shown.
		if (String.valueOf(getResources().getConfiguration().locale).equals(
				"en_GB")
				|| String.valueOf(getResources().getConfiguration().locale)
						.equals("en_US")) {
			xyText1.setVisibility(View.GONE);
			xyText1And.setVisibility(View.GONE);
			lookLaText.setVisibility(View.GONE);
			
			xyText3.setVisibility(View.GONE);
			xyText4.setVisibility(View.GONE);
			
			twoFiveText.setVisibility(View.GONE);
			
			userEnLayout.setVisibility(View.VISIBLE);
		}

		enXy3Text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each protocol link clears allowBack before opening its page, so the dialog
				// ignores the next back press once.
				allowBack = false;
				startActivityWithAnimation(LoginProtocolUserActivity.class);
			}
		});

		xyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下滑线
		xyText1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下滑线
		xyText3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下滑线
		enXy3Text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下滑线
		xyText4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下滑线
		xyEn1Text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下滑线
		xyEn2Text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下滑线

		xyText.getPaint().setAntiAlias(true); // 抗锯齿
		xyText1.getPaint().setAntiAlias(true); // 抗锯齿
		xyText3.getPaint().setAntiAlias(true); // 抗锯齿
		enXy3Text.getPaint().setAntiAlias(true); // 抗锯齿
		xyText4.getPaint().setAntiAlias(true); // 抗锯齿
		xyEn1Text.getPaint().setAntiAlias(true); // 抗锯齿
		xyEn2Text.getPaint().setAntiAlias(true); // 抗锯齿

		xyText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				allowBack = false;
				startActivityWithAnimation(LoginProtocolPrivateActivity.class);
			}
		});
		xyText1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				allowBack = false;
				startActivityWithAnimation(LoginProtocolPrivateActivity.class);
			}
		});
		xyEn1Text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				allowBack = false;
				startActivityWithAnimation(LoginProtocolPrivateActivity.class);
			}
		});
		xyEn2Text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				allowBack = false;
				startActivityWithAnimation(LoginProtocolPrivateActivity.class);
			}
		});

		xyText3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				allowBack = false;
				startActivityWithAnimation(LoginProtocolUserActivity.class);
			}
		});

		xyText4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				allowBack = false;
				startActivityWithAnimation(LoginProtocolUserActivity.class);
			}
		});

		NoText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Declining closes every activity and ends the process.
				getApp().finishAllActivities();
				System.exit(0);
			}
		});

		OkText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				blameDialog.dismiss();

				getApp().addActivity(WelcomeActivity.this);

				getApp().onTermsAccepted();
				MainApplication.initAfterAgreement();

				// With thisTime true the ad is always shown. The checkbox only decides whether the
				// flag is saved; if it is unchecked, the dialog returns on the next launch.
				if (thisTime) {
					try {
						Picasso.get()
								.load(adPictures.split(",")[adIndex])
								.into(adImageView);
					} catch (Exception e) {
					}
					if (cb.isChecked()) {
						PrefsUtil.setBoolean(getApplicationContext(),
								"WELCOME_USER_BLAME", true);
						showAd();
					} else {
						showAd();
					}
				} else {
					// With thisTime false, an already-set flag leads to the main page after 1 s.
					// Otherwise the flag is saved without looking at the checkbox and the guide
					// screen opens with act "we".
					if (PrefsUtil.getBoolean2(getApplicationContext(),
							"WELCOME_USER_BLAME", false)) {
						new Handler().postDelayed(navigateTask, 1000);// 1秒后跳转
					} else {
						PrefsUtil.setBoolean(getApplicationContext(),
								"WELCOME_USER_BLAME", true);

						Intent intent = new Intent(WelcomeActivity.this,
								GuideActivity.class);
						intent.putExtra("act", "we");
						startActivity(intent);
						overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						finish();
					}
				}
			}
		});

		blameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean handled = false;

				// Back is always consumed, so the dialog is never cancelled by it. When allowBack
				// is true, all activities finish; when it is false, the press is ignored once and
				// allowBack is set back to true.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (blameDialog != null) {
						if (allowBack) {
							getApp().finishAllActivities();
						} else {
							allowBack = true;
						}
					}
					handled = true;
				}

				return handled;
			}
		});

	}

	/**
	 * 推送链接与广告链接相同时（或推送内容解析失败时），清除提醒
	 * @param currentLinks
	 */
	private void clearPushIfMatch(String currentLinks) {

		try {
			// The stored push is JSON text under "PUSH_YLJ" and defaults to an empty string.
			String pushContent = PrefsUtil.getString2(getApplicationContext(), "PUSH_YLJ", "");
			
			Gson gson = new Gson();
			// Gson returns null for an empty string, so reading me.content then throws and the
			// catch clears the reminder, as it does for any text that fails to parse.
			NubiaThrougMessage me = gson.fromJson(pushContent, NubiaThrougMessage.class);
			
			String nc = me.content.url;
			
			// Only a push URL equal to the ad link being opened hides the widget and ends the
			// icon.
			if(nc.equals(currentLinks)){// 比对通知是否和跳转的链接相同
				LauncherWidgetUtils.hideWidget(getApplicationContext());
				LauncherWidgetUtils.endActivityIcon(getApplicationContext());
			}
		} catch (Exception e) {
			LauncherWidgetUtils.hideWidget(getApplicationContext());
			LauncherWidgetUtils.endActivityIcon(getApplicationContext());
		}

	}
}
