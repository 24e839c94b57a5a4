/*
 * Shows a bottom-anchored profile card for one user in a live room, optionally tied to a comment
 * that can be reported. The uid and comment id travel in the arguments bundle and are read in
 * onCreate; initView then asks LivePresenter for the user's home info. onUserHomeInfo fills the
 * views and wires every click handler, so nothing on the card reacts to taps until that reply
 * arrives. Follow and unfollow requests go through CommonPresenter, and the other LiveContract
 * callbacks do nothing here.
 */
package com.dorlenia.live.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespLiveCommentGift;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.dialog.base.BaseDialogFragment;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.live.R;
import com.dorlenia.live.bean.GiftListDto;
import com.dorlenia.live.bean.LiveBean;
import com.dorlenia.live.bean.UserHomeInfoBean;
import com.dorlenia.live.bean.WorksDetailBean2;
import com.dorlenia.live.contact.LiveContract;
import com.dorlenia.live.presenter.LivePresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.live.databinding.LiveDialogUserBinding;

public class LiveUserDialogFragment extends BaseDialogFragment implements LiveContract.IView, CommonContracts.IView {

    public static final String TAG = "LiveUserDialogFragment";
    public FragmentManager fragmentManager;
    public LiveDialogUserBinding binding;
    public String uid;
    /**
     * Null or empty when the card is opened without a comment, which hides the report entry.
     */
    public String commentId;
    public LivePresenter livePresenter;
    public CommonPresenter commonPresenter;

