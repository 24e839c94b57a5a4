/*
 * Adds a bottom tab bar to the media picker whose tabs switch what the grid offers and how picking
 * ends. Tabs are told apart by their displayed text. The dynamic tab turns the camera tile on and
 * reloads all media, and the video tab turns it off and reloads videos only. Both clear the
 * selection first. The article tab hands the current selection to onResult. The chosen mode is
 * kept in bottom_type and read back through getBottomType.
 */
package com.luck.picture.lib;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @描述 底部选择器Activity
 */
public class PictureBottomSelectorActivity extends PictureSelectorActivity {
    /**
     * bottom菜单栏
     */
    TabLayout stl_select_bar_layout;
    /**
     * Re-read from getInstance on every tab selection, and its fields are set before
     * readLocalMedia runs.
     */
    private PictureSelectionConfig pictureSelectionConfig;
    /**
     * 0 = dynamic, 1 = video, 2 = article; starts at 0 and keeps its old value when a tab's text
     * matches none of the three strings.
     */
    int bottom_type;

    @Override
    public int getResourceId() {
        return R.layout.picture_activity_bottom_selector;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvPictureRight.setVisibility(View.GONE);
        mTvPictureRightBtn.setVisibility(View.VISIBLE);
        stl_select_bar_layout = findViewById(R.id.stl_select_bar_layout);
        stl_select_bar_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pictureSelectionConfig = PictureSelectionConfig.getInstance();
                // 获取选中状态的图片
                List<LocalMedia> selectedData = mAdapter.getSelectedData();
                // Matching compares tab text with string resources, so changing either string
                // changes which branch runs.
                if (TextUtils.equals(tab.getText(), getString(R.string.common_dynamic))) {
                    if (!selectedData.isEmpty()) {
                        selectedData.clear();
                    }
                    bottom_type = 0;
                    pictureSelectionConfig.isCamera = true;
                    pictureSelectionConfig.chooseMode = PictureMimeType.ofAll();
                    mAdapter.setShowCamera(true);
                    readLocalMedia();
                } else if (TextUtils.equals(tab.getText(), getString(R.string.video))) {
                    if (!selectedData.isEmpty()) {
                        selectedData.clear();
                    }
                    bottom_type = 1;
                    pictureSelectionConfig.isCamera = false;
                    pictureSelectionConfig.chooseMode = PictureMimeType.ofVideo();
                    //不显示相机 重置show
                    mAdapter.setShowCamera(false);
                    readLocalMedia();
                } else if (TextUtils.equals(tab.getText(), getString(R.string.article))) {
                    bottom_type = 2;
                    // 选择本地数据,回调
                    onResult(selectedData);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // The delay runs selection after the bar is laid out; if the tab at config.bottomSelector
        // is already selected, TabLayout reports a reselection, whose handler does nothing, so no
        // mode is applied.
        stl_select_bar_layout.postDelayed(() -> {
            //滚动到配置中指定的标签
            stl_select_bar_layout.selectTab(stl_select_bar_layout.getTabAt(config.bottomSelector));
        }, 500);

    }

    @Override
    public boolean isBottomSelector() {
        return true;
    }

    @Override
    public int getBottomType() {
        return bottom_type;
    }
}
