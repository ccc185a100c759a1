/*
 * Supplies three fixed home tabs. Position 0 is a community fragment taken from a provider found
 * at the ARouter path "/community/provider", 1 is the device manager and 2 is the account page.
 */
package com.tormeren.main.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tormeren.baseProvider.CommunityBaseProvider;
import com.tormeren.main.ui.main.AccountFragment;
import com.tormeren.main.ui.main.DeviceManagerFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0: {
                // The object the router returns for this path is cast to CommunityBaseProvider,
                // and that provider builds the tab's fragment.
                CommunityBaseProvider baseProvider = (CommunityBaseProvider) ARouter.getInstance().build("/community/provider").navigation();
                return baseProvider.getCommunityFragment();
            }
            case 1: {
                return DeviceManagerFragment.newInstance();
            }
            case 2: {
                return AccountFragment.newInstance();
            }
        }
        // Reached only for positions outside 0 to 2, which getCount's value of 3 keeps the pager
        // from requesting.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
