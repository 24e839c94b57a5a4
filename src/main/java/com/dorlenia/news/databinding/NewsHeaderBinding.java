/*
 * Binds the news_header layout, four rows (system, follow, comment, praise) that each have a
 * LinearLayout, an icon and a content text. It can be inflated on its own or bound to an existing
 * view, which is how NewsFragmentBinding wraps its embedded header. bind checks the twelve
 * children one by one and only builds the binding when all are found; otherwise it throws with the
 * first missing id.
 */
package com.dorlenia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.news.R;

public final class NewsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row fields come in threes, one LinearLayout, ImageView and TextView per row, named by the
   * row's prefix.
   */
  @NonNull
  public final LinearLayout systemItem;

  @NonNull
  public final ImageView systemIcon;

  @NonNull
  public final TextView systemContent;

  @NonNull
  public final LinearLayout followItem;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final TextView followContent;

  @NonNull
  public final LinearLayout commentItem;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final LinearLayout praiseItem;

  @NonNull
  public final ImageView praiseIcon;

  @NonNull
  public final TextView praiseContent;

  /**
   * Private; bind is the only caller, once all twelve children are in hand.
   */
  private NewsHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout systemItem, @NonNull ImageView systemIcon, @NonNull TextView systemContent, @NonNull LinearLayout followItem, @NonNull ImageView followIcon, @NonNull TextView followContent, @NonNull LinearLayout commentItem, @NonNull ImageView commentIcon, @NonNull TextView commentContent, @NonNull LinearLayout praiseItem, @NonNull ImageView praiseIcon, @NonNull TextView praiseContent) {
    this.rootView = rootView;
    this.systemItem = systemItem;
    this.systemIcon = systemIcon;
    this.systemContent = systemContent;
    this.followItem = followItem;
    this.followIcon = followIcon;
    this.followContent = followContent;
    this.commentItem = commentItem;
    this.commentIcon = commentIcon;
    this.commentContent = commentContent;
    this.praiseItem = praiseItem;
    this.praiseIcon = praiseIcon;
    this.praiseContent = praiseContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a free-standing header with no parent, so layout parameters on the root element are
   * not resolved.
   */
  @NonNull
  public static NewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does it afterwards when asked, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static NewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from NewsFragmentBinding the root is the view with id news_header, and the
   * children are searched beneath it rather than in the whole fragment.
   */
  @NonNull
  public static NewsHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the message after the block reports the id that failed.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id: comment, follow, praise, system, each as content,
      // icon, item.
      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_item;
      LinearLayout commentItem = ViewBindings.findChildViewById(rootView, id);
      if (commentItem == null) {
        break missingId;
      }

      id = R.id.follow_content;
      TextView followContent = ViewBindings.findChildViewById(rootView, id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_item;
      LinearLayout followItem = ViewBindings.findChildViewById(rootView, id);
      if (followItem == null) {
        break missingId;
      }

      id = R.id.praise_content;
      TextView praiseContent = ViewBindings.findChildViewById(rootView, id);
      if (praiseContent == null) {
        break missingId;
      }

      id = R.id.praise_icon;
      ImageView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      id = R.id.praise_item;
      LinearLayout praiseItem = ViewBindings.findChildViewById(rootView, id);
      if (praiseItem == null) {
        break missingId;
      }

      id = R.id.system_content;
      TextView systemContent = ViewBindings.findChildViewById(rootView, id);
      if (systemContent == null) {
        break missingId;
      }

      id = R.id.system_icon;
      ImageView systemIcon = ViewBindings.findChildViewById(rootView, id);
      if (systemIcon == null) {
        break missingId;
      }

      id = R.id.system_item;
      LinearLayout systemItem = ViewBindings.findChildViewById(rootView, id);
      if (systemItem == null) {
        break missingId;
      }

      // The constructor's argument order differs from lookup order; it groups each row's item,
      // icon and content together, system first.
      return new NewsHeaderBinding((LinearLayout) rootView, systemItem, systemIcon, systemContent, followItem, followIcon, followContent, commentItem, commentIcon, commentContent, praiseItem, praiseIcon, praiseContent);
    }
    // Example: a layout without follow_icon passes the three comment lookups and follow_content,
    // breaks with id set to follow_icon, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
