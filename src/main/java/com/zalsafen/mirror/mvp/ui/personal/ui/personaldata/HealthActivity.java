/*
 * Collects a health profile (gender, birthday, height, weight, sport experience, training
 * purposes, weekly days and duration) into one SaveBasicReq and submits it through the presenter.
 * initViews creates that request and asks the presenter for the plan options; showPlanBasic keeps
 * the response in planBasic and passes it to showInitData, which fills the form and only then
 * builds the birthday picker. After that, ruler callbacks, the picker, clicks on the gender and
 * experience rows, and event-bus messages from the purpose and weekly-target screens write into
 * saveReq and update the matching labels. submitPlan checks every field in a fixed order, sends a
 * parameter map to savePlan, and showSaveResult closes the screen. saveReq and planBasic are the
 * state that all of these paths share.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.log.LogUtils;
import com.lib.utils.date.DateUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.menmber.PublicEvbus;
import com.zalsafen.mirror.data.req.menmber.PublicEvbusOption;
import com.zalsafen.mirror.data.req.plan.SaveBasicReq;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicSaveContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicSavePresenter;
import com.lib.baseui.activity.StatusBarUtil;
import com.zalsafen.mirror.widget.RulerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import base.http.api.ApiError;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * getPresenter() gives the presenter used for loadPlanBasic and savePlan; its answers come back
 * through the View2 methods showPlanBasic and showSaveResult.
 */
