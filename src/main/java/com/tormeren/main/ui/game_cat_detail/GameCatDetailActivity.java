/*
 * Shows one game category. It reads a GameCatEntity from the intent under "game_cat_bean", puts
 * the entity's title in the toolbar, and adds a GameCatDetailFragment for it once, keyed by the
 * class name.
 */
package com.tormeren.main.ui.game_cat_detail;

import android.os.Bundle;
import android.view.MenuItem;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.GameCatDetailFragment;

public class GameCatDetailActivity extends BaseToolbarActivity {
    private GameCatEntity gameCat;
    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_game_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must supply this extra, because the title is read from it two lines below.
        gameCat = (GameCatEntity) getIntent().getSerializableExtra("game_cat_bean");
        // initToolbar must run before titleView is used.
        initToolbar();
        titleView.setText(gameCat.title);
        // The tag check stops a duplicate fragment from being added when a restored fragment
        // already exists.
        if (findFragment(GameCatDetailFragment.class.getSimpleName()) == null) {
            GameCatDetailFragment mainFragment = GameCatDetailFragment.newInstance(gameCat);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), mainFragment,
                    GameCatDetailFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the home button triggers an action. The method returns true for every item, so no
        // menu item reaches further handlers.
        if (itemId == android.R.id.home) {
            handleBackPress();
        }
        return true;
    }
}
