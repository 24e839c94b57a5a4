/*
 * Drives phone registration. Tapping send asks the account API for an SMS code and locks the send
 * button for 60 seconds. Two underlined links open the user and privacy protocol screens. The
 * register tap validates the fields, then chains two API calls: the first checks phone and code,
 * and on error code 0 its callback submits phone, password and code. The second callback finishes
 * the host activity on success. The phone check is only an 11-character length test, and there is
 * no password confirmation.
 */
package cn.dradaria.bbs.ui.fragments.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolUserActivity;

public class LoginRegister1Fragment extends BaseFragment implements View.OnClickListener {
    private TextView loginView;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private TextView sendCodeView;
    private TextView userProtocolView;
    private TextView privacyProtocolView;
    private AccountApi accountManager;
    /**
     * Each handler casts the response to JsonResult and treats error code 0 as success;
     * registerCallback hands registerSuccessCallback to the follow-up call.
     */
    private ResultCallback sendCodeCallback;
    private ResultCallback registerCallback;
    private ResultCallback registerSuccessCallback;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_register1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        accountManager= MainApplication.getAccountApi();
        phoneInput=(EditText)getActivity().findViewById(R.id.re1_et_1);
        // The code field here is re1_et_3 and the password field re1_et_2, the reverse of their
        // declaration order.
        codeInput=(EditText)getActivity().findViewById(R.id.re1_et_3);
        userProtocolView=(TextView)getActivity().findViewById(R.id.login_tv_1);
        privacyProtocolView=(TextView)getActivity().findViewById(R.id.login_tv_2);
        passwordInput=(EditText)getActivity().findViewById(R.id.re1_et_2);
        sendCodeView=(TextView)getActivity().findViewById(R.id.re1_tv_send);
        loginView=(TextView)getActivity().findViewById(R.id.re2_tv_loginPhone);

        sendCodeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        userProtocolView.setOnClickListener(this);
        privacyProtocolView.setOnClickListener(this);
        // Paint.setFlags replaces the whole flag set, so each link's paint ends up with only the
        // underline flag.
        userProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        sendCodeCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    showToast("发送成功！");
                    // The handler drops the counter to 59 at once and shows 59s..., then ticks
                    // once a second. The message after it reaches 0 shows the resend label and
                    // re-enables the button, roughly 60 seconds later.
                    secondsLeft=60;
                    countdownHandler.sendEmptyMessage(1);
                }else {
                    showToast(((JsonResult)response).getMessage());
                }
            }
        };
        registerCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    // The host activity is finished only once this submit succeeds.
                    // registerSuccessCallback shows a toast on code 0 and the message otherwise.
                    accountManager.queryByThreeKeys(phoneInput.getText().toString(),passwordInput.getText().toString(),
                            codeInput.getText().toString(),registerSuccessCallback);
                }else {
                    showToast(((JsonResult)response).getMessage());
                }
            }
        };
        registerSuccessCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    showToast("注册成功");
                    android.app.Activity activity=LoginRegister1Fragment.this.getActivity();
                    if(activity!=null){
                        activity.finish();
                    }
                }else {
                    showToast(((JsonResult)response).getMessage());
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.re1_tv_send:
                // No local check runs before this request; the phone field is sent as typed.
                accountManager.queryByKeyB(phoneInput.getText().toString(),sendCodeCallback);
                break;
            case R.id.re2_tv_loginPhone:
                // Any 11 characters pass, digits or not, and an empty field fails since its length
                // is 0. Each failure toasts and breaks, so only one message shows, checked in the
                // order phone, password, code.
                if(phoneInput.getText().toString().length()!=11){
                    showToast("请输入正确的手机号码");
                    break;
                }
                if(passwordInput.getText().toString().equals("")){
                    showToast("请输入密码");
                    break;
                }
                if(codeInput.getText().toString().equals("")){
                    showToast("请输入手机验证码");
                    break;
                }
                // Only phone and code go to the first call; the password is read later, inside
                // registerCallback.
                accountManager.queryByTwoKeysB(phoneInput.getText().toString(),codeInput.getText().toString(),registerCallback);
                break;
            case R.id.login_tv_1:
                openActivity(LoginProtocolUserActivity.class);
                break;
            case R.id.login_tv_2:
                // Both links only open a screen, with no result coming back to this fragment.
                openActivity(LoginProtocolPrivateActivity.class);
                break;
            default:
                break;
        }
    }
    /**
     * Shared state: sendCodeCallback sets it to 60 and countdownHandler lowers it by one per tick.
     */
    private int secondsLeft=0;
    Handler countdownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if(secondsLeft>0){
                        secondsLeft--;
                        // Each message posts the next one a second later while the count is above
                        // 0; the message that finds 0 posts nothing, which ends the chain.
                        sendEmptyMessageDelayed(1,1000);
                        sendCodeView.setText(secondsLeft+"s...");
                        sendCodeView.setClickable(false);
                    }else {
                        // The resend label is fixed text here, not a string resource, so this path
                        // needs no resource lookup.
                        sendCodeView.setText("重新发送");
                        sendCodeView.setClickable(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
