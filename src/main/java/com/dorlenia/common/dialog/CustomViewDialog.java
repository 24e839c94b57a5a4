/*
 * Shows a non-cancelable dialog over the lower three quarters of the screen. It holds a content
 * line, a paragraph with a bold section, an agreement line whose two linked phrases open a web
 * page, and confirm and cancel buttons. initUI runs from BaseDialog's constructor and builds all
 * the text and layout. setButtonActions, called afterwards, fills the content line and attaches
 * the button handlers. A button left without a handler falls back to defaultDismissListener, which
 * only closes the dialog.
 */
package com.dorlenia.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseDialog;

import com.dorlenia.common.databinding.DialogCustomViewBinding;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.user.UserManager;

public class CustomViewDialog extends BaseDialog {

    public Button confirmButton;
    public Button cancelButton;
    public DialogCustomViewBinding binding;
    public TextView contentText;
    public boolean hideConfirmButton = false;

    /**
     * Passes the Activity to BaseDialog's Activity constructor, which keeps it for finish and for
     * copying its system UI flags on show.
     */
    public CustomViewDialog(Activity activity) {
        super(activity, R.style.OptionDialog);
    }

    /**
     * Must be called after construction because it uses views found in initUI. A null or empty
     * content shows the default tips string instead and leaves the view's visibility unchanged.
     */
    public void setButtonActions(@Nullable View.OnClickListener confirm, @Nullable View.OnClickListener cancel, @Nullable String content) {
        if (TextUtils.isEmpty(content)) {
            contentText.setText(ResourceUtils.getString(R.string.tips));
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
        if (confirm == null) {
            confirmButton.setOnClickListener(defaultDismissListener);
        } else {
            confirmButton.setOnClickListener(confirm);
        }

        if (cancel == null) {
            cancelButton.setOnClickListener(defaultDismissListener);
        } else {
            cancelButton.setOnClickListener(cancel);
        }
    }

    @Override
    public void initListener(Context context) {

    }

    @Override
    public void initUI(Context context) {
        binding = DialogCustomViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        confirmButton = binding.btnConfirm;
        cancelButton = binding.btnCancel;
        contentText = binding.tvContent;

        // Hides the confirm button and recolours cancel.
        if (hideConfirmButton) {
            confirmButton.setVisibility(View.GONE);
            cancelButton.setTextColor(ResourceUtils.getColor(R.color.c2_fixed));
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // For example, a screen height of 1920 gives 1920 * 3 / 4 = 1440 pixels. Multiplying
        // before dividing keeps integer division from dropping the fraction early.
        params.height = ScreenUtils.getScreenHeight() * 3 / 4;
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);

        // Back presses and outside taps are both disabled, so the dialog closes only through a
        // button handler.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 部分文字加粗
        SpannableStringBuilder builder = new SpannableStringBuilder(ResourceUtils.getString(R.string.private_content_two));
        StyleSpan foregroundColorSpan = new StyleSpan(Typeface.BOLD);
        // Bolds from character 26 up to three characters before the end of the string. The string
        // must be at least 29 characters long, or setSpan throws because the end would come before
        // the start.
        builder.setSpan(foregroundColorSpan, 26, builder.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvPrivateContent.setText(builder);

        String userAgreementStr = ResourceUtils.getString(R.string.login_user_agreement);
        String privacyPolicy = ResourceUtils.getString(R.string.login_privacy_policy);
        String mLoginClickToView = ResourceUtils.getString(R.string.login_click_to_view);
        SpannableStringBuilder builders = new SpannableStringBuilder(mLoginClickToView);

        // Each phrase is looked up in the full sentence. When indexOf returns -1, that phrase gets
        // no link or colour and stays plain text.
        int startIndex = mLoginClickToView.indexOf(userAgreementStr);
        if (startIndex >= 0 && (startIndex + userAgreementStr.length()) <= mLoginClickToView.length()) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorAgreementTextColor));
            builders.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(@NonNull View widget) {
                                     // The URL is read from UserManager when the link is tapped,
                                     // not when the dialog is built.
                                     ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                                             .withBoolean("common_web_delayed", false)
                                             .withString("common_web_url", UserManager.getInstance().getUserAgreementUrl()).navigation();
                                 }
                             }, startIndex, userAgreementStr.length() + startIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builders.setSpan(blueSpan, startIndex, userAgreementStr.length() + startIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        startIndex = mLoginClickToView.indexOf(privacyPolicy);
        if (startIndex >= 0 && (startIndex + privacyPolicy.length()) <= mLoginClickToView.length()) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorAgreementTextColor));
            builders.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(@NonNull View widget) {
                                     ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                                             .withBoolean("common_web_delayed", false)
                                             .withString("common_web_url", UserManager.getInstance().getPrivacyPolicyUrl()).navigation();
                                 }
                             }, startIndex, privacyPolicy.length() + startIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builders.setSpan(blueSpan, startIndex, privacyPolicy.length() + startIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        binding.tvAgreement.setText(builders);
        // LinkMovementMethod lets the ClickableSpan regions receive taps; without it the phrases
        // would only be coloured.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Set by a field initializer, which runs after BaseDialog's constructor returns. So it is
     * still unset during initUI, but it is set by the time setButtonActions can be called.
     */
    @Nullable
    public View.OnClickListener defaultDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CustomViewDialog.this.dismiss();
        }
    };
}
