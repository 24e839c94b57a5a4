/*
 * Shows the topic rule text in a dialog that slides up from the bottom, spans the full width and
 * takes 70% of the screen height. It can be dismissed with the close icon, the back key or a tap
 * outside. Each show fetches the rule text on an IO thread and writes it into the content view on
 * the main thread. initUI must run before initListener, because the listener goes on the close
 * icon that initUI looks up.
 */
package com.dorlenia.topic.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespTopicRuleBean;
import com.dorlenia.common.dialog.base.BaseDialog;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.R;

import com.dorlenia.topic.api.TopicRuleApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;

/**
 * 话题规则弹层
 */
public class TopicUserRuleDialog extends BaseDialog {

    public ImageView closeImage;
    public TextView ruleContent;


    public TopicUserRuleDialog(Activity context) {
        super(context, R.style.OptionDialog);
    }

    @Override
    public void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_dialog_topic_user_rule, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed share of the screen. On a 2000 px tall screen the dialog is 1400 px,
        // and the int cast drops any fraction.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.7);
        layoutParams.windowAnimations = R.style.anim_bottom_to_top;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        closeImage = view.findViewById(R.id.topic_user_close_img);
        ruleContent = view.findViewById(R.id.rule_content_tx);
    }

    @Override
    public void initListener(Context context) {
        closeImage.setOnClickListener(v -> dismiss());
    }

    /**
     * 获取规则
     */
    public final void loadRule() {
        // Starts a new request on every call with nothing cached, so opening the dialog twice
        // fetches the rule twice.
        ApiClient.getInstance().create(TopicRuleApi.class)
                .getTopicRule()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<RespTopicRuleBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespTopicRuleBean> result) {
                        // Only success is handled here. A null response or null data leaves the
                        // previous text in place.
                        if (result != null && result.getData() != null) {
                            ruleContent.setText(result.getData().getRule());
                        }
                    }
                });
    }

    @Override
    public void show() {
        super.show();
        loadRule();
    }
}
