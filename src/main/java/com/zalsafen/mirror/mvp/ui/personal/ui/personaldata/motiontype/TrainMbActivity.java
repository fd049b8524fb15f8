/*
 * Lets the user pick at most two training goals from a list passed in the intent, starting with
 * the goals already held in a save request, and submits the chosen ids. initViews reads both
 * serialized extras and builds one Option per purpose entry. It then replays the saved ids through
 * toggleOption, which keeps each Option's select flag, selectedOptions and selectedCount in step.
 * The next button copies the chosen ids into the request and into a map sent to the presenter's
 * savePlan. showSaveResult shows a toast and closes the screen.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.motiontype;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import base.http.api.ApiError;

/**
 * 选择目标
 */
@RequiresPresenter(PlanBasicSavePresenter.class)
public class TrainMbActivity extends BaseActivity<PlanBasicSaveContract.Presenter> implements PlanBasicSaveContract.View2,
        ItemClickListener {

    @BindView(R.id.person_train_tv)
    TextView mPersonTrainTv;
    @BindView(R.id.person_train_rv)
    RecyclerView mPersonTrainRv;
    @BindView(R.id.person_train_next_btn)
    Button mPersonTrainNextBtn;


    /**
     * Ids sent in the save map; cleared and rebuilt on every tap of the next button.
     */
    List<String> selectedIds = new ArrayList<>();

    private PersonTimeAdapter timeAdapter;
    private ArrayList<Option> options;
    /**
     * Always equals selectedOptions.size(); toggleOption uses it to cap the selection at two.
     */
    private int selectedCount = 0;

    List<Option> selectedOptions;
    PlanBasicResp planBasic;
    SaveBasicReq saveRequest;



    /**
     * Builds the options in the same order as the purpose list, so option index j is purpose entry
     * j, which the replay loop in initViews relies on; each numeric id becomes a string, e.g. 7
     * becomes "7".
     */
    private void loadOptions(PlanBasicResp purposeListBean) {
        options = new ArrayList<>();
        for (int i=0;i<purposeListBean.getPurpose_list().size();i++){
            Option option=new Option(""+purposeListBean.getPurpose_list().get(i).getId(),purposeListBean.getPurpose_list().get(i).getName());
            options.add(option);
        }
    }


    @Override
    public void onItemClick(int viewType, View childView, int position) {
        // The adapter position indexes the options list directly.
        toggleOption(timeAdapter, position, options);
    }

    @Override
    public void onItemLongClick(View childView, int position) {
    }


    @Override
    public void showPlanBasic(PlanBasicResp rsp) {

    }

    @Override
    public void showSaveResult(ApiError rsp) {
        // Reached after the presenter reports the save; the screen closes right after the toast.
        UiToast.showMessage("保存成功");
        finish();
    }



    @Override
    public int getContentViewRsId() {
        return R.layout.activity_persontrain;
    }

    @Override
    public void initViews() {
        // Must exist before the replay loop below calls toggleOption.
        selectedOptions=new ArrayList<>();
        planBasic = (PlanBasicResp) getIntent().getSerializableExtra("purposeListBean");
        saveRequest = (SaveBasicReq) getIntent().getSerializableExtra("saveBasicReq");
        loadOptions(planBasic);
        LinearLayoutManager veLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager veLayoutManagerB = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPersonTrainRv.setLayoutManager(veLayoutManagerB);
        // The adapter shows the same Option objects, so flag changes made by toggleOption appear
        // after notifyDataSetChanged.
        timeAdapter = new PersonTimeAdapter(this, options, 2);
        mPersonTrainRv.setAdapter(timeAdapter);

        timeAdapter.setMyItemClickListener(this);
        // Compares each saved id as a string with every purpose id and toggles the matching index;
        // e.g. saved ["3"] against purpose ids 1, 3 toggles index 1. A saved id listed twice
        // toggles its option on and then off again.
        if (saveRequest.getPurpose_ids().size() > 0) {
            for (int i = 0; i < saveRequest.getPurpose_ids().size(); i++) {
                for (int j = 0; j < planBasic.getPurpose_list().size(); j++) {
                    String option = saveRequest.getPurpose_ids().get(i);
                    if (option.equals("" + planBasic.getPurpose_list().get(j).getId())) {
                        toggleOption(timeAdapter, j, options);
                    }
                }
            }
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.mine_motion_data)).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_black);
    }


    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @OnClick(R.id.person_train_next_btn)
    public void onViewClicked() {
        // Clears both lists first so that repeated taps do not pile up ids; the request's ids are
        // cleared even when the empty check below returns.
        selectedIds.clear();
        saveRequest.getPurpose_ids().clear();
        if (selectedOptions.size()==0){
            UiToast.showMessage("请选择目标");
            return;
        }else if (selectedOptions.size()==1){
            saveRequest.getPurpose_ids().add(selectedOptions.get(0).getId());
            selectedIds.add(selectedOptions.get(0).getId());
        }else if (selectedOptions.size()==2){
            saveRequest.getPurpose_ids().add(selectedOptions.get(0).getId());
            saveRequest.getPurpose_ids().add(selectedOptions.get(1).getId());
            selectedIds.add(selectedOptions.get(0).getId());
            selectedIds.add(selectedOptions.get(1).getId());
        }

        // Only the id list goes to savePlan; saveRequest is changed in place but is not part of
        // this map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("purpose_ids", selectedIds);
        getPresenter().savePlan(map);
    }

    /**
     * 切换选中状态
     *
     * @param adapter PersonTimeAdapter
     * @param pos     position
     */
    private void toggleOption(PersonTimeAdapter adapter, int pos, ArrayList<Option> options) {
        // Three cases: a selected option is turned off; a third selection is refused with a toast
        // while the count is 2; otherwise the option is turned on and added. The whole list is
        // then redrawn.
        Option p = options.get(pos);
        if (p.isSelect()) {
            p.setSelect(false);
            selectedCount--;
            selectedOptions.remove(p);
        } else if (selectedCount == 2) {
            UiToast.showMessage(R.string.person_train_max);
        } else {
            p.setSelect(true);
            selectedCount++;
            selectedOptions.add(p);
        }
        adapter.notifyDataSetChanged();
    }

}
