/*
 * Phone binding form used after a third-party sign-in. It reads the sign-in data from its
 * arguments and prefills the phone field when the passed username is a phone number. It requests a
 * code for the typed number and submits number and code after validating number, password and
 * code. Agreement links open the protocol screens. requestLoginByUniqueCode sends a login request
 * to the forum with a unique code, and toH5Refresh broadcasts a refresh action through the host
 * activity.
 */
package cn.dradaria.bbs.ui.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountManager;
import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.ui.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginRegisterThird1Fragment extends BaseFragment implements View.OnClickListener {

	EditText usernameEdit;
	EditText codeEdit;
	EditText passwordEdit;
	private TextView sendCodeButton;
	private TextView userAgreementLink;
	private TextView privacyLink;
	private TextView submitButton;
	private AccountCallback sendCodeCallback;
	private AccountCallback submitCallback;
	AccountCallback bindCallback;
	AccountManager accountManager;
	String unionId;
	String accessToken;
	String wxOpenId;
	private String username;
	int thirdType;
	LoginUserinfoBean.UserInfoBean userInfo;
	LoginUserinfoBean loginUserInfo;

	/**
	 * 用 unique_code 登录论坛
	 *
	 * @param authcode unique_code
	 */
	final void requestLoginByUniqueCode(String authcode) {
		// Chains the pairs mod=login and unique_code=authcode into params.
		a.aa params = new a.ac()
				.a("mod", "login")
				.a("unique_code", authcode)
				.a();
		// Combines the forum endpoint with those params into request.
		a.av request = new a.ax()
				.a("https://bbs.example/webapp.php")
				.a(params)
				.a();
		// Hands request to the client from MainApplication; the outcome goes to a new
		// LoginRegisterThird1LoginCallback for this fragment.
		MainApplication.getHttpClient().a(request).a(new LoginRegisterThird1LoginCallback(this));
	}

	private void readArguments() {
		// getArguments must be non-null here; a missing string key reads as null and a missing
		// thirdtype as 0.
		Bundle args = getArguments();
		unionId = args.getString("unionid");
		accessToken = args.getString("accesstoken");
		wxOpenId = args.getString("wxopenid");
		username = args.getString("username");
		thirdType = args.getInt("thirdtype");
	}

	private void initViews() {
		accountManager = MainApplication.getAccountManager();
		usernameEdit = (EditText) getActivity().findViewById(R.id.le_et_1);
		codeEdit = (EditText) getActivity().findViewById(R.id.le_et_3);
		passwordEdit = (EditText) getActivity().findViewById(R.id.le_et_2);
		sendCodeButton = (TextView) getActivity().findViewById(R.id.le_tv_1);
		userAgreementLink = (TextView) getActivity().findViewById(R.id.user_agreement_link);
		privacyLink = (TextView) getActivity().findViewById(R.id.privacy_link);

		userAgreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		submitButton = (TextView) getActivity().findViewById(R.id.register_tv);
		// The null check comes first so isPhoneNumber never sees a null username; a non-phone
		// username leaves the field untouched.
		if ((username != null) && NetworkUtils.isPhoneNumber(username)) {
			usernameEdit.setText(username);
		}
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		userAgreementLink.setOnClickListener(this);
		privacyLink.setOnClickListener(this);
		sendCodeCallback = new LoginRegisterThird1SendCodeCallback(this);
		submitCallback = new LoginRegisterThird1SubmitCallback(this);
		bindCallback = new LoginRegisterThird1BindCallback(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// readArguments must come before initViews, which reads username to prefill the phone
		// field.
		readArguments();
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.user_agreement_link:
				openActivity(LoginProtocolUserActivity.class); //用户协议跳转
				break;
			case R.id.privacy_link:
				openActivity(LoginProtocolPrivateActivity.class); //隐私协议跳转
				break;
			case R.id.le_tv_1:
				// Sends the raw field text; the format is only checked on submit.
				accountManager.requestThirdCode(usernameEdit.getText().toString(), sendCodeCallback);
				break;
			case R.id.register_tv:
				// Checks phone, then password, then code, stopping at the first failure with one
				// toast.
				if (usernameEdit.getText().toString().equals("") || !NetworkUtils.isPhoneNumber(usernameEdit.getText().toString())) {
					showToast("请输入正确的手机号码");
					return;
				}
				if (passwordEdit.getText().toString().equals("")) {
					showToast("请输入密码");
					return;
				}
				if (codeEdit.getText().toString().equals("")) {
					showToast("请输入手机验证码");
					return;
				}
				// Only phone and code are passed; the password is checked above but not sent here.
				accountManager.verifyThirdCode(usernameEdit.getText().toString(), codeEdit.getText().toString(), submitCallback);
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_register_third1, container, false);
	}

	@Override
	public void toH5Refresh() {
		// An implicit broadcast with action "refresh" reaches any receiver registered for that
		// action. It is sent through the host activity, so the fragment must be attached.
		Intent intent = new Intent();
		intent.setAction("refresh");
		getActivity().sendBroadcast(intent);

	}

}
