/*
 * Full-height bottom sheet that embeds the fragment routed at "/topic/CircleAllFragment" and, when
 * dismissed or cancelled, also dismisses the BottomSheetHost it was opened from. onCreateView
 * creates the disposable container, inflates the layout and runs initView then initListener. Once
 * the dialog exists, onStart sizes the sheet to the screen height minus the status bar, takes its
 * CustomBottomSheetBehavior and expands it. stateHidden and stateShow both go through that
 * behavior, so they work only after onStart has set it. Close-button clicks reach stateHidden
 * through a throttled Rx subscription kept in disposables.
 */
package com.dorlenia.edit.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.edit.R;
import com.dorlenia.common.dialog.bottomsheet.CustomBottomDialog;
import com.dorlenia.common.dialog.bottomsheet.CustomBottomSheetBehavior;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.edit.callback.BottomSheetHost;
import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.common.event.EventBusHelper;

public class TopicSelectorBottomSheetDialog extends BottomSheetDialogFragment {
  public final String tag = TopicSelectorBottomSheetDialog.class.getSimpleName();
  public BottomSheetHost parentDialog;
  /**
   * Returned by getTopOffset only when no context is attached.
   */
  public int fallbackTopOffset = 0;
  public CompositeDisposable disposables;
  public CustomBottomSheetBehavior<FrameLayout> behavior;

  public ImageView closeButton;
  public Context context;
  public View rootView;

  /**
   * Leaves parentDialog null, so dismissing or cancelling closes only this sheet.
   */
  public TopicSelectorBottomSheetDialog() {
  }

  public TopicSelectorBottomSheetDialog(BottomSheetHost parentDialog) {
    this.parentDialog = parentDialog;
  }

  /**
   * Returning false makes onCreateView and onDestroyView skip event bus registration; a subclass
   * can override it to return true.
   */
  public boolean isEventBusEnable() {
    return false;
  }

  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (this.isEventBusEnable()) {
      EventBusHelper.getInstance().register(this);
    }
    disposables = new CompositeDisposable();
    rootView = inflater.inflate(R.layout.edit_dialog_topic_selector, container, false);
    // Lets back presses and outside taps cancel the sheet, which runs onCancel and so closes the
    // parent too.
    this.setCancelable(true);
    initView(rootView);
    initListener();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (this.isEventBusEnable()) {
      EventBusHelper.getInstance().unregister(this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The cast holds when onCreateDialog built a CustomBottomDialog, which it does whenever an
    // activity is attached.
    final CustomBottomDialog dialog = (CustomBottomDialog) getDialog();
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(true);
      //入场出场动画
      dialog.getWindow().setWindowAnimations(R.style.anim_bottom_to_top);
      //设置window背景色透明
      FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
      // Clears the sheet container's background so only the inflated layout's own background
      // shows.
      dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      //Behavior
      dialog.getBehavior();
      if (bottomSheet != null) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // Height and peek height are both set to getHeight, so even the collapsed state shows the
        // whole sheet; for a 2340-pixel screen and an 80-pixel status bar both become 2260.
        layoutParams.height = getHeight();
        bottomSheet.setLayoutParams(layoutParams);
        this.behavior = CustomBottomSheetBehavior.from(bottomSheet);
        this.behavior.setPeekHeight(getHeight());
        stateShow();
      }
    }
  }

  /**
   * 屏幕高度减去顶部偏移
   */
  public int getHeight() {
    // Falls back to 1920 pixels when there is no context or no WindowManager, without subtracting
    // any offset.
    if (getContext() != null) {
      WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
      Point outSize = new Point();
      if (wm == null) {
        return 1920;
      }
      wm.getDefaultDisplay().getSize(outSize);
      return outSize.y - getTopOffset();
    }
    return 1920;
  }

  public int getTopOffset() {
    if (getContext() != null) {
      // Subtracting the status bar height keeps the sheet's top edge below the status bar.
      return StatusBarUtils.getStatusBarHeight(getContext());
    }
    return fallbackTopOffset;
  }

  public final void initView(View view) {
    closeButton = view.findViewById(R.id.iv_topic_selector_close);
    // The embedded fragment is told it was opened from type 1 and is added at once, even if state
    // was already saved.
    getChildFragmentManager().beginTransaction()
            .add(R.id.fl_bottom_sheet_layout, (Fragment) ARouter.getInstance().build("/topic/CircleAllFragment").withInt("key_topic_list_from_type", 1).navigation())
            .commitNowAllowingStateLoss();
  }

  @SuppressLint("AutoDispose")
  public void initListener() {
    // Only the first close tap in each one-second window is handled, and the subscription is kept
    // in disposables.
    this.addDisposable(ObservableWrapper.clicks(closeButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(this::onCloseClick));
  }

  private void onCloseClick(Object o) throws Exception {
    stateHidden();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Without an activity the default dialog is used, which the cast in onStart does not accept.
    if (getActivity() == null) {
      return super.onCreateDialog(savedInstanceState);
    }
    return new CustomBottomDialog(getActivity(), R.style.style_bottom_sheet_dialog);
  }

  public void stateHidden() {
    // behavior is set only in onStart, so these calls need the sheet to have started.
    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  public void stateShow() {
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Dismissing this sheet also closes the host it was opened from, when one was given.
    if (parentDialog != null) {
      parentDialog.dismiss();
    }
  }

  public void addDisposable(Disposable disposable) {
    // Covers calls made before onCreateView has created the container.
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    super.onCancel(dialog);
    // Cancelling by back press or outside tap closes the host as well, matching dismiss.
    if (parentDialog != null) {
      parentDialog.dismiss();
    }
  }
}
