package com.tormeren.cooperate.cjzc.ui;

import app.log.BaseToolbarActivity;
import app.device2.LayoutRes;

/*
* CJZC 按键设置页面
*
* */
public class SetCJZCKeyActivity extends BaseToolbarActivity {

    /**
     * Only the layout is supplied; this page adds nothing else.
     */
    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }
}
