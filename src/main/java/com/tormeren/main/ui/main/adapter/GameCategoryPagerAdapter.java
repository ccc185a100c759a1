/*
 * Pages one GameCatDetailFragment per game category. The externally set category list drives the
 * page count, each page's content and the tab titles, and every setCategories call asks the pager
 * to rebuild. Being state-based, the pager may drop fragments for off-screen pages and later get
 * them again through getItem.
 */
package com.tormeren.main.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.ui.main.GameCatDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so getCount returns 0 until setCategories is called.
     */
    private List<GameCatEntity> categories = new ArrayList<>();

    public GameCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is stored by reference, not copied, and must not be null because getItem() and getCount() read
     * it directly.
     */
    public void setCategories(List<GameCatEntity> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return GameCatDetailFragment.newInstance(categories.get(i));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * The position must be inside the current list, and the category's title field becomes the tab
     * text.
     */
    public CharSequence getPageTitle(int position) {
        return categories.get(position).title;
    }
}
