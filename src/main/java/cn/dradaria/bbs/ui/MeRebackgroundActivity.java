/*
 * Fetches the list of available profile backgrounds and shows them as a two-column grid; tapping
 * one stores it and closes the screen. loadBackgrounds posts the form through executeRequest, and
 * MeRebackgroundCallback parses the reply with Gson on the OkHttp thread. It stores a good result
 * in bgImgBean and then signals MeRebackgroundHandler, which runs on the main looper and touches
 * the views. The callback and handler share state only through the activity's fields, so bgImgBean
 * must be written before message 1 is sent.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.BgImgAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.PersonalBgImgBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;

import cn.dradaria.bbs.utils.PrefsUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class MeRebackgroundActivity extends BaseActivity2 {
    GridView gridView;

    //Data
    PersonalBgImgBean bgImgBean;
    PersonalBgImgBean.BgBean bgImgItem;
    BgImgAdapter adapter;
    int page = 1;
    /**
     * Sets how many columns the grid has; it is applied when results arrive, not in initViews.
     */
    private int columnCount = 2;
    /**
     * Holds one URL per entry of bgImgBean.result, in the same order, so a grid position also
     * indexes result.
     */
    ArrayList<String> bgUrlList = new ArrayList<>();
    ArrayList<String> bgBase64List = new ArrayList<>();
    private TextView tvTitle;

    //Handler
    Handler handler = new MeRebackgroundHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merebackground;
    }




    /**
     * No showLoading call is made here, so nothing appears until the grid fills or a toast is
     * shown.
     */
    private void loadBackgrounds() {
        executeRequest(new FormBody.Builder()
                        .add("mod", "personal_bgimg")
                        .add("act", "getbg")
                        .add("uid", getUid())
                        .add("token", getToken())
                        .add("base64", "base64图片")
                        .build())
                .enqueue(new MeRebackgroundCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        checkNetworkAndLoad();
    }

    /**
     * Offline, only a toast is shown and the grid stays without an adapter; this screen offers no
     * retry.
     */
    private void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable(MeRebackgroundActivity.this)) {
            loadBackgrounds();
        } else {
            ToastUtils.show(MeRebackgroundActivity.this,
                    "请检查网络",1000);
        }
    }

    private void initViews() {
        setTitleText("更换背景");
        gridView = (GridView)findViewById(R.id.gv);
        tvTitle = (TextView)findViewById(R.id.tv_title);
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * 1: the list arrived, shown in the grid; tapping a picture makes it the profile background
     * (MSTRING_BG, and the Me tab hears SET_BG_BROADCAST) and closes the screen. 2: the answer was an error or did not come.
     */
    static class MeRebackgroundHandler extends Handler {
        private final MeRebackgroundActivity activity;

        MeRebackgroundHandler(MeRebackgroundActivity activity) {
            // Bound to the main looper so that messages sent from OkHttp's background thread are
            // handled on the UI thread.
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            final MeRebackgroundActivity a = activity;
            if (msg.what == 1) {
                // Cleared first so that a repeated message 1 rebuilds the list instead of doubling
                // it.
                a.bgUrlList.clear();
                for (PersonalBgImgBean.BgBean bg : a.bgImgBean.result) {
                    a.bgUrlList.add(bg.bgimg);
                }
                // A new adapter is made on each success; for example, five results give a grid of
                // five cells in two columns, which is three rows.
                a.adapter = new BgImgAdapter(a, a.bgUrlList);
                a.gridView.setNumColumns(a.columnCount);
                a.gridView.setAdapter(a.adapter);
                a.gridView.setOnItemClickListener((parent, view, position, id) -> {
                    a.bgImgItem = a.bgImgBean.result.get(position);
                    PrefsUtils.putString(a, "MSTRING_BG", a.bgImgItem.bgimg);
                    // the Me tab reloads its background from the stored choice
                    LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("android.intent.action.SET_BG_BROADCAST"));
                    a.finish();
                });
            } else {
                // Message 2 with no obj, from a network failure or a parse error, shows the
                // default network toast, and so does a null errmsg; otherwise the server's errmsg
                // is shown.
                ToastUtils.show(a, msg.obj == null ? "请检查网络" : (String) msg.obj, 1000);
            }
        }
    }

    static class MeRebackgroundCallback implements Callback {
        private final MeRebackgroundActivity activity;

        MeRebackgroundCallback(MeRebackgroundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Sends message 2 with no text when no response arrived at all.
            activity.handler.sendEmptyMessage(2);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // body().string() reads the whole reply at once. Gson returns null for an empty
                // body, and the null bean then throws NullPointerException on errcode, which the
                // catch below turns into message 2, as it does a malformed reply.
                PersonalBgImgBean bean = new Gson().fromJson(response.body().string(), PersonalBgImgBean.class);
                // Success needs errcode 0 and a non-null result; an empty result list still counts
                // as success and gives an empty grid.
                if (bean.errcode == 0 && bean.result != null) {
                    // Written before the message is sent, because the handler reads bgImgBean
                    // rather than anything in the message.
                    activity.bgImgBean = bean;
                    activity.handler.sendEmptyMessage(1);
                } else {
                    // errmsg becomes msg.obj, which the handler shows as the toast text.
                    activity.handler.obtainMessage(2, bean.errmsg).sendToTarget();
                }
            } catch (RuntimeException e) {
                activity.handler.sendEmptyMessage(2);
            }
        }
    }
}
