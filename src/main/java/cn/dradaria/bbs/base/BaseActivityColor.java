/*
 * Abstract base for the app's screens. onCreate sets the layout from getContentViewId, lets the
 * subclass build its toolbar, registers the activity with MainApplication and locks portrait;
 * onDestroy unregisters it. Subclasses get helpers that look up shared layout pieces (title bar,
 * no-data panels, progress bar, list footers) and later toggle them, so each init helper must run
 * before its matching toggle. A system-account login chain runs from romLogin through
 * account-service callbacks and onActivityResult to an encrypted form post, whose background
 * response stores uid, token and verification state in preferences and reports to the UI thread
 * through mHandler.
 */
package cn.dradaria.bbs.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.bean.ReleaseModel;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.view.LoadingDialog;
import cn.dradaria.bbs.ui.view.dialog.AlertDialogBuilder;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Also the click listener for the back icon and reload buttons wired up by commonTitle and the
 * nodataInit helpers, so the concrete subclass's onClick must handle those view ids.
 */
public abstract class BaseActivityColor extends AppCompatActivity implements
		OnClickListener {
	private TextView mTitleTvCenter;
	private ImageView mTitleIvBack;
	private RelativeLayout mCommonRlNodata, mCommonRlNodata2;
	private TextView mCommonTvNodata, mCommonTvNodata2;
	private ProgressBar mLoadPb;
	private ProgressDialog mLoading;
	private MainApplication myApplication;
	private Toast mToast;
	private Toolbar mToolbar;
	private AlertDialogBuilder backDialog;
	private TextView quick_tv_footLoading, quick_tv_footNodata, quick_tv_footHint;
	private TextView quick_tv_footLoading2, quick_tv_footNodata2, quick_tv_footHint2;

	private RelativeLayout quick_rl_foot;
	private RelativeLayout quick_rl_foot2;
	private LoginUserinfoBean loginUserinfoBean;
	private LoginUserinfoBean.UserInfoBean userinfoBean;
	private Dialog dialog = null;
	private LoadingDialog loadingDialog;
	/**
	 * Target length for the strings formatAuthInfo builds from the account token id and key before
	 * encryption.
	 */
	private static final int AUTH_INFO_LENGTH = 16;
	/**
	 * Digit that formatAuthInfo repeats as zero-padding when the input is shorter than
	 * AUTH_INFO_LENGTH.
	 */
	private static final int AUTH_SUFFIX_CODE = 0;
	/**
	 * Account client set by nubiaRomLogin; onActivityResult uses it later, and if it was never set
	 * the call fails inside that method's outer catch.
	 */
	private AccountApi client2;
	private GetAccountInfoListener.Stub listener1;
	private GetAccountInfoListener.Stub listener3;
	/**
	 * Set only once listener1 has received account info; onActivityResult handles request code
	 * 10000 only when this is true.
	 */
	private boolean isBaseActivity2=false;
	/**
	 * Created during field initialisation, so with this no-argument constructor it binds to the
	 * looper of the thread building the activity, normally the main thread. The OkHttp callback in
	 * login runs off that thread and posts what 1 (failure) or 2 (success) here, so toasts and
	 * activity starts happen on the UI thread.
	 */
	private Handler mHandler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				toast("登录失败，请重试！");
				break;
			case 2:
				toast("登录成功！");
				// Reads the Authentication value that login stored just before sending message 2;
				// a value of "-1" opens AuthenticationActivity with page_type 2.
				if (PrefsUtil.getString2(getApplicationContext(), "Authentication", "").equals("-1")){
					Intent intent=new Intent(getApplicationContext(),AuthenticationActivity.class);
					intent.putExtra("page_type","2");
					startActivity(intent);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private boolean close;
	private GetAccountInfoListener.Stub listener2;

	/**
	 * 获取布局文件ID
	 * 
	 * @return
	 */
	protected abstract int getContentViewId();

	/** 初始化布局 */
	protected abstract void ToolBar();
	@Override
	@SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
		// The reflection below needs the window's decor view, which exists only after
		// super.onCreate.
		super.onCreate(savedInstanceState);
		// 7.0以上去除状态栏的半透明底色
		if (Build.VERSION.SDK_INT >= 24) {
			try {
				// Internal framework class and field, looked up by name; if either is missing or
				// inaccessible, the empty catch leaves the default status-bar tint in place.
				Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
				Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
				field.setAccessible(true);
				field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
			} catch (Exception e) {
			}
		}
		// The layout must be set before ToolBar(), because subclass implementations look up views
		// in it.
		setContentView(getContentViewId());
		ToolBar();
		myApplication = (MainApplication) this.getApplication();
		myApplication.addActivity(this); // 将此Activity加入到程序容器中去
		MainApplication.trimActivities(); // 整理Activity容器
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Runs on every resource lookup and resets the whole configuration, font scale included, to
	 * defaults, so text ignores the user's system font-size setting.
	 */
	@Override
	public Resources getResources() {//还原字体大小
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}

	public MainApplication getMyApplication() {
		return myApplication;
	}
	
	/**
	 * 初始化沉浸式状态栏
	 */
	public void initStatusBar(int color) {

	    // 4.4以上设置透明状态栏并添加状态栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	// With the translucent flag the status bar is drawn over the content, so a view of
        	// exactly the status bar height is added to the decor view as its background. The
        	// color argument is a color resource id, resolved through getColor. Each call adds
        	// another view.
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen","android");
			int statusBarHeight = getResources().getDimensionPixelSize(resourceId);// 状态栏高度
			View statusBarView = new View(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
			statusBarView.setLayoutParams(lp);
			statusBarView.setBackgroundColor(getResources().getColor(color));
			ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
			contentView.addView(statusBarView);
		}
	}

	/**
	 * Finds the toolbar, tints the status bar with gray_F2 and installs the toolbar as the action
	 * bar with the up arrow shown and the default title hidden.
	 */
	private void ToolBar2() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		int color = getResources().getColor(R.color.gray_F2);
		StatusBarUtil.setColor(this, color,0);
		setSupportActionBar(mToolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}

	protected void commonTitle(String text) {
		mTitleIvBack = (ImageView) findViewById(R.id.title_iv_back);
		mTitleTvCenter = (TextView) findViewById(R.id.title_tv_center);
		// Clicks on the back icon go to this activity's onClick.
		mTitleIvBack.setOnClickListener(this);
		mTitleTvCenter.setText(text);
	}

	/**
	 * Records an analytics event through StatService under the given page label and message.
	 */
	protected void stat(String page, String msg) {
		StatService.onEvent(getApplicationContext(), page, msg);
	}

	protected void nodataInit() {// 页面无数据
		mCommonRlNodata = (RelativeLayout) findViewById(R.id.common_rl_nodata);
		mCommonTvNodata = (TextView) findViewById(R.id.common_tv_nodata);
		TextView common_reload = (TextView) findViewById(R.id.common_reload);
		// The reload button also routes to this activity's onClick.
		common_reload.setOnClickListener(this);

	}

	protected void nodataInit(String msg) {// 页面无数据
		mCommonRlNodata = (RelativeLayout) findViewById(R.id.common_rl_nodata);
		mCommonTvNodata = (TextView) findViewById(R.id.common_tv_nodata);
		TextView common_reload = (TextView) findViewById(R.id.common_reload);
		mCommonTvNodata.setText(msg);
		common_reload.setOnClickListener(this);
	}

	/**
	 * Requires nodataInit or nodataInit(String) to have run first; until then mCommonRlNodata is
	 * null.
	 */
	protected void nodataTo(boolean isFalg) {
		if (isFalg) {
			mCommonRlNodata.setVisibility(View.VISIBLE);
		} else {
			mCommonRlNodata.setVisibility(View.GONE);
		}
	}
	
	protected void nodataInit2() {// 页面无数据
		mCommonRlNodata2 = (RelativeLayout) findViewById(R.id.common_rl_nodata2);
		mCommonTvNodata2 = (TextView) findViewById(R.id.common_tv_nodata2);
		TextView common_reload = (TextView) findViewById(R.id.common_reload2);
		common_reload.setOnClickListener(this);

	}

	protected void nodataInit2(boolean isVisable,String msg) {// 页面无数据
		mCommonRlNodata2 = (RelativeLayout) findViewById(R.id.common_rl_nodata2);
		mCommonTvNodata2 = (TextView) findViewById(R.id.common_tv_nodata2);
		TextView common_reload = (TextView) findViewById(R.id.common_reload2);
		mCommonTvNodata2.setText(msg);
		common_reload.setOnClickListener(this);
	}
	
	/**
	 * Requires one of the nodataInit2 overloads to have run first to set mCommonRlNodata2.
	 */
	protected void nodataTo2(boolean isFalg) {
		
		if (isFalg) {
			mCommonRlNodata2.setVisibility(View.VISIBLE);
		} else {
			mCommonRlNodata2.setVisibility(View.GONE);
		}
	}

	protected void codingInit() {
		mLoadPb = (ProgressBar) findViewById(R.id.load_pb);
	}

	/**
	 * Requires codingInit first so mLoadPb is set.
	 */
	protected void codingTo(boolean isFalg) {
		if (isFalg) {
			mLoadPb.setVisibility(View.VISIBLE);
		} else {
			mLoadPb.setVisibility(View.GONE);
		}
	}


	/**
	 * Looks up the footer container and its no-data label for the footer toggles below.
	 */
	public void initFooter() {
		quick_tv_footNodata = (TextView) findViewById(R.id.quick_tv_footNodata);
		quick_rl_foot = (RelativeLayout) findViewById(R.id.quick_rl_foot);

	}

	/**
	 * Shows the footer container with its loading label and hides the no-data label.
	 */
	public void toLoading() {
		quick_rl_foot.setVisibility(View.VISIBLE);
		quick_tv_footLoading.setVisibility(View.VISIBLE);
		quick_tv_footNodata.setVisibility(View.GONE);
	}

	/**
	 * Shows the footer container with its no-data label and hides the loading label.
	 */
	public void toNodata() {
		quick_rl_foot.setVisibility(View.VISIBLE);
		quick_tv_footLoading.setVisibility(View.GONE);
		quick_tv_footNodata.setVisibility(View.VISIBLE);

	}

	/**
	 * Hides the footer container and every footer label, the hint included.
	 */
	public void toFooterInvisible() {
		quick_rl_foot.setVisibility(View.GONE);
		quick_tv_footLoading.setVisibility(View.GONE);
		quick_tv_footNodata.setVisibility(View.GONE);
		quick_tv_footHint.setVisibility(View.GONE);

	}
	public void initFooter2() {

	}
	
	/**
	 * Same as toLoading for the second footer, using the fields ending in 2.
	 */
	public void toLoading2() {
		quick_rl_foot2.setVisibility(View.VISIBLE);
		quick_tv_footLoading2.setVisibility(View.VISIBLE);
		quick_tv_footNodata2.setVisibility(View.GONE);
	}
	
	public void toNodata2() {
		quick_rl_foot2.setVisibility(View.VISIBLE);
		quick_tv_footLoading2.setVisibility(View.GONE);
		quick_tv_footNodata2.setVisibility(View.VISIBLE);
		
	}
	
	public void toFooterInvisible2() {
		quick_rl_foot2.setVisibility(View.GONE);
		quick_tv_footLoading2.setVisibility(View.GONE);
		quick_tv_footNodata2.setVisibility(View.GONE);
		quick_tv_footHint2.setVisibility(View.GONE);
		
	}

	/**
	 * Forward navigation slides in from the right; back() plays the mirror animation so both
	 * directions look consistent.
	 */
	protected void goNextActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
		overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
	}

	protected void goNextIntentActivity(Intent mIntent) {
		startActivity(mIntent);
		overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key presses are consumed here and routed through back(), so subclasses customise
		// back behaviour by overriding back() rather than this method.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void back() {
		finish();
		overridePendingTransition(R.anim.activity_left_in,R.anim.activity_right_out);
	}

	/**
	 * Builds a POST to the forum endpoint with the given body and returns the Call unstarted; the
	 * caller must execute or enqueue it.
	 */
	protected Call okCall(RequestBody body) {
		Request request = new Request.Builder().url("https://forum.example/webapp.php").post(body).build();
		return MainApplication.getRequestManager().newCall(request);
	}

	protected <T> T find(Class<T> clazz, int id) {
		return clazz.cast(findViewById(id));
	}

	/**
	 * Keeps the latest Toast in mToast; any exception from creating or showing it is swallowed, so
	 * a failed toast never interrupts the caller.
	 */
	protected void toast(String msg) {
		try {
			mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			mToast.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the number itself as text, because msg + "" makes it a String instead of a resource
	 * id, and uses the long duration.
	 */
	protected void toast(int msg) {
		try {
			mToast = Toast.makeText(this, msg + "", Toast.LENGTH_LONG);
			mToast.show();
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the token that login stores after a successful system-account login, or the default
	 * "" if none is stored.
	 */
	protected String getToken() {
		return PrefsUtil.getString2(this, "nubia_token", "");
	}

	protected String getUserId_2() {
		return PrefsUtil.getString2(this, "nubia_uid", "");
	}

	protected String getOherUserId() {
		return PrefsUtil.getString2(this, "other_uid", "");

	}

	/**
	 * Stores the uid that getOherUserId reads back from the same preference key.
	 */
	protected void putOherUserId(String uid) {
		PrefsUtil.setString(this, "other_uid", uid);

	}
	/** 请求接口简单模式 */
	protected void toHttp(RequestBody body) {
		Request request = new Request.Builder().url("https://forum.example/webapp.php").post(body).build();
		MainApplication.getRequestManager().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Gson gson = new Gson();
			}
		});
	}

	/**
	 * Parses the JSON stored under releaseModel. If nothing is stored the string is null and Gson
	 * returns null; malformed JSON is caught, so the result is also null. Callers must handle
	 * null.
	 */
	protected ReleaseModel getReleseInfo() {
		Gson gson = new Gson();
		String releaseString = PrefsUtil.getString2(this, "releaseModel", null);
		ReleaseModel releaseModel = null;
		try {
			releaseModel = gson.fromJson(releaseString, ReleaseModel.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return releaseModel;
	}

	protected void againLogin() {
		// The dialog cannot be dismissed by back or outside touch, so the confirm button is the
		// only way out.
		dialog = new Dialog(this);
		View inflate = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.token_dialog, null);
		inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(inflate);
		inflate.findViewById(R.id.token_tv_confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Confirm clears the stored TOKEN and zeroes USER_ID before opening
				// WXMEntryActivity and finishing this screen.
				PrefsUtil.setString(getApplicationContext(), "TOKEN", null);
				PrefsUtil.setInt(getApplicationContext(), "USER_ID", 0);
				startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
				overridePendingTransition(R.anim.activity_left_in,R.anim.activity_right_out);
				finish();
			}
		});
		dialog.setCancelable(false);
		dialog.show();

		// Window attributes are changed after show(), widening the dialog to the full display
		// width.
		Display display = getWindowManager().getDefaultDisplay();
		// 获取对话框当前的参数值
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = display.getWidth();
		dialog.getWindow().setAttributes(p);     //设置生效

	}

	/**
	 * If the account client reports an active session, login continues through the system account
	 * callbacks; otherwise the user is sent straight to WXMEntryActivity.
	 */
	protected void romLogin() {
		close = close;
		boolean sessionActive = MainApplication.getAccountClient().isSessionActive();
		if (sessionActive) {
			nubiaRomLogin();
		}else {
			startActivity(new Intent(getApplicationContext(),WXMEntryActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Builds the three callbacks; only listener1 is registered here. listener1 reacts to account
	 * info by attaching this activity or launching the account login screen, and onActivityResult
	 * later registers listener3 for the result that carries the token.
	 */
	private void nubiaRomLogin() {
		client2 = MainApplication.getAccountClient();
		listener1 = new GetAccountInfoListener.Stub() {

			@Override
			public void onAccountInfoError(int code, String msg) {
				startActivity(new Intent(getApplicationContext(),WXMEntryActivity.class));
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
			}

			@Override
			public void onAccountInfo(SystemAccountInfo info) {
				// Marks that this flow started, which lets onActivityResult accept request code
				// 10000.
				isBaseActivity2=true;
				if (info==null){
					client2.attachActivity(BaseActivityColor.this);
				}else {
					client2.launchLoginActivity(BaseActivityColor.this);
				}
			}
		};
		listener3=new GetAccountInfoListener.Stub() {

			@Override
			public void onAccountInfoError(int code, String msg) {
				startActivity(new Intent(getApplicationContext(),WXMEntryActivity.class));
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
			}

			@Override
			public void onAccountInfo(SystemAccountInfo info) {
				if (info!=null){
					// Login runs only for a non-empty token id; the id is stored as unique_code,
					// and the SSO payload is built from the id and key before the server login.
					if (!info.getTokenId().equals("")){
						PrefsUtil.setString(getApplicationContext(),"unique_code",info.getTokenId());
						String sso_info = fetchSsoInfo(info.getTokenId(),info.getTokenKey());
						login(info.getTokenId(),sso_info);
					}
				}else {
					toast("登录失败，请重试！");
				}
			}
		};
	    listener2 = new GetAccountInfoListener.Stub(){
			@Override
			public void onAccountInfoError(int i, String s) {

			}

			@Override
			public void onAccountInfo(SystemAccountInfo systemAccountInfo) {

			}
		};
		// Session state is checked again before registering, since it may have changed since
		// romLogin.
		if (client2.isSessionActive()) {
			try {
				client2.setCallback(listener1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The whole body is inside a catch-all: a null data Intent for request 10001 throws on
	 * getIntExtra and is silently ignored, as is a null client2.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (isBaseActivity2&&requestCode==10000){
				try {
					client2.setCallback(listener3);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else if (requestCode==10001){
				// Result code 10 means the user cancelled, 11 sends the user to WXMEntryActivity,
				// and 12 registers listener3 to fetch the token; any other value, including the
				// default -1 when the extra is absent, does nothing.
				if (data.getIntExtra("result",-1)==10){
					toast("取消登录");
				}else if (data.getIntExtra("result",-1)==11){
					startActivity(new Intent(getApplicationContext(),WXMEntryActivity.class));
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else  if (data.getIntExtra("result",-1)==12){
					try {
						client2.setCallback(listener3);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		}catch (Exception e){ }

	}

	/**
	 * Posts the token id and encrypted SSO info to the forum's login mod. The response is parsed
	 * off the UI thread; on success the verification flag, uid and token are stored and synced as
	 * cookies, the "refresh" broadcast is sent, mHandler gets message 2, and the "refreshLogin"
	 * broadcast follows. A network failure is silently dropped.
	 */
	private void login(String unique_code, String sso_info) {
		LogUtil.log("baseactivity2 acme "+"unique_code");
		FormBody body = new FormBody.Builder()
				.add("mod", "login")
				.add("unique_code", unique_code)
				.add("sso_info", sso_info)
				.add("is_nubia", "1")
				.build();
		Request request = new Request.Builder().url("https://forum.example/webapp.php").post(body).build();
		MainApplication.getRequestManager().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Gson gson = new Gson();
				try {
					// A JSON error leaves loginUserinfoBean null, which takes the failure path; an
					// IOException from reading the body propagates out of onResponse.
					loginUserinfoBean = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
				} catch (JsonSyntaxException e) {
					loginUserinfoBean = null;
				}
				userinfoBean = loginUserinfoBean != null ? loginUserinfoBean.userInfo : null;
				if (userinfoBean != null) {
					LogUtil.log("baseactivity2 acme "+"userinfoBean"+" "+String.valueOf(userinfoBean));

					// Preferences are written before message 2 is posted, because the handler
					// checks the stored Authentication value.
					PrefsUtil.setString(BaseActivityColor.this,
							"Authentication", userinfoBean.verified);
					PrefsUtil.setString(BaseActivityColor.this, "nubia_uid",
							userinfoBean.uid + "");
					PrefsUtil.setString(BaseActivityColor.this, "nubia_token",
							userinfoBean.token);
					WXMEntryActivity.syncCookie(getApplicationContext(), "https://forum.example/", userinfoBean.uid
							+ "", userinfoBean.token);
					toH5Refresh();
					mHandler.sendEmptyMessage(2);
					refreshLogin();

				} else {
					mHandler.sendEmptyMessage(1);
				}
			}
		});
	}
	/**
	 * Sends an implicit broadcast with action "refreshLogin" for receivers that reload
	 * login-dependent content.
	 */
	public void refreshLogin(){
		LogUtil.log("refreshLogin");
		Intent intent=new Intent();
		intent.setAction("refreshLogin");
		sendBroadcast(intent);
	}

	/**
	 * Each call creates a new dialog and overwrites mLoading, so dismissLoading only closes the
	 * latest one. Back cancels it but an outside touch does not.
	 */
	protected void showLoading(String msg) {
		mLoading = ProgressDialog.show(this, null, msg);
		mLoading.setCancelable(true);
		mLoading.setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示正在加载中
	 */
	protected void showLoading() {
		mLoading = ProgressDialog.show(this, null, "正在加载中...");
		mLoading.setCancelable(true);
		mLoading.setCanceledOnTouchOutside(false);

	}
	/** 隐藏正在加载中 */
	protected void dismissLoading() {
		if (mLoading != null) {
			mLoading.dismiss();
		}
	}
	/** 显示正在加载中2 */
	protected void showLoading2() {
		// One LoadingDialog is created lazily and reused; show() is skipped if it is already
		// visible, so repeated calls never stack dialogs.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setTitle("数据加载中");
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mToast = null;
        myApplication = this.getMyApplication();
        // Undoes the addActivity registration from onCreate so the application's activity
        // container no longer holds this instance.
        myApplication.removeActivity(this); // 当前activity销毁后将此容器中的元素移除

	}

	/** 发布页返回按钮提示 */
	protected void releaseBack4(int position) {
		backDialog = new AlertDialogBuilder(this);
		backDialog.create();

		// The right-hand positive button is labelled cancel and has an empty handler; the negative
		// confirm button finishes the activity.
		backDialog.setMessage("\n房屋正在编辑中,确认退出吗？\n");
		backDialog.setPositiveButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		backDialog.setNegativeButton("确认", new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backDialog.show();
	}

	/**
	 * Encrypts the plaintext "token_id=<id>&time=<seconds>" with AesCipher, passing material
	 * derived from the token key and the token id, each normalised to 16 characters. The time is
	 * whole Unix seconds from currentTimeMillis / 1000. If encryption throws, the trace is printed
	 * and encryStr keeps its initial value.
	 */
	private String fetchSsoInfo(String token_id, String token_key) {
		String temp = formatAuthInfo(token_key);
		String key = formatAuthInfo(token_id);
		StringBuilder sb = new StringBuilder();
		sb
				.append("token_id=")
				.append(token_id)
				.append("&time=")
				.append(System.currentTimeMillis() / 1000);
		String encryStr = "";
		AesCipher encryptor = new AesCipher();
		try {
			encryStr = encryptor.encrypt(temp, key, sb.toString());
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return encryStr;
	}

	/**
	 * Normalises a string to AUTH_INFO_LENGTH characters. For a 10-character input, sepLen is 6
	 * and "%06d" of 0 appends "000000", giving 16 characters. A 20-character input is cut to its
	 * first 16, and a 16-character input is returned as is.
	 */
	private String formatAuthInfo(String infoStr) {
		int len = infoStr.length();
		int sepLen = AUTH_INFO_LENGTH - len;

		String temp = "";
		if (len > AUTH_INFO_LENGTH) {
			temp = infoStr.substring(0, AUTH_INFO_LENGTH);
		} else if (len < AUTH_INFO_LENGTH) {
			temp = infoStr + String.format("%0" + sepLen + "d", AUTH_SUFFIX_CODE);
		} else {
			temp = infoStr;
		}

		return temp;
	}
	/**
	 * Sends an implicit broadcast with action "refresh"; login calls it after storing new
	 * credentials.
	 */
	public void toH5Refresh(){
		Intent intent=new Intent();
		intent.setAction("refresh");
		sendBroadcast(intent);
	}

	/**
	 * On Android 10 the navigation bar colour is set directly; on other versions a window method
	 * is looked up by name and invoked through reflection. If the method is missing the exception
	 * is printed and the bar is left unchanged.
	 */
	public void setNaviColor(int color) {
		try {
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
				getWindow().setNavigationBarColor(-13882321);
			}else {
				Method method = getWindow().getClass().getMethod("setNavigationBarColorOfNubia", new Class[] { Integer.TYPE });
				Window window = getWindow();
				Object[] args = new Object[1];
				args[0] = Integer.valueOf(-13882321);
				method.invoke(window, args);
			}
		} catch (Exception e) {
			System.out.println("bar：：：:"+e.toString());
		}
	}
}
