/*
 * Routed two-button dialog activity about a draft. It shows how many drafts DraftManager holds and
 * offers delete and save. Delete only closes the activity. Save hands the injected WorksDraftBean
 * to DraftManager.saveDraft and then closes. Each button accepts at most one tap per second.
 */
package com.norberex.reuse.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.reuse.R;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.common.base.ui.BaseUIActivity;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import com.norberex.reuse.databinding.DraftDoubleDialogBinding;
import com.norberex.basecore.util.DrawableUtils;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.draft.DraftManager;

@Route(path = "/common/DraftDoubleDialogActivity")
public class DraftDoubleDialogActivity extends BaseUIActivity<DraftDoubleDialogBinding> {

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    /**
     * Injected by ARouter from the key_edit_draft_data extra and passed to saveDraft as is, so it
     * holds whatever the caller routed in.
     */
    @Autowired(name = "key_edit_draft_data")
    WorksDraftBean draftBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //API 26、27 上将屏幕方向设为未指定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The c1 color is applied from code, replacing the layout's text color for delete.
        viewBinding.tvDelete.setTextColor(DrawableUtils.getColor(activity, R.color.c1));
        viewBinding.tvDelete.setText(ResourceUtils.getString(R.string.common_delete));
        viewBinding.tvSave.setText(ResourceUtils.getString(R.string.common_save));
        // The count is the list size when the dialog is built, before this draft is saved. With 3
        // stored drafts, the format's placeholder receives 3.
        viewBinding.tvContent.setText(String.format(ResourceUtils.getString(R.string.draft_have_not_publish), DraftManager.getInstance().getDraftList().size()));
    }

    @Override
    public DraftDoubleDialogBinding getViewBinding() {
        return DraftDoubleDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes only the first tap in each one-second window, so a double tap
        // cannot finish twice.
        RxView.clicks(viewBinding.tvDelete).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        RxView.clicks(viewBinding.tvSave).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Saving happens before finish, so the draft is stored even though the
                        // activity closes right after.
                        DraftManager.getInstance().saveDraft(draftBean);
                        finish();
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setToolbarVisible(View.GONE);
    }
}
