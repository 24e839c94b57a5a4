/*
 * Phone registration form. The code button asks the account manager for a registration code for
 * the typed number. The register button validates number, password and code, then submits number
 * and code for verification. The two agreement links are underlined and open the user and privacy
 * protocol screens. Views come from the host activity in onActivityCreated, and results arrive
 * through callbacks built with this fragment.
 */
package cn.dradaria.bbs.ui.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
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
import cn.dradaria.bbs.ui.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginRegister1Fragment extends BaseFragment implements View.OnClickListener {

	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	TextView registerButton;
	private TextView userAgreementLink;
	private TextView privacyLink;
	private TextView submitButton;
	private AccountCallback sendCodeCallback;
	private AccountCallback registerCallback;
	AccountCallback loginCallback;
	AccountManager accountManager;
	int retryCount = 0;

	Handler handler;

	public LoginRegister1Fragment() {
		this.handler = new LoginRegister1Handler(this);
	}

	private void initViews() {
		accountManager = MainApplication.getAccountManager();
		phoneEdit = (EditText) getActivity().findViewById(R.id.le_et_1);
		// Mind the id mapping: the code field is le_et_3 and the password field is le_et_2, unlike
		// LoginRe1Fragment, where le_et_2 holds the code.
		codeEdit = (EditText) getActivity().findViewById(R.id.le_et_3);
		passwordEdit = (EditText) getActivity().findViewById(R.id.le_et_2);
		registerButton = (TextView) getActivity().findViewById(R.id.le_tv_1);
		userAgreementLink = (TextView) getActivity().findViewById(R.id.user_agreement_link);
		privacyLink = (TextView) getActivity().findViewById(R.id.privacy_link);
		submitButton = (TextView) getActivity().findViewById(R.id.register_tv);
		registerButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		userAgreementLink.setOnClickListener(this);
		privacyLink.setOnClickListener(this);
		// setFlags replaces the paint's whole flag set with the underline flag rather than adding
		// it.
		userAgreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		sendCodeCallback = new LoginRegister1SendCodeCallback(this);
		registerCallback = new LoginRegister1RegisterCallback(this);
		loginCallback = new LoginRegister1LoginCallback(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews relies on the activity's view tree already holding this fragment's layout,
		// which is the case by onActivityCreated.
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
				// Sends the raw text without checking that it is a phone number.
				accountManager.requestRegisterCode(phoneEdit.getText().toString(), sendCodeCallback);
				break;
			case R.id.register_tv: //验证码注册按钮
				// Check order is phone (non-empty and isPhoneNumber), then password, then code;
				// the first failure toasts and returns.
				if (phoneEdit.getText().toString().equals("") || !NetworkUtils.isPhoneNumber(phoneEdit.getText().toString())) {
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
				// The password is required above, but only phone and code are passed here.
				accountManager.verifyRegisterCode(phoneEdit.getText().toString(), codeEdit.getText().toString(), registerCallback);
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_register1, container, false);
	}
}
