/*
 * A course list screen that inflates activity_course_list and binds a title view, a back button, a
 * top bar and a list. Its lifecycle hooks and its click handler have empty bodies, so the screen
 * shows only the layout itself.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;

public class CourseListActivityBackup extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.top_back_btn)
    Button mTopBackBtn;
    @BindView(R.id.top_rl)
    RelativeLayout mTopRl;
    @BindView(R.id.course_list_rcy)
    RecyclerView mCourseListRcy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_course_list;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void init() {

    }


    /**
     * The view binding calls this on back button clicks; the body is empty, so those clicks change
     * nothing.
     */
    @OnClick(R.id.top_back_btn)
    public void onViewClicked() {
    }
}
