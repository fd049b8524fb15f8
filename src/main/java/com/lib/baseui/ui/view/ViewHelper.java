/*
 * Defines a fluent setter contract keyed by child view id. Each setter returns VW so calls chain,
 * and findView looks up a child under a given view.
 */
package com.lib.baseui.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface ViewHelper<VW extends ViewHelper> {

	<V extends View> V findView(View view, int id);

	VW setVisibility(int viewId, int visible) ;

	VW setImageDrawable(int viewId, Drawable drawable) ;

	VW setImage(int viewId, Bitmap bm) ;

	VW setBackground(int viewId, Drawable drawable) ;

	VW setText(int viewId, String value) ;

	VW setOnClick(int viewId, View.OnClickListener listener) ;

	VW setImageUrl(int viewId, String url) ;

	VW setBackgroundRes(int viewId, int resId) ;

	VW setTextRes(int viewId, int stringId) ;

	VW setTextColor(int viewId, int textColorId) ;

	VW setImageRes(int viewId, int resId) ;
}
