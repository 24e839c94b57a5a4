/*
 * Lets the user add domain strings to a list, pick one, and store it as the app's base URL. The
 * add button appends a typed domain to the adapter. Tapping a row marks it in the adapter and
 * records it in selectedItem. Confirm writes that item's value to preferences under
 * key_preferences_base_url, clears the image caches, opens the splash route, and pushes the splash
 * activity onto the application's activity stack. The adapter is created in initView, which must
 * run before initListener registers its click handler.
 */
package com.dorlenia.user.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.user.R;

import com.dorlenia.user.databinding.DomainSwitchBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 域名切换界面
 */
public class DomainSwitchActivity extends BaseUIActivity<DomainSwitchBinding> {

    /**
     * Created in initView. initListener dereferences it.
     */
    public DomainAdapter adapter;
    /**
     * Null until a row is tapped. While it is null, confirm does nothing.
     */
    public DomainItem selectedItem;

    @Override
    public DomainSwitchBinding getViewBinding() {
        return DomainSwitchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        this.viewBinding.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trims the input, then strips inner spaces as well, so " a b.com " becomes
                // "ab.com".
                String domain = DomainSwitchActivity.this.viewBinding.domainInput.getText().toString().trim().replace(" ", "");
                // Input that is empty after stripping is rejected with a toast and nothing is
                // added.
                if (TextUtils.isEmpty(domain)) {
                    ToastUtils.showShort("域名不能为空");
                    return;
                }
                DomainSwitchActivity.DomainItem item = new DomainItem();
                // Every added item gets the same fixed key. Duplicates are not checked, so adding
                // the same domain twice gives two rows.
                item.setKey("自增");
                item.setValue(domain);
                adapter.addData(item);
            }

        });

        //选择列表中的域名
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter is marked first, then the item at the same position is read from its
                // data.
                DomainSwitchActivity.this.adapter.selectPosition(position);
                selectedItem = DomainSwitchActivity.this.adapter.getData().get(position);
            }
        });

        this.viewBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItem != null && selectedItem.getValue() != null) {
                    try {
                        // The steps run in this order: report, persist, clear caches, navigate. If
                        // a later step throws, the earlier ones, including the stored URL, have
                        // already taken effect.
                        BaseApplication.getInstance().reportEvent(selectedItem.getValue());
                        SpHelper.getInstance().putString("key_preferences_base_url", selectedItem.getValue());
                        ImageLoaderHelper.clearDiskCache(activity);
                        ImageLoaderHelper.clearMemory(activity);
                        // navigation returns an Object. It is pushed onto the stack only when it
                        // is an Activity instance.
                        Object splash = ARouter.getInstance().build("/app/splashActivity").navigation();

                        // 将启动页压栈
                        if (splash instanceof Activity) {
                            BaseApplication.getInstance().getActivityStack()
                                    .addActivity((Activity) splash);
                        }
                    } catch (Exception e) {
                        // Any exception from the steps above shows this toast.
                        ToastUtils.showShort("请输入合法域名！");
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // Orientation 1 is LinearLayoutManager.VERTICAL, without reversed layout.
        this.viewBinding.domainList.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
        DomainAdapter domainAdapter = new DomainAdapter();
        this.adapter = domainAdapter;
        this.viewBinding.domainList.setAdapter(domainAdapter);
    }


    /**
     * A holder for one list row: key is a label and value is the domain used as the base URL.
     */
    public static class DomainItem {
        private String key;
        private String value;

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class DomainAdapter extends BaseQuickAdapter<DomainItem, BaseViewHolder> {
        /**
         * -1 means no row is selected. selectPosition replaces the value and redraws the whole
         * list.
         */
        public int selectedPosition = -1;

        public DomainAdapter() {
            super(R.layout.my_item_domain);
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, DomainItem domainItem) {
        }

        public void selectPosition(int i) {
            this.selectedPosition = i;
            notifyDataSetChanged();
        }
    }
}
