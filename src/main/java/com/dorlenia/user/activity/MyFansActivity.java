/*
 * Shows a paged list of one user's fans, 15 rows per page, and lets the viewer follow or unfollow
 * each fan from its row. initView decides whose fans to show, falling back to the signed-in user.
 * initData, pull-to-refresh and load-more then ask the presenter's loadFans for a page. Replies
 * come back through showFansList or showFansEmpty, which use isFirstPage to choose between
 * replacing rows and appending them. A follow tap goes straight to the presenter, while an
 * unfollow tap first passes a confirm dialog. onFollowResult flips the state of the row the
 * request was sent for.
 */
package com.dorlenia.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MyFansAdapter;
import com.dorlenia.user.contract.MyFansContract;
import com.dorlenia.user.presenter.MyFansPresenter;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.norberex.basecore.util.ResourceUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlenia.common.user.UserManager;

/**
 * Describe: 粉丝列表
 */
@Route(path = "/user/MyFansActivity")
public class MyFansActivity extends BaseRefreshActivity<MyFansContract.IView, MyFansPresenter> implements MyFansContract.IView {
    /**
     * Filled by ARouter's inject in initView. If it is empty or equals the signed-in uid, initView
     * replaces it with the signed-in uid.
     */
    @Autowired(name = "key_person_uid")
    public String personUid;

    /**
     * Passed unchanged as the source argument of every followFan call. The row click sends the
     * same value 2 as key_follow_source.
     */
    public final int followSource = 2;
    /**
     * This is the row last tapped on its follow button, and clickedPosition is its adapter
     * position. Each request hands the row it was sent for back to onFollowResult with its reply.
     */
    public RespUserFollowList selectedFan; //当前选中的
    public int clickedPosition;
    public MyFansAdapter fansAdapter;
    /**
     * Created on the first unfollow tap and reused after that. onDestroy dismisses it and clears
     * the field.
     */
    public TwoOptionDialog confirmDialog;

