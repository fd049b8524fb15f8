/*
 * Lists the sub-accounts under the main account and lets the user add or delete them. Each
 * onResume asks the presenter to refreshMemberGroup, and the response comes back through
 * onGroupLoaded into showGroupInfo. That fills the header, replaces the adapter data and stores
 * the join and remove limits. The add button and the delete dialog read these limits later.
 * Deleting runs from the row's more button, through an action sheet and a confirmation dialog, to
 * the presenter's removeMember. A success callback then triggers another refresh.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.widget.actionsheet.JZYActionSheet;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.menmber.MenmberGroupResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.MenmberAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.MemberGroupContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.MenmberGroupPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.son.AddSonPeoActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.son.SonRuleActivity;

import base.http.api.ApiError;

@RequiresPresenter(MenmberGroupPresenter.class)
public class MainMenmberPeoActivity extends BaseActivity<MemberGroupContract.MemberGroupPresenter> implements MemberGroupContract.MemberGroupView{

    @BindView(R.id.clock)
    ImageView clock;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.all_name)
    TextView allName;
    @BindView(R.id.rl_test)
    RelativeLayout rlTest;
    @BindView(R.id.rec_vip)
    RecyclerView recVip;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.button)
    Button button;

    /**
     * Inflated again on every group load and handed to the adapter, which shows it when the
     * sub-account list is empty.
     */
    private View emptyView;


    MenmberAdapter adapter;
    /**
     * Both limits stay 0 until the first group response arrives, so a tap on the add button before
     * loading shows the limit toast.
     */
    int joinLimit;
    int removeLimit;

    /**
     * Records the row whose more button was tapped; the delete flow itself reads the captured
     * position p.
     */
    int clickedPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入views
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume brings back a newly added sub-account after returning from
        // AddSonPeoActivity.
        getPresenter().refreshMemberGroup();
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_menmberpeo ;
    }

    @Override
    public void initViews() {

    }



    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this,R.string.vip_mjmenmberall);
    }

    @Override
    public void init() {
        // The adapter is created in init, and initData attaches its child-click listener, so init
        // must run first.
        adapter = new MenmberAdapter(R.layout.item_menmberpeo, 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recVip.setLayoutManager(layoutManager);
        recVip.setAdapter(adapter);

    }

    @Override
    public void initData() {
        adapter.setOnItemChildClickListener((quickAdapter, v, p) -> {
            // Only taps on a row's ll_more child open the delete action sheet; other child views
            // are ignored.
            if (v.getId() == R.id.ll_more) {
                clickedPosition = p;
                JZYActionSheet.createBuilder(context, getSupportFragmentManager()).setItems(new String[]{"删除子账号"}).setCancelText("取消").setCancelableOutside(true).setListener(new JZYActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(JZYActionSheet actionSheet, int position) {
                        if (position == 0) {
                            // The id of the row at position p is turned into a String by
                            // concatenation before the confirmation dialog is shown.
                            showDeleteDialog(adapter.getData().get(p).getId() + "");

                        }
                    }

                    @Override
                    public void onDismiss(JZYActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
            }
        });
    }

    @OnClick({R.id.tv_rule,R.id.button})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rule:
                startActivity(new Intent(this,SonRuleActivity.class));
                break;
            case R.id.button:
                // A join limit of 0 only shows the maximum-reached toast; any other value opens
                // the add screen.
                if (joinLimit == 0) {
                    ToastUtils.showShort(getResources().getText(R.string.vip_sonmenber_max));
                } else {
                    startActivity(new Intent(this, AddSonPeoActivity.class));
                }
                break;
        }
    }

    @Override
    public void onMemberRemoved(ApiError error) {
        // Shows a success toast and reloads the group, so the deleted row disappears and the
        // limits update.
        ToastUtils.showShort("删除成功");
        getPresenter().refreshMemberGroup();
    }

    @Override
    public void onSubAccountError(ApiError error) {

    }

    /**
     * The same button is bound here and to onClick(View); the click handler calls this method
     * first, then the other one.
     */
    @OnClick(R.id.button)
    public void onClick() {

    }

    @Override
    public void onClickDispatch(View view) {

    }

    private void showDeleteDialog(final String id) {
        // The "" forces String concatenation between the CharSequence and the int; for example, a
        // removeLimit of 3 yields the first text, then "3", then the second text.
        String message = getResources().getText(R.string.vip_del_menber_one) + "" + removeLimit + getResources().getText(R.string.vip_del_menber_tow);
        BaseDialog.create(context, R.layout.dialog_deleson_menber)
                .setText(R.id.tv_number, message)
                .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View v, int which) {
                        dialog.cancel();
                    }
                }).setPositiveButton(R.string.sure, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View v, int which) {
                        // The dialog is cancelled right after the request is sent, and the result
                        // arrives later through onMemberRemoved.
                        getPresenter().removeMember(id);
                        dialog.cancel();
                    }
                }).show((Activity) context);
    }

    @Override
    public void onGroupLoaded(MenmberGroupResp response) {
        showGroupInfo(response);
    }

    public void showGroupInfo(MenmberGroupResp response) {
        // The rule link is shown only while at least one sub-account exists.
        if (response.getSub_account().size() == 0) {
            tvRule.setVisibility(View.GONE);
        } else {
            tvRule.setVisibility(View.VISIBLE);
        }
        tvName.setText(response.getMain_account().getNick_name());
        allName.setText(response.getMain_account().getPhone());
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        Glide.with(context).load(response.getMain_account().getAvatar()).apply(requestOptions).into(clock);
        adapter.setNewData(response.getSub_account());
        joinLimit = response.getMain_account().getJoin_limit();
        removeLimit = response.getMain_account().getRemove_limit();
        // The button label puts the join limit between two resource strings; for example, a limit
        // of 2 reads first text, "2", second text.
        String menberCount = getResources().getString(R.string.vip_addpeo) + joinLimit + getResources().getString(R.string.vip_num_sonaccoun);
        button.setText(menberCount);
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);

    }
}
