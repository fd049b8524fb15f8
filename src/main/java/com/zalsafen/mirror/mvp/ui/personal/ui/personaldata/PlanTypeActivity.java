/*
 * Lets the user pick up to two purposes from a list passed in by the screen that opened it, with
 * already-saved purposes pre-selected, and posts the picks on EventBus. initViews reads two
 * serialized intent extras, turns the purpose list into Option rows and shows them in a vertical
 * list. Every tap and every pre-selection goes through toggleSelection, which keeps each Option's
 * flag, selectedCount and selectedOptions in step. The next button posts the selection and closes
 * the screen, but only when at least one option is picked.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.menmber.PublicEvbusOption;
import com.zalsafen.mirror.data.req.plan.SaveBasicReq;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.PlanPersonTimeAdapter;
import com.lib.baseui.activity.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanTypeActivity extends BaseActivity implements  ItemClickListener{
    @BindView(R.id.person_train_tv)
    TextView mPersonTrainTv;
    @BindView(R.id.person_train_rv)
    RecyclerView mPersonTrainRv;
    @BindView(R.id.person_train_next_btn)
    Button mPersonTrainNextBtn;
    /**
     * Rows shown by the adapter, in the same order as the response's purpose list, so an index
     * into one is an index into the other.
     */
    private ArrayList<Option> options;
    private PlanPersonTimeAdapter adapter;
    /**
     * Number of options currently selected; kept equal to selectedOptions.size() and capped at 2
     * by toggleSelection.
     */
    private int selectedCount = 0;
    PlanBasicResp basicResp;
    /**
     * Selected Option objects in the order they were picked; this is the list the next button
     * posts.
     */
    List<Option> selectedOptions;
    SaveBasicReq saveReq;

    /**
     * Builds one Option per purpose, with the numeric id turned into a string key; for example, a
     * purpose with id 7 gets key "7", which is what saved ids are later compared against.
     */
    private void buildOptions(PlanBasicResp basicResp) {
        options = new ArrayList<>();
        for (int i = 0; i < basicResp.getPurpose_list().size(); i++) {
            Option hour = new Option(basicResp.getPurpose_list().get(i).getId() + "", basicResp.getPurpose_list().get(i).getName());
            options.add(hour);
        }

    }

    @Override
    public void onItemClick(int pos, View view, int viewType) {
        toggleSelection(adapter, viewType , options);
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_planyd;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Must exist before the pre-selection loop below, which adds to it through
        // toggleSelection.
        selectedOptions=new ArrayList<>();
        // Both extras are expected; a missing one leaves a null that fails on its first use below.
        basicResp = (PlanBasicResp) getIntent().getSerializableExtra("purposeListBean");
        saveReq=(SaveBasicReq)getIntent().getSerializableExtra("saveBasicReq");
        buildOptions(basicResp);
        new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPersonTrainRv.setLayoutManager(mLayoutManager);
        adapter = new PlanPersonTimeAdapter(this, options,2);
        mPersonTrainRv.setAdapter(adapter);
        // Row taps come back to onItemClick on this activity.
        adapter.setMyItemClickListener(this);

        //回显已保存的目标
        if(saveReq.getPurpose_ids().size()>0){
            for(int i=0;i<saveReq.getPurpose_ids().size();i++){
                for(int j=0;j<basicResp.getPurpose_list().size();j++){
                    if(saveReq.getPurpose_ids().get(i).equals(basicResp.getPurpose_list().get(j).getId() + "")){
                        toggleSelection(adapter,j,options);
                    }
                }
            }

        }
    }

    @Override
    public void initListeners() {
        // The navigation bar and the status bar share color_health_bg, so they appear as one band.
        createNavigationView(false).setTitle(this,getString(R.string.plan_asses_item_one))
                .setBackgroundRes(R.id.navigation_bar, R.color.color_health_bg)
                .setTextColor(R.id.navigation_title_tv,R.color.white).setImageRes(R.id.navigation_back_btn,R.mipmap.ic_back_white);
        StatusBarUtil.setDarkStatusBar(this, false);
        StatusBarUtil.setStatusBarColorRes(this,R.color.color_health_bg);
    }

    @Override
    public void onClickDispatch(View v) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.person_train_next_btn)
    public void onViewClicked() {
        // With nothing selected, shows a toast and stays on the screen.
        if(selectedOptions.size()==0){
            UiToast.showMessage("请选择目标");
            return;
        }
        // Posts the selection on the default EventBus with tag "1" before closing, so a subscriber
        // receives selectedOptions inside the event.
        EventBus.getDefault().post(new PublicEvbusOption("1",selectedOptions));
        finish();
    }
    /**
     * A selected row is always deselected. An unselected row is selected only while fewer than two
     * are chosen; otherwise a limit toast appears and nothing changes. Example: with A and B
     * selected, tapping C shows the toast, and tapping A drops the count to 1. pos must be a valid
     * index into options.
     */
    private void toggleSelection(PlanPersonTimeAdapter adapter, int pos,ArrayList<Option> options) {
        Option option = options.get(pos);
        if (option.isSelect()) {
            option.setSelect(false);
            selectedCount--;
            selectedOptions.remove(option);

        } else if (selectedCount  == 2) {
            UiToast.showMessage(R.string.person_train_max);
        } else {
            option.setSelect(true);
            selectedCount++;
            selectedOptions.add(option);
        }
        // Redraws the whole list on every call, including the limit case where nothing changed.
        adapter.notifyDataSetChanged();
    }
}
