/*
 * Wraps the edit_video_work layout, whose FrameLayout root holds a video upload section, title and
 * rich-text editors, topic, circle, sub-column and activity sections, two ViewStubs and
 * keyboard-state layouts. inflate builds the tree and passes it to bind. bind finds eighteen
 * required children by ID, binds the nested video_upload section through VideoUploadBinding, and
 * stores everything in public final fields. A missing view anywhere, including inside the nested
 * section, aborts with an exception instead of yielding a partial binding.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlenia.edit.widget.WorkEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of edit_video_work. */
public final class EditVideoWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included video_upload section, built from that child view rather than kept as a
   * plain view; its own children are reached through its fields.
   */
  @NonNull
  public final VideoUploadBinding videoUpload;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final WorkEditText richEditor;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final TextView chooseCircleHint;

  @NonNull
  public final LinearLayout circleLayout;

  @NonNull
  public final TextView circleNameText;

  @NonNull
  public final LinearLayout subColumnLayout;

  @NonNull
  public final RecyclerView subColumnRecyclerView;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final RecyclerView activityRecyclerView;

  /**
   * Holds the ViewStub itself. Once a stub is inflated, it is removed from the hierarchy and
   * replaced, so after that this reference no longer points at a view on screen.
   */
  @NonNull
  public final ViewStub appStoreStub;

  @NonNull
  public final TextView originalToggle;

  /**
   * Like appStoreStub, this field holds the stub, not the view it inflates into.
   */
  @NonNull
  public final ViewStub originalPanelStub;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View touchBlockView;

  @NonNull
  public final LinearLayout keyboardHiddenLayout;

  @NonNull
  public final LinearLayout keyboardShownLayout;

  @NonNull
  public final TextView keyboardDoneView;

  private EditVideoWorkBinding(@NonNull FrameLayout rootView, @NonNull VideoUploadBinding videoUpload, @NonNull EditText titleEdit, @NonNull WorkEditText richEditor, @NonNull LinearLayout topicLayout, @NonNull TextView chooseCircleHint, @NonNull LinearLayout circleLayout, @NonNull TextView circleNameText, @NonNull LinearLayout subColumnLayout, @NonNull RecyclerView subColumnRecyclerView, @NonNull LinearLayout activityLayout, @NonNull RecyclerView activityRecyclerView, @NonNull ViewStub appStoreStub, @NonNull TextView originalToggle, @NonNull ViewStub originalPanelStub, @NonNull View touchBlockView, @NonNull LinearLayout keyboardHiddenLayout, @NonNull LinearLayout keyboardShownLayout, @NonNull TextView keyboardDoneView) {
    this.rootView = rootView;
    this.videoUpload = videoUpload;
    this.titleEdit = titleEdit;
    this.richEditor = richEditor;
    this.topicLayout = topicLayout;
    this.chooseCircleHint = chooseCircleHint;
    this.circleLayout = circleLayout;
    this.circleNameText = circleNameText;
    this.subColumnLayout = subColumnLayout;
    this.subColumnRecyclerView = subColumnRecyclerView;
    this.activityLayout = activityLayout;
    this.activityRecyclerView = activityRecyclerView;
    this.appStoreStub = appStoreStub;
    this.originalToggle = originalToggle;
    this.originalPanelStub = originalPanelStub;
    this.touchBlockView = touchBlockView;
    this.keyboardHiddenLayout = keyboardHiddenLayout;
    this.keyboardShownLayout = keyboardShownLayout;
    this.keyboardDoneView = keyboardDoneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditVideoWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVideoWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_video_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVideoWorkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID, and id is updated before each one. As a result, the
    // exception names the first missing view in that order, not in field order.
    missingId: {
      id = R.id.activity_layout;
      LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.activity_recycler_view;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      // A stub is only found while it is not yet inflated, since an inflated stub is no longer in
      // the tree. bind must therefore run on a fresh tree, or this lookup fails and the whole bind
      // throws.
      id = R.id.app_store_stub;
      ViewStub appStoreStub = ViewBindings.findChildViewById(rootView, id);
      if (appStoreStub == null) {
        break missingId;
      }

      id = R.id.choose_circle_hint;
      TextView chooseCircleHint = ViewBindings.findChildViewById(rootView, id);
      if (chooseCircleHint == null) {
        break missingId;
      }

      id = R.id.circle_layout;
      LinearLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.circle_name_text;
      TextView circleNameText = ViewBindings.findChildViewById(rootView, id);
      if (circleNameText == null) {
        break missingId;
      }

      id = R.id.keyboard_done_view;
      TextView keyboardDoneView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDoneView == null) {
        break missingId;
      }

      id = R.id.keyboard_hidden_layout;
      LinearLayout keyboardHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHiddenLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_shown_layout;
      LinearLayout keyboardShownLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShownLayout == null) {
        break missingId;
      }

      id = R.id.original_panel_stub;
      ViewStub originalPanelStub = ViewBindings.findChildViewById(rootView, id);
      if (originalPanelStub == null) {
        break missingId;
      }

      id = R.id.original_toggle;
      TextView originalToggle = ViewBindings.findChildViewById(rootView, id);
      if (originalToggle == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      WorkEditText richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.sub_column_layout;
      LinearLayout subColumnLayout = ViewBindings.findChildViewById(rootView, id);
      if (subColumnLayout == null) {
        break missingId;
      }

      id = R.id.sub_column_recycler_view;
      RecyclerView subColumnRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subColumnRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_edit;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.topic_layout;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.touch_block_view;
      View touchBlockView = ViewBindings.findChildViewById(rootView, id);
      if (touchBlockView == null) {
        break missingId;
      }

      // Looked up last; this only checks that the include's root exists before the nested bind
      // runs.
      id = R.id.video_upload;
      View videoUploadView = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadView == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception naming the missing
      // child. A failure here therefore reports an ID from video_upload rather than from this
      // layout.
      VideoUploadBinding videoUpload = VideoUploadBinding.bind(videoUploadView);

      // Arguments follow the field declaration order, not the lookup order above. The root is cast
      // to FrameLayout, which throws for any other root type.
      return new EditVideoWorkBinding((FrameLayout) rootView, videoUpload, titleEdit, richEditor, topicLayout, chooseCircleHint, circleLayout, circleNameText, subColumnLayout, subColumnRecyclerView, activityLayout, activityRecyclerView, appStoreStub, originalToggle, originalPanelStub, touchBlockView, keyboardHiddenLayout, keyboardShownLayout, keyboardDoneView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. An ID
    // unknown to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
