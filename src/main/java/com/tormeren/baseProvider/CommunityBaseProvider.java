package com.tormeren.baseProvider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Community module service, looked up at "/community/provider". It hands the home shell the
 * fragment of its community page.
 */
public interface CommunityBaseProvider extends IProvider {
    Fragment getCommunityFragment();
}
