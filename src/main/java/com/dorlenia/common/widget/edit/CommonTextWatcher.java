/*
 * Keeps a decimal-number EditText valid as text changes: it trims places beyond digits after the
 * point, turns a lone "." into "0.", and keeps a leading zero from being followed by anything
 * other than a point. Each fix rewrites the text and moves the caret.
 */
package com.dorlenia.common.widget.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CommonTextWatcher implements TextWatcher {

    private int digits = 2;

    public CommonTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    private EditText editText;

    public CommonTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //删除“.”后面超过digits位后的数据
        if (s.toString().contains(".")) {
            // Example: for digits 2 and "3.145", 5 - 1 - 1 = 3 exceeds 2, so the text becomes
            // "3.14". s is reassigned so the checks below see the trimmed text.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        //如果"."在起始位置,则起始位置自动补0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        //如果起始位置为0,且第二位跟的不是".",则无法后续输入
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 &&
                !s.toString().substring(1, 2).equals(".")) {
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
