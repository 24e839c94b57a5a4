/*
 * Drives a phone-based password reset. Tapping send asks the account API to text a code and locks
 * the send button for 60 seconds. Tapping submit validates the form, then chains two API calls
 * through callbacks: the first checks phone and code, and only on error code 0 does its callback
 * send phone, password and code. Success on that second call finishes the host activity. The
 * listeners and all three callbacks are set together in initViews, so no tap is handled before
 * onActivityCreated.
 */
package cn.dradaria.bbs.ui.fragments.login;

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
import cn.dradaria.bbs.utils.baseUtil;

public class LoginRe1Fragment extends BaseFragment implements View.OnClickListener {
    private TextView submitView;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView sendCodeView;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private AccountApi accountManager;
    /**
     * Kept as fields so verifyCallback can hand resetCallback to the next call. Each handler casts
     * the response to JsonResult, treats error code 0 as success and otherwise toasts the server
     * message.
     */
    private ResultCallback sendCodeCallback;
    private ResultCallback verifyCallback;
    private ResultCallback resetCallback;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_re1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Lookups go through the activity, so findViewById returns the first view with each id
     * anywhere in the activity's hierarchy, not just inside this fragment's layout.
     */
    private void initViews() {
        accountManager= MainApplication.getAccountApi();
        phoneInput=(EditText)getActivity().findViewById(R.id.re1_et_1);
        codeInput=(EditText)getActivity().findViewById(R.id.re1_et_2);
        sendCodeView=(TextView)getActivity().findViewById(R.id.re1_tv_send);
        passwordInput=(EditText)getActivity().findViewById(R.id.re1_et_3);
        confirmPasswordInput=(EditText)getActivity().findViewById(R.id.re1_et_4);
        submitView=(TextView)getActivity().findViewById(R.id.re2_tv_reokphone);

        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        sendCodeCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    showToast("发送成功！");
                    // The handler drops the counter to 59 at once and shows 59s..., then ticks
                    // once a second. The message after it reaches 0 restores the label and
                    // re-enables the button, about 60 seconds after this call.
                    secondsLeft=60;
                    countdownHandler.sendEmptyMessage(1);
                }else {
                    showToast(((JsonResult)response).getMessage());
                }
            }
        };
        verifyCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    // Phone, password and code are read from the fields again here, so text edited
                    // after submit is what this call sends.
                    accountManager.queryByThreeKeysB(phoneInput.getText().toString(),passwordInput.getText().toString(),codeInput.getText().toString(),resetCallback);
                }else {
                    showToast(((JsonResult)response).getMessage());
                }
            }
        };
        resetCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    showToast("密码重置成功!");
                    android.app.Activity activity=LoginRe1Fragment.this.getActivity();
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
                // Sends whatever the phone field holds; the format check below runs only for
                // submit.
                accountManager.queryByKeyC(phoneInput.getText().toString(),sendCodeCallback);
                break;
            case R.id.re2_tv_reokphone:
                // Checks run in order and only the first failure is toasted. For example, a valid
                // phone with an empty code shows the code prompt even if both password fields are
                // empty too.
                if(phoneInput.getText().toString().equals("")||!baseUtil.isMobileNum((phoneInput.getText().toString()))){
                    showToast("请输入正确的手机号码");
                }else if(codeInput.getText().toString().equals("")){
                    showToast("请输入手机验证码");
                }else if(passwordInput.getText().toString().equals("")){
                    showToast("请输入密码");
                }else if(confirmPasswordInput.getText().toString().equals("")){
                    showToast("请输入确认密码");
                }else if(!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
                    showToast("确认密码必须与密码一致");
                }else {
                    accountManager.queryByTwoKeysC(phoneInput.getText().toString(),codeInput.getText().toString(),verifyCallback);
                }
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
                        try {
                            // getResources throws once the fragment is no longer attached to a
                            // context; the catch then leaves the text and clickable state as they
                            // were.
                            sendCodeView.setText(""+getResources().getText(R.string.login_get_pwd_again_code));
                            sendCodeView.setClickable(true);
                        }catch (Exception e){

                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };
}
