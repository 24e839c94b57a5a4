/*
 * Email registration form with an image captcha. A captcha is requested once the views are ready
 * and again on each tap of the image. Submit validates email, password and captcha before sending
 * the captcha text for verification. Tapping an agreement link recolors it and opens the user or
 * privacy protocol screen. Views are looked up on the host activity, so initViews waits for
 * onActivityCreated.
 */
package cn.dradaria.bbs.ui.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountManager;
import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.ui.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginRegister2Fragment extends BaseFragment implements View.OnClickListener {

	EditText emailEdit;
	EditText passwordEdit;
	EditText captchaEdit;
	ImageView captchaImage;
	ProgressBar progressBar;
	private TextView userAgreementLink;
	private TextView privacyLink;
	private TextView submitButton;
	AccountManager accountManager;
	AccountCallback loginCallback;
	AccountCallback captchaCallback;
	private AccountCallback submitCallback;

	private void loadCaptcha() {
		// Needs accountManager, captchaCallback and progressBar from initViews, which
		// onActivityCreated runs first.
		accountManager.requestCaptcha(116, 54, captchaCallback);
		progressBar.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		accountManager = MainApplication.getAccountManager();
		emailEdit = (EditText) getActivity().findViewById(R.id.email_edit);
		// Here input_edit is the password field and code_edit is the captcha field, whereas in
		// LoginRe2Fragment input_edit holds the captcha.
		passwordEdit = (EditText) getActivity().findViewById(R.id.input_edit);
		captchaEdit = (EditText) getActivity().findViewById(R.id.code_edit);
		captchaImage = (ImageView) getActivity().findViewById(R.id.captcha_image);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar);
		userAgreementLink = (TextView) getActivity().findViewById(R.id.user_agreement_link);
		privacyLink = (TextView) getActivity().findViewById(R.id.privacy_link);
		submitButton = (TextView) getActivity().findViewById(R.id.submit_tv);
		submitButton.setOnClickListener(this);
		captchaImage.setOnClickListener(this);

		userAgreementLink.setOnClickListener(this);
		privacyLink.setOnClickListener(this);
		// setFlags overwrites all of the paint's flags with the underline flag.
		userAgreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		captchaCallback = new LoginRegister2CaptchaCallback(this);
		submitCallback = new LoginRegister2SubmitCallback(this);
		loginCallback = new LoginRegister2LoginCallback(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadCaptcha();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.user_agreement_link:
				// The new color stays after returning from the protocol screen, since nothing here
				// resets it.
				userAgreementLink.setTextColor(getResources().getColor(R.color.color_473));
				LogUtils.log("LoginRegister2Fragment login_tv_1");
				openActivity(LoginProtocolUserActivity.class); //用户协议跳转
				break;
			case R.id.privacy_link:
				privacyLink.setTextColor(getResources().getColor(R.color.color_473));
				LogUtils.log("LoginRegister2Fragment login_tv_2");
				openActivity(LoginProtocolPrivateActivity.class); //隐私协议跳转
				break;
			case R.id.submit_tv:
				// Checks run email (non-empty and isEmail), then password, then captcha; each
				// failure toasts once and returns without a request.
				if (emailEdit.getText().toString().equals("") || !NetworkUtils.isEmail(emailEdit.getText().toString())) {
					showToast("请输入正确的电子邮箱");
					return;
				}
				if (passwordEdit.getText().toString().equals("")) {
					showToast("请输入密码");
					return;
				}
				if (captchaEdit.getText().toString().equals("")) {
					showToast("请输入图片验证码");
					return;
				}
				// Only the captcha text goes into this call; email and password are validated but
				// not passed.
				accountManager.verifyCaptcha(captchaEdit.getText().toString(), submitCallback);
				break;
			case R.id.captcha_image: //图片验证码
				// Repeats loadCaptcha's request with the same arguments to fetch a new image.
				accountManager.requestCaptcha(116, 54, captchaCallback);
				progressBar.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_register2, container, false);
	}
}
