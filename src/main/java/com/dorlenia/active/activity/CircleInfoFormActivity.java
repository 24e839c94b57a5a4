/*
 * Shows a list form for the topic named by the topic_detail_id extra and submits the answers.
 * initData asks the presenter for the form. showForm appends the returned items to the list the
 * adapter renders and sets the save button, and each change the adapter reports rechecks that
 * every item has content. Pressing save runs the per-field format checks, then joins each item's
 * type, title, content and question id into pipe-separated strings for the presenter.
 * onSubmitSuccess posts an event and closes the screen.
 */
package com.dorlenia.active.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.active.R;
import com.dorlenia.active.adapter.CircleInfoFormAdapter;
import com.dorlenia.active.contract.CircleInfoFormContract;
import com.dorlenia.active.presenter.CircleInfoFormPresenter;
import com.dorlenia.basebean.resp.RespCircleInfoForm;
import com.dorlenia.common.base.ui.BaseBindingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.dorlenia.active.databinding.CircleInfoFormBinding;

import com.dorlenia.common.decoration.GridSpaceItemDecoration;

import com.dorlenia.common.event.EventMessage;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.PhoneValidator;

@Route(path = "/active/CircleInfoFormActivity")
public class CircleInfoFormActivity extends BaseBindingActivity<CircleInfoFormBinding, CircleInfoFormContract.IView, CircleInfoFormPresenter> implements CircleInfoFormContract.IView{

    public CircleInfoFormAdapter adapter;
    /**
     * Size of the list from the last non-empty showForm call; check and the save handler walk only
     * this many adapter items.
     */
    public int itemCount = 0;
    /**
     * Shared with the adapter, which is built over this same list, so appending here and notifying
     * shows the new rows.
     */
    public final List<RespCircleInfoForm> items = new ArrayList<>();

    @Autowired(name = "topic_detail_id")
    public String topicDetailId;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void showForm(List<RespCircleInfoForm> data) {
        // An empty list changes nothing, leaving the save button in its prior state.
        if (!data.isEmpty()) {
            itemCount = data.size();
            items.addAll(data);
            adapter.notifyDataSetChanged();
            // The button ends enabled only if every item has a non-empty android value. With
            // values "a", "", "b" the button is disabled at index 1 and the loop stops there.
            for (int i = 0; i < data.size(); i++){

                String androidValue = data.get(i).getAndroidValue();
                if (TextUtils.isEmpty(androidValue) || androidValue == null) {
                    viewBinding.btnSave.setEnabled(false);
                    return;
                }else {
                    viewBinding.btnSave.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Subscribers receive an event with code 85 before this screen closes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(85));
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.fill_in_the_application_information));
        // The window resizes when the soft keyboard opens instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if(ScreenUtils.isSupportDarkStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        adapter = new CircleInfoFormAdapter(items, this);
        viewBinding.rvForm.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvForm.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.form_rg);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(activity);
        gridSpaceItemDecoration.setSpace(ResourceUtils.getDimension(R.dimen.dp_40));
        viewBinding.rvForm.addItemDecoration(gridSpaceItemDecoration);
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadCircleInfoForms(topicDetailId);
    }

    @Override
    public CircleInfoFormContract.IView createView() {
        return this;
    }

    @Override
    public CircleInfoFormPresenter createPresenter() {
        return new CircleInfoFormPresenter();
    }

    @Override
    public CircleInfoFormBinding getViewBinding() {
        return CircleInfoFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();
        // Any radio, checkbox or text change reruns check, so the save button follows the current
        // contents.
        adapter.setCheckListener(new CircleInfoFormAdapter.CheckListener() {
            @Override
            public void onRadioChanged() {
                check();
            }
            @Override
            public void onCheckChanged() {
                check();
            }
            @Override
            public void onSingleTextChanged() {
                check();
            }

            @Override
            public void onMultiTextChanged() {
                check();
            }
        });
        viewBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateForm runs twice here; the first failure message is shown and nothing is
                // submitted.
                if (!TextUtils.isEmpty(validateForm())){
                    ToastUtils.showShort(validateForm());
                    return;
                }
                // Each builder collects one field across items, with "|" between them. For types 1
                // and 2 and titles "A" and "B", the strings become "1|2" and "A|B". A null string
                // value is appended as the text "null".
                StringBuilder type = new StringBuilder();
                StringBuilder title = new StringBuilder();
                StringBuilder content = new StringBuilder();
                StringBuilder questionId = new StringBuilder();
                for (int i = 0; i < itemCount; i++){
                    RespCircleInfoForm item = adapter.getItem(i);
                    if (i==0){
                        // A missing question id on the first item contributes an empty first
                        // segment.
                        questionId.append(TextUtils.isEmpty(item.getQuestion_id()) ? "" : item.getQuestion_id());
                        type.append(item.getType());
                        title.append(item.getTitle());
                        content.append(item.getContent());
                    }else {
                        // An item after the first with no question id adds an empty segment, so
                        // this string holds as many segments as type, title and content.
                        if (!TextUtils.isEmpty(item.getQuestion_id()) && item.getQuestion_id() != null){
                            questionId.append("|");
                            questionId.append(item.getQuestion_id());
                        }else {
                            questionId.append("|");
                        }

                        type.append("|");
                        type.append(item.getType());
                        title.append("|");
                        title.append(item.getTitle());
                        content.append("|");
                        content.append(item.getContent());
                    }
                }
                // Arguments go in the order content, title, type, question ids.
                getPresenter().submitCircleInfo(topicDetailId, content.toString(), title.toString(), type.toString(), questionId.toString(), 0);
            }
        });
    }

    /**
     * Enables save only when each of the first itemCount adapter items has non-empty content,
     * stopping at the first empty one; with itemCount 0 the button is left as it was.
     */
    public final void check(){
        for (int i = 0; i < itemCount; i++){
            if (TextUtils.isEmpty(adapter.getItem(i).getContent())){
                viewBinding.btnSave.setEnabled(false);
                return;
            }else {
                viewBinding.btnSave.setEnabled(true);
            }
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * Checks only the positions the adapter reports as sensitive, choosing rules by substrings of
     * each item's title, and returns the first failure message, or an empty string when all pass.
     * Pattern.matches tests the whole content, so the IMEI rule accepts exactly 15 or 17 digits
     * and the QQ rule accepts any run of digits, including none. A title containing several
     * keywords gets each rule in turn.
     */
    public final String validateForm() {
        int sensitiveSize = adapter.getSensitiveItemPositions().size();
        if (sensitiveSize > 0){
            for (int i = 0; i < sensitiveSize; i++){
                RespCircleInfoForm item = adapter.getItem(adapter.getSensitiveItemPositions().get(i));
                if (item.getTitle().contains("QQ")){
                    if (!Pattern.matches("[0-9]*", item.getContent())){
                        return "请输入正确的QQ号格式";
                    }
                }
                if (item.getTitle().contains("IMEI")){
                    if (!Pattern.matches("^[\\d]{15}(?:[\\d]{2})?$", item.getContent())){
                        return "请输入正确的IMEI格式";
                    }
                }
                if (item.getTitle().contains("MEID")){
                    if (!Pattern.matches("^[A-Za-z0-9]+$", item.getContent())){
                        return "请输入正确的MEID格式";
                    }
                }
                if (item.getTitle().contains("联系电话")){
                    if (!PhoneValidator.isValidPhone(item.getContent())){
                        return "请输入正确的电话格式";
                    }
                }
            }
        }
        return "";
    }
}
