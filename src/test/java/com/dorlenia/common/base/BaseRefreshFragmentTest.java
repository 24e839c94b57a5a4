/*
 * Tests BaseRefreshFragment through ListFragment, which supplies an empty adapter, no presenter,
 * and a loadData that counts its calls. show() adds a fragment to a fresh activity's content view
 * with commitNow, so the fragment is resumed before the assertions run. The tests cover when data
 * loads, how the empty and no-network states share one layout, and how the presenter and
 * disposables behave across a detach and reattach of the view.
 */
package com.dorlenia.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.R;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.mvp.MvpView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRefreshFragmentTest {

    public static class ListFragment extends BaseRefreshFragment<MvpView, BasePresenter<MvpView>> implements IBaseRefreshView {
        /**
         * Counts loadData calls; the tests expect it to be 0 or 1.
         */
        int loads;

        @Override
        public RecyclerView.Adapter createAdapter() {
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 0;
                }
            };
        }

        @Override
        public BasePresenter<MvpView> createPresenter() {
            // It returns no presenter, so these tests run the base class without one.
            return null;
        }

        @Override
        public int getPageSize() {
            // Returns the base class's pageSize field unchanged.
            return pageSize;
        }

        @Override
        public void loadData() {
            loads++;
        }
    }

    /**
     * The same page with a real presenter, used by the reattach test.
     */
    public static class PresenterFragment extends ListFragment implements IBaseRefreshView {
        @Override
        public BasePresenter<MvpView> createPresenter() {
            return new BasePresenter<MvpView>() {
            };
        }
    }

    private ListFragment show(ListFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow applies the add at once, so the fragment has its view and is resumed by the
        // time show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The list is built and the data loaded once, when the fragment is resumed and visible. */
    @Test
    public void listIsBuiltAndLoadedOnceWhenShown() {
        ListFragment fragment = show(new ListFragment());

        assertNotNull(fragment.refreshBinding.recyclerView.getAdapter());
        assertNotNull(fragment.refreshBinding.recyclerView.getLayoutManager());
        assertEquals(1, fragment.loads);
        // A second resume must not load again, so loads stays at 1.
        fragment.onResume();
        assertEquals(1, fragment.loads);
    }

    /** A page made invisible before it is resumed loads nothing until it is shown. */
    @Test
    public void hiddenPageWaitsUntilVisible() {
        ListFragment fragment = new ListFragment();
        // The hint is set before the fragment is added, so its first resume already sees it as
        // hidden.
        fragment.setUserVisibleHint(false);
        show(fragment);
        assertEquals(0, fragment.loads);
        // The binding is still null, so the list is built on first visibility, not when the view
        // is created.
        assertNull(fragment.refreshBinding);

        // Making the page visible builds the list and loads once, with no further resume.
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);
        assertNotNull(fragment.refreshBinding);
    }

    /** Empty and no-network share one stub: once the empty state is shown, no-network shows nothing. */
    @Test
    public void emptyThenNoNetKeepsTheEmptyState() {
        ListFragment fragment = show(new ListFragment());
        fragment.showEmpty("Nothing yet");
        View root = fragment.getView();
        assertEquals("Nothing yet", ((TextView) root.findViewById(R.id.empty_text)).getText().toString());

        fragment.showNoNet("Offline");
        // retry_text is absent, so the no-network content never appeared, and the empty layout
        // stays visible.
        assertNull(root.findViewById(R.id.retry_text));
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_layout).getVisibility());
    }

    /** When the page's view is destroyed and built again, its presenter reaches the new view. */
    @Test
    public void presenterReachesTheRebuiltView() {
        ListFragment fragment = show(new PresenterFragment());
        FragmentManager manager = fragment.getParentFragmentManager();
        // Detach destroys the view and attach builds it again; commitNow makes both happen before
        // the check.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();

        assertTrue(fragment.getPresenter().isViewAttached());
    }

    /** A request the page starts after its view is built again is not cancelled at once. */
    @Test
    public void requestsAfterTheViewIsRebuiltStayLive() {
        ListFragment fragment = show(new ListFragment());
        // This disposable is added before the detach; the request checked below is added only
        // after the view is rebuilt.
        fragment.addDisposable(Disposables.empty());
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();

        Disposable request = Disposables.empty();
        fragment.addDisposable(request);
        // A request added after the rebuild is not disposed on being added, so the page's
        // disposables work again.
        assertFalse(request.isDisposed());
    }
}
