/*
 * Holds the attached view and a list of RxJava disposables. detach disposes every tracked
 * disposable, empties the list and clears the view, so getView returns null from then until the
 * next attachView.
 */
package com.lib.baseui.mvp.base;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.MvpContract;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<V extends MvpContract.MvpView> implements MvpContract.MvpPresenter<V> {
    private V view = null;
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        disposeAll();
        this.view = null;
    }

    @Override
    public V getView() {
        return this.view;
    }

    protected void addDisposable(Disposable disposable) {
        // Null and already-tracked disposables are ignored, so each one is listed and disposed
        // only once.
        if (disposable != null && !disposables.contains(disposable)) {
            disposables.add(disposable);
        }
    }

    private void disposeAll() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
