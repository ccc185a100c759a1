/*
 * Helps lay out content across the default display (id 0) and one external display.
 * hasExtraDisplay decides whether a qualifying external display is present. scaleWidth and
 * scaleHeight depend on that check; they read real metrics from both displays picked by
 * selectDisplay and enlarge a size along one axis, chosen by the external display's aspect ratio.
 * computeLayoutOffset uses the same ratio test to derive a padding. addDisplayListener separately
 * reports external displays being added and any display being removed.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.Utils;

import app.cfg.DeviceState;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DisplayUtils {

    public static void addDisplayListener(final Context context, final DisplayChangeListener displayChangeListener) {
        DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (mDisplayManager != null) {
            mDisplayManager.registerDisplayListener(new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                    Display display = mDisplayManager.getDisplay(displayId);
                    // Ids -1 and 0 are the invalid and default displays, so the callback fires
                    // only when some other display is added.
                    if (display != null && display.getDisplayId()!= -1&&display.getDisplayId() != 0) {
                        displayChangeListener.onExternalDisplayAdded();
                    }
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                    // Removal is reported for every display id, including the default one, without
                    // looking the display up.
                    displayChangeListener.onAnyDisplayRemoved();
                }

                @Override
                public void onDisplayChanged(int displayId) {

                }

            }, null);
        }
    }

    public interface DisplayChangeListener {
        void onExternalDisplayAdded();

        void onAnyDisplayRemoved();
    }

    /**
     * 宽度等比例缩放 取两块屏幕 最小宽度的宽度来缩放
     */
    public static float scaleWidth(int width, boolean enlarge) {
        Application context = Utils.getApp();
        float scaled = width;
        // Without enlarge, or without a qualifying external display, the width comes back
        // unchanged as a float.
        if (enlarge && hasExtraDisplay(context)) {
            Display display1 = selectDisplay(context, false);
            Display display0 = selectDisplay(context, true);

            DisplayMetrics real0 = new DisplayMetrics();
            DisplayMetrics real1 = new DisplayMetrics();
            display0.getRealMetrics(real0);
            display1.getRealMetrics(real1);
            int exDisplayWidth = real1.widthPixels;
            int exDisplayHeight = real1.heightPixels;
            // This is integer division, so the branch runs only when the external display is at
            // least twice as wide as it is tall: 1920x720 gives 2, but 1920x1080 gives 1, and then
            // only scaleHeight enlarges.
            if (exDisplayWidth / exDisplayHeight >= 2) {
                int displayWidth = real0.widthPixels;
                int displayHeight = real0.heightPixels;
                float ratio = (float) displayWidth / displayHeight;
                // Scales by the external aspect over the main aspect: with a 1920x1080 main
                // display (ratio about 1.778), a 1920x720 external one and width 100, the result
                // is 100*1920 / (720*1.778) = 150.
                scaled = width * exDisplayWidth / (exDisplayHeight * ratio);
            }

        }
        return scaled;
    }

    /**
     * 高度等比例缩放 取两块屏幕 最小高度的高度来缩放
     */
    public static float scaleHeight(int height, boolean enlarge) {
        Application context = Utils.getApp();
        float scaled = height;
        if (enlarge && hasExtraDisplay(context)) {
            Display display1 = selectDisplay(context, false);
            Display display0 = selectDisplay(context, true);

            DisplayMetrics real0 = new DisplayMetrics();
            DisplayMetrics real1 = new DisplayMetrics();
            display0.getRealMetrics(real0);
            display1.getRealMetrics(real1);
            int exDisplayWidth = real1.widthPixels;
            int exDisplayHeight = real1.heightPixels;

            // This is the complement of scaleWidth's test, so for a given external display at most
            // one of the two methods enlarges.
            if (exDisplayWidth / exDisplayHeight < 2) {
                int displayWidth = real0.widthPixels;
                int displayHeight = real0.heightPixels;
                float ratio = (float) displayHeight / displayWidth;
                // With a 1920x1080 main display (ratio 0.5625), a 1280x1024 external one and
                // height 100, the result is 100*1024 / (1280*0.5625), about 142.2.
                scaled = height * exDisplayHeight / (exDisplayWidth * ratio);
            }
        }
        return scaled;
    }

    /**
     * 相对布局，padding 值
     */
    public static void computeLayoutOffset(int[] layoutSize, RelativeLayout relativeLayout) {
        // A layout that has not been measured yet leaves layoutSize untouched.
        if(relativeLayout.getWidth()!=0&&relativeLayout.getHeight()!=0){
            Display display0 = selectDisplay(relativeLayout.getContext(), true);
            DisplayMetrics display0Metrics = new DisplayMetrics();
            display0.getRealMetrics(display0Metrics);
            Display displayEx = selectDisplay(relativeLayout.getContext(), false);
            DisplayMetrics displayExMetrics = new DisplayMetrics();
            displayEx.getRealMetrics(displayExMetrics);
            int exDisplayWidth = displayExMetrics.widthPixels;
            int exDisplayHeight = displayExMetrics.heightPixels;

            // Same aspect test as scaleHeight: a narrower external display writes vertical padding
            // to index 1, and a wide one writes horizontal padding to index 0. The other index is
            // left as it was, so layoutSize needs at least two elements.
            if (exDisplayWidth / exDisplayHeight < 2) {
                int scaleWidth = (int) (exDisplayWidth * ((float) relativeLayout.getHeight() / relativeLayout.getWidth()));
                // For a 1000x500 layout on a 1280x1024 external display, scaleWidth is 640 and the
                // padding is (500*1024/640 - 500)/2 = 150.
                int paddingV = (relativeLayout.getHeight() * displayExMetrics.heightPixels / scaleWidth - relativeLayout.getHeight()) / 2;
                layoutSize[1] = paddingV;
            } else {
                int scaleWidth = (int) (exDisplayHeight * ((float) relativeLayout.getWidth() / relativeLayout.getHeight()));
                // For a 1000x500 layout on a 1920x720 external display, scaleWidth is 1440 and the
                // padding is (1000*1920/1440 - 1000)/2 = 166 after integer division.
                int paddingH = (relativeLayout.getWidth() * displayExMetrics.widthPixels / scaleWidth - relativeLayout.getWidth()) / 2;
                layoutSize[0] = paddingH;
            }
        }

    }


    public static boolean hasExtraDisplay(final Context context) {
        // When tMode, device mode 2 and driverConnected all hold, the check is skipped and the
        // method reports no extra display.
        if (!(DeviceState.getInstance().tMode && DeviceState.getInstance().getDeviceMode() == 2 && DeviceState.getInstance().driverConnected)) {
            File extra_display_support = new File(context.getCacheDir(), "extra_display_support");
            // A marker file named extra_display_support must exist in the cache directory before
            // any display is inspected.
            if (!extra_display_support.exists()) {
                return false;
            }
            DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

            if (mDisplayManager != null) {
                Display[] displays = mDisplayManager.getDisplays();
                if (displays != null && displays.length > 1) {
                    for (Display display : displays) {
                        if (display != null && display.getDisplayId()!= -1&&display.getDisplayId() != 0) {
                            try {
                                // getType is looked up and called reflectively; any failure is
                                // printed and that display is skipped.
                                Method method_getType = display.getClass().getDeclaredMethod("getType");
                                method_getType.setAccessible(true);//允许修改反射属性
                                int type = (int) method_getType.invoke(display);
                                // Returns true on the first non-default display whose type is 2;
                                // with one display or none the result is false.
                                if (type == 2) {
                                    return true;
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Selects the default display (id 0) or an external display, falling back
     * to the window manager's default display.
     *
     * @return The selected display.
     */
    public static Display selectDisplay(final Context context, boolean zero) {
        Display display = null;
        DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (mDisplayManager == null) {
            // Display manager is not available on this platform. Use default display.
        } else {
            Display[] displays = mDisplayManager.getDisplays();
            if (displays == null || displays.length <= 1) {
                // No remote displays are available. Use default display.
            } else {
                // Returns the first match in getDisplays order, so when there are several external
                // displays the later ones are never chosen.
                for (Display display_ : displays) {
                    if (zero) {
                        if (display_.getDisplayId()!= -1&&display_.getDisplayId() == 0) {
                            return display_;
                        }
                    } else {
                        if (display_.getDisplayId()!= -1&&!(display_.getDisplayId() == 0)) {
                            return display_;
                        }
                    }
                }
            }
        }
        if (display == null) {
            //If no display selected, choose the default display.
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // This is reached when the display manager is absent, when there is at most one
            // display, or when no id matched, so both selections can return the same default
            // display.
            display = mWindowManager.getDefaultDisplay();
        }
        return display;
    }
}
