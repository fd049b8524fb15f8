/*
 * Shows the member's own profile screen, with name, avatar, expiry date and a grid of benefit
 * icons, all filled in when the presenter calls back onMineLoaded and onBenefitsLoaded. The
 * presenter is asked for data twice: loadCodeDetails from init and requestCode on every onResume.
 * Taps on the five bound views come into onClick. From there the screen opens the member list,
 * personal info, renewal or the benefits web page, or shows a redemption-code dialog whose text
 * goes to the presenter's showConfirmDialog. A failure reported through onError opens
 * CodeVipendActivity.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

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
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.BeneFitsIconAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.MemberCodeContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.MineMemberPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.PersonalInfoActivity;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.widget.CodeMaskTransformation;

import base.http.api.ApiError;

/**
 * The annotation names the presenter class behind getPresenter(), and this activity implements the
 * view callbacks that the presenter calls.
 */
@RequiresPresenter(MineMemberPresenter.class)
public class MainMemberActivity extends BaseActivity<MemberCodeContract.MemberCodePresenter> implements MemberCodeContract.MemberCodeView{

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
     * Set from each benefits response, after the icon list is replaced.
     */
    String benefitsImgUrl;
    BeneFitsIconAdapter benefitsAdapter;
    MineResp mineInfo;
    int pageIndex = 1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields marked BindView stay null until ButterKnife.bind runs, so no code may touch them
        // before this point.
        super.onCreate(savedInstanceState);
        //注入views
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from the renewal or code screens
        // asks the presenter again.
        getPresenter().requestCode();
    }


    @Override
    public void initData() {

    }

    @Override
    public void init() {
       // Requests the member and benefit details that arrive later through onMineLoaded and
       // onBenefitsLoaded.
       getPresenter().loadCodeDetails();
    }

    private void loadWindowAnimStyle() {
    }


    @Override
    public void initViews() {
        // onBenefitsLoaded calls setNewData on this adapter, so it must exist before the first
        // benefits response arrives.
        benefitsAdapter = new BeneFitsIconAdapter(R.layout.item_rights);
        // Four benefit icons per row; for example, seven benefits fill one full row and three
        // cells of a second row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        recyclerIcon.setLayoutManager(gridLayoutManager);
        recyclerIcon.setAdapter(benefitsAdapter);
    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this,R.string.vip_mjmenmber);
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_mjvip;
    }

    @OnClick({R.id.img_allpeo,R.id.ll_info,R.id.img_buyvip,R.id.ll_excode,R.id.ll_wefare})
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; only the five ids in the OnClick annotation
        // reach this method.
        switch (v.getId()){
            case R.id.img_allpeo:
                startActivity(new Intent(this,MainMenmberPeoActivity.class));
                break;
            case R.id.ll_info:
                startActivity(new Intent(this,PersonalInfoActivity.class));
                break;
            case R.id.img_buyvip:
                startActivity(new Intent(this,RenewVipActivity.class));

                break;
            case R.id.ll_excode:
                // Opens the redemption-code dialog rather than another screen.
                initClickInterceptor();
                break;
            case R.id.ll_wefare:
                // Without app config there is no URL for the benefits page, so the tap is ignored.
                if (AppConfigManager.getAppConfigInfo() != null) {
                    HtmlAct.start(this, getResources().getString(R.string.vip_quanyi), AppConfigManager.getAppConfigInfo().getMEMBER_POWER_PAGE());
                }
                break;
        }
    }



    private void initClickInterceptor() {
        // The dialog is built from the activity_vipcode layout; its positive button reads the code
        // from the ed_code field.
        Dialog dialog = BaseDialog.create(context, R.layout.activity_vipcode)
                .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View v, int which) {
                        dialog.cancel();
                    }
                }).setPositiveButton(R.string.sure, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View v, int which) {
                        EditText ed = (EditText) v.findViewById(R.id.ed_code);
                        ed.setTransformationMethod(new CodeMaskTransformation());
                        // Blank or whitespace-only input only shows a prompt toast and does not
                        // cancel the dialog. Otherwise the trimmed code and the dialog go to the
                        // presenter, which then handles confirmation and closing.
                        if (ed.getText().toString().trim().equals("")) {
                            UiToast.showMessage("请输入兑换码");
                        } else {
                            getPresenter().showConfirmDialog(ed.getText().toString().trim(), dialog);
                        }
                    }
                }).show((Activity) context).getHolder().getDialog();
        // Masking is applied as soon as the dialog is shown, so the code is hidden from the first
        // keystroke and not only after OK is pressed.
        EditText ed = (EditText) dialog.findViewById(R.id.ed_code);
        ed.setTransformationMethod(new CodeMaskTransformation());
    }



    @Override
    public void onCodeError(ApiError error) {

    }

    /**
     * Any error the presenter reports through this callback sends the user to CodeVipendActivity.
     */
    @Override
    public void onError(ApiError error) {

        startActivity(new Intent(this,CodeVipendActivity.class));

    }

    @Override
    public void onMineLoaded(MineResp response) {
        try {
            // Expiry arrives as a string of seconds. If it is null or not numeric, an exception
            // jumps to the catch and the date text is left as it was.
            int expire = Integer.valueOf(response.getMember().getExpire());
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
            // The 1000L turns the product into a long; an expiry of 2,000,000,000 seconds times an
            // int 1000 would overflow.
            String date = sdf.format(new java.util.Date(expire * 1000L));
            tvDate.setText(date + getResources().getString(R.string.vip_dateout));
        } catch (Exception e) {

        }
        // Name and avatar are set even when the date could not be parsed, because they come after
        // the try block.
        tvName.setText(response.getNick_name());
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        Glide.with(context).load(response.getAvatar()).apply(requestOptions).into(imgHead);

    }

    @Override
    public void onBenefitsLoaded(BenefitsResp benefitsResp) {
        // Replaces the grid contents with the new list instead of appending to it.
        benefitsAdapter.setNewData(benefitsResp.getList());
        benefitsImgUrl = benefitsResp.getBenefits_img();
    }
}
