/*
 * Fetches the user's mobile tail, lists it, then sends an edit and lists that reply as well.
 * requestTail posts the mobile_tail form, and its callback parses a MobileTailBean and signals
 * tailLoadedCode. The handler adds a row and calls editTail, whose reply is parsed as a
 * MobileTailReBean and arrives under tailEditedCode. Fields written on the network thread are read
 * only after the matching message reaches the handler.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MobileTailBean;
import cn.dradaria.bbs.bean.MobileTailReBean;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;

public class MeTailActivity extends BaseActivity2 {

    private MobileTailBean tailBean;
    private ListView msgListView;
    private ArrayAdapter<String> tails;
    private MobileTailReBean tailReBean;
    /**
     * The two codes must stay distinct, because the handler tells the replies apart only by
     * msg.what.
     */
    private int tailLoadedCode = 1;
    private int tailEditedCode = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_tail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        loginWithAccount();
    }

    private void initToolbar() {
        setTitleText("小尾巴");
        msgListView = (ListView) findViewById(R.id.msg_lv);
        // The adapter starts empty and gains one row per handled reply, so a full run shows two
        // rows: the loaded tail, then the edit result.
        tails = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        msgListView.setAdapter(tails);
    }

    private void loginWithAccount() {
        if (baseUtil.isNetworkAvailable(this)){
            // The edit goes out once the loaded tail is shown (handler), so the two answers keep their order.
            requestTail();
        }else{
            ToastUtil.showToast(this, "请检查网络", 1000);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void requestTail() {
        executeRequest(new FormBody.Builder()
                .add("mod", "mobile_tail")
                .add("uid",getUid())
                .add("token",getToken())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    //解析返回的json参数
                    Gson gson = new Gson();
                    // If the body fails to parse, the catch swallows the error, so no message is
                    // sent and no row appears. onFailure likewise adds nothing.
                    tailBean = gson.fromJson(response.body().string(), MobileTailBean.class);
                    handler.sendEmptyMessage(tailLoadedCode);
                } catch (Exception e) {

                }
            }
        });
    }
    /**
     * This posts act=edit with the fixed name sss. It is called only from the handler after the
     * first reply, so it never runs before a tail has been loaded.
     */
    private void editTail() {
        executeRequest(new FormBody.Builder()
                .add("mod", "mobile_tail")
                .add("act","edit")
                .add("name","sss")
                .add("uid",getUid())
                .add("token",getToken())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //解析返回的json参数
                Gson gson = new Gson();
                try {
                    tailReBean = gson.fromJson(response.body().string(), MobileTailReBean.class);
                    handler.sendEmptyMessage(tailEditedCode);
                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * Each reply adds its tail (or its message) as a row; the loaded one then sends the edit.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == tailLoadedCode) {
                // errCode 0 selects mobilTail, and any other code shows errMsg instead; for
                // example, errCode 1 lists the error text. editTail is still called after a
                // non-zero errCode.
                tails.add(tailBean.errCode == 0 ? tailBean.mobilTail : tailBean.errMsg);
                editTail();
            } else if (msg.what == tailEditedCode) {
                tails.add(tailReBean.errCode == 0 ? tailReBean.mobilTail : tailReBean.errMsg);
            }
            switch (msg.what) {
                default:
                    break;
            }
        }
    };
}
