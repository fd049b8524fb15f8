/*
 * Connects PersonInfoActivity's ButterKnife-annotated fields and click handler to the views in the
 * inflated layout. The constructor looks up each view by id, casts it to the field's type, and
 * stores it on the target. For the five click-bound views it also keeps a reference and sets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it clears every
 * target field, detaches those click listeners, and then drops the target, so a second call
 * throws.
 */
package com.zalsafen.mirror.mvp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.RulerView;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to spot a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the male button.
   */
  private View viewPersongMaleRb;

  private View viewPersonFemaleRb;

  private View viewPersonBirthdayTv;

  private View viewPersonCloseBirBtn;

  private View viewPersonNextBtn;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.persong_male_rb, "field 'mPersongMaleRb' and method 'onViewClicked'");
    target.mPersongMaleRb = Utils.castView(view, R.id.persong_male_rb, "field 'mPersongMaleRb'", RadioButton.class);
    viewPersongMaleRb = view;
    // The debouncing listener ignores a quick repeat click before passing the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_female_rb, "field 'mPersonFemaleRb' and method 'onViewClicked'");
    target.mPersonFemaleRb = Utils.castView(view, R.id.person_female_rb, "field 'mPersonFemaleRb'", RadioButton.class);
    viewPersonFemaleRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without an @OnClick entry are only looked up and cast; no listener is set on them.
    target.mPersonSexRg = Utils.findRequiredViewAsType(source, R.id.person_sex_rg, "field 'mPersonSexRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.person_birthday_tv, "field 'mPersonBirthdayTv' and method 'onViewClicked'");
    target.mPersonBirthdayTv = Utils.castView(view, R.id.person_birthday_tv, "field 'mPersonBirthdayTv'", TextView.class);
    viewPersonBirthdayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_close_bir_btn, "field 'mPersonCloseBirBtn' and method 'onViewClicked'");
    target.mPersonCloseBirBtn = Utils.castView(view, R.id.person_close_bir_btn, "field 'mPersonCloseBirBtn'", ImageView.class);
    viewPersonCloseBirBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The rulers are plain lookups; their touch listeners are set later by the activity in
    // initData.
    target.mPersonHeight = Utils.findRequiredViewAsType(source, R.id.person_height, "field 'mPersonHeight'", RulerView.class);
    target.mPersonWeight = Utils.findRequiredViewAsType(source, R.id.person_weight, "field 'mPersonWeight'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.person_next_btn, "field 'mPersonNextBtn' and method 'onViewClicked'");
    target.mPersonNextBtn = Utils.castView(view, R.id.person_next_btn, "field 'mPersonNextBtn'", Button.class);
    viewPersonNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPersonBirthdayRl = Utils.findRequiredViewAsType(source, R.id.person_birthday_rl, "field 'mPersonBirthdayRl'", RelativeLayout.class);
    target.mPersonInfoTv = Utils.findRequiredViewAsType(source, R.id.person_info_tv, "field 'mPersonInfoTv'", TextView.class);
    target.mPersonEditTv = Utils.findRequiredViewAsType(source, R.id.person_edit_tv, "field 'mPersonEditTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mPersongMaleRb = null;
    target.mPersonFemaleRb = null;
    target.mPersonSexRg = null;
    target.mPersonBirthdayTv = null;
    target.mPersonCloseBirBtn = null;
    target.mPersonHeight = null;
    target.mPersonWeight = null;
    target.mPersonNextBtn = null;
    target.mPersonBirthdayRl = null;
    target.mPersonInfoTv = null;
    target.mPersonEditTv = null;

    // The listeners are detached after the fields are cleared, using the references saved in the
    // constructor, because the target's fields are already null.
    viewPersongMaleRb.setOnClickListener(null);
    viewPersongMaleRb = null;
    viewPersonFemaleRb.setOnClickListener(null);
    viewPersonFemaleRb = null;
    viewPersonBirthdayTv.setOnClickListener(null);
    viewPersonBirthdayTv = null;
    viewPersonCloseBirBtn.setOnClickListener(null);
    viewPersonCloseBirBtn = null;
    viewPersonNextBtn.setOnClickListener(null);
    viewPersonNextBtn = null;

    this.target = null;
  }
}
