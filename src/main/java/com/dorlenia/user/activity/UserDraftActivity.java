/*
 * Shows the user's saved work drafts in a two-column staggered grid and lets the user open, select
 * or delete them. The list is reloaded from DraftManager on every resume and on each
 * TYPE_EDIT_VIDEO_WORK_SUCCESS event; both paths clear and refill draftList before giving it to
 * the adapter. An edit toggle puts the adapter into check mode, where taps collect drafts in
 * selectedDrafts instead of opening an editor. Delete removes those drafts from draftList and
 * stores the rest as JSON under key_works_draft. When no drafts remain after a delete or an edit
 * event the page closes, and a delete that empties the list also posts
 * TYPE_NOTIFY_DRAFT_LIST_SUCCESS.
 */
package com.dorlenia.user.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.UserDraftAdapter;

import com.dorlenia.user.databinding.UserDraftBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.draft.DraftManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventBusHelper;

@Route(path = "/user/UserDraftActivity")
public class UserDraftActivity extends BaseUIActivity<UserDraftBinding> {
    public UserDraftAdapter draftAdapter;
    /**
     * Working copy of the drafts being shown: it is the list handed to the adapter and the one
     * persisted after deletions.
     */
    public final List<WorksDraftBean> draftList = new ArrayList<>();
    /**
     * Drafts ticked in check mode, in tap order; at delete time each is removed from draftList by
     * equality.
     */
    public final List<WorksDraftBean> selectedDrafts = new ArrayList<>();

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that repeated resumes do not duplicate entries; it relies on
        // draftAdapter having been created in initView.
        draftList.clear();
        List<WorksDraftBean> draftBeans = DraftManager.getInstance().getDrafts();
        draftList.addAll(draftBeans);
        draftAdapter.setList(draftList);
    }

    @Override
    public UserDraftBinding getViewBinding() {
        return UserDraftBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();

        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.editButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::toggleEditMode);

        draftAdapter.setOnItemClickListener(this::onDraftItemClick);

        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.deleteButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::deleteSelectedDrafts);

        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.closeButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The shared toolbar is hidden, and the layout's own top bar with its edit and close
        // buttons takes its place.
        setToolbarVisible(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();
        // 顶部栏下移状态栏高度
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.topBarLayout.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.topBarLayout.setLayoutParams(params);

        draftAdapter = new UserDraftAdapter();
        viewBinding.draftRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        viewBinding.draftRecyclerView.setAdapter(draftAdapter);
    }

    private void toggleEditMode(Object o) throws Exception {
        if (draftAdapter != null) {
            // Switching modes flips the button label between edit and cancel and shows the delete
            // button only while selecting; notifyDataSetChanged then redraws every item for the
            // new mode.
            if (draftAdapter.getCheckMode()) {
                draftAdapter.setCheckMode(false);
                viewBinding.editButton.setText(ResourceUtils.getString(R.string.common_edit));
                viewBinding.deleteButton.setVisibility(View.GONE);
            } else {
                draftAdapter.setCheckMode(true);
                viewBinding.editButton.setText(ResourceUtils.getString(R.string.common_cancel));
                viewBinding.deleteButton.setVisibility(View.VISIBLE);
            }
            draftAdapter.notifyDataSetChanged();
        }
    }

    private void onDraftItemClick(BaseQuickAdapter adapter, View view, int position) {
        WorksDraftBean workDraft = draftAdapter.getData().get(position);

        // In check mode a tap flips the draft's check flag and its membership in selectedDrafts,
        // then redraws that one item and refreshes the delete button label.
        if (draftAdapter.getCheckMode()) {
            if (workDraft.isCheck()) {
                workDraft.setCheck(false);
                selectedDrafts.remove(workDraft);
            } else {
                workDraft.setCheck(true);
                selectedDrafts.add(workDraft);
            }
            draftAdapter.setData(position, workDraft);
            updateDeleteButton();
        } else {
            // Types "3" and "4" open the video editor and type "6" opens the article editor, each
            // flagged as coming from a draft and given the grid position; any other type does
            // nothing on tap.
            if (TextUtils.equals("3", workDraft.getType()) || (TextUtils.equals("4", workDraft.getType()))) {
                ARouter.getInstance().build("/edit/EditVideoWorkActivity")
                        .withBoolean("key_edit_submit_from_draft", true)
                        .withInt("key_update_position", position)
                        .navigation();
            }else { //文章草稿跳转
                if (TextUtils.equals("6", workDraft.getType())) {
                    ARouter.getInstance().build("/edit/EditArticleActivity")
                            .withBoolean("key_edit_submit_from_draft", true)
                            .withInt("key_update_position", position)
                            .navigation();
                }
            }
        }
    }

    public final void updateDeleteButton() {
        // With selections the button uses colour c11 and the counted label, so 2 selected drafts
        // fill draft_delete_with_num with 2; with none it returns to c29 and the plain label.
        if (selectedDrafts.size() > 0) {
            viewBinding.deleteButton.setTextColor(ResourceUtils.getColor(R.color.c11));
            viewBinding.deleteButton.setText(ResourceUtils.getFormatString(R.string.draft_delete_with_num, selectedDrafts.size()));
        } else {
            viewBinding.deleteButton.setTextColor(ResourceUtils.getColor(R.color.c29));
            viewBinding.deleteButton.setText(ResourceUtils.getString(R.string.draft_delete));
        }
    }

    private void deleteSelectedDrafts(Object o) throws Exception {
        // With nothing selected, the click changes nothing.
        if (selectedDrafts.size() <= 0) return;

        for (WorksDraftBean selectedDraft : selectedDrafts) {
            draftList.remove(selectedDraft);
            draftAdapter.setList(draftList);
        }
        selectedDrafts.clear();
        // The remaining list is written back as JSON under key_works_draft, replacing the stored
        // drafts.
        SpHelper.getInstance().put("key_works_draft", GsonUtils.toJson(draftList));
        // For example, with 3 drafts and all 3 selected, 0 remain, so the event is posted and the
        // page closes; with 2 of 3 selected, the page stays open showing 1 draft.
        if (draftList.size() == 0) {
            // 草稿已清空，发送事件并关闭页面
            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_NOTIFY_DRAFT_LIST_SUCCESS));
            finish();
        }
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    /**
     * Delivered on the main thread because it updates the adapter. Only
     * TYPE_EDIT_VIDEO_WORK_SUCCESS is handled: it reloads the drafts from DraftManager and closes
     * the page if none remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case EventType.TYPE_EDIT_VIDEO_WORK_SUCCESS:
                draftList.clear();
                draftList.addAll(DraftManager.getInstance().getDrafts());
                draftAdapter.setList(draftList);
                if (draftList.size() == 0) {
                    finish();
                }
                break;
        }
    }
}
