/*
 * Hosts one MyZanMessageFragment in the container of a generic fragment layout. The fragment is
 * tagged with its simple class name and added only when no fragment under that tag exists, so a
 * re-created activity keeps the restored fragment instead of adding a second copy.
 */
package com.tormeren.community.ui.prize;

import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;

@Route(path = "/community/zan_message")
public class CommunityMyZanMessageActivity extends BaseToolbarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findFragment(MyZanMessageFragment.class.getSimpleName()) == null) {
            MyZanMessageFragment fragment = MyZanMessageFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), fragment, MyZanMessageFragment.class.getSimpleName(),
                    CommunityIdRes.fl_container);
        }
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.activity_fragment;
    }

}
