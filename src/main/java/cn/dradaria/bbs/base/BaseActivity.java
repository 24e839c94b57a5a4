/*
 * Abstract base for the app's plain Activity screens. onCreate lets the subclass prepare data,
 * inflates the subclass layout, registers the activity with MainApplication and locks it to
 * portrait, and onDestroy unregisters it. Subclasses supply getLayoutId and inherit helpers for
 * toasts, a progress dialog, typed view lookup and animated navigation. onActivityResult reacts to
 * request codes 10000 and 10001 by re-registering the login callback or opening WXMEntryActivity.
 */
package cn.dradaria.bbs.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;

import java.lang.reflect.Field;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	private Toast toast;
	private MainApplication app;
	private AccountApi accountManager;
	private GetAccountInfoListener.Stub loginCallback; 
	private ProgressDialog progressDialog;
	private Dialog dialog=null; //登录弹窗
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 24 and later the status-bar tint field of the internal DecorView class is set to
		// 0 by reflection so the bar is drawn fully transparent; any failure, such as the field
		// not existing on a build, is ignored and the default tint stays.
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
		// initData runs before setContentView, so overrides can prepare data but cannot look up
		// views yet.
		initData();
		setContentView(getLayoutId());
		app = (MainApplication) getApplication();
		app.addActivity(this);
		MainApplication.trimActivities();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * 返回id
	 */
	protected abstract int getLayoutId();
	
	/**
	 * 初始化数据加载资源
	 */
	public void initData(){
		
	}
	
	@Override
	public Resources getResources() {
		// Every call resets the shared Resources configuration to defaults, which puts font scale
		// back to 1, so the system font-size setting does not resize text on these screens.
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics());
		return res;
	}
	
	/**
	 * 获取全局的application
	 */
	public MainApplication getApp() {
		return app;
	}
	
	/**
	 * 跳转界面
	 * 
	 * @param clazz
	 */
	protected void startActivityWithAnim(Class<?> clazz) {
		startActivity(new Intent(this,clazz));
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}
	
	/**
	 * 获取view
	 */
	protected <T> T castView(Class<T> clazz, int id) {
		// Class.cast passes a null lookup result through as null and throws ClassCastException
		// when the view has another type.
		return clazz.cast(findViewById(id));
	}

	/**
	 * 显示提示消息
	 */
	protected void showToast(String msg) {
		try {
			toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request code 10000 re-registers loginCallback on the account client; a
			// RemoteException is only logged.
			if (requestCode == 10000) {
				try {
					accountManager.setCallback(loginCallback);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			else if(requestCode == 10001){
				// For 10001 the "result" extra picks the branch; a missing extra reads as -1 and
				// matches none, and a null data intent throws and is swallowed by the outer catch.
				if(data.getIntExtra("result", -1)==10){
					showToast("取消登录");
				}
				else if(data.getIntExtra("result", -1)==11){
					startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else if(data.getIntExtra("result", -1)==12){
					try {
						accountManager.setCallback(loginCallback);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 展示加载等待框
	 */
	protected void showProgress() {
		// Each call creates a new dialog and replaces the reference, so hideProgress dismisses
		// only the latest one.
		progressDialog = ProgressDialog.show(this, null, "正在加载中...");
		// Back cancels the dialog, but touches outside it do not.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 隐藏加载的等待框
	 */
	protected void hideProgress() {
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}
	
	
	/**handler**/
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The handler is built during field initialisation on the main thread, so these toasts
			// run there: what 1 shows the failure message, 2 the success message.
			switch (msg.what) {
			case 1:
				showToast("登录失败，请重试！");
				break;
			case 2:
				showToast("登录成功！");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		toast = null;
		// Undoes the addActivity registration made in onCreate.
		app.removeActivity(this);
	}


}
