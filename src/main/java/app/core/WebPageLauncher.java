/*
 * Opens an article's read page in the app's web screen by routing to /web/main with the built URL.
 */
package app.core;

import com.alibaba.android.arouter.launcher.ARouter;

class WebPageLauncher {
    static void openReadPage(String articleId) {
        String url = "http://app.example/read.php?id=" + articleId + "&hideTop=1";
        ARouter.getInstance().build("/web/main").withString("web_url", url).navigation();
    }
}
