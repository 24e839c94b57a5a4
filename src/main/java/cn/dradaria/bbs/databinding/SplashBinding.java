/*
 * Binds the views of the splash layout. inflate builds the view tree from R.layout.splash, then
 * bind looks up each of the eight required children by id and passes them, together with the root
 * cast to RelativeLayout, to the private constructor. The first id that is not found stops the
 * lookups and raises a NullPointerException naming it. A SplashBinding therefore exists only when
 * every view is present, which is why each field can be marked NonNull.
 */
package cn.dradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.dradaria.bbs.R;

/**
 * Holds the views of splash.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager bannerPager;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View enterView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout skipButton;

  @NonNull
  public final CheckBox soundSwitch;

  @NonNull
  public final VideoView videoView;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager bannerPager,
      @NonNull ImageView bottomLogo, @NonNull TextView countdownText, @NonNull View enterView,
      @NonNull ImageView logoView, @NonNull LinearLayout skipButton, @NonNull CheckBox soundSwitch,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.bottomLogo = bottomLogo;
    this.countdownText = countdownText;
    this.enterView = enterView;
    this.logoView = logoView;
    this.skipButton = skipButton;
    this.soundSwitch = soundSwitch;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from one and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked. The root still gets
    // the parent's layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error after it can tell which lookup failed.
    int id;
    // Each missing view breaks out of this labelled block. Only a complete set reaches the return
    // inside it.
    missingId: {
      id = R.id.banner_pager;
      ViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.bottom_logo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.enter_view;
      View enterView = ViewBindings.findChildViewById(rootView, id);
      if (enterView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.skip_button;
      LinearLayout skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      CheckBox soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout. Any other root fails here with
      // a ClassCastException.
      return new SplashBinding((RelativeLayout) rootView, bannerPager, bottomLogo, countdownText,
          enterView, logoView, skipButton, soundSwitch, videoView);
    }
    // getResourceName gives the failed id's full name, with package, type and entry, for example
    // ending in id/video_view when the video view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
