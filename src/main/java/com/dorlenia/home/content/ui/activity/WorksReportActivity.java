/*
 * Report screen for a work, news item, content or post: the user picks a reason, writes optional
 * notes and attaches up to four images, then submits. initView sets the title from reportType and
 * builds the reason and picture lists, and initData asks the presenter for the reasons, which are
 * added in showReportList. On submit, onClick fills params with the chosen reason, the notes, a
 * target id and a report_type code, shows a loader and passes params and images to the presenter.
 * onReportSuccess hides the loader and closes the screen, while onReportFailed only hides it.
 * Image picking leaves through addPicListener and comes back in onActivityResult.
 */
package com.dorlenia.home.content.ui.activity;

import com.dorlenia.home.databinding.ActivityWorksReportBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespReportList;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.R;
import com.dorlenia.home.content.contract.WorkReportContracts;
import com.dorlenia.home.content.presenter.WorkReportPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.norberex.basecore.util.DrawableUtils;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.dorlenia.home.content.adapter.PicAdapter;
import com.dorlenia.home.content.adapter.ReportAdapter;
import com.dorlenia.common.callback.ActivityClickListener;

/**
 * 作品举报
 */
@Route(path = "/home/WorksReportActivity")
public class WorksReportActivity extends BaseBindingActivity<ActivityWorksReportBinding, WorkReportContracts.IView, WorkReportPresenter>
        implements WorkReportContracts.IView, View.OnClickListener {
    public ReportAdapter reportAdapter;
    /**
     * Holds every list passed to showReportList; the adapter is given this same list.
     */
    public ArrayList<RespReportList> reportList = new ArrayList<>();
    public PicAdapter picAdapter;
    /**
     * Position of the chosen reason in the adapter's data. It starts at 0, so submitting without a
     * tap reports the first reason.
     */
    public int selectedIndex = 0;
    /**
     * Created in initView and reused across submits, so keys from an earlier submit remain unless
     * they are overwritten.
     */
    public HashMap<String, Object> params;
    @Autowired(name = "key_content_id")
    public int contentId = -1;//举报内容
    @Autowired(name = "key_news_another_id")
    public String newsAnotherId = "";//举报资讯id
    /**
     * Compared against the four type constants below. Any other value gets the generic title and
     * adds neither content_id nor report_type on submit.
     */
    @Autowired(name = "key_report_type")
    public int reportType = 1;//举报类型

    //举报类型
    public int workReportType = 1;//作品举报
    public int anotherNewsReportType = 2;//资讯举报
    public int contentReportType = 3;//内容举报
    public int dynamicReportType = 4;//动态举报
    /**
     * Used in this class only for the remaining-count display.
     */
    public int maxNotesLength = 200;//内容最大长度

    @Override
    public void changeTheme(boolean isLight) {
        applyStatusBarTheme(isLight);
        // picAdapter is null until initView builds it; rebinding lets the picture items pick up
        // the new theme.
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadReportList();
    }

    @Override
    public void initListener() {
        super.initListener();
        // picAdapter must already exist here, so initView has to run before this method.
        picAdapter.setOnItemClickListener(itemClickListener);
        // The submit view's clicks reach this class's onClick, which matches on its id.
        viewBinding.tvCommitReport.setOnClickListener(new ActivityClickListener(this));
        viewBinding.etNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, e.g. 150 typed of 200 shows 50. The colour is c29
                // only at exactly the limit and c4 otherwise; text past 200 gives a negative
                // count.
                viewBinding.tvNotesCount.setText(String.valueOf(maxNotesLength - s.length()));
                if (s.length() == maxNotesLength) {
                    viewBinding.tvNotesCount.setTextColor(DrawableUtils.getColor(activity, R.color.c29));
                } else {
                    viewBinding.tvNotesCount.setTextColor(DrawableUtils.getColor(activity, R.color.c4));
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Resize mode lets the layout shrink when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        applyStatusBarTheme(ScreenUtils.isLightMode());
        if (reportType == workReportType) {
            setTopTitle(ResourceUtils.getString(R.string.work_report));
        } else if (reportType == dynamicReportType) {
            setTopTitle(ResourceUtils.getString(R.string.dynamic_report));
        } else {
            setTopTitle(ResourceUtils.getString(R.string.report));
        }
        params = new HashMap<>();
        // The callback stores the index and tells the adapter to mark it, keeping selectedIndex
        // and the highlighted row in step.
        reportAdapter = new ReportAdapter(this, new ReportAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
                reportAdapter.setSelected(selectedIndex);
            }
        });
        viewBinding.rvReason.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvReason.setAdapter(reportAdapter);
        picAdapter = new PicAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Attached images scroll in a single horizontal row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewBinding.rvPics.setLayoutManager(linearLayoutManager);
        viewBinding.rvPics.setAdapter(picAdapter);
        picAdapter.setAddPicListener(addPicListener);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            viewBinding.etNotes.setTextCursorDrawable(DrawableUtils.getDrawable(this, R.drawable.common_cursor_color));
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public WorkReportPresenter createPresenter() {
        return new WorkReportPresenter();
    }

    @Override
    public WorkReportContracts.IView getView() {
        return this;
    }

    @Override
    public ActivityWorksReportBinding getViewBinding() {
        return ActivityWorksReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showReportList(List<RespReportList> list) {
        // Appends instead of replacing, so repeated calls add to the entries already shown.
        reportList.addAll(list);
        reportAdapter.setData(false, reportList);
    }

    @Override
    public void onReportSuccess(BaseResponse baseResponse) {
        // The loader shown in onClick is dismissed on both outcomes; only success closes the
        // screen.
        dismissLoading();
        finish();
    }

    @Override
    public void onReportFailed() {
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one passed to pickImages in addPicListener.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection leaves the adapter unchanged.
            if (selectList.size() > 0) {
                picAdapter.addPics(selectList);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit_report) {
            // Nothing is sent until reasons exist, since get(selectedIndex) would fail on an empty
            // list.
            if (reportAdapter.getData() == null || reportAdapter.getData().size() == 0)
                return;
            params.put("cate_id", reportAdapter.getData().get(selectedIndex).getId());
            params.put("notes", viewBinding.etNotes.getText().toString());
            // Types map to target id and code as follows: work and post send contentId with 0,
            // news sends newsAnotherId with 3, and content sends contentId with 1. For example,
            // reportType 2 with newsAnotherId "n7" puts content_id "n7" and report_type 3.
            if (reportType == workReportType || reportType == dynamicReportType) {
                params.put("content_id", contentId);
                params.put("report_type", 0);
            } else if (reportType == anotherNewsReportType) {
                params.put("content_id", newsAnotherId);
                params.put("report_type", 3);
            } else if (reportType == contentReportType) {
                params.put("content_id", contentId);
                params.put("report_type", 1);
            }
            showLoading(ResourceUtils.getString(R.string.detail_repost_submit));
            // The current images go to the presenter together with params.
            getPresenter().uploadPicsAndReport(params, picAdapter.getPics(), 1);
        }
    }

    public PicAdapter.AddPicListener addPicListener = new PicAdapter.AddPicListener() {
        @Override
        public void onAddPic() {
            // At most 4 images. The current pictures are passed in so the picker starts from them,
            // and the result returns through onActivityResult with the request code given here.
            ImagePickerHelper.getInstance().pickImages(WorksReportActivity.this.activity,
                    4,
                    true, picAdapter.getPics(), PictureConfig.CHOOSE_REQUEST);
        }
    };

    public PicAdapter.OnItemClickListener itemClickListener = new PicAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Opens a full-screen preview of all attached images, starting at the tapped position.
            PictureSelector.create(activity)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向
                    .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .openExternalPreview(position, picAdapter.getPics());
        }
    };

    /**
     * Sets the status bar colour and icon style: day mode uses c9 with LIGHT_STATUS_BAR, night
     * mode uses c9_dark. Each setSystemUiVisibility call replaces all flags, so in day mode the
     * LAYOUT_STABLE set first is cleared and only the light flag remains.
     */
    public final void applyStatusBarTheme(boolean day) {
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (day) {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9_dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
