package com.tormeren.data;

import android.content.Context;

import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.GameChannelBean;
import com.tormeren.data.bean.MyObjectBox;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's ObjectBox store. init must run once, in the main process, before any other
 * call.
 */
public class DBManager {
    private static final DBManager INSTANCE = new DBManager();

    private BoxStore boxStore;

    private DBManager() {
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    /**
     * The stored game row of the package, or null when the package has none.
     */
    public GameBean getInstalledGameBean(String packageName) {
        return boxStore.boxFor(GameBean.class).query()
                .equal(GameBean_.packageName, packageName)
                .build()
                .findFirst();
    }

    /**
     * The supported-game entries whose package name is a prefix of packageName, so a channel
     * build such as "com.game.sample.mi" matches the entry "com.game.sample".
     */
    public List<GameChannelBean> getGameChannelBeansWithPrefix(String packageName) {
        List<GameChannelBean> result = new ArrayList<>();
        for (GameChannelBean bean : boxStore.boxFor(GameChannelBean.class).getAll()) {
            if (bean.packageName != null && packageName.startsWith(bean.packageName)) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * True when the server has a config for the game, that is when the package belongs to a
     * supported game.
     */
    public boolean hasBackendConfig(String packageName) {
        return getGameChannelBeansWithPrefix(packageName).size() > 0;
    }

    /**
     * The package name the server keeps the config under: the longest supported-game entry the
     * package starts with, or the package itself when none matches.
     */
    public String getBackendBasePkgName(String packageName) {
        String basePackageName = null;
        for (GameChannelBean bean : getGameChannelBeansWithPrefix(packageName)) {
            if (basePackageName == null || bean.packageName.length() > basePackageName.length()) {
                basePackageName = bean.packageName;
            }
        }
        return basePackageName != null ? basePackageName : packageName;
    }
}
