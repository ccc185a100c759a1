package app.core;

import com.alibaba.android.arouter.launcher.ARouter;

class WebPageLauncher {
    static void openReadPage(String articleId) {
        String url = "http://app.example/read.php?id=972&hideTop=1";
        ARouter.getInstance().build("/web/main").withString("web_url", url).navigation();
    }
}
