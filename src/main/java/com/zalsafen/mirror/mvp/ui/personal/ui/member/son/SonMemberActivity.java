/*
 * Shows a membership screen with the user's avatar, name, expiry line and a four-column benefits
 * grid. On listener setup it hides the exchange-code row, the label and the buy image, retitles
 * the page and asks the presenter for data. onMineLoaded and onBenefitsLoaded fill the views from
 * what comes back. Taps open the member list, personal info, the benefits web page or an
 * exchange-code dialog. An error from the presenter opens CodeVipendActivity.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.common.log.LogUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.CodeVipendActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.MemberCodeContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.BeneFitsIconAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.MineMemberPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.PersonalInfoActivity;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.widget.CodeMaskTransformation;

import java.text.SimpleDateFormat;
import java.util.Date;

import base.http.api.ApiError;

@RequiresPresenter(MineMemberPresenter.class)
public class SonMemberActivity extends BaseActivity<MemberCodeContract.MemberCodePresenter> implements MemberCodeContract.MemberCodeView {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_lab)
    ImageView imgLab;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_peotitle)
    TextView tvPeotitle;
    @BindView(R.id.img_allpeo)
    ImageView imgAllpeo;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_buyvip)
    ImageView imgBuyvip;
    @BindView(R.id.ll_excode)
    LinearLayout llExcode;
    @BindView(R.id.ll_wefare)
    LinearLayout llWefare;
    @BindView(R.id.recyclerIcon)
    RecyclerView recyclerIcon;
    /**
     * Created in initViews. onBenefitsLoaded replaces its items.
     */
    BeneFitsIconAdapter benefitsAdapter;
    /**
     * Set from the latest benefits response.
     */
    String benefitsImg;

    private void startCodeVipEnd() {
        startActivity(new Intent(this, CodeVipendActivity.class));
    }


    /**
     * Builds a dialog from activity_vipcode. Cancel dismisses it. Confirm rejects a blank code and
     * otherwise passes the trimmed code and the dialog to the presenter. After show, the ed_code
     * field of the shown dialog gets a CodeMaskTransformation.
     */
    private void showExchangeCodeDialog() {
        EditText etContent;
        etContent = (EditText) BaseDialog.create(context, R.layout.activity_vipcode)
                .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int which) {
                        // The outer etContent is assigned by the expression this listener is part
                        // of, so the field is looked up again from the view.
                        EditText etContent = (EditText) view.findViewById(R.id.ed_code);
                        if (etContent.getText().toString().trim().equals("")) {
                            UiToast.showMessage("请输入兑换码");
                            return;
                        }
                        getPresenter().showConfirmDialog(etContent.getText().toString().trim(), dialog);
                    }
                }).show((Activity) context).getHolder().getDialog().findViewById(R.id.ed_code);
        // A transformation changes only how the text is displayed. getText in the confirm handler
        // still returns the typed characters.
        etContent.setTransformationMethod(new CodeMaskTransformation());
    }

    @Override
    public void onMineLoaded(MineResp mine) {
//        会员到期
        LogUtils.d("-========" + mine.getMember().getIs_member_auth());
        // An is_member_auth of 0 shows the expired text. Any other value treats expire as seconds
        // since the epoch.
        if (mine.getMember().getIs_member_auth() == 0) {
            tvDate.setText(R.string.vip_daoqi);
        } else {
            // Integer.valueOf throws NumberFormatException if expire is not a decimal integer.
            int expireTime = Integer.valueOf(mine.getMember().getExpire());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The long literal makes the multiply long, so large second counts do not overflow
            // int. For example, 86400 gives 86400000 ms. The date is then formatted in the
            // device's default time zone.
            String date = format.format(new Date(expireTime * 1000L));
            tvDate.setText(date + getResources().getString(R.string.vip_dateout));
        }
        tvName.setText(mine.getNick_name());
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop();
        Glide.with(context).load(mine.getAvatar())
                .apply(requestOptions)
                .into(imgHead);
    }

    @Override
    public void onCodeError(ApiError error) {
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_mjvip;
    }

    @Override
    public void initViews() {
        benefitsAdapter = new BeneFitsIconAdapter(R.layout.item_rights);
        // Four benefit icons per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerIcon.setLayoutManager(layoutManager);
        recyclerIcon.setAdapter(benefitsAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.vip_mjmenmber);
        // A hidden llExcode cannot be tapped, so the exchange-code branch of onClick stays
        // unreachable while it is gone.
        llExcode.setVisibility(View.GONE);
        imgLab.setVisibility(View.GONE);
        llExcode.setVisibility(View.GONE);
        imgBuyvip.setVisibility(View.GONE);
        tvPeotitle.setText(R.string.vip_manage_son);
        // A second presenter request, loadCodeDetails, is made from init.
        getPresenter().requestCode();
    }

    @Override
    public void init() {
        getPresenter().loadCodeDetails();
    }

    @Override
    @OnClick({R.id.img_allpeo, R.id.ll_info, R.id.ll_excode, R.id.ll_wefare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wefare:
                // The benefits page opens only once the app config is available. Otherwise the tap
                // does nothing.
                if (AppConfigManager.getAppConfigInfo() != null) {
                    HtmlAct.start(this, getResources().getString(R.string.vip_quanyi), AppConfigManager.getAppConfigInfo().getMEMBER_POWER_PAGE());
                }
                break;
            case R.id.img_allpeo:
                Intent intent = new Intent(this, SonMenmberPeoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_info:
                Intent intent1 = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_excode:
                showExchangeCodeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickDispatch(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered so a finishAll on ActivityTaskManager also closes this screen.
        ActivityTaskManager.getInstance().add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBenefitsLoaded(BenefitsResp benefits) {
        // The grid's items are replaced with the new list, and benefits_img is kept.
        benefitsAdapter.setNewData(benefits.getList());
        benefitsImg = benefits.getBenefits_img();
    }

    @Override
    public void onError(ApiError error) {
        // Any presenter error opens CodeVipendActivity. This screen is not finished, so it stays
        // underneath.
        Intent intent = new Intent(this, CodeVipendActivity.class);
        startActivity(intent);
    }
}
