/*
 * Feedback screen that, once created with a network available, requests the first page of threads
 * (mod=thread, page=1) and hands the reply to a SuggestionCallback holding this activity. Both
 * onCreate overloads run the same two steps.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;
import cn.dradaria.bbs.utils.NetworkUtils;

/**
 * 意见反馈.
 */
public class SuggestionActivity extends BaseActivity {
    int page = 1;
    Handler handler = new SuggestionHandler(this);

    private a.ao threadRequest;

    private void initViews() {
    }

    private void loadIfLoggedIn() {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            requestThreads();
        }
    }

    private void requestThreads() {
        // A new a.ao is created for each request and kept in threadRequest.
        threadRequest = new a.ao();
        a.aa params = new a.ac().a("mod", "thread").a("page", "1").a();
        a.av request = new a.ax().a("https://bbs.app-forum.example/webapp.php").a(params).a();
        threadRequest.a(request).a(new SuggestionCallback(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.suggestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadIfLoggedIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        initViews();
        loadIfLoggedIn();

        super.onCreate(savedInstanceState, persistentState);
    }

}
