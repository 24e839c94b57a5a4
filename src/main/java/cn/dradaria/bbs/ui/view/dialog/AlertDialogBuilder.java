/*
 * Builds a styled alert dialog in fluent steps: create inflates the layout with every part hidden,
 * the setters fill in text and listeners and record which parts were used, and show reveals those
 * parts and opens the dialog. create must run first, since every setter writes to views it looks
 * up. The panel width is 85% of the default display, so a display 1080 pixels wide gives
 * (int)(1080 * 0.85) = 918.
 */
package cn.dradaria.bbs.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;

public class AlertDialogBuilder {

	private Context context;
	private Dialog dialog;

	private LinearLayout contentLayout;
	private TextView titleView;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;
	private ImageView lineView;
	private Display display;

	/**
	 * Set by the setters and read only by updateButtons when show runs.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		this.display = display;
	}

	/**
	 * Each call inflates a new layout and a new Dialog, so anything set before a later create is
	 * lost.
	 */
	public AlertDialogBuilder create() {

		// 获取布局对象
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);

		// 绑定布局组件
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		lineView = (ImageView) view.findViewById(R.id.img_line);
		lineView.setVisibility(View.GONE);

		// 初始化控件
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 调整大小
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public AlertDialogBuilder setMessage(String msg) {
		// 设置显示状态
		hasMessage = true;
		// 判断是否空字符
		if ("".equals(msg)) {
			// An empty message is shown as the placeholder 内容.
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text,
			final View.OnClickListener listener) {
		// 设置显示状态
		hasPositive = true;
		// 判断是否空字符
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		// 添加事件监听
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs before dismiss, so it must be non-null and can still
				// read the dialog's views.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text,
			final View.OnClickListener listener) {
		// 设置显示状态
		hasNegative = true;
		// 判断是否空字符
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		// 添加事件监听
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same order as the positive button: the caller's listener first, then dismiss.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	// 控制弹出对话框的控件状态
	private void updateButtons() {
		// 标题和内容都没有时显示默认标题
		if (!hasTitle && !hasMessage) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}
		// 设置标题
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		// 设置内容
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// With no button set, the positive button is reused as a single 确定 that only dismisses.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		if (hasPositive && hasNegative) {
			// 两个都显示
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_left_selector);
			// The divider only appears when both buttons are shown, between the left negative and
			// right positive button.
			lineView.setVisibility(View.VISIBLE);
		}
		// 只有其中一个按钮显示
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	/**
	 * Visibility is decided here rather than in the setters because it depends on the full set of
	 * calls made.
	 */
	public void show() {
		// 控制控件的显示
		updateButtons();
		// 显示
		dialog.show();
	}

}
