/*
 * Shows the message hub: five rows, each with a count label, that open MeMsgmyActivity,
 * MeMsgcommentActivity, MeMsgfavourActivity, MeMsgprivateActivity and MeMsgSystemtActivity. The
 * counts are requested in onResume rather than onCreate, so they are fetched again every time the
 * screen comes back, including after returning from one of those screens. The request is posted
 * with newCall and its answer goes to MeMsgActivityCallback, which is built with this activity.
 * The views are bound in onCreate, which runs before the first onResume, so they exist before any
 * count request is sent.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

public class MeMsgActivity extends BaseActivity2{

    private RelativeLayout rlMyMsg;
    /**
     * The count labels are package-private while the rows are private, so other classes in this
     * package can write to the labels.
     */
    TextView tvMyMsgCount;
    private RelativeLayout rlCommentMsg;
    TextView tvCommentMsgCount;
    private RelativeLayout rlFavourMsg;
    TextView tvFavourMsgCount;
    private RelativeLayout rlPrivateMsg;
    TextView tvPrivateMsgCount;
    private RelativeLayout rlSystemMsg;
    TextView tvSystemMsgCount;

    //Data
    MsgBean msgBean;
    MsgBean.MsBean msBean;
    int page = 1;


    //Handler
    android.os.Handler handler = new MeMsgActivityHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsg;
    }

    //获取消息数量
    private void loadMsgCount() {
        // Sends mod=notification with act=index and the user's uid and token; enqueue returns at
        // once, so this method never updates the labels itself.
        newCall(new FormBodyBuilder()
                        .add("mod", "notification")
                        .add("act", "index")
                        .add("uid", getUid())
                        .add("token", getToken())
                        .build())
                .enqueue(new MeMsgActivityCallback(this));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, no request is sent and the labels keep whatever they last showed.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadMsgCount();
        } else {
            ToastUtils.show(MeMsgActivity.this,"请检查网络",1000);
        }
    }

    private void initViews(){
        setHeadTitle("我的消息");

        rlMyMsg = (RelativeLayout)findViewById(R.id.rl_mymsg);
        tvMyMsgCount = (TextView)findViewById(R.id.tv_mymsg_count);
        rlCommentMsg = (RelativeLayout)findViewById(R.id.rl_commentmsg);
        tvCommentMsgCount = (TextView)findViewById(R.id.tv_commentmsg_count);
        rlFavourMsg = (RelativeLayout)findViewById(R.id.rl_favourmsg);
        tvFavourMsgCount = (TextView)findViewById(R.id.tv_favourmsg_count);
        rlPrivateMsg = (RelativeLayout)findViewById(R.id.rl_privatemsg);
        tvPrivateMsgCount = (TextView)findViewById(R.id.tv_privatemsg_count);
        rlSystemMsg = (RelativeLayout)findViewById(R.id.rl_systemmsg);
        tvSystemMsgCount = (TextView)findViewById(R.id.tv_systemmsg_count);

        // The five rows share onClick, which tells them apart by view id.
        rlMyMsg.setOnClickListener(this);
        rlCommentMsg.setOnClickListener(this);
        rlFavourMsg.setOnClickListener(this);
        rlPrivateMsg.setOnClickListener(this);
        rlSystemMsg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // c stays null for the back case and for any other id, so only the five rows open a
        // screen.
        Class c = null;
        switch (v.getId()) {
            case R.id.layout_head_back:
                goBack();
                break;
            case R.id.rl_mymsg:
                c = MeMsgmyActivity.class;
                break;
            case R.id.rl_commentmsg:
                c = MeMsgcommentActivity.class;
                break;
            case R.id.rl_favourmsg:
                c = MeMsgfavourActivity.class;
                break;
            case R.id.rl_privatemsg:
                c = MeMsgprivateActivity.class;
                break;
            case R.id.rl_systemmsg:
                c = MeMsgSystemtActivity.class;
                break;
        }
        if (c != null) {
            openActivity(c);
        }
    }
}
