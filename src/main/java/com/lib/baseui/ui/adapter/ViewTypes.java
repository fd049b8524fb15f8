/*
 * Row type codes FooterListAdapter returns for header, load-more and footer rows.
 */
package com.lib.baseui.ui.adapter;

public interface ViewTypes {
    int TYPE_HEADER = 1;
    int TYPE_LOAD_MORE = 2;
    int TYPE_FOOTER = 3;
}
