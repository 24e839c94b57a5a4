/*
 * Lists likes the user has received, fetched with mod=notification, act=app and page 1. The
 * request runs once from onCreate and again when the empty-state image is tapped.
 * MeMsgFavourCallback receives the answer together with this activity, whose list, bean and
 * adapter fields are package-private and so reachable from that class.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.FavourMsgAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgFavourBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

import java.util.List;

public class MeMsgfavourActivity extends BaseActivity2 {
    ListView lvFavour;
    //Data
    MsgFavourBean favourMsgBean;
    List<MsgFavourBean.Result> favourMsgList;
    int page = 1;

    FavourMsgAdapter adapter;

    //Handler
    android.os.Handler handler = new MeMsgFavourHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsgfavour;
    }

    /**
     * showLoading comes first so the indicator is up before the asynchronous call; the page value
     * sent is the literal 1, not the page field.
     */
    private void loadFavourMsg() {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "notification")
                        .add("act", "app")
                        .add("uid",getUid())
                        .add("token", getToken())
                        .add("page", "1")
                        .build())
                .enqueue(new MeMsgFavourCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Views are bound before this check, so the empty-state setup exists even when no request
        // is sent offline.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadFavourMsg();
        } else {
            ToastUtils.show(this,"请检查网络",1000);
        }
    }

    private void initViews(){
        //初始化查了listview
        setHeadTitle("赞");
        setEmptyText("还没有人赞你");
        initNoDataView();
        lvFavour = (ListView)findViewById(R.id.lv_favour);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_msg:
                // This is the retry path, using the same network check and the same request as
                // onCreate.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadFavourMsg();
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
