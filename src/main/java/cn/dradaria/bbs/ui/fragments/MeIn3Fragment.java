/*
 * Shows who has visited the signed-in user and lets each visitor be followed or unfollowed.
 * onActivityCreated sets the "no visitors yet" text and finds the tip, header and list views. It
 * then requests mod my_visitor with the uid, token and page "1", and passes the reply to a
 * VisitorCallback. follow and cancelFollow each show progress and send the current uid and token
 * with the target as followuid; they differ in the mod and act they name and in the callback they
 * pass. Tapping the empty-tip text reloads the visitor list.
 */
package cn.dradaria.bbs.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.MyVisitorBean;
import cn.dradaria.bbs.bean.UserFollowBean;

import java.util.List;

public class MeIn3Fragment extends BaseFragment {

    TextView emptyTipText;
    TextView headerText;
    ListView visitorList;
    MyVisitorBean visitorBean;
    List<MyVisitorBean.VisitorBean> visitorItems;
    VisitorAdapter visitorAdapter;
    UserFollowBean followBean;
    CancelFollowBean cancelFollowBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_in3, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();
        loadData();
    }

    /**
     * Package-private and final, so other classes in this package can call it. visitorUid is sent
     * unchanged as followuid.
     */
    final void follow(String visitorUid) {
        showProgress(true);
        request(new a.ac()
                .a("mod", "user_follow")
                .a("uid", getUid())
                .a("token", getToken())
                .a("followuid", visitorUid)
                .a())
                .a(new FollowCallback(this));
    }

    /**
     * Unlike follow, this names mod follow_friend with act cancel_follow, and its reply goes to a
     * CancelFollowCallback.
     */
    final void cancelFollow(String followUid) {
        showProgress(true);
        request(new a.ac()
                .a("mod", "follow_friend")
                .a("act", "cancel_follow")
                .a("uid", getUid())
                .a("token", getToken())
                .a("followuid", followUid)
                .a())
                .a(new CancelFollowCallback(this));
    }

    private void setupViews() {
        setNoDataText("还没有任何访客呢~");
        initNoDataView();

        emptyTipText = (TextView) getActivity().findViewById(R.id.visitor_tip_text);
        headerText = (TextView) getActivity().findViewById(R.id.list_view_header_text);
        visitorList = (ListView) getActivity().findViewById(R.id.visitor_list_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_tip_text:
                loadData();
                break;
        }
    }

    final void loadData() {
        requestVisitors();
    }

    /**
     * Created along with the fragment, and holds a reference to it.
     */
    Handler handler = new VisitorHandler(this);

    private void requestVisitors() {
        showProgress(true);
        request(new a.ac()
                .a("mod", "my_visitor")
                .a("uid", getUid())
                .a("token", getToken())
                .a("page", "1")
                .a())
                .a(new VisitorCallback(this));
    }

}
