/*
 * Lets a user arriving from a third-party sign-in link that identity to an existing forum account
 * by entering an email or phone number and a password. getarg copies the third-party identifiers
 * from the intent before initView runs, because initView pre-fills the username field from them.
 * Submitting validates the input and hands the identifiers and credentials to the shared
 * AccountManager, whose result goes to a BindLoginCallback holding this activity.
 * requestUniqueCodeLogin sends a separate login request carrying a unique code, and its reply goes
 * to a LoginCallback that also holds this activity. The other buttons open the forgot-password and
 * protocol screens or go back.
 */
package cn.dradaria.bbs.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import a.aa;
import a.ac;
import a.av;
import a.ax;
import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.callback.model.AccountResult;
import cn.dradaria.accountsdk.manager.AccountManager;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginBindActivity extends BaseLoginActivity {
    private ImageView btnback;
    private TextView mTitleView;
    private EditText username;
    private EditText password;
    private TextView commit;
    private TextView back;

    private int thirdtype;
    private String unionid;
    private String accesstoken;
    private String wxopenid;
    private String mBindName;
    private AccountManager mAccountManager;
    private AccountCallback<AccountResult> mAccountCallback;
    private TextView mProtocol;
    private TextView mPrivate;

    LoginUserinfoBean userInfoBean;
    LoginUserinfoBean.UserInfoBean userInfo;


    //读取第三方登录传入的参数
    private void getarg() {
        // Extras are read only when a union id is present. Otherwise the strings stay null and
        // thirdtype keeps its field default of 0, while a present union id with no type extra
        // gives -1.
        if (getIntent().hasExtra("unionid")) {
            unionid = getIntent().getStringExtra("unionid");
            accesstoken = getIntent().getStringExtra("accesstoken");
            wxopenid = getIntent().getStringExtra("wxopenid");
            mBindName = getIntent().getStringExtra("username");
            thirdtype = getIntent().getIntExtra("thirdtype", -1);
        }
    }

    private void initView() {
        mAccountManager = MainApplication.getAccountManager();
        username = (EditText) findViewById(R.id.bind_username);
        password = (EditText) findViewById(R.id.bind_password);
        back = (TextView) findViewById(R.id.bind_forgetpassword);
        commit = (TextView) findViewById(R.id.bind_commit);
        mProtocol = (TextView) findViewById(R.id.register_protocol_user);
        mPrivate = (TextView) findViewById(R.id.register_protocol_private);
        btnback = (ImageView) findViewById(R.id.title_back);
        mTitleView = (TextView) findViewById(R.id.title_name);
        back.setOnClickListener(this);
        commit.setOnClickListener(this);
        btnback.setOnClickListener(this);
        mProtocol.setOnClickListener(this);
        mPrivate.setOnClickListener(this);
        mProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTitleView.setOnClickListener(this);
        mTitleView.setText("用户登录并绑定");
        //自动填入用户名
        if (mBindName != null) {
            username.setText(mBindName);
        }
        mAccountCallback = new BindLoginCallback(this);
    }

    /**
     * Builds a request from the pairs mod=login and unique_code=uniqueCode, addressed to the
     * forum's webapp endpoint. It then hands the request to MainApplication.getHttpClient()
     * together with a LoginCallback for this activity.
     */
    final void requestUniqueCodeLogin(String uniqueCode) {
        aa requestParams = new ac()
                .a("mod", "login")
                .a("unique_code", uniqueCode)
                .a();

        av request = new ax().a("https://forum.example/webapp.php").a
                (requestParams).a();

        MainApplication.getHttpClient().a(request).a(new LoginCallback(this));


    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_forgetpassword://忘记密码，跳转自己的
                openActivity(LoginRePasswordActivity.class);
                break;
            case R.id.bind_commit:
                // Rejects empty input and input that NetworkUtils judges to be neither a phone
                // number nor an email. The break leaves the whole switch, so nothing is sent; for
                // example, "abc" fails both checks and only shows the toast.
                if (username.getText().toString().equals("") || (!NetworkUtils.isPhoneNumber(username.getText().toString()) && (!NetworkUtils.isEmail(username.getText().toString())))) {
                    showToast("请输入正确的邮箱或手机号");
                    break;
                }
                if (password.getText().toString().equals("")) {
                    showToast("请输入密码");
                    break;
                }
                LogUtils.printLog("thirdtype " + thirdtype);
                LogUtils.printLog("unionid " + unionid);
                LogUtils.printLog("wxopenid " + wxopenid);
                LogUtils.printLog("mBindEt1.getText().toString() " + username.getText().toString());
                // Each call passes null for the first two arguments, then the union id, access
                // token and open id read in getarg. These are followed by the typed account, the
                // password, the third-party type and the shared callback.
                if (thirdtype == 0) {
                    mAccountManager.bindAndLogin(null, null, unionid, accesstoken, wxopenid, username.getText().toString(), password.getText().toString(), 0, mAccountCallback);
                } else {
                    mAccountManager.bindAndLogin(null, null, unionid, accesstoken, wxopenid, username.getText().toString(), password.getText().toString(), thirdtype, mAccountCallback);
                }
                break;
            case R.id.register_protocol_user:
                openActivity(LoginProtocolUserActivity.class);
                break;
            case R.id.register_protocol_private:
                openActivity(LoginProtocolPrivateActivity.class);
                break;
            case R.id.title_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getarg();
        initView();
    }


}
