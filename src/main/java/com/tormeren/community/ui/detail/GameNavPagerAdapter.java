/*
 * Supplies one ArticleListFragment per nav entry of the category, titled with the entry's name.
 * Count, pages and titles all read gameCat.nav, so the order of that list is the tab order.
 */
package com.tormeren.community.ui.detail;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tormeren.data.bean.CommunityGameCat;

public class GameNavPagerAdapter extends FragmentPagerAdapter {

    private final CommunityGameCat gameCat;

    public GameNavPagerAdapter(Context context, FragmentManager supportFragmentManager, CommunityGameCat gameCat) {
        super(supportFragmentManager);
        this.gameCat = gameCat;
    }

    @Override
    public int getCount() {
        return gameCat.nav.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position. Each
        // call builds a new list from nav entry i.
        return ArticleListFragment.newInstance(gameCat.nav.get(i));
    }

    public CharSequence getPageTitle(int position) {
        return gameCat.nav.get(position).name;
    }
}
