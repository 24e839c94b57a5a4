package com.dorlenia.edit.richtext;

import android.widget.ImageView;

/**
 * A style toggle of the editor's format panel: the style type it applies, its icon view and the icons
 * for off and on.
 */
public class StyleButton {
    private final String type;
    private final ImageView imageView;
    private final int normalRes;
    private final int checkedRes;
    private boolean checked;
    private boolean inlineAllowed;

    public StyleButton(String type, ImageView imageView, int normalRes, int checkedRes) {
        this.type = type;
        this.imageView = imageView;
        this.normalRes = normalRes;
        this.checkedRes = checkedRes;
    }

    public String getType() {
        return type;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getCheckedRes() {
        return checkedRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isInlineAllowed() {
        return inlineAllowed;
    }

    public void setInlineAllowed(boolean inlineAllowed) {
        this.inlineAllowed = inlineAllowed;
    }
}
