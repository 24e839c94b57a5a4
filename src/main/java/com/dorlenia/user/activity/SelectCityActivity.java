/*
 * Lets the user pick a city inside a country chosen on an earlier screen and returns it to the
 * caller as an activity result. The area tree is parsed from the asset world.json into CityEntity
 * objects and handed to CitySelectAdapter, which tracks the drill-down level. The starting country
 * comes from router injection. When the adapter reports a final AreaEntity, it goes into the
 * result intent under "data" with RESULT_OK, and back presses step from level 2 to level 1 before
 * leaving.
 */
package com.dorlenia.user.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlenia.basebean.entity.AreaEntity;
import com.dorlenia.basebean.entity.CityEntity;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.user.R;

import com.dorlenia.user.adapter.CitySelectAdapter;

import com.dorlenia.user.databinding.SelectCityBinding;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Describe:选择城市
 */
@Route(path = "/user/SelectCityActivity")
public class SelectCityActivity extends BaseUIActivity<SelectCityBinding> {
    /**
     * Index of the country in the parsed world.json list, passed by the previous screen; it
     * defaults to the first entry when not supplied.
     */
    @Autowired(name = "key_select_country_pos")
    public int selectCountryPos = 0;
    public CitySelectAdapter cityAdapter;

    @Override
    public SelectCityBinding getViewBinding() {
        return SelectCityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.choose_city));
        // A TypeToken is needed because List<CityEntity> is erased at runtime, and Gson needs the
        // element type to build CityEntity objects rather than generic maps.
        Type listType = new TypeToken<List<CityEntity>>() {
        }.getType();
        List<CityEntity> country = new Gson().fromJson(GsonUtils.readAssetText(this, "world.json"), listType);
        cityAdapter = new CitySelectAdapter(this, country, 1);
        cityAdapter.setCountryPosition(selectCountryPos);
        viewBinding.cityRecyclerView.setAdapter(cityAdapter);
        viewBinding.cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Set in initListener, so it relies on cityAdapter having already been built in initView.
        // putExtra accepts the chosen area directly, so the caller reads it back under "data".
        cityAdapter.setOnResultListener(new CitySelectAdapter.OnResultListener() {
            @Override
            public void onResult(AreaEntity rsp) {
                Intent intent = new Intent().putExtra("data", rsp);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A level other than 0, 1 or 2 matches neither branch, so the back press is then ignored.
        int currentLevel = cityAdapter.getCurrentLevel();
        // 0、1 级直接返回，2 级退回到 1 级
        if (currentLevel == 0 ||
                currentLevel == 1) {
            super.onBackPressed();
        } else if (currentLevel == 2) {
            cityAdapter.setCurrentLevel(1);
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }
}
