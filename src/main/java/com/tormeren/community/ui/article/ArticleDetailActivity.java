/*
 * Routed screen that hosts an ArticleDetailFragment in its container. It passes the message id,
 * device id and info id from the intent. A non-empty device id forces type -1; otherwise the type
 * comes from the intent extra, default 0. The fragment is found by its class-name tag, and a new
 * one is added only when none exists, so a recreated activity reuses the restored fragment instead
 * of stacking a second one.
 */
package com.tormeren.community.ui.article;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;

@Route(path = "/community/article")
public class ArticleDetailActivity extends BaseToolbarActivity {


    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            String messageId = getIntent().getStringExtra("community_message_id");
            String messageMac = getIntent().getStringExtra("device_id");
            String infoID = getIntent().getStringExtra("message_id");

            Fragment fragment = findFragment(ArticleDetailFragment.class.getSimpleName());
            int type = getIntent().getIntExtra("community_message_type", 0);
            // A device id overrides any type passed in the intent.
            if (!TextUtils.isEmpty(messageMac)) {
                type = -1;
            }
            if (fragment == null) {
                fragment = ArticleDetailFragment.newInstance(messageId, type, messageMac, infoID);
                ActivityFragmentUtils.addFragment(getSupportFragmentManager(), fragment, ArticleDetailFragment.class.getSimpleName(), CommunityIdRes.fl_container);
            }
        }
    }

}
