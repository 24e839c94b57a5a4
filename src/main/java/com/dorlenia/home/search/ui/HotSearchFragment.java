/*
 * Shows search history chips plus one of two hot lists, chosen by the int mode that newInstance
 * stores in the arguments. initView reads that mode and builds the history list and either the
 * hot-search list or the product-hot list. loadData and every onHiddenChanged ask the presenter
 * for history with a mode code, and the presenter answers through showHistoryData. showHistoryData
 * fills history from the local cache or from the response, depending on a stored login flag, and
 * always fills the hot list from the response. History taps are posted on the event bus, while hot
 * items navigate through ARouter.
 */
package com.dorlenia.home.search.ui;

import com.dorlenia.home.databinding.FragmentHotSearchBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespSearchHistoryHot;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.layoutmanager.FlowLayoutManager;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.search.contract.HotSearchContracts;
import com.dorlenia.home.search.presenter.HotSearchPresenter;

import java.util.ArrayList;

import com.dorlenia.common.decoration.SpaceItemDecoration;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.home.search.adapter.HotSearchAdapter;
import com.dorlenia.home.search.adapter.ProductHotAdapter;
import com.dorlenia.home.search.adapter.SearchHistoryAdapter;
import com.dorlenia.common.event.EventBusHelper;
import com.norberex.basecore.util.CacheManager;

public class HotSearchFragment extends BaseBindingFragment<FragmentHotSearchBinding, HotSearchContracts.IView, HotSearchPresenter> implements HotSearchContracts.IView,View.OnClickListener {
    public HotSearchAdapter hotAdapter;
    public SearchHistoryAdapter historyAdapter;
    public ProductHotAdapter productAdapter;
    /**
     * Read from the arguments in initView and compared against typeHome (0) and typeProduct (2);
     * any other value builds neither hot adapter, so both stay null.
     */
    public int searchType = 0;
    public int typeHome = 0;
    public int typeProduct = 2;

    /**
     * Puts the mode in the arguments bundle so it survives fragment recreation; initView reads it
     * back under the same key.
     */
    public static HotSearchFragment newInstance(int searchType){
        HotSearchFragment hotSearchFragment=new HotSearchFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("key_home_search_type",searchType);
        hotSearchFragment.setArguments(bundle);
        return hotSearchFragment;
    }

    @Override
    public FragmentHotSearchBinding getViewBinding(LayoutInflater inflater) {
        return FragmentHotSearchBinding.inflate(inflater);
    }


