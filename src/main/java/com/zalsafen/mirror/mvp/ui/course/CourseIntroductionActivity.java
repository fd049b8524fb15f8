/*
 * Shows a course's introduction: a description, training preparation text, a notice and a list of
 * instruments. start packs a CourseIntroductionModel into the intent under "model". init creates
 * the adapter, and initListeners then sets up the list, reads the model back, and fills the text
 * views and the adapter. initViews only sets the navigation title.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.data.transmit.CourseIntroductionModel;
import com.zalsafen.mirror.mvp.ui.course.adapter.CourseInstrumentAdapter;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;

import java.util.List;

/**
 * 课程介绍
 */
public class CourseIntroductionActivity extends BaseActivity {

    @BindView(R.id.rv_apparatus)
    RecyclerView mRvApparatus;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private CourseIntroductionModel model;
    @BindView(R.id.tv_train_pre)
    TextView tvTrainPre;
    private CourseInstrumentAdapter adapter;

    /**
     * The model is read back with getSerializableExtra under the same "model" key in
     * initListeners.
     */
    public static void start(Context context, CourseIntroductionModel model) {
        Intent intent = new Intent(context, CourseIntroductionActivity.class);
        intent.putExtra("model", model);
        IntentUtils2.launch(context, intent);
    }

    @Override
    public void initListeners() {
        // The adapter must already exist here; init creates it.
        mRvApparatus.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setColor(0).setHorizontalSpan(R.dimen.dp_6).setVerticalSpan(R.dimen.dp_6).build();
        mRvApparatus.addItemDecoration(itemDecoration);
        adapter.bindToRecyclerView(mRvApparatus);
        // The intent must carry the model under "model", as start puts it. Its description,
        // preparation and notice texts are shown as given.
        model = (CourseIntroductionModel) getIntent().getSerializableExtra("model");

        tvContent.setText(model.getDescription());
        tvTrainPre.setText(model.getDesc_prepare());
        tvNotice.setText(model.getDec_notice());

        List<InstrumentBean> beans = model.getInstrument();
        // setNewData replaces whatever the adapter held with the model's instrument list.
        adapter.setNewData(beans);
    }

    @Override
    public void initViews() {
        createNavigationView(false).setTitle(this, getString(R.string.course_introduction));
    }

    @Override
    public void init() {
        // Created here because initListeners binds it to the RecyclerView.
        adapter = new CourseInstrumentAdapter();
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_course_introduction;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }
}
