/*
 * Shows the current group's main account and its sub-accounts, and lets the user remove a
 * sub-account or leave the group. initListeners starts the presenter's refreshMemberGroup, and the
 * response arrives in onGroupLoaded, which hands it to showGroupInfo to fill the header views and
 * the list. The adapter is built in init and shared by showGroupInfo and the row listener set in
 * initData, so init must run before either of them. Removing a row and leaving the group both go
 * back through the presenter, as removeMember and exitSubAccount. onSubAccountError closes this
 * screen and then calls ActivityTaskManager's finishAll.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.widget.actionsheet.JZYActionSheet;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.menmber.MenmberGroupResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.MenmberAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.MemberGroupContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.MenmberGroupPresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;

import base.http.api.ApiError;

import java.util.Collection;

@RequiresPresenter(value = MenmberGroupPresenter.class)
public class SonMenmberPeoActivity extends BaseActivity<MemberGroupContract.MemberGroupPresenter> implements MemberGroupContract.MemberGroupView{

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
     * Created in init with layout item_menmberpeo and a second argument of 1, and null until then.
     */
    MenmberAdapter adapter;
    int page = 0;
    private View emptyView;

    /**
     * Reads the nick name, phone and avatar from getMain_account, so resp and its main account
     * must be non-null. Glide loads the avatar with circleCrop into the clock image view.
     */
    public void showGroupInfo(MenmberGroupResp resp){
        tvName.setText(resp.getMain_account().getNick_name());
        allName.setText(resp.getMain_account().getPhone());
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(context).load(resp.getMain_account().getAvatar()).apply(options).into(clock);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recVip.setLayoutManager(linearLayoutManager);
        // addData appends, so a second call with the same response would list each sub-account
        // twice. The raw Collection cast passes the sub-account list through without a typed
        // check.
        adapter.addData((Collection) resp.getSub_account());
        recVip.setAdapter(adapter);

        // The empty view is attached after the data. The adapter shows it only while its data list
        // is empty, for example for a group with zero sub-accounts.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.vip_mjmenmberall);
        // The load finishes later in onGroupLoaded, so the list stays empty until then.
        getPresenter().refreshMemberGroup();
        button.setText(R.string.vip_ext_account);
        // While tv_rule is GONE it cannot be tapped, so the SonRuleActivity branch in onClick runs
        // only if something makes it visible again.
        tvRule.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Only taps on a row's ll_more child are handled. position is the adapter index of that
        // row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_more:
                        // Stores the tapped row, while the delete handler below reads position
                        // from the enclosing call instead.
                        clickedPosition = position;
                        JZYActionSheet.createBuilder(context, getSupportFragmentManager())
                                .setItems(new String[]{"删除子账号"})
                                .setCancelText("取消")
                                .setCancelable(true)
                                .setListener(new JZYActionSheet.ActionSheetListener() {

                                    @Override
                                    public void onDismiss(JZYActionSheet actionSheet, boolean cancel) {

                                    }

                                    @Override
                                    public void onItemClick(JZYActionSheet actionSheet, int index) {
                                        // Index 0 is the sheet's only item.
                                        if (index == 0) {
                                            // The row is looked up by the position captured when
                                            // the sheet opened, so the data must not shift before
                                            // the item is chosen. The id is sent as a string, so
                                            // id 42 becomes "42".
                                            MenmberGroupResp.SubAccountBean subAccountBean = (MenmberGroupResp.SubAccountBean) SonMenmberPeoActivity.this.adapter.getData().get(position);
                                            getPresenter().removeMember("" + subAccountBean.getId());
                                        }
                                    }
                                })
                                .show();

                        break;

                }
            }
        });
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    @OnClick({R.id.tv_rule, R.id.button})
    public void onClick(View view) {
        int id = view.getId();
        // A click on button takes the exit path. Any other id is checked against tv_rule, and
        // clicks on any other id do nothing.
        if (id != R.id.button) {
            if (id == R.id.tv_rule) {
                startActivity(new Intent(this, SonRuleActivity.class));
            }
        } else {
            getPresenter().exitSubAccount();
        }
    }

    /**
     * Also bound to R.id.button, and the binding calls this empty method just before
     * onClick(View), so it adds no step to the exit flow.
     */
    @OnClick(R.id.button)
    public void onClick() {
    }

    @Override
    public void init() {
        // Must run before initData and showGroupInfo, which both dereference adapter.
        adapter = new MenmberAdapter(R.layout.item_menmberpeo,1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields from the content view, so they stay null until this line and
        // the layout must already be set.
        ButterKnife.bind(this);
    }

    @Override
    public void onMemberRemoved(ApiError apiError) {

    }

    /**
     * Written when the action sheet opens and read nowhere else in this class.
     */
    int clickedPosition;

    @Override
    public void onSubAccountError(ApiError e) {
        // Finishes this activity, then asks ActivityTaskManager to finish the activities it
        // tracks, then shows a short toast. It runs from the error callback of the sub-account
        // call.
        finish();
        ActivityTaskManager.getInstance().finishAll();
        ToastUtils.showShort("操作成功");

    }

    @Override
    public void onGroupLoaded(MenmberGroupResp groupResp) {
        showGroupInfo(groupResp);
    }


    @Override
    public int getContentViewRsId() {
        // Layout that must contain every id bound in SonMenmberPeoActivity_ViewBinding, or binding
        // throws.
        return R.layout.activity_menmberpeo;
    }
    @Override
    public void initViews() {

    }

}
