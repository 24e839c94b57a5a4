/*
 * Gives typed access to the views of the edit_article layout under a RelativeLayout root: a scroll
 * container, cover views, title and content inputs, topic texts, six ImageView buttons, two
 * LinearLayouts, four ViewStubs and a nested AppStoreCardBinding. bind resolves every view by ID,
 * building the nested card binding from the view found with the app_store_card ID. If any lookup
 * fails, it throws a NullPointerException naming the first missing ID, and both inflate methods
 * end in bind. The stubs are held as stubs, so code using them inflates each one itself.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dorlenia.edit.widget.WorkEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of edit_article. */
public final class EditArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final FrameLayout addCover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView coverPlaceholder;

  @NonNull
  public final TextView coverChange;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final WorkEditText etEditArticleContent;

  @NonNull
  public final View contentClickArea;

  @NonNull
  public final TextView topicHint;

  @NonNull
  public final TextView topicText;

  /**
   * The four ViewStub fields keep referring to the stubs after inflation. ViewStub.inflate works
   * only once and replaces the stub in its parent, so the inflated view must be kept from its
   * return value.
   */
  @NonNull
  public final ViewStub subColumnStub;

  @NonNull
  public final ViewStub activityStub;

  /**
   * Nested binding for the card; its own fields give access to the card's views, and its getRoot
   * is the view found with the app_store_card ID.
   */
  @NonNull
  public final AppStoreCardBinding appStoreCard;

  @NonNull
  public final TextView optionToggle;

  @NonNull
  public final ViewStub optionPanelStub;

  @NonNull
  public final LinearLayout editToolbar;

  @NonNull
  public final ViewStub formatPanelStub;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ImageView formatButton;

  @NonNull
  public final ImageView lineButton;

  @NonNull
  public final ImageView linkButton;

  @NonNull
  public final ImageView appButton;

  @NonNull
  public final ImageView keyboardButton;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Only stores its arguments; its sole caller is bind, which has already checked every argument
   * for null.
   */
  private EditArticleBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView scrollContainer, @NonNull FrameLayout addCover, @NonNull ImageView coverImage, @NonNull TextView coverPlaceholder, @NonNull TextView coverChange, @NonNull EditText etTitle, @NonNull WorkEditText etEditArticleContent, @NonNull View contentClickArea, @NonNull TextView topicHint, @NonNull TextView topicText, @NonNull ViewStub subColumnStub, @NonNull ViewStub activityStub, @NonNull AppStoreCardBinding appStoreCard, @NonNull TextView optionToggle, @NonNull ViewStub optionPanelStub, @NonNull LinearLayout editToolbar, @NonNull ViewStub formatPanelStub, @NonNull ImageView imageButton, @NonNull ImageView formatButton, @NonNull ImageView lineButton, @NonNull ImageView linkButton, @NonNull ImageView appButton, @NonNull ImageView keyboardButton, @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.addCover = addCover;
    this.coverImage = coverImage;
    this.coverPlaceholder = coverPlaceholder;
    this.coverChange = coverChange;
    this.etTitle = etTitle;
    this.etEditArticleContent = etEditArticleContent;
    this.contentClickArea = contentClickArea;
    this.topicHint = topicHint;
    this.topicText = topicText;
    this.subColumnStub = subColumnStub;
    this.activityStub = activityStub;
    this.appStoreCard = appStoreCard;
    this.optionToggle = optionToggle;
    this.optionPanelStub = optionPanelStub;
    this.editToolbar = editToolbar;
    this.formatPanelStub = formatPanelStub;
    this.imageButton = imageButton;
    this.formatButton = formatButton;
    this.lineButton = lineButton;
    this.linkButton = linkButton;
    this.appButton = appButton;
    this.keyboardButton = keyboardButton;
    this.bottomBar = bottomBar;
  }

  /**
   * Returns the RelativeLayout root, the view to place in a window or parent; every other field is
   * a view found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the RelativeLayout root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by addView afterwards, so
    // a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditArticleBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so after any break it names the view that was
    // missing.
    int id;
    // All lookups, in alphabetical order of ID name, must succeed before the constructor runs; a
    // break skips to the exception below.
    missingId: {
      id = R.id.activity_stub;
      ViewStub activityStub = ViewBindings.findChildViewById(rootView, id);
      if (activityStub == null) {
        break missingId;
      }

      id = R.id.add_cover;
      FrameLayout addCover = ViewBindings.findChildViewById(rootView, id);
      if (addCover == null) {
        break missingId;
      }

      id = R.id.app_button;
      ImageView appButton = ViewBindings.findChildViewById(rootView, id);
      if (appButton == null) {
        break missingId;
      }

      // The card is first found as a plain View so that, if it is absent, the error is reported
      // under the app_store_card ID.
      id = R.id.app_store_card;
      View appStoreCardView = ViewBindings.findChildViewById(rootView, id);
      if (appStoreCardView == null) {
        break missingId;
      }
      // Binding the card checks its five children. If one is missing, AppStoreCardBinding.bind
      // throws with that child's ID rather than app_store_card, and the later lookups in this
      // method never run.
      AppStoreCardBinding appStoreCard = AppStoreCardBinding.bind(appStoreCardView);

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_click_area;
      View contentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (contentClickArea == null) {
        break missingId;
      }

      id = R.id.cover_change;
      TextView coverChange = ViewBindings.findChildViewById(rootView, id);
      if (coverChange == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_placeholder;
      TextView coverPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (coverPlaceholder == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      LinearLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.et_edit_article_content;
      // findChildViewById is generic, so the found view is cast to WorkEditText at this
      // assignment, and a view of another class throws ClassCastException.
      WorkEditText etEditArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (etEditArticleContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.format_button;
      ImageView formatButton = ViewBindings.findChildViewById(rootView, id);
      if (formatButton == null) {
        break missingId;
      }

      id = R.id.format_panel_stub;
      ViewStub formatPanelStub = ViewBindings.findChildViewById(rootView, id);
      if (formatPanelStub == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.keyboard_button;
      ImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.line_button;
      ImageView lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.link_button;
      ImageView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.option_panel_stub;
      ViewStub optionPanelStub = ViewBindings.findChildViewById(rootView, id);
      if (optionPanelStub == null) {
        break missingId;
      }

      id = R.id.option_toggle;
      TextView optionToggle = ViewBindings.findChildViewById(rootView, id);
      if (optionToggle == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sub_column_stub;
      ViewStub subColumnStub = ViewBindings.findChildViewById(rootView, id);
      if (subColumnStub == null) {
        break missingId;
      }

      id = R.id.topic_hint;
      TextView topicHint = ViewBindings.findChildViewById(rootView, id);
      if (topicHint == null) {
        break missingId;
      }

      id = R.id.topic_text;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires rootView to be the layout's root itself; arguments
      // follow constructor order, not lookup order.
      return new EditArticleBinding((RelativeLayout) rootView, scrollContainer, addCover, coverImage, coverPlaceholder, coverChange, etTitle, etEditArticleContent, contentClickArea, topicHint, topicText, subColumnStub, activityStub, appStoreCard, optionToggle, optionPanelStub, editToolbar, formatPanelStub, imageButton, formatButton, lineButton, linkButton, appButton, keyboardButton, bottomBar);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
