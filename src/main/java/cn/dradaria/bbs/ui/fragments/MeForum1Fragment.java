/*
 * Lists threads for the signed-in user. onActivityCreated sets up the title bar, empty view and
 * list view, then starts the load. Each load shows the loading state and sends a request naming
 * mod my_thread and act thread_list, with the current uid and token and page "1", and hands the
 * reply to a ThreadListCallback that holds this fragment. Tapping the empty-tip text loads again.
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
import cn.dradaria.bbs.adapter.ThreadListAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.MyThread1Bean;

import java.util.List;

public class MeForum1Fragment extends BaseFragment {

    ListView listView;
    List<MyThread1Bean.Thread1Bean> threadList;
    ThreadListAdapter adapter;
    int page = 1;

    private void setupViews() {
        initTitleBar();
        initEmptyView();

        listView = (ListView) getActivity().findViewById(R.id.list_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_tip_text:
                loadData();
                break;
        }
    }

    MyThread1Bean threadBean;
    /**
     * Created along with the fragment, and holds a reference to it.
     */
    Handler handler = new ThreadListHandler(this);

    private void loadData() {
        requestThreadList();
    }

    private void requestThreadList() {
        showLoading(true);
        request(new a.ac()
                .a("mod", "my_thread")
                .a("act", "thread_list")
                .a("uid", getUid())
                .a("token", getToken())
                .a("page", "1")
                .a())
                .a(new ThreadListCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_forum1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();
        loadData();
    }
}
