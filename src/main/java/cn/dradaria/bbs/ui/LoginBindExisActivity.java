/*
 * Asks a third-party user for an existing phone number or email to bind to. getarg stores the
 * third-party identifiers from the intent when a union id is present, and initView wires the
 * confirm button and creates a BindExisCallback. Confirm runs a format check and, if the input
 * passes, asks AccountManager to check that account, with the result delivered to the callback.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.callback.model.AccountResult;
import cn.dradaria.accountsdk.manager.AccountManager;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginBindExisActivity extends BaseLoginActivity {

    int thirdType;
    String unionId;
    String accessToken;
    String wxOpenId;
    private AccountManager mAccountManager;
    private AccountCallback<AccountResult> mAccountCallback;
    private TextView confirm;
    EditText accountInput;

    private void getarg() {
        if (getIntent().hasExtra("unionid")) {
            unionId = getIntent().getStringExtra("unionid");
            accessToken = getIntent().getStringExtra("accesstoken");
            wxOpenId = getIntent().getStringExtra("wxopenid");
            thirdType = getIntent().getIntExtra("thirdtype", -1);
        }
    }

    private void initView() {
        setTitleText("绑定账号");
        mAccountManager = MainApplication.getAccountManager();
        accountInput = (EditText) findViewById(R.id.bind_username);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        mAccountCallback = new BindExisCallback(this);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_logii_bind_exis;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
            case R.id.confirm:
                // The account is sent only if it matches the phone number or the email format.
                // Anything else shows a format-error toast and the user stays on this screen.
                if (!NetworkUtils.isPhoneNumber(accountInput.getText().toString()) && !NetworkUtils.isEmail(accountInput.getText().toString())) {
                    showToast("输入的手机号或邮箱格式不正确");
                } else {
                    mAccountManager.checkAccount(accountInput.getText().toString(), mAccountCallback);
                }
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
