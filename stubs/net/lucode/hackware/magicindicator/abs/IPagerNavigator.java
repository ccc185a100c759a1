// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs), which no registry here
// serves: what a MagicIndicator shows (a CommonNavigator), fed with the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The navigator was placed in a MagicIndicator and should build its views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
