/*
 * Feedback form where the user picks one type from a three-column grid that the presenter loads,
 * writes text, may add gallery pictures and enters a contact. Taps on submit are throttled to one
 * per second. submitFeedback then checks the inputs and builds a map of content, contact, chosen
 * type and device details such as model, network kind and SIM operator. It passes that map with
 * the pictures to the presenter's uploadPicsAndSubmit. The presenter answers through
 * onSubmitSuccess, which closes the screen, or onSubmitFailed. initListener attaches to
 * contentBinding, picAdapter and typeAdapter, which initView creates, so initView must have run
 * first.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.user.adapter.PicAdapter;
import com.dorlenia.user.adapter.TypeAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.util.NetworkUtils2;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespFeedBack;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.MyFeedbackContract;
import com.dorlenia.user.presenter.MyFeedbackPresenter;

import com.dorlenia.common.rx.ObservableWrapper;

import com.dorlenia.user.databinding.FeedbackContentBinding;
import com.dorlenia.user.databinding.MyFeedbackBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.decoration.GridSpacingItemDecoration;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.picker.ImagePickerHelper;

import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.PhoneValidator;

@Route(path = "/user/MyFeedBackActivity")
public class MyFeedBackActivity extends BaseBindingActivity<MyFeedbackBinding, MyFeedbackContract.IView, MyFeedbackPresenter> implements MyFeedbackContract.IView {
    public PicAdapter picAdapter;
    public TypeAdapter typeAdapter;
    public FeedbackContentBinding contentBinding;

    //选中的item id
    public String cateId;

    @Override
    public void initData() {
        super.initData();
        // The types come back through showFeedbackList, which fills the grid adapter.
        getPresenter().loadFeedbackTypes();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // quick double tap starts one submission.
        ObservableWrapper.clicks(viewBinding.tvSubmit).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        submitFeedback();
                    }
                });
        contentBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows 200 minus the current length. For example, 150 characters show
                // "50". The color changes to c9 once the length reaches 200.
                contentBinding.tvCount.setText(String.valueOf(200 - s.length()));
                if (s.length() >= 200) {
                    contentBinding.tvCount.setTextColor(ResourceUtils.getColor(R.color.c9));
                }
            }
        });
        //图片预览
        picAdapter.setOnItemClickListener((v, position) -> {
            openPreview(v, position);
        });
        //添加事件
        picAdapter.setAddPicListener(new PicAdapter.AddPicListener() {
            // Opens the gallery with arguments 4 and PictureConfig.CHOOSE_REQUEST. The picks come
            // back through onActivityResult under that request code.
            @Override
            public void onAddPic() {
                //添加图片
                ImagePickerHelper.getInstance().openGallery(activity, 4, PictureConfig.CHOOSE_REQUEST);
            }
        });
        typeAdapter.clickListener(new TypeAdapter.ClickListener() {
            @Override
            public void onClick(String cateId, int posi) {
                // The tapped position becomes the selected one, and its id is kept for
                // submitFeedback's cate_id. submitFeedback treats getSelected() == -1 as no type
                // chosen.
                typeAdapter.setSelected(posi);
                MyFeedBackActivity.this.cateId = cateId;
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.feedback));
    }

    @Override
    public void initView() {
        super.initView();
        // contentBinding must be set here because initListener adds the text watcher to its edit
        // field.
        contentBinding = viewBinding.layoutContent;
        // Picked pictures are laid out in one horizontal row.
        contentBinding.rvPics.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        picAdapter = new PicAdapter(this);
        contentBinding.rvPics.setAdapter(picAdapter);

        viewBinding.rvType.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new TypeAdapter(this);
        // The decoration is built for 3 columns to match the span count of the grid's layout
        // manager.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ResourceUtils.getDimen(R.dimen.dp_10), ResourceUtils.getDimen(R.dimen.dp_13));
        viewBinding.rvType.addItemDecoration(itemDecoration);
        viewBinding.rvType.setAdapter(typeAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST is the request code the gallery is opened with in onAddPic.
        // Only a successful result for it adds pictures, and an empty selection changes nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                picAdapter.addPics(selectList);
            }
        }
    }

    @Override
    public void showFeedbackList(List<RespFeedBack> list) {
        typeAdapter.setList(list);
    }

    @Override
    public void changeTheme(boolean isDarkTheme) {
        // typeAdapter is null until initView creates it, so a theme change before that skips the
        // call. Otherwise the current selection is set again.
        if (typeAdapter != null) {
            typeAdapter.setSelected(typeAdapter.getSelected());
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Once the feedback is submitted, the screen closes.
        dismissLoading();
        finish();
    }

    @Override
    public void onSubmitFailed() {
        // After a failed submission only the loading indicator is hidden. The screen and its
        // input stay as they are.
        dismissLoading();
    }

    @Override
    public MyFeedbackPresenter createPresenter() {
        return new MyFeedbackPresenter();
    }

    @Override
    public MyFeedbackContract.IView createView() {
        return this;
    }

    @Override
    public MyFeedbackBinding getViewBinding() {
        return MyFeedbackBinding.inflate(getLayoutInflater());
    }

    /**
     * 打开预览页面
     */
    private void openPreview(View v, int position) {
        // The preview opens at the tapped position over the same picture list that is submitted.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, picAdapter.getPics());
    }

    /**
     * 获取运营商名称
     */
    public final String getOperatorName(Activity activity) {
        // A carrier name is returned only when the SIM state is READY, otherwise an empty string.
        // The code from getSimOperator is matched against the chained groups below, and any code
        // outside them gives "OHTER".
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm.getSimOperator();

        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            //这里可以打印看一下SIM卡运营商的MCC+MNC，通过这个就可以区分国内运营商，而且看起来也更简洁
            LogUtils.log(simpleName, "getSimOperator()获取的MCC+MNC为：$simOperator");
            LogUtils.log(simpleName, "getSimOperatorName()方法获取的运营商名称为:${tm.simOperatorName} ");
            // For example, "46005" matches no value in the first two groups, matches the third
            // group and returns that group's name.
            return "46001".equals(simOperator) || "46006".equals(simOperator) || "46009".equals(simOperator)
                    ? "中国联通"
                    : "46000".equals(simOperator) || "46002".equals(simOperator) || "46004".equals(simOperator)
                    || "46007".equals(simOperator)
                    ? "中国移动"
                    : "46003".equals(simOperator) || "46005".equals(simOperator) || "46011".equals(simOperator)
                    ? "中国电信"
                    : "46020".equals(simOperator)
                    ? "中国铁通"
                    : "OHTER";
        }
        return "";
    }

    /**
     * 获取网络类型
     */
    public final String getNetworkType() {
        // A result of 1 from NetworkUtils2 maps to "1", and every other value maps to "2".
        if (NetworkUtils2.getNetworkType(activity) == 1) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * 提交反馈
     */
    public final void submitFeedback() {
        Map<String, Object> map = new HashMap<>();
        // The checks run in order: content, then type, then contact. The first failing check shows
        // its toast, and no request is sent.
        if (TextUtils.isEmpty(contentBinding.etContent.getText())) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.please_edit_question));
            return;
        }
        if (typeAdapter.getSelected() == -1) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.please_choose_feedback_type));
            return;
        }
        // getText() is known to be non-empty here, so toString() gives the typed text.
        map.put("content", contentBinding.etContent.getText().toString());
        // A request is sent only when the contact field is filled and passes the phone or email
        // check. With the contact empty or invalid, a toast asks for a valid one.
        if (!TextUtils.isEmpty(viewBinding.etContact.getText())) {
            boolean isPhone = PhoneValidator.isPhone(viewBinding.etContact.getText().toString());
            boolean isEmail = PhoneValidator.isEmail(viewBinding.etContact.getText().toString());
            if (isPhone
                    || isEmail) {
                map.put("contact", viewBinding.etContact.getText().toString());
                map.put("cate_id", cateId);
                // ip, city and province are sent as empty strings, and platform as the integer 1.
                map.put("ip", "");
                map.put("models", ScreenUtils.getDeviceModel());
                map.put("netway", getNetworkType());
                map.put("platform", 1);
                // When the SIM is not ready, operator is an empty string.
                map.put("operator", getOperatorName(activity));
                map.put("city", "");
                map.put("province", "");
                // The loading indicator is shown before the request. onSubmitSuccess and
                // onSubmitFailed hide it again.
                showLoading(ResourceUtils.getString(R.string.submitting));
                getPresenter().uploadPicsAndSubmit(picAdapter.getPics(), map);
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.please_edit_right_info));
            }
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.please_edit_right_info));
        }
    }
}