    public static LiveUserDialogFragment newInstance(String uid, String commentId) {
        LiveUserDialogFragment fragment = new LiveUserDialogFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("comment_id", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    // 显示
    public static LiveUserDialogFragment show(AppCompatActivity activity, String uid, String commentId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // An instance already registered under TAG is returned as is, keeping the uid and comment
        // id it was created with; the passed values are used only when a new instance is built. It
        // is added only when the activity is not finishing and the fragment is not already added.
        LiveUserDialogFragment fragment = (LiveUserDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = LiveUserDialogFragment.newInstance(uid, commentId);
        }
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_dialog_user;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        binding = LiveDialogUserBinding.bind(view);
        // Relies on livePresenter having been created in onCreate; the reply comes back through
        // onUserHomeInfo.
        livePresenter.loadUserHomeInfo(uid);
        // Reporting needs a comment id, which onReportClicked parses as an int.
        if (TextUtils.isEmpty(commentId)) {
            // 举报
            binding.tvReport.setVisibility(View.GONE);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getChildFragmentManager();
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
            commentId = bundle.getString("comment_id");
        }
        livePresenter = new LivePresenter();
        // Both presenters report back to this fragment, which implements both view contracts.
        attachPresenter(livePresenter, this);
        commonPresenter = new CommonPresenter();
        attachPresenter(commonPresenter, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Not used by the profile card, like the other empty LiveContract callbacks below.
     */
    @Override
    public void onLiveInfo(BaseResponse<LiveBean> response) {

    }

    @Override
    public void onLiveStatusChanged(boolean sent, String message, String nickname, String liveId, String content, Integer commentId) {

    }

    @Override
    public void onCommentsLoaded(String heat, String shareNum, List<RespLiveCommentList> commentList, List<RespLiveCommentGift> giftList, int lastCommentId, int lastGiftOrderId) {

    }

    @SuppressLint("AutoDispose")
    @Override
    public void onUserHomeInfo(UserHomeInfoBean bean) {
        // A null reply shows a toast and closes the card before any click handler is wired.
        if (bean == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_obtaining_user_information_is_abnormal_please_try_again));
            dismiss();
            return;
        }
        // The views are filled first and the click handlers are wired at the end. Only the follow
        // stream is bound to the fragment lifecycle, and every stream keeps only the first tap per
        // second. The follow handler captures this bean, so later follow changes are made on it.
        ImageLoaderHelper.circlePhoto(bean.getProfile_image(), binding.ivAvatar);
        binding.tvNickname.setText(bean.getNickname());
        binding.tvFansCount.setText(String.format(ResourceUtils.getString(R.string.fans_counts_and_follow_counts), bean.getFansCount(), bean.getFollowCount()));
        // isFollow 1 shows the followed label, the selected icon and c6_dark4 text; any other
        // value shows the follow label, the plain icon and c16 text.
        binding.tvFollow.setText(ResourceUtils.getString(bean.getIsFollow() == 1 ? R.string.common_followed : R.string.common_follow));
        if (bean.getIsFollow() == 1) {
            binding.ivFollow.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_user_dialog_follow_sel_dark));
        } else {
            binding.ivFollow.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_user_dialog_follow_dark));
        }
        if (bean.getIsFollow() == 1) {
            binding.tvFollow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6_dark4));
        } else {
            binding.tvFollow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c16));
        }
        // Compares the stored user uid with this profile's uid as strings. On a match the follow
        // row is greyed out and disabled, and reporting is hidden.
        if (SpHelper.getInstance().getString("user_uid", "").equals(String.valueOf(bean.getUid()))) {
            binding.tvFollow.setText(ResourceUtils.getString(R.string.common_follow));
            binding.tvFollow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6_dark4));
            binding.ivFollow.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_user_dialog_follow_un_dark));
            binding.layoutFollow.setEnabled(false);
            binding.tvReport.setVisibility(View.GONE);
        }
        // 打开个人主页
        ObservableWrapper.clicks(binding.layoutUserHome).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onUserHomeClicked);
        // 举报
        ObservableWrapper.clicks(binding.tvReport).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onReportClicked);
        // 关注
        ObservableWrapper.clicks(binding.layoutFollow).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onFollowClicked(bean, o));
    }

    // 打开个人主页
    private void onUserHomeClicked(Object o) throws Exception {
        // Closes the card before navigating. The profile opened uses the uid from the arguments,
        // not the loaded bean.
        dismiss();
        ARouter.getInstance().build("/user/UserHomeActivity")
                .withString("key_person_uid", uid)
                .withInt("key_follow_source", 1)
                .navigation();
    }

    // 关注
    private void onFollowClicked(UserHomeInfoBean bean, Object o) throws Exception {
        // Unfollowing asks first: confirming sets isFollow to 0, sends toggleFollow with last
        // argument 1 and redraws, while "think again" only closes the prompt. Following has no
        // prompt: isFollow becomes 1 locally before the request with last argument 0 is sent.
        if (bean.getIsFollow() == 1) {
            TwoOptionDialog twoOptionDialog = new TwoOptionDialog(getActivity());
            twoOptionDialog.setDismissable(true);
            twoOptionDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_do_not_care_anymore), v -> {
                twoOptionDialog.dismiss();
                bean.setIsFollow(0);
                commonPresenter.toggleFollow(bean.getUid(), 3, 1);
                binding.tvFollow.setText(ResourceUtils.getString(bean.getIsFollow() == 1 ? R.string.common_followed : R.string.common_follow));
                if (bean.getIsFollow() == 1) {
                    binding.ivFollow.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_user_dialog_follow_sel_dark));
                } else {
                    binding.ivFollow.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_user_dialog_follow_dark));
                }
                if (bean.getIsFollow() == 1) {
                    binding.tvFollow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6_dark4));
                } else {
                    binding.tvFollow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c16));
                }
            }, ResourceUtils.getString(R.string.no_longer_follow), v -> twoOptionDialog.dismiss(), ResourceUtils.getString(R.string.think_again), true);
        } else {
            bean.setIsFollow(1);
            commonPresenter.toggleFollow(bean.getUid(), 3, 0);
        }
        // Redraws from the current isFollow right after either branch. Example: isFollow 0 becomes
        // 1, so the label reads followed with the selected icon and c6_dark4 text. In the unfollow
        // branch the prompt is still open here, so isFollow is still 1 and the followed look is
        // drawn again.
        binding.tvFollow.setText(ResourceUtils.getString(bean.getIsFollow() == 1 ? R.string.common_followed : R.string.common_follow));
        if (bean.getIsFollow() == 1) {
            binding.ivFollow.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_user_dialog_follow_sel_dark));
        } else {
            binding.ivFollow.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_user_dialog_follow_dark));
        }
        if (bean.getIsFollow() == 1) {
            binding.tvFollow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6_dark4));
        } else {
            binding.tvFollow.setTextColor(DrawableUtils.getColor(getContext(), R.color.c16));
        }
        bean.getIsFollow();
    }

    // 举报
    private void onReportClicked(Object o) throws Exception {
        // Reached only when commentId is non-empty, since the report entry is hidden otherwise.
        // commentId must parse as an int or Integer.parseInt throws, and the report type passed is
        // 3.
        ARouter.getInstance().build("/home/WorksReportActivity")
                .withInt("key_content_id", Integer.parseInt(commentId))
                .withInt("key_report_type", 3)
                .navigation();
    }

    @Override
    public void onGiftSent(boolean success, int giftId, int count, String orderId) {

    }

    @Override
    public void onGiftListLoaded(GiftListDto bean) {

    }

    @Override
    public void onEnergyUpdated(float energy) {

    }

    @Override
    public void onWorksDetail(boolean enterRoom, WorksDetailBean2 bean) {

    }

    @Override
    public void showError(String errMsg, String errCode) {

    }

    @Override
    public void onSendResult(BaseResponse response) {

    }
}
