/*
 * Registers two activity routes in the "common" group into the caller's map, each with a group
 * name matching its path prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norberex.reuse.activity.DraftDialogActivity;
import com.norberex.reuse.activity.DraftDoubleDialogActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // DraftDialogActivity declares no extras and passes null, while the entry below declares a
    // single key_edit_draft_data extra with code 10.
    atlas.put("/common/DraftDialogActivity", RouteMeta.build(RouteType.ACTIVITY, DraftDialogActivity.class, "/common/draftdialogactivity", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/DraftDoubleDialogActivity", RouteMeta.build(RouteType.ACTIVITY, DraftDoubleDialogActivity.class, "/common/draftdoubledialogactivity", "common", new java.util.HashMap<String, Integer>(){{put("key_edit_draft_data", 10); }}, -1, Integer.MIN_VALUE));
  }
}
