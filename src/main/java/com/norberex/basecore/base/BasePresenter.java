/*
 * MVP presenter base that holds its view only through a weak reference and gives callers a dynamic
 * proxy instead of the view itself, so calls made after the view is gone or detached are not
 * forwarded and yield null. RxJava subscriptions collected through addDispose are disposed when
 * the view detaches, and onDestroy from the lifecycle owner triggers that. bindLifecycle needs a
 * LifecycleOwner set first, through setLifecycleOwner or onCreate.
 */
package com.norberex.basecore.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norberex.basecore.util.LifecycleUtils;

import com.uber.autodispose.AutoDisposeConverter;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private LifecycleOwner mLifecycleOwner;

    private WeakReference<V> weakReference;
    private V mProxyView;

    private CompositeDisposable compositeDisposable;


    /**
     * 添加订阅事件
     */
    public void addDispose(Disposable disposable) {
        // Recreates the container when it is absent or already disposed, because a disposed
        // CompositeDisposable disposes anything added to it at once; this lets the presenter
        // collect subscriptions again after unDispose.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    /**
     * 将view转为弱引使用
     *
     * @param mvpView V
     */
    @Override
    public void attachView(V mvpView) {
        weakReference = new WeakReference<>(mvpView);
        // The proxy implements only the interfaces the view's own class declares, not those of its
        // superclasses, so getView() can be cast only to those. The handler is given null because
        // invoke reads the weak reference on each call.
        mProxyView = (V) Proxy.newProxyInstance(mvpView.getClass().getClassLoader(),
                mvpView.getClass().getInterfaces(), new ViewInvocationHandler(null));
    }


    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    @Override
    public void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event) {

    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Detaching here ties the disposal of subscriptions to the owner's destruction.
        this.detachView();
    }

    /**
     * 获取mvpview代理
     *
     * @return mvpview
     */
    public V getView() {
        // Null before attachView; after detach it stays non-null, but its calls no longer reach
        // any view.
        return mProxyView;
    }

    /**
     * view是否仍然绑定
     *
     * @return 是否绑定
     */
    public boolean isViewAttached() {
        // False before attachView, after detachView, and once the garbage collector has cleared
        // the view.
        return weakReference != null && weakReference.get() != null;
    }

    /**
     * 销毁操作
     */
    public void detachView() {
        // Subscriptions are disposed only while the view is still reachable; the reference is then
        // nulled, so later proxy calls return null.
        if (isViewAttached()) {
            unDispose();
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * Lifecycle框架获取自动销毁异步操作
     *
     * @param <T> 数据类型
     * @return 绑定生命周期的转换器
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Fails fast when neither setLifecycleOwner nor onCreate has supplied an owner.
        if (null == mLifecycleOwner) {
            throw new NullPointerException("mLifecycleOwner == null");
        }
        return LifecycleUtils.bindToLifecycle(mLifecycleOwner);
    }

    /**
     * view解绑后忽略对view的调用
     */
    public class ViewInvocationHandler implements InvocationHandler {
        public MvpView view;

        public ViewInvocationHandler(MvpView view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Resolves the view again on each call; exceptions thrown by the view reach the caller
            // wrapped by Method.invoke in an InvocationTargetException.
            V target = weakReference != null ? weakReference.get() : null;
            if (target != null) {
                return method.invoke(target, args);
            } else {
                return null;
            }
        }
    }


    /**
     * Disposes every collected subscription; addDispose then creates a fresh container on its next
     * call.
     */
    public void unDispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
