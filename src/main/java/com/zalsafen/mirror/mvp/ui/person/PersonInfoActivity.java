/*
 * First step of editing the person profile: gender, birthday, height and weight. On setup it asks
 * the presenter for the saved person detail, and showPersonDetail pre-fills the controls from it.
 * Edits go into the perfectReq field: gender through the radio group listener, birthday through
 * the date picker. The next button checks the inputs, copies the birthday and both ruler values
 * into perfectReq, and passes it together with the loaded detail to PersonSportExperienceActivity.
 * Birthdays are stored as whole Unix seconds and shown as yyyy/MM/dd text. The text view is the
 * source the next button reads back.
 */
package com.zalsafen.mirror.mvp.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.person.PersonPefectReq;
import com.zalsafen.mirror.data.resp.person.PersonDetailResp;
import com.zalsafen.mirror.mvp.ui.person.logic.PersonContract;
import com.zalsafen.mirror.mvp.ui.person.logic.PersonPresenter;
import com.zalsafen.mirror.widget.RulerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RequiresPresenter(PersonPresenter.class)
public class PersonInfoActivity extends BaseActivity<PersonContract.Presenter> implements PersonContract.View {


    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.persong_male_rb)
    RadioButton mPersongMaleRb;
    @BindView(R.id.person_female_rb)
    RadioButton mPersonFemaleRb;
    @BindView(R.id.person_sex_rg)
    RadioGroup mPersonSexRg;
    @BindView(R.id.person_birthday_tv)
    TextView mPersonBirthdayTv;
    @BindView(R.id.person_close_bir_btn)
    ImageView mPersonCloseBirBtn;
    @BindView(R.id.person_height)
    RulerView mPersonHeight;
    @BindView(R.id.person_weight)
    RulerView mPersonWeight;
    @BindView(R.id.person_next_btn)
    Button mPersonNextBtn;
    @BindView(R.id.person_birthday_rl)
    RelativeLayout mPersonBirthdayRl;
    @BindView(R.id.person_info_tv)
    TextView mPersonInfoTv;
    @BindView(R.id.person_edit_tv)
    TextView mPersonEditTv;

    /**
     * Request object built up across the profile screens. This activity fills in gender, birthday,
     * height and weight.
     */
    PersonPefectReq perfectReq = new PersonPefectReq();
    /**
     * Built anew on each picker open. The picker's own buttons read this field when tapped, which
     * is after build has assigned it.
     */
    private TimePickerView pickerView = null;
    /**
     * Set only by fillDetail; it stays null if no detail was ever shown, and is then passed on as
     * null.
     */
    PersonDetailResp personDetail = null;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_person_info_p_main;
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {

    }

    private void showBirthdayPicker(Calendar              selectDate) {
        // Each confirmed date is written to the text view and to perfectReq.birthay. The builder
        // limits the latest choosable date to today, shows only the year, month and day wheels,
        // and closes on an outside tap.
        pickerView = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat formatDay = new SimpleDateFormat("yyyy/MM/dd");
            String day = formatDay.format(date);
            mPersonBirthdayTv.setText(day);
            int birthday = (int) toUnixSeconds(day);
            perfectReq.setBirthay(birthday);
        }).setRangDate(null, Calendar.getInstance())
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // A custom layout replaces the default buttons. Finish calls returnData, which
                    // fires the select callback above, before dismissing. Cancel only dismisses,
                    // so nothing is saved.
                    TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                    tvFinish.setOnClickListener(vd -> {
                        pickerView.returnData();
                        pickerView.dismiss();
                    });
                    ivCancel.setOnClickListener(vd -> pickerView.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color91949A))
                .setLineSpacingMultiplier(1.8f)
                .build();

        // When selectDate is null, for example because the text could not be parsed, the picker
        // opens on its default date.
        if (selectDate != null) {
            pickerView.setDate(selectDate);
        }
        pickerView.show();
    }

    /**
     * Returns the start of the given day, in the device time zone, as whole Unix seconds. Any text
     * that fails to parse returns 0. For example, an empty string throws ParseException, unixTime
     * stays 0, and 0 / 1000 is 0.
     */
    public long toUnixSeconds(String strDate) {
        long unixTime = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        try {
            Date date = format.parse(strDate);
            unixTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division drops the milliseconds, so 1500 ms would become 1 s.
        return unixTime / 1000;
    }

    /**
     * Parses yyyy/MM/dd text into a Calendar for the picker. It returns null, rather than today's
     * date, when the text does not parse.
     */
    public Calendar parseBirthday(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatDay = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date day = formatDay.parse(dateStr);
            calendar.setTime(day);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListeners() {
        //title、ImgBack
        createNavigationView().setTitleWithBack(PersonInfoActivity.this, getString(R.string.person_edit_info))
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_black);
        // Starts the detail load. The response arrives later through showPersonDetail.
        getPresenter().loadPersonDetail();

    }

    @Override
    public void initData() {

        // While a finger is down on the ruler, the ScrollView is told not to intercept, so drags
        // move the ruler instead of scrolling the page. Interception is allowed again on
        // ACTION_UP.
        mPersonHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the RulerView still gets its own
                // touch handling.
                return false;
            }
        });

        mPersonWeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Gender is written to perfectReq here, on every change of the group: 2 for the female
        // button and 1 for the male button. It is not written in onViewClicked.
        mPersonSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mPersonFemaleRb.isChecked()) {
                    perfectReq.setGender(2);
                } else if (mPersongMaleRb.isChecked()) {
                    perfectReq.setGender(1);
                }

            }
        });

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @OnClick({R.id.person_close_bir_btn, R.id.person_next_btn, R.id.person_birthday_tv, R.id.persong_male_rb, R.id.person_female_rb})
    public void onViewClicked(View view) {
        // The male, female and close-birthday buttons are bound here too, but they fall through to
        // the default case and do nothing.
        switch (view.getId()) {
            case R.id.person_birthday_tv:
                // Opens the picker on the date already shown, if that text parses.
                Calendar selectDate = parseBirthday(mPersonBirthdayTv.getText().toString());
                showBirthdayPicker(selectDate);
                break;
            case R.id.person_next_btn:
                // Stops with a toast when neither gender button is checked.
                if (!(mPersonFemaleRb.isChecked() || mPersongMaleRb.isChecked())) {
                    UiToast.showMessage("请选择性别");
                    return;
                }
                // The birthday is read back from the displayed text rather than from the picker
                // callback, so a detail-filled date counts as well. Unparseable text gives 0,
                // which blocks the next step.
                int birthday = (int) toUnixSeconds(mPersonBirthdayTv.getText().toString());
                if (birthday == 0) {
                    UiToast.showMessage("请选择生日");
                    return;
                }
                perfectReq.setBirthay(birthday);
                // Copies the rulers' current values as they are; fillDetail only moved them when
                // the saved value was in range.
                float height = mPersonHeight.currentValue;
                perfectReq.setHeight(height);
                float weight = mPersonWeight.currentValue;
                perfectReq.setWeight(weight);
                Intent intent = new Intent(this, PersonSportExperienceActivity.class);
                // Both extras travel under these keys; PersonSportExperienceActivity reads the
                // same names back. personDetail may be null here.
                intent.putExtra("personPefectReq", perfectReq);
                intent.putExtra("personDetailResp", personDetail);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Copies a loaded profile into the controls and keeps it for passing to the next screen.
     */
    public void fillDetail(PersonDetailResp detailResp) {
        this.personDetail = detailResp;
        int gender = detailResp.getGender();

        // Gender 1 checks the persong_male_rb button and 2 checks person_female_rb. Any other
        // value leaves both unchecked.
        switch (gender) {
            case 1:
                mPersongMaleRb.setChecked(true);
                break;
            case 2:
                mPersonFemaleRb.setChecked(true);
                break;
        }

        // A birthday of 0 means none is set, and the text is left as it is. Otherwise the seconds
        // are widened to long before being multiplied by 1000. For example, 86400 becomes 86400000
        // ms, which is formatted in the device time zone.
        int birthday = detailResp.getBirthday();
        if (birthday != 0) {
            SimpleDateFormat formatDay = new SimpleDateFormat("yyyy/MM/dd");
            String day = formatDay.format(new Date((long) birthday * 1000));
            mPersonBirthdayTv.setText(day);
        }

        float height = detailResp.getHeight();
        // Only values strictly between 10 and 300 move the ruler. A stored 0 leaves the ruler at
        // its starting position.
        if (height > 10f && height < 300f) {
            mPersonHeight.scrollToValue(height);
        }
        float weight = detailResp.getWeight();
        if (weight > 10f && weight < 300f) {
            mPersonWeight.scrollToValue(weight);
        }

    }

    @Override
    public void showPersonDetail(PersonDetailResp detail) {
        // A null detail is ignored, so the form keeps its empty state.
        if (detail == null) return;
        fillDetail(detail);
    }
}
