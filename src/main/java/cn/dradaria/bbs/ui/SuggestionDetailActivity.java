/*
 * Feedback detail screen that supplies its layout through getLayoutId and holds a threadId
 * starting at 0.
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
public class SuggestionDetailActivity extends BaseActivity {
    private int threadId = 0;
    private Handler handler = new SuggestionDetailHandler(this);

    private void initViews() {
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.suggestion_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // The setup runs before super.onCreate and only through the PersistableBundle overload.
        initViews();
        initData();
        super.onCreate(savedInstanceState, persistentState);
    }

}
