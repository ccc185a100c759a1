/*
 * Hosts a GameCategoryFragment for a category passed through the launch intent. start stores the
 * GameCatEntity under "game_entity", and onCreate reads it back and adds the fragment to the
 * container. The fragment is added only if none with the same tag exists yet.
 */
package com.tormeren.main.ui.game_cat_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.GameCategoryFragment;

public class GameCatActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    /**
     * 打开游戏分类页
     */
    public static void start(Context context, GameCatEntity gameCatEntity) {
        Intent intent = new Intent(context, GameCatActivity.class);
        // The key must match the one read in onCreate. The entity travels as a Serializable extra.
        intent.putExtra("game_entity", gameCatEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is launched without this extra, a null entity is handed to the fragment.
        GameCatEntity gameCatEntity = (GameCatEntity) getIntent().getSerializableExtra("game_entity");
        // When the activity is recreated, the fragment manager restores the earlier fragment under
        // this tag. Checking the tag first prevents a second copy from being stacked in the
        // container.
        if (findFragment(GameCategoryFragment.class.getSimpleName()) == null) {
            GameCategoryFragment gameCategoryFragment = GameCategoryFragment.newInstance(gameCatEntity);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), gameCategoryFragment,
                    GameCategoryFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }

}
