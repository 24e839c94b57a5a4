/*
 * Screen for forwarding a work with an optional comment. initView injects forwardInfo from the
 * route extras and closes the screen when it is missing. initData shows the original's cover,
 * title and author, and for a chain forward prefills the editor with the quoted earlier comment.
 * The toolbar's publish button rebuilds the text and calls the presenter's forward or
 * forwardContent. onForwardResponse may open a level dialog and then always finishes.
 */
package com.dorlenia.home.content.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.share.bean.ForwardInfoEntity;
import com.dorlenia.basebean.resp.RespForward;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.home.R;
import com.dorlenia.home.content.contract.ForwardContracts;
import com.dorlenia.home.content.presenter.ForwardPresenter;

import com.dorlenia.home.databinding.ActivityForwardBinding;
import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.widget.MaxLengthInputFilter;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.ContentFormatter;

/**
 * @Description 转发作品
 */
@Route(path = "/home/ForwardActivity")
public class ForwardActivity extends BaseBindingActivity<ActivityForwardBinding, ForwardContracts.IView, ForwardPresenter> implements ForwardContracts.IView {
    /**
     * Set by ARouter.inject in initView from a serialized string extra under the same key; it
     * stays null when no serialization service is available.
     */
    @Autowired(name = "key_common_forward_info")
    public ForwardInfoEntity forwardInfo;
    /**
     * Current editor text, refreshed on every change and read again when publishing.
     */
    public String inputText;

    @Override
    public void initData() {
        super.initData();
        // Only a chain forward with earlier comment text is prefilled. For example, content "nice"
        // gives "//<user link>:nice", which buildSpannable turns into spanned text;
        // LinkMovementMethod lets any clickable spans in it respond to taps.
        if (forwardInfo.isForward && !TextUtils.isEmpty(forwardInfo.forwardContent)) {
            String quoteInfo = String.format("//%s:%s", ContentFormatter.formatUserLink(forwardInfo.user_uid, forwardInfo.user_name), forwardInfo.forwardContent);
            SpannableStringBuilder formatSpanned = ContentFormatter.buildSpannable(quoteInfo, 4);
            viewBinding.forwardEdit.setText(formatSpanned);
            viewBinding.forwardEdit.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Each origin field is applied only when non-empty, so the layout's default text or image
        // stays for missing values.
        if (!TextUtils.isEmpty(forwardInfo.origin_cover)) {
            ImageLoaderHelper.roundedImage(forwardInfo.origin_cover, viewBinding.originCover);
        }
        if (!TextUtils.isEmpty(forwardInfo.origin_title)) {
            viewBinding.originTitle.setText(ContentFormatter.formatTitle(forwardInfo.origin_title));
        }
        if (!TextUtils.isEmpty(forwardInfo.origin_name)) {
            viewBinding.originName.setText(String.format("%s", forwardInfo.origin_name));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The length cap comes from the presenter; when the filter reports overflow, a toast shows
        // that same limit.
        viewBinding.forwardEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(getPresenter().getShareSizeMax()).setOverflowCallback(new MaxLengthInputFilter.OverflowCallback() {
            @Override
            public void onOverflow() {
                ToastUtils.showShort(String.format(ResourceUtils.getString(R.string.supports_up_to_characters), getPresenter().getShareSizeMax()));
            }
        })});
        viewBinding.forwardEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps inputText in step with the editor; afterTextChanged only logs the text.
                inputText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.debug(s.toString());
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.common_forward));
        setSubTextItem(ResourceUtils.getString(R.string.common_publish), ResourceUtils.getColor(R.color.c10_fixed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(ResourceUtils.getString(R.string.forwarding_please_wait));
                // Re-read at click time so the value always matches what is on screen.
                inputText = viewBinding.forwardEdit.getText().toString();
                if (forwardInfo.isForward) {
                    // For a chain forward, only the text before the first "//" is kept as the new
                    // comment, and the quote is rebuilt from forwardInfo, so edits to the quoted
                    // part are dropped. For example, "great//x:old" sends "great//<user
                    // link>:<forwardContent>", while text starting with "//" keeps an empty
                    // comment.
                    String lastText = inputText.split("//")[0];
                    String lastContent = String.format("%s//%s:%s", lastText, ContentFormatter.formatUserLink(forwardInfo.user_uid, forwardInfo.user_name), forwardInfo.forwardContent);
                    getPresenter().forwardContent(forwardInfo.origin_id, forwardInfo.cid, lastContent);
                } else {
                    // A first-level forward sends the raw editor text with only the content id.
                    getPresenter().forward(forwardInfo.cid, inputText);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Injection has to happen before anything reads forwardInfo; a null entity closes the
        // screen and skips the cursor setup.
        ARouter.getInstance().inject(this);
        if (null == forwardInfo) {
            finish();
            return;
        }
        // setTextCursorDrawable is only available from API 29 (Q), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            viewBinding.forwardEdit.setTextCursorDrawable(DrawableUtils.getDrawable(activity, R.drawable.common_cursor_color));
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public ForwardPresenter createPresenter() {
        return new ForwardPresenter();
    }

    @Override
    public ForwardContracts.IView getView() {
        return this;
    }

    @Override
    public ActivityForwardBinding getViewBinding() {
        return ActivityForwardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onForwardResponse(RespForward respRank) {
        // The level dialog opens only when both score and level icon are positive and carries the
        // user's level; in every branch the screen then closes.
        if (respRank.getScore() > 0 && respRank.getLevel_icon() > 0) {
            ARouter.getInstance().build("/reuse/levelDialogActivity")
                    .withInt("/common/userLevel", respRank.getUser_level())
                    .navigation();
        } else if (respRank.getScore() > 0) {

        }
        finish();
    }
}
