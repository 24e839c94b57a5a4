/*
 * Binds each circle entry to one row: its title, a member count or a "new circle" label, an
 * optional activity strip, a cover image, and join and manage buttons. Which buttons appear
 * depends on listType, manageMode and masterLevel together with the item's join state and master
 * flag. The three ints are set once by a constructor and read on every bind, and masterLevel stays
 * 0 when the three-argument constructor is used. The activity-strip click and the manage-button
 * click both fetch loginService through the router on their first use and keep it in the shared
 * field, so later clicks on any row reuse it.
 */
package com.dorlenia.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.topic.R;

import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.NumberUtils;

public class AllCircleAdapter extends BaseQuickAdapter<RespSearchListCircleList, BaseViewHolder> {

    /**
     * listType 0 is the only value that can show the join or manage buttons, and listType 1 also
     * hides the activity strip; manageMode picks one of three button layouts in convert.
     */
    public int listType;
    public int manageMode;
    public int masterLevel;

    public ILoginService loginService;

    public AllCircleAdapter(@Nullable List<RespSearchListCircleList> data, int listType, int manageMode) {
        super(R.layout.circle_item_allcircle, data);
        this.listType = listType;
        this.manageMode = manageMode;
    }

    public AllCircleAdapter(@Nullable List<RespSearchListCircleList> data, int listType, int manageMode, int masterLevel) {
        super(R.layout.circle_item_allcircle, data);
        this.listType = listType;
        this.manageMode = manageMode;
        this.masterLevel = masterLevel;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final RespSearchListCircleList item) {
        helper.setText(R.id.tv_topic_title, item.getName());
        // A topic_type of -1 marks a newly created circle, which shows a fixed label instead of a
        // member count.
        if (item.getTopic_type() == -1) {//新创建的圈子
            helper.setText(R.id.tv_topic_from, ResourceUtils.getString(R.string.create_new_topic));
        } else {
            // The string resource is a format with one placeholder, filled with the total user
            // count after NumberUtils.formatCount shortens it.
            helper.setText(R.id.tv_topic_from, String.format(ResourceUtils.getString(R.string.circle_des_people_count), NumberUtils.formatCount(item.getTotalUser())));
        }

        // The activity strip needs both act_info and its id to be non-null; otherwise it is
        // hidden.
        if (item.getAct_info() != null && item.getAct_info().getId() != null) {
            //有话题也不显示
            if (listType == 1) {
                helper.setGone(R.id.ll_act, true);
            } else {
                helper.setGone(R.id.ll_act, false);
            }
            helper.setText(R.id.tv_act_title, item.getAct_info().getTitle());

            // The listener is set again on every bind so that it captures the item now shown in
            // this recycled holder rather than an earlier one.
            helper.getView(R.id.ll_act).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loginService == null) {
                        loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                    }
                    // Opens the activity detail using the activity's type, id and type_attr.
                    if (item != null && item.getAct_info() != null) {
                        //跳转到活动详情
                        loginService.goActiveNavigation(getContext(), item.getAct_info().getType(), item.getAct_info().getId(), item.getAct_info().getType_attr());
                    }
                }
            });
        } else {
            helper.setGone(R.id.ll_act, true);
        }
        // A null or empty advert URL clears the image and shows the default background, so a
        // recycled view does not keep the previous row's picture.
        if (!TextUtils.isEmpty(item.getAdvert())) {
            ImageLoaderHelper.normalImage(item.getAdvert(), helper.findView(R.id.iv_topic_picture), 4f, null, true);
        } else {
            helper.setImageDrawable(R.id.iv_topic_picture, null);
            helper.setBackgroundResource(R.id.iv_topic_picture, R.drawable.ic_topic_default_dark);
        }

        // manageMode 0 hides join and shows manage only when masterLevel > 0 and the master flag
        // is non-zero. manageMode -1 hides manage and shows join only for circles not yet joined.
        // Any other mode shows manage in place of join only when the flag is exactly 1. For
        // example, mode 2 with flag 1 shows manage labelled btn_desc, and mode 2 with flag 0 shows
        // join.
        if (listType == 0) {
            if (manageMode == 0) {
                helper.setGone(R.id.tv_topic_join, true);
                //显示管理按钮
                if (masterLevel > 0) {
                    if (0 != item.getMaster().getFlag()) {//非0时显示管理按钮
                        helper.setVisible(R.id.tv_topic_manage, true);
                        helper.setText(R.id.tv_topic_manage, item.getMaster().getBtn_desc());
                    } else {
                        helper.setGone(R.id.tv_topic_manage, true);
                    }
                }
            } else if (manageMode == -1) {
                helper.setGone(R.id.tv_topic_manage, true);
                if (item.isJoin()) {
                    helper.setGone(R.id.tv_topic_join, true);
                } else {
                    helper.setGone(R.id.tv_topic_join, false);
                }
            } else {
                if (1 == item.getMaster().getFlag()) {
                    helper.setVisible(R.id.tv_topic_manage, true);
                    helper.setGone(R.id.tv_topic_join, true);
                    helper.setText(R.id.tv_topic_manage, item.getMaster().getBtn_desc());
                } else {
                    helper.setGone(R.id.tv_topic_join, false);
                    helper.setGone(R.id.tv_topic_manage, true);
                }
            }
        } else {
            helper.setGone(R.id.tv_topic_join, true);
            helper.setGone(R.id.tv_topic_manage, true);
        }
        // Text, background and colour of the join button are set on every bind, even when it is
        // hidden, so it is already correct whenever a later bind makes it visible.
        helper.setText(R.id.tv_topic_join, ResourceUtils.getString(item.isJoin() ? R.string.circle_joined : R.string.circle_join));
        helper.getView(R.id.tv_topic_join).setBackground(DrawableUtils.getDrawable(getContext(), item.isJoin() ? R.drawable.bg_inline_action_fill_disabled_gary_dark : R.drawable.bg_inline_action_fill_normal_dark));
        helper.setTextColor(R.id.tv_topic_join, item.isJoin() ? DrawableUtils.getColor(getContext(), R.color.c5_dark) : ResourceUtils.getColor(R.color.c10));

        // Goes to the management page given by the master action's link_type and jump, passing an
        // empty string as the second argument and the action data serialised to JSON with Gson.
        helper.getView(R.id.tv_topic_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginService == null) {
                    loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                }
                if (item != null && item.getMaster() != null) {
                    //跳转到对应管理页
                    loginService.goDetailNavigation(getContext(), item.getMaster().getAction().getLink_type(), "", item.getMaster().getAction().getJump(), GsonUtils.toJson(item.getMaster().getAction().getData()));
                }
            }
        });
    }
}
