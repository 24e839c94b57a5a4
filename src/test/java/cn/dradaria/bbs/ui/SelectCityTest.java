/*
 * Tests for SelectCityActivity that need no server or sign-in: they wait for the list adapter and
 * then read the activity's filteredCities, letterPositions and letterOverlay fields directly. Taps
 * on the list check the result code and the "city" extra handed back.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dradaria.bbs.R;

/** The city picker: hot cities first, then the list by pinyin; a tap hands the city back. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {
    @Test
    public void hotCitiesComeFirstThenThePinyinOrderAndATapReturnsTheCity() {
        SelectCityActivity screen = OldScreens.open(SelectCityActivity.class);
        ListView list = screen.findViewById(R.id.city_listview);
        assertTrue(OldScreens.waitFor(() -> list.getAdapter() != null));
        // 11 hot cities followed by 18 in pinyin order give 29 rows: index 0 is the first hot
        // city, 11 the first pinyin one and 28 the last.
        assertEquals(11 + 18, list.getAdapter().getCount());
        assertEquals("上海", screen.filteredCities.get(0).getName());
        assertEquals("安庆", screen.filteredCities.get(11).getName());
        assertEquals("珠海", screen.filteredCities.get(28).getName());
        // Letter A maps to 11, the first row after the hot block.
        assertEquals(Integer.valueOf(11), screen.letterPositions.get("A"));

        // Position 13 is the third city of the pinyin part, and the tap finishes with RESULT_OK
        // and that city's name.
        list.performItemClick(null, 13, 13);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("长沙", shadowOf(screen).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void typingInTheSearchShowsTheMatchingCities() {
        SelectCityActivity screen = OldScreens.open(SelectCityActivity.class);
        ListView list = screen.findViewById(R.id.city_listview);
        assertTrue(OldScreens.waitFor(() -> list.getAdapter() != null));
        ((EditText) screen.findViewById(R.id.city_search_input)).setText("zhou");
        // "zhou" matches 4 cities by pinyin, and with no hot block while filtering, a tap at
        // position 0 returns filteredCities' first entry.
        assertTrue(OldScreens.waitFor(() -> list.getAdapter().getCount() == 4));
        assertEquals("福州", screen.filteredCities.get(0).getName());

        list.performItemClick(null, 0, 0);
        assertEquals("福州", shadowOf(screen).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void touchingTheTopLetterFirstShowsIt() {
        SelectCityActivity screen = OldScreens.open(SelectCityActivity.class);
        ListView list = screen.findViewById(R.id.city_listview);
        assertTrue(OldScreens.waitFor(() -> list.getAdapter() != null));
        View index = screen.findViewById(R.id.letter_index);
        assertTrue(index.getHeight() > 0);
        // A press at y=1, the top of the index strip, must show "A" in the overlay at once, before
        // any move.
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("A", screen.letterOverlay.getText().toString());
        assertEquals(View.VISIBLE, screen.letterOverlay.getVisibility());
    }
}
