/*
 * Routed at "/device/cjzc", this activity adds nothing to its base class except returning
 * LayoutRes.activity_fragment as its layout.
 */
package com.tormeren.cooperate.cjzc.ui;

import app.log.BaseToolbarActivity;
import app.device2.LayoutRes;

import com.alibaba.android.arouter.facade.annotation.Route;

/*
* CJZC 按键设置页面
*
* */
@Route(path = "/device/cjzc")
public class SetCJZCKeyActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }
}
