/*
 * Rx map step for a category game response that sets each game's install state before the list
 * reaches the UI. apply first asks the system through AppUtils.isAppInstalled. If the local
 * database holds a record for the package, its installed flag, localPath, progress, wifiRequired
 * and updateAble then replace the values, so the database wins over the system check. A null data
 * or list passes through untouched, and the same response object is returned.
 */
package com.tormeren.main.ui.main;

import com.blankj.utilcode.util.AppUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameInCat;
import com.tormeren.net.BaseResponse;

import io.reactivex.functions.Function;

import java.util.List;

public final class GameInstalledMapper implements Function {
        public static final GameInstalledMapper INSTANCE = new GameInstalledMapper();

        private GameInstalledMapper() {
        }

        @Override
        public final Object apply(Object baseResponse) {
            BaseResponse<GameInCat> response = (BaseResponse)baseResponse;
            GameInCat cat = response.data;
            if (cat != null) {
                List<GameBean> beanList = cat.list;
                if (beanList != null) {
                    for (GameBean gameBean : beanList) {
                        gameBean.installed = AppUtils.isAppInstalled(gameBean.packageName);
                        GameBean dbBean = DBManager.getInstance().getInstalledGameBean(gameBean.packageName);
                        if (dbBean != null) {
                            gameBean.installed = dbBean.installed;
                            gameBean.localPath = dbBean.localPath;
                            gameBean.progress = dbBean.progress;
                            gameBean.wifiRequired = dbBean.wifiRequired;
                            gameBean.updateAble = dbBean.updateAble;
                        }
                    }
                }
            }
            return response;
        }
    }
