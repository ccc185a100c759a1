/*
 * Caches the screen's longer and shorter side in pixels, computed on first read: some ROMs
 * detected by RomUtils use fixed sizes, others take ScreenUtils' values.
 */
package app.device;

import app.log.AppLog;

import com.blankj.utilcode.util.ScreenUtils;
import com.tormeren.base.util.RomUtils;

public class ScreenSize {

    private static int shorterSide;
    private static int longerSide;

    public static int getShorterSide() {
        computeSize();
        return shorterSide;
    }

    public static void computeSize() {
        // Zero means not yet computed, so the lookup runs once and later calls reuse the cached
        // pair.
        if (shorterSide == 0 || longerSide == 0) {
            int longer;
            int shorter;
            if (RomUtils.isSmartisanR1()) {
                longer = 2242;
                shorter = 1080;
            } else if (RomUtils.isVivoX21()
                    || RomUtils.isVivoY85()
                    || RomUtils.isVivoZ3()
                    || RomUtils.isVivoZ1()
                    || RomUtils.isVivoY97()
                    ) {
                longer = 2280;
                shorter = 1080;
            } else if (RomUtils.isVivoX23() || RomUtils.isVivoX21S()) {
                longer = 2340;
                shorter = 1080;
            } else if (RomUtils.isVivoY93() || RomUtils.isVivoY83() || RomUtils.isVivoY81s()) {
                longer = 1520;
                shorter = 720;
            } else {
                longer = ScreenUtils.getScreenWidth();
                shorter = ScreenUtils.getScreenHeight();
            }
            // Taking max and min makes the pair independent of orientation: a width of 1080 and
            // height of 2340 still give longer 2340, shorter 1080.
            longerSide = Math.max(longer, shorter);
            shorterSide = Math.min(longer, shorter);
            AppLog.logInfo("Drive width:" + longerSide + "--------Height:" + shorterSide);
        }
    }

    public static int getLongerSide() {
        computeSize();
        return longerSide;
    }
}
