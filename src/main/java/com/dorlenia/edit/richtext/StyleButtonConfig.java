/*
 * A fluent Builder collects a type, an icon view and two icon resources, then build turns them
 * into a StyleButton.
 */
package com.dorlenia.edit.richtext;

import android.widget.ImageView;

/**
 * Builds the editor's style buttons from the format panel's views.
 */
public class StyleButtonConfig {

    public static class Builder {
        private String type;
        /**
         * Despite the setter's name, this is the icon view; it becomes the StyleButton's
         * imageView.
         */
        private ImageView style;
        private int iconRes;
        private int checkedIconRes;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setStyle(ImageView style) {
            this.style = style;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setCheckedIconRes(int checkedIconRes) {
            this.checkedIconRes = checkedIconRes;
            return this;
        }

        /**
         * Fields never set pass on as null or 0. On the new button, checked and inlineAllowed
         * start as false.
         */
        public StyleButton build() {
            return new StyleButton(type, style, iconRes, checkedIconRes);
        }
    }
}
