/*
 * Shows a screen titled 私信详情. At creation it only checks the network and shows a toast when no
 * connection is available; it loads no data and handles no clicks.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.view.View;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

public class MeMsgprivateinActivity extends BaseActivity2 {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_msgprivatein;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initToolbar();
		loginWithAccount();
	}

	private void initToolbar() {
		setTitleText("私信详情");
	}

	/**
	 * Only checks connectivity; no request is sent.
	 */
	private void loginWithAccount() {
		if (!baseUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "请检查网络", 1000);
		}
	}

	@Override
	public void onClick(View v) {
	}

}
