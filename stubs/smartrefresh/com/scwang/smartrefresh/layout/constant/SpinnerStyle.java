// Stand-in for SmartRefreshLayout 1.1.0-alpha: how a header or footer moves; Translate slides it in with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
