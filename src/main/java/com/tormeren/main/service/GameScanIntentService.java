/*
 * Checks whether the server's supported-game list is newer than the copy stored on the device, and
 * refreshes that copy when it is, then brings the installed-games table in line with what is
 * actually on the device. startGameScan sends an intent, and onHandleIntent passes it to
 * checkGameVersion. That method either calls syncGameData or goes straight to the local pass.
 * Every path, whether it succeeds or fails, ends by calling removeUninstalledGames and then
 * scanInstalledGames. These read the ObjectBox channel and catalog tables that saveGameChannels
 * and saveAllGames replace in full.
 */
package com.tormeren.main.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.core.DeviceChecks;
import app.log.AppLog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.DataConstant;
import com.tormeren.data.bean.AllGameBean;
import com.tormeren.data.bean.AllGameBean_;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.GameChannelBean;
import com.tormeren.data.bean.GameVersionBean;
import com.tormeren.main.MainApiService;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;
import com.google.gson.reflect.TypeToken;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

/**
 * 扫描已安装的支持游戏，并同步支持游戏列表
 *
 */
public class GameScanIntentService extends IntentService {

    /**
     * The name given to IntentService is used for its worker thread, which runs onHandleIntent.
     */
    public GameScanIntentService() {
        super("GameScanIntentService");
    }


    /**
     * Deletes a stored GameBean only when its installed flag is set and AppUtils.isAppInstalled on its package name
     * returns false. Rows with installed false are always kept.
     */
    private void removeUninstalledGames() {
        // The cleanup runs before the scan on every path, so a game that was uninstalled is
        // removed first, and the scan can re-add it only if it is installed again.
        BoxStore boxStore = DBManager.getInstance().getBoxStore();
        final Box<GameBean> gameBeanBox = boxStore.boxFor(GameBean.class);
        List<GameBean> all = gameBeanBox.getAll();
        for (GameBean bean : all) {
            boolean exist = AppUtils.isAppInstalled(bean.packageName);
            if (!exist && bean.installed) {
                gameBeanBox.remove(bean);
            }
        }
    }

    /**
     * Marks each installed package as a game when it is either covered by a channel entry or has a
     * local config file. It creates the GameBean if one is missing, then updates it from the
     * catalog row in AllGameBean.
     */
    private void scanInstalledGames() {
        BoxStore boxStore = DBManager.getInstance().getBoxStore();
        final Box<GameBean> gameBeanBox = boxStore.boxFor(GameBean.class);
        final Box<GameChannelBean> channelBeanBox = boxStore.boxFor(GameChannelBean.class);
        final Box<AllGameBean> allGameBeanBox = boxStore.boxFor(AllGameBean.class);

        //支持游戏表为空时，从assets中加载默认数据
        if (channelBeanBox.count() == 0) {
            // The asset holds the same BaseResponse envelope as the network reply, and only its
            // data list is stored. An IOException is only printed, so the scan goes on with
            // whatever the channel table holds.
            try {
                InputStream inputStream = getApplication().getAssets().open("support_game");
                BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream));
                String data = bufferedSource.readUtf8();
                inputStream.close();
                bufferedSource.close();
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson can
                // build a list of GameChannelBean instead of raw maps.
                Type type = new TypeToken<BaseResponse<List<GameChannelBean>>>() {
                }.getType();
                BaseResponse<List<GameChannelBean>> responseBaseResponse = NetClient.getInstance().getGson().fromJson(data, type);
                channelBeanBox.put(responseBaseResponse.data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // File names of *.local.fdg entries in CONFIG_PATH, without that suffix. They are matched
        // below against StringUtils.null2Length0(packageName), not against the raw package name.
        final List<String> localConfig = new ArrayList<>();//本地文件
        // Each config file found here counts a package as supported even when no channel entry
        // covers it.
        final File file = new File(DataConstant.CONFIG_PATH);
        if (file.exists() && file.isDirectory()) {//本地方案文件夹存在
            // Only names ending in ".local.fdg" are kept; for example "com.a.game.local.fdg" is
            // stored as "com.a.game".
            String[] localFiles = file.list((dir, name) ->
                    name.endsWith(".local.fdg")
            );
            for (String name : localFiles) {
                localConfig.add(name.replaceAll("\\.local\\.fdg", ""));
            }
        }

        List<PackageInfo> packageInfoList = DeviceChecks.getInstalledPackages(true);
        for (PackageInfo packageInfo : packageInfoList) {
            //找出手机中已安装的游戏
            QueryBuilder gameBeanQueryBuilder = gameBeanBox.query();
            gameBeanQueryBuilder.equal(GameBean_.packageName, packageInfo.packageName);
            List<GameBean> gameBeans = gameBeanQueryBuilder.build().find();

            // The lookup is by prefix, so one channel entry can match several installed package
            // names.
            List<GameChannelBean> channelBeans = DBManager.getInstance().getGameChannelBeansWithPrefix(packageInfo.packageName);
            //是支持游戏，插入一条记录
            if (channelBeans.size() > 0 || localConfig.contains(StringUtils.null2Length0(packageInfo.packageName))) {
                //数据库中没有此条记录
                if (gameBeans.size() == 0) {
                    // A new row starts with installed true and the current time. Its version
                    // fields are filled below only if a catalog row exists.
                    GameBean gameBean = new GameBean();
                    gameBean.packageName = packageInfo.packageName;
                    gameBean.installed = true;
                    gameBean.lastOperateTime = System.currentTimeMillis();
                    gameBeanBox.put(gameBean);
                }

                // The list from the first query was read before the insert, so it is queried again
                // to pick up the row just put.
                QueryBuilder<GameBean> builder = gameBeanBox.query();
                builder.equal(GameBean_.packageName, packageInfo.packageName);
                List<GameBean> beans = builder.build().find();

                QueryBuilder<AllGameBean> builder1 = allGameBeanBox.query();
                builder1.equal(AllGameBean_.packageName, packageInfo.packageName);
                List<AllGameBean> allGameBeans = builder1.build().find();
                // With no catalog row the GameBean is left as it is, and updateAble is not
                // touched.
                if (allGameBeans.size() > 0) {
                    AllGameBean allGameBean = allGameBeans.get(0);
                    //把数据添加到已安装游戏列表中
                    if (beans.size() > 0) {
                        GameBean finalBean = beans.get(0);
                        allGameBean.convertGameBean(finalBean);
                        // updateAble is set from the version codes. For example, a stored 5
                        // against a catalog 7 sets it to true, while 7 against 7 sets it to false.
                        if (finalBean.versionCode < allGameBean.versionCode)
                            finalBean.updateAble = true;
                        else
                            finalBean.updateAble = false;
                        finalBean.installed = true;
                        gameBeanBox.put(finalBean);
                    }
                }
            }

        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any other action, or a null intent, does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.tormeren.main.service.action.request".equals(action)) {
                handleRequest();
            }
        }
    }


