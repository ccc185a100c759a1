/*
 * ARouter opens this activity at "/game/detail". It gets gameId by injection and hosts one
 * GameDetailFragment for that id.
 */
package com.tormeren.main.ui.game_detail;

import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * 游戏详情页
 */

@Route(path = "/game/detail")
public class GameDetailActivity extends BaseToolbarActivity {

    /**
     * Filled by ARouter injection from the extra "gameId". The field must stay non-private for the
     * injector class to set it.
     */
    @Autowired(name = "gameId")
    String gameId;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before gameId is read below, or the fragment would be created with
        // a null id.
        ARouter.getInstance().inject(this);
        // The tag check stops a duplicate fragment after recreation, when the fragment manager has
        // already restored one.
        if (findFragment(GameDetailFragment.class.getSimpleName()) == null) {
            GameDetailFragment mainFragment = GameDetailFragment.newInstance(gameId);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), mainFragment,
                    GameDetailFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }
}
