/*
 * Shows one person's medal types through BaseRefreshFragment, with refresh and load-more both
 * turned off, so the data comes from a single loadMedalTypes call. The overridden hooks supply the
 * adapter, a grid spacing decoration and the page size. loadData runs the base loading step and
 * then requests medals by person uid and medal type, and showList receives the result.
 */
package com.dorlenia.user.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespMedalType;
import com.dorlenia.common.base.BaseRefreshFragment;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MedalTypeAdapter;
import com.dorlenia.user.contract.MedalListContract;
import com.dorlenia.user.presenter.MedalListPresenter;

import java.util.List;

import com.dorlenia.common.decoration.GridSpaceItemDecoration;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Description:勋章列表
 */
@Route(path = "/user/MedalListFragment")
public class MedalListFragment extends BaseRefreshFragment<MedalListContract.IView, MedalListPresenter> implements MedalListContract.IView {

    @Autowired(name = "key_person_uid")
    public String personUid;
    @Autowired(name = "key_medal_type")
    public int medalType;

    public MedalTypeAdapter adapter;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public MedalListPresenter createPresenter() {
        return new MedalListPresenter();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isItemDecorationEnabled() {
        return true;
    }

    public GridSpaceItemDecoration gridItemDecoration;

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Uses dp_16 between items and 16dp at the edges; the decoration is kept in a field so
        // onDestroyView can detach it.
        gridItemDecoration = new GridSpaceItemDecoration(activity, ResourceUtils.getDimen(R.dimen.dp_16));
        gridItemDecoration.setEdgeSpacing(ScreenUtils.dp2px(16.0F));
        return gridItemDecoration;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is given personUid and stored, so showList can fill it later.
        adapter = new MedalTypeAdapter(personUid);
        return adapter;
    }

    @Override
    public void loadData() {
        // The base loading step runs before the medal request.
        super.loadData();
        getPresenter().loadMedalTypes(personUid, medalType);
    }

    @Override
    public void onDestroyView() {
        // Detaches the stored decoration and clears the field before the base class's own teardown
        // runs.
        if (gridItemDecoration != null) {
            refreshBinding.recyclerView.removeItemDecoration(gridItemDecoration);
            gridItemDecoration = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showList(List<RespMedalType> list) {
        // The empty layout is set on the first result rather than at creation, so it can appear
        // only after a response; setList then replaces all items.
        if (!adapter.hasEmptyView()) {
            adapter.setEmptyView(R.layout.my_layout_medal_empty);
        }
        adapter.setList(list);
    }
}
