/*
 * Drives a two-stage screen that first confirms the user's identity and then binds a new email to
 * the account through the AccountApi obtained from MainApplication. If the launching intent
 * carries a non-empty phone, the user confirms with an SMS code; otherwise a mail is sent to the
 * existing address and its confirmation is checked. Either confirmation yields a verify code and
 * moves the screen to step 2, where a captcha-checked request sends a mail to the new address and
 * a status query finishes the activity once that mail is confirmed. Button clicks start requests,
 * and ResultCallback instances turn server error codes into toasts or state changes. One Handler
 * runs every resend countdown and swaps the three layouts according to the shared step field.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.BitmapResult;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.utils.LogUtil;

public class MeBindEmailActivity extends BaseActivity2 {

    private TextView phoneText;//手机号
    private EditText codeEdit;//验证码
    private TextView sendCodeText;//发送验证码
    /**
     * Every ResultCallback field is created in initToolbar, so none of them may be passed to
     * accountManager4 before onCreate has run it.
     */
    private ResultCallback sendCodeCallback;
    private TextView commitText;//提交验证码
    private ResultCallback verifyCodeCallback;

    private EditText emailEdit;//要绑定的邮箱
    private EditText captchaEdit;//图形验证码
    private ResultCallback captchaVerifyCallback;
    private TextView sendEmailText;//发送邮件
    private ResultCallback addEmailCallback;
    private ImageView captchaImage;//图形验证码
    private ResultCallback captchaImageCallback;
    private TextView checkEmailText;//查询邮箱状态
    private ResultCallback checkEmailCallback;

    private TextView emailTitleText;//原邮箱
    private TextView sendOutEmailText;//发送邮箱
    private ResultCallback sendOutEmailCallback;
    private ResultCallback verifyOutEmailCallback;

    private LinearLayout typeOneLayout;//输入手机验证码的Layout
    private LinearLayout typeTwoLayout;//加绑邮箱的Layout
    private LinearLayout typeThreeLayout;//验证邮箱的Layout
    private ResultCallback addEmailAgainCallback;

    /**
     * Assigned in initToolbar before any click listener is registered, so every onClick path can
     * use it.
     */
    private AccountApi accountManager4;//用户中心的接口
    /**
     * 1 shows the SMS-code layout, 2 the new-email layout, and 3 the original-email layout. It
     * changes only in loginWithAccount and the two verify callbacks, and it takes effect only when
     * message 88 reaches countdownHandler.
     */
    private int step = 1;//当前步骤，1，2，3

    private String phone = "";//手机号
    private String email = "";//邮箱

    /**
     * Filled by verifyCodeCallback or verifyOutEmailCallback on success, and then passed with
     * every step-2 send-mail request. It stays null until one of those callbacks succeeds.
     */
    private String verifyCode;//验证码

    /**
     * A single counter shared by all three resend countdowns. A value of 60 means no countdown is
     * running, and each send button does nothing unless it reads exactly 60.
     */
    int countdownSeconds = 60;//倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_bind_email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loginWithAccount, which writes into phoneText or emailTitleText and
        // posts message 88, which toggles the layouts found here.
        initToolbar();
        loginWithAccount();
    }

    private void initToolbar() {
        setTitleText("安全验证");
        accountManager4 = MainApplication.getAccountApi();

        phoneText = (TextView) findViewById(R.id.bind_email_tv_phone);
        codeEdit = (EditText) findViewById(R.id.bind_email_et_code);
        sendCodeText = (TextView) findViewById(R.id.bind_email_tv_send_code);
        commitText = (TextView) findViewById(R.id.bind_email_tv_commit);

        emailEdit = (EditText) findViewById(R.id.bind_email_et_bind_email);
        captchaEdit = (EditText) findViewById(R.id.bind_email_et_iv_code);
        sendEmailText = (TextView) findViewById(R.id.bind_email_tv_send_email);
        captchaImage = (ImageView) findViewById(R.id.bind_email_iv_code);
        checkEmailText = (TextView) findViewById(R.id.bind_email_tv_check_email);

        emailTitleText = (TextView) findViewById(R.id.bind_email_tv_title_email);
        sendOutEmailText = (TextView) findViewById(R.id.bind_email_tv_send_out_email);

        typeOneLayout = (LinearLayout) findViewById(R.id.bind_email_ll_type_one);
        typeTwoLayout = (LinearLayout) findViewById(R.id.bind_email_ll_type_two);
        typeThreeLayout = (LinearLayout) findViewById(R.id.bind_email_ll_type_three);

        // Only these six views are wired here; the back button id handled in onClick is not
        // registered in this method.
        sendCodeText.setOnClickListener(this);
        commitText.setOnClickListener(this);
        sendEmailText.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        checkEmailText.setOnClickListener(this);
        sendOutEmailText.setOnClickListener(this);

        /**
         * 发送验证码的Callback
         */
        sendCodeCallback = new ResultCallback() {
            // Handles the reply to the SMS-code request made for step 1. Error codes missing from
            // the switch produce no feedback at all.
            @Override
            public void onResult(Object o) {
                System.out.println("mIsCodelistener：" + ((JsonResult) o).getErrorCode());
                switch (((JsonResult) o).getErrorCode()) {
                    case 0://返回成功
                        // Starts the step-1 countdown; the handler then reposts message 1 every
                        // second until the counter reaches 0.
                        countdownHandler.sendEmptyMessage(1);
                        break;
                    case 1500://提交参数有误
                        showToast("提交的参数有误");
                        break;
                    case 2022://用户尚未绑定手机，无法通过手机进行安全确认
                        showToast("用户尚未绑定手机，无法通过手机进行安全确认");
                        break;
                    case 2023://短信发送失败
                        showToast("短信发送失败");
                        break;
                    case 2030://邮件发送过于频繁，同一个邮箱1分钟之内只允许发送一封
                        showToast("邮件发送过于频繁，同一个邮箱1分钟之内只允许发送一封");
                        break;
                    case 2036://之前重未发送过邮件，无法重新发送
                        showToast("之前重未发送过邮件，无法重新发送");
                        break;
                    case 2101://连接应用业务服务器失败
                        showToast("连接应用业务服务器失败");
                        break;
                    case 2102://会话信息已经过期
                        showToast("会话信息已经过期");
                        break;
                    case 2106://用户不存在，非法的用户信息
                        showToast("用户不存在，非法的用户信息");
                        break;
                    case 2110://用户尚未绑定手机或者邮箱，不能修改手机和邮箱
                        showToast("用户尚未绑定手机或者邮箱，不能修改手机和邮箱");
                        break;
                    case 2111://用户尚未绑定邮箱，无法通过邮箱进行安全确认
                        showToast("用户尚未绑定邮箱，无法通过邮箱进行安全确认");
                        break;
                    case 2112://用户尚未绑定手机，无法通过手机进行安全确认
                        showToast("用户尚未绑定手机，无法通过手机进行安全确认");
                        break;
                    case 2121://短信发送时间过于频繁，两条短信间隔必须超过1分钟
                        showToast("短信发送时间过于频繁，两条短信间隔必须超过1分钟");
                        break;
                }
            }
        };

        /**
         * 验证验证码的Callback
         */
        verifyCodeCallback = new ResultCallback() {
            // Handles the reply to the submitted SMS code.
            @Override
            public void onResult(Object o) {
                System.out.println("mIsVerifyCodelistener：" + ((JsonResult) o).getErrorCode());
                switch (((JsonResult) o).getErrorCode()) {
                    case 0://返回成功
                        System.out.println(((JsonResult) o).getResponseValue("verify_code"));
                        // This server-issued code replaces the SMS code in the later bind-email
                        // requests.
                        verifyCode = (String) ((JsonResult) o).getResponseValue("verify_code");
                        step = 2;
                        // Message 88 with step 2 hides the code layout, shows the email layout,
                        // and requests a fresh captcha image.
                        countdownHandler.sendEmptyMessage(88);
                        break;
                    case 1500://提交参数有误
                        showToast("提交的参数有误");
                        break;
                    case 2024://验证码错误
                        showToast("验证码错误");
                        break;
                    case 2101://连接应用业务服务器失败
                        showToast("连接应用业务服务器失败");
                        break;
                    case 2102://会话信息已经过期
                        showToast("会话信息已经过期");
                        break;
                    case 2110://用户尚未绑定手机或者邮箱，不能修改手机和邮箱
                        showToast("用户尚未绑定手机或者邮箱，不能修改手机和邮箱");
                        break;
                }
            }
        };

        /**
         * 加载验证码图片的CallBack
         */
        captchaImageCallback = new ResultCallback() {
            // A success puts the returned bitmap into captchaImage, and any other code shows the
            // server's own message.
            @Override
            public void onResult(Object o) {
                if (((BitmapResult) o).getErrorCode() == 0) {
                    captchaImage.setImageBitmap(((BitmapResult) o).getBitmap());
                } else {
                    showToast(((BitmapResult) o).getMessage());
                }
            }
        };
        /**
         * 验证图片验证码是否正确的CallBack
         */
        captchaVerifyCallback = new ResultCallback() {
            // Handles the check of the typed captcha; only after it passes is the bind request
            // sent.
            @Override
            public void onResult(Object o) {
                LogUtil.print("(CommonResponse)o).getErrorCode() " + ((JsonResult) o).getErrorCode());
                if (((JsonResult) o).getErrorCode() == 0) {
                    // Sends the new address, token, verify code and the same captcha text, with
                    // the reply going to addEmailCallback.
                    accountManager4.queryByFourKeysB(String.valueOf(emailEdit.getText().toString()), getToken4(),
                            verifyCode, String.valueOf(captchaEdit.getText().toString()), addEmailCallback);
                } else {
                    showToast("图片验证码错误");
                    // A wrong captcha also reloads the image, so the user can retry against a new
                    // picture.
                    accountManager4.queryByIds(116, 54, captchaImageCallback);
                }
            }
        };

        /**
         * 发送验证邮件CallBack
         */
        addEmailCallback = new ResultCallback() {
            // Handles the first send of the confirmation mail to the new address.
            @Override
            public void onResult(Object o) {
                System.out.println("mIsAddEmaillistener：" + ((JsonResult) o).getErrorCode());
                switch (((JsonResult) o).getErrorCode()) {
                    case 0://返回成功
                        showToast("邮件发送成功");
                        // Message 2 runs the countdown on sendEmailText; when it ends, that text
                        // reads 重新发送, which switches onClick to the resend request.
                        countdownHandler.sendEmptyMessage(2);
                        break;
                    case 1500://提交参数有误
                        showToast("提交的参数有误");
                        break;
                    case 2006://邮箱已经存在，无法用于目前的帐号修改操作
                        showToast("邮箱已经存在，无法用于目前的帐号修改操作");
                        break;
                    case 2016://用户不存在
                        showToast("用户不存在");
                        break;
                    case 2030://邮件发送过于频繁，同一个邮箱1分钟之内只允许发送一封
                        showToast("邮件发送过于频繁，同一个邮箱1分钟之内只允许发送一封");
                        break;
                    case 2040://输入的内容与校验码不一致，非法的图形验证码
                        showToast("输入的内容与校验码不一致，非法的图形验证码");
                        break;
                    case 2041://图片验证码已经过期
                        showToast("图片验证码已经过期");
                        break;
                    case 2102://会话信息已经过期
                        showToast("会话信息已经过期");
                        break;
                }
            }
        };

        /**
         * 重新发送验证邮件CallBack
         */
        addEmailAgainCallback = new ResultCallback() {
            // Handles the resend reply with the same codes and outcome as addEmailCallback.
            @Override
            public void onResult(Object o) {
                System.out.println("mIsAddEmailAgainlistener：" + ((JsonResult) o).getErrorCode());
                switch (((JsonResult) o).getErrorCode()) {
                    case 0://返回成功
                        showToast("邮件发送成功");
                        countdownHandler.sendEmptyMessage(2);
                        break;
                    case 1500://提交参数有误
                        showToast("提交的参数有误");
                        break;
                    case 2006://邮箱已经存在，无法用于目前的帐号修改操作
                        showToast("邮箱已经存在，无法用于目前的帐号修改操作");
                        break;
                    case 2016://用户不存在
                        showToast("用户不存在");
                        break;
                    case 2030://邮件发送过于频繁，同一个邮箱1分钟之内只允许发送一封
                        showToast("邮件发送过于频繁，同一个邮箱1分钟之内只允许发送一封");
                        break;
                    case 2040://输入的内容与校验码不一致，非法的图形验证码
                        showToast("输入的内容与校验码不一致，非法的图形验证码");
                        break;
                    case 2041://图片验证码已经过期
                        showToast("图片验证码已经过期");
                        break;
                    case 2102://会话信息已经过期
                        showToast("会话信息已经过期");
                        break;
                }
            }
        };

        /**
         * 查询邮箱验证状态CallBack
         */
        checkEmailCallback = new ResultCallback() {
            // Only a success code closes the activity; the other handled codes leave the user on
            // the step-2 layout to retry.
            @Override
            public void onResult(Object o) {
                System.out.println("fanhui：" + ((JsonResult) o).getErrorCode());
                switch (((JsonResult) o).getErrorCode()) {
                    case 0://返回成功
                        showToast("邮箱绑定成功");
                        finish();
                        break;
                    case 1500://提交参数有误
                        showToast("提交的参数有误");
                        break;
                    case 2016://用户不存在
                        showToast("用户不存在");
                        break;
                    case 2029://激活链接过期或验证无效
                        showToast("激活链接过期或验证无效");
                        break;
                    case 2034://邮件未激活
                        showToast("邮件未激活");
                        break;
                    case 2102://会话信息已经过期
                        showToast("会话信息已经过期");
                        break;
                }
            }
        };

        /**
         * 发送验证邮件CallBack
         */
        sendOutEmailCallback = new ResultCallback() {
            // Handles both the first mail and the resend mail to the original address in step 3.
            @Override
            public void onResult(Object o) {
                System.out.println("fanhui：" + ((JsonResult) o).getErrorCode());
                switch (((JsonResult) o).getErrorCode()) {
                    case 0://返回成功
                        // Message 3 runs the countdown shown on sendOutEmailText.
                        countdownHandler.sendEmptyMessage(3);
                        break;
                    case 1500://提交参数有误
                        showToast("提交的参数有误");
                        break;
                    case 2016://用户不存在，非法的用户信息
                        showToast("用户不存在，非法的用户信息");
                        break;
                    case 2021://短信发送次数操作限制，每天3条
                        showToast("短信发送次数操作限制，每天3条");
                        break;
                    case 2102://会话信息已经过期
                        showToast("会话信息已经过期");
                        break;
                    case 2110://用户尚未绑定手机或者邮箱，不能修改手机和邮箱
                        showToast("用户尚未绑定手机或者邮箱，不能修改手机和邮箱");
                        break;
                    case 2111://用户尚未绑定邮箱，无法通过邮箱进行安全确认
                        showToast("用户尚未绑定邮箱，无法通过邮箱进行安全确认");
                        break;
                    case 2112://用户尚未绑定手机，无法通过手机进行安全确认
                        showToast("用户尚未绑定手机，无法通过手机进行安全确认");
                        break;
                }
            }
        };

        /**
         * 验证原邮箱CallBack
         */
        verifyOutEmailCallback = new ResultCallback() {
            // Handles the check that the original email was confirmed. It mirrors
            // verifyCodeCallback: on success it stores the verify code and moves to step 2.
            @Override
            public void onResult(Object o) {
                System.out.println("fanhui：" + ((JsonResult) o).getErrorCode());
                switch (((JsonResult) o).getErrorCode()) {
                    case 0://返回成功
                        System.out.println(((JsonResult) o).getResponseValue("verify_code"));
                        verifyCode = (String) ((JsonResult) o).getResponseValue("verify_code");
                        step = 2;
                        countdownHandler.sendEmptyMessage(88);
                        break;
                    case 1500://提交参数有误
                        showToast("提交的参数有误");
                        break;
                    case 2016://用户不存在，非法的用户信息
                        showToast("用户不存在，非法的用户信息");
                        break;
                    case 2029://激活链接过期或验证无效
                        showToast("激活链接过期或验证无效");
                        break;
                    case 2034://邮件未激活
                        showToast("邮件未激活");
                        break;
                    case 2102://会话信息已经过期
                        showToast("会话信息已经过期");
                        break;
                }
            }
        };
    }

    /**
     * 获取传过来的登录信息
     */
    private void loginWithAccount() {
        // Both extras are read from the intent that started this screen.
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        // A non-empty phone selects SMS confirmation, while an empty string selects the
        // original-email route and shows that address instead.
        if (!phone.equals("")) {
            step = 1;
            phoneText.setText(phone);
        } else { //如果手机号为空
            step = 3;
            emailTitleText.setText(email);
        }
        // Posts the layout switch through the handler, so the visible layout matches the step
        // chosen just above.
        countdownHandler.sendEmptyMessage(88);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.bind_email_tv_send_code://发送验证码
                // Ignored while any countdown is running. For example, right after a send the
                // counter is 59, so repeated taps send nothing.
                if (countdownSeconds == 60) {
                    accountManager4.queryByKeyH(getToken4(), sendCodeCallback);
                }
                break;
            case R.id.bind_email_tv_check_email://查看邮箱状态
                // Can be tapped at any time; success closes the screen, while an unconfirmed mail
                // gives code 2034 and a toast.
                accountManager4.queryByKeyL(getToken4(), checkEmailCallback);
                break;
            case R.id.bind_email_tv_commit://提交验证码
                // Step 2 has no case because commitText is hidden in that layout.
                switch (step) {
                    case 1://第一步，验证手机
                        // An empty code shows a toast and returns before any request is made.
                        if (codeEdit.getText().toString() == null || codeEdit.getText().toString().equals("")) {
                            showToast("请填写验证码");
                            return;
                        }
                        accountManager4.queryByTwoKeysG(getToken4(), String.valueOf(codeEdit.getText().toString()), verifyCodeCallback);
                        break;
                    // Asks the server whether the mail sent to the original address has been
                    // confirmed.
                    case 3://第一步，验证你以前的邮箱状态
                        accountManager4.queryByKeyK(getToken4(), verifyOutEmailCallback);
                        break;
                }
                break;
            case R.id.bind_email_iv_code://图形验证码
                // Tapping the image fetches a new captcha with the same request used when step 2
                // opens.
                accountManager4.queryByIds(116, 54, captchaImageCallback);
                break;
            case R.id.bind_email_tv_send_email://发送验证
                if (countdownSeconds == 60) {
                    // The resend path skips the empty-field and captcha checks and reuses whatever
                    // address is in emailEdit with the stored verify code.
                    if (sendEmailText.getText().toString().equals("重新发送")) {
                        accountManager4.queryByThreeKeysF(emailEdit.getText().toString(), getToken4(),
                                verifyCode, addEmailAgainCallback);
                        return;
                    }
                    // For the first send, both the new address and the captcha text must be
                    // non-empty before the captcha is checked.
                    if (emailEdit.getText().toString() == null || emailEdit.getText().toString().equals("")) {
                        showToast("请填写需要绑定的邮箱");
                        return;
                    }
                    if (captchaEdit.getText().toString() == null || captchaEdit.getText().toString().equals("")) {
                        showToast("请输入验证码");
                        return;
                    }
                    // Only the captcha is sent here; captchaVerifyCallback chains the actual bind
                    // request on success.
                    accountManager4.queryByKeyE(captchaEdit.getText().toString(), captchaVerifyCallback);
                }
                break;
            case R.id.bind_email_tv_send_out_email://发邮件给原邮箱
                // The same idle-counter check as the other send buttons, since all three share
                // countdownSeconds.
                if (countdownSeconds == 60) {
                    // Chooses the resend request queryByKeyJ by the text of checkEmailText and the
                    // first-send request queryByKeyI otherwise; both replies go to
                    // sendOutEmailCallback.
                    if (checkEmailText.getText().toString().equals("重新发送")) {
                        accountManager4.queryByKeyJ(getToken4(), sendOutEmailCallback);
                        return;
                    }
                    accountManager4.queryByKeyI(getToken4(), sendOutEmailCallback);
                }
                break;
        }
    }

    /**
     * 倒计时及切换不同的Layout
     */
    Handler countdownHandler = new Handler() {
        // Messages 1, 2 and 3 each run a one-second countdown on their own button. Message 88
        // shows the layout for the current step.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    // Each pass decrements and reposts itself one second later. Starting at 60,
                    // the first pass shows 59s and the pass that reaches 0 shows 0s. The next
                    // pass, 60 seconds after the start, resets the counter to 60 and shows 重新发送.
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        sendCodeText.setText(countdownSeconds + "s");
                    } else {
                        // Restoring 60 is what lets the send buttons respond again.
                        countdownSeconds = 60;
                        sendCodeText.setText("重新发送");
                    }
                    break;
                case 2:
                    // The same countdown logic applied to the new-email send button.
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                        sendEmailText.setText(countdownSeconds + "s");
                    } else {
                        countdownSeconds = 60;
                        sendEmailText.setText("重新发送");
                    }
                    break;
                case 3:
                    // The same countdown logic applied to the original-email send button.
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(3, 1000);
                        sendOutEmailText.setText(countdownSeconds + "s");
                    } else {
                        countdownSeconds = 60;
                        sendOutEmailText.setText("重新发送");
                    }
                    break;
                case 88://切换不同的Layout
                    // Step 1 leaves commitText as it is, while step 2 hides it and step 3 shows it
                    // again, because only steps 1 and 3 submit through it.
                    switch (step) {
                        case 1://第一步，验证手机
                            typeOneLayout.setVisibility(View.VISIBLE);
                            typeTwoLayout.setVisibility(View.GONE);
                            typeThreeLayout.setVisibility(View.GONE);
                            break;
                        case 2://第二步，验证码验证通过，加绑邮箱
                            // Entering step 2 renames the screen and immediately loads the first
                            // captcha image.
                            setTitleText("绑定邮箱");
                            accountManager4.queryByIds(116, 54, captchaImageCallback);
                            commitText.setVisibility(View.GONE);
                            typeOneLayout.setVisibility(View.GONE);
                            typeTwoLayout.setVisibility(View.VISIBLE);
                            typeThreeLayout.setVisibility(View.GONE);
                            break;
                        case 3://第三步，验证原始邮箱
                            typeOneLayout.setVisibility(View.GONE);
                            typeTwoLayout.setVisibility(View.GONE);
                            typeThreeLayout.setVisibility(View.VISIBLE);
                            commitText.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    };
}