    @Override
    public OnRefreshListener createRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 before the request lets the reply take the replace branch
                // of showFansList and showFansEmpty instead of the append branch.
                setPage(1);
                getPresenter().loadFans(personUid);
            }
        };
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        fansAdapter = new MyFansAdapter();
        return fansAdapter;
    }

    @Override
    public OnLoadMoreListener createLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the reply is not the first page and
                // its rows are appended.
                nextPage();
                getPresenter().loadFans(personUid);
            }
        };
    }

    @Override
    public void initData() {
        super.initData();
        // The page size is set before the first loadFans call, so every page asks for 15 rows.
        setPageSize(15);
        getPresenter().loadFans(personUid);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only taps on the follow button go to the child listener below. Taps elsewhere in the row
        // go to the item listener.
        fansAdapter.addChildClickViewIds(R.id.m_user_followed);
        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row and position are kept in fields because the dialog's confirm callback
                // reads them later. If another row is tapped in the meantime, the callback uses
                // the row tapped last.
                selectedFan = (RespUserFollowList) adapter.getData().get(position);
                clickedPosition = position;
                if (view.getId() == R.id.m_user_followed) {
                    // isFollow 0 sends action 0 at once, and isFollow 1 opens the confirm dialog
                    // first. Any other value does nothing.
                    if (selectedFan.getIsFollow() == 0) { //关注
                        getPresenter().followFan(selectedFan.getFans_uid(), followSource, 0, selectedFan, clickedPosition);//做关注接口请求
                    } else if (selectedFan.getIsFollow() == 1) { //取关
                        if (confirmDialog == null) {
                            confirmDialog = new TwoOptionDialog(activity);
                        }
                        // The first button dismisses the dialog and sends action 1 for the stored
                        // row. The second button only dismisses it.
                        confirmDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_dont_care_anymore), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                getPresenter().followFan(selectedFan.getFans_uid(), followSource, 1, selectedFan, clickedPosition);//做取关接口请求
                            }
                        }, ResourceUtils.getString(R.string.no_longer_follow), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        }, ResourceUtils.getString(R.string.think_again), true);
                    }
                }
            }
        });
        fansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped fan's home page. String.valueOf turns fans_uid into the String
                // extra that this screen's own key expects.
                ARouter.getInstance()
                        .build("/user/UserHomeActivity")
                        .withString("key_person_uid", String.valueOf(fansAdapter.getData().get(position).getFans_uid()))
                        .withInt("key_follow_source", 2)
                        .navigation();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Injection runs after super.initView, so personUid holds the intent extra before the
        // title check reads it.
        ARouter.getInstance().inject(this);
        // For example, an empty personUid or the signed-in uid gives the my_fans title and
        // personUid becomes the signed-in uid. Any other uid keeps personUid and shows the fan
        // title.
        if (!TextUtils.isEmpty(personUid) && !TextUtils.equals(personUid, UserManager.getInstance().getUid())) {
            setTopTitle(ResourceUtils.getString(R.string.fan));
        } else {
            personUid = UserManager.getInstance().getUid();
            setTopTitle(ResourceUtils.getString(R.string.my_fans));
        }
    }

    @Override
    public void showFansList(List<RespUserFollowList> list) {
        // A first page replaces the adapter data and ends the refresh. A later page is appended
        // and ends load-more.
        if (isFirstPage()) {
            fansAdapter.setList(list);
            finishRefresh(true);
        } else {
            fansAdapter.addData(list);
            finishLoadMore(true);
        }
    }

    @Override
    public void showFansEmpty() {
        // An empty first page shows the empty view and ends the refresh as failed. An empty later
        // page only ends load-more as failed and keeps the rows already shown.
        if (isFirstPage()) {
            showEmpty();
            finishRefresh(false);
        } else {
            finishLoadMore(false);
        }
    }

    @Override
    public void showEmpty() {
        // The empty layout is inflated with no parent and handed to the adapter below as its empty
        // view.
        View emptyView = View.inflate(activity, R.layout.my_layout_fans_empty, null);
        ImageView emptyImage = emptyView.findViewById(R.id.img_empty);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        // Top padding is (screen height − status bar − 44dp) × 0.68 − 375dp. For example, on a
        // 2000px screen with an 80px status bar at 3px per dp: (2000 − 80 − 132) × 0.68 − 1125 =
        // 90.84, cast to 90px.
        emptyImage.setPadding(0, (int) ((ScreenUtils.getScreenHeight(activity) - statusBarHeight
                - ScreenUtils.dp2px(44)) * 0.68 - ScreenUtils.dp2px(375)), 0, 0);
        // The image is capped to a 375dp square, or to the screen width when the screen is not
        // wider. For example, a 1080px screen at 3px per dp is narrower than 1125px, so the cap is
        // 1080.
        if (ScreenUtils.getScreenWidth(activity) > ScreenUtils.dp2px(375)) {
            emptyImage.setMaxWidth(ScreenUtils.dp2px(375));
            emptyImage.setMaxHeight(ScreenUtils.dp2px(375));
        } else {
            emptyImage.setMaxWidth(ScreenUtils.getScreenWidth(activity));
            emptyImage.setMaxHeight(ScreenUtils.getScreenWidth(activity));
        }
        // setUseEmpty(true) lets the adapter show this empty view while its data is empty.
        fansAdapter.setUseEmpty(true);
        fansAdapter.setEmptyView(emptyView);
    }

    @Override
    public MyFansPresenter createPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public MyFansContract.IView createView() {
        return this;
    }

    @Override
    public void onFollowResult(RespUserFollowList selectedFan, int clickedPosition, BaseResponse response) {
        // The response body is not read. The row the request was sent for (these parameters, not
        // the fields) has its follow state flipped and is rebound at its position.
        if (selectedFan.getIsFollow() == 0) { //关注
            selectedFan.setIsFollow(1);
        } else if (selectedFan.getIsFollow() == 1) { //取关
            selectedFan.setIsFollow(0);
        }
        fansAdapter.setData(clickedPosition, selectedFan);
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed and dropped here so it does not outlive the activity.
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
}
