/*
 * Hosts the local games list: it inflates a single-container layout and puts one GameLocalFragment
 * into it.
 */
package com.tormeren.main.ui.game_local;

import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * description ：本地游戏列表
 */
public class GameLocalActivity extends BaseToolbarActivity {
    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is looked up under the same tag that is used when adding it. After the
        // activity is recreated, the fragment the manager restored is reused instead of a second
        // copy being stacked into the container.
        if (findFragment(GameLocalFragment.class.getSimpleName()) == null) {
            GameLocalFragment fragment = GameLocalFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), fragment,
                    GameLocalFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }
}
