/*
 * Shows the user's body measurements and training settings, and opens a chart or a plan screen
 * when a row is tapped. Each onResume asks the presenter for person data and plan basics.
 * showPersonData fills the text views; showPlanBasic keeps the plan response and copies its
 * initial data into saveBasicReq. The motion, target and weekly-target rows pass saveBasicReq and
 * planBasicResp to the next screen, so they carry whatever the last showPlanBasic stored.
 * initViews must run before showPlanBasic, because saveBasicReq is created there.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.plan.SaveBasicReq;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.data.resp.mine.PersonDataResp;
import com.zalsafen.mirror.data.resp.mine.PersonMotionDataResp;
import com.zalsafen.mirror.data.resp.mine.TrainingResp;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.MineContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.MinePresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.motiontype.TrainMbActivity;

@RequiresPresenter(MinePresenter.class)
public class PersonDataActivity extends BaseActivity<MineContract.Presenter> implements MineContract.View2 {
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bust)
    TextView tvBust;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.ll_waist)
    LinearLayout llWaist;
    @BindView(R.id.ll_bust)
    LinearLayout llBust;
    @BindView(R.id.ll_hipline)
    LinearLayout llHipline;
    @BindView(R.id.ll_bmi)
    LinearLayout llBmi;
    @BindView(R.id.ll_resetheart)
    LinearLayout llResetheart;
    @BindView(R.id.ll_maxheart)
    LinearLayout llMaxheart;
    @BindView(R.id.tv_waist)
    TextView tvWaist;
    @BindView(R.id.tv_hipline)
    TextView tvHipline;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_maxheart)
    TextView tvMaxheart;
    @BindView(R.id.tv_restheart)
    TextView tvRestheart;
    @BindView(R.id.ll_motion)
    LinearLayout llMotion;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.ll_target)
    LinearLayout llTarget;
    @BindView(R.id.ll_weektarget)
    LinearLayout llWeektarget;
    @BindView(R.id.tv_weektarget)
    TextView tvWeektarget;
    /**
     * Created in initViews and filled by showPlanBasic, then passed on as an intent extra. The
     * same object is reused on every reload.
     */
    SaveBasicReq saveBasicReq;
    /**
     * The last plan response; it is null until showPlanBasic runs, so a tap before then passes a
     * null extra.
     */
    PlanBasicResp planBasicResp;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_personaldata;
    }

    @Override
    public void initViews() {
        saveBasicReq = new SaveBasicReq();
    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.mine_motion_data);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickDispatch(View v) {
    }

    /**
     * One handler serves all eleven rows; ButterKnife attaches it to each listed id.
     */
    @OnClick({R.id.ll_height, R.id.ll_weight, R.id.ll_waist, R.id.ll_bust, R.id.ll_hipline, R.id.ll_bmi, R.id.ll_resetheart, R.id.ll_maxheart
            , R.id.ll_motion, R.id.ll_weektarget, R.id.ll_target})
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // "postion" selects the chart page shown by ChartMainActivity
        switch (v.getId()) {
            case R.id.ll_height:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 0);
                startActivity(intent);
                break;
            case R.id.ll_weight:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 1);
                startActivity(intent);
                break;
            // The positions do not follow the order of the cases: waist sends 3 and bust sends 2.
            case R.id.ll_waist:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 3);
                startActivity(intent);
                break;
            case R.id.ll_bust:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 2);
                startActivity(intent);
                break;
            case R.id.ll_hipline:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 4);
                startActivity(intent);
                break;
            case R.id.ll_bmi:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 5);
                startActivity(intent);
                break;
            case R.id.ll_resetheart:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 6);
                startActivity(intent);
                break;
            case R.id.ll_maxheart:
                intent = new Intent(this, ChartMainActivity.class);
                intent.putExtra("postion", 7);
                startActivity(intent);
                break;
            // Each of the three plan screens gets both the request and the plan response, under
            // the keys saveBasicReq and purposeListBean.
            case R.id.ll_motion:
                intent = new Intent(this, SportsTypeActivity.class);
                intent.putExtra("saveBasicReq", saveBasicReq);
                intent.putExtra("purposeListBean", planBasicResp);
                startActivity(intent);
                break;
            case R.id.ll_weektarget:
                intent = new Intent(this, PlanPersonTimeActivity.class);
                intent.putExtra("purposeListBean", planBasicResp);
                intent.putExtra("saveBasicReq", saveBasicReq);
                startActivity(intent);
                break;
            case R.id.ll_target:
                intent = new Intent(this, TrainMbActivity.class);
                intent.putExtra("purposeListBean", planBasicResp);
                intent.putExtra("saveBasicReq", saveBasicReq);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded every time the screen returns to the foreground, not only on creation, so data
        // changed elsewhere is shown when the user comes back.
        getPresenter().loadPersonData();
        getPresenter().loadPlanBasic();
    }

    @Override
    public void showPersonData(PersonDataResp personDataResp) {
        // A null response leaves the texts as they were.
        if (personDataResp == null) return;
        // Each measurement gets a unit suffix; for example, height 170 becomes "170cm". BMI is
        // shown with no unit.
        tvHeight.setText(personDataResp.getBody_data().getHeight() + "cm");
        tvWeight.setText(personDataResp.getBody_data().getWeight() + "kg");
        tvBust.setText(personDataResp.getBody_data().getBust() + "cm");
        tvWaist.setText(personDataResp.getBody_data().getWaist() + "cm");
        tvHipline.setText(personDataResp.getBody_data().getHipline() + "cm");
        tvBmi.setText(personDataResp.getBody_data().getBmi() + "");
        tvRestheart.setText(personDataResp.getBody_data().getHr_rest() + "bpm");
        tvMaxheart.setText(personDataResp.getBody_data().getHr_max() + "bpm");
        // Experience levels 1 to 3 map to three strings; any other value leaves tvExp unchanged.
        if (personDataResp.getTraining_setting().getSport_exp() == 1) {
            tvExp.setText(getResources().getText(R.string.motion_newpeo));
        } else if (personDataResp.getTraining_setting().getSport_exp() == 2) {
            tvExp.setText(getResources().getText(R.string.motion_newspeo));
        } else if (personDataResp.getTraining_setting().getSport_exp() == 3) {
            tvExp.setText(getResources().getText(R.string.motion_newspeos));
        }
        // Only one or two purposes are shown, joined by a comma with no space. An empty list, or
        // three or more purposes, leaves tvTarget unchanged.
        if (personDataResp.getTraining_setting().getPurpose().size() == 1) {
            tvTarget.setText(personDataResp.getTraining_setting().getPurpose().get(0).getName());
        } else if (personDataResp.getTraining_setting().getPurpose().size() == 2) {
            tvTarget.setText(personDataResp.getTraining_setting().getPurpose().get(0).getName() + "," + personDataResp.getTraining_setting().getPurpose().get(1).getName());
        }
        // The week-day count is followed by the day unit text. When a duration name exists, it is
        // added after a comma and two spaces.
        String time = personDataResp.getTraining_setting().getWeek_day() + "" + this.getResources().getText(R.string.motion_day);
        // With no duration, only the days are shown; a duration with a null name leaves
        // tvWeektarget unchanged.
        if (personDataResp.getTraining_setting().getDuration() == null) {
            tvWeektarget.setText(time);
        } else if (personDataResp.getTraining_setting().getDuration().getName() != null) {
            tvWeektarget.setText(time + ",  " + personDataResp.getTraining_setting().getDuration().getName());
        }
    }

    /**
     * The View2 callbacks this screen does not use are left empty.
     */
    @Override
    public void showPersonMotionData(PersonMotionDataResp personMotionDataResp) {

    }

    @Override
    public void showTraining(TrainingResp trainingResp) {

    }

    @Override
    public void showMine(MineResp mineResp) {

    }

    @Override
    public void showAppConfig(AppConfigResp appConfigResp) {

    }

    @Override
    public void showPlanBasic(PlanBasicResp planBasicResp) {
        // Stored before the null check, so the next row tap passes the newest plan even when it
        // has no initial data.
        this.planBasicResp = planBasicResp;
        // Numbers are copied as strings by concatenating with an empty string; for example, gender
        // 1 becomes "1". Purpose ids are passed as they are.
        if (planBasicResp.getInit_data() != null) {
            saveBasicReq.setBirthday(planBasicResp.getInit_data().getBirthday() + "");
            saveBasicReq.setGender(planBasicResp.getInit_data().getGender() + "");
            saveBasicReq.setHeight(planBasicResp.getInit_data().getHeight() + "");
            saveBasicReq.setSport_exp(planBasicResp.getInit_data().getSport_exp() + "");
            saveBasicReq.setWeek_day(planBasicResp.getInit_data().getWeek_day() + "");
            saveBasicReq.setDuration_id(planBasicResp.getInit_data().getDuration_id() + "");
            saveBasicReq.setPurpose_ids(planBasicResp.getInit_data().getPurpose_ids());
            saveBasicReq.setWeight(planBasicResp.getInit_data().getWeight() + "");
        } else {
            // Every field except purpose ids is reset to empty, so purpose ids keep the value from
            // any earlier response stored in the reused saveBasicReq.
            saveBasicReq.setBirthday("");
            saveBasicReq.setGender("");
            saveBasicReq.setHeight("");
            saveBasicReq.setSport_exp("");
            saveBasicReq.setWeek_day("");
            saveBasicReq.setDuration_id("");
            saveBasicReq.setWeight("");
        }
    }
}
