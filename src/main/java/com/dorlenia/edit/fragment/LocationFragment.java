/*
 * Lets the user pick a nearby place. A one-shot AMap location fix supplies the city and the
 * current POI name, and these start an asynchronous POI keyword search whose results fill a
 * selectable list. loadData starts locating, then onLocationChanged stores city and poiName and
 * runs the first search; every query goes through doPoiSearch with this fragment as listener, so
 * results land in onPoiSearched. The shared pageNum field decides whether results replace the list
 * (0) or are appended (above 0): each new search resets it to 0 and load-more increments it.
 * Tapping a row selects it and posts the PoiItem over EventBus.
 */
package com.dorlenia.edit.fragment;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlenia.edit.databinding.LocationFragmentBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.edit.R;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.widget.searchview.OnSearchClearListener;
import com.dorlenia.edit.adapter.LocationAdapter;

import com.norberex.basecore.util.ListUtils;

import com.dorlenia.common.event.EventMessage;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.mvp.MvpView;

import io.reactivex.functions.Consumer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

@Route(path = "/edit/LocationFragment")
public class LocationFragment extends BaseBindingFragment<LocationFragmentBinding, MvpView, BasePresenter<MvpView>> implements PoiSearch.OnPoiSearchListener, AMapLocationListener {

    /**
     * Filled from the "key_edit_poi_item" argument; when non-empty, each fresh first page gets the
     * placeholder row and selects the row with this title.
     */
    @Autowired(name = "key_edit_poi_item")
    public String poiItemKey;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public String city;
    public String poiName;
    public LocationAdapter adapter;
    /**
     * Page index of the latest request: 0 makes the next non-empty result replace the list,
     * anything above 0 makes it append.
     */
    public int pageNum;
    public PoiItem placeholderItem;

    @Override
    public LocationFragmentBinding getViewBinding(LayoutInflater inflater) {
        return LocationFragmentBinding.inflate(inflater);
    }

