/*
 * Lets the user pick one sports-experience level from three fixed options and save it. initViews
 * reads the current level from the PlanBasicResp passed in the intent, preselects the matching row
 * and records it in selectedId. Row taps go through selectOption, which keeps at most one row
 * selected and updates selectedId and selectCount together. The confirm button sends the chosen id
 * under the key sport_exp to the presenter, and showSaveResult closes the screen once the save
 * call returns.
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

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.plan.SaveBasicReq;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicSaveContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicSavePresenter;
import com.zalsafen.mirror.mvp.ui.person.adapter.PersonTimeAdapter;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;

import base.http.api.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(PlanBasicSavePresenter.class)
public class SportsTypeActivity extends BaseActivity<PlanBasicSaveContract.Presenter> implements PlanBasicSaveContract.View2, ItemClickListener {

    @BindView(R.id.person_train_tv)
    TextView mPersonTrainTv;
    @BindView(R.id.person_train_rv)
    RecyclerView mPersonTrainRv;
    @BindView(R.id.person_train_next_btn)
    Button mPersonTrainNextBtn;

    private PersonTimeAdapter adapter;
    /**
     * The three experience options in display order; a row's position is its option id minus one.
     */
    private ArrayList<Option> options;
    /**
     * Number of selected rows; selectOption keeps it at 0 or 1.
     */
    private int selectCount = 0;
    SaveBasicReq saveBasicReq;
    PlanBasicResp planBasicResp;
    /**
     * Id of the chosen option as a string, or empty after the user deselects; onViewClicked
     * refuses to save while it is empty or "0".
     */
    String selectedId;
    @Override
    public int getContentViewRsId() {
        return R.layout.activity_persontrain;
    }

    @Override
    public void initViews() {
        saveBasicReq=(SaveBasicReq) getIntent().getSerializableExtra("saveBasicReq");
        // Read under the extra key purposeListBean; its init data supplies the level that gets
        // preselected.
        planBasicResp=(PlanBasicResp) getIntent().getSerializableExtra("purposeListBean");
        LinearLayoutManager mManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPersonTrainRv.setLayoutManager(manager);

        // Relies on options already being built by initExperienceOptions, which init() calls.
        adapter = new PersonTimeAdapter(this, options, 2);
        mPersonTrainRv.setAdapter(adapter);
        adapter.setMyItemClickListener(this);

        // Maps the stored level to a row: 1, 2 and 3 select rows 0, 1 and 2. Any other value
        // selects nothing, so selectCount stays 0.
        if (planBasicResp.getInit_data().getSport_exp()==1){
            selectOption(adapter, 0, options);
        }else if (planBasicResp.getInit_data().getSport_exp()==2){
            selectOption(adapter, 1, options);
        }else if (planBasicResp.getInit_data().getSport_exp()==3){
            selectOption(adapter, 2, options);
        }
        // Set from the raw level even when no row matched, so a level of 0 becomes "0", which the
        // confirm button treats as no choice.
        selectedId=planBasicResp.getInit_data().getSport_exp()+"";
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.mine_motion_data)).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_black);
        mPersonTrainNextBtn.setText("确认");
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        initExperienceOptions();
    }

    @Override
    public void initData() {

    }

    @Override
    public void showPlanBasic(PlanBasicResp resp) {

    }

    @Override
    public void showSaveResult(ApiError error) {
        UiToast.showMessage("保存成功");
        finish();
    }

    private void initExperienceOptions() {
        options = new ArrayList<>();

        Option option = new Option("1", "新手");
        Option option1 = new Option("2", "有经验");
        Option option2 = new Option("3", "经验丰富");

        options.add(option);
        options.add(option1);
        options.add(option2);

    }

    @Override
    public void onItemClick(int action, View view, int pos) {
        selectOption(adapter, pos, options);
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }

    /**
     * Toggles a row while allowing at most one selection. Example: with level 2 preselected
     * (selectCount 1, selectedId "2"), tapping row 0 only shows the max-one toast; tapping row 1
     * clears it, drops selectCount to 0 and empties selectedId, after which row 0 can be chosen.
     */
    private void selectOption(PersonTimeAdapter adapter, int pos, ArrayList<Option> options) {
        Option item = options.get(pos);
        if (item.isSelect()) {
            item.setSelect(false);
            selectCount = selectCount - 1;
            selectedId="";
        } else {
            // Another row is already selected, so the tap is refused rather than moving the
            // selection.
            if (selectCount == 1) {
                UiToast.showMessage(R.string.person_train_maxone);
            } else {
                item.setSelect(true);
                selectCount = selectCount + 1;
                selectedId=item.getId();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.person_train_next_btn)
    public void onViewClicked() {
        // Blocks saving with no level chosen: empty after a deselect, "0" when the stored level
        // matched no row.
        if (selectedId.equals("0") || selectedId.equals("")) {
            UiToast.showMessage("请选择类型");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("sport_exp",selectedId+"");
        getPresenter().savePlan(map);
    }
}
