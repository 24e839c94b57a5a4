/*
 * Loads the background choices for the current user and works out which one is already in use.
 * onCreate binds the grid, reads the saved background from preferences, then posts a form request.
 * The OkHttp callback parses the reply into bgBean and bgResult and signals the handler with
 * message 1. The handler merges the common and user lists into bgList and finds the saved entry's
 * position in selectedIndex.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.bean.MeRebackgroundBean;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class MeRebackgroundActivity1 extends BaseActivity3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGridView();

        initAccountLogin();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_bg;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    private MeRebackgroundBean bgBean;
    private MeRebackgroundBean.Result bgResult;
    private GridView bgGridView;
    private ArrayList<String> bgList = new ArrayList<>();
    private String savedBg;
    private int selectedIndex = -1;

    /**
     * Reads the value stored under MSTRING_BG (empty when absent) before the request goes out, so
     * savedBg is set by the time message 1 compares against it.
     */
    private void initAccountLogin() {
        savedBg = PrefsUtil.getString2(getApplicationContext(), "MSTRING_BG", "");
        requestBackgrounds();
    }


    private void requestBackgrounds() {
        executeRequest(new FormBody.Builder()
                .add("mod", "personal_bgimg")
                .add("act", "getbg")
                .add("uid",getUid())
                .add("token",getToken3())
                .add("base64", "base64图片")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //解析返回的json参数
                Gson gson = new Gson();
                // This runs on the OkHttp thread, so the parsed result is only stored here and the
                // list work is handed to the handler, which runs on the thread that created the
                // activity.
                bgBean = gson.fromJson(response.body().string(), MeRebackgroundBean.class);
                bgResult = bgBean.result;
                handler.sendEmptyMessage(1);
            }
        });
    }


    private void initGridView() {
        bgGridView = (GridView) findViewById(R.id.bg_gv);
    }



    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Starts at index 0, so every commonBg entry enters bgList and
                    // selectedIndex counts all of them.
                    for (int i = 0; i < bgResult.commonBg.size(); i++) {
                        bgList.add(bgResult.commonBg.get(i));
                    }
                    // User backgrounds follow the common ones, so their indexes are offset by
                    // commonBg.size().
                    for (int i = 0; i < bgResult.userBg.size(); i++) {
                        bgList.add(bgResult.userBg.get(i));
                    }
                    // There is no break, so if the saved value occurs twice the later index wins,
                    // and with no match selectedIndex stays -1. For example, 3 common and 2 user
                    // entries, with the saved value equal to the second user entry, give index 3 +
                    // 1 = 4.
                    for (int i = 0; i < bgList.size(); i++) {
                        if (savedBg.equals(bgList.get(i))) {
                            selectedIndex = i;
                        }
                    }

                    break;
            }
        }
    };
}
