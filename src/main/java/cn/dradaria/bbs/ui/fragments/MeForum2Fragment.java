/*
 * Lists threads the signed-in user has replied to. onActivityCreated sets up the header bar,
 * no-data view and reply list, then starts the load. Each load shows progress and sends a request
 * naming mod my_thread and act reply_thread_list, with the current uid and token and page "1", and
 * passes the reply to a ReplyCallback that holds this fragment. Tapping the empty-tip text repeats
 * the request.
 */
package cn.dradaria.bbs.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.ReplyListAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.MyThread2Bean;

import java.util.List;

public class MeForum2Fragment extends BaseFragment {

    ListView listView;
    List<MyThread2Bean.Thread2Bean> replyList;
    ReplyListAdapter replyAdapter;
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_forum2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();
        loadData();
    }

    private void setupViews() {
        initHeaderBar();
        initNoDataView();

        listView = (ListView) getActivity().findViewById(R.id.reply_list_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_tip_text:
                loadData();
                break;
        }
    }

    private void loadData() {
        requestReplyThreads();
    }

    MyThread2Bean replyBean;
    /**
     * Created along with the fragment, and holds a reference to it.
     */
    Handler handler = new ReplyHandler(this);

    private void requestReplyThreads() {
        showProgress(true);
        request(new a.ac()
                .a("mod", "my_thread")
                .a("act", "reply_thread_list")
                .a("uid", getUid())
                .a("token", getToken())
                .a("page", "1")
                .a())
                .a(new ReplyCallback(this));
    }

}
