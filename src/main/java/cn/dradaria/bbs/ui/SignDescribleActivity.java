/*
 * Shows the sign-in explanation page; the layout comes through getLayoutId, and initViews sets the
 * title and makes the back button finish the activity.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;

/**
 * 签到说明.
 */
public class SignDescribleActivity extends BaseActivity2 {

	private ImageView backButton;
	private TextView titleView;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("签到说明");
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This class never calls setContentView; initViews follows super.onCreate, and the only
		// layout it names is the one getLayoutId returns.
		initViews();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sign_describle;
	}

}
