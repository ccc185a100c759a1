/*
 * Hosts the search screen. start() launches it, and onCreate places a single SearchFragment into
 * the container of the shared fragment layout.
 */
package com.tormeren.main.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class SearchActivity extends BaseToolbarActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looking the fragment up by its class's simple name, the same tag used when adding it,
        // keeps a recreated activity from adding a second copy next to a restored one.
        if (findFragment(SearchFragment.class.getSimpleName()) == null) {
            SearchFragment searchFragment = SearchFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), searchFragment,
                    SearchFragment.class.getSimpleName(),
                    ViewIds.fl_container);
        }
    }
}