    @Override
    public void initListener() {
        super.initListener();
        // All three views share onClick below, which tells them apart by identity.
        viewBinding.headerLayout.setOnClickListener(this);
        viewBinding.deleteHistoryView.setOnClickListener(this);
        viewBinding.contentLayout.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        // Without arguments nothing below runs, so no adapter is created and searchType keeps its
        // default of 0.
        if (getArguments() == null) return;
        searchType = getArguments().getInt("key_home_search_type");
        //搜索历史
        historyAdapter=new SearchHistoryAdapter(getContext(), new SearchHistoryAdapter.OnTabClickListener() {
            @Override
            public void onTabClickListener(String tabTxt) {
                // A chip tap is not handled here; its text is posted as a search-key event for
                // whichever subscriber listens for that type.
                EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS,tabTxt));
            }
        });
        FlowLayoutManager manager = new FlowLayoutManager();
        // History chips wrap in a flow layout limited through setMaxLines(2).
        manager.setMaxLines(2);
        // This decoration instance is also added to the product-hot list below, so both lists get
        // the same dp_10 spacing.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ResourceUtils.getDimen(R.dimen.dp_10));
        viewBinding.historyRecycler.addItemDecoration(spaceItemDecoration);
        viewBinding.historyRecycler.setLayoutManager(manager);
        viewBinding.historyRecycler.setAdapter(historyAdapter);


        if (searchType == typeHome) {
            //搜索热点
            viewBinding.hotSearchLayout.setVisibility(View.VISIBLE);
            viewBinding.productHotLayout.setVisibility(View.GONE);
            hotAdapter = new HotSearchAdapter(getContext(), new HotSearchAdapter.OnHotItemClickListener() {
                @Override
                public void onHotItemClick(RespSearchHistoryHot.HotBean hotBean) {
                    // Hides the keyboard before leaving, then resolves the login service by route
                    // path and passes it the item's link type and jump target, with an empty
                    // string between them.
                    if (KeyboardUtils.isSoftInputVisible(activity)) {
                        KeyboardUtils.hideSoftInput(viewBinding.contentLayout);
                    }
                    ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goDetailNavigation(activity, hotBean.getAction().getLink_type(),
                            "", hotBean.getAction().getJump());
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            viewBinding.hotSearchRecycler.setLayoutManager(linearLayoutManager);
            viewBinding.hotSearchRecycler.setAdapter(hotAdapter);
        } else if (searchType == typeProduct) {
            //搜索热点
            viewBinding.hotSearchLayout.setVisibility(View.GONE);
            viewBinding.productHotLayout.setVisibility(View.VISIBLE);

            productAdapter = new ProductHotAdapter(getContext(), new ProductHotAdapter.OnProductItemClickListener() {
                @Override
                public void onProductItemClick(RespSearchHistoryHot.HotBean hotBean) {
                    if (KeyboardUtils.isSoftInputVisible(activity)) {
                        KeyboardUtils.hideSoftInput(viewBinding.contentLayout);
                    }
                    // Opens shop detail with from-type 0 and the tapped item's id and topic id.
                    ARouter.getInstance().build("/shop/ShopDetailActivity")
                            .withInt("key_shop_details_from_type",0)
                            .withString("key_shop_product_id",hotBean.getId())
                            .withString("key_shop_topic_id", hotBean.getTopic_id())
                            .navigation();
                }
            });
            // Unlike the history list, this flow layout sets no line limit.
            FlowLayoutManager flowLayoutManager=new FlowLayoutManager();
            viewBinding.productHotRecycler.addItemDecoration(spaceItemDecoration);
            viewBinding.productHotRecycler.setLayoutManager(flowLayoutManager);
            viewBinding.productHotRecycler.setAdapter(productAdapter);
        }

    }

    @Override
    public void loadData() {
        // Mode 0 is sent to the presenter as 1 and mode 2 as 2; any other mode requests nothing.
        if (searchType == typeHome) {
            getPresenter().loadSearchHistory(true, 1);
        } else if (searchType == typeProduct) {
            getPresenter().loadSearchHistory(true, 2);
        }
    }


    @Override
    public HotSearchPresenter createPresenter() {
        return new HotSearchPresenter();
    }

    @Override
    public void showHotData(BaseResponse baseResponse) {
        // Hides the history section and resets its adapter with an empty list, passing true as the
        // first flag.
        viewBinding.historyLayout.setVisibility(View.GONE);
        historyAdapter.setData(true,new ArrayList<>());
    }

    @Override
    public void showHotFailure(BaseResponse baseResponse) {

    }

    @Override
    public void showHistoryFailure(BaseResponse baseResponse) {

    }

    @Override
    public void onClick(View view) {
        // Tapping the content area only dismisses the keyboard; a header tap matches neither check
        // and does nothing here.
        if (view == viewBinding.contentLayout) {
            if (KeyboardUtils.isSoftInputVisible(activity)) KeyboardUtils.hideSoftInput(viewBinding.contentLayout);
        }
        if (view == viewBinding.deleteHistoryView) {
            TwoOptionDialog deleteDialog = new TwoOptionDialog(activity);
            String title = ResourceUtils.getString(R.string.search_delete_all);
            // The listener passed here calls the presenter's deleteAllHistory and then closes the
            // dialog.
            deleteDialog.showConfirm(title, null, ResourceUtils.getString(R.string.common_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().deleteAllHistory();
                    deleteDialog.dismiss();
                }
            }, ResourceUtils.getString(R.string.common_sure));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is not checked, so both hiding and showing the fragment issue a new history
        // request with the same mode mapping as loadData.
        if (searchType == typeHome) {
            getPresenter().loadSearchHistory(true, 1);
        } else if (searchType == typeProduct) {
            getPresenter().loadSearchHistory(true, 2);
        }
    }

    @Override
    public void showHistoryData(boolean isFirst, RespSearchHistoryHot respSearchHistoryHot) {

        //历史记录
        Integer login_Status = SpHelper.getInstance().getInt("is_login", 0);
        if (login_Status == 2) {
            ArrayList<String> mData;
            if (searchType==typeHome) {
                // The cached object is cast unchecked to ArrayList<String>; an unknown mode yields
                // null, which hides the section.
                mData = (ArrayList<String>) CacheManager.getInstance().getObject("key_preferences_home_search_history");
            }else if (searchType==typeProduct){
                mData = (ArrayList<String>) CacheManager.getInstance().getObject("key_preferences_product_search_history");
            }else {
                mData=null;
            }

            //显示获取的数据
            if (mData != null && mData.size() > typeHome) {
                viewBinding.historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.setData(isFirst, mData);
            } else {
                viewBinding.historyLayout.setVisibility(View.GONE);
            }
        } else {
            // Because typeHome is 0, this is a non-empty check: three titles show the section and
            // are passed to the adapter, while a null or empty list hides it.
            if (respSearchHistoryHot.getTitle() != null && respSearchHistoryHot.getTitle().size() > typeHome) {
                viewBinding.historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.setData(isFirst, respSearchHistoryHot.getTitle());
            } else {
                viewBinding.historyLayout.setVisibility(View.GONE);
            }

        }
        //热点集合
        if (searchType == typeHome) {
            // Hot items come from the response whatever the login state, and go to the adapter
            // that initView built for this mode.
            hotAdapter.setData(isFirst, respSearchHistoryHot.getHot());
        } else if (searchType == typeProduct) {
            productAdapter.setData(isFirst, respSearchHistoryHot.getHot());
        }

    }
}
