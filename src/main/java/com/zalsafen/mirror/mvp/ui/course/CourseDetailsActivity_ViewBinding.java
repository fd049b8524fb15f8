/*
 * Binds the views of a course details screen to the fields of a CourseDetailsActivity and wires
 * three clickable views to its onView method. The constructor looks up each view by id in the
 * source hierarchy, casts it to the declared type and stores it on the target. unbind reverses
 * this by nulling those fields and removing the three click listeners. The constructor runs first,
 * and unbind may succeed only once, because a second call finds target null and throws.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.TwoLineTextView;
import de.hdodenhof.circleimageview.CircleImageView;

public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove this view's click listener after the target's own field has
   * been nulled.
   */
  private View courseCollectIvView;

  private View cslTeacherDetailView;

  private View ivBackView;

  /**
   * ButterKnife's Utils lookups throw when a view is missing or has another type, and the quoted
   * field description appears in the message. So the layout must contain every id used here, with
   * a matching view class.
   */
  @UiThread
  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // Fetched as a plain View first, so that one reference can be cast for the field and also kept
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.course_collect_iv, "field 'courseCollectIv' and method 'onView'");
    target.courseCollectIv = Utils.castView(view, R.id.course_collect_iv, "field 'courseCollectIv'", ImageView.class);
    courseCollectIvView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onView. onView
    // receives the clicked view, which is how one method serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onView(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.ivCourseTip = Utils.findRequiredViewAsType(source, R.id.iv_course_tip, "field 'ivCourseTip'", ImageView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TwoLineTextView.class);
    target.tvApparatusTip = Utils.findRequiredViewAsType(source, R.id.tv_apparatus_tip, "field 'tvApparatusTip'", TextView.class);
    target.llApparatus = Utils.findRequiredViewAsType(source, R.id.ll_apparatus, "field 'llApparatus'", LinearLayout.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.rlCourseType = Utils.findRequiredViewAsType(source, R.id.rl_course_type, "field 'rlCourseType'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher_name, "field 'tvCourseTeacherName'", TextView.class);
    target.tvCourseTeacherFlag = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher_flag, "field 'tvCourseTeacherFlag'", TextView.class);
    // Same pattern as the collect icon: the teacher detail area fills a field and also routes its
    // clicks to onView.
    view = Utils.findRequiredView(source, R.id.csl_teacher_detail, "field 'cslTeacherDetail' and method 'onView'");
    target.cslTeacherDetail = Utils.castView(view, R.id.csl_teacher_detail, "field 'cslTeacherDetail'", ConstraintLayout.class);
    cslTeacherDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onView(clicked);
      }
    });
    target.ivCourseContent = Utils.findRequiredViewAsType(source, R.id.iv_course_content, "field 'ivCourseContent'", ImageView.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.btnStartTrain = Utils.findRequiredViewAsType(source, R.id.btn_start_train, "field 'btnStartTrain'", TextView.class);
    target.llApparatusDetail = Utils.findRequiredViewAsType(source, R.id.ll_apparatus_detail, "field 'llApparatusDetail'", LinearLayout.class);
    // The back icon is the third view whose clicks go to onView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onView(clicked);
      }
    });
    target.ctlTop = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'ctlTop'", ConstraintLayout.class);
    target.nscroll = Utils.findRequiredViewAsType(source, R.id.nscroll, "field 'nscroll'", NestedScrollView.class);
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.tvNumStep = Utils.findRequiredViewAsType(source, R.id.tv_num_step, "field 'tvNumStep'", TextView.class);
    target.ivAi = Utils.findRequiredViewAsType(source, R.id.iv_ai, "field 'ivAi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and all the clearing below use one reference.
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivCover = null;
    target.courseCollectIv = null;
    target.tvTime = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.ivCourseTip = null;
    target.tvCourseDetail = null;
    target.tvApparatusTip = null;
    target.llApparatus = null;
    target.tvCourseType = null;
    target.rlCourseType = null;
    target.ivIcon = null;
    target.tvCourseTeacherName = null;
    target.tvCourseTeacherFlag = null;
    target.cslTeacherDetail = null;
    target.ivCourseContent = null;
    target.rvCourseList = null;
    target.btnStartTrain = null;
    target.llApparatusDetail = null;
    target.ivBack = null;
    target.ctlTop = null;
    target.nscroll = null;
    target.flCover = null;
    target.tvNumStep = null;
    target.ivAi = null;

    // Removing the listeners from the kept views means the views no longer hold the anonymous
    // listeners, which reference the target.
    courseCollectIvView.setOnClickListener(null);
    courseCollectIvView = null;
    cslTeacherDetailView.setOnClickListener(null);
    cslTeacherDetailView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target marks this binding as finished for the check at the top of unbind.
    this.target = null;
  }
}
