/*
 * Fills a MineFragment's view fields from an inflated layout and routes clicks on selected views
 * to the fragment's single onClick method; unbind later reverses both steps. The constructor looks
 * up each required id in the source view, checks its type, stores it on the fragment, and for
 * clickable ids also keeps the view in a private field and attaches a debouncing listener. unbind
 * depends on those private fields to detach the listeners after the fragment's own fields have
 * been cleared. It may run only once per binding.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding object for one fragment instance; the type parameter lets it also bind a subclass of
 * MineFragment.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * The bound fragment; it is set to null at the end of unbind, and that null is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Each of these holds a view that got a click listener, kept apart from the fragment's fields
     * so unbind can still reach it; buyView has no fragment field at all.
     */
    private View sacnView;
    private View notView;
    private View setView;
    private View llInfoView;
    private View myEquiView;
    private View myEvaView;
    private View myCollView;
    private View myShopView;
    private View myFeedbackView;
    private View motionView;
    private View myDataView;
    private View phoneNumView;
    private View buyView;

    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the id is absent; this one
        // id serves both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.img_sacn, "field 'imgSacn' and method 'onClick'");
        // castView checks that the found view really is an ImageView before the assignment, and
        // fails with the field description if it is not.
        target.imgSacn = Utils.castView(view, R.id.img_sacn, "field 'imgSacn'", ImageView.class);
        sacnView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks until the main thread
        // re-enables clicks, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same onClick, so the fragment has to tell
                // them apart by p0's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_not, "field 'imgNot' and method 'onClick'");
        target.imgNot = Utils.castView(view, R.id.img_not, "field 'imgNot'", ImageView.class);
        notView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onClick'");
        target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and type-checked in one call and are not kept
        // in a private field.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.imgLab = Utils.findRequiredViewAsType(source, R.id.img_lab, "field 'imgLab'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
        target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        llInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.imgBuyvip = Utils.findRequiredViewAsType(source, R.id.img_buyvip, "field 'imgBuyvip'", ImageView.class);
        target.tvMotiontime = Utils.findRequiredViewAsType(source, R.id.tv_motiontime, "field 'tvMotiontime'", TextView.class);
        target.tvWeekUse = Utils.findRequiredViewAsType(source, R.id.tv_week_use, "field 'tvWeekUse'", TextView.class);
        target.tvMyweight = Utils.findRequiredViewAsType(source, R.id.tv_myweight, "field 'tvMyweight'", TextView.class);
        target.tvLastWeight = Utils.findRequiredViewAsType(source, R.id.tv_last_weight, "field 'tvLastWeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_myequi, "field 'llMyequi' and method 'onClick'");
        target.llMyequi = Utils.castView(view, R.id.ll_myequi, "field 'llMyequi'", LinearLayout.class);
        myEquiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_myeva, "field 'llMyeva' and method 'onClick'");
        target.llMyeva = Utils.castView(view, R.id.ll_myeva, "field 'llMyeva'", LinearLayout.class);
        myEvaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mycoll, "field 'llMycoll' and method 'onClick'");
        target.llMycoll = Utils.castView(view, R.id.ll_mycoll, "field 'llMycoll'", LinearLayout.class);
        myCollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_myshop, "field 'llMyshop' and method 'onClick'");
        target.llMyshop = Utils.castView(view, R.id.ll_myshop, "field 'llMyshop'", LinearLayout.class);
        myShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_myfeedback, "field 'llMyfeedback' and method 'onClick'");
        target.llMyfeedback = Utils.castView(view, R.id.ll_myfeedback, "field 'llMyfeedback'", LinearLayout.class);
        myFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_motion, "field 'llMotion' and method 'onClick'");
        target.llMotion = Utils.castView(view, R.id.ll_motion, "field 'llMotion'", LinearLayout.class);
        motionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mydata, "field 'llMydata' and method 'onClick'");
        target.llMydata = Utils.castView(view, R.id.ll_mydata, "field 'llMydata'", LinearLayout.class);
        myDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.tv_viphit = Utils.findRequiredViewAsType(source, R.id.tv_viphit, "field 'tv_viphit'", TextView.class);
        // Binding is by resource id, so a field name need not match its id name, as with tvDw and
        // tv_danwei.
        target.tvDw = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDw'", TextView.class);
        target.tvDws = Utils.findRequiredViewAsType(source, R.id.tv_danweis, "field 'tvDws'", TextView.class);
        // The phone-number TextView is both a field and a click source, unlike the other TextViews
        // bound here.
        view = Utils.findRequiredView(source, R.id.id_tv_phone_num, "field 'idTvPhoneNum' and method 'onClick'");
        target.idTvPhoneNum = Utils.castView(view, R.id.id_tv_phone_num, "field 'idTvPhoneNum'", TextView.class);
        phoneNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlMineToolBar = Utils.findRequiredViewAsType(source, R.id.ll_mine_tool_bar, "field 'mLlMineToolBar'", LinearLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // rl_buy is bound only for its click, with no fragment field, so buyView is the only
        // reference unbind can use.
        view = Utils.findRequiredView(source, R.id.rl_buy, "method 'onClick'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, which clears fields and listeners
     * exactly once.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of failing on the listener
        // fields, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's fields drops its references to the views; fragment code that
        // uses them after this sees null.
        target.imgSacn = null;
        target.imgNot = null;
        target.imgSet = null;
        target.imgHead = null;
        target.imgLab = null;
        target.llInfo = null;
        target.imgLogo = null;
        target.imgBuyvip = null;
        target.tvMotiontime = null;
        target.tvWeekUse = null;
        target.tvMyweight = null;
        target.tvLastWeight = null;
        target.llMyequi = null;
        target.llMyeva = null;
        target.llMycoll = null;
        target.llMyshop = null;
        target.llMyfeedback = null;
        target.llMotion = null;
        target.llMydata = null;
        target.tv_nick = null;
        target.tv_viphit = null;
        target.tvDw = null;
        target.tvDws = null;
        target.idTvPhoneNum = null;
        target.mLlMineToolBar = null;
        target.mSmartRefreshLayout = null;

        // Listeners are removed through this class's own view references, because the fragment's
        // fields were just cleared and buyView never had one.
        sacnView.setOnClickListener(null);
        sacnView = null;
        notView.setOnClickListener(null);
        notView = null;
        setView.setOnClickListener(null);
        setView = null;
        llInfoView.setOnClickListener(null);
        llInfoView = null;
        myEquiView.setOnClickListener(null);
        myEquiView = null;
        myEvaView.setOnClickListener(null);
        myEvaView = null;
        myCollView.setOnClickListener(null);
        myCollView = null;
        myShopView.setOnClickListener(null);
        myShopView = null;
        myFeedbackView.setOnClickListener(null);
        myFeedbackView = null;
        motionView.setOnClickListener(null);
        motionView = null;
        myDataView.setOnClickListener(null);
        myDataView = null;
        phoneNumView.setOnClickListener(null);
        phoneNumView = null;
        buyView.setOnClickListener(null);
        buyView = null;

        // Cleared last, so the check at the top of unbind catches any later call.
        this.target = null;
    }
}
