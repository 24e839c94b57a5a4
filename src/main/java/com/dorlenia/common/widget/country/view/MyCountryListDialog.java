/*
 * Shows a bottom-anchored, full-screen dialog that lists countries with their dialling codes,
 * sorted by an index letter, with a side letter bar for jumping through the list. initUI inflates
 * the layout and reads a string-array resource whose entries hold a name and a code separated by
 * '*'. It then sorts the entries and attaches the adapter. initListener uses the adapter, side bar
 * and list view that initUI creates, so initUI must run first. Tapping an item hands the adapter's
 * string to the caller's DialogFragmentListener and closes the dialog.
 */
package com.dorlenia.common.widget.country.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseDialog;
import com.dorlenia.common.widget.SideBar;
import com.dorlenia.common.widget.country.CharacterParserUtil;
import com.dorlenia.common.widget.country.CountryComparator;
import com.dorlenia.common.widget.country.CountrySortModel;
import com.dorlenia.common.widget.country.GetCountryNameSort;
import com.dorlenia.common.widget.country.adapter.MyCountryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

/**
 * 地区选择
 */

public class MyCountryListDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Receives the selected item's string; when null, item taps are ignored and the dialog stays
     * open.
     */
    private DialogFragmentListener listener;
    private List<CountrySortModel> allCountryList;
    private MyCountryAdapter adapter;
    private GetCountryNameSort countryChangeUtil;
    private RecyclerView myCountryRv;
    private ImageView myCountryClose;
    private SideBar letter;//字母
    private Context context;
    public MyCountryListDialog(Context context,DialogFragmentListener listener) {
        super(context, R.style.OptionDialog);
        this.listener=listener;
        this.context=context;
    }

    /**
     * 获取国家的名称和区号
     */
    private void getCountryList() {
        String[] originalInfos = ResourceUtils.getContext().getResources().getStringArray(R.array.common_country_code_list_ch);
        for (String item : originalInfos) {
            // The asterisk is escaped because split takes a regex; an entry without '*' yields one
            // element, so info[1] throws.
            String[] info = item.split("\\*");
            String name = info[0];
            String code = info[1];
            CharacterParserUtil characterParser = new CharacterParserUtil();
            // The converted name becomes the sort key that the comparator and the letter lookup
            // work from.
            String sortKey = characterParser.getSelling(name);
            CountrySortModel model = new CountrySortModel(name, code, sortKey);
            // 取得当前名称排序字符串的分类字母
            String sortLetters = countryChangeUtil.getSortLetterBySortKey(
                    sortKey
            );
            // When the converted key gives no letter, the raw name is tried instead, and the
            // result may still be null.
            if (sortLetters == null) {
                sortLetters = countryChangeUtil.getSortLetterBySortKey(
                        name
                );
            }
            model.sortLetters = sortLetters;
            allCountryList.add(model);
        }
    }

    @Override
    public void initListener(Context context) {
        //字母索引定位
        letter.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no item starts with the touched letter, so the list is not
                // moved.
                if (position != -1) {
                    myCountryRv.scrollToPosition(position);
                }
            }
        });
        // A View keeps one click listener, so this one and the one set in initUI replace each
        // other; both dismiss.
        myCountryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new MyCountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String s) {
                if (listener != null){
                    listener.listener(s);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initUI(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_dialog_country_list, null);
        setContentView(inflate);

        myCountryRv = inflate.findViewById(R.id.my_country_rv);
        myCountryClose = inflate.findViewById(R.id.my_country_close);
        letter=inflate.findViewById(R.id.my_country_letter);
        myCountryClose.setOnClickListener(this);
        // Both the list and the letter helper must exist before getCountryList runs, because it
        // fills one using the other.
        allCountryList = new ArrayList<>();
        countryChangeUtil = new GetCountryNameSort();
        getCountryList();
        letter.setWord_color(DrawableUtils.getColor(activity, R.color.c1));
        // Sorting happens before the adapter is built, so the adapter's section positions match
        // the sorted order.
        Collections.sort(allCountryList,new CountryComparator());
        adapter = new MyCountryAdapter(context,allCountryList);
        myCountryRv.setAdapter(adapter);
        myCountryRv.setLayoutManager(new LinearLayoutManager(context));

        Window window = this.getWindow();
        // Window attributes turn the dialog into a full-screen sheet that slides in from the
        // bottom.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.anim_bottom_to_top;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_country_close){
            dismiss();
        }
    }

    /**
     * 接口回调
     */
    public interface  DialogFragmentListener{
        void listener(String origin);
    }
}
