/*
 * Lets the user pick at most two training purposes and passes them on to PersonTimeActivity. init
 * takes the request from the previous screen, or a new one, plus any purposes saved in the
 * existing profile details. initListeners asks the presenter for the purpose list, and
 * showPurposes marks the saved purposes, counts them and builds the list. Taps toggle selections
 * through notifyData, which keeps count in step with the marked items. The next button copies the
 * selected ids into the request and starts the time screen, passing both the request and the
 * profile details.
 */
package com.zalsafen.mirror.mvp.ui.person;

import android.content.Intent;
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
import com.zalsafen.mirror.data.req.person.PersonPefectReq;
import com.zalsafen.mirror.data.resp.person.PersonDetailResp;
import com.zalsafen.mirror.data.resp.person.Purpose;
import com.zalsafen.mirror.data.resp.person.PurposeListResp;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.person.adapter.PurposeAdapter;
import com.zalsafen.mirror.mvp.ui.person.logic.PurposePresenter;
import com.zalsafen.mirror.mvp.ui.person.logic.PurposeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练偏好
 */
@RequiresPresenter(PurposePresenter.class)
public class PersonTrainActivity extends BaseActivity<PurposeContract.Presenter>
        implements ItemClickListener, PurposeContract.View {

    @BindView(R.id.person_train_tv)
    TextView mPersonTrainTv;
    @BindView(R.id.person_train_rv)
    RecyclerView mPersonTrainRv;
    @BindView(R.id.person_train_next_btn)
    Button mPersonTrainNextBtn;


    private PersonPefectReq perfectReq;
    private PersonDetailResp resp;
    /**
     * Purposes saved in the profile; used only to pre-select matching entries once the full list
     * loads.
     */
    private List<Purpose> selectsT;
    private List<Purpose> purposes;
    private PurposeAdapter adapter;
    /**
     * Number of currently selected purposes, capped at two by notifyData; showPurposes adds the
     * pre-selected ones, so the cap covers them too.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_persontrain;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        perfectReq = (PersonPefectReq) intent.getSerializableExtra("personPefectReq");
        if (perfectReq == null) {
            perfectReq = new PersonPefectReq();
        }
        resp = (PersonDetailResp) intent.getSerializableExtra("personDetailResp");
        if (resp != null) {
            PersonDetailResp.Training_setting training_setting = resp.getTraining_setting();
            selectsT = training_setting.getPurpose();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        createNavigationView()
                .setTitleWithBack(this, getString(R.string.person_edit_info))
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_black);

        getPresenter().loadPurposes();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void onItemClick(int type, View view, int position) {
        // adapter and purposes are set only when showPurposes gets a non-empty list, and that is
        // also when the tap listener is attached.
        notifyData(adapter, position, purposes);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @OnClick(R.id.person_train_next_btn)
    public void onViewClicked() {
        ArrayList<Integer> data = new ArrayList<>();
        // If the purposes have not loaded, the list is null and the request gets an empty id list
        // instead of failing.
        for (int i = 0, size = purposes == null ? 0 : purposes.size(); i < size; i++) {
            Purpose purpose = purposes.get(i);
            if (purpose.isSelect()) {
                data.add(purpose.getId());
            }
        }
        perfectReq.setPurpose_ids(data);
        Intent intent = new Intent(this, PersonTimeActivity.class);
        intent.putExtra("personPefectReq", perfectReq);
        // The profile details go along so the time screen can pre-fill its day and duration
        // choices.
        intent.putExtra("personDetailResp", resp);
        startActivity(intent);
    }

    /**
     * 初始化目的列表
     */
    private void initPurposeList() {
        new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPersonTrainRv.setLayoutManager(layoutManager);
        // The 2 is the type the adapter reports back; this screen's onItemClick ignores it.
        adapter = new PurposeAdapter(this, purposes, 2);
        mPersonTrainRv.setAdapter(adapter);
        adapter.setMyItemClickListener(this);
    }

    /**
     * 刷新，最多选择两项
     */
    private void notifyData(PurposeAdapter adapter, int position, List<Purpose> options) {
        // Toggle with a cap: deselecting frees a slot, and trying to select a third item shows a
        // message instead. For example, with two selected, tapping a third leaves count at 2;
        // tapping one of the two drops count to 1, and the next tap on an unselected item
        // succeeds.
        Purpose purpose = options.get(position);
        boolean select = purpose.isSelect();
        if (select) {
            purpose.setSelect(false);
            count--;
        } else {
            if (count == 2) {
                UiToast.showMessage(R.string.person_train_max);
            } else {
                purpose.setSelect(true);
                count++;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPurposes(PurposeListResp data) {
        purposes = data.getList();
        if (purposes != null && purposes.size() > 0) {
            // The nested scan matches saved purposes to loaded ones by id; each match sets the
            // flag and adds one to count, so an id that appears twice in the loaded list is
            // counted twice.
            if (selectsT != null && selectsT.size() > 0) {
                for (int i = 0; i < selectsT.size(); i++) {
                    Purpose purpose = selectsT.get(i);
                    int id = purpose.getId();
                    for (int j = 0; j < purposes.size(); j++) {
                        Purpose purpose1 = purposes.get(j);
                        if (id == purpose1.getId()) {
                            purpose1.setSelect(true);
                            count++;
                        }
                    }
                }
            }
            initPurposeList();
        }
    }
}
