/*
 * Shows a dialog where the user types a custom gift count and hands the parsed number to a
 * GiftCountListener. A debounced watcher on the input enables the confirm button only for values
 * from 1 to 1000, and a confirm click parses the current text, calls onCountSelected and
 * dismisses. showIn adds the fragment synchronously under TAG and returns it, so a caller can
 * chain setListener on the result. The text subscription is kept in a field and disposed in
 * onDestroyView before the binding is cleared.
 */
package com.dorlenia.live.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorlenia.common.dialog.base.BaseDialogFragment;
import com.dorlenia.live.R;

import java.util.concurrent.TimeUnit;

import com.dorlenia.live.databinding.LiveDialogGiftInputBinding;
import com.norberex.basecore.util.ResourceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dorlenia.common.rx.ObservableWrapper;

/**
 * 礼物数量选择弹窗
 */
public class LiveGiftCountDialogFragment extends BaseDialogFragment {
    /**
     * Used both as the transaction tag and as the lookup key in showIn, so repeated calls find the
     * instance already registered instead of creating a second one.
     */
    public static final String TAG = "LiveGiftCountDialogFragment";
    
    public FragmentManager fragmentManager;
    public GiftCountListener listener;
    public LiveDialogGiftInputBinding binding;
    private Disposable textChangesDisposable;
    
    public interface GiftCountListener {
        void onCountSelected(int count);
        void onDismiss();
    }
    
    public static LiveGiftCountDialogFragment newInstance() {
        LiveGiftCountDialogFragment fragment = new LiveGiftCountDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * 使用 commitNowAllowingStateLoss 立即提交，确保弹窗即时显示
     */
    public static LiveGiftCountDialogFragment showIn(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reuses a fragment already registered under TAG; if it is already added, no transaction
        // runs and that same instance is returned.
        LiveGiftCountDialogFragment fragment = (LiveGiftCountDialogFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = newInstance();
        }
        // When the activity is finishing or the fragment is already added, nothing is committed,
        // but the fragment is still returned, so a listener set on it is still stored.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            // commitNow: 立即提交，完成后 fragment 保证已 attached；allowingStateLoss 避免 Activity 状态异常崩溃
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
    
    public void setListener(GiftCountListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.live_dialog_gift_input;
    }
    
    @SuppressLint("AutoDispose")
    @Override
    public void initView(View view) {
        binding = LiveDialogGiftInputBinding.bind(view);
        
        fragmentManager = getChildFragmentManager();
        
        // 监听输入变化，动态更新确定按钮颜色
        textChangesDisposable = RxTextView.textChanges(binding.countInput)
                .map(CharSequence::toString)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // An empty field disables confirm without a toast, so clearing the input is
                    // silent.
                    if (TextUtils.isEmpty(text)) {
                        binding.confirmButton.setEnabled(false);
                        binding.confirmButton.setTextColor(Color.parseColor("#4D00000A"));
                    } else {
                        // Because of the 200 ms debounce this runs once typing pauses: "500"
                        // enables confirm, while "0" or "1001" shows the 1-1000 toast and disables
                        // it.
                        if (Integer.parseInt(text) <= 1000 && Integer.parseInt(text) > 0) {
                            binding.confirmButton.setEnabled(true);
                            binding.confirmButton.setTextColor(Color.parseColor("#E000000A"));
                        } else {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_enter_the_quantity_1_1000));
                            binding.confirmButton.setEnabled(false);
                            binding.confirmButton.setTextColor(Color.parseColor("#4D00000A"));
                        }
                    }
                });
        
        // The 1 to 1000 limit is enforced only through the enabled state set above, because a
        // disabled view receives no clicks; the handler reads the text again and needs a listener
        // set, or it neither reports nor dismisses.
        ObservableWrapper.clicks(binding.confirmButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!TextUtils.isEmpty(binding.countInput.getText().toString()) && listener != null) {
                        int count = Integer.parseInt(binding.countInput.getText().toString());
                        listener.onCountSelected(count);
                        dismiss();
                    }
                });
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before the binding is cleared, since the subscriber writes to
        // binding.confirmButton and would otherwise run against a null binding.
        if (textChangesDisposable != null) {
            textChangesDisposable.dispose();
        }
        // 清理 binding，避免内存泄漏
        binding = null;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one after a confirm, so a listener receives
        // onCountSelected followed by onDismiss.
        if (listener != null) {
            listener.onDismiss();
        }
    }
    
    @Override
    public void onResume() {
        // Runs on every resume, so focus and the soft keyboard come back when the dialog returns
        // to the foreground.
        super.onResume();
        // 输入框获取焦点
        binding.countInput.requestFocus();
        // 显示键盘
        KeyboardUtils.showSoftInput(binding.countInput);
    }
}
