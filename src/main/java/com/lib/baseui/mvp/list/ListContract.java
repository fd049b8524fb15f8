/*
 * Defines the contract for a list screen: the view receives items and empty or error states, and
 * the presenter refreshes and reports whether more items can load.
 */
package com.lib.baseui.mvp.list;

import com.lib.baseui.mvp.MvpContract;

import java.util.List;

public interface ListContract {

    public interface ListView2<B> extends MvpContract.MvpView<ListPresenter> {
        void addItem(B item);

        void setItems(List<B> items);

        void setItems(List<B> items, boolean isMore);

        void showEmpty();

        void hideEmpty();

        void showError();
    }

    public interface ListPresenter extends MvpContract.MvpPresenter {
        boolean canLoadMore();

        void setRefreshing(boolean showLoading);

        void refresh();
    }
}
