/*
 * Checks BaseBindingActivity's presenter lifecycle and its error-code handling using a minimal
 * Page whose binding is a bare FrameLayout. Page records the presenter it creates in a static
 * field, so the test can compare it with getPresenter. The ActivityController then drives pause,
 * stop and destroy.
 */
package com.dorlenia.common.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.mvp.MvpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingActivityTest {

    public static class PagePresenter extends BasePresenter<MvpView> {
    }

    public static class Page extends BaseBindingActivity<ViewBinding, MvpView, PagePresenter> implements MvpView {
        /**
         * It is static so the test can read it after setup, and each new Page overwrites it.
         */
        static PagePresenter last;

        @Override
        public ViewBinding getViewBinding() {
            FrameLayout content = new FrameLayout(this);
            // ViewBinding has a single method, getRoot, so a lambda returning the FrameLayout is
            // enough to serve as the binding.
            return () -> content;
        }

        @Override
        public PagePresenter createPresenter() {
            return last = new PagePresenter();
        }
    }

    /** The page makes its presenter, which follows the page's life and lets go of it at the end. */
    @Test
    public void presenterFollowsThePage() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        PagePresenter presenter = Page.last;
        // The presenter made in createPresenter is the same one the page hands out.
        assertSame(presenter, controller.get().getPresenter());
        assertTrue(presenter.isViewAttached());

        // After destroy, the presenter is detached and the page drops it, so getPresenter returns
        // null.
        controller.pause().stop().destroy();
        assertFalse(presenter.isViewAttached());
        assertNull(controller.get().getPresenter());
    }

    /** Error code 408 closes the page; other codes leave it open. */
    @Test
    public void timeoutErrorClosesThePage() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        page.showError("busy", "500");
        assertFalse(page.isFinishing());
        page.showError("timeout", "408");
        assertTrue(page.isFinishing());
    }
}
