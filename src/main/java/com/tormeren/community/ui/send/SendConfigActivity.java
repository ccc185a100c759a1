/*
 * Opened through start, which packs the config id, strategy id, gamepad type, game name and config
 * name into extras. onCreate reads those extras back, builds ShareConfigFragment from them and
 * adds it to the container under its class name.
 */
package com.tormeren.community.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;

/**
 * Hosts ShareConfigFragment, which publishes a synced config as an article of a game section.
 */
public class SendConfigActivity extends BaseToolbarActivity {

    /**
     * These extra keys are read again in onCreate, so a change to a key must be made in both
     * places.
     */
    public static void start(Context context, String configId, int strategyId, int gamePadType,
                             String gameName, String configName) {
        Intent intent = new Intent(context, SendConfigActivity.class);
        intent.putExtra("community_send_config_id", configId);
        intent.putExtra("community_send_strategy_id", strategyId);
        intent.putExtra("community_send_game_pad_type", gamePadType);
        intent.putExtra("community_send_game_name", gameName);
        intent.putExtra("community_send_config_name", configName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the fragment under this
        // tag, so this check stops a second copy from being added.
        if (findFragment(ShareConfigFragment.class.getSimpleName()) == null) {
            Intent intent = getIntent();
            // A missing int extra becomes 0, and a missing string extra becomes null.
            ShareConfigFragment fragment = ShareConfigFragment.newInstance(
                    intent.getStringExtra("community_send_config_id"),
                    intent.getIntExtra("community_send_strategy_id", 0),
                    intent.getIntExtra("community_send_game_pad_type", 0),
                    intent.getStringExtra("community_send_game_name"),
                    intent.getStringExtra("community_send_config_name"));
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(),
                    fragment, ShareConfigFragment.class.getSimpleName(), CommunityIdRes.fl_container);
        }
    }
}
