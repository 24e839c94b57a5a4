/*
 * Requests the first page of threads from the forum web endpoint when the activity is created and
 * the network is available, posting a form with mod=thread and page=1 through the application's
 * shared OkHttpClient. The call runs asynchronously. When a response arrives, its body is closed
 * without being read and successWhat is sent to messageHandler, so any follow-up runs on the main
 * thread. A failed call sends no message. The layout comes from getLayoutId, and clicks arrive
 * through onClick.
 */
package cn.dradaria.bbs.ui.activity.suggestion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;

public class SuggestionActivity extends BaseActivity {
    /**
     * Message code that onResponse sends to messageHandler; it is 1 here.
     */
    private int successWhat = 1;
    private OkHttpClient httpClient;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initViews();
        loadSuggestionsIfOnline();
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
    }

    private void loadSuggestionsIfOnline() {
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            requestSuggestions();
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void requestSuggestions() {
        httpClient = MainApplication.getRequestManager();
        FormBody params = new FormBody.Builder()
                .add("mod","thread")
                .add("page","1")
                .build();
        Request request = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(params)
                .build();
        // enqueue returns at once and OkHttp invokes the callback on one of its worker threads, so
        // views must not be touched inside it.
        httpClient.newCall(request)
            .enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                response.body().close();
                messageHandler.sendEmptyMessage(successWhat);
            }
        });
    }

    /**
     * Built with no Looper, this Handler binds to the thread that constructs the activity, which
     * is the main thread; that is how the network callback hands work back to the UI. Every code
     * takes the default branch.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };
}
