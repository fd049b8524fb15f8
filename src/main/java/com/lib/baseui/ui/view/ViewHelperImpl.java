/*
 * Applies ViewHelper setters to children of one root view, each found by id through findView.
 * findView caches lookups in a SparseArray stored as a tag on the holder view, so repeated calls
 * skip findViewById. Every setter catches exceptions, prints the stack trace and returns this for
 * chaining. A missing view or a view of the wrong type leaves the call with no effect. The context
 * resolves string and color resource ids.
 */
package com.lib.baseui.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.baseui.R;
import com.lib.utils.image.ImageLoader;

public class ViewHelperImpl implements ViewHelper<ViewHelper> {
	
	/**
	 * Used to resolve string and color resources in setTextRes and setTextColor.
	 */
	private Context context = null;

	/**
	 * The view every setter searches from; findView caches lookups on it.
	 */
	private View rootView = null;

	public ViewHelperImpl(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
	}



	/**
	 * 通过控件的Id获取对应的控件，如果没有则加入findViewById中,新增一个泛型就不用再强制转换类型了<br>
	 *
	 * 已查找的控件缓存在holderView的TAG中
	 *
	 * @param holderView
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T findView(View holderView, int viewId) {
		if (holderView == null) { return null;}

		// Each holder view gets its own cache array under a fixed tag key, created on first use.
		SparseArray<View> viewHolder = (SparseArray<View>) holderView.getTag(R.id.tag_list_view_arrray);
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			holderView.setTag(R.id.tag_list_view_arrray, viewHolder);
		}
		View childView = viewHolder.get(viewId);
		// A null lookup is stored too, but get returns null again, so a missing id is searched on
		// every call.
		if (childView == null) {
			childView = holderView.findViewById(viewId);
			viewHolder.put(viewId, childView);
		}
		// Unchecked cast; a type mismatch fails at the caller's assignment, which the setters' try
		// blocks catch.
		return (T) childView;
	}

	@Override
	public ViewHelper setVisibility(int viewId, int visible) {
		try {
			View view = findView(rootView, viewId);
			if (view != null) {
				view.setVisibility(visible);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public ViewHelper setImageDrawable(int viewId, Drawable drawable) {
		try {
			View view = findView(rootView, viewId);
			// The instanceof check skips ids that point to non-image views.
			if ((view != null) && (view instanceof ImageView)) {
				((ImageView) view).setImageDrawable(drawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public ViewHelper setImage(int viewId, Bitmap bm) {
		try {
			View view = findView(rootView, viewId);
			if ((view != null) && (view instanceof ImageView)) {
				((ImageView) view).setImageBitmap(bm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public ViewHelper setBackground(int viewId, Drawable drawable) {
		try {
			View view = (View) findView(rootView, viewId);
			if (view != null) {
				view.setBackground(drawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	/**
	 * 设置viewId对应的文本值
	 *
	 * @param viewId
	 * @param value
	 * @return
	 */
	@Override
	public ViewHelper setText(int viewId, String value) {
		// An id of 0 returns at once without a lookup.
		if (viewId == 0) {
			return this;
		}

		try {
			// A non-TextView id throws ClassCastException here, which is caught and printed.
			TextView view = (TextView) findView(rootView, viewId);
			if (view != null) {
				view.setText(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	/**
	 * 设置点击事件
	 *
	 * @param resId
	 * @param listener
	 * @return
	 */
	@Override
	public ViewHelper setOnClick(int resId, View.OnClickListener listener) {
		try {
			View view =  findView(rootView, resId);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public ViewHelper setImageUrl(int resId, String url) {
		try {
			View view = findView(rootView, resId);
			if ((view != null) && (view instanceof ImageView)) {
				// Loading from the URL is handed to ImageLoader.
				ImageLoader.load((ImageView) view, url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}



	/**
	 * 设置背景
	 *
	 * @param resId
	 * @param bgResId
	 * @return
	 */
	@Override
	public ViewHelper setBackgroundRes(int resId, int bgResId) {
		try {
			View view = findView(rootView, resId);
			if (view != null) {
				view.setBackgroundResource(bgResId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 设置文本内容
	 *
	 * @param resId
	 * @param stringId
	 * @return
	 */
	@Override
	public ViewHelper setTextRes(int resId, int stringId) {
		// A string id of 0 is skipped, so getString is never called with it.
		if (stringId == 0) {
			return this;
		}

		// Goes through setText, so the same zero-id and cast handling applies.
		setText(resId, context.getString(stringId));

		return this;
	}

	/**
	 * 设置文字颜色
	 *
	 * @param resId
	 * @param textColorId
	 * @return
	 */
	@Override
	public ViewHelper setTextColor(int resId, int textColorId) {
		// A view id of 0 returns without a lookup; textColorId must be a color resource id, not a
		// color value.
		if (resId == 0) {
			return this;
		}
		try {
			TextView view = (TextView) findView(rootView, resId);
			if (view != null) {
			    // The resource id is resolved to a color int here, despite the local being named
			    // colorId.
			    int colorId = context.getResources().getColor(textColorId);
				view.setTextColor(colorId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 设置图片
	 *
	 * @param resId
	 * @param imgResId
	 * @return
	 */
	@Override
	public ViewHelper setImageRes(int resId, int imgResId) {
		try {
			View view = findView(rootView, resId);
			if ((view != null) && (view instanceof ImageView)) {
				((ImageView) view).setImageResource(imgResId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

}
