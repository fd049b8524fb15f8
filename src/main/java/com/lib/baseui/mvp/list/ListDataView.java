/*
 * Carries the same list-display callbacks as ListContract.ListView2, with no MVP view or presenter
 * attached.
 */
package com.lib.baseui.mvp.list;

import java.util.List;

public interface ListDataView<B> {
    void addItem(B item);

    void setItems(List<B> items);

    void setItems(List<B> items, boolean isMore);

    void showEmpty();

    void hideEmpty();

    void showError();
}
