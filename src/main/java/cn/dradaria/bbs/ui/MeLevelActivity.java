/*
 * Shows the user's level screen. After binding the views it checks connectivity; online, it posts
 * a user_level request with uid and token, and the reply goes to UserLevelCallback. Offline, it
 * shows the base network-error state, reveals the offline layout and shows a toast asking the user
 * to check the network. Credit rules and level info are held in lists and adapters kept as fields.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.CreditRuleAdapter;
import cn.dradaria.bbs.adapter.LevelInfoAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MeLevelBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;

import java.util.List;

public class MeLevelActivity extends BaseActivity2 {

	TextView creditText;
	TextView levelNumText;
	private TextView nextLevelText;
	ListView creditRuleList;
	private TextView emptyText;
	ListView levelInfoList;
	private ListView ruleList;
	private LinearLayout offlineLayout;
	MeLevelBean levelBean;
	List<MeLevelBean.CreditRule> creditRules;
	List<MeLevelBean.LevelInfo> levelInfos;
	CreditRuleAdapter creditAdapter;
	LevelInfoAdapter levelAdapter;
	int page = 1;
	Handler handler = new MeLevelHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_level;
	}

	private void initViews() {
		setTitleText("我的等级");
		initContentView();
		initTitleBar();
		ruleList = (ListView) findViewById(R.id.lv_list);
		creditText = (TextView) findViewById(R.id.tv_level_credit);
		levelNumText = (TextView) findViewById(R.id.tv_level_num_text);
		nextLevelText = (TextView) findViewById(R.id.tv_next_level);
		creditRuleList = (ListView) findViewById(R.id.lv_credit_rule);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		levelInfoList = (ListView) findViewById(R.id.lv_level_info);
		offlineLayout = (LinearLayout) findViewById(R.id.ll_offline);
	}

	/**
	 * No request is made while offline; the offline layout is made visible here.
	 */
	private void loadLevelData() {
		if (NetworkUtils.isConnected(this)) {
			requestLevelData();
		} else {
			showNetworkError(true);
			offlineLayout.setVisibility(View.VISIBLE);
			// 1000 is passed as the toast duration argument.
			ToastUtils.show(this, "请检查网络", 1000);
		}
	}

	/**
	 * Shows loading before sending, so the loading state covers the wait for UserLevelCallback.
	 */
	private void requestLevelData() {
		showLoading(true);
		a.aa postParams = new a.ac()
		.a("mod", "user_level")
		.a("uid", getUid())
		.a("token", getToken())
		.a();
		createCall(postParams).a(new UserLevelCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_button:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadLevelData();
	}
}
