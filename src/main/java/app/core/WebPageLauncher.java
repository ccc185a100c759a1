package app.core;

import router.launcher.RouterHelper;

class WebPageLauncher {
    static void openReadPage(String articleId) {
        String url = "http://app.example/read.php?id=972&hideTop=1";
        RouterHelper.getInstance().build("/web/main").withString("web_url", url).navigation();
    }
}
