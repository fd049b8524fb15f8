/*
 * Wires a PersonSportExperienceActivity to its inflated layout. The constructor looks up the text
 * view, the three radio buttons, the radio group and the next button by resource id, assigns them
 * to the activity's fields, and routes clicks on the button to the activity's onViewClicked.
 * unbind reverses this and may run only once per binding; after it, the activity's view fields are
 * null.
 */
package com.zalsafen.mirror.mvp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class PersonSportExperienceActivity_ViewBinding<T extends PersonSportExperienceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as mPersonSportNextBtn, so unbind can still detach the click listener
   * after it has nulled the activity's button field.
   */
  private View nextBtnView;

  @UiThread
  public PersonSportExperienceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent from source
    // or the view has another type, so a layout mismatch shows up at bind time.
    target.mPersonSportTv = Utils.findRequiredViewAsType(source, R.id.person_sport_tv, "field 'mPersonSportTv'", TextView.class);
    target.mPersongSportNoviceRb = Utils.findRequiredViewAsType(source, R.id.persong_sport_novice_rb, "field 'mPersongSportNoviceRb'", RadioButton.class);
    target.mPersongSportHaveRb = Utils.findRequiredViewAsType(source, R.id.persong_sport_have_rb, "field 'mPersongSportHaveRb'", RadioButton.class);
    target.mPersongSportRichRb = Utils.findRequiredViewAsType(source, R.id.persong_sport_rich_rb, "field 'mPersongSportRichRb'", RadioButton.class);
    target.mPersonSportExperienceRg = Utils.findRequiredViewAsType(source, R.id.person_sport_experience_rg, "field 'mPersonSportExperienceRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.person_sport_next_btn, "field 'mPersonSportNextBtn' and method 'onViewClicked'");
    target.mPersonSportNextBtn = Utils.castView(view, R.id.person_sport_next_btn, "field 'mPersonSportNextBtn'", Button.class);
    nextBtnView = view;
    // The listener captures target from the constructor argument, so later clicks do not depend on
    // this.target still being set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from dereferencing
    // nextBtnView, which is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonSportTv = null;
    target.mPersongSportNoviceRb = null;
    target.mPersongSportHaveRb = null;
    target.mPersongSportRichRb = null;
    target.mPersonSportExperienceRg = null;
    target.mPersonSportNextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