@RequiresPresenter(PlanBasicSavePresenter.class)
public class HealthActivity  extends BaseActivity<PlanBasicSaveContract.Presenter>implements PlanBasicSaveContract.View2  {
    @BindView(R.id.imag_newjy)
    ImageView imagNewjy;
    @BindView(R.id.imag_nan)
    ImageView imagNan;
    @BindView(R.id.tv_nan)
    TextView  tvNan;
    @BindView(R.id.imag_nv)
    ImageView imagNv;
    @BindView(R.id.tv_nv)
    TextView  tvNv;
    @BindView(R.id.ll_myheight)
    LinearLayout llMyheight;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.ll_myweight)
    LinearLayout llMyweight;
    @BindView(R.id.tv_weight)
    TextView  tvWeight;
    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.ll_myjy)
    LinearLayout llMyjy;
    @BindView(R.id.imag_jy)
    ImageView imagJy;
    @BindView(R.id.imag_jyff)
    ImageView imagJyff;
    @BindView(R.id.tv_jyone)
    TextView  tvJyone;
    @BindView(R.id.tv_jytow)
    TextView  tvJyTow;
    @BindView(R.id.tv_jythree)
    TextView  tvJyThree;
    @BindView(R.id.ll_mybir)
    LinearLayout llMybir;
    @BindView(R.id.img_six)
    ImageView imgSix;
    @BindView(R.id.tv_exp)
    TextView  tvExp;
    @BindView(R.id.ll_all)
    LinearLayout linearLayout;
    @BindView(R.id.ll_mymb)
    LinearLayout llMymb;
    @BindView(R.id.ll_myweekmb)
    LinearLayout llMyweekmb;
    @BindView(R.id.img_seven)
    ImageView imgSeven;
    @BindView(R.id.tv_week_target)
    TextView  tvWeekTarget;
    @BindView(R.id.ll_jyone)
    LinearLayout llJyone;
    @BindView(R.id.ll_jytow)
    LinearLayout llJytow;
    @BindView(R.id.ll_jythree)
    LinearLayout llJythree;
    @BindView(R.id.ll_myequi)
    LinearLayout llMyequi;
    @BindView(R.id.img_tow)
    ImageView imgTow;
    @BindView(R.id.ll_chosesex)
    LinearLayout llChosesex;
    @BindView(R.id.tv_bir)
    TextView  tvBir;
    @BindView(R.id.ll_chosebir)
    LinearLayout llChosebir;
    @BindView(R.id.tv_height)
    TextView  tvHeight;
    @BindView(R.id.ll_choseheight)
    LinearLayout llChoseheight;
    @BindView(R.id.ll_choseweight)
    LinearLayout llChoseweight;
    @BindView(R.id.ll_chosesjy)
    LinearLayout llChosesjy;
    @BindView(R.id.img_topone)
    ImageView imgTopone;
    @BindView(R.id.tv_target)
    TextView  tvTarget;
    @BindView(R.id.scrowe)
    ScrollView scrollView;
    @BindView(R.id.tv_sex)
    TextView  tvSex;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @BindView(R.id.tv_rule_cm)
    RulerView rulerViewCm;
    @BindView(R.id.tv_rule_kg)
    RulerView rulerViewKg;
    @BindView(R.id.ll_main)
    LinearLayout llMain;


    /**
     * Stays null until showInitData runs initBirthdayPicker after the plan data arrives, which is
     * why onClick checks it before showing it.
     */
    private TimePickerView pickerView;
    private List<Integer> selectedPurposeIds = new ArrayList<>();
    /**
     * Parallel to linearLayouts: the same index holds the arrow icon and the panel of one
     * collapsible section, and toggleSection uses the icon's visibility as that section's open
     * state.
     */
    List<ImageView>imageViews =new ArrayList<>();
    List<LinearLayout>linearLayouts =new ArrayList<>();
    /**
     * Server options kept for duration and purpose name lookups and handed to child screens as an
     * extra; it is null until showPlanBasic runs.
     */
    PlanBasicResp planBasic;
    /**
     * Holds the whole form as strings, and any input writes here; submitPlan reads only this
     * object, so a label can show text that was never stored.
     */
    SaveBasicReq saveReq;
    /**
     * A value of 0 means no stored birthday, and then initBirthdayPicker opens at its fixed
     * default date instead of birthdayDate.
     */
    int birthdayTime;//生日秒数
    /**
     * Set only when a nonzero birthday is loaded, together with birthdayTime.
     */
    Date birthdayDate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);// 调用父类onCreate()进行一些必须的创建工作
        ButterKnife.bind(this);// 初始化ButterKnife注解
    }

    @Override
    public int getContentViewRsId()  {
        return R.layout.activity_healthinformation;
    }
    @Override
    public void onClickDispatch(View view)  {

    }

    /**
     * Registers the five sections in a fixed order: 0 gender, 1 birthday, 2 height, 3 weight, 4
     * sport experience. toggleSection and the click handler depend on this order. Both lists are
     * cleared first so that a second call does not double them.
     */
    private void initSectionsAndRulers() {

        imageViews.clear();
        linearLayouts.clear();
        imageViews.add(imgTopone);
        imageViews.add(imgTow);
        imageViews.add(imgThree);
        imageViews.add(imgFour);
        imageViews.add(imgFive);

        linearLayouts.add(llChosesex);
        linearLayouts.add(llChosebir);
        linearLayouts.add(llChoseheight);
        linearLayouts.add(llChoseweight);
        linearLayouts.add(llChosesjy);

        rulerViewKg.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onValueChanged(String result) {
            }

            @Override
            public void onResultChosen(String result) {
                // The ruler's final string is stored unchanged, so a result of "65.5" becomes
                // weight "65.5" and the label "65.5 kg"; this needs saveReq to exist already.
                saveReq.setWeight(result);
                tvWeight.setText(result+" kg");
            }
        });
        rulerViewCm.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onValueChanged(String result) {
            }

            @Override
            public void onResultChosen(String result) {
                // Same pattern as the weight ruler: a result of "172" is stored as height "172"
                // and shown as "172 cm".
                saveReq.setHeight(result);
                tvHeight.setText(result+" cm");

            }
        });
    }

    /**
     * Builds the wheel date picker that is embedded in llMain. It must run after birthdayTime and
     * birthdayDate are set so that it opens on the loaded birthday.
     */
    private void initBirthdayPicker() {

        Calendar calendar = Calendar.getInstance();

        // Calendar months count from zero, so set(1990,5,1) opens the wheels on 1 June 1990 when
        // no birthday is stored.
        if (birthdayTime == 0) {
            calendar.set(1990,5,1);
        } else {
            calendar.setTime(birthdayDate);
        }

        Calendar startDate = Calendar.getInstance();
        // With zero-based months, the range runs from 1 February 1960 to 31 December 2021.
        startDate.set(1960, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2021, 11, 31);
        // The options set below show only the year, month and day wheels (the type flags after the
        // first three are false) and attach the picker inside llMain instead of a dialog.
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted for the label and then parsed back from that text
                // into epoch seconds. For example, 1 June 1990 on a device set to UTC gives
                // "1990年06月01日" and 644198400.
                String time = DateUtils.formatDate(date, "yyyy年MM月dd日");
                tvBir.setText(time);
                String st = tvBir.getText().toString();

                // Seconds fit in an int across the whole picker range, and dates before 1970 give
                // negative values. The birthday is stored as a decimal string.
                int changgeeee= (int) parseBirthdayToSeconds( st);
                saveReq.setBirthday(changgeeee+"");

            }
        })

                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_times, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // These ids have to exist in pickerview_custom_times, because the casts
                        // and listeners assume all three wheels are present.
                        WheelView year= (WheelView) v.findViewById(R.id.year);
                        WheelView month= (WheelView) v.findViewById(R.id.month);
                        WheelView day= (WheelView) v.findViewById(R.id.day);
                        day.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int i) {
                                // returnData() passes the wheels' current date to the
                                // OnTimeSelectListener above, so each day-wheel change updates the
                                // birthday with no confirm button.
                                pickerView.returnData();
                            }
                        });
                        // While the finger is down or moving, the ScrollView is stopped from
                        // taking the drag, so a vertical swipe turns the wheel instead of
                        // scrolling the page. ACTION_UP gives control back. Returning false lets
                        // the wheel still handle the touch.
                        year.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                                    scrollView.requestDisallowInterceptTouchEvent(false);
                                }else{
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                }
                                return false;
                            }
                        });
                        month.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                                    scrollView.requestDisallowInterceptTouchEvent(false);
                                }else{
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                }
                                return false;
                            }
                        });
                        day.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                                    scrollView.requestDisallowInterceptTouchEvent(false);
                                }else{
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                }
                                return false;
                            }
                        });

                    }
                })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color_health_bg))
                .setLineSpacingMultiplier(1.6f)
                .isDialog(false)
                .setDecorView(llMain)
                .setBgColor(getResources().getColor(R.color.color_health_bg))

                .setTextColorOut( getResources().getColor(R.color.color_A9A9A9))
                .setTextColorCenter(getResources().getColor(R.color.colorWhite))

                .build();
    }

    //滑动可以跟随
    private void initRulerTouch() {

        // Uses the same intercept rule as the picker wheels for both rulers and for llMain, which
        // holds the embedded picker, so horizontal ruler drags and wheel spins are not taken over
        // by the page scroll.
        rulerViewCm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        rulerViewKg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        llMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    /**
     * Copies init_data into saveReq and appends "" to each value, so every field becomes a string;
     * for example, gender 1 becomes "1". All later checks compare against these strings. When
     * init_data is null, every field except purpose_ids is blanked, and purpose_ids keeps whatever
     * list the new SaveBasicReq starts with. The picker is built in both cases.
     */
    private void showInitData(PlanBasicResp planBasicResp) {


            if(planBasicResp.getInit_data()!=null){
                saveReq.setBirthday(planBasicResp.getInit_data().getBirthday()+"");
                saveReq.setGender(planBasicResp.getInit_data().getGender()+"");
                saveReq.setHeight(planBasicResp.getInit_data().getHeight()+"");
                saveReq.setSport_exp(planBasicResp.getInit_data().getSport_exp()+"");
                saveReq.setWeek_day(planBasicResp.getInit_data().getWeek_day()+"");
                saveReq.setDuration_id(planBasicResp.getInit_data().getDuration_id()+"");
                saveReq.setPurpose_ids(planBasicResp.getInit_data().getPurpose_ids());
                saveReq.setWeight(planBasicResp.getInit_data().getWeight()+"");
                //选择性别
                if(saveReq.getGender().equals("1")){

                    selectGender(1);
                    tvSex.setText("男");
                }else if(saveReq.getGender().equals("2")){
                    selectGender(2);
                    tvSex.setText("女");
                }

                //选择出生日期

                if(saveReq.getBirthday().equals("0")){
                    birthdayTime=0;
                }else{
                    int s =Integer.valueOf( saveReq.getBirthday());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    // The stored value is in seconds. Multiplying by 1000L happens in long
                    // arithmetic, so 644198400 becomes 644198400000 ms without int overflow.
                    String time =simpleDateFormat.format(new Date(s*1000L));
                    birthdayDate=new Date(s*1000L);
                    birthdayTime=Integer.valueOf( saveReq.getBirthday());
                    tvBir.setText(time);
                }

                // "0.0", "" and "0" are all treated as unset, so the label keeps its layout text;
                // any other value is shown with " kg".
                if (saveReq.getWeight().equals("0.0")||saveReq.getWeight().equals("")||saveReq.getWeight().equals("0")){

                }else{
                    tvWeight.setText(saveReq.getWeight()+" kg");

                }

                if (saveReq.getHeight().equals("0.0")||saveReq.getHeight().equals("")||saveReq.getHeight().equals("0")){

                }else{
                    tvHeight.setText(saveReq.getHeight()+" cm");

                }
                // Experience codes 1 to 3 choose a label and an icon set; any other value leaves
                // the experience row unselected.
                if(saveReq.getSport_exp().equals("1")){
                    tvExp.setText(getResources().getText(R.string.motion_newpeo));
                    selectSportExp(1);
                }else if(saveReq.getSport_exp().equals("2")){
                    tvExp.setText(getResources().getText(R.string.motion_newspeo));
                    selectSportExp(2);
                }else if(saveReq.getSport_exp().equals("3")){
                    tvExp.setText(getResources().getText(R.string.motion_newspeos));
                    selectSportExp(3);
                }


                // The label has the form days + "天," + duration name, for example "3天,Strength"
                // when week_day is "3". The name is "" when the duration id matches no entry.
                if(saveReq.getWeek_day().equals("0")||saveReq.getWeek_day().equals("")){

                }else{
                    String name=getDurationName(planBasicResp,planBasicResp.getInit_data().getDuration_id()+"");
                        tvWeekTarget.setText(saveReq.getWeek_day()+"天,"+name);//训练天数和种类
                }

                // Only one or two purposes are shown, joined by a comma; a list of three or more
                // leaves tvTarget unchanged.
                if(saveReq.getPurpose_ids().size()==0){

                }else{
                    if(saveReq.getPurpose_ids().size()==1){
                        String xxxx=getPurposeName(planBasicResp,saveReq.getPurpose_ids().get(0)+"");
                        tvTarget.setText(xxxx);
                    }else if(saveReq.getPurpose_ids().size()==2){
                        String xxxx=getPurposeName(planBasicResp,saveReq.getPurpose_ids().get(0)+"");

                        String xxxx1=getPurposeName(planBasicResp,(saveReq.getPurpose_ids().get(1))+"");

                        tvTarget.setText(xxxx+","+xxxx1);

                    }

                }

            }else{

                // Blank strings fail the matching checks in submitPlan, so each of these fields
                // has to be filled in on screen before saving.
                saveReq.setBirthday("");
                saveReq.setGender("");
                saveReq.setHeight("");
                saveReq.setSport_exp("");
                saveReq.setWeek_day("");
                saveReq.setDuration_id("");
                saveReq.setWeight("");
            }

        // Runs last so the picker sees the birthdayTime and birthdayDate set above.
        initBirthdayPicker();

    }

    /**
     * Parses text in the "yyyy年MM月dd日" pattern and returns epoch seconds. If parsing fails, ts
     * stays 0, so the result is 0, which submitPlan treats as no birthday.
     */
    public long parseBirthdayToSeconds(String birthdayString) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        Date date;
        long ts = 0;
        try {
            date = ft.parse(birthdayString);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts /= 1000;
    }

    /**
     * Scans purpose_list and compares each id as a string. The last match wins, and "" is returned
     * when nothing matches. The requested id is logged on each call.
     */
    public String getPurposeName(PlanBasicResp planBasicResp,String wantPurpose){

        String name = "";
            LogUtils.d(wantPurpose+"=========");
            for (int i = 0; i <planBasicResp.getPurpose_list().size() ; i++) {
                if((planBasicResp.getPurpose_list().get(i).getId()+"").equals(wantPurpose)){
                      name=planBasicResp.getPurpose_list().get(i).getName();
                }
            }
            return name;
    }

    /**
     * Same scan over duration_list, comparing getId() with equals against the given string; the
     * last match wins, with "" when nothing matches.
     */
    public String getDurationName(PlanBasicResp planBasicResp,String duration_id){
        String name="";

        for (int i = 0; i <planBasicResp.getDuration_list().size() ; i++) {
            if(planBasicResp.getDuration_list().get(i).getId().equals(duration_id)){
                name=planBasicResp.getDuration_list().get(i).getName();
            }
        }
        return name;
    }
    /**
     * Checks the fields in order: gender, birthday, height, weight, experience, purposes, week
     * days, duration. The first failure shows its message and stops. Week days and duration share
     * one message. Zero markers count as empty, and height and weight also reject "0.0".
     */
    private void submitPlan() {

        if (saveReq.getGender().equals("0")||saveReq.getGender().equals("")){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_sex)+"");
            return;
        }
        if (saveReq.getBirthday().equals("0")||saveReq.getBirthday().equals("")){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_bir)+"");
            return;
        }
        if (saveReq.getHeight().equals("0")||(saveReq.getHeight()).equals("")||(saveReq.getHeight()).equals("0.0")){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_heig)+"");
            return;
        }
        if (saveReq.getWeight().equals("0")||(saveReq.getWeight()).equals("")||(saveReq.getWeight()).equals("0.0")){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_wei)+"");

            return;
        }
        if (saveReq.getSport_exp().equals("0")||saveReq.getSport_exp().equals("")){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_exp)+"");
            return;
        }
        if (saveReq.getPurpose_ids().size()==0){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_target)+"");
            return;
        }
        if (saveReq.getWeek_day().equals("0")||saveReq.getWeek_day().equals("")){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_weektarget)+"");
            return;
        }
        if (saveReq.getDuration_id().equals("0")||saveReq.getDuration_id().equals("")){
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_weektarget)+"");
            return;
        }
        // All values except purpose_ids go to savePlan as strings, and purpose_ids goes as the
        // list itself.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", saveReq.getGender());
        params.put("birthday", saveReq.getBirthday());
        params.put("height", saveReq.getHeight());
        params.put("weight", saveReq.getWeight());
        params.put("sport_exp", saveReq.getSport_exp());
        params.put("duration_id", saveReq.getDuration_id());
        params.put("week_day", saveReq.getWeek_day());
        params.put("purpose_ids", saveReq.getPurpose_ids());
         getPresenter().savePlan(params);
    }
    /**
     * Any value other than 1 takes the female branch and stores code "2". Each branch sets both
     * icons, both text colours, the summary label and saveReq together, so they stay in step.
     */
    private void selectGender(int gender) {
        if (gender  == 1) {
            imagNan.setImageResource(R.mipmap.icon_snan);
            imagNv.setImageResource(R.mipmap.icon_senv);
            tvNan.setTextColor(getResources().getColor(R.color.white));
            tvNv.setTextColor(getResources().getColor(R.color.color_969696));
            saveReq.setGender("1");
            tvSex.setText("男");
        } else {
            imagNan.setImageResource(R.mipmap.icon_nan);
            imagNv.setImageResource(R.mipmap.icon_nv);
            tvNan.setTextColor(getResources().getColor(R.color.color_969696));
            tvNv.setTextColor(getResources().getColor(R.color.white));
            saveReq.setGender("2");
            tvSex.setText("女");
        }
    }
    /**
     * The values 1 and 2 pick the first two levels, and any other value falls through to level 3.
     * Each branch resets all three icons and all three text colours so that only one looks
     * selected.
     */
    private void selectSportExp(int exp) {
        if (exp == 1) {
            imagNewjy.setImageResource(R.mipmap.icon_onejy);
            imagJy.setImageResource(R.mipmap.imag_litlejy);
            imagJyff.setImageResource(R.mipmap.icon_jyffu);
            tvJyone.setTextColor(getResources().getColor(R.color.white));
            tvJyTow.setTextColor(getResources().getColor(R.color.color_969696));
            tvJyThree.setTextColor(getResources().getColor(R.color.color_969696));
            saveReq.setSport_exp("1");
            tvExp.setText(getResources().getText(R.string.motion_newpeo));
        } else if (exp == 2) {
            imagNewjy.setImageResource(R.mipmap.icon_newjy);
            imagJy.setImageResource(R.mipmap.icon_towjy);
            imagJyff.setImageResource(R.mipmap.icon_jyffu);
            tvJyTow.setTextColor(getResources().getColor(R.color.white));
            tvJyone.setTextColor(getResources().getColor(R.color.color_969696));
            tvJyThree.setTextColor(getResources().getColor(R.color.color_969696));
            saveReq.setSport_exp("2");
            tvExp.setText(getResources().getText(R.string.motion_newspeo));
        } else {
            imagNewjy.setImageResource(R.mipmap.icon_newjy);
            imagJy.setImageResource(R.mipmap.imag_litlejy);
            imagJyff.setImageResource(R.mipmap.icon_threey);
            tvJyThree.setTextColor(getResources().getColor(R.color.white));
            tvJyone.setTextColor(getResources().getColor(R.color.color_969696));
            tvJyTow.setTextColor(getResources().getColor(R.color.color_969696));
            saveReq.setSport_exp("3");
            tvExp.setText(getResources().getText(R.string.motion_newspeos));
        }
    }
    /**
     * Works as an accordion: the tapped section flips between open and closed, and every other
     * section is hidden. For example, tapping section 2 while it is open closes it and leaves all
     * sections closed. index must be 0 to 4, and the lists must already be filled by
     * initSectionsAndRulers.
     */
    @SuppressLint("WrongConstant")
    private void toggleSection(int index) {

        if (imageViews.get(index).getVisibility() == View.GONE) {
            imageViews.get(index).setVisibility(View.VISIBLE);
            linearLayouts.get(index).setVisibility(View.VISIBLE);
        } else {
            imageViews.get(index).setVisibility(View.GONE);
            linearLayouts.get(index).setVisibility(View.GONE);
        }

        for (int i = 0; i <imageViews.size() ; i++) {
            if(i!=index){
                imageViews.get(i).setVisibility(View.GONE);
                linearLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the success message and closes the screen whatever apiMessageBean contains.
     */
    @Override
    public void showSaveResult(ApiError apiMessageBean) {
        UiToast.showMessage("设置成功");
        finish();
    }

    /**
     * saveReq has to exist before any listener writes to it, so it is created here before the load
     * request; the result arrives in showPlanBasic.
     */
    @Override
    public void initViews() {

        saveReq = new SaveBasicReq();
        getPresenter().loadPlanBasic();
    }

    /**
     * Styles the title bar and status bar with the health background colour, then sets up the
     * section lists and the ruler callbacks.
     */
    @Override
    public void initListeners() {

        // 标题
        createNavigationView(false)
                .setTitle(this, getString(R.string.plan_asses_item_one))
                .setBackgroundRes(R.id.navigation_bar,R.color.color_health_bg)
                .setTextColor(R.id.navigation_title_tv, R.color.white)
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_white);
        StatusBarUtil.setDarkStatusBar(this, false);
        StatusBarUtil.setStatusBarColorRes(this, R.color.color_health_bg);


    initSectionsAndRulers();
    }

    @Override
    public void initData() {

        // Touch handling for the rulers and llMain is set here, apart from their value listeners
        // in initSectionsAndRulers.
        initRulerTouch();
    }

    /**
     * The row ids map onto section indexes, so the sections are not in click-id order: ll_myequi
     * opens section 0 (gender), and ll_myjy opens section 4.
     */
    @OnClick({R.id.ll_myjy, R.id.ll_jyone, R.id.ll_jytow, R.id.ll_jythree, 2131296747,
            R.id.ll_mybir,R.id.ll_myheight,R.id.ll_myweight,R.id.ll_myequi, R.id.ll_mymb, R.id.ll_myweekmb, R.id.imag_nan, R.id.bt_submit,R.id.imag_nv})
    @Override
    public void onClick(View view) {
        // The purpose and weekly-target rows open other screens with planBasic and saveReq as
        // extras. The @Subscribe handlers below are what update tvTarget, tvWeekTarget and saveReq
        // from outside this screen.
        switch (view.getId()) {
            case R.id.ll_myjy:
                toggleSection(4);
                break;
            case R.id.ll_myequi:
                toggleSection(0);
                break;
            case R.id.ll_mybir:
                toggleSection(1);
                // The picker exists only once the plan data has loaded, so before that, tapping
                // the birthday row only toggles the section.
                if (pickerView != null) {
                    pickerView.show(false);
                }
                break;
            case R.id.ll_myheight:
                toggleSection(2);
                break;
            case R.id.ll_myweight:
                toggleSection(3);
                break;

            case R.id.ll_jyone:
                selectSportExp(1);
                break;
            case R.id.ll_jytow:
                selectSportExp(2);
                break;
            case R.id.ll_jythree:
                selectSportExp(3);
                break;
            case R.id.ll_mymb:
                Intent typeIntent = new Intent(HealthActivity.this, PlanTypeActivity.class);
                // planBasic is still null here if the row is tapped before the load finishes.
                typeIntent.putExtra("purposeListBean", planBasic);
                typeIntent.putExtra("saveBasicReq", saveReq);
                startActivity(typeIntent);
                break;
            case R.id.ll_myweekmb:
                Intent intent = new Intent(HealthActivity.this, PlanDayTypeActivity.class);
                intent.putExtra("purposeListBean", planBasic);
                intent.putExtra("saveBasicReq", saveReq);
                startActivity(intent);
                break;
            case R.id.imag_nan:
                selectGender(1);
                break;
            case R.id.imag_nv:
                selectGender(2);
                break;
            case R.id.bt_submit:
                submitPlan();
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        // Sets immersive status bar mode off for this screen.
        setImmersiveStatusBar(false);

    }


    @Override
    public void showPlanBasic(PlanBasicResp planBasicResp) {
        // Stored before showInitData because later name lookups and child screens read planBasic.
        planBasic=planBasicResp;
        showInitData(planBasicResp);
    }

    /**
     * Events of type "1" replace the selected purposes. Clearing first keeps saveReq in step with
     * the label. Only lists of one or two options are applied, and other sizes are ignored.
     */
    @Subscribe
    public void onEventMainThread(PublicEvbusOption option) {
        if(option.type.equals("1")){
            if(option.optionList.size()==1){
                saveReq.getPurpose_ids().clear();
                saveReq.getPurpose_ids().add(option.optionList.get(0).getId());
                tvTarget.setText(option.optionList.get(0).getName());
            }else if(option.optionList.size()==2){
                saveReq.getPurpose_ids().clear();
                saveReq.getPurpose_ids().add(option.optionList.get(0).getId());
                saveReq.getPurpose_ids().add(option.optionList.get(1).getId());
                tvTarget.setText(option.optionList.get(0).getName()+","+option.optionList.get(1).getName());

            }

        }
    }
    @Subscribe
    public void onEventMainThreads(PublicEvbus option) {
        // Events of type "1" set the weekly target. number becomes week_day and string becomes
        // duration_id, and the label uses the same days + "天," + name format as showInitData, with
        // the name looked up in planBasic.
        if(option.type.equals("1")){
            String name=getDurationName(planBasic,option.string+"");
            tvWeekTarget.setText(option.number+"天,"+name);
            saveReq.setWeek_day(option.number);//训练天数
            saveReq.setDuration_id(option.string);//训练种类
        }
    }
}
