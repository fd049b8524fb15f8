/*
 * Runs the profile tab of the app: it shows the user's nickname, avatar, membership state,
 * training totals and latest body measurement, and opens other screens when rows are tapped. Data
 * moves one way: the presenter is asked to load on resume, on pull-to-refresh and at listener
 * setup, and answers through showMine, showTraining and showAppConfig. Those callbacks fill the
 * views and set vipState and isAuthMember, which the buy-row click later reads to pick a
 * membership screen. initListeners must run before any click, because the scanner and equipment
 * rows use the helpers it creates.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.lib.baseui.dialog.TipDialog;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.utils.device.DeviceUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.data.resp.mine.PersonDataResp;
import com.zalsafen.mirror.data.resp.mine.PersonMotionDataResp;
import com.zalsafen.mirror.data.resp.mine.TrainingResp;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.mvp.ui.equipmentofmine.view.EquipmentOfMineActivity;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.MineContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.MinePresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.BuyVipActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.MainMemberActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.RenewVipActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.son.SonMemberActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.CollectionActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.FeedBackActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.MotionListActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.NewsLIstActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.PersonDataActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.PersonalInfoActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.SetUpActivity;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.AiEvaluationPrepareActivity;
import com.zalsafen.mirror.mvp.ui.scan.ScanActivity;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.utils.RequestPermissionTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Names MinePresenter as the presenter class for this fragment, and every getPresenter() call
 * below goes to it.
 */
@RequiresPresenter(value = MinePresenter.class)
public class MineFragment extends BaseFragment<MineContract.Presenter> implements MineContract.View2 {


    @BindView(R.id.id_tv_phone_num)
    TextView idTvPhoneNum;
    @BindView(R.id.ll_mine_tool_bar)
    LinearLayout mLlMineToolBar;
    @BindView(R.id.img_logo)
    ImageView imgLogo;

    @BindView(R.id.img_head)
    ImageView imgHead;

    @BindView(R.id.img_sacn)
    ImageView imgSacn;

    @BindView(R.id.tv_myweight)
    TextView tvMyweight;

    @BindView(R.id.tv_danweis)
    TextView tvDws;

    @BindView(R.id.tv_motiontime)
    TextView tvMotiontime;

    @BindView(R.id.tv_week_use)
    TextView tvWeekUse;
    @BindView(R.id.tv_last_weight)
    TextView tvLastWeight;

    @BindView(R.id.img_lab)
    ImageView imgLab;


    @BindView(R.id.img_set)
    ImageView imgSet;

    @BindView(R.id.img_not)
    ImageView imgNot;

