/*
 * Shows a bottom-anchored sheet with the live room's title, content, heat, host avatar and
 * nickname, and a follow button. initView reads all of this from the host LiveActivity rather than
 * from arguments, so the fragment must be hosted by that activity. A follow click only sends a
 * request through CommonPresenter. The button changes later, when a follow or unfollow
 * EventMessage for the same uid arrives through EventBus, which is registered in onCreate and
 * unregistered in onDestroyView. Tapping the user row replaces this sheet with
 * LiveUserDialogFragment.
 */
package com.dorlenia.live.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.common.dialog.base.BaseDialogFragment;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.live.R;
import com.dorlenia.live.activity.LiveActivity;
import com.dorlenia.live.bean.WorksDetailBean2;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.subjects.BehaviorSubject;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.live.databinding.LiveDialogShowMoreBinding;

public class LiveShowMoreDialogFragment extends BaseDialogFragment implements CommonContracts.IView {

    public static final String TAG = "LiveShowMoreDialogFragment";
    public FragmentManager fragmentManager;
    public CommonPresenter presenter;
    public LiveDialogShowMoreBinding binding;
    public final BehaviorSubject<FragmentEvent> eventSubject = BehaviorSubject.create();
    public WorksDetailBean2 bean;
    /**
     * Optional callback run from onDismiss each time the dialog closes, whatever closed it.
     */
    public DismissListener dismissListener;

