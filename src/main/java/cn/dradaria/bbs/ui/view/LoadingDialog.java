/*
 * A dialog with a spinning icon, a message line and a line of one to three dots that cycles while
 * the dialog is showing. show() starts the rotation and posts the first dots message. The handler
 * then reposts itself every 300 ms until the dialog is no longer showing. dismiss() cancels the
 * rotation. The constructor finds all three views, so the dots text exists before any message
 * arrives.
 */
package cn.dradaria.bbs.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;

public class LoadingDialog extends Dialog {

    private ImageView  loadingIcon;
    private TextView   messageText;
    private TextView   dotsText;

    private RotateAnimation spinAnimation;

    public LoadingDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.common_dialog_loading_layout);
        loadingIcon = (ImageView) findViewById(R.id.iv_route);
        messageText = (TextView) findViewById(R.id.detail_tv);
        dotsText    = (TextView) findViewById(R.id.tv_point);
        initAnimation();
    }

    private void initAnimation() {
        // The pivot is half of the icon's own width and height, so it spins in place. Each full
        // turn takes 2000 ms and repeats until dismiss() cancels it.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(2000);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    /**
     * 处理小数点逻辑
     */
    private Handler dotsHandler = new Handler() {
        // The count persists between messages and cycles 1, 2, 3, 1. When it reaches 3 it is reset
        // to 0 and then incremented, so the dots never exceed three.
        private int dotCount = 0;
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                StringBuilder dots = new StringBuilder();
                if (dotCount >= 3) {
                    dotCount = 0;
                }
                dotCount++;
                for (int i = 0; i < dotCount; i++) {
                    dots.append('.');
                }
                dotsText.setText(dots.toString());
                // The loop stops once the dialog is hidden and resets the count, so the next
                // show() starts again from one dot.
                if (isShowing()) {
                    LoadingDialog.this.dotsHandler.sendEmptyMessageDelayed(1, 300);
                } else {
                    dotCount = 0;
                }
            }
        }
    };

    @Override
    public void show() {
        loadingIcon.startAnimation(spinAnimation);
        dotsHandler.sendEmptyMessage(1);
        super.show();
    }

    @Override
    public void dismiss() {
        spinAnimation.cancel();
        super.dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {

        // A null or empty title falls back to the built-in loading text.
        if (TextUtils.isEmpty(title)) {
            messageText.setText("正在加载");
        } else {
            messageText.setText(title);
        }
    }

    /**
     * Set the dialog title to display.
     *
     * @param titleId the resource identifier of the string resource to be
     *                displayed in the title area
     * @see #setTitle(CharSequence)
     */
    public void setTitle(int titleId) {
        // Resolves the resource and goes through the CharSequence overload, so an empty string
        // resource also gets the default text.
        setTitle(getContext().getString(titleId));
    }

}
