/*
 * Shows the medals the user has earned in a grid, with an empty-state message set up for the case
 * of none. On create it binds the views and, if online, posts a user_medal request with uid and
 * token whose reply goes to UserMedalCallback. Offline it only shows a toast and makes no request.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MedalAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MeMedalBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;

import java.util.List;

public class MeMedalActivity extends BaseActivity2 {

	TextView emptyText;
	GridView medalGrid;
	private ListView medalList;
	MeMedalBean medalBean;
	List<MeMedalBean.Medals> medals;
	MedalAdapter medalAdapter;
	int page = 1;
	Handler handler = new MeMedalHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_medal;
	}

	private void initViews() {
		setTitleText("我的勋章");
		setEmptyText("你还没有获得勋章，请继续努力...");
		initTitleBar();
        medalList = (ListView) findViewById(R.id.lv_list);
        emptyText = (TextView) findViewById(R.id.tv_medal_empty);
        medalGrid = (GridView) findViewById(R.id.gv_medal_info);
	}
	
	private void loadData() {
		// Unlike MeLevelActivity, the offline branch shows neither the network-error state nor an
		// offline layout.
		if (NetworkUtils.isConnected(this)) {
			requestMedals();
		} else {
			ToastUtils.show(this, "请检查网络", 1000);
		}
	}
	
	private void requestMedals() {
		// Shows loading before sending, so the loading state covers the wait for
		// UserMedalCallback.
		showLoading(true);
		a.aa postParams = new a.ac()
		.a("mod", "user_medal")
		.a("uid", getUid())
		.a("token", getToken())
		.a();
		createCall(postParams).a(new UserMedalCallback(this));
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
		loadData();
	}
}