    @Override
    public void initView(View view) {
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new LocationAdapter();
        viewBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener's adapter is wildcard-typed, hence the cast; the outer field is
                // named explicitly because the parameter shadows it.
                PoiItem poiItem = (PoiItem) adapter.getData().get(position);
                LocationFragment.this.adapter.setSelectedPosition(position);
                EventBus.getDefault().post(new EventMessage<>(poiItem));
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more repeats the current query: the trimmed typed text, or the located
                // poiName when the box is empty, always scoped to the located city.
                PoiSearch.Query query = new PoiSearch.Query(TextUtils.isEmpty(getInputString()) ? poiName : getInputString(), "", city);
                // Pre-increment means the request asks for the next page. By the time results
                // arrive, pageNum is above 0, so onPoiSearched appends them.
                query.setPageNum(++pageNum);
                doPoiSearch(query);
                // The loading indicator closes at once rather than when results arrive, since the
                // search only starts here and completes asynchronously.
                viewBinding.refreshLayout.finishLoadMore();
            }
        });

        viewBinding.searchView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the keyboard's search action and a hardware Enter key; returning
                // true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    pageNum = 0;
                    searchKeyword(getInputString());
                    return true;
                }
                return false;
            }
        });

        RxTextView.textChanges(viewBinding.searchView.getInputView()).as(bindLifecycle()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // Only an emptied box triggers a search here, reverting to the located POI name;
                // typed text is searched on the search action instead.
                if (TextUtils.isEmpty(charSequence)) {
                    pageNum = 0;
                    searchKeyword(poiName);
                }
            }
        });

        viewBinding.searchView.setOnSearchClearListener(new OnSearchClearListener() {
            @Override
            public void onClearListener(View v) {
                // The clear button behaves like emptying the box: page back to 0 and search the
                // located POI name.
                pageNum = 0;
                searchKeyword(poiName);
            }
        });

    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {
        // Everything else follows from the location callback, which sets city and poiName before
        // the first search.
        startLocating();
    }

    public final void startLocating() {
        // 初始化定位
        locationClient = new AMapLocationClient(getContext());
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 开启定位缓存
        locationOption.setLocationCacheEnable(true);
        // 设置单次定位回调
        locationOption.setOnceLocation(true);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // 实现高德定位监听
        locationClient.setLocationListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field is nulled after release, so a repeated call skips its block; the client is
        // stopped and this listener unregistered before the client itself is destroyed.
        if (locationOption != null) {
            locationOption.setKillProcess(true);
            locationOption = null;
        }
        if (locationClient != null) {
            locationClient.stopAssistantLocation();
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //可在其中解析amapLocation获取相应内容。
        if (aMapLocation.getErrorCode() == 0) {
            // These fields feed only the debug log line below.
            StringBuffer sb = new StringBuffer();
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
            sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
            sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");
            sb.append("精    度    : " + aMapLocation.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + aMapLocation.getProvider() + "\n");

            sb.append("速    度    : " + aMapLocation.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + aMapLocation.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + aMapLocation.getSatellites() + "\n");
            sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
            sb.append("省            : " + aMapLocation.getProvince() + "\n");
            sb.append("市            : " + aMapLocation.getCity() + "\n");
            sb.append("城市编码 : " + aMapLocation.getCityCode() + "\n");
            sb.append("区            : " + aMapLocation.getDistrict() + "\n");
            sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
            sb.append("地    址    : " + aMapLocation.getAddress() + "\n");
            sb.append("兴趣点    : " + aMapLocation.getPoiName() + "\n");
            LogUtils.d("location=" + sb);
            //搜索
            this.city = aMapLocation.getCity();
            this.poiName = aMapLocation.getPoiName();
            searchKeyword(aMapLocation.getPoiName());
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.equip_not_open_gps));
        }
    }

    public final void searchKeyword(String poiName) {
        // The empty type string leaves the category open; the query asks for page 0, while the
        // pageNum field, reset by callers, decides replace versus append.
        PoiSearch.Query query = new PoiSearch.Query(poiName, "", this.city);
        query.setPageNum(0);
        doPoiSearch(query);
    }

    public final void doPoiSearch(PoiSearch.Query query) {
        // Every search requests sub-POIs and ten items per page; a new PoiSearch is built per
        // query and reports to onPoiSearched or onPoiItemSearched on this fragment.
        query.requireSubPois(true);
        query.setPageSize(10);
        PoiSearch poiSearch = new PoiSearch(activity, query);
        poiSearch.setOnPoiSearchListener(this);
        // 异步搜索
        poiSearch.searchPOIAsyn();
    }

    public final void selectByTitle(String poiName) {
        //手动加“不显示地点”的选择
        placeholderItem = new PoiItem(ResourceUtils.getString(R.string.do_not_show_location), null, ResourceUtils.getString(R.string.do_not_show_location), "");
        adapter.addData(0, placeholderItem);
        //固定poitem选中
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The first exact title match wins; with no match the selection stays at -1, as
            // onPoiSearched set it.
            if (TextUtils.equals(poiName, adapter.getData().get(i).getTitle())) {
                adapter.setSelectedPosition(i);
                break;
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (ListUtils.isNotEmpty(poiResult.getPois())) {
                // Selection is cleared for both fresh and appended pages, so loading more also
                // drops the highlighted row.
                adapter.setSelectedPosition(-1);
                if (pageNum == 0) {
                    adapter.setList(poiResult.getPois());

                    // 有传入的兴趣点时，选中与之同名的项
                    if (!TextUtils.isEmpty(poiItemKey)) {
                        // Only a fresh first page gets the placeholder and preselection, so
                        // appended pages never add a second placeholder.
                        selectByTitle(poiItemKey);
                    }
                } else {
                    adapter.addData(poiResult.getPois());
                }
            } else if (pageNum == 0) {
                // An empty fresh search clears the list and shows the empty layout; an empty
                // load-more page keeps the loaded results. Non-success codes change nothing.
                adapter.setList(null);
                adapter.setUseEmpty(true);
                adapter.setEmptyView(R.layout.common_layout_empty_list);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
        // A single-item lookup replaces the whole list with that one item.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            List<PoiItem> list = new ArrayList<>();
            list.add(poiItem);
            adapter.setList(list);
        } else {
            ToastUtils.showShort(resultCode);
        }
    }

    public final String getInputString() {
        // Trimmed, so a box holding only spaces counts as empty and load-more falls back to
        // poiName.
        return viewBinding.searchView.getInputView().getText().toString().trim();
    }

}
