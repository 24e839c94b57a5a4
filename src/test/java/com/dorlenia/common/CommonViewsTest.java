/*
 * Checks the shared views, each in a bare FragmentActivity built under Robolectric:
 * PagerFragmentAdapter2 inside a ViewPager, BaseBottomSheetDialogFragment through two small
 * subclasses, and PraiseLayout's measured height. Fragment transactions and posted work wait on
 * the main looper, so the tests idle it before they assert.
 */
package com.dorlenia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorlenia.common.adapter.PagerFragmentAdapter2;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.widget.praiseview.PraiseLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** The shared views: a pager of fragments, the praise bar and the bottom sheet base. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    @Test
    public void aPagerOfFragmentsShowsItsFirstPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // A ViewPager needs an id for its fragment transactions to place pages in it.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        PagerFragmentAdapter2 adapter = new PagerFragmentAdapter2(host.getSupportFragmentManager());
        Fragment first = new Fragment();
        // fragments and titles are set directly on the adapter, before it is attached to the
        // pager.
        adapter.fragments = Arrays.asList(first, new Fragment());
        adapter.titles = Arrays.asList("Posts", "Replies");
        pager.setAdapter(adapter);
        // Idling runs the pager's pending fragment transaction; until then, the first page is not
        // added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAdded());
    }

    /**
     * A minimal sheet with an empty layout and no view setup, so only the base class's behavior
     * runs.
     */
    public static class Sheet extends BaseBottomSheetDialogFragment {
        @Override
        public int getLayoutResId() {
            return R.layout.layout_common_empty;
        }

        @Override
        public void initView(View view) {
        }
    }

    @Test
    public void aSheetEndsItsSubscriptionsWithItsViewAndKeepsLaterOnes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Sheet sheet = new Sheet();
        sheet.show(host.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        Disposable pending = Disposables.empty();
        // The disposable is added while the sheet's view exists, so detaching the sheet must
        // dispose it.
        sheet.addDisposable(pending);

        host.getSupportFragmentManager().beginTransaction().detach(sheet).commitNow();
        assertTrue(pending.isDisposed());

        // After reattaching, the sheet must take new disposables without disposing them at once.
        host.getSupportFragmentManager().beginTransaction().attach(sheet).commitNow();
        Disposable later = Disposables.empty();
        sheet.addDisposable(later);
        assertFalse(later.isDisposed());
    }

    public static class HidingSheet extends Sheet {
        /**
         * Stays null until stateHidden runs. It is volatile because the loop below reads it
         * between sleeps.
         */
        volatile Boolean hiddenOnMain;

        @Override
        public void stateHidden() {
            hiddenOnMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Test
    public void aSheetHidesLaterOnTheMainThread() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HidingSheet sheet = new HidingSheet();
        sheet.show(host.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        // delayHiddenSheet schedules the hide. The loop sleeps and idles the main looper up to 100
        // times, about 2 s at 20 ms each, so a delayed post gets to run.
        sheet.delayHiddenSheet();
        for (int i = 0; i < 100 && sheet.hiddenOnMain == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserting TRUE rather than just non-null means stateHidden must have run on the main
        // looper.
        assertEquals(Boolean.TRUE, sheet.hiddenOnMain);
    }

    @Test
    public void thePraiseBarTakesTheHeightSetInItsXml() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Sets praise_height to dp_20 through an attribute set, the way a layout XML would.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.praise_height, "@dimen/dp_20").build();
        PraiseLayout bar = new PraiseLayout(host, attrs);
        // The width is an exact 1080 px and the height is unspecified, so the measured height is
        // the bar's own choice. Here it is dp_20 in pixels plus 100.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // the bar's background is praise_height high, under 100 px for the raised icons
        assertEquals(host.getResources().getDimensionPixelSize(R.dimen.dp_20) + 100, bar.getMeasuredHeight());
    }

    @Test
    public void aPraiseBarBuiltInCodeTakesTheDefaultHeight() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PraiseLayout bar = new PraiseLayout(host);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // With no attributes, the height falls back to dp_66, again plus 100 px.
        assertEquals(host.getResources().getDimensionPixelSize(R.dimen.dp_66) + 100, bar.getMeasuredHeight());
    }
}
