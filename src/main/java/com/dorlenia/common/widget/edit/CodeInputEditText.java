/*
 * An EditText that keeps selection ends out of registered '@' or '#' tags and lets a listener take
 * over the delete key. Callers register each tag with putRichMap under the offset of its marker.
 * onSelectionChanged asks getRecommendSelection for each end, which moves a position inside a tag
 * to that tag's nearer edge, and setSelection applies the result. The input connection turns
 * single-character IME backspaces into DEL key events and hands those to the listener set with
 * setDelKeyEventListener.
 */
package com.dorlenia.common.widget.edit;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import skin.support.widget.SkinCompatEditText;

public class CodeInputEditText extends SkinCompatEditText {


    /**
     * Maps a tag's start offset to the tag text, which must begin with the marker found at that
     * offset. It stays null until the first putRichMap. An entry only matches while the same text
     * still sits at its offset.
     */
    Map<Integer, String> indexMap;

    /**
     * Holds the selection this class last applied. selectChanged compares against it so that the
     * onSelectionChanged call caused by its own setSelection returns early instead of looping.
     */
    private int mNewSelStart;
    private int mNewSelEnd;
    private OnDelKeyEventListener delKeyEventListener;

    public CodeInputEditText(Context context) {
        super(context);
    }

    public CodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 获取提示选中光标的索引位置
     *
     * @param index 当前光标位置
     * @return 返回最近的值
     */
    private int getRecommendSelection(int index) {
        // A result of -1 tells selectChanged to keep the position unchanged. This happens for
        // empty text, an unset or empty map, and any position that is not inside a registered tag.
        if (TextUtils.isEmpty(getText())) {
            return -1;
        }
        int colon = -1;
        if (indexMap != null && !indexMap.isEmpty() && !TextUtils.isEmpty(getText())) {
            //获取关键字索引
            //截取光标位置以前的字符串，
            SpannableStringBuilder builder = new SpannableStringBuilder(getText().subSequence(0, index));
            //查找其中关键字@或者#的位置，由于截取了一段字符，所以这自然是最后的一个关键字位置啦
            String s = getLastRichSpannable(builder);
            //处于关键字中间部分，则使光标处于关键字之前或之后
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
            // colon becomes the end of the last complete tag before the caret, or 0 if there is
            // none, so the search below starts after that tag.
            colon = TextUtils.isEmpty(spannableStringBuilder) ? 0 : builder.toString()
                    .lastIndexOf(spannableStringBuilder.toString()) + spannableStringBuilder.length();
            //始终是比较的结束关键字，所以距离光标右侧来看，第一个结束关键字则是最近的值
            int endIndex, endIndex2;
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(
                    getText().subSequence(index,
                            getText().length()));
            int startIndex2 = getFirstRichSpannableStart(spannableStringBuilder2); //光标之后第一个关键字@或#的位置
            if (startIndex2 != -1) {
                // startIndex2 is relative to the text after the caret; adding builder.length(),
                // which equals index, makes it absolute, so the slice ends before the next marker.
                endIndex2 = startIndex2 + builder.length();
            } else {
                endIndex2 = getText().length();
            }
            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(getText().subSequence(colon, endIndex2));
            String s1 = getLastRichSpannable(spannableStringBuilder1);

            SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(s1);

            if (TextUtils.isEmpty(spannableStringBuilder3)) {
                return -1;
            }
            int startIndex = colon + spannableStringBuilder1.toString().indexOf(spannableStringBuilder3.toString());
            endIndex = startIndex + spannableStringBuilder3.length();
            // Example: with "hi @Tom x", "@Tom" stored at 3 and the caret at 5, the tag spans 3 to
            // 7. x = 2 and y = 2, so the tie goes to 7. With the caret at 4, x = 1 and y = 3, so
            // the result is 3.
            int x = index - startIndex;
            int y = endIndex - index;
            if (x >= y) {
                colon = endIndex;
            } else {
                colon = startIndex;
            }
        }
        return colon;
    }


    private void selectChanged(int selStart, int selEnd) {
        if ((selStart == 0 && selEnd == 0) ||
                (selStart == mNewSelStart && selEnd == mNewSelEnd)) {
            return;
        }

        int act1 = getRecommendSelection(selStart);
        if (act1 != -1) {
            selStart = act1;
        }
        int act2 = getRecommendSelection(selEnd);
        if (act2 != -1) {
            selEnd = act2;
        }

        this.mNewSelStart = selStart;
        this.mNewSelEnd = selEnd;

        setSelection(selStart, selEnd);
    }