    public static LiveShowMoreDialogFragment newInstance() {
        LiveShowMoreDialogFragment fragment = new LiveShowMoreDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_dialog_show_more;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView(View view) {
        binding = LiveDialogShowMoreBinding.bind(view);
        // The cast assumes the host is LiveActivity; any other host throws ClassCastException. The
        // bean is kept for follow clicks and for matching follow events.
        bean = ((LiveActivity)getActivity()).getWorksDetail();

        // Without works detail or its user there is nothing to show, so the sheet closes at once
        // and no click handler is wired.
        if (bean == null || bean.getUser() == null) {
            dismiss();
            return;
        }
        String title = ((LiveActivity)getActivity()).getTitleText();
        String content = ((LiveActivity)getActivity()).getContentText();
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvLiveTitle.setText(bean.getTitle());
        ImageLoaderHelper.circlePhoto(bean.getUser().getProfile_image(), binding.ivAvatar);
        binding.tvNickname.setText(bean.getUser().getNickname());
        // The button is hidden for existing followers and for the viewer's own room, so this text
        // is only seen if onFanState later makes the button visible again.
        binding.tvFollow.setText(ResourceUtils.getString(bean.isIs_fans() ? R.string.common_followed : R.string.common_follow));
        if (bean.isIs_fans()) {
            binding.tvFollow.setVisibility(View.GONE);
        }
        String uid = UserManager.getInstance().getUid();
        if (bean.getUid() != null && bean.getUid().equals(uid)) {
            binding.tvFollow.setVisibility(View.GONE);
        }
        // Heat is shown only when the activity has a non-empty value; otherwise the view keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(((LiveActivity)getActivity()).getHeatText())) {
            binding.tvHeat.setText(((LiveActivity)getActivity()).getHeatText());
            binding.tvHeat.setVisibility(View.VISIBLE);
        }
        // Each click stream is throttled: the first tap in a one-second window is handled and
        // later taps in that window are dropped.
        ObservableWrapper.clicks(binding.layoutUser)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onOpenUserClicked);
        //关注点击
        ObservableWrapper.clicks(binding.tvFollow).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onFollowClicked);
        // 关闭点击
        ObservableWrapper.clicks(binding.ivClose).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCloseClicked);
        // 点击标题关闭
        ObservableWrapper.clicks(binding.tvLiveTitle).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClicked);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroyView; events arriving in between update bean and
        // the follow button.
        EventBusHelper.getDefault().register(this);
        fragmentManager = getChildFragmentManager();
        getArguments();
        presenter = new CommonPresenter();
        attachPresenter(presenter, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        // Set to null so that a pending hideFollowButton can tell the view is gone.
        binding = null;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    // 打开直播间里面的用户卡片
    private void onOpenUserClicked(Object o) throws Exception {
        // Re-reads the works detail from the activity instead of using the cached bean. It then
        // opens the user card with no comment id, which hides reporting there, and closes this
        // sheet.
        WorksDetailBean2 bean = ((LiveActivity)getActivity()).getWorksDetail();
        if (bean == null || bean.getUser() == null) {
            return;
        }
        String id = bean.getUser().getUid();
        LiveUserDialogFragment.show((AppCompatActivity) getActivity(), id, null);
        dismiss();
    }

    // 关注点击
    private void onFollowClicked(Object o) throws Exception {
        // Only the request is sent here; the button is updated when the matching event reaches
        // subscribe. The uid must parse as an int or Integer.parseInt throws. The last argument is
        // 1 when already a fan and 0 otherwise.
        if (bean == null || TextUtils.isEmpty(bean.getUid())) {
            return;
        }
        String uid = bean.getUid();
        if (bean.isIs_fans()) {
            presenter.toggleFollow(Integer.parseInt(uid), 3, 1);
        } else {
            presenter.toggleFollow(Integer.parseInt(uid), 3, 0);
        }
    }

    // 关闭点击
    private void onCloseClicked(Object o) throws Exception {
        dismiss();
    }

    // 点击标题关闭
    private void onBackClicked(Object o) throws Exception {
        dismiss();
    }

    @Subscribe
    public void subscribe(EventMessage eventMessage) {
        // Stays -1 when the event has no data; non-null data is unboxed as an Integer. Example:
        // bean uid "42" with event data 42 and TYPE_COMMON_FOLLOW leads to onFanState(true), while
        // data 7 or null is ignored.
        int id = -1;
        if (eventMessage.getData() != null) {
            id = (int)eventMessage.getData();
        }
        if (bean != null && !TextUtils.isEmpty(bean.getUid()) && id == Integer.parseInt(bean.getUid())) {
            if (eventMessage.getType() == EventType.TYPE_COMMON_FOLLOW) {
                onFanState(true);
            } else if (eventMessage.getType() == EventType.TYPE_COMMON_UN_FOLLOW) {
                onFanState(false);
            }
        }
    }

    private void onFanState(boolean state) {
        if (state) {
            bean.setIs_fans(true);
            binding.tvFollow.setText(ResourceUtils.getString(R.string.common_followed));
            // Shows the followed label briefly, then hides the button after 800 ms.
            new Handler().postDelayed(this::hideFollowButton, 800);
        } else {
            bean.setIs_fans(false);
            binding.tvFollow.setText(ResourceUtils.getString(R.string.common_follow));
            // Unfollowing brings the button back so the user can follow again.
            binding.tvFollow.setVisibility(View.VISIBLE);
        }
    }

    private void hideFollowButton() {
        // 视图可能已在延迟期间销毁
        if (binding == null) {
            return;
        }
        binding.tvFollow.setVisibility(View.GONE);
    }


    // 显示
    public static LiveShowMoreDialogFragment show(AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Reuses a fragment already registered under TAG. It is added only when the activity is
        // not finishing and the fragment is not yet added. commitNowAllowingStateLoss runs the
        // transaction synchronously, even after state is saved.
        LiveShowMoreDialogFragment fragment = (LiveShowMoreDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = LiveShowMoreDialogFragment.newInstance();
        }
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public static void dismissIfShown(AppCompatActivity activity) {
        LiveShowMoreDialogFragment f = (LiveShowMoreDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // Does nothing when no sheet is found or it is not attached.
        if (null == f || !f.isAdded()) return;
        f.dismiss();
    }



    public interface DismissListener {
        void onDismiss();
    }
}
