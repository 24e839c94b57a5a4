/*
 * Renders a dynamic form whose rows are single-choice radio groups, multi-choice checkboxes,
 * single-line edits or multi-line edits, chosen by each item's item type. Choice buttons are
 * rebuilt from item.getValue() on every bind. getAndroidValue() pre-fills the answer, and every
 * change is written back into the item through setContent. So the data list itself holds the
 * answers, and the optional CheckListener is told which kind of row changed. While binding
 * single-line edits, the adapter also records the positions of rows whose titles contain certain
 * keywords, for callers to read through getSensitiveItemPositions().
 */
package com.dorlenia.active.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespCircleInfoForm;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norberex.basecore.util.ResourceUtils;

public class CircleInfoFormAdapter extends BaseMultiItemQuickAdapter<RespCircleInfoForm, BaseViewHolder> {

    /**
     * These values must match getItemType() of the data. Being final int fields with constant
     * values, they can serve as switch case labels.
     */
    public final int radioType = 1;
    public final int checkType = 2;
    public final int editType = 3;
    public final int multiEditType = 4;
    public final Context context;
    public CheckListener checkListener;
    /**
     * Positions are appended each time a matching single-line row is bound. The getter returns
     * this same list, not a copy.
     */
    public final ArrayList<Integer> sensitiveItemPositions =
            new ArrayList<>();

    /**
     * Each item type is mapped to its own layout, and the list passed in may be null.
     */
    public CircleInfoFormAdapter(@Nullable List<RespCircleInfoForm> data, Context context) {
        super(data);
        this.context = context;
        addItemType(radioType, R.layout.circle_item_form_radio);
        addItemType(checkType, R.layout.circle_item_form_check);
        addItemType(editType, R.layout.circle_item_form_edit);
        addItemType(multiEditType, R.layout.circle_item_form_more_edit);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespCircleInfoForm item) {
        // The title is set before the type switch, so it applies to every row type.
        helper.setText(R.id.radio_title, item.getTitle());
        switch (item.getItemType()) {
            case radioType:
                RadioGroup radioGroup = helper.findView(R.id.form_rg);
                if (radioGroup == null) {
                    return;
                }
                // The old buttons are cleared before the empty check, so a recycled row whose new
                // item has no options shows none instead of the previous item's options.
                radioGroup.removeAllViews();
                if (item.getValue() == null || item.getValue().size() <= 0) {
                    return;
                }
                int size = item.getValue().size();
                // The listener is attached before the buttons are added. The pre-select below
                // therefore also passes through onRadioChecked.
                radioGroup.setOnCheckedChangeListener(
                        (group, configId) -> {
                            onRadioChecked(item, group, configId);
                        });
                for (int i = 0; i < size; i++) {
                    RadioButton cb = new RadioButton(context);
                    cb.setButtonDrawable(null);
                    Drawable drawable = DrawableUtils.getDrawable(getContext(), R.drawable.bg_check_radio);
                    // setCompoundDrawables uses the drawable's bounds as given, so without these
                    // bounds the indicator would not be drawn. Here it is fixed at 80 by 80
                    // pixels.
                    drawable.setBounds(
                            0,
                            0,  /* left, top */
                            80,
                            80);        /* right, bottom */
                    cb.setCompoundDrawables(
                            null,
                            null,
                            drawable,
                            null); /* indicator is on the right */
                    cb.setTextColor(DrawableUtils.getColor(getContext(), R.color.c2));
                    cb.setText(item.getValue().get(i));
                    cb.setTextSize(16);
                    cb.setIncludeFontPadding(false);
                    cb.setBackground(ResourceUtils.getDrawable(R.color.transparent));
                    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 44dp
                    // at density 2.625 is 115.5, which becomes 116.
                    float px = context.getResources().getDimension(R.dimen.dp_44);
                    float r = px + 0.5f;
                    int lwpx = (int) r;
                    radioGroup.addView(cb, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lwpx));

                    // The pre-select needs an exact string match. It runs after addView because
                    // RadioGroup gives an id-less child a generated id when it is added, and
                    // check() needs that id.
                    if (!TextUtils.isEmpty(item.getAndroidValue())
                            && item.getValue().get(i).equals(item.getAndroidValue())) {
                        radioGroup.check(cb.getId());
                        // The content is set directly here as well, instead of depending only on
                        // the change listener.
                        item.setContent(cb.getText().toString());
                    }
                }
                break;
            case checkType:
                // Each bind creates a fresh list, shared only by this bind's checkboxes. It holds
                // the checked labels in the order they were checked.
                ArrayList<String> selectList = new ArrayList<>();
                LinearLayout checkLayout = helper.findView(R.id.form_check);
                if (checkLayout == null) {
                    return;
                }
                checkLayout.removeAllViews();
                if (item.getValue() == null || item.getValue().size() <= 0) {
                    return;
                }
                int checkSize = item.getValue().size();
                for (int i = 0; i < checkSize; i++) {
                    CheckBox cb = new CheckBox(context);
                    cb.setButtonDrawable(null);
                    Drawable drawable = ResourceUtils.getDrawable(R.drawable.checkbox);
                    drawable.setBounds(
                            0,
                            0,  /* left, top */
                            80,
                            80);        /* right, bottom */
                    cb.setCompoundDrawables(
                            null,
                            null,
                            drawable,
                            null); /* indicator is on the right */
                    cb.setText(item.getValue().get(i));
                    cb.setTextColor(DrawableUtils.getColor(getContext(), R.color.c2));
                    cb.setTextSize(16);
                    cb.setIncludeFontPadding(false);
                    float px = context.getResources().getDimension(R.dimen.dp_44);
                    float r = px + 0.5f;
                    int lwpx = (int) r;
                    // The listener is attached before the pre-check, so each pre-checked box is
                    // added to selectList and rewrites the content.
                    cb.setOnCheckedChangeListener(
                            (compoundButton, check) ->
                                    onCheckBoxChanged(selectList, item, compoundButton, check));
                    checkLayout.addView(cb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lwpx));

                    if (!TextUtils.isEmpty(item.getAndroidValue())) {
                        // The pipe is escaped because split takes a regex. For example, "A|C"
                        // checks options A and C, and the content then becomes "A,C".
                        String[] values = item.getAndroidValue().split("\\|");
                        if (values.length != 0) {
                            for (String value : values) {
                                if (TextUtils.equals(item.getValue().get(i), value)) {
                                    cb.setChecked(true);
                                }
                            }
                        }
                    }
                }
                break;
            case editType:
                EditText et =
                        helper.getView(R.id.edit_single_text);
                // The watcher is stored as a tag keyed by the view id. A recycled EditText can
                // then drop the watcher of the item it showed before; otherwise typing would also
                // overwrite that earlier item's content.
                Object oldSingleWatcher = et.getTag(R.id.edit_single_text);
                if (oldSingleWatcher instanceof TextWatcher) {
                    et.removeTextChangedListener((TextWatcher) oldSingleWatcher);
                }
                TextWatcher singleWatcher =
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(
                                    CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {}

                            @Override
                            public void afterTextChanged(Editable s) {
                                item.setContent(et.getText().toString());
                                if (checkListener != null) {
                                    checkListener.onSingleTextChanged();
                                }
                            }
                        };
                // The watcher is attached before the pre-fill, so setText already stores the
                // pre-filled value through afterTextChanged and notifies the listener.
                et.addTextChangedListener(singleWatcher);
                et.setTag(R.id.edit_single_text, singleWatcher);
                if (!TextUtils.isEmpty(item.getAndroidValue())) {
                    et.setText(item.getAndroidValue());
                }

                // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the
                // default cursor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Drawable layerDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color);
                    et.setTextCursorDrawable(layerDrawable);  // 设置光标
                }

                // A title containing any of the four listed keywords records this row's index in
                // the data list.
                if (item.getTitle().contains("IMEI")
                        || item.getTitle().contains("MEID")
                        || item.getTitle().contains("QQ")
                        || item.getTitle().contains("联系电话")) {
                    sensitiveItemPositions.add(getItemPosition(item));
                }

                break;
            case multiEditType:
                EditText multiEt =
                        helper.getView(R.id.edit_text);
                // This uses the same tag-keyed watcher swap as the single-line row, but keyed by
                // the multi-line view's id.
                Object oldMultiWatcher = multiEt.getTag(R.id.edit_text);
                if (oldMultiWatcher instanceof TextWatcher) {
                    multiEt.removeTextChangedListener((TextWatcher) oldMultiWatcher);
                }
                TextWatcher multiWatcher =
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(
                                    CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {}

                            @Override
                            public void afterTextChanged(Editable s) {
                                item.setContent(multiEt.getText().toString());
                                if (checkListener != null) {
                                    checkListener.onMultiTextChanged();
                                }
                            }
                        };
                multiEt.addTextChangedListener(multiWatcher);
                multiEt.setTag(R.id.edit_text, multiWatcher);
                if (!TextUtils.isEmpty(item.getAndroidValue())) {
                    multiEt.setText(item.getAndroidValue());
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Drawable layerDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color);
                    multiEt.setTextCursorDrawable(layerDrawable);  // 设置光标
                }

                break;
        }
    }

    /**
     * Callers receive the live list, including any repeated positions added by rebinds.
     */
    public ArrayList<Integer> getSensitiveItemPositions() {
        return sensitiveItemPositions;
    }

    /**
     * The row view is found from the item's index, and then the button with the checked id inside
     * it. If that view is not found, the content and listener are left untouched.
     */
    private void onRadioChecked(RespCircleInfoForm item, RadioGroup radioGroup, int configId) {
        RadioButton view = (RadioButton) getViewByPosition(getItemPosition(item),
                configId);
        if (view != null) {
            item.setContent(view.getText().toString());
            if (checkListener != null) {
                checkListener.onRadioChanged();
            }
        }
    }

    /**
     * The item's content is rebuilt as a comma-joined string from the selection list. For example,
     * checking B, then A, then unchecking B gives ["A"], so the content is "A".
     */
    private void onCheckBoxChanged(
            ArrayList<String> selectList,
            RespCircleInfoForm item,
            CompoundButton compoundButton,
            boolean check) {
        String select = compoundButton.getText().toString();
        if (check) {
            selectList.add(select);
        } else {
            // Removal drops the first equal label, so options with identical text share one entry.
            selectList.remove(select);
        }
        int size = selectList.size();
        StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                contentBuilder.append(selectList.get(i));
            } else {
                contentBuilder.append(",").append(selectList.get(i));
            }
        }
        item.setContent(contentBuilder.toString());
        if (checkListener != null) {
            checkListener.onCheckChanged();
        }
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * There is one callback per row type. All four fire after the item's content has already been
     * updated.
     */
    public interface CheckListener {

        void onRadioChanged();

        void onCheckChanged();

        void onSingleTextChanged();

        void onMultiTextChanged();
    }
}
