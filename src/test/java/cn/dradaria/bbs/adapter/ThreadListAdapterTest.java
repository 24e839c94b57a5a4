/*
 * Turns JSON text into a CoupleBackListBean with Gson, binds it through ThreadListAdapter.getView
 * (with no recycled view and a FrameLayout parent) and reads the row's TextViews by id. The status
 * field picks the type label: "3" and "1" each give a fixed label, while "9" leaves it empty.
 * Night mode is switched on through the isnotifymodel preference before binding, and the title is
 * then expected to use night_text1_night_color.
 */
package cn.dradaria.bbs.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.CoupleBackListBean;
import cn.dradaria.bbs.utils.PrefsUtil;

/** The feedback list: a parsed answer bound into its rows, the status label rule and night mode. */
@RunWith(RobolectricTestRunner.class)
public class ThreadListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private View bind(String json, int position) {
        CoupleBackListBean bean = new Gson().fromJson(json, CoupleBackListBean.class);
        // Only the parsed result list goes to the adapter, and position indexes into that list.
        return new ThreadListAdapter(context, bean.result).getView(position, null, new FrameLayout(context));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsAFeedbackThreadWithItsStatus() {
        View row = bind("{\"totalPage\":1,\"result\":[{\"tid\":\"7\",\"subject\":\"Camera\",\"author\":\"ann\","
                + "\"dateline\":\"2020-01-02\",\"status\":\"3\"}]}", 0);
        assertEquals("Camera", text(row, R.id.item_couple_back_tv_title));
        assertEquals("ann", text(row, R.id.item_couple_back_tv_name));
        assertEquals("2020-01-02", text(row, R.id.item_couple_back_tv_time));
        assertEquals("已答复", text(row, R.id.item_couple_back_tv_type));
    }

    @Test
    public void unknownStatusLeavesTheLabelEmpty() {
        // The JSON holds only subject and status. An unknown status must give an empty label
        // rather than a crash or a leftover value.
        View row = bind("{\"result\":[{\"subject\":\"a\",\"status\":\"9\"}]}", 0);
        assertEquals("", text(row, R.id.item_couple_back_tv_type));
    }

    @Test
    public void nightModeColoursTheTitle() {
        // The flag is written before bind, so it is already set when the row is built.
        PrefsUtil.setBoolean(context, "isnotifymodel", true);
        View row = bind("{\"result\":[{\"subject\":\"a\",\"status\":\"1\"}]}", 0);
        assertEquals("待处理", text(row, R.id.item_couple_back_tv_type));
        assertEquals(context.getResources().getColor(R.color.night_text1_night_color),
                ((TextView) row.findViewById(R.id.item_couple_back_tv_title)).getCurrentTextColor());
    }
}
