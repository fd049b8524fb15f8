/*
 * Binds PersonalInfoActivity's profile views to its fields and routes clicks on the five row
 * layouts to its onClick. The constructor looks each view up by id in the source view and casts
 * it. It keeps the row views so that unbind can detach their listeners. unbind clears every field
 * and listener and may run only once per binding.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {

	protected T target;

	/**
	 * Row views kept so unbind can remove the click listeners set in the constructor.
	 */
	private View headView, nickView, sexView, birView, cityView;

	@UiThread
	public PersonalInfoActivity_ViewBinding(final T target, View source) {
		this.target = target;
		// findRequiredViewAsType throws with the given description when the id is absent or the
		// view has another type, so the layout must contain every bound id.
		target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
		target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
		this.headView = view;
		// ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
		// onClick, which dispatches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onClick'");
		target.llNick = Utils.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
		this.nickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
		target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
		this.sexView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.tvBir = Utils.findRequiredViewAsType(source, R.id.tv_bir, "field 'tvBir'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_bir, "field 'llBir' and method 'onClick'");
		target.llBir = Utils.castView(view, R.id.ll_bir, "field 'llBir'", LinearLayout.class);
		this.birView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
		target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
		this.cityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is cleared at the end, so a second unbind finds it null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.imgHead = null;
		target.llHead = null;
		target.tvNick = null;
		target.llNick = null;
		target.tvSex = null;
		target.llSex = null;
		target.tvBir = null;
		target.llBir = null;
		target.tvCity = null;
		target.llCity = null;
		// Removing the listeners stops the row views from holding a reference back to the
		// activity.
		this.headView.setOnClickListener(null);
		this.headView = null;
		this.nickView.setOnClickListener(null);
		this.nickView = null;
		this.sexView.setOnClickListener(null);
		this.sexView = null;
		this.birView.setOnClickListener(null);
		this.birView = null;
		this.cityView.setOnClickListener(null);
		this.cityView = null;
		this.target = null;
	}

}
