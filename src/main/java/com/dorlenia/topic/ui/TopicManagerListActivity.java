/*
 * Shows a topic's header (cover, name, joined count, summary, optional title-bar action) and two
 * user lists, managers and masters, and lets the user follow either kind or open a user's home
 * page. initData asks the presenter for the topic base and the first manager page. The presenter
 * answers through showTopicBase, showTopicUser and showManagerList. The page field is shared by
 * the load-more and refresh listeners and by showTopicUser. showTopicUser decides whether a
 * response replaces or extends the manager list, then advances the page.
 */
package com.dorlenia.topic.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespManagerList;
import com.dorlenia.basebean.resp.RespTopicBase;
import com.dorlenia.basebean.resp.RespTopicInfo;
import com.dorlenia.basebean.resp.RespTopicUser;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.TopicManagerAdapter;
import com.dorlenia.topic.contract.TopicManagerListContact;
import com.dorlenia.topic.presenter.TopicManagerListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.topic.databinding.ActivityTopicManagerListBinding;

import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.NumberUtils;

@Route(path = "/shop/TopicManagerListActivity")
public class TopicManagerListActivity extends BaseBindingActivity<ActivityTopicManagerListBinding, TopicManagerListContact.IView,
        TopicManagerListPresenter> implements TopicManagerListContact.IView {

    // 参数
    @Autowired(name = "key_shop_topic_id")
    public String topicId; // 话题ID

    // 变量
    public int page = 1; // 页码
    /**
     * Shows the paged manager list; follow requests tagged with type 0 write their result back
     * into this adapter.
     */
    public TopicManagerAdapter managerAdapter; // 管理员列表
    /**
     * Shows the master list, which showTopicBase replaces in full and which is never paged; follow
     * requests tagged with type 1 write back here.
     */
    public TopicManagerAdapter masterAdapter; // 达人列表
    /**
     * Looked up through ARouter in initView and used only to route the header and master action
     * buttons.
     */
    public ILoginService loginService;

    @Override
    public TopicManagerListPresenter createPresenter() {
        return new TopicManagerListPresenter();
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public TopicManagerListContact.IView createView() {
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.topic_info));

        // An existing instance is kept, so the ARouter lookup happens at most once per activity
        // instance.
        if (loginService == null) {
            loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
        }

        // 管理员
        managerAdapter = new TopicManagerAdapter(0);
        viewBinding.rvManager.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvManager.setAdapter(managerAdapter);

        // 达人
        masterAdapter = new TopicManagerAdapter(1);
        viewBinding.rvMaster.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvMaster.setAdapter(masterAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests are sent while page is still 1, so the first showTopicUser replaces the
        // manager list instead of appending to it.
        getPresenter().loadTopicBase(topicId);
        getPresenter().loadTopicUsers(topicId, page);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.getRoot().setOnLoadMoreListener(new OnLoadMoreListener() {
            // 加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page that showTopicUser last advanced to; page is incremented only
                // when the response arrives. The load-more indicator ends as soon as the request
                // is issued, without waiting for the reply.
                getPresenter().loadTopicUsers(topicId, page);
                viewBinding.refreshLayout.finishLoadMore();
            }
        });

        viewBinding.getRoot().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next showTopicUser call setList instead of addData,
                // which drops earlier pages; only the manager list is reloaded, not the topic
                // base.
                page = 1;
                getPresenter().loadTopicUsers(topicId, page);
                viewBinding.refreshLayout.finishRefresh();
            }
        });

        managerAdapter.addChildClickViewIds(R.id.tv_user_attention);
        managerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 关注话题管理员
                RespManagerList data = (RespManagerList) adapter.getData().get(position);
                // A follow is sent only for users not yet followed (following == 0);
                // Integer.parseInt throws NumberFormatException if the uid string is not numeric.
                if (view.getId() == R.id.tv_user_attention && data.getFollowing() == 0) {
                    int uid = Integer.parseInt(data.getUid());
                    // The last argument 0 tags this as a manager follow, so showManagerList
                    // updates managerAdapter; position and data are passed through for that
                    // update.
                    getPresenter().followUser(uid, 0, position, data, 0);
                }
            }
        });

        // 进入用户主页
        managerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped row's profile, passing its uid string as given.
                openUserHome(managerAdapter.getData().get(position).getUid());
            }
        });
        masterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                openUserHome(masterAdapter.getData().get(position).getUid());
            }
        });

        // 达人关注
        masterAdapter.addChildClickViewIds(R.id.tv_user_attention);
        masterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 关注达人
                RespManagerList data = (RespManagerList) adapter.getData().get(position);
                if (view.getId() == R.id.tv_user_attention && data.getFollowing() == 0) {
                    int uid = Integer.parseInt(data.getUid());
                    // Tag 1 routes the result back to masterAdapter at the same position.
                    getPresenter().followUser(uid, 0, position, data, 1);
                }
            }
        });
    }

    //  --------------------------------------- 接口回调 ---------------------------------------

    @Override
    public void showManagerList(int position, RespManagerList data, int type) {
        // 显示关注结果 1 已关注
        data.setFollowing(1);
        // Marks the row as followed and rewrites it in place at the same position; type 0 selects
        // the manager list and any other value selects the master list.
        if (type == 0) {
            // 刷新列表
            managerAdapter.setData(position, data);
        } else {
            masterAdapter.setData(position, data);
        }
    }

    @Override
    public void showTopicUser(RespTopicUser data) {
        // An empty or null title hides the manager section and leaves page unchanged, so a later
        // load-more asks for the same page again.
        if (TextUtils.isEmpty(data.getTitle())) {
            viewBinding.tvManagerTitle.setVisibility(View.GONE);
            viewBinding.rvManager.setVisibility(View.GONE);
        } else {
            viewBinding.tvManagerTitle.setVisibility(View.VISIBLE);
            viewBinding.rvManager.setVisibility(View.VISIBLE);
            // Page 1 replaces the list and later pages append. On the initial load, page 1 calls
            // setList and page becomes 2; a load-more then requests 2, calls addData and page
            // becomes 3; a refresh resets page to 1 and replaces the list again.
            if (page == 1) {
                managerAdapter.setList(data.getList());
            } else {
                managerAdapter.addData(data.getList());
            }
            page++;
        }
    }

    @Override
    public void showTopicBase(RespTopicBase data) {
        // Without topic_info the header views keep their layout defaults and no title-bar action
        // is added.
        if (null != data.getTopic_info()) {
            ImageLoaderHelper.normalImage(data.getTopic_info().getAdvert(), viewBinding.ivTopicAdvert, 8f);
            viewBinding.tvTopicName.setText(data.getTopic_info().getName()); // 话题名称
            // 已加入人数
            viewBinding.tvTopicJoinedNum.setText(String.format(ResourceUtils.getString(R.string.topic_joined_num),
                    NumberUtils.formatCount(data.getTopic_info().getUsers_count())));
            // 简介
            viewBinding.tvTopicSummary.setText(data.getTopic_info().getSummary());

            // The title-bar action appears only when btn_status is 1; its click routes with the
            // button action's link type, jump, and data serialized as JSON.
            if (null != data.getTopic_info().getBtn() && data.getTopic_info().getBtn().getBtn_status() == 1) {
                RespTopicInfo.BtnDTO btn = data.getTopic_info().getBtn();
                setSecTitle(btn.getBtn_desc(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loginService != null && btn != null) {
                            loginService.goDetailNavigation(activity, btn.getAction().getLink_type(), "", btn.getAction().getJump(), GsonUtils.toJson(btn.getAction().getData()));
                        }
                    }
                });
            }
        }

        // 达人
        if (null != data.getMaster_user()) {
            // The master list is replaced wholesale each time the topic base loads.
            viewBinding.tvMasterTitle.setText(data.getMaster_user().getTitle());
            masterAdapter.setList(data.getMaster_user().getList());
            // When btn is null, tvMasterBtn keeps whatever visibility it had; status 1 shows it
            // with its label and any other status hides it.
            if (null != data.getMaster_user().getBtn()) {
                if (data.getMaster_user().getBtn().getBtn_status() == 1) {
                    viewBinding.tvMasterBtn.setVisibility(View.VISIBLE);
                    viewBinding.tvMasterBtn.setText(data.getMaster_user().getBtn().getBtn_desc());
                    viewBinding.tvMasterBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button is read again from data at click time, not captured when
                            // the listener was set.
                            if (loginService != null && null != data.getMaster_user().getBtn()) {
                                loginService.goDetailNavigation(activity,
                                        data.getMaster_user().getBtn().getAction().getLink_type(), "",
                                        data.getMaster_user().getBtn().getAction().getJump(),
                                        GsonUtils.toJson(data.getMaster_user().getBtn().getAction().getData()));
                            }
                        }
                    });
                } else {
                    viewBinding.tvMasterBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 进入用户主页
     *
     * @param uid uid
     */
    public final void openUserHome(String uid) {
        // Passes follow source 2 along with the uid to the user home screen.
        ARouter.getInstance().build("/user/UserHomeActivity")
                .withString("key_person_uid", uid)
                .withInt("key_follow_source", 2)
                .navigation();
    }

    @Override
    public ActivityTopicManagerListBinding getViewBinding() {
        return ActivityTopicManagerListBinding.inflate(getLayoutInflater());
    }
}
