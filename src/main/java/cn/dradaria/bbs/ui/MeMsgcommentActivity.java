/*
 * Lists comment notifications, requested with mod=notification and act=post. One request is made
 * from onCreate and another each time the empty-state image is tapped. The answer goes to
 * MeMsgCommentCallback, which is handed this activity.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.CommentMsgAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgCommentBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

import java.util.List;

public class MeMsgcommentActivity extends BaseActivity2 {
    ListView lvComment;
    //Data
    MsgCommentBean commentMsgBean;
    List<MsgCommentBean.CommentBean> commentMsgList;
    int page = 1;

    CommentMsgAdapter adapter;

    //Handler
    android.os.Handler handler = new MeMsgCommentHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsgcomment;
    }

    /**
     * The request is fixed to page 1 whatever the page field holds; the loading indicator goes up
     * before each request, retries included.
     */
    private void loadCommentMsg() {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "notification")
                        .add("act", "post")
                        .add("uid", getUid())
                        .add("token", getToken())
                        .add("page", "1")
                        .build())
                .enqueue(new MeMsgCommentCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Offline at start, only a toast appears and no request is queued for later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadCommentMsg();
        } else {
            ToastUtils.show(this,"请检查网络",1000);
        }
    }

    private void initViews(){
        //初始化查了listview
        setHeadTitle("评论");
        setEmptyText("你还没有新消息，多发帖子和大家互动起来吧");
        initNoDataView();
        lvComment = (ListView)findViewById(R.id.lv_comment);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-state image is the retry control; it repeats the network check before it
            // requests again.
            case R.id.iv_no_msg:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadCommentMsg();
                } else {
                    ToastUtils.show(this,"请检查网络",1000);
                }
                break;
            // Back only calls goBack, because this screen has no search or other mode to leave.
            case R.id.layout_head_back:
                goBack();
                break;
        }
    }
}
