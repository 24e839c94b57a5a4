package cn.dradaria.bbs.ui.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dradaria.bbs.R;

import java.text.NumberFormat;

/*
 * 自定义进度条
 *
 *
 */
public class NumberProgressDialog extends AlertDialog {

    // 1：显示百分比和数字的进度条样式
    private int progressStyle = 0;

    private TextView messageText;
    private TextView progressNumberText;// 形式百分比：显示一共多少的View
    private TextView progressPercentText;// 形式百分比：显示百分比的View

    private ProgressBar progressBar;
    private int progress;// 进度条当前位置
    private int secondaryProgress;// 进度条第二进度当前位置
    private int max;// 进度条最大值

    private String progressNumberFormat;// 进度条的形式百分比
    private NumberFormat progressPercentFormat;// 进度条的数字显示格式

    private int pendingIncrement;
    private int pendingSecondaryIncrement;
    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    private CharSequence message;
    private boolean indeterminate;

    private Handler progressHandler;
    private Context mContext;

    private boolean mIsStarted;// 判断是否调用onStart()方法

    /**
     * AlertDialog with a progress bar. Values set before onCreate are kept in fields and applied
     * there. Only style 1 builds the bar; with any other style progressBar stays null and setters
     * keep storing values.
     */
    public NumberProgressDialog(Context context) {
        super(context);
        mContext = context;
        initFormats();// 初始化进度条的数字形式
    }

    private void initFormats() {
        // %1d and %2d are field widths, not argument positions; arguments fill in order. Progress
        // 3 of max 7 formats as "3/ 7".
        progressNumberFormat = "%1d/%2d";
        progressPercentFormat = NumberFormat.getPercentInstance();
        // Whole percents only. For example 0.456 shows as 46% in an English locale.
        progressPercentFormat.setMaximumFractionDigits(0);// 百分比形式
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        TypedArray a = mContext.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.myalertDialogStyle, 0);
        if (progressStyle == 1) {
            // Text is rebuilt from the bar's own values. The ratio uses doubles, so a max of 0
            // does not throw.
            progressHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int progress = progressBar.getProgress();// 获取当前进度条的位置
                    int max = progressBar.getMax();// 获取进度条的最大值
                    double dProgress = (double) progress / (double) max;
                    if (progressNumberFormat != null) {
                        String format = progressNumberFormat;// 形式百分比的显示格式
                        progressNumberText.setText(String.format(format, progress, max));// 重新设置显示一共进度条数值的数显区域的值
                    } else {
                        progressNumberText.setText("");
                    }
                    if (progressPercentFormat != null) {
                        String progressPercentFormatStr = progressPercentFormat.format(dProgress);
                        SpannableString tmp = new SpannableString(progressPercentFormatStr);
                        tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        progressPercentText.setText(tmp);
                    } else {
                        progressPercentText.setText("");
                    }
                }
            };
            View view = inflater.inflate(a.getResourceId(17,
                    R.layout.progress_dialog), null);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            progressNumberText = (TextView) view.findViewById(R.id.progress_number);
            progressPercentText = (TextView) view.findViewById(R.id.progress_percent);
            setView(view);
        }
        a.recycle();

        // Applies values stored while the bar did not exist. Only positive ones are applied, so
        // zero or negative stored values are dropped.
        if (max > 0) {
            setMax(max);
        }
        if (progress > 0) {
            setProgress(progress);
        }
        if (secondaryProgress > 0) {
            setSecondaryProgress(secondaryProgress);
        }
        if (pendingIncrement > 0) {
            incrementProgressBy(pendingIncrement);
        }
        if (pendingSecondaryIncrement > 0) {
            incrementSecondaryProgressBy(pendingSecondaryIncrement);
        }
        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }
        if (indeterminateDrawable != null) {
            setIndeterminateDrawable(indeterminateDrawable);
        }
        if (message != null) {
            setMessage(message);
        }
        // Always applied, so a stored false also reaches the bar.
        setIndeterminate(indeterminate);
        requestProgressUpdate();// 刷新进度显示
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStarted = false;
    }

    /**
     * Sets the current progress.
     *
     * @param value the current progress
     */
    public void setProgress(int value) {
        // Gated on the bar existing. Until the bar is built the value is
        // only stored.
        if (progressBar != null) {
            progressBar.setProgress(value);
            requestProgressUpdate();
        } else {
            progress = value;
        }
    }

    /**
     * Sets the secondary progress.
     *
     * @param secondaryProgress the current secondary progress
     */
    public void setSecondaryProgress(int secondaryProgress) {
        if (progressBar != null) {
            progressBar.setSecondaryProgress(secondaryProgress);
            requestProgressUpdate();
        } else {
            this.secondaryProgress = secondaryProgress;
        }
    }

    /**
     * Sets the max of the progress.
     *
     * @param max the max of the progress
     */
    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            requestProgressUpdate();
        } else {
            this.max = max;
        }
    }

    /**
     * Increase the progress by diff. If indeterminate, does nothing.
     *
     * @param diff the amount of increase in the progress.
     */
    public void incrementProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(diff);
            requestProgressUpdate();
        } else {
            // Increments add up while the bar is absent. Two calls with 5 are applied later as one
            // increment of 10.
            pendingIncrement += diff;
        }
    }

    /**
     * Increase the secondary progress by diff. If indeterminate, does
     * nothing.
     *
     * @param diff the diff in the progress.
     */
    public void incrementSecondaryProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementSecondaryProgressBy(diff);
            requestProgressUpdate();
        } else {
            pendingSecondaryIncrement += diff;
        }
    }

    /**
     * Sets the Drawable of the progress. will be used if the
     * setIndeterminate(boolean) is false.
     *
     * @param d the indicator of the progress.
     */
    public void setProgressDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(d);
        } else {
            progressDrawable = d;
        }
    }

    /**
     * Sets the drawable of the indicator. will be used if the
     * setIndeterminate(boolean) is true.
     *
     * @param d the drawable of the indicator.
     */
    public void setIndeterminateDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(d);
        } else {
            indeterminateDrawable = d;
        }
    }

    /**
     * Set whether the progress is indeterminate.
     *
     * @param indeterminate true if the progress is indeterminate.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    /**
     * Set the text to show in the dialog.
     *
     * @param message the text to show in the dialog.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (progressBar != null) {
            // Style 1 sends the text to the AlertDialog's own message area.
            if (progressStyle == 1) {
                super.setMessage(message);
            } else {
                messageText.setText(message);
            }
        } else {
            this.message = message;
        }
    }

    /**
     * Set the style of the progress bar
     */
    public void setProgressStyle(int style) {
        // Must be called before the dialog is created. onCreate reads it once to decide whether to
        // build the progress view.
        progressStyle = style;
    }

    /**
     * Change the format of the small text showing current and maximum units of
     * progress. The default is "%1d/%2d".
     *
     * @param format A format string that should contain two format specifiers: %1d
     *               for the current number of units completed, and %2d for the total
     *               number of units in the progress. You should not pass a formatted
     *               number (for example using one of the String.format(...) methods)
     *               because this value is used internally with formatting the units.
     */
    public void setProgressNumberFormat(String format) {
        progressNumberFormat = format;
        requestProgressUpdate();
    }

    private void requestProgressUpdate() {
        if (progressStyle == 1) {
            // At most one refresh message is pending, so several updates before it runs give one
            // redraw. Before onCreate, or for other styles, there is no handler and nothing
            // happens.
            if (progressHandler != null && !progressHandler.hasMessages(0)) {
                progressHandler.sendEmptyMessage(0);
            }
        }
    }
}
