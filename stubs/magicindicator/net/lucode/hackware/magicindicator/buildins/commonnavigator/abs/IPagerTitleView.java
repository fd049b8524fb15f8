// Stand-in for MagicIndicator: a title view of CommonNavigator, told when its page is selected, entered or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** percent 0 = fully shown, 1 = fully left */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** percent 0 = not shown, 1 = fully entered */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