    @BindView(R.id.ll_mydata)
    LinearLayout llMydata;

    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.img_buyvip)
    ImageView imgBuyvip;
    @BindView(R.id.tv_viphit)
    TextView tv_viphit;

    @BindView(R.id.ll_myshop)
    LinearLayout llMyshop;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.ll_motion)
    LinearLayout llMotion;
    /**
     * Set only in showMine. It is true for member type 1, false for type 2, and left unchanged for
     * type 0 or any other type. The buy-row click reads it.
     */
    boolean isAuthMember;
    @BindView(R.id.ll_myequi)
    LinearLayout llMyequi;

    @BindView(R.id.ll_myeva)
    LinearLayout llMyeva;
    Unbinder unbinder;
    @BindView(R.id.tv_danwei)
    TextView tvDw;

    @BindView(R.id.ll_myfeedback)
    LinearLayout llMyfeedback;
    @BindView(R.id.ll_mycoll)
    LinearLayout llMycoll;
    /**
     * Holds the last non-null response given to showMine.
     */
    MineResp mineData;

    private RequestPermissionTools permissionTools;
    private MirrorSocketController equipmentManager;
    /**
     * Starts at 1, so the buy row opens the purchase screen until showMine has set a state. The
     * values 1, 2 and 3 are the only ones the buy-row routing handles.
     */
    int vipState = 1;//vip状态: 1未购买 2已购买 3已过期

    /**
     * Opens the scanner only if the camera permission is already granted. Otherwise it shows a
     * prompt, and its confirm button starts the permission request through permissionTools, which
     * needs initListeners to have run.
     */
    private void openScanner() {
        // A new RxPermissions is made on each tap and is used only for the granted check.
        RxPermissions rxPermission = new RxPermissions(this);
        boolean granted = rxPermission.isGranted(Manifest.permission.CAMERA);
        if (!granted) {
            TipDialog.create((Context) getActivity())
                    .setMessage("您需要先授予拍摄权限才能使用扫一扫功能，是否授权？")
                    .setNegativeButton(R.string.cancel, (dialog, view, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.confirm, (dialog, view, which) -> {
                        dialog.dismiss();
                        permissionTools.setTitle("您需要先授予拍摄权限才能使用扫一扫功能，是否授权？")
                                .requestPermissions(Manifest.permission.CAMERA)
                                .setOnPermissionHandleCallback(new ScanPermissionCallback(this));
                    })
                    .show(getActivity());
            // Returns even when the user confirms, so the scanner opens only on a later tap once
            // the permission is held.
            return;
        }
        IntentUtils2.startActivity(activity, ScanActivity.class);
    }

    @Override
    public void handleClick(View v) {
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is used; the load-more gesture is turned off.
        mSmartRefreshLayout.setEnableLoadMore(false);

        //刷新页面
        mSmartRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            // Reloads only the profile. showMine stops the refresh spinner, and training data is
            // reloaded only in onResume.
            getPresenter().loadMine();
        });
    }

    /**
     * wifi连接弹框提示
     */
    private void showWifiDialog() {
        // Builds a dialog from the dialog_wifi layout. Its positive button has an empty listener,
        // so the button only closes the dialog through AlertDialog's default behavior.
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_wifi, null);

        builder.setTitle("我是一个自定义Dialog");
        builder.setView(dialogView);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    /**
     * Does nothing until a config has been saved. It runs from initViews with any config already
     * stored, and again from showAppConfig after a fresh one is saved.
     */
    private void applyAppConfig() {
        AppConfigResp appConfigInfo = AppConfigManager.getAppConfigInfo();
        if (appConfigInfo == null) {
            return;
        }

        //商城入口
        llMyshop.setVisibility(appConfigInfo.getSERVER_RUN_TIME() == LookupTables.cutoffTimestamp ? View.GONE : View.VISIBLE);
        idTvPhoneNum.setText(appConfigInfo.getCUSTOMER_SERVICE_PHONE());
    }

    @Override
    public void initViews() {
        // Sets the toolbar's top margin to the status bar height so the toolbar sits below the
        // status bar and not under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlMineToolBar.getLayoutParams();
        layoutParams.topMargin = DeviceUtils.getStatusBarHeight(getActivity());
        mLlMineToolBar.setLayoutParams(layoutParams);

        initRefreshLayout();
        applyAppConfig();

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initListeners() {
        // The answer arrives in showAppConfig, which saves the config and refreshes the shop row
        // and phone text.
        getPresenter().loadAppConfig();
        //相机权限申请的
        permissionTools = new RequestPermissionTools(activity);
        equipmentManager = new MirrorSocketControllerImpl(context);
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.img_sacn,
            R.id.ll_mydata, R.id.ll_motion, R.id.ll_myequi,
            R.id.ll_myeva, R.id.ll_myshop, R.id.ll_info, R.id.img_set,
            R.id.img_not, R.id.ll_myfeedback, R.id.ll_mycoll, R.id.rl_buy, R.id.id_tv_phone_num})
    @SuppressLint("MissingPermission")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_phone_num:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // The number is read from the text applyAppConfig last set.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + idTvPhoneNum.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.img_sacn:
                openScanner();

                break;
            case R.id.img_set:
                startActivity(new Intent(getActivity(), SetUpActivity.class));
                break;

            case R.id.img_not:
                startActivity(new Intent(getActivity(), NewsLIstActivity.class));
                break;


            case R.id.ll_mydata:
                startActivity(new Intent(getActivity(), PersonDataActivity.class));
                break;
            case R.id.ll_motion:
                startActivity(new Intent(getActivity(), MotionListActivity.class));
                break;
            case R.id.ll_myequi:
                // When no device is connected, the search page opens and the method returns, so
                // the equipment screen is reached only while connected.
                if (!equipmentManager.isConnected()) {
                    equipmentManager.openSearchPage();
                    return;
                }
                IntentUtils2.startActivity(context, EquipmentOfMineActivity.class);
                break;

            case R.id.ll_myeva:
                Bundle bundle = new Bundle();
                // Both flags are set to true for the evaluation preparation screen.
                bundle.putBoolean("key_boolean", true);
                bundle.putBoolean("key_boolean_i", true);
                IntentUtils2.startActivity(context, AiEvaluationPrepareActivity.class, bundle);
                break;
            case R.id.ll_myshop:
                // When no config is stored yet, a load is requested and nothing opens; the user
                // has to tap again after showAppConfig has saved it.
                if (AppConfigManager.getAppConfigInfo() != null) {
                    HtmlAct.start(getContext(), "商城",
                            AppConfigManager.getAppConfigInfo().getSHOP_PAGE(),
                            AppConfigManager.getAppConfigInfo().getSHOP_JD_PAGE(),
                            AppConfigManager.getAppConfigInfo().getSHOP_TAOBAO_PAGE());

                } else {
                    getPresenter().loadAppConfig();
                }
                break;

            case R.id.ll_info:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;

            case R.id.ll_myfeedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;

            case R.id.ll_mycoll:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            // Routing by the state from showMine. For type 1 accounts, vipState 1 opens purchase,
            // 2 opens the main-member screen and 3 opens renewal. For any other account, 1 opens
            // purchase and anything else opens the son-member screen. For example, type 2 with
            // auth 0 gives vipState 2 and isAuthMember false, which opens SonMemberActivity.
            case R.id.rl_buy:
                if (isAuthMember) {
                    if (vipState == 1) {
                        startActivity(new Intent(getActivity(), BuyVipActivity.class));
                    } else if (vipState == 2) {
                        startActivity(new Intent(getActivity(), MainMemberActivity.class));
                    } else if (vipState == 3) {
                        startActivity(new Intent(getActivity(), RenewVipActivity.class));
                    }
                } else {
                    if (vipState == 1) {
                        startActivity(new Intent(getActivity(), BuyVipActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), SonMemberActivity.class));
                    }
                }

                break;
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from any screen opened here refreshes
        // the profile and training views.
        getPresenter().loadMine();
        getPresenter().loadTraining();

    }

    /**
     * Takes a timestamp in seconds and picks the largest unit that is non-zero, treating a month
     * as 30 days. For example, a gap of 90000 s gives 0 months and 1 day, so "1天前"; a gap of 5400
     * s gives 0 days, 1 hour and 30 minutes, so "1小时前". Text that is not a number throws, is
     * caught, and returns "".
     */
    public static String formatTimeAgo(String timestamp) {
        try {
            long currentTimestamp = System.currentTimeMillis() / 1000; // 当前时间戳
            long timeDiff = currentTimestamp - Long.parseLong(timestamp); // 时间差，单位为秒

            long months = timeDiff / 2592000; // 一个月按照30天计算
            long days = timeDiff / 86400; // 天数
            // Hours and minutes are the remainders after whole days and whole hours are removed,
            // so 90061 s splits into 1 day, 1 hour and 1 minute.
            long hours = (timeDiff - days * 86400) / 3600; // 小时数
            long minutes = (timeDiff - days * 86400 - hours * 3600) / 60; // 分钟数

            if (months > 0) {
                return months + "月前";

            } else if (days > 0) {
                return days + "天前";
            } else if (hours > 0) {
                return hours + "小时前";
            } else {
                // A timestamp later than now gives a negative gap. Integer division truncates
                // toward zero, so -30 s shows "0分钟前" and -120 s shows "-2分钟前".
                return minutes + "分钟前";
            }


        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void showPersonMotionData(PersonMotionDataResp resp) {
    }

    @Override
    public void showMine(MineResp resp) {
        // The spinner stops before the null check, so it also ends when the response is null.
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (resp == null) {
            return;
        }
        mineData = resp;
        tv_nick.setText(resp.getNick_name());
        RequestOptions options = new RequestOptions().circleCrop();
        com.bumptech.glide.Glide.with(context)
                .load(resp.getAvatar())
                .apply(options)
                .into(imgHead);

        // && binds tighter than ||, so this branch is taken when auth is 1 and type is either 1 or
        // 2. A member of type 1 or 2 whose auth is neither 0 nor 1, or any type other than 0, 1 or
        // 2, matches no branch and keeps the previous vipState and images.
        if (resp.getMember().getType() == 1 && resp.getMember().getIs_member_auth() == 1
                || resp.getMember().getType() == 2 && resp.getMember().getIs_member_auth() == 1) {//有权益
            vipState = 2;
            //已购买
            int expire = Integer.valueOf(resp.getMember().getExpire());//获取时间戳--秒
            // The date is formatted in the device's default time zone.
            String dateText = new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire * 1000L));//转换成日期
            tv_viphit.setText(dateText + getResources().getString(R.string.vip_dateout));
            imgBuyvip.setImageResource(R.mipmap.icon_myvip);
            imgLab.setImageResource(R.mipmap.icon_vip);
        } else if (resp.getMember().getType() == 1 && resp.getMember().getIs_member_auth() == 0) {//父账号认证过期,
            imgBuyvip.setImageResource(R.mipmap.icon_buyvip);
            tv_viphit.setText(R.string.vip_daoqi);
            vipState = 3;

        } else if (resp.getMember().getType() == 2 && resp.getMember().getIs_member_auth() == 0) {//子账号,无权益
            imgBuyvip.setImageResource(R.mipmap.icon_myvip);
            tv_viphit.setText(R.string.vip_daoqi);
            vipState = 2;
        } else if (resp.getMember().getType() == 0) {//未购买
            imgBuyvip.setImageResource(R.mipmap.icon_buyvips);
            tv_viphit.setText(R.string.vip_tovip);
            vipState = 1;
        }

        // Any type 1 account counts as authorized whatever its auth value, and any type 2 account
        // does not. Type 0 leaves the flag as it was.
        if (resp.getMember().getType() == 1 && resp.getMember().getIs_member_auth() == 1) {
            isAuthMember = true;//1-父,已认证
        } else if (resp.getMember().getType() == 1 && resp.getMember().getIs_member_auth() == 0) {//父账号,过期,未认证
            isAuthMember = true;
        } else if (resp.getMember().getType() == 2) {//子账号不考虑状态
            isAuthMember = false;
        }

    }

    @Override
    public void showTraining(TrainingResp resp) {
        // The total is divided by 60 and shown with two decimals, so 150 shows as "2.50".
        float total_duration = (float) resp.getMotion().getTotal_duration() / 60;
        DecimalFormat df = new DecimalFormat("0.00");
        String formattedTotalDuration = df.format(total_duration);
        tvMotiontime.setText("" + formattedTotalDuration);
        // The weekly value is divided by 1000 with two decimals, so 12300 shows as "本周消耗12.30千卡".
        float weekCalorie = (float) resp.getMotion().getWeek_calorie() / 1000;
        DecimalFormat df1 = new DecimalFormat("0.00");
        String formattedWeekCalorie = df1.format(weekCalorie);
        tvWeekUse.setText("本周消耗" + formattedWeekCalorie + "千卡");
        // A missing measurement and type 0 are shown the same way: an empty value with the "not
        // set" text in the unit view.
        if (resp.getPhysical() == null) {
            tvMyweight.setText("");
            tvDws.setText("暂未设置");

        } else if (resp.getPhysical().getType() == 0) {
            tvMyweight.setText("");
            tvDws.setText("暂未设置");
        } else {
            // Only type 2 gets kg; every other non-zero type, including unknown ones, gets cm. The
            // label view is set only for types 1 to 5 and keeps its old text for any other type.
            tvMyweight.setText(resp.getPhysical().getValue() + " ");
            if (resp.getPhysical().getType() == 2) {
                tvDws.setText("kg");
            } else {
                tvDws.setText("cm");
            }
            if (resp.getPhysical().getType() == 1) {//身高
                tvDw.setText("身高");
            }
            if (resp.getPhysical().getType() == 2) {//体重
                tvDw.setText("体重");
            }
            if (resp.getPhysical().getType() == 3) {//胸围
                tvDw.setText("胸围");
            }
            if (resp.getPhysical().getType() == 4) {//腰围
                tvDw.setText("腰围");
            }
            if (resp.getPhysical().getType() == 5) {//臀围
                tvDw.setText("臀围");
            }
            // created_at is turned into a string for formatTimeAgo, so a value that does not parse
            // leaves "上次记录在" with nothing after it.
            tvLastWeight.setText("上次记录在" + formatTimeAgo("" + resp.getPhysical().getCreated_at()));
        }

    }

    /**
     * Uses integer division, so 125 returns "2" and any value under 60 returns "0".
     */
    public static String toMinutesText(long time) {
        // 获取总分钟数
        long totalMinutes = time / 60;

        return totalMinutes + "";
    }

    @Override
    public void showPlanBasic(PlanBasicResp resp) {

    }

    @Override
    public void showPersonData(PersonDataResp personData) {
    }

    @Override
    public void showAppConfig(AppConfigResp resp) {
        // This stores the config, then applyAppConfig applies the shop visibility and the
        // phone text from it.
        AppConfigManager.saveAppConfigInfo(resp);
        // Must come after the save, because applyAppConfig reads the config back from
        // AppConfigManager and does not use resp.
        applyAppConfig();

    }
}
