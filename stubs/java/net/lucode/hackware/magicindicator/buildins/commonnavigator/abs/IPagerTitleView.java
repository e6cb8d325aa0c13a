// Stand-in for MagicIndicator's IPagerTitleView: one title of a CommonNavigator, told when its page
// is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The page of this title is being left (leavePercent 1 when fully left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The page of this title is being entered (enterPercent 1 when fully entered).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
