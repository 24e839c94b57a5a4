/*
 * Shows a centered, non-cancelable guide dialog that presents a recommendation payload and lets
 * the user opt out of listed activities before confirming. Callers add the fragment through show
 * or showDialog, then pass data to setData, which fills the header text, optional bold highlights
 * and action button, and inflates one row per activity item. Each row's cancel button flags its
 * item. The close and seen buttons both call iSeen, which submits every unflagged item in one join
 * request, and then dismiss the dialog. Dismissal is reported to an optional callback.
 */
package com.norberex.reuse.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.databinding.HomeDialogYindaoTishiBinding;
import com.dorlenia.basebean.req.ReqJoinMoreAct;
import com.dorlenia.basebean.resp.RespRecommendAct;
import com.dorlenia.common.presenter.OtherPresenter;
import com.dorlenia.common.service.ILoginService;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GuideTipDialogFragment extends DialogFragment {
    /**
     * Tag under which the fragment is added and later looked up by showDialog and dismissDialog.
     */
    public static final String TAG = GuideTipDialogFragment.class.getSimpleName();
    public HomeDialogYindaoTishiBinding viewBinding;
    public FragmentManager mFragmentManager;

    public static void show(AppCompatActivity activity) {
        // Builds a fresh instance on every call, without looking for one already shown under TAG.
        GuideTipDialogFragment dialog = newInstance();
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    public static GuideTipDialogFragment showDialog(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reuses a fragment already registered under TAG, so repeated calls return the same dialog
        // instead of stacking a new one.
        GuideTipDialogFragment dialog = (GuideTipDialogFragment) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = newInstance();
        }
        // If the activity is finishing, nothing is added, but the instance is still returned to
        // the caller.
        if (!activity.isFinishing() && dialog != null) {
            if (!dialog.isAdded()) {
                // commitNow runs the add synchronously instead of queuing it, so the fragment is
                // added by the time the method returns.
                fm.beginTransaction().add(dialog, TAG).commitNow();
            }
        }
        return dialog;
    }

    public static void dismissDialog(AppCompatActivity activity) {
        GuideTipDialogFragment dialog = (GuideTipDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // Dismisses only a fragment that is found and still added; otherwise nothing happens.
        if (dialog != null && dialog.isAdded())
            dialog.dismiss();
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getChildFragmentManager();
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature must be removed before the content view is set, which is why this
            // happens at the start of view creation.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.anim_bottom_to_top;
        getDialog().getWindow().setAttributes(lp);
        final DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Width is 90% of the display width, for example 972px on a 1080px display, with
            // height wrapping the content.
            getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own background and corners show.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Back presses and outside taps do not close it, so only the close and seen buttons
            // end the dialog.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        viewBinding = HomeDialogYindaoTishiBinding.inflate(inflater, container, false);
        View rootView = viewBinding.getRoot();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional; with none set, dismissal is silent.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @SuppressLint("AutoDispose")
    private void initView() {
        viewBinding.mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iSeen runs before dismiss, so the join request is sent with the cancel flags as
                // they stand when the button is tapped.
                iSeen();
                dismiss();
            }
        });
        viewBinding.mSeenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the close button: submit the kept items, then dismiss.
                iSeen();
                dismiss();
            }
        });
    }

    public static GuideTipDialogFragment newInstance() {

        Bundle args = new Bundle();

        // Arguments are an empty bundle; all content arrives later through setData.
        GuideTipDialogFragment fragment = new GuideTipDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private ICallback callback;

    public GuideTipDialogFragment setCallback(ICallback callback) {
        // Returns this so the setter can be chained with setData.
        this.callback = callback;
        return this;
    }

    public RespRecommendAct recommendActBean;

    /**
     * Dereferences viewBinding, so it must be called after onCreateView has run; data and
     * data.default_desc must be non-null. The bean is stored for iSeen, which reads the cancel
     * flags set by the rows built here.
     */
    public GuideTipDialogFragment setData(final RespRecommendAct data) {
        this.recommendActBean = data;
        {//顶部数据
            // An empty title hides the title view rather than leaving a blank line.
            if (TextUtils.isEmpty(data.default_desc.title)) {
                viewBinding.mTitleTxt.setVisibility(View.GONE);
            } else {
                viewBinding.mTitleTxt.setVisibility(View.VISIBLE);
                viewBinding.mTitleTxt.setText(data.default_desc.title);
            }
            if (TextUtils.isEmpty(data.default_desc.content)) {
                // Normalizes a missing content string to empty so the concatenation below never
                // writes "null".
                data.default_desc.content = "";
            }
            viewBinding.mContentTxt.setText(data.default_desc.content);

            // The action button and extra text appear only when top_action has a non-empty label.
            if (data.top_action != null && !TextUtils.isEmpty(data.top_action.action_desc)) {
                viewBinding.mChayueBtn.setVisibility(View.VISIBLE);
                viewBinding.mChayueBtn.setText(data.top_action.action_desc);
                String strTopDesc;
                if (TextUtils.isEmpty(data.default_desc.content)) {
                    strTopDesc = data.top_action.default_desc;
                } else {
                    // With content "A" and a top description "B", the text becomes "A", a CRLF
                    // line break, then "B"; with empty content it is just "B".
                    strTopDesc = data.default_desc.content + "\r\n" + data.top_action.default_desc;
                }
                viewBinding.mContentTxt.setText(strTopDesc);
                if (data.top_action.replace_strong != null && data.top_action.replace_strong.length > 0) {
                    SpannableString spannableString = new SpannableString(strTopDesc);
                    // Each row holds a start index and an inclusive end index for one highlight
                    // string.
                    int[][] ints = new int[data.top_action.replace_strong.length][2];
                    for (int i = 0; i < data.top_action.replace_strong.length; i++) {
                        String replaceStr = data.top_action.replace_strong[i];
                        // Only the first occurrence of each highlight string is bolded; a string
                        // not found gives -1 and is skipped below.
                        int startIndex = strTopDesc.indexOf(replaceStr);
                        // For "Win" found at index 10, start is 10 and end is 12, so the span set
                        // later covers 10 up to 13 exclusive.
                        int endIndex = startIndex + replaceStr.length() - 1;
                        ints[i][0] = startIndex;
                        ints[i][1] = endIndex;
                    }
                    for (int[] anInt : ints) {
                        if (anInt[0] < 0) {
                            continue;
                        }
                        // The end is inclusive, hence the +1 to reach setSpan's exclusive end.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), anInt[0], anInt[1] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    viewBinding.mContentTxt.setText(spannableString);
                }
                viewBinding.mChayueBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes through the login service with the action's type, content type
                        // and data; with no action set, the tap does nothing.
                        if (data.top_action.action != null) {
                            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goDetailNavigation(getContext(),
                                    data.top_action.action.action_type, data.top_action.action.content_type, data.top_action.action.action_data);
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                viewBinding.mChayueBtn.setVisibility(View.INVISIBLE);
            }

        }
        {//预约活动
            viewBinding.mFromDescTxt.setText(data.from_desc);
            // With no activity items, the description line is hidden and the source text is
            // centered; otherwise the source text moves to the right.
            if (data.act_action == null || data.act_action.list == null || data.act_action.list.length == 0) {
                viewBinding.mMorningDescTxt.setVisibility(View.GONE);
                viewBinding.mFromDescTxt.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                viewBinding.mMorningDescTxt.setVisibility(View.VISIBLE);
                viewBinding.mFromDescTxt.setGravity(Gravity.RIGHT);
                viewBinding.mMorningDescTxt.setText(data.act_action.desc);
                if (data.act_action.list != null && data.act_action.list.length > 0) {
                    for (int i = 0; i < data.act_action.list.length; i++) {
                        final RespRecommendAct.ActActionListItem item = data.act_action.list[i];
                        View child = View.inflate(getContext(), R.layout.home_dialog_yindao_tishi_item, null);
                        // Each row is inserted at i + 1, so rows follow the child at index 0 in
                        // list order; mImg4 must already hold at least one child.
                        viewBinding.mImg4.addView(child, i + 1);
                        ImageView m_item_blur = child.findViewById(R.id.m_item_blur);
                        TextView m_item_cancel_btn = child.findViewById(R.id.m_item_cancel_btn);
                        FrameLayout m_main_layout = child.findViewById(R.id.m_main_layout);
                        ImageView m_item_product_img = child.findViewById(R.id.m_item_product_img);
                        TextView m_item_product_name_txt = child.findViewById(R.id.m_item_product_name_txt);
                        TextView m_item_product_price_txt = child.findViewById(R.id.m_item_product_price_txt);
                        TextView m_item_product_num_txt = child.findViewById(R.id.m_item_product_num_txt);
                        ImageLoaderHelper.normalImage(item.cover, m_item_product_img, 4.0F);
                        m_item_product_name_txt.setText(item.title);
                        m_item_product_price_txt.setText(String.format("￥%s", item.product_price));
                        m_item_product_num_txt.setText(String.format("%s人已参与", item.count));
                        // Tapping a row's body opens that item's detail through goDetail.
                        m_main_layout.setOnClickListener(view -> goDetail(item, view));
                        // Cancelling is one-way here: it sets the flag iSeen checks, shows the
                        // blur overlay and relabels the button, and nothing clears it again.
                        m_item_cancel_btn.setOnClickListener(view -> {
                            //不要了
                            m_item_cancel_btn.setText("已取消");
                            m_item_blur.setVisibility(View.VISIBLE);
                            item.isCancel = true;
                        });
                    }
                }
            }

        }

        // The bottom button label comes straight from the payload.
        viewBinding.mSeenBtn.setText(data.bottom_btn_desc);
        return this;
    }

    /**
     * Uses the item's action fields, so item.action must be non-null.
     */
    private void goDetail(RespRecommendAct.ActActionListItem item, View v) {
        ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goDetailNavigation(getContext(),
                item.action.action_type,
                item.action.content_type,
                item.action.action_data);
    }

    /**
     * Does nothing when setData was never called or when it had no activity items.
     */
    private void iSeen() {
        if (recommendActBean == null)
            return;
        if (recommendActBean.act_action == null || recommendActBean.act_action.list == null || recommendActBean.act_action.list.length <= 0)
            return;
        List<ReqJoinMoreAct> reqJoinMoreActList = new LinkedList<>();
        for (RespRecommendAct.ActActionListItem item : recommendActBean.act_action.list) {
            // Cancelled items are left out; with three items and one cancelled, two requests are
            // built.
            if (!item.isCancel) {
                ReqJoinMoreAct reqJoinMoreAct = new ReqJoinMoreAct();
                reqJoinMoreAct.aid = item.id;
                reqJoinMoreAct.type = item.type;
                reqJoinMoreAct.product_id = item.product_id;
                reqJoinMoreActList.add(reqJoinMoreAct);
            }
        }
        // The request is sent only when at least one item is kept, as a single batch through a new
        // OtherPresenter.
        if (reqJoinMoreActList.size() > 0) {
            new OtherPresenter().joinMoreAct(reqJoinMoreActList);
        }
    }

    /**
     * Lets the caller react when the dialog closes by any path that reaches onDismiss.
     */
    public interface ICallback {
        void onDismiss();
    }

}
