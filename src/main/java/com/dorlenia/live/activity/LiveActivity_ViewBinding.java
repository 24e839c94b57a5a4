/*
 * Binds LiveActivity's view fields to views found by id under a source view, and clears them again
 * on unbind. The constructor does one typed lookup per field in a fixed order. unbind nulls the
 * same fields and may run only once. BaseActivity.initView reaches this through
 * ButterKnife.bind(this), which passes the window's decor view as the source.
 * BaseActivity.onDestroy later calls unbind through the stored Unbinder.
 */
package com.dorlenia.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlenia.live.R;

/**
 * Holds the activity from binding until unbind.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  public LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent, leaving the field null for the
    // activity to check. A view that exists but is not a LinearLayout throws IllegalStateException
    // from the type check.
    target.m_live_container_h = Utils.findOptionalViewAsType(source, R.id.m_live_container_h, "field 'm_live_container_h'", LinearLayout.class);
    target.m_player_container_h = Utils.findOptionalViewAsType(source, R.id.m_player_container_h, "field 'm_player_container_h'", FrameLayout.class);
    target.m_live_comment_btn_h = Utils.findOptionalViewAsType(source, R.id.m_live_comment_btn_h, "field 'm_live_comment_btn_h'", ImageView.class);
    target.m_live_suoxiao_btn_h = Utils.findOptionalViewAsType(source, R.id.m_live_suoxiao_btn_h, "field 'm_live_suoxiao_btn_h'", ImageView.class);
    target.m_live_comment_container_h = Utils.findOptionalViewAsType(source, R.id.m_live_comment_container_h, "field 'm_live_comment_container_h'", RelativeLayout.class);
    target.m_live_comment_list_h = Utils.findOptionalViewAsType(source, R.id.m_live_comment_list_h, "field 'm_live_comment_list_h'", RecyclerView.class);
    target.m_live_lock_btn_h = Utils.findOptionalViewAsType(source, R.id.m_live_lock_btn_h, "field 'm_live_lock_btn_h'", ImageView.class);
    target.m_live_ctl_layout = Utils.findOptionalViewAsType(source, R.id.m_live_ctl_layout, "field 'm_live_ctl_layout'", LinearLayout.class);
    // A required lookup throws IllegalStateException when the id is missing, and the message uses
    // the description string to name the field. Assignments run in order, so a failure here leaves
    // the eight fields above set while the constructor never returns.
    target.m_live_tip_layout = Utils.findRequiredViewAsType(source, R.id.m_live_tip_layout, "field 'm_live_tip_layout'", FrameLayout.class);
    // The cover image and both title texts are required too, so the activity's layout must contain
    // them.
    target.m_cover_img = Utils.findRequiredViewAsType(source, R.id.m_cover_img, "field 'm_cover_img'", ImageView.class);
    target.m_title1_text = Utils.findRequiredViewAsType(source, R.id.m_title1_text, "field 'm_title1_text'", TextView.class);
    target.m_title2_text = Utils.findRequiredViewAsType(source, R.id.m_title2_text, "field 'm_title2_text'", TextView.class);
    // Optional again; each of these views may be missing from the layout.
    target.m_live_top_layout = Utils.findOptionalViewAsType(source, R.id.m_live_top_layout, "field 'm_live_top_layout'", RelativeLayout.class);
    target.m_live_container = Utils.findOptionalViewAsType(source, R.id.m_live_container, "field 'm_live_container'", RelativeLayout.class);
    target.m_live_top_yin = Utils.findOptionalViewAsType(source, R.id.m_live_top_yin, "field 'm_live_top_yin'", ImageView.class);
    // m_live_title and the next text are required; a layout lacking either fails binding here.
    target.m_live_title = Utils.findRequiredViewAsType(source, R.id.m_live_title, "field 'm_live_title'", TextView.class);
    target.m_live_huati_txt = Utils.findRequiredViewAsType(source, R.id.m_live_huati_txt, "field 'm_live_huati_txt'", TextView.class);
    // Optional even though it sits between required texts, so its absence is tolerated.
    target.m_live_heat_txt = Utils.findOptionalViewAsType(source, R.id.m_live_heat_txt, "field 'm_live_heat_txt'", TextView.class);
    target.m_player_layout = Utils.findOptionalViewAsType(source, R.id.m_player_layout, "field 'm_player_layout'", RelativeLayout.class);
    target.m_player_container = Utils.findOptionalViewAsType(source, R.id.m_player_container, "field 'm_player_container'", FrameLayout.class);
    target.m_live_anchor_portrait = Utils.findOptionalViewAsType(source, R.id.m_live_anchor_portrait, "field 'm_live_anchor_portrait'", ImageView.class);
    target.m_live_anchor_portrait2 = Utils.findOptionalViewAsType(source, R.id.m_live_anchor_portrait2, "field 'm_live_anchor_portrait2'", ImageView.class);
    target.m_live_anchor_name_txt = Utils.findOptionalViewAsType(source, R.id.m_live_anchor_name_txt, "field 'm_live_anchor_name_txt'", TextView.class);
    target.m_live_anchor_name_txt2 = Utils.findOptionalViewAsType(source, R.id.m_live_anchor_name_txt2, "field 'm_live_anchor_name_txt2'", TextView.class);
    target.m_live_guanzhu_container = Utils.findOptionalViewAsType(source, R.id.m_live_guanzhu_container, "field 'm_live_guanzhu_container'", LinearLayout.class);
    target.m_live_guanzhu_container2 = Utils.findOptionalViewAsType(source, R.id.m_live_guanzhu_container2, "field 'm_live_guanzhu_container2'", LinearLayout.class);
    target.m_live_guanzhu_btn = Utils.findOptionalViewAsType(source, R.id.m_live_guanzhu_btn, "field 'm_live_guanzhu_btn'", TextView.class);
    target.m_live_close_btn = Utils.findOptionalViewAsType(source, R.id.m_live_close_btn, "field 'm_live_close_btn'", ImageView.class);
    // Every bottom-area view, from the container to the tip text, is optional.
    target.m_bottom_container = Utils.findOptionalViewAsType(source, R.id.m_bottom_container, "field 'm_bottom_container'", LinearLayout.class);
    // This RecyclerView is separate from the one in m_live_comment_list_h, and both are bound when
    // the layout holds both ids.
    target.m_live_comment_list = Utils.findOptionalViewAsType(source, R.id.m_live_comment_list, "field 'm_live_comment_list'", RecyclerView.class);
    target.m_bottom_tip_img = Utils.findOptionalViewAsType(source, R.id.m_bottom_tip_img, "field 'm_bottom_tip_img'", ImageView.class);
    target.m_bottom_tip = Utils.findOptionalViewAsType(source, R.id.m_bottom_tip, "field 'm_bottom_tip'", RelativeLayout.class);
    target.m_bottom_tip_arrow = Utils.findOptionalViewAsType(source, R.id.m_bottom_tip_arrow, "field 'm_bottom_tip_arrow'", ImageView.class);
    target.m_bottom_tip_txt = Utils.findOptionalViewAsType(source, R.id.m_bottom_tip_txt, "field 'm_bottom_tip_txt'", TextView.class);
    target.m_live_share_btn = Utils.findOptionalViewAsType(source, R.id.m_live_share_btn, "field 'm_live_share_btn'", ImageView.class);
    target.m_full_screen_btn = Utils.findOptionalViewAsType(source, R.id.m_full_screen_btn, "field 'm_full_screen_btn'", ImageView.class);
    target.m_live_show_screen_btn = Utils.findOptionalViewAsType(source, R.id.m_live_show_screen_btn, "field 'm_live_show_screen_btn'", ImageView.class);
    // The gift views, through the count text, are optional as well.
    target.m_live_gift_btn = Utils.findOptionalViewAsType(source, R.id.m_live_gift_btn, "field 'm_live_gift_btn'", ImageView.class);
    target.m_live_gift_container = Utils.findOptionalViewAsType(source, R.id.m_live_gift_container, "field 'm_live_gift_container'", RelativeLayout.class);
    target.m_live_gift_portrait_img = Utils.findOptionalViewAsType(source, R.id.m_live_gift_portrait_img, "field 'm_live_gift_portrait_img'", ImageView.class);
    target.m_live_gift_user_name_txt = Utils.findOptionalViewAsType(source, R.id.m_live_gift_user_name_txt, "field 'm_live_gift_user_name_txt'", TextView.class);
    target.m_live_gift_tip_txt = Utils.findOptionalViewAsType(source, R.id.m_live_gift_tip_txt, "field 'm_live_gift_tip_txt'", TextView.class);
    target.m_live_gift_img = Utils.findOptionalViewAsType(source, R.id.m_live_gift_img, "field 'm_live_gift_img'", ImageView.class);
    target.m_live_gift_num_txt = Utils.findOptionalViewAsType(source, R.id.m_live_gift_num_txt, "field 'm_live_gift_num_txt'", TextView.class);
    // The last required lookup: the comment input text must exist in the layout.
    target.m_live_comment_input_btn = Utils.findRequiredViewAsType(source, R.id.m_live_comment_input_btn, "field 'm_live_comment_input_btn'", TextView.class);
    // The final two lookups are optional.
    target.m_live_float_btn = Utils.findOptionalViewAsType(source, R.id.m_live_float_btn, "field 'm_live_float_btn'", ImageView.class);
    target.m_live_xinxiaoxi_btn = Utils.findOptionalViewAsType(source, R.id.m_live_xinxiaoxi_btn, "field 'm_live_xinxiaoxi_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind throws instead of doing nothing; BaseActivity.onDestroy calls it once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the view fields is what makes this method work only once.
    this.target = null;

    // Nulling each field drops the activity's references to views from the destroyed window, in
    // the same order as the constructor.
    target.m_live_container_h = null;
    target.m_player_container_h = null;
    target.m_live_comment_btn_h = null;
    target.m_live_suoxiao_btn_h = null;
    target.m_live_comment_container_h = null;
    target.m_live_comment_list_h = null;
    target.m_live_lock_btn_h = null;
    target.m_live_ctl_layout = null;
    // Required and optional fields are cleared alike, since none of them is valid after unbind.
    target.m_live_tip_layout = null;
    target.m_cover_img = null;
    target.m_title1_text = null;
    target.m_title2_text = null;
    target.m_live_top_layout = null;
    target.m_live_container = null;
    target.m_live_top_yin = null;
    target.m_live_title = null;
    target.m_live_huati_txt = null;
    target.m_live_heat_txt = null;
    target.m_player_layout = null;
    target.m_player_container = null;
    target.m_live_anchor_portrait = null;
    target.m_live_anchor_portrait2 = null;
    target.m_live_anchor_name_txt = null;
    target.m_live_anchor_name_txt2 = null;
    target.m_live_guanzhu_container = null;
    target.m_live_guanzhu_container2 = null;
    target.m_live_guanzhu_btn = null;
    target.m_live_close_btn = null;
    target.m_bottom_container = null;
    target.m_live_comment_list = null;
    target.m_bottom_tip_img = null;
    target.m_bottom_tip = null;
    target.m_bottom_tip_arrow = null;
    target.m_bottom_tip_txt = null;
    target.m_live_share_btn = null;
    target.m_full_screen_btn = null;
    target.m_live_show_screen_btn = null;
    target.m_live_gift_btn = null;
    target.m_live_gift_container = null;
    target.m_live_gift_portrait_img = null;
    target.m_live_gift_user_name_txt = null;
    target.m_live_gift_tip_txt = null;
    target.m_live_gift_img = null;
    target.m_live_gift_num_txt = null;
    target.m_live_comment_input_btn = null;
    target.m_live_float_btn = null;
    // After this assignment, all 47 fields set by the constructor are null.
    target.m_live_xinxiaoxi_btn = null;
  }
}
