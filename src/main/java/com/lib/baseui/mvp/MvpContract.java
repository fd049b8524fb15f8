/*
 * Declares paired MVP contracts: a view is a StateView that owns and attaches its presenter, and a
 * presenter holds its view between attachView and detach.
 */
package com.lib.baseui.mvp;

import com.lib.baseui.ui.view.StateView;

public interface MvpContract {
    public interface MvpView<P extends MvpPresenter> extends StateView {
        P getPresenter();
        void attachPresenter();
        void detachPresenter();
    }

    public interface MvpPresenter<V extends MvpView> {
        V getView();
        void attachView(V view);
        void detach();
    }

}
