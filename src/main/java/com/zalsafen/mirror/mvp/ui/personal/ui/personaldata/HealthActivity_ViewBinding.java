/*
 * Connects a HealthActivity to the views of its inflated layout. The constructor looks up each id
 * in the source view, checks that it is the declared widget class, and stores it in the matching
 * field of the target. Fourteen of those views also get a debouncing click listener that forwards
 * to the single target.onClick, and this object keeps its own reference to each of them. unbind
 * reverses the work: it nulls every target field, detaches the fourteen listeners and drops the
 * target, so it can succeed only once. Both calls belong on the UI thread, and the constructor
 * must run before the activity touches any bound field.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.RulerView;

/**
 * Generic over T so the same binding also serves subclasses of HealthActivity; every field it
 * writes is declared on HealthActivity, so those fields cannot be private there.
 */
public class HealthActivity_ViewBinding<T extends HealthActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here as its marker that the
     * bindings are already cleared.
     */
    protected T target;
    /**
     * These fourteen fields point to the same views as the clickable target fields; unbind nulls
     * the target fields first, so it needs these copies to reach the views and remove their
     * listeners.
     */
    private View viewLlMyequi;
    private View viewImagNan;
    private View viewImagNv;
    private View viewLlChosesex;
    private View viewLlMybir;
    private View viewLlMyheight;
    private View viewLlMyweight;
    private View viewLlMyjy;
    private View viewLlMymb;
    private View viewLlMyweekmb;
    private View viewBtSubmit;
    private View viewLlJyone;
    private View viewLlJytow;
    private View viewLlJythree;

    /**
     * Precondition: source must contain every id below with a compatible widget class, otherwise
     * the lookup throws and the description string names the Java field that failed; binding stops
     * at the first failure, leaving later fields unset.
     */
    @UiThread
    public HealthActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.imgTopone = Utils.findRequiredViewAsType(source, R.id.img_topone, "field 'imgTopone'", ImageView.class);
        // For clickable views the lookup and the cast are split: findRequiredView returns a plain
        // View for the listener and for this object's copy, and castView then checks the
        // LinearLayout type for the target field.
        View view = Utils.findRequiredView(source, R.id.ll_myequi, "field 'llMyequi' and method 'onClick'");
        target.llMyequi = Utils.castView(view, R.id.ll_myequi, "field 'llMyequi'", LinearLayout.class);
        // Saved before the listener is set so unbind can later clear the listener on exactly this
        // view.
        this.viewLlMyequi = view;
        // The debouncing base class drops a click that arrives before clicks are re-enabled on the
        // main thread, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                // Every clickable view in this binding calls the same target.onClick with itself
                // as argument, so the activity has to tell them apart by view id.
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.imag_nan, "field 'imagNan' and method 'onClick'");
        target.imagNan = Utils.castView(view2, R.id.imag_nan, "field 'imagNan'", ImageView.class);
        this.viewImagNan = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.imag_nv, "field 'imagNv' and method 'onClick'");
        target.imagNv = Utils.castView(view3, R.id.imag_nv, "field 'imagNv'", ImageView.class);
        this.viewImagNv = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_chosesex, "field 'llChosesex' and method 'onClick'");
        target.llChosesex = Utils.castView(view4, R.id.ll_chosesex, "field 'llChosesex'", LinearLayout.class);
        this.viewLlChosesex = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and type-checks in
        // one step and keeps no copy in this object.
        target.imgTow = Utils.findRequiredViewAsType(source, R.id.img_tow, "field 'imgTow'", ImageView.class);
        View view5 = Utils.findRequiredView(source, R.id.ll_mybir, "field 'llMybir' and method 'onClick'");
        target.llMybir = Utils.castView(view5, R.id.ll_mybir, "field 'llMybir'", LinearLayout.class);
        this.viewLlMybir = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ll_chose* containers are bound without listeners; only the ll_my* rows above them
        // react to taps.
        target.llChosebir = Utils.findRequiredViewAsType(source, R.id.ll_chosebir, "field 'llChosebir'", LinearLayout.class);
        target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
        View view6 = Utils.findRequiredView(source, R.id.ll_myheight, "field 'llMyheight' and method 'onClick'");
        target.llMyheight = Utils.castView(view6, R.id.ll_myheight, "field 'llMyheight'", LinearLayout.class);
        this.viewLlMyheight = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llChoseheight = Utils.findRequiredViewAsType(source, R.id.ll_choseheight, "field 'llChoseheight'", LinearLayout.class);
        target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
        View view7 = Utils.findRequiredView(source, R.id.ll_myweight, "field 'llMyweight' and method 'onClick'");
        target.llMyweight = Utils.castView(view7, R.id.ll_myweight, "field 'llMyweight'", LinearLayout.class);
        this.viewLlMyweight = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llChoseweight = Utils.findRequiredViewAsType(source, R.id.ll_choseweight, "field 'llChoseweight'", LinearLayout.class);
        target.imgFive = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
        View view8 = Utils.findRequiredView(source, R.id.ll_myjy, "field 'llMyjy' and method 'onClick'");
        target.llMyjy = Utils.castView(view8, R.id.ll_myjy, "field 'llMyjy'", LinearLayout.class);
        this.viewLlMyjy = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imagNewjy = Utils.findRequiredViewAsType(source, R.id.imag_newjy, "field 'imagNewjy'", ImageView.class);
        target.imagJy = Utils.findRequiredViewAsType(source, R.id.imag_jy, "field 'imagJy'", ImageView.class);
        target.imagJyff = Utils.findRequiredViewAsType(source, R.id.imag_jyff, "field 'imagJyff'", ImageView.class);
        target.llChosesjy = Utils.findRequiredViewAsType(source, R.id.ll_chosesjy, "field 'llChosesjy'", LinearLayout.class);
        target.imgSix = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'imgSix'", ImageView.class);
        View view9 = Utils.findRequiredView(source, R.id.ll_mymb, "field 'llMymb' and method 'onClick'");
        target.llMymb = Utils.castView(view9, R.id.ll_mymb, "field 'llMymb'", LinearLayout.class);
        this.viewLlMymb = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgSeven = Utils.findRequiredViewAsType(source, R.id.img_seven, "field 'imgSeven'", ImageView.class);
        View view10 = Utils.findRequiredView(source, R.id.ll_myweekmb, "field 'llMyweekmb' and method 'onClick'");
        target.llMyweekmb = Utils.castView(view10, R.id.ll_myweekmb, "field 'llMyweekmb'", LinearLayout.class);
        this.viewLlMyweekmb = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button goes through the same onClick as the rows, so any submit handling is
        // one more case in the target's id switch.
        View view11 = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
        target.btSubmit = Utils.castView(view11, R.id.bt_submit, "field 'btSubmit'", Button.class);
        this.viewBtSubmit = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNan = Utils.findRequiredViewAsType(source, R.id.tv_nan, "field 'tvNan'", TextView.class);
        target.tvNv = Utils.findRequiredViewAsType(source, R.id.tv_nv, "field 'tvNv'", TextView.class);
        View view12 = Utils.findRequiredView(source, R.id.ll_jyone, "field 'llJyone' and method 'onClick'");
        target.llJyone = Utils.castView(view12, R.id.ll_jyone, "field 'llJyone'", LinearLayout.class);
        this.viewLlJyone = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.ll_jytow, "field 'llJytow' and method 'onClick'");
        target.llJytow = Utils.castView(view13, R.id.ll_jytow, "field 'llJytow'", LinearLayout.class);
        this.viewLlJytow = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.ll_jythree, "field 'llJythree' and method 'onClick'");
        target.llJythree = Utils.castView(view14, R.id.ll_jythree, "field 'llJythree'", LinearLayout.class);
        this.viewLlJythree = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvJyone = Utils.findRequiredViewAsType(source, R.id.tv_jyone, "field 'tvJyone'", TextView.class);
        target.tvJyTow = Utils.findRequiredViewAsType(source, R.id.tv_jytow, "field 'tvJyTow'", TextView.class);
        target.tvJyThree = Utils.findRequiredViewAsType(source, R.id.tv_jythree, "field 'tvJyThree'", TextView.class);
        // Here the layout id and the field name differ (scrowe is bound to scrollView); the
        // description carries the field name so a failure message points to the Java field, not
        // the id.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrowe, "field 'scrollView'", ScrollView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'linearLayout'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        // Both rulers must be RulerView instances in the layout; a plain View or another class
        // under these ids makes the type check throw during construction.
        target.rulerViewKg = Utils.findRequiredViewAsType(source, R.id.tv_rule_kg, "field 'rulerViewKg'", RulerView.class);
        target.rulerViewCm = Utils.findRequiredViewAsType(source, R.id.tv_rule_cm, "field 'rulerViewCm'", RulerView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBir = Utils.findRequiredViewAsType(source, R.id.tv_bir, "field 'tvBir'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        target.tvWeekTarget = Utils.findRequiredViewAsType(source, R.id.tv_week_target, "field 'tvWeekTarget'", TextView.class);
    }

    /**
     * Clears in three steps: target fields, then listeners through this object's copies, then the
     * target itself; that order is needed because the copies are the only route to the clickable
     * views once the target fields are null.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind, or one after a failed construction left target null, ends here with an
        // exception instead of silently doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the activity stop holding the views, so the view hierarchy can
        // be released while the activity object lives on.
        t.imgTopone = null;
        t.llMyequi = null;
        t.imagNan = null;
        t.imagNv = null;
        t.llChosesex = null;
        t.imgTow = null;
        t.llMybir = null;
        t.llChosebir = null;
        t.imgThree = null;
        t.llMyheight = null;
        t.llChoseheight = null;
        t.imgFour = null;
        t.llMyweight = null;
        t.llChoseweight = null;
        t.imgFive = null;
        t.llMyjy = null;
        t.imagNewjy = null;
        t.imagJy = null;
        t.imagJyff = null;
        t.llChosesjy = null;
        t.imgSix = null;
        t.llMymb = null;
        t.imgSeven = null;
        t.llMyweekmb = null;
        t.btSubmit = null;
        t.tvNan = null;
        t.tvNv = null;
        t.llJyone = null;
        t.llJytow = null;
        t.llJythree = null;
        t.tvJyone = null;
        t.tvJyTow = null;
        t.tvJyThree = null;
        t.scrollView = null;
        t.linearLayout = null;
        t.llMain = null;
        t.rulerViewKg = null;
        t.rulerViewCm = null;
        t.tvSex = null;
        t.tvBir = null;
        t.tvHeight = null;
        t.tvWeight = null;
        t.tvExp = null;
        t.tvTarget = null;
        t.tvWeekTarget = null;
        // Setting the listener to null drops the anonymous listener, which captures the target, so
        // the views no longer keep the activity reachable.
        this.viewLlMyequi.setOnClickListener(null);
        this.viewLlMyequi = null;
        this.viewImagNan.setOnClickListener(null);
        this.viewImagNan = null;
        this.viewImagNv.setOnClickListener(null);
        this.viewImagNv = null;
        this.viewLlChosesex.setOnClickListener(null);
        this.viewLlChosesex = null;
        this.viewLlMybir.setOnClickListener(null);
        this.viewLlMybir = null;
        this.viewLlMyheight.setOnClickListener(null);
        this.viewLlMyheight = null;
        this.viewLlMyweight.setOnClickListener(null);
        this.viewLlMyweight = null;
        this.viewLlMyjy.setOnClickListener(null);
        this.viewLlMyjy = null;
        this.viewLlMymb.setOnClickListener(null);
        this.viewLlMymb = null;
        this.viewLlMyweekmb.setOnClickListener(null);
        this.viewLlMyweekmb = null;
        this.viewBtSubmit.setOnClickListener(null);
        this.viewBtSubmit = null;
        this.viewLlJyone.setOnClickListener(null);
        this.viewLlJyone = null;
        this.viewLlJytow.setOnClickListener(null);
        this.viewLlJytow = null;
        this.viewLlJythree.setOnClickListener(null);
        this.viewLlJythree = null;
        // Cleared last so that any later call fails the null check at the top.
        this.target = null;
    }
}
