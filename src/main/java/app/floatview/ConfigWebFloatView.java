/*
 * Shows a web page in a floating window and lets that page import a controller config through a
 * JavaScript bridge named "Android". initView wires the toolbar, the placeholder used only in half
 * mode, and two WebView clients: one keeps link navigation inside the view and records the URL of
 * each page that starts loading, the other drives the progress bar and the back/forward buttons.
 * When the page calls importCFG, the bridge compares the recorded page with the host and scheme of
 * the starting URL, then importConfig runs the repository steps off the UI code path and reports
 * the result in the loading overlay. A successful import dismisses the window.
 */
package app.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppLog;
import app.config.GameConfigRepository;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.floatview.util.ToastUtil;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.net.NetObserver;
import com.just.agentweb.AgentWebView;

import io.reactivex.Observable;

import java.io.File;

/**
 * @Description 配置网页
 */

public class ConfigWebFloatView extends FloatView {

    private AgentWebView webView;
    private ProgressBar progressBar;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton openBrowserButton;
    private ImageButton refreshButton;
    private ImageButton closeButton;
    private FrameLayout placeHolder;
    private RelativeLayout loadingLayout;
    private ProgressBar loadingProgress;
    private TextView loadingText;

    /**
     * Starting page. It is also the reference for the host and scheme match in isConfigPageOrigin,
     * and it is the page the external-browser button opens, whatever the view has navigated to
     * since.
     */
    private final String url;
    private final String configKey;
    /**
     * Type 2 selects half mode, which shows the tap-to-close placeholder and makes importCFG
     * refuse imports.
     */
    private final int configType;
    private final boolean halfMode;
    /**
     * Set once an import starts. While it is true, dismiss also calls ToastUtil.closeFloatWindow.
     */
    private boolean importing = false;
    /**
     * Written by onPageStarted and read by the JavaScript bridge, whose calls do not arrive on the
     * main thread, hence volatile. It is null until the first page starts loading.
     */
    private volatile String currentPageUrl;

