/*
 * Runs as an Rx map step on the game-detail response. It adds the device's install state and any
 * stored local record to the GameDetailBean, then returns the same response object.
 */
package com.tormeren.main.ui.game_detail;

import com.blankj.utilcode.util.AppUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameDetailBean;
import com.tormeren.net.BaseResponse;

import io.reactivex.functions.Function;

/**
 * A raw, untyped Function shared as one instance, because the private constructor allows no other.
 */
public final class GameDetailMapper implements Function {
    public static final GameDetailMapper INSTANCE = new GameDetailMapper();

    private GameDetailMapper() {
    }

    @Override
    public final Object apply(Object object) {
        BaseResponse response = (BaseResponse) object;
        GameDetailBean gameDetailBean = (GameDetailBean) response.data;
        if (gameDetailBean != null) {
            // The install flag is first taken from the device through AppUtils. A stored record
            // then overrides it, along with path, progress, wifi and update flags. For example, an
            // installed app whose record says not installed ends up false.
            gameDetailBean.installed = AppUtils.isAppInstalled(gameDetailBean.pkgname);
            GameBean db = DBManager.getInstance().getInstalledGameBean(gameDetailBean.pkgname);
            if (db != null) {
                gameDetailBean.installed = db.installed;
                gameDetailBean.localPath = db.localPath;
                gameDetailBean.progress = db.progress;
                gameDetailBean.wifiRequired = db.wifiRequired;
                gameDetailBean.updateAble = db.updateAble;
            }
        }
        // A response with null data passes through unchanged, so the callback can show the
        // not-found toast.
        return response;
    }
}
