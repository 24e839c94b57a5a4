/*
 * Bottom sheet that lists choosable topics in a vertical RecyclerView; tapping one posts that
 * topic on the event bus and hides the sheet, and the close button hides it too. Topics may arrive
 * before or after the view exists: updateTopics copies them into the topics list and pushes them
 * to the adapter if it exists, and onViewCreated hands the stored list to the adapter. A loading
 * dialog is created on first use and reused afterwards.
 */
package com.dorlenia.edit.view;

import com.norberex.basecore.util.LifecycleSubject;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.norberex.edit.R;
import com.dorlenia.basebean.entity.ChooseTopicBean;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.dialog.normal.LoadingDialog;
import com.dorlenia.edit.adapter.PublishCommentsSelTopicAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.common.event.EventMessage;
import com.dorlenia.common.event.EventBusHelper;

public class SelTopicDialogFragment extends BaseBottomSheetDialogFragment {

  public RecyclerView recyclerView;
  public PublishCommentsSelTopicAdapter adapter;
  public ImageButton closeButton;
  /**
   * Holds copies of the caller's elements, since updateTopics clears and refills it instead of
   * keeping the caller's list.
   */
  public List<ChooseTopicBean> topics = new ArrayList<>();
  public final LifecycleSubject<FragmentEvent> lifecycleSubject = LifecycleSubject.create();
  public LoadingDialog loadingDialog;

  @Override
  public int getLayoutResId() {
    return R.layout.edit_dialog_select_topic;
  }

  @Override
  public void initView(View view) {
    closeButton = view.findViewById(R.id.m_close_btn);
    recyclerView = view.findViewById(R.id.m_recycler_view);
    adapter = new PublishCommentsSelTopicAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void initListener() {
    super.initListener();
    // Only the first close tap in each one-second window is handled.
    ObservableWrapper.clicks(closeButton)
        .throttleFirst(1, TimeUnit.SECONDS).as(this.bindLifecycle()).subscribe(this::onCloseClick);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // 将选中的话题通过事件总线发出
        EventMessage eventMessage = new EventMessage<>(adapter.getData().get(position));
        EventBusHelper.getInstance().post(eventMessage);
        // The sheet hides only after the selection has been posted.
        stateHidden();
      }
    });
  }

  private void onCloseClick(Object o) throws Exception {
    stateHidden();
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Uses the adapter built in initView and shows whatever updateTopics stored before the view
    // existed.
    adapter.setList(topics);
  }

  /**
   * Null or empty input leaves the list empty. Called with three topics before the view exists,
   * the list holds three items and the adapter gets them in onViewCreated; called later, the
   * adapter is refreshed at once.
   */
  public void updateTopics(List<ChooseTopicBean> topics) {
    this.topics.clear();
    if (topics != null && !topics.isEmpty()) {
      this.topics.addAll(topics);
    }
    if (adapter != null) {
      adapter.setList(this.topics);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  public void setOnDismissListener(OnDismissCallback callback) {
  }

  public interface OnDismissCallback {
  }

  /**
   * 显示加载提示框
   */
  @Override
  public void showLoading(String msg) {
    // Built on the first call and reused, so repeated calls change the message of the same dialog.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getContext());
    }
    loadingDialog.setMessage(msg).show();
  }

  /**
   * 关闭加载提示框
   */
  @Override
  public void dismissLoading() {
    // Does nothing when the dialog was never created or is already hidden.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

}
