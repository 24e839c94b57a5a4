/*
 * Lists threads posted by another user, whose uid comes from getTargetUid. onActivityCreated sets
 * up the views and an item click listener on the thread list. It then loads, unless the target uid
 * is empty, in which case it only shows a "user does not exist" toast. A load shows the loading
 * state, requests mod user_home and act thread with the target uid and the current page, and
 * passes the reply to a ThreadCallback.
 */
package cn.dradaria.bbs.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.UserThreadListBean;
import cn.dradaria.bbs.ui.view.BounceScrollView;
import cn.dradaria.bbs.ui.view.myListview;

import java.util.List;

public class MeOtherIn1Fragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout contentLayout;
    private BounceScrollView scrollView;
    myListview threadListView;
    UserThreadListBean threadBean;
    List<UserThreadListBean.ThreadListBean> threadItems;
    ThreadAdapter threadAdapter;

    private boolean loading = false;
    int page = 1;
    boolean hasMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_other_in1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        loadUserThreads();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_tip_text:
                break;
        }
    }

    /**
     * page is sent as its decimal text, so its starting value 1 goes out as "1".
     */
    private void loadThreads(String uid) {
        showLoading(true);
        request(new a.ac()
                .a("mod", "user_home")
                .a("uid", uid)
                .a("act", "thread")
                .a("page", page + "")
                .a())
                .a(new ThreadCallback(this));
    }

    Handler handler = new ThreadHandler(this);

    /**
     * This empty check guards the only call to loadThreads in this class, so no request is sent
     * for an empty target uid.
     */
    private void loadUserThreads() {
        if (!"".equals(getTargetUid())) {
            loadThreads(getTargetUid());
        } else {
            showToast("用户不存在！");
        }
    }

    private void initViews() {
        initEmptyView();
        initTitleBar();

        scrollView = (BounceScrollView) getActivity().findViewById(R.id.scroll_view);
        threadListView = (myListview) getActivity().findViewById(R.id.thread_list_view);
        contentLayout = (LinearLayout) getActivity().findViewById(R.id.content_layout);
        // The click listener holds this fragment, and is set after the list view is found, since
        // it needs that reference.
        threadListView.setOnItemClickListener(new ThreadItemClickListener(this));
    }
}
