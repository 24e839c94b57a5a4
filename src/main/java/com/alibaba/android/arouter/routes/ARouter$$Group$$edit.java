/*
 * Registers the nine "edit" group routes into the caller's map: six activities, two fragments and
 * one PROVIDER entry for EditServiceImpl, which the router resolves as a service rather than a
 * screen. Each entry pairs a mixed-case key with a RouteMeta holding the lower-cased path and, for
 * activities, the extra names with their integer type codes. Entries are independent, so adding a
 * route means another put with a new key. Because Map.put replaces the value stored under a key,
 * reusing an existing key would overwrite that earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.edit.activity.EditArticleActivity;
import com.dorlenia.edit.activity.EditDynamicActivity;
import com.dorlenia.edit.activity.EditPictureActivity;
import com.dorlenia.edit.activity.EditSelectorActivity;
import com.dorlenia.edit.activity.StampPictureActivity;
import com.dorlenia.edit.activity.EditVideoWorkActivity;
import com.dorlenia.edit.api.EditServiceImpl;
import com.dorlenia.edit.fragment.AddRemindFragment;
import com.dorlenia.edit.fragment.LocationFragment;

import java.util.Map;

public class ARouter$$Group$$edit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/edit/AddRemindFragment", RouteMeta.build(RouteType.FRAGMENT, AddRemindFragment.class, "/edit/addremindfragment", "edit", null, -1, Integer.MIN_VALUE));
    atlas.put("/edit/EditArticleActivity", RouteMeta.build(RouteType.ACTIVITY, EditArticleActivity.class, "/edit/editarticleactivity", "edit", new java.util.HashMap<String, Integer>(){{put("key_edit_submit_from_draft", 0); put("key_update_position", 3); }}, -1, Integer.MIN_VALUE));
    // EditDynamicActivity declares twelve extras, the most of any route in this group, each keyed
    // by its exact string name.
    atlas.put("/edit/EditDynamicActivity", RouteMeta.build(RouteType.ACTIVITY, EditDynamicActivity.class, "/edit/editdynamicactivity", "edit", new java.util.HashMap<String, Integer>(){{put("key_send_dynamic_topic_activity_id", 8); put("key_edit_picture_list", 10); put("key_edit_dynamic_product_data", 9); put("key_edit_is_clock_in", 0); put("key_edit_publish_comments_show_topic", 0); put("key_edit_dynamic_tips", 8); put("key_product_has_lottery", 0); put("key_edit_test_clock_id", 8); put("key_send_dynamic_circle_id", 8); put("key_send_dynamic_circle_name", 8); put("key_send_dynamic_topic_activity", 8); put("key_send_dynamic_from_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/edit/EditPictureActivity", RouteMeta.build(RouteType.ACTIVITY, EditPictureActivity.class, "/edit/editpictureactivity", "edit", new java.util.HashMap<String, Integer>(){{put("key_edit_picture_list", 10); put("key_edit_picture_stamp_position", 10); put("key_edit_picture_from_edit", 3); put("key_edit_picture_position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/edit/EditSelectorActivity", RouteMeta.build(RouteType.ACTIVITY, EditSelectorActivity.class, "/edit/editselectoractivity", "edit", new java.util.HashMap<String, Integer>(){{put("key_bottom_selector", 3); }}, -1, Integer.MIN_VALUE));
    // Provider routes such as this one pass null for the parameter map, as the two fragment routes
    // do.
    atlas.put("/edit/EditServiceImpl", RouteMeta.build(RouteType.PROVIDER, EditServiceImpl.class, "/edit/editserviceimpl", "edit", null, -1, Integer.MIN_VALUE));
    // Codes are recorded per route, so key_edit_picture_list appears here with 11, while
    // EditDynamicActivity and EditPictureActivity register the same key with 10.
    atlas.put("/edit/EditVideoWorkActivity", RouteMeta.build(RouteType.ACTIVITY, EditVideoWorkActivity.class, "/edit/editvideoworkactivity", "edit", new java.util.HashMap<String, Integer>(){{put("key_edit_picture_list", 11); put("key_edit_submit_from_draft", 0); put("key_edit_draft_data", 11); put("key_update_position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/edit/LocationFragment", RouteMeta.build(RouteType.FRAGMENT, LocationFragment.class, "/edit/locationfragment", "edit", null, -1, Integer.MIN_VALUE));
    atlas.put("/edit/StampPictureActivity", RouteMeta.build(RouteType.ACTIVITY, StampPictureActivity.class, "/edit/stamppictureactivity", "edit", new java.util.HashMap<String, Integer>(){{put("key_edit_picture_data", 10); }}, -1, Integer.MIN_VALUE));
  }
}
