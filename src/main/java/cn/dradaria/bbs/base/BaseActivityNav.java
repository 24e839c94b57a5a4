/*
 * Base activity for screens that need slide transitions, toasts, analytics events and an account
 * login flow. Subclasses supply their layout through getLayoutId, and each instance is added to
 * MainApplication in onCreate and removed in onDestroy. checkLogin either hands off to
 * WXMEntryActivity or calls startLoginFlow, which registers systemLoginCallback with the account
 * client. onActivityResult later registers unionLoginCallback, which encrypts the token into an
 * SSO string and lets doLogin post it. The OkHttp callback stores the returned uid, token and
 * verification flag in prefs, then sends what-code 1 or 2 to the handler so the result is shown on
 * the main thread.
 */
package cn.dradaria.bbs.base;

import okhttp3.Call;
import android.app.Dialog;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import okhttp3.Request;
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
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class BaseActivityNav extends AppCompatActivity implements View.OnClickListener {

  /**
   * Set in onCreate and used only to add this activity to the application's list.
   */
  private MainApplication app;

  private Toast toast;

  private Dialog dialog = null;

  /**
   * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
   * that creates the activity. doLogin's network callback therefore routes UI work here: what 1
   * shows the login-failure toast, and what 2 shows the success toast and may open
   * AuthenticationActivity.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          showToast("登录失败，请重试！");
          break;
        case 2:
          try {
            showToast("登录成功！");
            // doLogin stores userInfo.verified under "Authentication" before it sends message 2.
            // Only the exact value "-1" opens AuthenticationActivity with page_type "2"; a missing
            // key reads as "" and opens nothing.
            if(PrefsUtil.getString2(getApplicationContext(), "Authentication",
                    "").equals("-1")){
              Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
              intent.putExtra("page_type", "2");
              startActivity(intent);
            }
          } catch (Exception e) {
          }
          break;
        default:
          break;
      }
      super.handleMessage(msg);
    }
  };

  /**
   * Layout resource id that onCreate passes to setContentView.
   */
  protected abstract int getLayoutId();

  /**
   * 覆盖使夜晚模式不会对其造成影响
   *
   * @return
   */
  @Override
  public Resources getResources() {
    // Runs on every getResources call, pushing a freshly defaulted Configuration into the shared
    // Resources before returning them.
    Resources res = super.getResources();
    Configuration newConfig = new Configuration();
    newConfig.setToDefaults();//设置默认
    res.updateConfiguration(newConfig, res.getDisplayMetrics());
    return res;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // From API 24 on, reflection writes Color.TRANSPARENT into the DecorView's private
    // semi-transparent status bar colour field. If the class or field is absent, the exception is
    // swallowed and the default tint stays.
    if (Build.VERSION.SDK_INT >= 24) {
      try {
        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
        Field field =
            decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
        field.setAccessible(true);
        field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
      } catch (Exception e) {
      }
    }

    // The layout is inflated only after super.onCreate, using the id from the subclass.
    setContentView(getLayoutId());
    app = (MainApplication) getApplication();
    app.addActivity(this);
    MainApplication.trimActivities();
    //禁止横屏
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  protected void trackEvent(String id, String label) {
    StatService.onEvent(getApplicationContext(), id, label);
  }

  /**
   * Slides the new screen in from the right; finishWithAnim plays the mirror pair.
   */
  protected void openActivity(Class<?> pClass) {
    Intent intent = new Intent(this, pClass);
    startActivity(intent);
    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean re = false;
    // Back is consumed so the reverse slide plays instead of the default transition.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithAnim();
      re = true;
    } else {
      re = super.onKeyDown(keyCode, event);
    }
    return re;
  }

  /**
   * overridePendingTransition is called straight after finish so the left-in/right-out pair
   * replaces the default exit animation.
   */
  protected void finishWithAnim() {
    finish();
    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
  }

  /**
   * Each call builds a new Toast and keeps only the latest one in the field. Any exception is
   * swallowed, so a failed toast never breaks the caller.
   */
  protected void showToast(String message) {
    try {
      toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
      toast.show();
    } catch (Exception e) {
    }
  }

  /**
   * Reads the value doLogin stores; returns "" until a login has succeeded.
   */
  protected String getNubiaToken() {
    return PrefsUtil.getString2(this, "nubia_token", "");
  }

  protected String getNubiaUid() {
    return PrefsUtil.getString2(this, "nubia_uid", "");
  }

  private boolean loggingIn = false;
  /**
   * Assigned only in startLoginFlow. onActivityResult dereferences it inside try blocks that also
   * catch general exceptions.
   */
  private AccountApi accountApi;

  // LOGIN CALLBACK
  private GetAccountInfoListener.Stub systemLoginCallback;
  /**
   * Registered from onActivityResult and is the only callback here that reaches doLogin.
   */
  private GetAccountInfoListener.Stub unionLoginCallback;
  private GetAccountInfoListener.Stub silentCallback1;
  private GetAccountInfoListener.Stub silentCallback2;
  /**
   * Both fields are written on OkHttp's callback thread inside doLogin.
   */
  private LoginUserinfoBean loginBean;
  private LoginUserinfoBean.UserInfoBean userInfo;

  /**
   * Entry point for login. If the account client reports an active session, the SDK flow starts;
   * otherwise WXMEntryActivity opens with the push animations.
   */
  protected void checkLogin() {
    loggingIn = loggingIn;
    if (MainApplication.getAccountClient()
        .isSessionActive()) {
      startLoginFlow();
    } else {
      Intent intent = new Intent(getApplicationContext(), WXMEntryActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
  }

  /**
   * Builds fresh callback stubs on every call. Only systemLoginCallback is registered, and only if
   * the session is still active at the end.
   */
  private void startLoginFlow() {
    accountApi = MainApplication.getAccountClient();
    // An error routes the user to WXMEntryActivity. A null account info calls attachActivity, and
    // a non-null one calls launchLoginActivity.
    systemLoginCallback = new GetAccountInfoListener.Stub() {
      @Override
      public void onAccountInfoError(int errorCode, String msg) {
        Intent intent = new Intent(getApplicationContext(), WXMEntryActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
      }

      @Override
      public void onAccountInfo(final SystemAccountInfo sysInfo) {
        if (sysInfo == null) {
          accountApi.attachActivity(BaseActivityNav.this);
        } else {
          accountApi.launchLoginActivity(BaseActivityNav.this);
        }
      }
    };

    // A null info shows the failure toast and an empty token id returns without any feedback.
    // Otherwise the token id is stored as "unique_code", the SSO string is built from it and the
    // session key, and both are sent to doLogin.
    unionLoginCallback = new GetAccountInfoListener.Stub() {
      @Override
      public void onAccountInfoError(int errorCode, String msg) {
        Intent intent = new Intent(getApplicationContext(), WXMEntryActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
      }

      @Override
      public void onAccountInfo(final SystemAccountInfo sysInfo) {
        if (sysInfo == null) {
          showToast("登录失败，请重试！");
        } else {
          if (sysInfo.getTokenId().equals("")) {
            return;
          }
          PrefsUtil.setString(getApplicationContext(), "unique_code", sysInfo.getTokenId());
          String sso = encryptSsoInfo(sysInfo.getTokenId(), sysInfo.getTokenSessionKey());
          doLogin(sysInfo.getTokenId(), sso);
        }
      }
    };

    silentCallback1 = new GetAccountInfoListener.Stub() {
      @Override
      public void onAccountInfoError(int errorCode, String msg) {
      }

      @Override
      public void onAccountInfo(final SystemAccountInfo sysInfo) {
      }
    };

    silentCallback2 = new GetAccountInfoListener.Stub() {
      @Override
      public void onAccountInfoError(int errorCode, String msg) {
      }

      @Override
      public void onAccountInfo(final SystemAccountInfo sysInfo) {
      }
    };

    // A RemoteException from the binder call is printed and the flow stops with no callback
    // registered.
    if (accountApi.isSessionActive()) {
      try {
        accountApi.setCallback(systemLoginCallback);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10000 re-registers unionLoginCallback. For 10001, the "result" extra decides
    // what happens: 10 shows the cancel toast, 11 opens WXMEntryActivity, and 12 registers
    // unionLoginCallback.
    if (requestCode == 10000) {
      try {
        accountApi.setCallback(unionLoginCallback);
      } catch (RemoteException e) {
        e.printStackTrace();
      } catch (Exception e) {

      }
    } else if (requestCode == 10001) {
      try {
        // The extra defaults to -1, so a missing extra matches no branch. A null data intent
        // throws here and is absorbed by the outer catch.
        if (data.getIntExtra("result", -1) == 10) {
          showToast("取消登录");
        } else if (data.getIntExtra("result", -1) == 11) {
          Intent intent = new Intent(getApplicationContext(), WXMEntryActivity.class);
          startActivity(intent);
          overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (data.getIntExtra("result", -1) == 12) {
          try {
            accountApi.setCallback(unionLoginCallback);
          } catch (RemoteException e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {

      }
    }
  }

  private void doLogin(String unique, String sso) {
    // Form body for the login call: mod=login, the token id as unique_code, the encrypted sso_info
    // and is_nubia=1. Because enqueue runs it asynchronously, this method returns before any
    // result arrives.
    FormBody request = new FormBody.Builder()
        .add("mod", "login")
        .add("unique_code", unique)
        .add("sso_info", sso)
        .add("is_nubia", "1")
        .build();
    Request httpRequest = new Request.Builder()
        .url("https://forum.example/webapp.php")
        .post(request)
        .build();
    Call call = MainApplication
        .getRequestManager()
        .newCall(httpRequest);

    // A network failure posts nothing to the handler, so no result toast appears.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        // The body string can be read only once. Gson returns null for an empty body, which leads
        // to message 1.
        loginBean = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
        if (loginBean == null) {
          handler.sendEmptyMessage(1);
        } else {
          // A response without userInfo counts as a failure and sends message 1.
          userInfo = loginBean.userInfo;
          if (userInfo != null) {
            LogUtil.log("baseactivity2 nubia userinfoBean " + userInfo.toString());
            // The uid is converted with + "". All three prefs are written before either broadcast
            // is sent.
            PrefsUtil.setString(BaseActivityNav.this, "nubia_uid", userInfo.uid + "");
            PrefsUtil.setString(BaseActivityNav.this, "nubia_token", userInfo.token);
            PrefsUtil.setString(getApplicationContext(), "Authentication",
                userInfo.verified);
            WXMEntryActivity
                .syncCookie(getApplicationContext(), "https://forum.example/", userInfo.uid + "",
                    userInfo.token);
            // Order on success: the "refresh" broadcast goes out, message 2 is queued for the main
            // thread, then the "refreshLogin" broadcast goes out.
            broadcastRefresh();
            handler.sendEmptyMessage(2);
            broadcastRefreshLogin();
          } else {
            handler.sendEmptyMessage(1);
          }
        }
      }
    });
  }

  /**
   * 发送登录广播
   *
   */
  public void broadcastRefreshLogin() {
    // Implicit broadcast carrying only the "refreshLogin" action and no extras.
    LogUtil.log("refreshLogin");
    Intent intent = new Intent();
    intent.setAction("refreshLogin");
    sendBroadcast(intent);
  }

  private String encryptSsoInfo(String tokenId, String tokenSessionKey) {
    // The plaintext is "token_id=<id>&time=<unix seconds>". For example, 12345678 ms gives time
    // "12345". It is encrypted with the padded session key and the padded token id as AesCipher's
    // first two arguments. Any crypto exception yields "", which doLogin still sends.
    String key = padKey(tokenSessionKey);
    String padTokenId = padKey(tokenId);
    String time = String.valueOf(System.currentTimeMillis() / 1000);
    StringBuilder sb = new StringBuilder();
    sb.append("token_id=").append(tokenId).append("&time=").append(time);
    String sso;
    try {
      sso = new AesCipher().encrypt(key, padTokenId, sb.toString());
    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
      sso = "";
    }
    return sso;
  }

  // 截取或补零到16位
  private String padKey(String key) {
    // Input must be non-null. For example, "abc" gives numPad 13, and "%013d" formats 0 as
    // thirteen zeros, so the result is "abc0000000000000".
    if (key.length() > 16) {
      key = key.substring(0, 16);
    } else if (key.length() < 16) {
      int numPad = 16 - key.length();
      key += String.format("%0" + numPad + "d", 0);
    }
    return key;
  }

  /**
   * 设置导航栏颜色
   *
   * @param color
   */
  public void setNavigationBarColor2(int color) {
    // Only API level exactly 29 uses the standard Window.setNavigationBarColor. Every other level
    // reflectively calls setNavigationBarColorOfNubia(int) on the window's class, and any failure
    // is printed to stdout.
    try {
      if(Build.VERSION.SDK_INT == 29) {
        Window window = getWindow();
        window.setNavigationBarColor(color);
      }else {
        getWindow().getClass().getMethod("setNavigationBarColorOfNubia", Integer.TYPE)
                .invoke(getWindow(), color);
      }
    } catch (Exception e) {
      System.out.println("bar：：：:" + e.toString());
    }
  }

  /**
   * 发送刷新广播
   *
   */
  public void broadcastRefresh() {
    // Implicit broadcast with action "refresh"; doLogin sends it before the success toast.
    Intent intent = new Intent();
    intent.setAction("refresh");
    sendBroadcast(intent);

  }

  /**
   * 产品设置默认导航栏颜色
   *
   */
  public void setDefaultNavigationBarColor(int color) {
    // Uses the same dispatch as setNavigationBarColor2 but applies the fixed opaque ARGB colour
    // 0xff2c2c2f.
    try {
      if(Build.VERSION.SDK_INT == 29) {
        Window window = getWindow();
        window.setNavigationBarColor(0xff2c2c2f);
      }else {
        getWindow().getClass().getMethod("setNavigationBarColorOfNubia", Integer.TYPE)
                .invoke(getWindow(), 0xff2c2c2f);
      }
    } catch (Exception e) {
      System.out.println("bar：：：:" + e.toString());
    }
  }

  @Override
  protected void onDestroy() {
    // Clears the toast reference and removes this activity from MainApplication, pairing with
    // addActivity in onCreate.
    super.onDestroy();
    this.toast = null;
    MainApplication.removeActivity(this);
  }

}
