/*
 * Shows a block list page by page and lets each row toggle between two block states. Loads go
 * through the presenter with the base class's page and page size, and come back to showBlackList,
 * which replaces the rows for the first page and appends them for later ones. A tap on a row's
 * button records that row and its position and asks the presenter to change its state.
 * onUnblockResult then flips the recorded row's status and rebinds it.
 */
package com.dorlenia.user.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespBlackUserList;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MyBlackAdapter;
import com.dorlenia.user.contract.MyBlackContract;
import com.dorlenia.user.presenter.MyBlackPresenter;

import java.util.List;

import com.norberex.basecore.util.ListUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@Route(path = "/user/MyBlackActivity")
public class MyBlackActivity extends BaseRefreshActivity<MyBlackContract.IView, MyBlackPresenter> implements MyBlackContract.IView {
    public MyBlackAdapter blackAdapter;
    /**
     * Row and position of the last button tap. onUnblockResult updates this row, because its reply
     * carries no row of its own.
     */
    public RespBlackUserList selectedBlackUser;
    public int selectedPosition = 0;

    @Override
    public RecyclerView.Adapter createAdapter() {
        blackAdapter = new MyBlackAdapter();
        return blackAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadBlackList(getPage(), getPageSize());
    }

    @Override
    public void initListener() {
        super.initListener();
        blackAdapter.addChildClickViewIds(R.id.m_user_black);
        blackAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedBlackUser = (RespBlackUserList) adapter.getData().get(position);
                selectedPosition = position;
                // Block status "1" sends action 2 and any other status sends action 1, so the same
                // button alternates between the two requests as the status flips.
                if (TextUtils.equals("1", selectedBlackUser.getBlock_status())) {
                    getPresenter().removeFromBlackList(selectedBlackUser.getOther_uid(), 2);
                } else {
                    getPresenter().removeFromBlackList(selectedBlackUser.getOther_uid(), 1);
                }
            }
        });
        blackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the listed account's home screen by its other_uid, with follow source 2.
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withInt("key_follow_source", 2)
                        .withString("key_person_uid", blackAdapter.getData().get(position).getOther_uid())
                        .navigation();
            }
        });
    }

    @Override
    public OnRefreshListener createRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the reply replaces the list.
                setPage(1);
                getPresenter().loadBlackList(getPage(), getPageSize());
            }
        };
    }

    @Override
    public OnLoadMoreListener createLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves the base class's page counter forward, then asks for the next page with
                // the same page size.
                nextPage();
                getPresenter().loadBlackList(getPage(), getPageSize());
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.blacklist));
    }

    @Override
    public void showBlackList(List<RespBlackUserList> blackUserList) {
        if (isFirstPage()) {
            blackAdapter.setList(blackUserList);
            // When ListUtils does not count the first page as non-empty, the my_black_empty layout
            // becomes the adapter's empty view.
            if (!ListUtils.isNotEmpty(blackUserList)) {
                blackAdapter.setUseEmpty(true);
                blackAdapter.setEmptyView(R.layout.my_black_empty);
            }
            finishRefresh(true);
        } else {
            blackAdapter.addData(blackUserList);
            finishLoadMore(true);
        }
    }

    @Override
    public void onUnblockResult(BaseResponse response) {
        // The response itself is not inspected. Example: a row at status "1" becomes "2" with the
        // black_out toast, and a row at "2" goes back to "1" with the pulled-black toast.
        if (TextUtils.equals(selectedBlackUser.getBlock_status(), "1")) {
            selectedBlackUser.setBlock_status("2");
            ToastUtils.showShort(ResourceUtils.getString(R.string.black_out));
        } else {
            selectedBlackUser.setBlock_status("1");
            ToastUtils.showShort(ResourceUtils.getString(R.string.successfully_pulled_black));
        }
        // Rebinds only the recorded position so that this row redraws with its new status.
        blackAdapter.setData(selectedPosition, selectedBlackUser);
    }

    @Override
    public MyBlackPresenter createPresenter() {
        return new MyBlackPresenter();
    }

    @Override
    public MyBlackContract.IView createView() {
        return this;
    }
}
