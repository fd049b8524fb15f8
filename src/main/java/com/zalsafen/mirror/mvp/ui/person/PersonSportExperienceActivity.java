/*
 * Second profile step: choosing sport experience. It receives the request being built and the
 * loaded person detail from the previous screen's intent. If a detail arrived, its stored sport
 * experience pre-selects one of the three radio buttons. The next button writes the chosen level
 * into the request and forwards both objects under the same extra keys to PersonTrainActivity.
 */
package com.zalsafen.mirror.mvp.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.person.PersonPefectReq;
import com.zalsafen.mirror.data.resp.person.PersonDetailResp;

public class PersonSportExperienceActivity extends BaseActivity {


    @BindView(R.id.person_sport_tv)
    TextView mPersonSportTv;
    @BindView(R.id.person_sport_experience_rg)
    RadioGroup mPersonSportExperienceRg;
    @BindView(R.id.persong_sport_novice_rb)
    RadioButton mPersongSportNoviceRb;
    @BindView(R.id.persong_sport_have_rb)
    RadioButton mPersongSportHaveRb;
    @BindView(R.id.persong_sport_rich_rb)
    RadioButton mPersongSportRichRb;
    @BindView(R.id.person_sport_next_btn)
    Button mPersonSportNextBtn;

    /**
     * Falls back to a new, empty request when the intent carries none, so later setters always
     * have an object.
     */
    private PersonPefectReq perfectReq;
    /**
     * May be null; it is passed on to the next screen unchanged.
     */
    private PersonDetailResp personDetail;
    /**
     * The pre-selection level read from the detail: 1, 2 or 3. It stays 0 when no detail arrived.
     */
    private int sportExperience;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_person_sport_experience;
    }


    @Override
    public void init() {
        Intent intent = getIntent();
        perfectReq = (PersonPefectReq) intent.getSerializableExtra("personPefectReq");
        if (perfectReq == null) {
            perfectReq = new PersonPefectReq();
        }
        personDetail = (PersonDetailResp) intent.getSerializableExtra("personDetailResp");
        if (personDetail != null) {
            // Reads the nested training setting from the passed detail.
            sportExperience = personDetail.getTraining_setting().getSport_exp();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListeners() {
        //title、ImgBack
        createNavigationView().setTitleWithBack(PersonSportExperienceActivity.this, getString(R.string.person_edit_info))
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_black);

        // Relies on init having run first to fill sportExperience. A value of 0 or anything other
        // than 1 to 3 leaves every button unchecked.
        switch (sportExperience) {
            case 1:
                mPersongSportNoviceRb.setChecked(true);
                break;
            case 2:
                mPersongSportHaveRb.setChecked(true);
                break;
            case 3:
                mPersongSportRichRb.setChecked(true);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }


    @OnClick(R.id.person_sport_next_btn)
    public void onViewClicked() {
        // The novice button maps to 1 and the rich button to 3. Every other state maps to 2,
        // including when no button is checked at all.
        if (mPersongSportNoviceRb.isChecked()) {
            perfectReq.setSport_exp(1);
        } else if (mPersongSportRichRb.isChecked()) {
            perfectReq.setSport_exp(3);
        } else {
            perfectReq.setSport_exp(2);
        }
        Intent intent = new Intent(PersonSportExperienceActivity.this, PersonTrainActivity.class);
        // Uses the same extra keys that this activity read in init.
        intent.putExtra("personPefectReq", perfectReq);
        intent.putExtra("personDetailResp", personDetail);
        startActivity(intent);
    }

}
