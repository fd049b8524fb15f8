/*
 * Lets the user pick course filters in five option grids (level, category, duration, charge, AI)
 * and turns the picks into a CourseListReq. launch packs a CourseAssembleModel and a forResult
 * flag into a nested "bundle" extra. initData unpacks them, may hide four of the sections, copies
 * the option lists out of the model and then builds one CourseSelectionAdapter per grid. The reset
 * button clears every adapter. Confirm either opens CourseListActivity with the request or, in
 * result mode, returns it to the caller and closes.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.device.AppInfoUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.transmit.CourseAssembleModel;
import com.zalsafen.mirror.mvp.ui.course.adapter.CourseSelectionAdapter;
import com.zalsafen.mirror.mvp.ui.course.bean.CourseOption;
import com.zalsafen.mirror.utils.AppConfigManager;

import java.util.List;

/**
 * 类描述:课程选择
 */
public class CourseSelectionActivity extends BaseActivity {
    @BindView(R.id.level_tv)
    TextView mLevelTv;
    @BindView(R.id.level_rcy)
    RecyclerView mLevelRcy;
    @BindView(R.id.level_ll)
    LinearLayout mLevelLl;
    @BindView(R.id.category_tv)
    TextView mCategoryTv;
    @BindView(R.id.category_rcy)
    RecyclerView mCategoryRcy;
    @BindView(R.id.category_ll)
    LinearLayout mCategoryLl;
    @BindView(R.id.duration_tv)
    TextView mDurationTv;
    @BindView(R.id.duration_rcy)
    RecyclerView mDurationRcy;
    @BindView(R.id.duration_ll)
    LinearLayout mDurationLl;
    @BindView(R.id.charge_tv)
    TextView mChargeTv;
    @BindView(R.id.charge_rcy)
    RecyclerView mChargeRcy;
    @BindView(R.id.charge_ll)
    LinearLayout mChargeLl;
    @BindView(R.id.is_ai_tv)
    TextView mIsAiTv;
    @BindView(R.id.is_ai_rcy)
    RecyclerView mIsAiRcy;
    @BindView(R.id.is_ai_ll)
    LinearLayout mIsAiLl;
    @BindView(R.id.reset_btn)
    Button mResetBtn;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.btn_ll)
    LinearLayout mBtnLl;
    /**
     * Each adapter holds the selection state for one grid. submitSelection and resetSelections
     * read and clear that state, so all five adapters must be built before either button is used.
     */
    private CourseSelectionAdapter levelAdapter;
    private CourseSelectionAdapter categoryAdapter, durationAdapter, chargeAdapter, aiAdapter;
    /**
     * Filled by readOptionLists from assembleModel's getters and handed straight to the adapters
     * in setUpOptionGrids.
     */
    private List<CourseOption> levelOptions, categoryOptions, durationOptions, chargeOptions, aiOptions;
    private CourseAssembleModel assembleModel;
    /**
     * Picks which of the two branches submitSelection takes. initData reads it back from the
     * launch bundle.
     */
    private boolean forResult = false;

    /**
     * Both extras go inside one Bundle stored under "bundle", which is where initData looks for
     * them. If they were put straight on the Intent, getBundleExtra would return null there. In
     * result mode request code 1 is used, so the caller's result handler must match that code.
     */
    public static void launch(Activity activity, CourseAssembleModel assembleModel, boolean forResult) {
        Intent intent = new Intent(activity, CourseSelectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", assembleModel);
        bundle.putBoolean("key_boolean", forResult);
        intent.putExtra("bundle", bundle);

        if (forResult){
            IntentUtils2.startActivityForResult(activity, 1, intent);
        }else {
            IntentUtils2.launch(activity, intent);
        }


    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_course_selection;
    }

    @Override
    public void initViews() {
        createNavigationView()
                .setBackButton(this)
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
    }

    @Override
    public void initData() {
        // Assumes the "bundle" extra exists, as launch always adds it. If this activity is started
        // any other way, getBundleExtra returns null and this line throws.
        assembleModel = (CourseAssembleModel) getIntent().getBundleExtra("bundle").getSerializable("data");
        forResult = getIntent().getBundleExtra("bundle").getBoolean("key_boolean");

        // readOptionLists must run before setUpOptionGrids, because the adapters are built
        // from the option lists it fills.
        inflateContentLayout();
        readOptionLists();
        setUpOptionGrids();
    }

    @Override
    public void initListeners() {

    }



    @Override
    public void init() {

    }


    /**
     * Each adapter's getSelectedItem returns an array whose element 0 feeds the request.
     * Category's element 1 is also passed on separately, either as the string argument to
     * CourseListActivity or under "key_string" in the result. Selections are read even from
     * sections that inflateContentLayout hid, so hidden grids still add whatever their adapters
     * report.
     */
    private void submitSelection() {
        String categoryItemSelected = categoryAdapter.getSelectedItem()[0];
        String durationItemSelected = durationAdapter.getSelectedItem()[0];
        String chargeItemSelected = chargeAdapter.getSelectedItem()[0];
        String gradeItemSelected = levelAdapter.getSelectedItem()[0];
        String aiItemSelected = aiAdapter.getSelectedItem()[0];

        // After the leading 1, the argument order is category, grade (the level pick), duration,
        // charge, AI. Swapping two of these Strings still compiles, so keep the order matched to
        // the constructor.
        CourseListReq beans = new CourseListReq(1, categoryItemSelected, gradeItemSelected, durationItemSelected, chargeItemSelected,aiItemSelected);

        if (!forResult) {
           CourseListActivity.start(this, beans, categoryAdapter.getSelectedItem()[1],false);
        }else{
            Intent mIntent = new Intent();
            mIntent.putExtra("key_beans", beans);
            mIntent.putExtra("key_string", categoryAdapter.getSelectedItem()[1]);
            // RESULT_OK plus finish hands the request back to the activity that called launch with
            // forResult true. The caller reads it under "key_beans".
            setResult(Activity.RESULT_OK,mIntent);
            finish();
        }

    }

    private void readOptionLists() {
        categoryOptions  = assembleModel.getCategoryList();
        durationOptions = assembleModel.getDurationList();
        levelOptions = assembleModel.getLevelList();
        chargeOptions = assembleModel.getPayList();
        aiOptions = assembleModel.getAIList();
    }


    /**
     * Hides the category, duration, charge and AI sections only when all three checks pass. A
     * config must be present, its server run time must equal LookupTables.cutoffTimestamp, and the
     * channel read by AppInfoUtils must match the single string below. If any check fails, the
     * method returns and all five sections stay visible. The level section is never hidden here.
     */
    private void inflateContentLayout() {
        AppConfigResp appInfo = AppConfigManager.getAppConfigInfo();
        if (appInfo == null) {
            return;
        }

        if (appInfo.getSERVER_RUN_TIME() != LookupTables.cutoffTimestamp) {
            return;
        }

        String chainCode = AppInfoUtils.getChannel(this, "UMENG_CHANNEL");
        // 华为渠道下隐藏分类、时长、费用及AI选项
        if (!"huawei".equals(chainCode)) {
            return;
        }
        mCategoryLl.setVisibility(View.GONE);
        mDurationLl.setVisibility(View.GONE);
        mChargeLl.setVisibility(View.GONE);
        mIsAiLl.setVisibility(View.GONE);

    }


    /**
     * Each grid uses four columns with vertical scrolling turned off, so a grid never scrolls on
     * its own. Duration's adapter is the only one built with the last flag set to true.
     */
    private void setUpOptionGrids() {

        /***类型***/
        GridLayoutManager gradeLayoutManager = new GridLayoutManager(this, 4) {
            //禁止RecyclerView纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // This manager lays out the category grid, and the next one lays out the level grid.
        mCategoryRcy.setLayoutManager(gradeLayoutManager);
        categoryAdapter = new CourseSelectionAdapter(this, categoryOptions, true, false);
        mCategoryRcy.setAdapter(categoryAdapter);

        /***级别***/
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(this, 4) {
            //禁止RecyclerView纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLevelRcy.setLayoutManager(categoryLayoutManager);
        levelAdapter = new CourseSelectionAdapter(this, levelOptions, true, false);
        mLevelRcy.setAdapter(levelAdapter);


        /***时长***/
        GridLayoutManager durationLayoutManager = new GridLayoutManager(this, 4) {
            //禁止RecyclerView纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mDurationRcy.setLayoutManager(durationLayoutManager);
        durationAdapter = new CourseSelectionAdapter(this, durationOptions, true, true);
        mDurationRcy.setAdapter(durationAdapter);

        /***费用***/
        GridLayoutManager chargeLayoutManager = new GridLayoutManager(this, 4) {
            //禁止RecyclerView纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mChargeRcy.setLayoutManager(chargeLayoutManager);
        chargeAdapter = new CourseSelectionAdapter(this, chargeOptions, true, false);
        mChargeRcy.setAdapter(chargeAdapter);

        /***是否AI课程***/
        GridLayoutManager  aiLayoutManager  = new GridLayoutManager(this, 4) {
            //禁止RecyclerView纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mIsAiRcy.setLayoutManager(aiLayoutManager );
        aiAdapter = new CourseSelectionAdapter(this, aiOptions, true, false);
        mIsAiRcy.setAdapter(aiAdapter);

    }


    /**
     * Clears the selection in all five adapters, including any section that inflateContentLayout
     * hid.
     */
    private void resetSelections() {
        categoryAdapter.resetSelection();
        levelAdapter.resetSelection();
        chargeAdapter.resetSelection();
        durationAdapter.resetSelection();

        aiAdapter.resetSelection();
    }

    @Override
    public void onClickDispatch(View v) {
    }

    /**
     * The generated ViewBinding attaches debounced listeners that call this method. These two
     * buttons are handled here, not in onClickDispatch.
     */
    @OnClick({R.id.reset_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_btn:
                resetSelections();
                break;
            case R.id.confirm_btn:
                submitSelection();
                break;
            default:
                break;
        }
    }
}
