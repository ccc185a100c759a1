package com.tormeren.community.ui.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.data.bean.ArticleList;

public class ConfigViewActivity extends BaseToolbarActivity {
    /**
     * Launch helper. The bean travels as a parcelable extra under "article_info", the key onCreate
     * reads back.
     */
    public static void start(Context context, ArticleList.ArticleBean articleBean) {
        Intent intent = new Intent(context, ConfigViewActivity.class);
        intent.putExtra("article_info", articleBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent or article there is nothing to show, so the screen closes instead of
        // opening an empty detail page.
        Intent intent = getIntent();
        if (intent == null) {
            handleBackPress();
            return;
        }

        ArticleList.ArticleBean articleBean = intent.getParcelableExtra("article_info");
        if (articleBean == null) {
            handleBackPress();
            return;
        }

        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // added only when none exists under the class-name tag.
        if (findFragment(ConfigDetailFragment.class.getSimpleName()) == null) {
            ConfigDetailFragment fragment = ConfigDetailFragment.newInstance(articleBean);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(),
                    fragment, ConfigDetailFragment.class.getSimpleName(), CommunityIdRes.fl_container);
        }
    }
}
