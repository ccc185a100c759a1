/*
 * Shows the about screen inside AboutActivity and wires each entry row to an action. Three kinds
 * of action are used. Web entries go through the "/web/main" route, passing a URL and a title. The
 * license entry opens LicenseActivity. The two account entries copy a string resource to the
 * clipboard and show a toast when the copy succeeds. Views are looked up in onViewCreated before
 * bindClickListeners runs.
 */
package com.tormeren.main.ui.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import com.tormeren.base.util.Utils;
import com.tormeren.base.widget.OperateView;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.license.LicenseActivity;

public class AboutFragment extends BaseToolbarFragment {
    /**
     * The row views are null until onViewCreated looks them up.
     */
    private OperateView userAgreementView;
    private OperateView aboutCompanyView;
    private OperateView openSourceLicenseView;
    private OperateView wechatView;
    private OperateView qqView;
    private OperateView weiboView;
    private OperateView officialSiteView;

    /**
     * 绑定事件
     */
    private void bindClickListeners() {
        //用户协议
        userAgreementView.setOnClickListener(view -> {
            // Each web row passes the same two extras, "web_url" and "web_title", to whatever the
            // "/web/main" route opens. The title comes from a string resource.
            ARouter.getInstance().build("/web/main")
                    .withString("web_url", "http://next.vendor.example/read.php?id=869&hideTop=1")
                    .withString("web_title", getString(StringIds.feizhi_user_agreement)).navigation();
        });
        //关于公司
        aboutCompanyView.setOnClickListener(view -> {
            ARouter.getInstance().build("/web/main")
                    .withString("web_url", "http://next.vendor.example/read.php?id=870&hideTop=1")
                    .withString("web_title", getString(StringIds.about_feizhi_company)).navigation();
        });
        //开源许可
        openSourceLicenseView.setOnClickListener(view -> LicenseActivity.start(activity));
        //官方微信
        wechatView.setOnClickListener(view -> {
            // The app_name string is what gets copied. The toast appears only when copyToClipboard
            // reports success.
            if (Utils.copyToClipboard(asContext(), getString(StringIds.app_name))) {
                ToastUtils.show(getString(StringIds.copy_success));
            }
        });
        //官方QQ群
        qqView.setOnClickListener(view -> {
            // The qq_number string is copied, with the same toast rule as the row above.
            if (Utils.copyToClipboard(asContext(), getString(StringIds.qq_number))) {
                ToastUtils.show(getString(StringIds.copy_success));
            }
        });
        //官方微博
        weiboView.setOnClickListener(view -> {
            // The hideTop=1 query parameter is added here just as in the two agreement links.
            ARouter.getInstance().build("/web/main")
                    .withString("web_url", "https://weibo.com/u/1000000000?hideTop=1")
                    .withString("web_title", getString(StringIds.feizhi_offical_weibo)).navigation();
        });
        //官方网站
        officialSiteView.setOnClickListener(view -> {
            ARouter.getInstance().build("/web/main")
                    .withString("web_url", "http://www.vendor.example/")
                    .withString("web_title", getString(StringIds.feizhi_offical_site)).navigation();
        });
    }


    /**
     * There are no arguments, so the fragment needs nothing from its caller.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_about;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button triggers back navigation, but every item is reported as handled
        // because true is returned in all cases.
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(StringIds.about_feizhi);
        // Lookups must run before bindClickListeners, which dereferences each of these fields.
        userAgreementView = (OperateView) findView(ViewIds.ov_about_app);
        aboutCompanyView = (OperateView) findView(ViewIds.ov_about_company);
        openSourceLicenseView = (OperateView) findView(ViewIds.ov_open_source_license);
        wechatView = (OperateView) findView(ViewIds.ov_wechat);
        qqView = (OperateView) findView(ViewIds.ov_qq);
        weiboView = (OperateView) findView(ViewIds.ov_weibo);
        officialSiteView = (OperateView) findView(ViewIds.ov_official_site);
        bindClickListeners();
    }
}
