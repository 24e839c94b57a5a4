/*
 * Feedback entry screen that supplies its layout through getLayoutId and declares three type
 * codes: normal 1, bug 2, other 3.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;

/**
 * 意见反馈.
 */
public class SuggestionAddActivity extends BaseActivity {
    private int typeNormal = 0x01;
    private int typeBug = 0x02;
    private int typeOther = 0x03;

    private Handler handler = new SuggestionAddHandler(this);

    private void initViews() {
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.suggestion_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        initViews();
        initData();
        super.onCreate(savedInstanceState, persistentState);
    }

}
