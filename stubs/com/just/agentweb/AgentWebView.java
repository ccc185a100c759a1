// Stand-in for AgentWeb's AgentWebView (com.just.agentweb), which no registry here serves: a
// WebView that takes itself out of its parent and clears its content before it is destroyed.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A WebView still attached to a window keeps its renderer and the window alive, so it is
     * stopped, emptied and detached first.
     */
    @Override
    public void destroy() {
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        super.destroy();
    }
}
