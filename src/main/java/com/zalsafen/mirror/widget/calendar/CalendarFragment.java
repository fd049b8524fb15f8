/*
 * Shows a CalendarItem list as a seven-column grid in a RecyclerView with refresh and load-more
 * turned off. init reads the list from the fragment arguments and shifts it so the first date
 * falls in its weekday column. initViews then hands that same list to the adapter and sets up a
 * grid layout in which view type 2 spans a whole row. The adapter is unregistered when the
 * fragment is destroyed.
 */
package com.zalsafen.mirror.widget.calendar;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.utils.date.DateUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.calendar.adapter.CalendarDataAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.List;

public class CalendarFragment extends BaseFragment {

    @BindView(R.id.view_normal_rv)
    RecyclerView mViewNormalRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private List<CalendarItem> beans;

    private CalendarDataAdapter adapter;

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_normal_recycleview;
    }

    @Override
    public void init() {
        // Requires arguments holding a serialized List<CalendarItem> under key_beans. The cast is
        // unchecked, and a missing key leaves beans null, which padFirstWeek tolerates.
        beans = (List<CalendarItem>) getArguments().getSerializable("key_beans");
        padFirstWeek(beans);
    }

    /**
     * Inserts blank type-3 placeholders at the front so that a Monday-first grid starts the first
     * date under its weekday. Each insert drops the last item, so the list length never changes
     * and trailing items are lost. Returns unchanged on an empty list, a null first entity or an
     * empty first date.
     */
    private void padFirstWeek(List<CalendarItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.get(0).getEntity() == null) {
            return;
        }
        String date = list.get(0).getEntity().getDate();
        if (TextUtils.isEmpty(date)) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(date, DateUtils.DATE_FORMATS[2]));

        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (Calendar.MONDAY == weekDay) {
            // 周一，不需要填充。
            return;
        } else {
            // 要填充的个数：
            int count = Calendar.SUNDAY == weekDay ? 6 : weekDay - 2;
            for (int i = 0; i < count; i++) {
                list.add(0, new CalendarItem(3,new CalendarEntity("", 3)));
                list.remove(list.size() - 1);
            }
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void initViews() {

//        1.初始化基本View
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mViewNormalRv.setPadding(0, 0, 0, 0);

//        2.配置数据适配器
        adapter = new CalendarDataAdapter();
        adapter.bindToRecyclerView(mViewNormalRv);
        adapter.setNewData(beans);
        // Seven spans, one per weekday column, matching the Monday-first padding done in init.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 2 items take all seven spans, so each one sits on a row of its own; every
                // other item fills one cell.
                if (adapter.getItemViewType(position) == 2) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mViewNormalRv.setLayoutManager(layoutManager);

    }

    @Override
    public void handleClick(View v) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // adapter is only assigned in initViews, so it is null if the views were never built.
        if (adapter != null)
            adapter.unregister();
        super.onDestroy();
    }


}
