/*
 * Lets the user choose a region, either from the device's current position or from a country list
 * parsed from the bundled world.json asset. initView requests location permission and fills the
 * list. onResume and the permission callback start a one-shot position fix, and onLocationChanged
 * stores country, province, city and district in fields and updates the location row. Tapping that
 * row returns those fields as an AreaEntity with result code 111 and posts them on the event bus.
 * Tapping a country opens SelectCityActivity with request code 1, and onActivityResult forwards
 * its reply the same way. startLocation and onDestroy share locationClient and locationOption.
 */
package com.dorlenia.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.entity.AreaEntity;
import com.dorlenia.basebean.entity.CityEntity;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.user.R;

import androidx.core.content.ContextCompat;

import com.dorlenia.user.databinding.CountryListBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Consumer;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.dorlenia.user.adapter.CityListAdapter;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.GsonUtils;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

/**
 * The router path under which other screens open this activity.
 */
@Route(path = "/user/CountryListActivity")
public class CountryListActivity extends BaseUIActivity<CountryListBinding> implements AMapLocationListener {

    public CityListAdapter cityAdapter;
    /**
     * These four fields stay empty strings until a successful fix. The location-row click packs
     * them into the returned AreaEntity.
     */
    public String city = "";
    public String province = "";
    public String country = "";
    public String district = "";
    /**
     * Filled once in initView from the asset, and handed to the adapter, which reads from this
     * same list.
     */
    public final ArrayList<CityEntity> cityList = new ArrayList<>();

