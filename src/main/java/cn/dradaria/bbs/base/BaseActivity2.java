/*
 * Abstract AppCompat base for the app's screens. onCreate inflates the subclass layout, clears the
 * status-bar tint, installs the toolbar as an untitled action bar with an up arrow, registers with
 * MainApplication and locks portrait. Subclasses use helpers for the title row, the no-data panel
 * and the loading bar; the panel and bar must be looked up before their visibility setters run.
 * Login runs checkLogin, loginWithAccount, the account-SDK callbacks, onActivityResult,
 * toastCallback and finally requestLogin, whose background response stores uid and token in
 * preferences and hands the outcome to the main-thread handler. The token and uid getters read
 * those preferences back.
 */
package cn.dradaria.bbs.base;

import okhttp3.Call;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class BaseActivity2 extends AppCompatActivity implements View.OnClickListener {
	private TextView titleView; // 标题
	private ImageView backButton; // 返回按钮

	private ProgressBar loadingBar; // 正在加载的界面

	private RelativeLayout noDataLayout; // 暂无数据界面
	private TextView noDataText; // 暂无数据界面提示内容

	private Toast toast;
	private MainApplication app;
	private AccountApi accountManager;
	/**
	 * Listeners built in loginWithAccount: loginCallback opens the SDK sign-in, toastCallback
	 * finishes login against the server, and emptyCallback ignores every event.
	 */
	private GetAccountInfoListener.Stub loginCallback,emptyCallback,toastCallback; 
	/**
	 * Target length for padTo16 and the digit used to fill short values.
	 */
	private final int keyLength = 16;
	private final int padValue = 0;
	/**
	 * Written from OkHttp's callback thread inside requestLogin.
	 */
	private LoginUserinfoBean loginUserinfo;
	private LoginUserinfoBean.UserInfoBean userInfo;
	private boolean loginFlag;
	private Dialog dialog=null; //登录弹窗
	/**
	 * Set true once loginCallback receives account info; onActivityResult only acts on request
	 * code 10000 while it is set.
	 */
	private boolean waitingLogin=false;
	private Toolbar toolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated first because initToolbar looks up R.id.toolbar in it.
		setContentView(getLayoutId());

		// Same reflective clearing of the DecorView status-bar tint on API 24 and later; any
		// failure is ignored and the default tint stays.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				// 修复状态栏透明度问题
				Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
				Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
				field.setAccessible(true);
				field.setInt(getWindow().getDecorView(), 0x00000000);
			} catch (Exception e) {
			}
		}
		initToolbar();
		app = (MainApplication) getApplication();
		app.addActivity(this);
		MainApplication.trimActivities();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	
	
	@Override
	public Resources getResources() {
		// Resets the configuration to defaults on every call, so system font scaling is not
		// applied to these screens.
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics());
		return res;
	}
	


	/**
	 * 获取布局id
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化toolbar
	 */
	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Tints the status bar with base_bar before the toolbar becomes the action bar.
		StatusBarUtil.setColor(BaseActivity2.this, getResources().getColor(R.color.base_bar), 0);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);

		}
	}

	/** The toolbar holds the screen's own title row: the action bar set on it (here, and again in night mode) adds no label. */
	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		super.setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}

	/**
	 * 显示标题，显示返回按钮
	 */
	protected void setTitleText(String title) {
		// Expects the layout to contain title_iv_back and title_tv_center; back-button taps go to
		// the subclass's onClick.
		backButton = castView(ImageView.class, R.id.title_iv_back);
		titleView = castView(TextView.class, R.id.title_tv_center);

		backButton.setOnClickListener(this);
		titleView.setText(title);
		// When AppUtil.getIsnotifynew returns true the title colour is switched through
		// NightModeUtils.
		if(AppUtil.getIsnotifynew(getApplicationContext())){
			NightModeUtils.setText1Color(getApplicationContext(), titleView, 2);
		}
	}
	
	/**
	 * 百度统计
	 * @param ID
	 * @param text
	 */
	protected void recordEvent(String ID,String text){
		// Forwards an event id and label to the statistics SDK.
		StatService.onEvent(getApplicationContext(), ID, text);
	}
	
	/**
	 * 初始化没有数据的默认布局
	 */
	protected void initNoData() {
		// Must run before setNoDataVisible, which dereferences noDataLayout.
		noDataLayout = castView(RelativeLayout.class, R.id.common_rl_nodata);
		noDataText = castView(TextView.class, R.id.common_tv_nodata);
		if(AppUtil.getIsnotifynew(getApplicationContext())){
			NightModeUtils.setText1Color(getApplicationContext(), noDataText, 2);
		}
		// Reload taps reach the subclass's onClick, which receives the common_reload view.
		TextView reloadText = castView(TextView.class, R.id.common_reload);
		// 重新加载
		reloadText.setOnClickListener(this);
	}

	/**
	 * 设置没有数据的默认布局
	 */
	protected void showNoData(String noDataStr) {
		// Looks the views up again on each call, so it works without initNoData; it sets the text
		// but leaves the panel's visibility unchanged.
		noDataLayout = castView(RelativeLayout.class, R.id.common_rl_nodata);
		noDataText = castView(TextView.class, R.id.common_tv_nodata);
		TextView reloadText = castView(TextView.class, R.id.common_reload);

		noDataText.setText(noDataStr);
		if(AppUtil.getIsnotifynew(getApplicationContext())){
			NightModeUtils.setText1Color(getApplicationContext(), noDataText, 2);
		}
		// 重新加载
		reloadText.setOnClickListener(this);
	}

	/**
	 * 无需重新加载页面
	 */
	protected void showNoDataWithoutReload(String noDataStr) {
		noDataLayout = castView(RelativeLayout.class, R.id.common_rl_nodata);
		noDataText = castView(TextView.class, R.id.common_tv_nodata);
		TextView reloadText = castView(TextView.class, R.id.common_reload);
		// Hides the reload label so the panel shows only the message.
		reloadText.setVisibility(View.GONE);
		noDataText.setText(noDataStr);
		if(AppUtil.getIsnotifynew(getApplicationContext())){
			NightModeUtils.setText1Color(getApplicationContext(), noDataText, 2);
		}
		// 重新加载
		reloadText.setOnClickListener(this);
	}

	/**
	 * 设置是否显示　没有数据时的默认提示
	 * 
	 * @param isnodata
	 */
	protected void setNoDataVisible(boolean isnodata) {
		// Throws NullPointerException if neither initNoData nor a showNoData method has run yet.
		if (isnodata) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化正在加载的效果
	 */
	protected void initLoadingBar() {
		// Must run before setLoadingVisible, which dereferences loadingBar.
		loadingBar = castView(ProgressBar.class, R.id.load_pb);

	}

	/**
	 * 设置正在加载的状态
	 */
	protected void setLoadingVisible(boolean isloading) {
		if (isloading) {
			loadingBar.setVisibility(View.VISIBLE);
		} else {
			loadingBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 跳转界面
	 * 
	 * @param clazz
	 */
	protected void startActivityWithAnim(Class<?> clazz) {
		// Both overloads open the target with a slide-in-from-right transition; exitActivity plays
		// the mirror one.
		startActivity(new Intent(this, clazz));
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 跳转界面
	 * 
	 * @param intent
	 */
	protected void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through exitActivity so the reverse slide animation plays
		// instead of the default.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 销毁当前activity
			exitActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出调用
	 */
	protected void exitActivity() {
		finish();
		// Set straight after finish so this transition replaces the default closing one.
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		System.gc();
	}
	
	/**
	 * 请求网络数据接口
	 * @param body
	 */
	protected Call executeRequest(RequestBody body){
		// Returns an unstarted Call; the caller chooses execute or enqueue and handles the
		// response.
		Request request = new Request.Builder()
		  .url("https://bbs.app.example/webapp.php")
		  .post(body)
		  .build();

		return MainApplication.getRequestManager().newCall(request);
	}

	/**
	 * 获取view
	 */
	protected <T> T castView(Class<T> clazz, int id) {
		return clazz.cast(findViewById(id));
	}

	/**
	 * 显示提示消息
	 */
	protected void showToast(String msg) {
		try {
			// Uses the application context so the toast does not hold a reference to the activity.
			toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 得到token4
	 */
	protected String getToken4(){
		// Token saved by requestLogin; an empty string when no login has stored one.
		return PrefsUtil.getString2(BaseActivity2.this, "nubia_token", "");
	}
	
	/** The token under the name most screens call it by. */
	protected String getToken(){
		return getToken4();
	}

	/**
	 * 得到Uid
	 */
	protected String getUid(){
		// Uid saved by requestLogin; an empty string when absent.
		return PrefsUtil.getString2(BaseActivity2.this, "nubia_uid", "");
	}
	
	/**
	 * 非本人id
	 */
	protected String getOtherUid(){
		// Kept in preferences so any screen can read the uid stored by setOtherUid; an empty
		// string when unset.
		return PrefsUtil.getString2(BaseActivity2.this, "other_uid", "");
	}
	

	/**
	 * 设置非本人id
	 * @param otherUid
	 */
	protected void setOtherUid(String otherUid){
		PrefsUtil.setString(BaseActivity2.this, "other_uid", otherUid);
	}

	/**
	 * 判断登录
	 */
	protected void checkLogin(){
		loginFlag=loginFlag;
		// The account client is fetched from MainApplication on each call.
		AccountApi actManager = MainApplication.getAccountClient();
		// With an active account-SDK session login goes through loginWithAccount; otherwise
		// WXMEntryActivity handles it.
		if(actManager.isSessionActive()){
			loginWithAccount();	
		}
		else{
			// 如果没有登录帐号，使用微信登录
			startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}



	/**
	 * 其中登陆操作由accountsdk管理,app只需要attach
	 */
	private void loginWithAccount() {
		accountManager = MainApplication.getAccountClient();
		// Stage one: when the SDK reports account info, set waitingLogin and either attach this
		// activity or launch the SDK login screen; the outcome returns through onActivityResult.
		loginCallback = new GetAccountInfoListener.Stub(){

			@Override
			public void onAccountInfoError(int error, String msg) {
				// 如果没有登录帐号，使用微信登录
				startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

			}
			@Override
			public void onAccountInfo(SystemAccountInfo info) {
				//如果info为null,则登录
				waitingLogin=true;
				if (info == null) {
					accountManager.attachActivity(BaseActivity2.this);
				}
				else{
					//如果info不为null，则在getActivityResult（）中进行判断
					accountManager.launchLoginActivity(BaseActivity2.this);
				}
			}};
			
			// Stage two, registered from onActivityResult: a non-empty token id is saved as
			// unique_code and exchanged with the server through requestLogin; an empty token id
			// does nothing, and null info shows the failure toast.
			toastCallback= new GetAccountInfoListener.Stub(){
				
				@Override
				public void onAccountInfoError(int error, String msg) {
					// 如果没有登录帐号，使用微信登录
					startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
					overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

				}

				@Override
				public void onAccountInfo(SystemAccountInfo info) {
					if (info == null) {
						showToast("登录失败，请重试！");
					}
					else{
						if(info.getTokenId().equals("")){
							
						}else{
							PrefsUtil.setString(getApplicationContext(),"unique_code",info.getTokenId());
							String sso_info=buildSsoInfo(info.getTokenId(), info.getToken());
							requestLogin(info.getTokenId(),sso_info);
						}
						}
					}

		};
			
		
		
		
		// A listener that ignores every event.
		emptyCallback= new GetAccountInfoListener.Stub(){
			
			@Override
			public void onAccountInfoError(int error, String msg) {
			}

			@Override
			public void onAccountInfo(SystemAccountInfo info) {
			}
		};
		
	      // Registering loginCallback starts stage one; with no active session nothing is
	      // registered.
	      if(accountManager.isSessionActive()){
	    	  try{
	       accountManager.setCallback(loginCallback);
	      }catch(RemoteException e){
	      e.printStackTrace();
	      }
	      }
	  }
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	try{
	      // A 10000 result installs toastCallback only after loginCallback has set waitingLogin;
	      // otherwise control falls to the 10001 check and, failing that, the result is ignored.
	      if(waitingLogin&&requestCode==10000){
	      try{
	    	  accountManager.setCallback(toastCallback);
	      }catch(RemoteException e){
	      e.printStackTrace();
	      }
	      }
	      else if(requestCode == 10001){
				// The "result" extra picks the branch; a missing extra reads as -1 and matches
				// nothing, and a null data intent throws inside the try and is swallowed.
				if(data.getIntExtra("result", -1)==10){
					showToast("取消登录");
				}
				else if(data.getIntExtra("result", -1)==11){
					startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else if(data.getIntExtra("result", -1)==12){
					try {
						accountManager.setCallback(toastCallback);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
	  }catch(Exception e){
	  }
	}
	
	
	/**
	 * 登录动作
	 * @param unique_code
	 * @param sso_info
	 */
	private void requestLogin(final String unique_code, final String sso_info) {
		LogUtil.log("baseactivity2 acme unique_code "+unique_code);
		// Form posted to the forum endpoint: mod=login, the SDK token id as unique_code, the
		// encrypted sso_info and a fixed flag of 1.
		FormBody body = new FormBody.Builder()
		.add("mod", "login")
		.add("unique_code", unique_code)
		.add("sso_info", sso_info)
		.add("is_nubia", "1")
		.build();
		Request request = new Request.Builder()
		.url("https://bbs.app.example/webapp.php")
		.post(body)
		.build();

		Call call2 = MainApplication.getRequestManager().newCall(request);
		
		// enqueue runs the request on OkHttp's worker threads, so UI work is posted to handler;
		// onFailure does nothing, so a network error shows no toast.
		call2.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				Gson gson = new Gson();
				try{
					// Malformed JSON leaves loginUserinfo null, which is then reported as failure
					// through message 1.
					loginUserinfo=gson.fromJson(response.body().string(), LoginUserinfoBean.class);
				}catch(JsonParseException e){
					loginUserinfo=null;
				}
				userInfo=loginUserinfo!=null?loginUserinfo.userInfo:null;
				if(userInfo!=null){
					LogUtil.log("baseactivity2 acme userinfoBean "+String.valueOf(userInfo));
					// Preferences are written before message 2 is sent because the handler reads
					// Authentication to decide whether to open AuthenticationActivity.
					PrefsUtil.setString(getApplicationContext(),"Authentication",userInfo.verified);
					PrefsUtil.setString(BaseActivity2.this,"nubia_uid", userInfo.uid+"");
					PrefsUtil.setString(BaseActivity2.this,"nubia_token", userInfo.token);
					// Passes the new uid and token to WXMEntryActivity.syncCookie for the forum's
					// base address.
					WXMEntryActivity.syncCookie(getApplicationContext(), "https://bbs.app.example/",  userInfo.uid+"",userInfo.token);
					// The "refresh" broadcast goes out before the success message is posted, and
					// "refreshLogin" after it.
					sendRefreshBroadcast();
					handler.sendEmptyMessage(2);
					sendRefreshLoginBroadcast();
				}else{
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	/**
	 * 发送刷新界面的广播
	 */
	public void sendRefreshLoginBroadcast() {
		LogUtil.log("refreshLogin");
		Intent intent = new Intent();
		intent.setAction("refreshLogin");
		BaseActivity2.this.sendBroadcast(intent);
	}
	
	/**
	 * 加密sso_info
	 * @param token_id
	 * @param token
	 */
	
	private String buildSsoInfo(String token_id, String token) {
		// Both inputs are forced to exactly 16 characters by padTo16 before encryption.
		String decodeToken = padTo16(token);
		String encodeIV = padTo16(token_id);
		StringBuilder sb = new StringBuilder();
		sb.append("token_id=");
		sb.append(token_id);
		sb.append("&time=");
		// Seconds since the epoch: a currentTimeMillis of 1234567 gives 1234, so the plaintext
		// reads token_id=<id>&time=1234.
		sb.append(System.currentTimeMillis() / 1000);
		AesCipher cipherHelper = new AesCipher();
		String sso_info="";
		// Any of the listed crypto exceptions leaves sso_info as an empty string, and requestLogin
		// sends that value.
		try {
			sso_info = cipherHelper.encrypt(decodeToken, encodeIV,
					sb.toString());
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			sso_info="";
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			sso_info="";
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			sso_info="";
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			sso_info="";
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			sso_info="";
		} catch (BadPaddingException e) {
			e.printStackTrace();
			sso_info="";
		}
		return sso_info;
	}

	/**
	 * Truncates to the first 16 characters or right-pads with zero digits: "abc" has length 3, so
	 * the format becomes %013d applied to 0, giving "abc0000000000000"; a 20-character input keeps
	 * its first 16, and exactly 16 is returned unchanged.
	 */
	private String padTo16(String strSrc) {
		int size = strSrc.length();
		if (size > keyLength) {
			strSrc = strSrc.substring(0, 16);
			return strSrc;
		} else if (size < keyLength) {
			String filled = "%0" + (keyLength - size) + "d";
			filled = String.format(filled, padValue);
			return strSrc + filled;
		}
		return strSrc;
	}
	
	/**
	 * 发送刷新界面的广播
	 */
	public void sendRefreshBroadcast() {
		Intent intent = new Intent();
		intent.setAction("refresh");
		BaseActivity2.this.sendBroadcast(intent);
	}
	
	/**handler**/
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Built on the main thread during field initialisation, so requestLogin's background
			// callback uses it to show toasts and start activities on that thread.
			switch (msg.what) {
			case 1:
				showToast("登录失败，请重试！");
				break;
			case 2:
				showToast("登录成功！");
				// Authentication holds userInfo.verified from the login response; the value -1
				// opens AuthenticationActivity with page_type 2.
				if(PrefsUtil.getString2(getApplicationContext(),"Authentication","").equals("-1")){
					Intent intent=new Intent(getApplicationContext(),AuthenticationActivity.class);
					intent.putExtra("page_type", "2");
					startActivity(intent);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	public void setDefaultNavBarColor(int navBarColor) {
        // Only API 29 uses the platform setNavigationBarColor; every other version looks up a
        // vendor-specific window method by reflection, and a missing method or any other error is
        // printed and ignored. The colour applied is the fixed dark value 0xff2c2c2f.
        try {
            //如果是android10
            if (Build.VERSION.SDK_INT ==Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarColor(0xff2c2c2f);
            } else {
                //获取系统方法
                Method mtd = getWindow().getClass().getMethod("setNavigationBarColorOfNubia", int.class);
                //设置导航栏颜色
                mtd.invoke(getWindow(), 0xff2c2c2f);
            }
        } catch (Exception e) {
            System.out.println("bar：：："+":"+e.toString());

        }
    }

	public void setNavBarColor(int navBarColor) {
        // Same version check as setDefaultNavBarColor, but applies the given ARGB colour.
        try {
            //如果是android10
            if (Build.VERSION.SDK_INT ==Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarColor(navBarColor);
            } else {
                Method mtd = getWindow().getClass().getMethod("setNavigationBarColorOfNubia", int.class);
                mtd.invoke(getWindow(), navBarColor);
            }
        } catch (Exception e) {
            System.out.println("bar：：："+":"+e.toString());
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		toast = null;
		// Undoes the addActivity registration made in onCreate.
		app.removeActivity(this);
		
	}
}