    private void handleRequest() {
        checkGameVersion();
    }

    /**
     * Any RuntimeException from startService is swallowed, so a failed start means no scan happens
     * and the caller is not told.
     */
    public static void startGameScan(Context context) {
        try {
            Intent intent = new Intent(context, GameScanIntentService.class);
            intent.setAction("com.tormeren.main.service.action.request");
            context.startService(intent);
        } catch (RuntimeException ignore) {
        }
    }

    /**
     * Clearing the table before the put drops entries that the server no longer lists.
     */
    private void saveGameChannels(List<GameChannelBean> beans) {
        BoxStore boxStore = DBManager.getInstance().getBoxStore();
        final Box<GameChannelBean> channelBeanBox = boxStore.boxFor(GameChannelBean.class);
        channelBeanBox.removeAll();
        channelBeanBox.put(beans);
    }

    /**
     * The stored version in "sp_main" defaults to -1, so the first successful reply always
     * triggers a full sync.
     */
    private void checkGameVersion() {
        //询问游戏版本信息
        MainApiService service = NetClient.getInstance().getRetrofit().create(MainApiService.class);
        service.getGameVersion()
                .compose(NetSchedulers.transformer())
                .subscribe(new ApiCallback<BaseResponse<GameVersionBean>>() {
                    // A network failure still runs the local pass against the tables that are
                    // already cached.
                    @Override
                    public void onFailure(final String message, int code) {
                        //使用以前的缓存数据
                        removeUninstalledGames();
                        scanInstalledGames();
                    }

                    @Override
                    public void onSuccess(BaseResponse<GameVersionBean> response) {
                        // For example, a server version of 4 against a stored 3 starts a sync. A
                        // server version of 3 against a stored 3 only rescans.
                        int gameVersion = response.data.gameversion;
                        int oldVersion = SPUtils.getInstance("sp_main").getInt("game_version", -1);
                        if (gameVersion > oldVersion) {//检测到最新的支持游戏版本信息，需要同步服务器信息
                            AppLog.logInfo("需要更新支持游戏版本");
                            syncGameData(gameVersion);
                        } else {
                            AppLog.logInfo("无需更新支持游戏版本");
                            //以前的缓存数据可用
                            removeUninstalledGames();
                            scanInstalledGames();
                        }
                    }
                });
    }

    /**
     * zip waits until both requests have succeeded, and saves both tables inside the combiner
     * before onNext runs. If either request fails, onError runs instead and the version is not
     * stored, so the next start tries the sync again.
     */
    private void syncGameData(final int version) {
        MainApiService service = NetClient.getInstance().getRetrofit().create(MainApiService.class);

        Observable.zip(service.getGameChannels(), service.getAllGames(), (channelBaseResponse, allGameResponse) -> {
            saveGameChannels(channelBaseResponse.data);
            saveAllGames(allGameResponse.data);
            return true;
        }).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    //保存数据成功
                    SPUtils.getInstance("sp_main").put("game_version", version);
                    removeUninstalledGames();
                    scanInstalledGames();
                }
            }

            @Override
            public void onError(Throwable e) {
                //同步失败，使用以前的缓存数据
                removeUninstalledGames();
                scanInstalledGames();
            }
        });
    }

    /**
     * Like saveGameChannels, this replaces the whole catalog, so catalog rows the server no longer
     * returns are removed.
     */
    private void saveAllGames(List<AllGameBean> games) {
        BoxStore boxStore = DBManager.getInstance().getBoxStore();
        final Box<AllGameBean> gameBeanBox = boxStore.boxFor(AllGameBean.class);
        gameBeanBox.removeAll();
        gameBeanBox.put(games);
    }
}
