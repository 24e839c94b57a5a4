/*
 * Activity for the activity_suggestion_add layout: onCreate calls initViews and initData, both
 * empty, before the base onCreate, and onClick does nothing. The fields firstWhat, secondWhat and
 * thirdWhat hold message codes 1, 2 and 3 for messageHandler, a main-thread Handler whose switch
 * sends every code to its default branch.
 */
package cn.dradaria.bbs.ui.activity.suggestion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;

public class SuggestionAddActivity extends BaseActivity {
    private int firstWhat = 1;
    private int secondWhat = 2;
    private int thirdWhat = 3;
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
        return R.layout.activity_suggestion_add;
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
