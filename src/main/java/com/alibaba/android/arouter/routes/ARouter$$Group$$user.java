package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.user.MyFragmentThird;
import com.dorlenia.user.activity.AboutAppActivity;
import com.dorlenia.user.activity.BlackThemeActivity;
import com.dorlenia.user.activity.CountryListActivity;
import com.dorlenia.user.activity.CreativeActivity;
import com.dorlenia.user.activity.MyAttentionActivity;
import com.dorlenia.user.activity.MyBlackActivity;
import com.dorlenia.user.activity.MyCaptchaActivity;
import com.dorlenia.user.activity.MyFansActivity;
import com.dorlenia.user.activity.MyGradeActivity;
import com.dorlenia.user.activity.MyNewPhoneActivity;
import com.dorlenia.user.activity.MyOldPhoneActivity;
import com.dorlenia.user.activity.MyProductActivity;
import com.dorlenia.user.activity.MySettingActivity;
import com.dorlenia.user.activity.PlayerSettingActivity;
import com.dorlenia.user.activity.PushSettingActivity;
import com.dorlenia.user.activity.RegisterNewProductActivity;
import com.dorlenia.user.activity.ScanResultActivity;
import com.dorlenia.user.activity.SelectCityActivity;
import com.dorlenia.user.activity.TeachingActivity;
import com.dorlenia.user.activity.ThirdSDKInfoActivity;
import com.dorlenia.user.activity.UserDraftActivity;
import com.dorlenia.user.activity.UserMedalActivity;
import com.dorlenia.user.activity.UserServiceActivity;
import com.dorlenia.user.activity.WearMedalActivity;
import com.dorlenia.user.fragment.LikeContentFragment;
import com.dorlenia.user.fragment.MedalListFragment;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/MyFragmentThird", RouteMeta.build(RouteType.FRAGMENT, MyFragmentThird.class, "/user/myfragmentthird", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/AboutAppActivity", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/user/aboutappactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/BlackThemeActivity", RouteMeta.build(RouteType.ACTIVITY, BlackThemeActivity.class, "/user/blackthemeactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/CountryListActivity", RouteMeta.build(RouteType.ACTIVITY, CountryListActivity.class, "/user/countrylistactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/CreativeActivity", RouteMeta.build(RouteType.ACTIVITY, CreativeActivity.class, "/user/creativeactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyAttentionActivity", RouteMeta.build(RouteType.ACTIVITY, MyAttentionActivity.class, "/user/myattentionactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_person_uid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyBlackActivity", RouteMeta.build(RouteType.ACTIVITY, MyBlackActivity.class, "/user/myblackactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyCaptchaActivity", RouteMeta.build(RouteType.ACTIVITY, MyCaptchaActivity.class, "/user/mycaptchaactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_area_code", 8); put("key_old_phone", 8); put("key_phone_tag", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyFansActivity", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/user/myfansactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_person_uid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyGradeActivity", RouteMeta.build(RouteType.ACTIVITY, MyGradeActivity.class, "/user/mygradeactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyNewPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, MyNewPhoneActivity.class, "/user/mynewphoneactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/OldPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, MyOldPhoneActivity.class, "/user/oldphoneactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_old_phone", 8); put("key_user_account_security", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyProductActivity", RouteMeta.build(RouteType.ACTIVITY, MyProductActivity.class, "/user/myproductactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/MySettingActivity", RouteMeta.build(RouteType.ACTIVITY, MySettingActivity.class, "/user/mysettingactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/PlayerSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerSettingActivity.class, "/user/playersettingactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/PushSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/user/pushsettingactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/RegisterNewProductActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterNewProductActivity.class, "/user/registernewproductactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/ScanResultActivity", RouteMeta.build(RouteType.ACTIVITY, ScanResultActivity.class, "/user/scanresultactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_scan_code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/SelectCityActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCityActivity.class, "/user/selectcityactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_select_country_pos", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/TeachingActivity", RouteMeta.build(RouteType.ACTIVITY, TeachingActivity.class, "/user/teachingactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/ThirdSDKInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ThirdSDKInfoActivity.class, "/user/thirdsdkinfoactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/UserDraftActivity", RouteMeta.build(RouteType.ACTIVITY, UserDraftActivity.class, "/user/userdraftactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/UserMedalActivity", RouteMeta.build(RouteType.ACTIVITY, UserMedalActivity.class, "/user/usermedalactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_person_uid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/UserServiceActivity", RouteMeta.build(RouteType.ACTIVITY, UserServiceActivity.class, "/user/userserviceactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/WearMedalActivity", RouteMeta.build(RouteType.ACTIVITY, WearMedalActivity.class, "/user/wearmedalactivity", "user", new java.util.HashMap<String, Integer>(){{put("key_small_medal", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/LikeContentFragment", RouteMeta.build(RouteType.FRAGMENT, LikeContentFragment.class, "/user/likecontentfragment", "user", new java.util.HashMap<String, Integer>(){{put("key_from_type", 3); put("key_person_uid", 8); put("key_content_praise_flag", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/MedalListFragment", RouteMeta.build(RouteType.FRAGMENT, MedalListFragment.class, "/user/medallistfragment", "user", new java.util.HashMap<String, Integer>(){{put("key_person_uid", 8); put("key_medal_type", 3); }}, -1, Integer.MIN_VALUE));
  }
}
