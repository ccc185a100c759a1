/*
 * Hosts the game-settings screen: the static start helper launches this activity, which inflates a
 * container layout and, on creation, adds one GameSettingFragment tagged with its simple class
 * name. It adds the fragment only when findFragment returns null for that tag, so a fragment
 * restored on recreation is not joined by a second copy.
 */
package com.tormeren.main.ui.game_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

import app.log.BaseToolbarActivity;

public class GameSettingActivity extends BaseToolbarActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,GameSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findFragment(GameSettingFragment.class.getSimpleName()) == null) {
            GameSettingFragment fragment = GameSettingFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(),fragment, GameSettingFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }
}
