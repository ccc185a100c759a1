/*
 * Static helpers for MainActivity's home pager at positions 0 to 2. They map a position to tab
 * title and icon resources and to toolbar menu visibility. They also select the starting page,
 * show the first-run privacy consent dialog and leave to the home screen. The consent choice is
 * stored in the sp_main preferences, the same store MainActivity reads for its start statistics.
 */
package com.tormeren.main.ui.main;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.data.event.ExitAppEvent;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;

import xiaofei.library.hermeseventbus.HermesEventBus;

class MainHelper {
    /**
     * Each table has two entries, for the outer positions 0 and 2; in each icon table both entries
     * are the same drawable.
     */
    private static int[] titleIds = new int[]{
            StringIds.community,
            StringIds.account,
    };
    private static int[] selectedIcons = new int[]{
            DrawableResourceIds.main_ic_home_account_selected,
            DrawableResourceIds.main_ic_home_account_selected,
    };
    private static int[] normalIcons = new int[]{
            DrawableResourceIds.main_ic_home_account_normal,
            DrawableResourceIds.main_ic_home_account_normal,
    };

    static int getTitleRes(int position) {
        // Position 0 uses entry 0 and position 2 uses entry 1. Position 1 and any other value get
        // the empty placeholder, so getTitleRes(1) returns empty_holder.
        switch (position) {
            case 0:
                return titleIds[0];
            case 2:
                return titleIds[1];
            default:
                return StringIds.empty_holder;
        }
    }

    static int getNormalIcon(int position) {
        switch (position) {
            case 0:
                return normalIcons[0];
            case 2:
                return normalIcons[1];
            default:
                return DrawableResourceIds.bg_empty_holder;
        }
    }

    static int getSelectedIcon(int position) {
        switch (position) {
            case 0:
                return selectedIcons[0];
            case 2:
                return selectedIcons[1];
            default:
                return DrawableResourceIds.bg_empty_holder;
        }
    }


    /**
     * Only position 1 shows the setting and question items. Positions 0 and 2 hide all four items,
     * and any other position leaves them as inflated.
     */
    static void updateMenuVisibility(int position, Menu menu) {
        MenuItem searchItem = menu.findItem(ViewIds.menu_search);
        MenuItem downloadItem = menu.findItem(ViewIds.menu_download);
        MenuItem setItem = menu.findItem(ViewIds.menu_setting);
        MenuItem questionItem = menu.findItem(ViewIds.menu_question);
        switch (position) {
            case 0:
                searchItem.setVisible(false);
                downloadItem.setVisible(false);
                setItem.setVisible(false);
                questionItem.setVisible(false);
                break;
            case 1:
                downloadItem.setVisible(false);
                searchItem.setVisible(false);
                setItem.setVisible(true);
                questionItem.setVisible(true);
                break;
            case 2:
                downloadItem.setVisible(false);
                searchItem.setVisible(false);
                setItem.setVisible(false);
                questionItem.setVisible(false);
                break;
        }
    }

    static void showPrivacyDialog(FragmentActivity activity) {
        // Only the positive button stores true, so refusing or cancelling leaves the flag false
        // and the dialog appears again the next time this runs.
        if (!SPUtils.getInstance("sp_main")
                .getBoolean("is_allow_user_info_access_policy", false)) {
            // 隐私弹窗
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setTitle(activity.getString(StringIds.warm_prompt));
            builder.setContent(activity.getString(StringIds.user_info_access_policy));
            builder.setNegativeText(activity.getString(StringIds.refuse));
            builder.setPositiveText(activity.getString(StringIds.allow));
            builder.setCancelable(true);
            builder.setPositiveListener(dialog -> {
                dialog.dismiss();
                // The third argument true commits the write synchronously rather than applying it
                // in the background.
                SPUtils.getInstance("sp_main")
                        .put("is_allow_user_info_access_policy", true, true);
            });
            builder.setNegativeListener(dialog -> {
                dialog.dismiss();
                // Refusing posts ExitAppEvent(false) on HermesEventBus for its subscribers to act
                // on, rather than finishing this activity directly.
                HermesEventBus.getDefault().post(new ExitAppEvent(false));
            });
            ConfirmDialog dialog = builder.build();
            ActivityFragmentUtils.showDialogFragment(activity.getSupportFragmentManager(), dialog);
        }
    }

    static void selectSecondPage(ViewPager viewPager) {
        // Selects index 1 without animation; MainActivity's pager listeners receive
        // onPageSelected(1) and set the title and menu for it.
        viewPager.setCurrentItem(1, false);
    }

    static void goHome(Context context) {
        IntentUtil.goHome(context);
    }
}
