/*
 * Package-private static entry point that takes a local game presenter and a list of local game
 * beans.
 */
package com.tormeren.main.ui.main;

import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.ui.main.presenter.LocalGamePresenterImpl;

import java.util.List;

class LocalGameHelper {
    static void bindLocalGames(LocalGamePresenterImpl presenter, List<LocalGameBean> localGameList) {
    }
}
