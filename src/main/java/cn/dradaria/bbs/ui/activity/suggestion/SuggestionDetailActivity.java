/*
 * Activity for the activity_suggestion_detail layout: onCreate calls the empty initViews and
 * initData before the base onCreate, and onClick does nothing. defaultWhat holds message code 0
 * for messageHandler, a main-thread Handler whose switch sends every code to its default branch.
 */
package cn.dradaria.bbs.ui.activity.suggestion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;

public class SuggestionDetailActivity extends BaseActivity {
    private int defaultWhat = 0;
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initViews();
        initData();
        super.onCreate(savedInstanceState);
    }

    private void initViews() {

    }

    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
