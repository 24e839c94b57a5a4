/*
 * Phone-based password reset form. One button asks the account manager to send a reset code to the
 * typed number. The other validates the whole form and then submits the number with the code for
 * verification. Views are looked up on the host activity in onActivityCreated, and results come
 * back through callback objects built with this fragment.
 */
package cn.dradaria.bbs.ui.fragments;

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
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginRe1Fragment extends BaseFragment implements View.OnClickListener {

	EditText phoneEdit;
	EditText codeEdit;
	TextView loginButton;
	EditText passwordEdit;
	private EditText confirmEdit;
	private TextView registerButton;
	private AccountCallback loginCallback;
	private AccountCallback registerCallback;
	AccountCallback passwordCallback;
	AccountManager accountManager;
	int retryCount = 0;

	Handler handler;

	public LoginRe1Fragment() {
		this.handler = new LoginRe1Handler(this);
	}

	private void initViews() {
		accountManager = MainApplication.getAccountManager();
		// Looked up on the activity rather than on the fragment's own view, so this only works
		// once the layout from onCreateView is attached, which holds by onActivityCreated.
		phoneEdit = (EditText) getActivity().findViewById(R.id.le_et_1);
		codeEdit = (EditText) getActivity().findViewById(R.id.le_et_2);
		loginButton = (TextView) getActivity().findViewById(R.id.le_tv_1);
		passwordEdit = (EditText) getActivity().findViewById(R.id.le_et_3);
		confirmEdit = (EditText) getActivity().findViewById(R.id.le_et_4);
		registerButton = (TextView) getActivity().findViewById(R.id.le_tv_2);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		loginCallback = new LoginRe1LoginCallback(this);
		registerCallback = new LoginRe1RegisterCallback(this);
		passwordCallback = new LoginRe1PasswordCallback(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.le_tv_1:
				// The number is not checked here; the typed text is sent as is.
				accountManager.requestResetCode(phoneEdit.getText().toString(), loginCallback);
				break;
			case R.id.le_tv_2:
				// Checks stop at the first failure with a single toast, in this order: phone
				// (non-empty and isPhoneNumber), code, password, confirmation, then equality of
				// the two passwords.
				if (phoneEdit.getText().toString().equals("") || !NetworkUtils.isPhoneNumber(phoneEdit.getText().toString())) {
					showToast("请输入正确的手机号码");
					return;
				}
				if (codeEdit.getText().toString().equals("")) {
					showToast("请输入手机验证码");
					return;
				}
				if (passwordEdit.getText().toString().equals("")) {
					showToast("请输入密码");
					return;
				}
				if (confirmEdit.getText().toString().equals("")) {
					showToast("请输入确认密码");
					return;
				}
				if (!passwordEdit.getText().toString().equals(confirmEdit.getText().toString())) {
					showToast("确认密码必须与密码一致");
					return;
				}
				// Only the phone and code go into this call; the password fields are validated
				// above but not passed here.
				accountManager.verifyResetCode(phoneEdit.getText().toString(), codeEdit.getText().toString(), registerCallback);
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login_re1, container, false);
	}
}
