// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs),
// which no registry here serves: one title of the tab strip, told when its page is selected or
// deselected and how far the pager has scrolled towards (enter) or away from (leave) its page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 0 while this page is fully shown, 1 once it is fully away */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 0 while this page is away, 1 once it is fully shown */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
