/*
 * Binds the views of the base content screen with its bottom bar: bind checks seven ids in order
 * and throws naming the first one missing, and the inflate methods inflate and then bind. The
 * bottom bar comes as a nested binding bound from its included root, and the state layout is typed
 * as StateLayout so its loading methods are reachable through the field.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;
import com.dorlenia.home.content.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_base_content_bottom.
 */
public final class ActivityBaseContentBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stub fields keep the ViewStub objects; once a stub is inflated it leaves the hierarchy, so the
   * field no longer points to what is shown.
   */
  @NonNull
  public final ViewStub backBarStub;

  @NonNull
  public final ContentBottomBarBinding bottomBar;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ViewStub inflatedStub;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityBaseContentBottomBinding(@NonNull FrameLayout rootView, @NonNull ViewStub backBarStub, @NonNull ContentBottomBarBinding bottomBar, @NonNull LinearLayout headerContainer, @NonNull LinearLayout headerLayout, @NonNull ViewStub inflatedStub, @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.backBarStub = backBarStub;
    this.bottomBar = bottomBar;
    this.headerContainer = headerContainer;
    this.headerLayout = headerLayout;
    this.inflatedStub = inflatedStub;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseContentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the inflated root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_base_content_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseContentBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.back_bar_stub;
      ViewStub backBarStub = ViewBindings.findChildViewById(rootView, id);
      if (backBarStub == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming its missing child; nothing here catches
      // it.
      ContentBottomBarBinding bottomBar = ContentBottomBarBinding.bind(bottomBarView);

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inflated_stub;
      ViewStub inflatedStub = ViewBindings.findChildViewById(rootView, id);
      if (inflatedStub == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ActivityBaseContentBottomBinding((FrameLayout) rootView, backBarStub, bottomBar, headerContainer, headerLayout, inflatedStub, refreshLayout, stateLayout);
    }
    // Reports the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
