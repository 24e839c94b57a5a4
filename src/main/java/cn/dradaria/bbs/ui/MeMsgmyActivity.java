/*
 * Lists notices where the user was mentioned with @, requested with mod=notification and act=at.
 * The request runs once from onCreate and again from the empty-state image. MeMsgMyCallback
 * receives the answer along with this activity.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.AtMsgAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgMyBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

import java.util.List;

public class MeMsgmyActivity extends BaseActivity2{
    ListView lvAtMsg;
    //Data
    MsgMyBean myMsgBean;
    List<MsgMyBean.MyBean> myMsgList;
    int page = 1;

    AtMsgAdapter adapter;

    //Handler
    Handler handler = new MeMsgMyHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsgmy;
    }

    /**
     * Page 1 is sent as a literal, so the page field plays no part in the request.
     */
    private void loadAtMsg() {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "notification")
                        .add("act", "at")
                        .add("uid",getUid())
                        .add("token", getToken())
                        .add("page", "1")
                        .build())
                .enqueue(new MeMsgMyCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews runs first, so the title, empty text and list exist before any answer can
        // arrive.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadAtMsg();
        } else {
            ToastUtils.show(this,"请检查网络",1000);
        }
    }

    private void initViews(){
        //初始化查了listview
        setHeadTitle("@我的");
        setEmptyText("还没有人@你");
        initNoDataView();
        lvAtMsg = (ListView)findViewById(R.id.lv_atmsg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_msg:
                // Tapping the empty-state image repeats the load after the same network check.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadAtMsg();
                } else {
                    ToastUtils.show(this,"请检查网络",1000);
                }
                break;
            // Back simply leaves through goBack.
            case R.id.layout_head_back:
                goBack();
                break;
        }
    }

}
