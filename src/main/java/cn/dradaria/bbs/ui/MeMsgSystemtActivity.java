/*
 * Shows the user's system notices in one list, fetched with mod=notification and act=system. The
 * request runs once from onCreate and again each time the empty-state image is tapped. Its answer
 * goes to MeMsgSystemCallback, which is given this activity.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SystemMsgAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgSystemBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

import java.util.List;

public class MeMsgSystemtActivity extends BaseActivity2 {
    ListView lvSystemMsg;
    //Data
    MsgSystemBean systemMsgBean;
    List<MsgSystemBean.SystemBean> systemMsgList;
    int page = 1;

    SystemMsgAdapter adapter;

    //Handler
    android.os.Handler handler = new MeMsgSystemHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsgsystem;
    }

    /**
     * The page parameter is the literal 1, not the page field, and the loading indicator is shown
     * before each request, including retries.
     */
    private void loadSystemMsg() {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "notification")
                        .add("act", "system")
                        .add("uid", getUid())
                        .add("token", getToken())
                        .add("page", "1")
                        .build())
                .enqueue(new MeMsgSystemCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Offline, no request is made and the list stays empty until the empty-state image is
        // tapped.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadSystemMsg();
        } else {
            ToastUtils.show(this,"请检查网络",1000);
        }
    }

    private void initViews(){
        //初始化查了listview
        setHeadTitle("系统消息");
        setEmptyText("你当前没有系统消息");
        initNoDataView();
        lvSystemMsg = (ListView)findViewById(R.id.lv_systemmsg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty-state image retries the load, with the same network check as
            // onCreate.
            case R.id.iv_no_msg:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadSystemMsg();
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
