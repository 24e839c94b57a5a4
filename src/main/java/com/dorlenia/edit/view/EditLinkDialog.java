/*
 * Dialog for adding or editing a link, with create and edit layouts held in one binding.
 * showCreate and showEdit store the callback, pick the visible layout and show the dialog; they
 * use binding, so initUI must have run first. Confirm and edit reach the callback only when
 * containsBlockedKeyword() is true for the URL. Otherwise both inputs are cleared and onError
 * receives the no-permission string. Delete reports the original link's range, and edit builds a
 * new LinkInfo from the inputs.
 */
package com.dorlenia.edit.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.norberex.edit.R;
import com.dorlenia.common.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.edit.databinding.DialogEditLinkBinding;

import com.dorlenia.edit.richtext.LinkInfo;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ListUtils;

/**
 * Description: 添加链接所属dialog
 */

public class EditLinkDialog extends BaseDialog {
    public LinkInfo linkInfo;
    public DialogEditLinkBinding binding;
    public EditLinkCallback callback;
    /**
     * Strings matched as substrings of the trimmed URL by containsBlockedKeyword. The list starts
     * empty and is replaced by reference through the setter.
     */
    public List<String> blockedKeywords = new ArrayList<>();

    public EditLinkDialog setBlockedKeywords(List<String> blockedKeywords) {
        this.blockedKeywords = blockedKeywords;
        return this;
    }

    public EditLinkDialog(Activity activity) {
        super(activity, R.style.OptionDialog);
    }

    public void showCreate(EditLinkCallback callback) {
        this.callback = callback;
        binding.createLayout.setVisibility(View.VISIBLE);
        binding.editLayout.setVisibility(View.GONE);
        show();
    }

    /**
     * linkInfo must carry a non-null URL and text, because their lengths place the cursor at the
     * end of each prefilled input. It is kept so delete and edit can report the original link.
     */
    public void showEdit(LinkInfo linkInfo, EditLinkCallback callback) {
        this.linkInfo = linkInfo;
        this.callback = callback;
        binding.urlInput.setText(linkInfo.getUrl());
        binding.urlInput.setSelection(linkInfo.getUrl().length());
        binding.textInput.setText(linkInfo.getText());
        binding.textInput.setSelection(linkInfo.getText().length());
        binding.createLayout.setVisibility(View.GONE);
        binding.editLayout.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public void initListener(Context context) {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the tap does nothing and the dialog stays open.
                if (callback != null) {
                    if (containsBlockedKeyword()) {
                        callback.onLinkConfirm(getUrlInput(), getTextInput());
                        dismiss();
                    } else {
                        binding.urlInput.setText("");
                        binding.textInput.setText("");
                        callback.onError(ResourceUtils.getString(R.string.edit_link_no_permission));
                    }
                }
            }
        });
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    binding.urlInput.setText("");
                    binding.textInput.setText("");
                    // Uses the range of the link passed to showEdit, so it depends on that call
                    // having happened.
                    callback.onLinkDelete(linkInfo.getStart(), linkInfo.getEnd());
                    dismiss();
                }
            }
        });
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    if (containsBlockedKeyword()) {
                        LinkInfo editLink = new LinkInfo();
                        editLink.setUrl(getUrlInput());
                        // An empty trimmed text is replaced with the edit_click_content string,
                        // and the new link keeps the original start position.
                        editLink.setText(TextUtils.isEmpty(getTextInput()) ? ResourceUtils.getString(R.string.edit_click_content) : getTextInput());
                        editLink.setStart(linkInfo.getStart());
                        editLink.setEnd(editLink.getText().length());
                        callback.onLinkEdit(linkInfo, editLink);
                        dismiss();
                    } else {
                        binding.urlInput.setText("");
                        binding.textInput.setText("");
                        callback.onError(ResourceUtils.getString(R.string.edit_link_no_permission));
                    }
                }
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both getters trim, so whitespace-only input reads as empty and the URL match ignores
     * surrounding spaces.
     */
    public final String getUrlInput() {
        return binding.urlInput.getText().toString().trim();
    }

    public final String getTextInput() {
        return binding.textInput.getText().toString().trim();
    }

    @Override
    public void initUI(Context context) {
        binding = DialogEditLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.urlInput.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
            binding.textInput.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
        }
    }

    public interface EditLinkCallback {
        void onError(String msg);

        void onLinkConfirm(String url, String text);

        void onLinkDelete(int start, int end);

        void onLinkEdit(LinkInfo originLink, LinkInfo currentLink);
    }

    /**
     * Returns true at the first entry found inside the trimmed URL, and false when none match or
     * the list is empty. getUrlInput is re-read for every entry.
     */
    public final boolean containsBlockedKeyword() {
        if (ListUtils.isNotEmpty(blockedKeywords)) {
            for (String value : blockedKeywords) {
                if (getUrlInput().contains(value)) {
                    return true;
                }
            }
        }

        return false;
    }
}
