/*
 * Static navigation helpers for the activation screens: one opens the in-app web page route with a
 * fixed guide address, the other hides the given skip label.
 */
package com.tormeren.device_manager.ui.device_active;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

class ActiveNavigator {

    static void openWebGuide(Context context) {
        ARouter.getInstance()
                .build("/web/main")
                .withString("web_url", "http://web.example/read.php?id=972&hideTop=1")
                .navigation(context);
    }

    static void hideView(TextView mTvSkip, ActiveStepFragment.ActiveStepCallback mCallback) {
        mTvSkip.setVisibility(View.GONE);
    }
}
