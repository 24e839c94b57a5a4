/*
 * Shows a full-height bottom sheet where the user reorders, removes and adds discovery channels.
 * initView builds the two grid adapters over userTabs and recommendTabs, attaches drag support to
 * the my-channel grid and starts loadChannels. Its response fills both lists, with a fixed leading
 * tab whose id is "0", before the adapters are set on their RecyclerViews. Edit mode is held only
 * as the text of editTv, compared with the topic_edit and common_completed strings, and leaving
 * edit mode posts the current channel order through saveChannelOrder. Tabs move between the two
 * lists only while editing, and tapping a channel outside editing closes the sheet.
 */
package com.dorlenia.topic.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.basebean.resp.RespDiscoveryTab.TabsBean;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.MyChannelAdapter;
import com.dorlenia.topic.adapter.RecommendChannelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.topic.api.ChannelApi;

import com.dorlenia.topic.drag.ItemDragCallback;

import com.dorlenia.common.net.ApiClient;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.dorlenia.common.net.ResponseObserver;

/**
 * Description: 频道编辑弹窗
 */
public class ChannelBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public ImageView closeImg;
    public TextView editTv;
    public RecyclerView myChannelRv;
    public RecyclerView recommendChannelRv;
    /**
     * Set in onStart once the sheet view is found; it is null before that.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    // 我的频道
    public MyChannelAdapter myChannelAdapter;
    /**
     * Attached to myChannelRv in initView so channels can be dragged through ItemDragCallback.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Passed to myChannelAdapter in initView, filled by bindChannels and edited by the remove and
     * move handlers.
     */
    public List<TabsBean> userTabs = new ArrayList<>();

    // 推荐频道
    public RecommendChannelAdapter recommendChannelAdapter;
    /**
     * Passed to recommendChannelAdapter in initView; receives removed user channels and loses
     * those moved to the user side.
     */
    public List<TabsBean> recommendTabs = new ArrayList<>();

    public ArrayList<String> selectedIds = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the default dialog when not attached to an activity; otherwise uses the
        // style_dialog_bottom bottom sheet style.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getActivity(), R.style.style_dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.circle_dialog_channel, container, false);
        // initView must run before initListener, because the listeners are set on adapters that
        // initView creates.
        setCancelable(true);
        initView(rootView);
        initListener();
        return rootView;
    }

    // 点击编辑频道
    public final void switchEditMode() {
        // Edit state is read from the button label. topic_edit means not editing and switches to
        // editing, common_completed means editing and switches back, and any other label does
        // nothing.
        if (ResourceUtils.getString(R.string.topic_edit).equals
                (editTv.getText().toString())) {
            editTv.setText(ResourceUtils.getString(R.string.common_completed));
            if (null != myChannelAdapter) {
                myChannelAdapter.setEditMode(1);
            }
        } else if (ResourceUtils.getString(R.string.common_completed).equals
                (editTv.getText().toString())) {
            editTv.setText(ResourceUtils.getString(R.string.topic_edit));
            if (null != myChannelAdapter) {
                myChannelAdapter.setEditMode(0);
            }
            // The order goes to the server only when leaving edit mode, after drags and moves are
            // finished.
            saveChannelOrder();
        }
    }

    // 保存频道
    @SuppressLint("AutoDispose")
    public final void saveChannelOrder() {
        if (null == myChannelAdapter) {
            return;
        }
        // Joins channel ids with commas and no trailing separator: ids 0, 12, 7 become "0,12,7",
        // and an empty adapter yields an empty string.
        String channelIds = "";
        for (int i = 0; i < myChannelAdapter.getData().size(); i++) {
            if (i == myChannelAdapter.getData().size() - 1) {
                channelIds = channelIds + myChannelAdapter.getData().get(i).getChannel_id();
            } else {
                channelIds = channelIds + myChannelAdapter.getData().get(i).getChannel_id() + ",";
            }
        }

        // The request runs on the io scheduler and its result is observed on the main thread; the
        // reply does not change the dialog.
        ApiClient.getInstance().createService(ChannelApi.class).saveChannels(
                channelIds).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (null != data) {
                            data.getData();
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    public final void loadChannels() {
        // Called once from initView; a successful reply with non-null data goes to bindChannels on
        // the main thread.
        ApiClient.getInstance().createService(ChannelApi.class).getDiscoveryTabs().subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseObserver<BaseResponse<RespDiscoveryTab>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespDiscoveryTab> data) {
                        if (null != data && null != data.getData()) {
                            bindChannels(data.getData());
                        }
                    }
                });
    }

    // 加载频道
    public final void bindChannels(RespDiscoveryTab data) {
        // A fixed tab with id "0" and the topic_find label is placed first among the user
        // channels, ahead of the server's user tabs, so it is also the first id sent by
        // saveChannelOrder.
        TabsBean tabsBean = new TabsBean("0", ResourceUtils.getString(R.string.topic_find));
        userTabs.add(tabsBean);
        // The lists are appended to, not cleared, so each call adds to what is already there.
        userTabs.addAll(data.getUserTabs());
        recommendTabs.addAll(data.getRecommendTabs());

        // Adapters are attached to the two 4-column grids only here, after data arrives; before
        // the reply the grids have no adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        myChannelRv.setLayoutManager(gridLayoutManager);
        myChannelRv.setAdapter(myChannelAdapter);

        GridLayoutManager gridRecommendLayoutManager = new GridLayoutManager(getContext(), 4);
        recommendChannelRv.setLayoutManager(gridRecommendLayoutManager);
        recommendChannelRv.setAdapter(recommendChannelAdapter);
    }

    // 获取弹框高度
    public int getPeekHeight() {
        // Returns the full display height in pixels, so the sheet covers the whole screen.
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (null != dialog) {
            // Clears the sheet container's background so the inflated layout's own background
            // shows through.
            Objects.requireNonNull(dialog.getWindow())
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Throws NullPointerException if there is no dialog.
        Objects.requireNonNull(dialog);
        FrameLayout bottomSheet = dialog.getDelegate().
                findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            // Height and peek height both equal the screen height and the state is forced to
            // expanded, so the sheet opens fully, with no half-open stop.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(getPeekHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public final void initListener() {
        closeImg.setOnClickListener(this);

        editTv.setOnClickListener(this);

        // 删除频道
        myChannelAdapter.setOnCleanListener(new MyChannelAdapter.OnCleanListener() {
            @Override
            public void onClean(int position, TabsBean data) {
                if (null != data) {
                    // Removing a channel updates the my-channel adapter and userTabs, then appends
                    // the tab to recommendTabs and redraws the recommend grid, so the tab
                    // reappears at the end of the recommendations.
                    myChannelAdapter.remove(data); // 删除我的频道
                    recommendChannelAdapter.notifyDataSetChanged(); // 检查可选频道选中状态
                    userTabs.remove(data); // 删除用户频道
                    recommendTabs.add(data); // 添加到可选频道
                    recommendChannelAdapter.notifyDataSetChanged(); // 刷新 adapter
                }
            }
        });

        // 长按进入编辑模式
        myChannelAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A long press while not editing enters edit mode and returns false; while editing
                // it returns true and leaves the mode unchanged.
                if (TextUtils.equals(ResourceUtils.getString(R.string.topic_edit), editTv.getText()
                        .toString())) {
                    switchEditMode();
                    return false;
                }
                return true;
            }
        });

        // 选中频道
        myChannelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a channel outside edit mode only closes the sheet; in edit mode the tap
                // does nothing here.
                if (TextUtils.equals(ResourceUtils.getString(R.string.topic_edit), editTv.getText()
                        .toString())) {
                    dismiss();
                }
            }
        });

        // 选择可选频道
        recommendChannelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Recommended channels move only while editing: the tab is removed from the
                // recommend side, appended to userTabs, and the my-channel grid is redrawn.
                if (ResourceUtils.getString(R.string.common_completed).equals
                        (editTv.getText().toString())) {
                    // 获取频道
                    TabsBean tabsBean = (TabsBean) adapter.getItem(position);
                    recommendChannelAdapter.remove(tabsBean); // 删除可选频道
                    myChannelAdapter.notifyDataSetChanged(); // 检查可选我的频道选中状态
                    userTabs.add(tabsBean); // 添加到我的频道
                    recommendTabs.remove(tabsBean); // 删除可选频道
                    myChannelAdapter.notifyDataSetChanged(); // 刷新我的频道
                }
            }
        });
    }

    public final void initView(View rootView) {
        closeImg = rootView.findViewById(R.id.close_img);
        editTv = rootView.findViewById(R.id.edit_channel_tv);
        myChannelRv = rootView.findViewById(R.id.my_channel_rv);
        recommendChannelRv = rootView.findViewById(R.id.recommend_channel_rv);

        myChannelAdapter = new MyChannelAdapter(userTabs);
        recommendChannelAdapter = new RecommendChannelAdapter(recommendTabs);

        // 拖拽控件
        ItemDragCallback itemDragCallback = new ItemDragCallback(myChannelAdapter);
        itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        // loadChannels starts after both adapters exist, because bindChannels attaches them to the
        // grids when the reply arrives.
        itemTouchHelper.attachToRecyclerView(myChannelRv);
        loadChannels();
    }

    @Override
    public void onClick(View v) {
        // Both checks run, but a view can match at most one of them.
        if (v == closeImg) {
            dismiss();
        }
        if (v == editTv) {
            switchEditMode();
        }
    }
}
