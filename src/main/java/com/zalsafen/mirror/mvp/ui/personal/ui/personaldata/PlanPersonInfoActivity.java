/*
 * Shows training options from the person_train string array in a vertical list and lets the user
 * toggle at most two of them. init builds trainOptions, which initViews needs before it creates
 * the PersonTimeAdapter. Taps arrive in onItemClick and go to toggleOption, which keeps
 * selectedCount in step with the options' select flags. The button, relabelled 确认, only closes the
 * screen.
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
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.person.adapter.PersonTimeAdapter;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;

import java.util.ArrayList;

public class PlanPersonInfoActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.person_train_tv)
    TextView mPersonTrainTv;
    @BindView(R.id.person_train_rv)
    RecyclerView mPersonTrainRv;
    @BindView(R.id.person_train_next_btn)
    Button mPersonTrainNextBtn;
    private ArrayList<Option> trainOptions;
    /**
     * Number of options currently flagged; toggleOption keeps it between 0 and 2.
     */
    private int selectedCount = 0;
    private PersonTimeAdapter trainAdapter;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_persontrain;
    }

    /**
     * Each id is the array position as text ("0", "1", ...), and each label is the array string.
     */
    private void initTrainOptions() {
        trainOptions = new ArrayList<Option>();
        String[] weight = getResources().getStringArray(R.array.person_train);
        for (int i = 0; i < weight.length; i++) {
            Option option = new Option(i + "", weight[i]);
            trainOptions.add(option);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void init() {
        initTrainOptions();
    }

    @Override
    public void initViews() {
        new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Vertical and not reversed, so items appear in array order from the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPersonTrainRv.setLayoutManager(layoutManager);
        trainAdapter = new PersonTimeAdapter(this, trainOptions,2);
        mPersonTrainRv.setAdapter(trainAdapter);
        trainAdapter.setMyItemClickListener(this);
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


    @OnClick(R.id.person_train_next_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(int adapterType, View view, int position) {
        // adapterType is not checked because this screen has only one list.
        toggleOption(trainAdapter,position, trainOptions);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Tapping a selected item clears it and lowers the count. Tapping an unselected one selects it
     * only while fewer than two are chosen; otherwise person_train_max is shown and nothing
     * changes. Example: with A and B chosen, tapping C shows the message; tapping A drops the
     * count to 1, and then C can be chosen. The list is redrawn in every case.
     */
    private void toggleOption(PersonTimeAdapter adapter,int position, ArrayList<Option> options) {
        final Option option = options.get(position);
        if (option.isSelect()) {
            option.setSelect(false);
            selectedCount--;
        } else {
            if (selectedCount == 2) {
                UiToast.showMessage(R.string.person_train_max);
            } else {
                option.setSelect(true);
                selectedCount++;
            }
        }
            adapter.notifyDataSetChanged();
    }

}