    /**
     * Replaced on every startLocation call and released and nulled in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    @Override
    public CountryListBinding getViewBinding() {
        return CountryListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.tvLocation).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Without permission, a tap re-runs the permission request instead of returning a
                // result.
                if (getPermissionState() == STATE_CAN_USE) {
                    // Any text other than the failure string counts as a usable location, for
                    // example the joined province, city and district written by onLocationChanged.
                    if (!TextUtils.equals(ResourceUtils.getString(R.string.get_location_fail), viewBinding.tvLocation.getText())) {
                        Intent intent = new Intent();
                        AreaEntity areaEntity = new AreaEntity(country, province, city, district);
                        intent.putExtra("data", areaEntity);
                        // Uses the custom result code 111 rather than RESULT_OK, so the caller
                        // must check for 111.
                        setResult(111, intent);

                        // The event is posted as well as the result, so event-bus subscribers get
                        // the same area.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_ADDRESS, areaEntity));
                        finish();
                    } else {
                        ToastUtils.showShort("获取位置信息失败");
                    }
                } else if (getPermissionState() == STATE_NO_CAN) {
                    requestLocationPermission();
                }
            }
        });

        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.closeButton).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        //选中后
        cityAdapter.setOnItemClickListener(new CityListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position goes to the city screen. Request code 1 is the only one
                // onActivityResult handles.
                ARouter.getInstance().build("/user/SelectCityActivity")
                        .withInt("key_select_country_pos", position)
                        .navigation(activity, 1);
            }

        });

        //返回的监听
        cityAdapter.setOnResultListener(new CityListAdapter.ResultListener() {
            // This path returns the adapter's AreaEntity with code 111, but unlike the other two
            // paths it posts no event.
            @Override
            public void onResult(AreaEntity data) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(111, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.select_region));
        // Runs before the list is built. The permission callback may start locating while the list
        // is being loaded.
        requestLocationPermission();

        Type type = new TypeToken<List<CityEntity>>() {
        }.getType();
        // The TypeToken keeps the generic List<CityEntity> type for Gson. An empty JSON array
        // leaves the list empty.
        cityList.addAll(new Gson().fromJson(GsonUtils.readAsset(this, "world.json"), type));

        cityAdapter = new CityListAdapter(this, cityList, 0);
        cityAdapter.setSelectable(true);
        viewBinding.rvCountry.setAdapter(cityAdapter);
        viewBinding.rvCountry.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or any other request code, leaves this screen open. On a
        // match, data is used directly.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            AreaEntity entity = data.getParcelableExtra("data");
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_ADDRESS, entity));
            // Passes the child's own intent on with code 111, replacing the RESULT_OK it arrived
            // with.
            setResult(111, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (null != locationOption) {
            locationOption.setKillProcess(true);
            locationOption = null;
        }
        // The client is stopped and unregistered before onDestroy, then nulled so no later call
        // reaches a destroyed client.
        if (null != locationClient) {
            locationClient.stopAssistantLocation();
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
        // The superclass is called last so the client is released while the activity is still
        // intact.
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is success. Any other code shows the failure state and keeps the previous
        // field values.
        if (amapLocation.getErrorCode() == 0) {
            country = amapLocation.getCountry();
            province = amapLocation.getProvince();
            city = amapLocation.getCity();
            district = amapLocation.getDistrict();
            // The parts are joined with no separators, so province A, city B and district C
            // display as "ABC".
            viewBinding.tvLocation.setText(String.format("%s%s%s", province, city, district));
            viewBinding.locationFailHint.setVisibility(View.GONE);
            viewBinding.tvLocation.setEnabled(true);
            viewBinding.ivLocation.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_my_location));
        } else {
            viewBinding.tvLocation.setText(R.string.get_location_fail);
            viewBinding.ivLocation.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_location_error_dark));
            // The 20 dp padding is converted to pixels for the current screen density.
            viewBinding.tvLocation.setCompoundDrawablePadding(ScreenUtils.dpToPx(20.0F));
            viewBinding.locationFailHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the system permission page with access granted
        // starts a fresh fix.
        if (getPermissionState() == STATE_CAN_USE) {
            startLocation();
        }
    }

    /**
     * Tears down any earlier client first, so repeated onResume calls never leave two clients
     * reporting. With the cache disabled and once-location set, each call produces one fresh fix.
     * The listener is attached right after starting, and results come back asynchronously.
     */
    public final void startLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationCacheEnable(false);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        locationClient.setLocationListener(this);
    }

    /**
     * The confirm button opens the system permission page for the given permissions. If opening it
     * throws, a short toast is shown instead.
     */
    public final void showPermissionDeniedDialog(final List<String> permissions) {
        TwoOptionDialog dialog = new TwoOptionDialog(activity);
        dialog.showConfirm("获取定位权限失败",
                v -> dialog.dismiss(), "取消",
                v -> {
                    dialog.dismiss();
                    try {
                        XXPermissions.startPermissionActivity(activity, permissions);
                    } catch (Exception e) {
                        ToastUtils.showShort("跳转失败");
                    }
                }, "获取");
    }

    private static final int STATE_CAN_USE = 1;
    private static final int STATE_NO_CAN = 2;

    /**
     * Either permission is enough. For example, fine denied with coarse granted still returns
     * STATE_CAN_USE.
     */
    public final int getPermissionState() {
        int fineLocationPermissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED || coarseLocationPermissionState == PackageManager.PERMISSION_GRANTED) {
            return STATE_CAN_USE;
        }
        return STATE_NO_CAN;
    }

    @SuppressLint("CheckResult")
    public final void requestLocationPermission() {
        XXPermissions.with(activity)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(final List<String> deniedList, boolean forever) {
                        viewBinding.tvLocation.setText(R.string.get_location_fail);
                        viewBinding.ivLocation.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_location_error_dark));
                        viewBinding.tvLocation.setCompoundDrawablePadding(ScreenUtils.dpToPx(20.0F));
                        viewBinding.locationFailHint.setVisibility(View.VISIBLE);
                        // Only a permanent denial shows the dialog. An ordinary denial just shows
                        // the failure state, and tapping the row asks again.
                        if (forever) {
                            showPermissionDeniedDialog(deniedList);
                        }
                    }

                    @Override
                    public void onGranted(final List<String> grantedList, boolean all) {
                        // all is false when only some permissions were granted, for example coarse
                        // only. This is shown as a failure here, even though getPermissionState
                        // accepts coarse alone, so the next onResume will still start locating.
                        if (all) {
                            startLocation();
                        } else {
                            viewBinding.tvLocation.setText(R.string.get_location_fail);
                            viewBinding.ivLocation.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_location_error_dark));
                            viewBinding.tvLocation.setCompoundDrawablePadding(ScreenUtils.dpToPx(20.0F));
                            viewBinding.locationFailHint.setVisibility(View.VISIBLE);
                            showPermissionDeniedDialog(grantedList);
                        }
                    }


                });

    }
}
