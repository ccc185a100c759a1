package com.tormeren.community.util;

import android.content.Context;
import android.text.Html;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Text of comments: the server sends it as HTML, and links tapped in it open in the app's web
 * page.
 */
public final class CommentTextUtils {

    private CommentTextUtils() {
    }

    /**
     * Decodes the HTML of a comment, keeping its line breaks. A null content gives empty text.
     */
    public static CharSequence formatContent(String content) {
        if (content == null) {
            return "";
        }
        return Html.fromHtml(content.replace("\n", "<br>"));
    }

    public static void openLink(Context context, String link) {
        ARouter.getInstance().build("/web/main")
                .withString("web_title", "")
                .withString("web_url", link)
                .navigation(context);
    }
}
