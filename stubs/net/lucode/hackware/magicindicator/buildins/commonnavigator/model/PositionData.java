// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.model),
// which no registry here serves: where one title sits in the strip (its bounds and the bounds of its
// text), handed to the indicator so it can draw under the right title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
