/*
 * Holds a list adapter's header and footer providers and creates each one lazily. The header
 * provider is made on the first getHeaderViewHolder call and the footer provider on the first
 * getFooterViewHolder call, each attached to the adapter's AdapterHost. Until then, the visibility
 * checks return false and the view and holder getters return null, so the adapter counts no header
 * or footer row.
 */
package com.lib.baseui.ui.adapter;

import android.view.View;

import com.lib.baseui.ui.adapter.extra.FooterItemProvider;
import com.lib.baseui.ui.adapter.extra.HeaderItemProvider;
import com.lib.baseui.ui.view.ItemView;

public class AdapterExtraViews {
    private ExtraView footerHelper = null;
    private ExtraView headerHelper = null;
    private AdapterHost host = null;

    public boolean isHeaderVisible(int position){
        return headerHelper != null && headerHelper.isVisible(position);
    }

    public ItemView getHeaderHolder() {
        if (headerHelper == null) {
            return null;
        }
        return headerHelper.getHolder();
    }

    public boolean isFooterVisible(int position){
        return footerHelper != null && footerHelper.isVisible(position);
    }

    public AdapterExtraViews(AdapterHost host) {
        this.host = host;
    }

    public View getHeaderView() {
        if (headerHelper == null) {
            return null;
        }
        return headerHelper.getView();
    }

    /**
     * Later calls reuse the provider made by the first call and ask it for a holder for the given
     * position.
     */
    public ItemView getHeaderViewHolder(int position) {
        if (headerHelper == null) {
            headerHelper = new HeaderItemProvider().attachHost(host);
        }
        return headerHelper.createHolder(position);
    }

    public View getFooterView() {
        if (footerHelper == null) {
            return null;
        }
        return footerHelper.getView();
    }

    public ItemView getFooterViewHolder(int position) {
        if (footerHelper == null) {
            footerHelper = new FooterItemProvider().attachHost(host);
        }
        return footerHelper.createHolder(position);
    }

    public ItemView getFooterHolder() {
        if (footerHelper == null) {
            return null;
        }
        return footerHelper.getHolder();
    }

}