    /**
     * Returns the smaller of the first '@' index and the first '#' index, or -1 when neither
     * occurs.
     */
    public int getFirstRichSpannableStart(SpannableStringBuilder spannableStringBuilder) {
        int k1 = spannableStringBuilder.toString().indexOf("@");
        int k2 = spannableStringBuilder.toString().indexOf("#");
        int k = -1;
        if (k1 != -1 && k2 != -1) {
            k = Math.min(k1, k2);
        } else if (k1 == -1 && k2 != -1) {
            k = k2;
        } else if (k1 != -1 && k2 == -1) {
            k = k1;
        }
        return k;
    }

    /**
     * Takes the later of the last '@' and the last '#', looks up that offset within the given
     * builder as a map key, and returns the stored tag only if that exact text follows the marker.
     * A missing entry, or a tag cut off by the builder's end, yields "". indexMap must be
     * non-null.
     */
    public String getLastRichSpannable(SpannableStringBuilder spannableStringBuilder) {
        int k1 = spannableStringBuilder.toString().lastIndexOf("@");
        int k2 = spannableStringBuilder.toString().lastIndexOf("#");
        int k = -1;
        if (k1 != -1 && k2 != -1) {
            k = Math.max(k1, k2);
        } else if (k1 == -1 && k2 != -1) {
            k = k2;
        } else if (k1 != -1 && k2 == -1) {
            k = k1;
        }
        if (-1 == k)
            return "";
        String str = indexMap.get(k);
        if (str == null || TextUtils.isEmpty(str) || spannableStringBuilder.length() < str.length()) {
            return "";
        }
        String temp;
        if (spannableStringBuilder.length() > k + str.length()) {
            temp = spannableStringBuilder.subSequence(k, k + str.length()).toString();
        } else {
            temp = spannableStringBuilder.subSequence(k, spannableStringBuilder.length()).toString();
        }
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(temp) && TextUtils.equals(temp, str)) {
            return spannableStringBuilder.subSequence(k, k + str.length()).toString();
        }
        return "";
    }

    /**
     * True when any stored tag starts at or after position, so an edit there would move that tag's
     * offset.
     */
    public boolean isUpdateMap(int position) {
        if (indexMap != null && !indexMap.isEmpty()) {
            Set<Integer> set = indexMap.keySet();
            for (Integer integer : set) {
                if (integer >= position) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setSelection(int start, int stop) {
        // Only a negative start or a stop past the end is rejected, and such a request is ignored
        // rather than throwing.
        if (start < 0 || stop > getText().toString().length()) {
            return;
        }
        super.setSelection(start, stop);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // Exceptions from the snapping logic are printed and swallowed, so super still receives
        // the selection change.
        try {
            selectChanged(selStart, selEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    public void putRichMap(int key, String value) {
        if (indexMap == null) {
            // The map is created on first use, and a repeated key replaces the earlier tag.
            indexMap = new HashMap<>();
        }
        indexMap.put(key, value);
    }

    public void setRichMapClear() {
        if (indexMap != null && !indexMap.isEmpty()) {
            indexMap.clear();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    public class ZanyInputConnection extends InputConnectionWrapper {

        /**
         * This is the same view as the enclosing instance, and it is passed to the listener.
         */
        CodeInputEditText editText;

        public ZanyInputConnection(InputConnection target, boolean mutable, CodeInputEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        /**
         * A single-character backward delete becomes a DEL press and reports success. Other
         * surrounding deletes go to the wrapped connection.
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Backspace may arrive as deleteSurroundingText; route it through the delete key event
            if (beforeLength == 1 && afterLength == 0) {
                // The synthetic event goes through this class's sendKeyEvent, so the delete
                // listener also sees backspaces that arrive as text deletion.
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only DEL key-down events are diverted. When a listener is set, its result is
            // returned and the event does not reach the wrapped connection. The listener is read
            // from the outer view on each event, so setting it after the connection exists still
            // works.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (delKeyEventListener != null) {
                        return delKeyEventListener.onDeleteClick(editText);
                    }
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    public interface OnDelKeyEventListener {
        /**
         * The return value becomes the result of sendKeyEvent.
         */
        boolean onDeleteClick(CodeInputEditText editText);
    }
}
