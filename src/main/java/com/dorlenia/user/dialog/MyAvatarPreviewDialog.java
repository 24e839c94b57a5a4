/*
 * Dialog that shows the stored cover image and forwards taps on its modify text to an optional
 * listener. The image URL is read when the dialog is created.
 */
package com.dorlenia.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.user.R;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.SpHelper;

/**
 * Shows the profile cover full width with a button to change it.
 */
public class MyAvatarPreviewDialog extends Dialog {

    public interface ModifyClickListener {
        void onModify();
    }

    private ModifyClickListener listener;

    public MyAvatarPreviewDialog(Context context) {
        super(context);
    }

    public void setViewClickListener(ModifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog_avatar_preview);
        // The URL comes from the user_cover_image preference, with an empty string when nothing is
        // stored.
        ImageLoaderHelper.normalImage(SpHelper.getInstance().getString("user_cover_image", ""),
                (ImageView) findViewById(R.id.iv_preview));
        TextView modify = findViewById(R.id.tv_modify);
        modify.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set before or after show; while it is
            // null, taps do nothing.
            if (listener != null) {
                listener.onModify();
            }
        });
    }
}
