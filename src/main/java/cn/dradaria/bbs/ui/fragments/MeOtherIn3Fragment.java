/*
 * Shows the visitors of another user's page. onActivityCreated sets the "no visitors yet" text and
 * finds the tip, header and list views. It then requests mod user_home and act visitor for the
 * target uid with page "1", showing progress first and passing the reply to an
 * OtherVisitorCallback. Tapping the empty-tip text reloads the list.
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
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.bean.UserVisitorBean;

import java.util.List;

public class MeOtherIn3Fragment extends BaseFragment {

    TextView emptyTipText;
    TextView headerText;
    ListView visitorList;
    UserVisitorBean visitorBean;
    List<UserVisitorBean.VisitorBean> visitorItems;
    OtherVisitorAdapter visitorAdapter;
    UserFollowBean followBean;
    CancelFollowBean cancelFollowBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_other_in3, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();
        loadData();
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
    Handler handler = new OtherVisitorHandler(this);

    /**
     * login_uid carries the viewer's own uid alongside the target uid. No token is sent, unlike
     * the signed-in user's own visitor request.
     */
    private void requestVisitors() {
        showProgress(true);
        request(new a.ac()
                .a("mod", "user_home")
                .a("act", "visitor")
                .a("uid", getTargetUid())
                .a("login_uid", getUid())
                .a("page", "1")
                .a())
                .a(new OtherVisitorCallback(this));
    }

}
