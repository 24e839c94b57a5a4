/*
 * Lists the user's private-message conversations, fetched with mod=notification and act=pm. The
 * request runs on every onResume rather than once in onCreate, so the list is fetched again
 * whenever the screen returns to the foreground. The answer goes to MeMsgPrivateCallback together
 * with this activity.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.PrivateMsgAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgPrivateBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

import java.util.List;

public class MeMsgprivateActivity extends BaseActivity2{
    ListView lvPrivateMsg;
    //Data
    MsgPrivateBean privateMsgBean;
    List<MsgPrivateBean.PrivateBean> privateMsgList;
    int page = 1;

    PrivateMsgAdapter adapter;

    //Handler
    android.os.Handler handler = new MeMsgPrivateHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsgprivate;
    }

    /**
     * Always asks for page 1 as a literal, so the page field is not sent; each call shows the
     * loading indicator before the request goes out.
     */
    private void loadPrivateMsg() {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "notification")
                        .add("act", "pm")
                        .add("uid",getUid())
                        .add("token", getToken())
                        .add("page", "1")
                        .build())
                .enqueue(new MeMsgPrivateCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline on resume, no request is sent and whatever the list last showed stays.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadPrivateMsg();
        } else {
            ToastUtils.show(this,"请检查网络",1000);
        }
    }

    private void initViews(){
        //初始化查了listview
        setHeadTitle("私信");
        setEmptyText("你当前没有私信");
        initNoDataView();
        lvPrivateMsg = (ListView)findViewById(R.id.lv_privatemsg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_msg:
                // The empty-state image retries the same request after the same network check.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadPrivateMsg();
                } else {
                    ToastUtils.show(this,"请检查网络",1000);
                }
                break;
            case R.id.layout_head_back:
                goBack();
                break;
        }
    }

}
