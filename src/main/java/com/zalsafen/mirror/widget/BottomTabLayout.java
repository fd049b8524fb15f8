/*
 * Bottom navigation bar that treats each child of the inflated main_bottom_navigation_bar
 * container as a tab, addressed by position. A tap calls setCurrentItem and then
 * OnTabLayoutItemListener. Selection is shown by calling setSelected on the tab and all its
 * descendants, so state-based drawables and colours can react. currentIndex holds the selected tab
 * and previousIndex the one before it, which restoreSelection returns to.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.base.BaseLinearLayout;

public class BottomTabLayout extends BaseLinearLayout {

    /**
     * Starts at 0, so initData marks the first tab selected.
     */
    private int currentIndex = 0;
    private int previousIndex = currentIndex;
    private OnTabLayoutItemListener tabListener;
    private ViewGroup tabContainer;

    public BottomTabLayout(Context context) {
        super(context);
    }

    /**
     * Returns to the tab selected before the current one and leaves previousIndex equal to it.
     * With current 2 and previous 0, setCurrentItem(0) records 2 as previous, but the last step
     * puts 0 back, so a second call changes nothing.
     */
    public void restoreSelection() {
        int lastSelected = previousIndex;
        setCurrentItem(lastSelected);
        previousIndex = lastSelected;
    }


    @Override
    public int getContentViewRsId() {
        return R.layout.view_main_bottom_navigation;
    }

    @Override
    public void initViews() {
        tabContainer = findViewById(R.id.main_bottom_navigation_bar);
    }

    @Override
    public void initData() {
        // Relies on tabContainer already being set by initViews. Each listener captures its own
        // index in finalIndex. The listener is notified on every tap, even on the selected tab,
        // although setCurrentItem then changes nothing.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab2 = tabContainer.getChildAt(i);
            final int finalIndex = i;
            tab2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(finalIndex);
                    if (tabListener != null) {
                        tabListener.onTabItemSelected(finalIndex);
                    }
                }
            });
            setTabSelected(tab2, i == currentIndex);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initListeners() {

    }

    public void setCurrentItem(int index) {
        // Ignores out-of-range indexes and the current one, so previousIndex changes only on a
        // real switch. Every tab is then re-marked, not just the two that changed.
        if (index < 0 || index >= tabContainer.getChildCount() || currentIndex == index) {
            return;
        }
        previousIndex = currentIndex;
        currentIndex = index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            setTabSelected(tabContainer.getChildAt(i), i == index);
        }
    }


    public void setOnTabLayoutItemListener(OnTabLayoutItemListener listener) {
        this.tabListener = listener;
    }


    /**
     * An index beyond the tabs gets null from getChildAt and does nothing, and children that are
     * not BottomTabItem are skipped; setRedPointVisible follows the same rules.
     */
    public void setUnreadText(String text, int i) {
        View childAt = tabContainer.getChildAt(i);
        if (childAt != null && childAt instanceof BottomTabItem) {
            ((BottomTabItem) childAt).setTvNoreadCountContent(text);
        }
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isShow 是否展示
     * @param i      下标
     */
    public void setRedPointVisible(boolean isShow, int i) {
        View childAt = tabContainer.getChildAt(i);
        if (childAt != null && childAt instanceof BottomTabItem) {
            ((BottomTabItem) childAt).setRedPointShow(isShow);
        }
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recurses depth first, marking descendants before the tab itself, so nested icons and labels
     * share the tab's state.
     */
    private void setTabSelected(View tab, boolean isSelected) {
        if (tab == null) {
            return;
        }
        if (tab instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) tab;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setTabSelected(viewGroup.getChildAt(i), isSelected);
            }
        }
        tab.setSelected(isSelected);
    }

    /**
     * Drops the listener and all tabs; after this, setCurrentItem sees no children and ignores
     * every index.
     */
    public void release() {
        tabListener = null;
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }
    }

    /**
     * Given the tapped tab's position in tabContainer.
     */
    public interface OnTabLayoutItemListener {
        void onTabItemSelected(int index);
    }
}
