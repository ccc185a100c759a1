/*
 * Screen reachable at route "/community/message" that puts a MyMessageFragment into the container
 * of a generic fragment layout.
 */
package com.tormeren.community.ui.message;

import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;

@Route(path = "/community/message")
public class CommunityMyMessageActivity extends BaseToolbarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's simple class name is used as its tag. When the activity is recreated, the
        // fragment manager restores the earlier fragment, and this check keeps a second copy from
        // being added.
        if (findFragment(MyMessageFragment.class.getSimpleName()) == null) {
            MyMessageFragment myMessageFragment = MyMessageFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), myMessageFragment,
                    MyMessageFragment.class.getSimpleName(), CommunityIdRes.fl_container);
        }
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.activity_fragment;
    }
}
