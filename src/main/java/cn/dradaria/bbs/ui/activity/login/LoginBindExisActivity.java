/*
 * First step of linking a third-party login. The user enters a phone number or email, and
 * queryByKey asks the account service whether that account exists. The callback then forwards the
 * third-party ids, the type and the typed account. An is_exist of "0" sends them to the
 * third-party registration screen, and "1" sends them to the bind screen. Any other answer leaves
 * the user on this screen.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.utils.baseUtil;

public class LoginBindExisActivity extends BaseLoginActivity {
    private EditText usernameInput;
    private TextView nextView;

    private ResultCallback<JsonResult> checkCallback;

    private AccountApi accountService3;

    private String unionId;
    private String accessToken;
    private String wxOpenId;
    /**
     * Set to -1 when "unionid" is present without "thirdtype", and left at 0 when there is no
     * "unionid" extra.
     */
    private int thirdType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bindexis;
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        initUi();
        setupToolbar();
    }

    private void initUi()
    {
        if(getIntent().hasExtra("unionid"))
        {
            unionId = getIntent().getStringExtra("unionid");
            accessToken = getIntent().getStringExtra("accesstoken");
            wxOpenId = getIntent().getStringExtra("wxopenid");
            thirdType = getIntent().getIntExtra("thirdtype", -1);
        }
    }

    private void setupToolbar() {
        // The base class builds the shared title bar with this text. Appending "" converts the
        // resource to a String.
        this.setupTitleBar(getResources().getText(R.string.login_bind_exis_title) + "");

        accountService3 = MainApplication.getAccountClient();
        usernameInput = (EditText) findViewById(R.id.bind_et_1);
        nextView = (TextView) findViewById(R.id.bind_tv_next);
        nextView.setOnClickListener(this);

        // Answers from queryByKey arrive here. The forwarded intents carry the same five extras
        // that LoginBindActivity and LoginRegisterThirdActivity read.
        checkCallback = new ResultCallback<JsonResult>() {
            @Override
            public void onResult(JsonResult result) {
                handleResult(result);
            }

            public void handleResult(JsonResult result) {
                try {
                    // The value is appended to "" so it can be compared as text. A missing key
                    // becomes "null", which matches neither branch, so nothing is started.
                    if ((result.getResponseValue("is_exist") + "").equals("0")) {
                        Intent intent = new Intent(LoginBindExisActivity.this, LoginRegisterThirdActivity.class);
                        intent.putExtra("unionid", unionId);
                        intent.putExtra("accesstoken", accessToken);
                        intent.putExtra("wxopenid", wxOpenId);
                        intent.putExtra("thirdtype", thirdType);
                        // The username is read from the field when the answer arrives, not when
                        // the query was sent.
                        intent.putExtra("username", usernameInput.getText().toString());
                        startActivity(intent);
                        // Slides the new screen in from the right. This activity stays on the back
                        // stack, so back returns here.
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                    else if ((result.getResponseValue("is_exist") + "").equals("1")) {
                        Intent intent = new Intent(LoginBindExisActivity.this, LoginBindActivity.class);
                        intent.putExtra("unionid", unionId);
                        intent.putExtra("accesstoken", accessToken);
                        intent.putExtra("wxopenid", wxOpenId);
                        intent.putExtra("thirdtype", thirdType);
                        intent.putExtra("username", usernameInput.getText().toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finishWithAnimation();
                break;
            case R.id.bind_tv_next:
                //若输入格式正确随后进行下一步骤
                if (baseUtil.isMobileNum(usernameInput.getText().toString()) || baseUtil.isEmail(usernameInput.getText().toString())) {
                    // The typed account is the lookup key, and the result is handled by
                    // checkCallback.
                    accountService3.queryByKey(usernameInput.getText().toString(), checkCallback);
                } else {
                    showToast("输入的手机号或邮箱格式不正确");
                }
                break;
            default:
                break;
        }
    }
}
