/*
 * Builds a year-month-day picker and reports the chosen date to a caller-supplied Callback. A
 * single shared instance comes from getInstance. Each init call builds a new TimePickerView with a
 * custom layout: its confirm button calls returnData and then closes the picker, and its cancel
 * button only closes it. In the select listener, a date later than now is replaced by the current
 * time before it is formatted and passed on.
 */
package com.dorlenia.common.widget.timepickerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norberex.basecore.util.DateFormatter;
import com.dorlenia.common.R;
import com.dorlenia.common.widget.timepickerview.builder.TimePickerBuilder;
import com.dorlenia.common.widget.timepickerview.listener.CustomListener;
import com.dorlenia.common.widget.timepickerview.listener.OnTimeSelectListener;
import com.dorlenia.common.widget.timepickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import skin.support.annotation.Nullable;

public class DateSelectorView {
    private static DateSelectorView timeFilterView = null;
    private DateSelectorView() {

    }
    /**
     * Creation is lazy, with a second null check inside the lock so that concurrent first calls
     * create just one instance.
     */
    public static DateSelectorView getInstance() {
        if (timeFilterView == null) {
            synchronized (DateSelectorView.class) {
                if (timeFilterView == null) {
                    timeFilterView = new DateSelectorView();
                }
            }
        }
        return timeFilterView;
    }


    /**
     * Callback may be null; the picker still works but reports nothing.
     */
    public TimePickerView init(Context context, @Nullable Callback callback){
        //时间选择器
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long tempStartSec = DateFormatter.toMillis(date);//毫秒
                // The comparison is in seconds: a date chosen a day ahead exceeds the current
                // seconds and is replaced by the current time in milliseconds.
                if(tempStartSec/1000 > DateFormatter.getCurrentSeconds()) {
                    tempStartSec = DateFormatter.getCurrentSeconds() * 1000;
                }

                if(null != callback){
                    // Passes the day as yyyy-MM-dd text and the epoch seconds as a decimal string,
                    // both taken from the clamped value.
                    callback.handle(DateFormatter.formatSeconds(tempStartSec/1000,"yyyy-MM-dd"),String.valueOf(tempStartSec/1000));
                }
            }
        });

        Calendar currentTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        // Calendar months start at 0, so the range runs from 1 January a hundred years back to 1
        // January fifty years ahead.
        startTime.set(DateFormatter.getCurrentYear() - 100,0,1);
        Calendar endTime = Calendar.getInstance();
        endTime.set(DateFormatter.getCurrentYear() + 50,0,1);
        return  timePickerBuilder.setDate(currentTime)
                .setRangDate(startTime, endTime)
                //自定义布局
                .setLayoutRes(R.layout.common_date_select, new CustomListener() {
                    @Override
                    public void customLayout(final View v, final TimePickerView tpv) {
                        TextView select = v.findViewById(R.id.my_birthday_true);
                        TextView cancel = v.findViewById(R.id.my_birthday_cancel);
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm calls returnData before dismissing; the cancel button
                                // below only dismisses.
                                tpv.returnData();
                                tpv.dismiss();
                            }
                        });
                        //取消
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tpv.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .setLabel(ResourceUtils.getString(R.string.common_year), ResourceUtils.getString(R.string.common_month), ResourceUtils.getString(R.string.common_day), "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextColorCenter(DrawableUtils.getColor(context,R.color.c1))
                .setTextColorOut(DrawableUtils.getColor(context, R.color.c4))
                .setBgColor(DrawableUtils.getColor(context, R.color.c30))
                .build();

    }

    public interface Callback{
        void handle(String day,String code);
    }
}
