/*
 * Registered with ARouter under /community/provider, it returns a new DeviceHelpFragment as the
 * community screen on each call; init does nothing with its context.
 */
package com.tormeren.community;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.baseProvider.CommunityBaseProvider;
import com.tormeren.community.ui.devicehelp.DeviceHelpFragment;

@Route(path = "/community/provider")
public class CommunityProvider implements CommunityBaseProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getCommunityFragment() {
        return new DeviceHelpFragment();
    }
}
