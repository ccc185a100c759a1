package com.tormeren.main.ui.web;

import android.os.Bundle;
import android.webkit.WebViewClient;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWebView;
import com.tormeren.data.DataConstant;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * In-app web page: the page of the web_url extra, with the web_title extra as its title.
 */
@Route(path = "/web/main")
public class WebActivity extends BaseToolbarActivity {

    private AgentWebView webView;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        titleView.setText(getIntent().getStringExtra(DataConstant.WEB_TITLE));
        webView = findViewById(ViewIds.agent_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(DataConstant.WEB_URL));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
