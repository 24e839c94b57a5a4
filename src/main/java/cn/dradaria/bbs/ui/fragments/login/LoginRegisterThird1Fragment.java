/*
 * Links a third-party sign-in to a phone account, using the identifiers passed in the fragment
 * arguments. The user can ask for an SMS code, then tap login. After the phone, password and code
 * pass their checks, a chain of account calls runs through loginCallback2 and uniqueCodeCallback.
 * The last call yields a unique code, and loginByUniqueCode posts it to the forum. From the reply
 * it saves the uid and token, syncs the web cookie, broadcasts a refresh and opens NavActivity.
 * The callbacks are fields that initViews sets, and each reads the edit fields again at the moment
 * it runs.
 */
package cn.dradaria.bbs.ui.fragments.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;

import java.io.IOException;

public class LoginRegisterThird1Fragment extends BaseFragment implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView sendCodeView;
    private TextView loginPhoneView;
    private TextView protocolUserView;
    private TextView protocolPrivateView;

    private AccountApi accountApi2;
    private ResultCallback sendCodeCallback;
    private ResultCallback loginCallback2;

    /**
     * Third-party identifiers that readArguments copies from the arguments; they go unchanged into
     * queryByKeysWithLevelB.
     */
    private String unionId;
    private String accessToken;
    private String wxOpenId;
    private String userName;
    private int thirdType;

    private ResultCallback uniqueCodeCallback;

    /**
     * Set on the OkHttp response thread in loginByUniqueCode and read only there.
     */
    private LoginUserinfoBean.UserInfoBean userInfo;
    private LoginUserinfoBean userInfoBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_thirdregister1,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // readArguments must run before initViews, because initViews reads userName to prefill the
        // phone field.
        readArguments();
        initViews();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment needs an arguments Bundle; a
        // missing key yields a null string, or 0 for thirdtype.
        unionId = bundle.getString("unionid");
        accessToken = bundle.getString("accesstoken");
        wxOpenId = bundle.getString("wxopenid");
        userName = bundle.getString("username");
        thirdType = bundle.getInt("thirdtype");

    }

    private void initViews() {

        accountApi2 = MainApplication.getAccountClient();
        phoneEdit = (EditText) getActivity().findViewById(R.id.re1_et_1);
        codeEdit = (EditText) getActivity().findViewById(R.id.re1_et_3);
        passwordEdit = (EditText) getActivity().findViewById(R.id.re1_et_2);
        sendCodeView = (TextView) getActivity().findViewById(R.id.re1_tv_send);

        protocolUserView = (TextView) getActivity().findViewById(R.id.login_tv_1);
        protocolPrivateView  = (TextView) getActivity().findViewById(R.id.login_tv_2);
        // Paint.setFlags replaces all existing paint flags with just the underline flag rather
        // than adding it.
        protocolUserView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolPrivateView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        loginPhoneView = (TextView) getActivity().findViewById(R.id.re2_tv_loginPhone);

        // The field is prefilled only when the given user name passes isMobileNum; a name such as
        // an email address leaves it empty.
        if(userName != null && baseUtil.isMobileNum(userName)){
            phoneEdit.setText(userName);
        }

        sendCodeView.setOnClickListener(this);
        loginPhoneView.setOnClickListener(this);

        protocolUserView.setOnClickListener(this);
        protocolPrivateView.setOnClickListener(this);


        // Handles the queryByKeyD result: errorCode 0 shows a fixed success toast, and any other
        // code shows the server's message.
        sendCodeCallback = new ResultCallback() {
            @Override
            public void onResult(Object response) {
                JsonResult jsonResult = (JsonResult)response;
                if(jsonResult.getErrorCode() == 0){
                    showToast("发送成功");
                }else{
                    showToast(jsonResult.getMessage());
                }

            }
        };

        // Handles the queryByTwoKeysD result for the phone and code.
        loginCallback2 = new ResultCallback() {
            @Override
            public void onResult(Object response) {
                JsonResult jsonResult = (JsonResult)response;
                if(jsonResult.getErrorCode() == 0){
                    // The edit fields are read again here, so any edits made while the request was
                    // running are what get sent. uniqueCodeCallback is assigned further down, but
                    // this field is read only when the response arrives, after initViews has
                    // finished.
                    accountApi2.queryByKeysWithLevelB(phoneEdit.getText().toString(), passwordEdit.getText().toString(), null,null,
                            unionId, wxOpenId, accessToken, thirdType, codeEdit.getText().toString(), uniqueCodeCallback);
                    // The activity stays until the sign-in that uniqueCodeCallback starts
                    // succeeds (exitLogin finishes it), so a failure can show its message.
                }else{
                    showToast(jsonResult.getMessage());
                }

            }
        };

        uniqueCodeCallback = new ResultCallback() {
            @Override
            public void onResult(Object response) {
                JsonResult jsonResult = (JsonResult)response;
                if(jsonResult.getErrorCode() == 0){

                    // The string concatenation turns any value into text; if getResponseValue gave
                    // null, the string "null" would be posted as the code.
                    loginByUniqueCode(""+jsonResult.getResponseValue("unique_code"));

                }else{
                    showToast(jsonResult.getMessage());
                }

            }
        };

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {

            case R.id.login_tv_1:
                openActivity(LoginProtocolUserActivity.class);
                break;
            case R.id.login_tv_2:
                openActivity(LoginProtocolPrivateActivity.class);
                break;
            case R.id.re1_tv_send:
                // Sends the phone field as it is, with no format check; only the login button
                // validates the number.
                accountApi2.queryByKeyD(phoneEdit.getText().toString(), sendCodeCallback);
                break;
            case R.id.re2_tv_loginPhone:

                // The checks run in the order phone, password, code, and only the first failure is
                // shown; for example, an empty password with an empty code shows only the password
                // toast.
                if(phoneEdit.getText().toString().equals("") || !baseUtil.isMobileNum(phoneEdit.getText().toString()) ){
                    showToast("请输入正确的手机号码");

                }else{
                    if(passwordEdit.getText().toString().equals("")){
                        showToast("请输入密码");
                    }else {
                        if (codeEdit.getText().toString().equals("")) {
                            showToast("请输入手机验证码");
                        } else {

                            // Only the phone and code go out first; password and third-party ids
                            // are sent by loginCallback2 once this succeeds.
                            accountApi2.queryByTwoKeysD(phoneEdit.getText().toString(), codeEdit.getText().toString(), loginCallback2);
                        }
                    }
                }
                break;

        }
    }

    private void loginByUniqueCode(String uniqueCode){
        // Builds a URL-encoded form POST with mod=login and the unique code.
        FormBody request = new FormBody.Builder()
                .add("mod", "login")
                .add("unique_code", uniqueCode)
                .build();

        Request httpRequest = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(request)
                .build();
        // OkHttp calls these callbacks on a background thread, not the main thread. A failed
        // request shows the login-failed toast.
        MainApplication.getRequestManager().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception, such as an unparsable body or a missing userInfo, shows the
                // login-failed toast. No later preference is written and no navigation happens.
                try {
                    Gson gson = new Gson();
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    userInfoBean = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
                    userInfo = userInfoBean.userInfo;
                    // The uid is stored as text through concatenation. Both preferences are
                    // written from the OkHttp thread before the cookie sync.
                    PrefsUtil.setString(getActivity(), "nubia_uid", ""+userInfo.uid);
                    PrefsUtil.setString(getActivity(), "nubia_token", userInfo.token);

                    WXMEntryActivity.syncCookie(getActivity(), "https://forum.example/", ""+ userInfo.uid, userInfo.token);

                    // The broadcast, navigation and exit calls run only after the preferences are
                    // saved and the cookie is synced.
                    broadcastRefresh();
                    Intent intent = new Intent(getActivity(), NavActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                    exitLoginFirst();
                    exitLogin();
                }catch(Exception e){
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Overrides the base version: it sends an implicit broadcast with action "refresh" and no
     * extras through the host activity.
     */
    @Override
    public void broadcastRefresh(){

        Intent intent = new Intent();
        intent.setAction("refresh");
        getActivity().sendBroadcast(intent);
    }
}
