/*
 * Supplies the three pages of a download screen in a fixed order: downloading, updates, then
 * downloaded. Each page's title comes from the string resource at the same index.
 */
package com.tormeren.main.ui.download.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tormeren.main.StringIds;
import com.tormeren.main.ui.download.DownloadedGamesFragment;
import com.tormeren.main.ui.download.DownloadingFragment;
import com.tormeren.main.ui.download.UpdatesFragment;

public class DownloadPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount uses this array's length, so its size and order must match the branches of getItem
     * and getPageTitle.
     */
    private int[] titles = {StringIds.tips_downloading, StringIds.can_update, StringIds.downloaded};
    private final Context context;

    public DownloadPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter calls getItem only when its
        // fragment manager has no fragment yet for that position.
        if (position == 0) {
            return DownloadingFragment.newInstance();
        } else if (position == 1) {
            return UpdatesFragment.newInstance();
        } else if (position == 2){
            return DownloadedGamesFragment.newInstance();
        }
        // Reached only for positions outside 0 to 2, which getCount keeps the pager from asking
        // for.
        return null;
    }

    public CharSequence getPageTitle(int position) {
        // The position is used directly as an array index, so a value of 3 or more would throw.
        return context.getString(titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