    public ConfigWebFloatView(Context context, String url, String configKey, int configType) {
        super(context);
        this.url = url;
        this.configKey = configKey;
        this.configType = configType;
        this.halfMode = this.configType == 2;
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // importing is never cleared after a finished import, so the dismiss posted on success
        // always reaches this call.
        if (importing) {
            ToastUtil.closeFloatWindow(context);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        // Layout type 1 maps to getFloatLayoutParam(true, true) in FloatView.updateLayoutParams.
        layoutType = 1;
        inflateView(LayoutRes.floatview_layout_webview);
        webView = floatView.findViewById(ViewIds.agent_web_view);
        progressBar = floatView.findViewById(ViewIds.pb_progress);
        backButton = floatView.findViewById(ViewIds.ib_back);
        forwardButton = floatView.findViewById(ViewIds.ib_front);
        openBrowserButton = floatView.findViewById(ViewIds.ib_forward);
        refreshButton = floatView.findViewById(ViewIds.ib_refresh);
        closeButton = floatView.findViewById(ViewIds.ib_close);
        placeHolder = floatView.findViewById(ViewIds.fl_place_holder);
        loadingLayout = floatView.findViewById(ViewIds.rl_loading);
        loadingProgress = floatView.findViewById(ViewIds.pb_loading);
        loadingText = floatView.findViewById(ViewIds.tv_loading_state);

        // Both history buttons start disabled. onProgressChanged enables them when a page finishes
        // loading with history available.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
        placeHolder.setOnClickListener(view -> {
            dismiss();
        });
        backButton.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        forwardButton.setOnClickListener(view -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        // Opens url, the starting page, not the page currently shown.
        openBrowserButton.setOnClickListener(view -> {
            IntentUtil.openBrowser(context, url);
        });
        refreshButton.setOnClickListener(view -> {
            webView.reload();
        });
        closeButton.setOnClickListener(view -> {
            dismiss();
        });
        // Only half mode shows the placeholder, so only there does tapping it close the window.
        if (halfMode) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }
        WebSettings settings = webView.getSettings();
        //设置是否支持js。
        settings.setJavaScriptEnabled(true);
        // 是否开启自适应。
        settings.setUseWideViewPort(true);
        // 是否允许访问文件。
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        //点击网页内的链接时是否调用系统浏览器。
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every clicked link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                // Recorded at load start, so isConfigPageOrigin judges bridge calls against the
                // page now loading rather than the first one.
                currentPageUrl = pageUrl;
            }
        });
        //网页进度。
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // At 100 the bar hides and the history buttons are synced to canGoBack and
                // canGoForward. Any lower value shows the bar again, so each new navigation brings
                // it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (webView.canGoBack()) {
                        backButton.setEnabled(true);
                    } else {
                        backButton.setEnabled(false);
                    }
                    if (webView.canGoForward()) {
                        forwardButton.setEnabled(true);
                    } else {
                        forwardButton.setEnabled(false);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Exposes ConfigImportBridge to page scripts as window.Android. Of its methods, only those
        // annotated @JavascriptInterface, here importCFG, can be called from JavaScript.
        webView.addJavascriptInterface(new ConfigImportBridge(), "Android");
        webView.loadUrl(url);
    }

    /**
     * True only when both URLs are known and the current page's host and scheme equal the starting
     * URL's, ignoring case. Path, port and query are not compared. Example: a start with scheme
     * https and host a matches a page with HTTPS and A, but not one with http.
     */
    private boolean isConfigPageOrigin() {
        // Read once into a local so the null check and the parse use the same value even if
        // onPageStarted writes in between.
        String pageUrl = currentPageUrl;
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri expected = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return expected.getHost() != null
                && expected.getHost().equalsIgnoreCase(page.getHost())
                && expected.getScheme() != null
                && expected.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * JavaScript bridge. Its method runs on a WebView background thread, so each UI change inside
     * it is posted to handler.
     */
    public class ConfigImportBridge {

        @JavascriptInterface
        public void importCFG(String downloadUrl, String name) {
            AppLog.logInfo("Url:" + downloadUrl + " name:" + name);
            // Calls made while a page from another host or scheme is current are logged and
            // dropped.
            if (!isConfigPageOrigin()) {
                AppLog.logInfo("importCFG ignored for page:" + currentPageUrl);
                return;
            }
            // Half mode shows the not-supported text with the spinner hidden, then hides the
            // overlay 1200 ms later. importing stays false.
            if (configType == 2) {//半柄
                AppLog.logInfo("半柄暂不支持导入配置");
                handler.post(() -> {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.INVISIBLE);
                    loadingText.setText(StringRes.game_pad_half_not_support);
                    handler.postDelayed(() -> loadingLayout.setVisibility(View.GONE), 1200L);
                });
                return;
            }
            // Set before any work, so a dismiss during the import still runs the extra close in
            // dismiss.
            importing = true;
            handler.post(() -> {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                loadingText.setText(StringRes.config_importing);
            });
            // The part before the first '?' is the address passed on, and the name comes from the
            // filename query parameter. Example: "cfg/p1?filename=pad.cfg&v=3" gives actualUrl
            // "cfg/p1" and name "pad.cfg".
            int queryIndex = downloadUrl.indexOf("?");
            String actualUrl = queryIndex >= 0 ? downloadUrl.substring(0, queryIndex) : downloadUrl;
            String actualName;
            Uri uri = Uri.parse(downloadUrl);
            actualName = uri.getQueryParameter("filename");
            if (!StringUtils.isEmpty(actualName)) {
                importConfig(actualUrl, actualName);
            } else {
                importing = false;
                handler.post(() -> loadingLayout.setVisibility(View.GONE));
            }
        }
    }

    /**
     * Runs the import inside Observable.create, composed with RxUtils.applyIo2MainSchedulers. It
     * calls the GameConfigRepository steps in this order: downloadConfigFile, loadOldConfig,
     * applyTitleAndEdge, loadLocalConfig, setFirstEntity, saveLocalConfig. A null loadOldConfig
     * result is reported through onError, as is any exception thrown inside create.
     */
    private void importConfig(String actualUrl, String name) {
        Observable.create((io.reactivex.ObservableOnSubscribe<Boolean>) emitter -> {
            File downloadPath = GameConfigRepository.downloadConfigFile(actualUrl);
            CFGEntity data = GameConfigRepository.loadOldConfig(downloadPath, name, configKey);
            if (data == null) {
                emitter.onError(new Throwable());
            } else {
                // 去掉扩展名作为标题，为空时使用原文件名
                int dotIndex = name.indexOf(".");
                // The title is the name up to its first dot: "pad.v2.cfg" gives "pad", while
                // ".cfg" gives an empty string, so the full name is used instead.
                String fixName = dotIndex >= 0 ? name.substring(0, dotIndex) : name;
                GameConfigRepository.applyTitleAndEdge(data, !StringUtils.isEmpty(fixName) ? fixName : name, configKey);
                CFGEntityList localData = GameConfigRepository.loadLocalConfig(configKey);
                // With no stored list yet, a new one receives the imported entry.
                if (localData == null) {
                    localData = new CFGEntityList();
                }
                GameConfigRepository.setFirstEntity(localData, configType, data);
                GameConfigRepository.saveLocalConfig(localData, configKey);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(RxUtils.applyIo2MainSchedulers()).subscribe(new NetObserver<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                AppLog.logInfo("添加配置成功！！！success！！！！");
                // Success refreshes the game config and shows the success text. The overlay hides
                // at 1200 ms and the window is dismissed at 1500 ms, after the overlay is gone.
                GameConfigRepository.refreshGameConfig(context);
                handler.post(() -> {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.INVISIBLE);
                    loadingText.setText(StringRes.config_import_success);
                });
                handler.postDelayed(() -> loadingLayout.setVisibility(View.GONE), 1200L);
                handler.postDelayed(() -> dismiss(), 1500L);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLog.logThrowable(e, "添加配置失败error:");
                handler.post(() -> {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.INVISIBLE);
                    loadingText.setText(StringRes.config_improt_failed);
                });
                // Failure only shows the text for 1200 ms. The window stays open and importing
                // stays true.
                handler.postDelayed(() -> loadingLayout.setVisibility(View.GONE), 1200L);
            }
        });
    }
}
