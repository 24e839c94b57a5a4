package com.norberex.basecore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norberex.basecore.mvp.MvpView;

import org.junit.Test;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** A presenter talks to its view through a proxy that goes quiet once the view is detached. */
public class BasePresenterTest {
    interface CountView extends MvpView {
        void show(int count);
    }

    static class Screen implements CountView {
        int shown = -1;

        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public void show(int count) {
            shown = count;
        }
    }

    static class CountPresenter extends BasePresenter<CountView> {
    }

    @Test
    public void callsAfterDetachAreDropped() {
        Screen screen = new Screen();
        CountPresenter presenter = new CountPresenter();
        presenter.attachView(screen);
        presenter.getView().show(3);
        assertEquals(3, screen.shown);

        presenter.detachView();
        assertFalse(presenter.isViewAttached());
        presenter.getView().show(4);
        assertEquals(3, screen.shown);
    }

    @Test
    public void detachDisposesTheSubscriptions() {
        // The screen stays held while it is attached, as a live screen is; the presenter holds it weakly.
        Screen screen = new Screen();
        CountPresenter presenter = new CountPresenter();
        presenter.attachView(screen);
        Disposable request = Disposables.empty();
        presenter.addDispose(request);

        presenter.detachView();
        assertTrue(request.isDisposed());
        assertEquals(-1, screen.shown);
    }
}
