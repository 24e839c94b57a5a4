/*
 * Email form gated by an image captcha. A captcha is requested as soon as the views are ready, and
 * tapping the image requests a new one. Submitting checks the email and captcha fields before
 * sending the captcha text for verification. The progress bar is shown with each request, whose
 * result goes to captchaCallback.
 */
package cn.dradaria.bbs.ui.fragments;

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
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginRe2Fragment extends BaseFragment implements View.OnClickListener {

	EditText emailEdit;
	EditText captchaEdit;
	ImageView captchaImage;
	ProgressBar progressBar;
	private TextView submitButton;
	AccountManager accountManager;
	AccountCallback captchaCallback;
	private AccountCallback submitCallback;
	AccountCallback captchaLoadCallback;

	private void loadCaptcha() {
		// Requires initViews to have run, since it uses accountManager, captchaCallback and
		// progressBar.
		accountManager.requestCaptcha(116, 54, captchaCallback);
		progressBar.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		accountManager = MainApplication.getAccountManager();
		emailEdit = (EditText) getActivity().findViewById(R.id.email_edit);
		captchaEdit = (EditText) getActivity().findViewById(R.id.input_edit);
		captchaImage = (ImageView) getActivity().findViewById(R.id.captcha_image);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar);
		submitButton = (TextView) getActivity().findViewById(R.id.submit_tv);
		submitButton.setOnClickListener(this);
		captchaImage.setOnClickListener(this);

		captchaCallback = new LoginRe2CaptchaCallback(this);
		submitCallback = new LoginRe2SubmitCallback(this);
		captchaLoadCallback = new LoginRe2CaptchaLoadCallback(this);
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
			case R.id.submit_tv:
				// An empty or non-email address stops here before the captcha is checked; each
				// failure shows one toast and returns with no request.
				if (emailEdit.getText().toString().equals("") || !NetworkUtils.isEmail(emailEdit.getText().toString())) {
					showToast("请输入正确的电子邮箱");
					return;
				}
				if (captchaEdit.getText().toString().equals("")) {
					showToast("请输入图片验证码");
					return;
				}
				// Only the captcha text is sent; the email is validated but is not part of this
				// call.
				accountManager.verifyCaptcha(captchaEdit.getText().toString(), submitCallback);
				break;
			case R.id.captcha_image:
				// Repeats loadCaptcha's request with the same arguments, so each tap fetches a
				// fresh captcha.
				accountManager.requestCaptcha(116, 54, captchaCallback);
				progressBar.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_re2, container, false);
	}
}
