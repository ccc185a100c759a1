/*
 * Loads, converts, stores and downloads per-game input mapping configs held in a CFGEntityList
 * with three entity lists (gamepadList, keydMosList, v1List), where index 0 of a list is the
 * active entry and later indexes are named saved entries. loadConfig tries the local file, then
 * the cloud file, then a backend download, then a generated default. List files on disk are parsed
 * by readConfigFile, which normalises key ids and fills an empty keyboard-mouse list from the
 * first gamepad entity. The local and cloud files sit under DataConstant.CONFIG_PATH as the
 * package name plus ".local.fdg" or ".cloud.fdg" and are read and written as GB2312 JSON, while
 * downloaded and exported files use UTF-8. Many methods that touch disk or network call
 * checkNotMainThread first, and loadConfig, loadConfigRx and readConfigFile are static
 * synchronized, so they share the class lock.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.device.CoreSdk;
import app.device.UserSession;
import app.cfg.KeyIconResolver;
import app.core.DeviceChecks;
import app.log.AppLog;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.tormeren.base.util.AndroidFileUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.DBManager;
import com.tormeren.data.DataConstant;
import com.tormeren.data.R;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.CFGPropertyMouse;
import com.tormeren.data.bean.CFGSubPropertyKey;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.EntitySimpleConfig;
import com.tormeren.data.bean.GameConfigDownloadBean;
import com.tormeren.net.ApiException;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/**
 * No instance state exists; everything is static, and the shared state is the config files on disk
 * plus the per-package download date kept in SPUtils under "sp_name_config_date_prefix" plus the
 * package name. The static synchronized methods lock on GameConfigRepository.class, so a
 * loadConfig call that falls through to a network download blocks readConfigFile callers on other
 * threads until it returns.
 */
public class GameConfigRepository {

    /**
     * Builds a keyboard-mouse entity from a gamepad entity; readConfigFile calls it when a file
     * has gamepad entries but no keyboard-mouse ones. Each key's id is mapped through
     * KeyIconResolver.convertKeyId and its name rebuilt with list type 1, the same type
     * readConfigFile passes for keydMosList. The title is not set here, and after the converted
     * keys the entity gains a WASD joystick and a hidden MOUSE key at fixed positions.
     */
    private static CFGEntity migrateEntity(CFGEntity entity) {
        CFGEntity newEntity = new CFGEntity();
        ArrayList<CFGPropertyKey> keyList = new ArrayList<>();
        for (int i = 0; i < entity.keyList.size(); i++) {
            CFGPropertyKey newKey = new CFGPropertyKey();
            CFGPropertyKey oldKey = entity.keyList.get(i);
            // A zero id is filled in from the key's name, and this writes into the source entity's
            // key, not only into the new one.
            if (oldKey.key_id == 0) {
                oldKey.key_id = KeyIconResolver.getKeyId(oldKey.key, 0);
            }
            int convertedId = KeyIconResolver.convertKeyId(oldKey.key_id);
            // An id that convertKeyId reports as -1 has no counterpart, so the key is dropped from
            // the result instead of being carried over.
            if (convertedId == -1) {
                AppLog.logObject("Key ID无效，跳过该键");
            } else {
                newKey.key_id = convertedId;
                newKey.key = KeyIconResolver.getKeyName(convertedId, 1);
                // Only id, name and x/y are copied from the old key; every other field of newKey
                // keeps the value it has after construction unless the fallback branch below
                // overwrites it.
                newKey.x = oldKey.x;
                newKey.y = oldKey.y;
                boolean isType1 = oldKey.type == 1;
                boolean isSubType3 = oldKey.sub_type == 3;
                boolean isSubType2 = oldKey.sub_type == 2;
                boolean isType7 = oldKey.type == 7;
                boolean isType5 = oldKey.type == 5;
                boolean isType6 = oldKey.type == 6;
                boolean isType8 = oldKey.type == 8;
                boolean isType10 = oldKey.type == 10;
                boolean isType3 = oldKey.type == 3;
                // Keys without a keyboard/mouse equivalent fall back to a plain key
                if ((isType1 && (isSubType3 || isSubType2)) || isType7 || isType5 || isType6 || isType8 || isType3 || isType10) {
                    newKey.type = 1;
                    newKey.sub_type = 0;
                    newKey.show = 1;
                    newKey.senty_x = -1;
                    newKey.senty_y = -1;
                    newKey.click_times = -1;
                    newKey.angle = -1;
                    newKey.range = -1;
                    newKey.duration = -1;
                    newKey.js_link = -1;
                    newKey.radius = -1;
                }
                keyList.add(newKey);
            }
        }
        newEntity.keyList = keyList;
        // The WASD joystick takes id 240, the id the default entities give to JSLEFT, and maps W,
        // A, S and D as sub-keys with sub_type 0, 3, 2 and 1 in that order.
        CFGPropertyJS wasd = new CFGPropertyJS();
        wasd.key_id = 240;
        wasd.key = "WASD";
        wasd.type = 1;
        wasd.radius = 64;
        wasd.x = 0.2f;
        wasd.y = 0.7f;
        CFGSubPropertyKey keyW = new CFGSubPropertyKey();
        keyW.key_id = 26;
        keyW.key = "W";
        keyW.sub_type = 0;
        wasd.mapping_keys.add(keyW);
        CFGSubPropertyKey keyA = new CFGSubPropertyKey();
        keyA.key_id = 4;
        keyA.key = "A";
        keyA.sub_type = 3;
        wasd.mapping_keys.add(keyA);
        CFGSubPropertyKey keyS = new CFGSubPropertyKey();
        keyS.key_id = 22;
        keyS.key = "S";
        keyS.sub_type = 2;
        wasd.mapping_keys.add(keyS);
        CFGSubPropertyKey keyD = new CFGSubPropertyKey();
        keyD.key_id = 7;
        keyD.key = "D";
        keyD.sub_type = 1;
        wasd.mapping_keys.add(keyD);
        newEntity.jsList.add(wasd);
        // The MOUSE key uses type 3 with show 0 and sensitivities 50 and 25, the same values
        // copyEntity appends, so the two methods must change together to keep migrated and copied
        // entities alike.
        CFGPropertyKey mouseKey = new CFGPropertyKey();
        mouseKey.key_id = 116;
        mouseKey.key = "MOUSE";
        mouseKey.x = 0.8f;
        mouseKey.y = 0.2f;
        mouseKey.senty_x = 50;
        mouseKey.senty_y = 25;
        mouseKey.type = 3;
        mouseKey.show = 0;
        newEntity.keyList.add(mouseKey);
        return newEntity;
    }

    /**
     * Downloads a file into the app's private "firmware" directory and emits it, with the request
     * run on the RxJava io scheduler through subscribeOn. The target name is the current time in
     * milliseconds plus ".tmp", fixed when this method is called, so subscribing twice to the
     * returned Single writes the same file.
     */
    public static Single<File> downloadFirmware(String url) {
        File privateFileDir = AndroidFileUtils.getPrivateFileDir(CoreSdk.getInstance().getApplication(), "firmware");
        File file = new File(privateFileDir, System.currentTimeMillis() + ".tmp");
        OkHttpClient client = NetClient.getInstance().getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        // Single.using opens the HTTP response as the resource and closes it through
        // Response::close; passing false for eager means the close runs after the downstream has
        // received the result or error. If execute() throws, the Single fails with that exception
        // rather than with the ApiException below.
        return Single.using(() -> client.newCall(request).execute(), response -> {
            try {
                // A non-2xx status and any failure while writing the body both surface as
                // ApiException with code -101, so callers cannot tell them apart by code.
                if (!response.isSuccessful()) {
                    return Single.error(new ApiException(-101, "download fileware failed"));
                }
                FileIOUtils.writeFileFromIS(file, response.body().byteStream());
                return Single.just(file);
            } catch (Exception e) {
                return Single.error(new ApiException(-101, "download fileware failed"));
            }
        }, Response::close, false).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Blocking download into the private "config_temp" directory under a millisecond-timestamp
     * ".tmp" name, to be called off the main thread. The HTTP status is not inspected, so whatever
     * body arrives is written, and content that does not parse is rejected later when
     * fetchBackendConfig passes the file to readConfigFile.
     */
    public static File downloadConfigFile(String url) throws IOException {
        checkNotMainThread();
        File privateFileDir = AndroidFileUtils.getPrivateFileDir(CoreSdk.getInstance().getApplication(), "config_temp");
        File file = new File(privateFileDir, System.currentTimeMillis() + ".tmp");
        OkHttpClient client = NetClient.getInstance().getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Response response = client.newCall(builder.build()).execute();
        // With a null body nothing is written and the returned File points at a path that may not
        // exist; readConfigFile then fails to open it and returns null.
        if (response.body() != null) {
            Source source = response.body().source();
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                // writeAll drains the whole source into the file; both streams are closed in
                // finally even if writing fails, and the IOException then propagates to the
                // caller.
                sink.writeAll(source);
                sink.flush();
            } finally {
                source.close();
                sink.close();
            }
        }
        return file;
    }

    // 读 3个配置
    private static CFGEntityList initCloudConfig(String packageName) {
        // Reads the cloud file and, when it parses but the local file is missing or unreadable,
        // seeds a local file from it. The seeded local list holds one entity per list: the first
        // cloud entry, or a default when that cloud list is empty. On a missing or unreadable
        // cloud file nothing is written and null is returned.
        StringBuilder sb = new StringBuilder();
        sb.append("configtestdata readCloudConfig packageName：");
        sb.append(packageName);
        AppLog.logObject(sb.toString());
        CFGEntityList cfgEntityList = loadCloudConfig(packageName);
        if (cfgEntityList != null) {
            AppLog.logObject("configtestdata readCloudConfig success!!!");
            // loadLocalConfig returns null both for a missing and for an unparseable local file,
            // so an unreadable local file is overwritten by the seeded one.
            if (loadLocalConfig(packageName) == null) {
                AppLog.logObject("configtestdata 本地我的配置为空");
                CFGEntityList newCfgEntityList = new CFGEntityList();
                CFGEntity gamepadEntity = cfgEntityList.gamepadList.size() > 0
                        ? cfgEntityList.gamepadList.get(0)
                        : createDefaultEntity();
                // The lists of newCfgEntityList are empty here, so putEntity with needSet false
                // just appends and each seeded entity lands at index 0 as the active entry.
                putEntity(newCfgEntityList, 1, gamepadEntity.title, gamepadEntity, false);
                // With no cloud keyboard-mouse entry the gamepad entity is turned into one by
                // copyEntity, which edits the keys of the entity it receives, so it is handed
                // gamepadEntity.copy() rather than gamepadEntity itself.
                CFGEntity keyMouseEntity = cfgEntityList.keydMosList.size() > 0
                        ? cfgEntityList.keydMosList.get(0)
                        : copyEntity(gamepadEntity.copy());
                putEntity(newCfgEntityList, 2, keyMouseEntity.title, keyMouseEntity, false);
                CFGEntity v1Entity = cfgEntityList.v1List.size() > 0
                        ? cfgEntityList.v1List.get(0)
                        : createDefaultV1Entity();
                putEntity(newCfgEntityList, 3, v1Entity.title, v1Entity, false);
                saveLocalConfig(newCfgEntityList, packageName);
            }
            // The caller gets the cloud list itself, not the seeded local list, so its index 0
            // entries are the cloud's first entries.
            return cfgEntityList;
        }
        AppLog.logObject("configtestdata readCloudConfig fail!!!");
        return null;
    }

    public static CFGEntityList loadCloudConfig(String packageName) {
        checkNotMainThread();
        // The path is CONFIG_PATH concatenated directly with the package name, while
        // saveCloudConfig builds it with new File(dir, name), so CONFIG_PATH must end with a
        // separator for both to hit the same file. The content is decoded as GB2312 because false
        // is passed to readConfigFile.
        File file = new File(DataConstant.CONFIG_PATH + packageName + ".cloud.fdg");
        if (file.exists()) {
            return readConfigFile(file, false);
        }
        return null;
    }

    public static CFGEntityList loadLocalConfig(String packageName) {
        checkNotMainThread();
        // Same lookup for the ".local.fdg" file that saveLocalConfig writes; null covers both a
        // missing and an unparseable file.
        File file = new File(DataConstant.CONFIG_PATH + packageName + ".local.fdg");
        if (file.exists()) {
            return readConfigFile(file, false);
        }
        return null;
    }

    /**
     * Wraps loadLocalConfig in an Observable using the schedulers from
     * RxUtils.applyIo2MainSchedulers; loadLocalConfig throws IllegalThreadStateException if the
     * body runs on the main thread, and Observable.create passes that thrown exception to onError.
     */
    public static Observable<CFGEntityList> loadLocalConfigRx(final String packageName) {
        Observable<CFGEntityList> observable = Observable.create((ObservableOnSubscribe<CFGEntityList>) emitter -> {
            emitter.onNext(GameConfigRepository.loadLocalConfig(packageName));
            emitter.onComplete();
        });
        return observable.compose(RxUtils.applyIo2MainSchedulers());
    }

    /**
     * Parses an old-format text config: the file is decoded as GB2312 and split into lines, which
     * buildEntityFromLines turns into keys and joysticks under the given title. A null or missing
     * file returns null, and a failure while reading lines returns null after closing the streams.
     * Other failures, including number parsing errors in the lines, are thrown on unchecked
     * through rethrow.
     */
    public static CFGEntity loadOldConfig(File file, String title, String packageName) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            ArrayList<String> lines = new ArrayList<>();
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileInputStream = new FileInputStream(file);
                inputStreamReader = new InputStreamReader(fileInputStream, Charset.forName("GB2312"));
                bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    String logLine = "readLine:" + readLine;
                    // Lines for which StringUtils.isEmpty holds are skipped; any other line that
                    // does not split into 5, 6, 8 or 9 fields is ignored later by
                    // buildEntityFromLines.
                    if (!StringUtils.isEmpty(readLine)) {
                        lines.add(readLine.replace("\r\n", ""));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                return null;
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                throw th;
            }
            fileInputStream.close();
            inputStreamReader.close();
            bufferedReader.close();
            // The streams are closed before parsing, so a NumberFormatException from
            // buildEntityFromLines reaches the outer catch and is rethrown unchecked rather than
            // turned into null.
            return buildEntityFromLines(lines, title, packageName);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Guard used before blocking disk and network work; it throws IllegalThreadStateException, an
     * unchecked exception, when called on the Android main thread.
     */
    private static void checkNotMainThread() {
        if (ThreadUtils.isMainThread()) {
            throw new IllegalThreadStateException("Can't invoke this method in main thread!!!!!!");
        }
    }

    /**
     * Sets the title and, for package names containing the given substring, sets screen_edge_reset
     * to 3; contains() also matches longer package names that include it, and other packages keep
     * their current screen_edge_reset.
     */
    public static void applyTitleAndEdge(CFGEntity entity, String title, String packageName) {
        entity.title = title;
        if (packageName.contains("com.tencent.tmgp.pubgm")) {
            entity.screen_edge_reset = 3;
        }
    }

    /**
     * Old-format files are parsed from text and all others from JSON, and the bean's version picks
     * the list. When no entity can be read, nothing is stored.
     */
    public static void importConfig(CFGEntityList entityList, CloudConfigBean cloudConfigBean, File file, String packageName, boolean needSet) {
        CFGEntity entity;
        checkNotMainThread();
        if (cloudConfigBean.isOldConfig()) {
            entity = loadOldConfig(file, cloudConfigBean.title, packageName);
        } else {
            entity = loadEntityFile(file);
        }
        if (entity == null) {
            return;
        }
        putEntity(entityList, cloudConfigBean.version, cloudConfigBean.title, entity, needSet);
    }

    /**
     * Reads a UTF-8 JSON file and returns one entity. For a config list, the first gamepad entry
     * is taken, else the first keyboard-mouse entry, else the first v1 entry, and null results
     * when all three lists are empty. No key ids are converted here, unlike readConfigFile. Parse
     * and IO failures are rethrown unchecked instead of returning null.
     */
    public static CFGEntity loadEntityFile(File file) {
        try {
            BufferedSource source = Okio.buffer(Okio.source(file));
            CFGEntityList entityList = null;
            String json = source.readUtf8();
            CFGEntity entity = null;
            // Files containing "modify" hold a whole config list, otherwise a single entity
            if (new JSONObject(json).has("modify")) {
                entityList = (CFGEntityList) NetClient.getInstance().getGson().fromJson(json, new TypeToken<CFGEntityList>() {
                }.getType());
                if (entityList.gamepadList.size() > 0) {
                    entity = entityList.gamepadList.get(0);
                } else if (entityList.keydMosList.size() > 0) {
                    entity = entityList.keydMosList.get(0);
                } else if (entityList.v1List.size() > 0) {
                    entity = entityList.v1List.get(0);
                }
            } else {
                entity = (CFGEntity) NetClient.getInstance().getGson().fromJson(json, new TypeToken<CFGEntity>() {
                }.getType());
            }
            source.close();
            return entity;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Adds an entity to the list picked by version: 0 or 1 gamepad, 2 keyboard-mouse, 3 v1; other
     * versions change no list. The first saved entry from index 1 on with the same title is
     * removed before the new entity is appended, so an imported config replaces its namesake but
     * moves to the end, and index 0 is never compared. Example: gamepad list [A, B, C] with title
     * "B" gives [A, C, B'].
     */
    public static void putEntity(CFGEntityList entityList, int version, String title, CFGEntity entity, boolean needSet) {
        if (version == 1 || version == 0) {
            if (entityList.gamepadList.size() != 0) {
                for (int i = 1; i < entityList.gamepadList.size(); i++) {
                    CFGEntity existing = entityList.gamepadList.get(i);
                    if (existing != null && TextUtils.equals(existing.title, title)) {
                        entityList.gamepadList.remove(i);
                        break;
                    }
                }
                entityList.gamepadList.add(entity);
            } else {
                // On an empty list the entity lands at index 0 and so becomes the active entry
                // even when needSet is false.
                entityList.gamepadList.add(entity);
            }
        } else if (version == 2) {
            if (entityList.keydMosList.size() != 0) {
                for (int i = 1; i < entityList.keydMosList.size(); i++) {
                    if (TextUtils.equals(entityList.keydMosList.get(i).title, title)) {
                        entityList.keydMosList.remove(i);
                        break;
                    }
                }
                entityList.keydMosList.add(entity);
            } else {
                entityList.keydMosList.add(entity);
            }
        } else if (version == 3) {
            if (entityList.v1List.size() != 0) {
                for (int i = 1; i < entityList.v1List.size(); i++) {
                    if (TextUtils.equals(entityList.v1List.get(i).title, title)) {
                        entityList.v1List.remove(i);
                        break;
                    }
                }
                entityList.v1List.add(entity);
            } else {
                entityList.v1List.add(entity);
            }
        }
        // When the list already had entries, needSet leaves the entity both at index 0 as the
        // active entry and at the end as a saved entry.
        if (needSet) {
            setFirstEntity(entityList, version, entity);
        }
    }

    // Index 0 of each list holds the active entity
    public static void setFirstEntity(CFGEntityList entityList, int version, CFGEntity entity) {
        if (version == 1 || version == 0) {
            // An empty list receives the entity twice, so it sits at index 0 as the active entry
            // and at index 1 as a saved entry that buildSimpleConfigs lists. Example: an empty
            // v1List and entity E give [E, E].
            if (entityList.gamepadList.size() == 0) {
                entityList.gamepadList.add(entity);
                entityList.gamepadList.add(entity);
                return;
            }
            // On a non-empty list the old active entry at index 0 is overwritten; it survives only
            // if it also appears at a later index.
            entityList.gamepadList.set(0, entity);
        } else if (version == 2) {
            if (entityList.keydMosList.size() == 0) {
                entityList.keydMosList.add(entity);
                entityList.keydMosList.add(entity);
                return;
            }
            entityList.keydMosList.set(0, entity);
        } else if (version == 3) {
            if (entityList.v1List.size() == 0) {
                entityList.v1List.add(entity);
                entityList.v1List.add(entity);
                return;
            }
            entityList.v1List.set(0, entity);
        }
    }

    /**
     * Serialises the whole list with NetClient's Gson and overwrites the package's ".local.fdg"
     * file in GB2312, the encoding loadLocalConfig reads back. A missing directory and file are
     * created first, with the outcome only logged; a failure to open or write the file is rethrown
     * unchecked. Must run off the main thread.
     */
    public static void saveLocalConfig(CFGEntityList entityList, String packageName) {
        try {
            StringBuilder sb;
            checkNotMainThread();
            File file = new File(DataConstant.CONFIG_PATH);
            if (!file.exists()) {
                if (file.mkdirs()) {
                    AppLog.logObject("创建cfg文件夹成功！！！");
                } else {
                    AppLog.logObject("创建cfg文件夹失败！！！");
                }
            }
            File configFile = new File(file, packageName + ".local.fdg");
            if (!configFile.exists()) {
                if (configFile.createNewFile()) {
                    sb = new StringBuilder();
                    sb.append("创建");
                    sb.append(packageName);
                    sb.append(".local.cfg 成功！！！！！准备写入");
                } else {
                    sb = new StringBuilder();
                    sb.append("创建");
                    sb.append(packageName);
                    sb.append(".local.cfg 失败！！！！！");
                }
                AppLog.logObject(sb.toString());
            }
            String json = NetClient.getInstance().getGson().toJson(entityList);
            BufferedSink sink = Okio.buffer(Okio.sink(configFile));
            sink.writeString(json, Charset.forName("GB2312"));
            sink.flush();
            sink.close();
            AppLog.logObject("configtestdata saveGameConfigLocal 本地配置修改成功");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Parses a list file into a CFGEntityList, normalises key ids in all three lists and derives a
     * keyboard-mouse entry when that list is empty. Any Exception, including an IO error or JSON
     * that Gson cannot map, is logged and turned into null, which callers treat as no usable
     * config. Being static synchronized, concurrent reads are serialised with loadConfig.
     */
    public static synchronized CFGEntityList readConfigFile(File file, boolean useDefaultCharset) {
        try {
            BufferedSource source = Okio.buffer(Okio.source(file));
            // The flag picks UTF-8 when true and GB2312 when false: fetchBackendConfig passes true
            // for freshly downloaded files, while the local and cloud files written by
            // saveLocalConfig and saveCloudConfig are read with false.
            String json = useDefaultCharset ? source.readUtf8() : source.readString(Charset.forName("GB2312"));
            source.close();
            CFGEntityList entityList = (CFGEntityList) NetClient.getInstance().getGson().fromJson(json, new TypeToken<CFGEntityList>() {
            }.getType());
            // The second argument is the list type handed to KeyIconResolver: 0 for gamepad, 1 for
            // keyboard-mouse and 2 for v1, the same numbering getEntityList and saveEntityRx use.
            convertKeyIds(entityList.gamepadList, 0);
            convertKeyIds(entityList.keydMosList, 1);
            convertKeyIds(entityList.v1List, 2);
            // Only the keyboard-mouse list is filled this way, from gamepad index 0; an empty v1
            // list stays empty. The migrated entity is the single entry, so it is also the active
            // one.
            if ((entityList.keydMosList == null || entityList.keydMosList.size() == 0) && entityList.gamepadList != null && entityList.gamepadList.size() > 0) {
                CFGEntity migratedEntity = migrateEntity(entityList.gamepadList.get(0));
                ArrayList<CFGEntity> keyMouseList = new ArrayList<>();
                keyMouseList.add(migratedEntity);
                entityList.keydMosList = keyMouseList;
            }
            return entityList;
        } catch (Exception e) {
            AppLog.logObject("configtestdata 配置文件读取时 文件异常 err：" + e.getMessage());
            return null;
        }
    }

    /**
     * Deletes the local and cloud files for the package; a file that is missing or cannot be
     * deleted just skips its log line. The stored download date in SPUtils is left as is, but
     * fetchBackendConfig downloads again anyway because it also requires the cloud file to exist
     * before skipping.
     */
    public static void deleteConfigs(String packageName) {
        checkNotMainThread();
        String localName = packageName + ".local.fdg";
        String cloudName = packageName + ".cloud.fdg";
        File file = new File(DataConstant.CONFIG_PATH);
        if (new File(file, localName).delete()) {
            AppLog.logObject("Local Config delete success!!!!!!");
        }
        if (new File(file, cloudName).delete()) {
            AppLog.logObject("Cloud Config delete success!!!!!!");
        }
    }

    /**
     * synchronized here only guards building the Observable. The work runs at subscription in
     * loadConfig, which takes its own class lock. No schedulers are applied, so the subscribing
     * thread must pass checkNotMainThread. When loadConfig finds no config, an empty list is
     * emitted.
     */
    public static synchronized Observable<CFGEntityList> loadConfigRx(final String packageName, final int phoneWid, final int phoneHei, final boolean cloudConfig) {
        return Observable.create((ObservableOnSubscribe<CFGEntityList>) emitter -> {
            CFGEntityList entityList = GameConfigRepository.loadConfig(packageName, phoneWid, phoneHei, cloudConfig);
            emitter.onNext(entityList != null ? entityList : new CFGEntityList());
            emitter.onComplete();
        });
    }

    /**
     * The type here is 0 gamepad, 1 keyboard-mouse, 2 v1, unlike the version numbering 1, 2, 3
     * used by putEntity and EntitySimpleConfig. A non-empty list is returned as the live list, so
     * changes to it change entityList; an empty list or an unknown type gives a new empty
     * ArrayList.
     */
    public static List<CFGEntity> getEntityList(CFGEntityList entityList, int type) {
        ArrayList<CFGEntity> result = new ArrayList<>();
        if (type == 0) {
            if (entityList.gamepadList.size() > 0) {
                result = entityList.gamepadList;
            } else {
                AppLog.logObject("读取手柄配置为空...");
            }
        } else if (type == 1) {
            if (entityList.keydMosList.size() > 0) {
                result = entityList.keydMosList;
            } else {
                AppLog.logObject("读取键鼠配置为空...");
            }
        } else if (type == 2) {
            if (entityList.v1List.size() > 0) {
                result = entityList.v1List;
            } else {
                AppLog.logObject("读取半柄配置为空...");
            }
        }
        return result;
    }

    /**
     * This covers every key, joystick, macro and fly-mouse hold/turn_on/turn_off entry. The name
     * is rebuilt from the id only when StringUtils.isEmpty holds for it, and then the id is always recomputed from
     * the name. So a stored name wins over a stored id that disagrees with it.
     */
    private static void convertKeyIds(ArrayList<CFGEntity> entities, int type) {
        // readConfigFile calls this once per list with that list's type; null lists and null
        // sub-lists are skipped.
        if (entities != null && entities.size() > 0) {
            for (CFGEntity entity : entities) {
                ArrayList<CFGPropertyKey> keyList = entity.keyList;
                if (keyList != null) {
                    for (CFGPropertyKey key : keyList) {
                        if (StringUtils.isEmpty(key.key)) {
                            key.key = KeyIconResolver.getKeyName(key.key_id, type);
                        }
                        key.key_id = KeyIconResolver.getKeyId(key.key, type);
                    }
                }
                ArrayList<CFGPropertyJS> jsList = entity.jsList;
                if (jsList != null) {
                    for (CFGPropertyJS js : jsList) {
                        if (StringUtils.isEmpty(js.key)) {
                            js.key = KeyIconResolver.getKeyName(js.key_id, type);
                        }
                        js.key_id = KeyIconResolver.getKeyId(js.key, type);
                    }
                }
                ArrayList<CFGPropertyMacro> macroList = entity.marcoList;
                if (macroList != null) {
                    for (CFGPropertyMacro macro : macroList) {
                        if (StringUtils.isEmpty(macro.key)) {
                            macro.key = KeyIconResolver.getKeyName(macro.key_id, type);
                        }
                        macro.key_id = KeyIconResolver.getKeyId(macro.key, type);
                    }
                }
                CFGPropertyMouse flyMouseSetting = entity.flyMouseSetting;
                if (flyMouseSetting != null) {
                    ArrayList<CFGSubPropertyKey> hold = flyMouseSetting.hold;
                    if (hold != null) {
                        for (CFGSubPropertyKey subKey : hold) {
                            if (StringUtils.isEmpty(subKey.key)) {
                                subKey.key = KeyIconResolver.getKeyName(subKey.key_id, type);
                            }
                            subKey.key_id = KeyIconResolver.getKeyId(subKey.key, type);
                        }
                    }
                    ArrayList<CFGSubPropertyKey> turnOn = entity.flyMouseSetting.turn_on;
                    if (turnOn != null) {
                        for (CFGSubPropertyKey subKey : turnOn) {
                            if (StringUtils.isEmpty(subKey.key)) {
                                subKey.key = KeyIconResolver.getKeyName(subKey.key_id, type);
                            }
                            subKey.key_id = KeyIconResolver.getKeyId(subKey.key, type);
                        }
                    }
                    ArrayList<CFGSubPropertyKey> turnOff = entity.flyMouseSetting.turn_off;
                    if (turnOff != null) {
                        for (CFGSubPropertyKey subKey : turnOff) {
                            if (StringUtils.isEmpty(subKey.key)) {
                                subKey.key = KeyIconResolver.getKeyName(subKey.key_id, type);
                            }
                            subKey.key_id = KeyIconResolver.getKeyId(subKey.key, type);
                        }
                    }
                }
            }
        }
    }

    /**
     * Default v1 entity: LT and LB plain shown keys (type 1, sub_type 0) and a JSLEFT joystick
     * with id 240 and radius 64; the title comes from the string resource str_lib_text_266, the
     * same as in createDefaultEntity.
     */
    public static CFGEntity createDefaultV1Entity() {
        CFGEntity entity = new CFGEntity();
        entity.title = Utils.getApp().getString(R.string.str_lib_text_266);
        CFGPropertyKey keyLt = new CFGPropertyKey();
        keyLt.type = 1;
        keyLt.key_id = 12;
        keyLt.key = "LT";
        keyLt.sub_type = 0;
        keyLt.show = 1;
        keyLt.x = 0.7f;
        keyLt.y = 0.7f;
        entity.keyList.add(keyLt);
        CFGPropertyKey keyLb = new CFGPropertyKey();
        keyLb.type = 1;
        keyLb.key_id = 10;
        keyLb.key = "LB";
        keyLb.sub_type = 0;
        keyLb.show = 1;
        keyLb.x = 0.8f;
        keyLb.y = 0.7f;
        entity.keyList.add(keyLb);
        CFGPropertyJS js = new CFGPropertyJS();
        js.key_id = 240;
        js.key = "JSLEFT";
        js.type = 1;
        js.radius = 64;
        js.x = 0.2f;
        js.y = 0.7f;
        entity.jsList.add(js);
        return entity;
    }

    /**
     * Lists the saved, non-active entries for selection: each list with more than one entry
     * contributes its entries from index 1 on, in gamepad, keyboard-mouse, v1 order, tagged with
     * version 1, 2 or 3 and unchecked. Example: gamepad [A, B, C], keyboard-mouse [D] and v1 [E,
     * F] give B and C with version 1 and F with version 3.
     */
    public static ArrayList<EntitySimpleConfig> buildSimpleConfigs(CFGEntityList entityList) {
        ArrayList<EntitySimpleConfig> configs = new ArrayList<>();
        int v1Index = 0;
        if (entityList.gamepadList.size() > 1) {
            int index = 0;
            for (CFGEntity entity : entityList.gamepadList) {
                int next = index + 1;
                if (index != 0) {
                    EntitySimpleConfig config = new EntitySimpleConfig();
                    config.setName(entity.title);
                    config.setCheck(false);
                    config.setVersion(1);
                    config.setCfgEntity(entity);
                    configs.add(config);
                }
                index = next;
            }
        }
        if (entityList.keydMosList.size() > 1) {
            int index = 0;
            for (CFGEntity entity : entityList.keydMosList) {
                int next = index + 1;
                if (index != 0) {
                    EntitySimpleConfig config = new EntitySimpleConfig();
                    config.setName(entity.title);
                    config.setCheck(false);
                    config.setVersion(2);
                    config.setCfgEntity(entity);
                    configs.add(config);
                }
                index = next;
            }
        }
        if (entityList.v1List.size() > 1) {
            for (CFGEntity entity : entityList.v1List) {
                int next = v1Index + 1;
                if (v1Index != 0) {
                    EntitySimpleConfig config = new EntitySimpleConfig();
                    config.setName(entity.title);
                    config.setCheck(false);
                    config.setVersion(3);
                    config.setCfgEntity(entity);
                    configs.add(config);
                }
                v1Index = next;
            }
        }
        return configs;
    }

    /**
     * Renames the first saved entry, index 1 onward, whose title matches the config's name,
     * searching gamepad, then keyboard-mouse, then v1. The config's version is not consulted, so
     * if two lists hold the same title the earlier list wins and later matches keep their old
     * title. Entries at index 0 are never renamed here.
     */
    public static void renameEntity(EntitySimpleConfig config, CFGEntityList entityList, String title) {
        int v1Index = 0;
        if (entityList.gamepadList.size() > 1) {
            int index = 0;
            for (CFGEntity entity : entityList.gamepadList) {
                int next = index + 1;
                if (index != 0 && TextUtils.equals(entity.title, config.getName())) {
                    entity.title = title;
                    return;
                }
                index = next;
            }
        }
        if (entityList.keydMosList.size() > 1) {
            int index = 0;
            for (CFGEntity entity : entityList.keydMosList) {
                int next = index + 1;
                if (index != 0 && TextUtils.equals(entity.title, config.getName())) {
                    entity.title = title;
                    return;
                }
                index = next;
            }
        }
        if (entityList.v1List.size() > 1) {
            for (CFGEntity entity : entityList.v1List) {
                int next = v1Index + 1;
                if (v1Index != 0 && TextUtils.equals(entity.title, config.getName())) {
                    entity.title = title;
                    return;
                }
                v1Index = next;
            }
        }
    }

    /**
     * For each config, rebuilds the list of its version without the saved entries whose title
     * equals the config's name, removing all matches past index 0 rather than the first. Lists
     * with a single entry are left alone, and an unknown version is ignored.
     */
    public static void removeEntities(List<EntitySimpleConfig> configs, CFGEntityList entityList) {
        for (EntitySimpleConfig config : configs) {
            int version = config.getVersion();
            if (version != 1) {
                if (version != 2) {
                    if (version == 3 && entityList.v1List.size() > 1) {
                        // Removal works on a copy while iterating the original, which avoids
                        // ConcurrentModificationException; the list field is then replaced with
                        // the copy, so lists obtained earlier through getEntityList still hold the
                        // old entries.
                        ArrayList remaining = new ArrayList(entityList.v1List);
                        int index = -1;
                        for (CFGEntity entity : entityList.v1List) {
                            index++;
                            if (index != 0 && TextUtils.equals(config.getName(), entity.title)) {
                                remaining.remove(entity);
                            }
                        }
                        entityList.v1List = remaining;
                    }
                } else if (entityList.keydMosList.size() > 1) {
                    ArrayList remaining = new ArrayList(entityList.keydMosList);
                    int index = -1;
                    for (CFGEntity entity : entityList.keydMosList) {
                        index++;
                        if (index != 0 && TextUtils.equals(config.getName(), entity.title)) {
                            remaining.remove(entity);
                        }
                    }
                    entityList.keydMosList = remaining;
                }
            } else if (entityList.gamepadList.size() > 1) {
                ArrayList remaining = new ArrayList(entityList.gamepadList);
                int index = -1;
                for (CFGEntity entity : entityList.gamepadList) {
                    index++;
                    if (index != 0 && TextUtils.equals(config.getName(), entity.title)) {
                        remaining.remove(entity);
                    }
                }
                entityList.gamepadList = remaining;
            }
        }
    }

    /**
     * Writes one entity as a single-entry CFGEntityList in UTF-8 JSON to the private "config_temp"
     * directory and returns the file. The entity goes into the list matching the config's version
     * (1 gamepad, 2 keyboard-mouse, 3 v1); any other version writes a list with all three empty.
     * Write failures are rethrown unchecked through rethrow.
     */
    public static File exportEntityFile(EntitySimpleConfig config) throws FileNotFoundException {
        try {
            File privateFileDir = AndroidFileUtils.getPrivateFileDir(CoreSdk.getInstance().getApplication(), "config_temp");
            // The name is user id, underscore, current milliseconds, underscore and ".fdg"; for
            // example user id 42 at time 1000 gives "42_1000_.fdg".
            File file = new File(privateFileDir, String.format(Locale.CHINA, "%s_%d_.fdg", UserSession.getInstance().getUserId(), Long.valueOf(System.currentTimeMillis())));
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            CFGEntityList entityList = new CFGEntityList();
            if (config.getVersion() == 1) {
                entityList.gamepadList.add(config.getCfgEntity());
            } else if (config.getVersion() == 3) {
                entityList.v1List.add(config.getCfgEntity());
            } else if (config.getVersion() == 2) {
                entityList.keydMosList.add(config.getCfgEntity());
            }
            sink.writeUtf8(NetClient.getInstance().getGson().toJson(entityList));
            sink.flush();
            sink.close();
            return file;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Makes the entity the active entry of the list chosen by type (0 gamepad, 1 keyboard-mouse, 2
     * v1) in the local file, starting from an empty list when no local file can be read, and saves
     * it. The work runs on the schedulers from NetSchedulers.transformer() and
     * RxUtils.applyIo2MainSchedulers(), and a save failure thrown inside create reaches
     * subscribers as onError.
     */
    public static Observable<Boolean> saveEntityRx(final CFGEntity entity, final String packageName, final int type) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            CFGEntityList cfgList = loadLocalConfig(packageName);
            if (cfgList == null) {
                cfgList = new CFGEntityList();
            }
            if (type == 0) {
                // Removing index 0 and inserting at 0 replaces the active entry and leaves saved
                // entries at their indexes; on an empty list the entity just becomes index 0. An
                // unknown type changes no list but still saves with modify set.
                if (cfgList.gamepadList.size() > 0) {
                    cfgList.gamepadList.remove(0);
                }
                cfgList.gamepadList.add(0, entity);
            } else if (type == 1) {
                if (cfgList.keydMosList.size() > 0) {
                    cfgList.keydMosList.remove(0);
                }
                cfgList.keydMosList.add(0, entity);
            } else if (type == 2) {
                if (cfgList.v1List.size() > 0) {
                    cfgList.v1List.remove(0);
                }
                cfgList.v1List.add(0, entity);
            }
            // modify is set to 1 before saving; loadEntityFile treats JSON that has a "modify" key
            // as a whole config list.
            cfgList.modify = 1;
            saveLocalConfig(cfgList, packageName);
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(NetSchedulers.transformer()).compose(RxUtils.applyIo2MainSchedulers());
    }

    /**
     * Counterpart of saveLocalConfig for the ".cloud.fdg" file, GB2312 encoded so loadCloudConfig
     * can read it. IO failures surface as the declared IOException, which fetchBackendConfig
     * catches and logs.
     */
    public static void saveCloudConfig(CFGEntityList entityList, String packageName) throws IOException {
        checkNotMainThread();
        String json = NetClient.getInstance().getGson().toJson(entityList);
        File file = new File(DataConstant.CONFIG_PATH);
        if (!file.exists() && file.mkdirs()) {
            AppLog.logObject("创建cfg文件夹成功！！！");
        }
        File configFile = new File(file, packageName + ".cloud.fdg");
        if (!configFile.exists()) {
            if (configFile.createNewFile()) {
                AppLog.logObject("创建" + packageName + ".cloud.cfg 成功！！！！！准备写入");
            } else {
                AppLog.logObject("创建" + packageName + ".cloud.cfg 失败！！！！！");
            }
        }
        BufferedSink sink = Okio.buffer(Okio.sink(configFile));
        sink.writeString(json, Charset.forName("GB2312"));
        sink.flush();
        sink.close();
    }

    /**
     * Lines are handled in file order, so keys and joysticks keep their relative order within
     * their lists. A parser returning null drops only that line, while a malformed number throws
     * out of this method and aborts the whole import.
     */
    private static CFGEntity buildEntityFromLines(ArrayList<String> lines, String title, String packageName) {
        CFGEntity entity = new CFGEntity();
        for (String line : lines) {
            String originLog = "Origin:" + line;
            String[] split = line.split(",");
            // 5 or 6 fields describe a key, 8 or 9 fields a joystick
            if (split.length == 5 || split.length == 6) {
                CFGPropertyKey key = parseKeyLine(split, packageName);
                if (key != null) {
                    entity.keyList.add(key);
                    String keyLog = "keyList:" + key;
                }
            }
            if (split.length == 8 || split.length == 9) {
                CFGPropertyJS js = parseJsLine(split);
                if (js != null) {
                    entity.jsList.add(js);
                    String jsLog = "jsLink:" + js;
                }
            }
        }
        // The title is set after parsing, so a file whose lines are all skipped still yields an
        // entity with the title and empty key and joystick lists.
        entity.title = title;
        return entity;
    }

    /**
     * Field layout: 0 key id, 1 x, 2 y, 3 mode plus flags, 4 a mode parameter, 5 an optional extra
     * value. For fields 0 to 2, "0" is parsed instead when StringUtils.isEmpty holds. Modes other than 1, 2, 4, 20
     * to 23, 26 and 27 return null, which drops the line.
     */
    private static CFGPropertyKey parseKeyLine(String[] split, String pkg) {
        CFGPropertyKey key = new CFGPropertyKey();
        int keyId = Integer.parseInt(StringUtils.isEmpty(split[0]) ? "0" : split[0]);
        float xPos = Float.parseFloat(StringUtils.isEmpty(split[1]) ? "0" : split[1]);
        float yPos = Float.parseFloat(StringUtils.isEmpty(split[2]) ? "0" : split[2]);
        // Field 3: the low byte is the key mode, bit 8 set hides the key
        int keyMode = Integer.parseInt(!StringUtils.isEmpty(split[3]) ? split[3] : "0") & 255;
        // Bit 8 of field 3 is read from the raw text, which unlike the mode above has no
        // empty-string fallback, so an empty field 3 throws NumberFormatException here. Example:
        // "277" is 256 + 21, giving mode 21 and show 0, while "21" gives mode 21 and show 1.
        int showTopBar = (Integer.parseInt(split[3]) & 256) == 0 ? 1 : 0;
        // Field 4 has no fallback and must be a valid integer on every key line.
        int thirdParamOldKey = Integer.parseInt(split[4]);
        // Field 5 is read only on 6-field lines and only when DeviceChecks.isNumeric accepts it;
        // otherwise the extra value is 0, which leaves the flag tests in modes 22 and 23 false.
        int vtFlyICByte = split.length == 6 && DeviceChecks.isNumeric(split[5])
                ? Integer.parseInt(split[5])
                : 0;
        key.key_id = keyId;
        key.key = KeyIconResolver.getLegacyKeyName(keyId);
        key.x = xPos;
        key.y = yPos;
        key.show = showTopBar;
        // Mode 1 is a plain key; for the package named below, key id 4 gets sub_type 3 instead of
        // 0.
        if (keyMode == 1) {
            key.type = 1;
            key.sub_type = 0;
            if (key.key_id == 4 && TextUtils.equals(pkg, "com.tencent.tmgp.sgame")) {
                key.sub_type = 3;
            }
        } else if (keyMode == 4) {
            key.type = 1;
            key.sub_type = 2;
        } else if (keyMode == 2) {
            key.type = 1;
            key.sub_type = 1;
            // Mode 2 stores field 4 as click_times; mode 4 above only sets sub_type 2.
            key.click_times = thirdParamOldKey;
        } else if (keyMode == 27) {
            // Modes 27 and 26 both produce type 2 with range from the extra field: 27 takes the
            // angle from field 4 and fixes duration at 10, while 26 fixes the angle at 90 and
            // takes duration from field 4.
            key.type = 2;
            key.angle = thirdParamOldKey;
            key.range = vtFlyICByte;
            key.duration = 10;
        } else if (keyMode == 26) {
            key.type = 2;
            key.angle = 90;
            key.range = vtFlyICByte;
            key.duration = thirdParamOldKey;
        } else if (keyMode == 21) {
            key.type = 3;
            // Mode 21 takes sensitivity from the second byte of field 4 and uses it for both axes.
            // Example: field 4 = 4660 gives 4660 >> 8 = 18, so senty_x and senty_y are both 18.
            key.senty_x = (thirdParamOldKey >> 8) & 255;
            key.senty_y = key.senty_x;
        } else if (keyMode == 20) {
            key.type = 4;
            // Mode 20 uses field 4 unshifted for both sensitivities.
            key.senty_x = thirdParamOldKey;
            key.senty_y = thirdParamOldKey;
        } else if (keyMode == 22) {
            // Mode 22 picks type 7 when bit 3 of the extra field is set, else type 5; both divide
            // field 4 by 1.28 and truncate, so 128 gives radius 100, and keep the extra field as
            // js_link.
            if ((vtFlyICByte & 8) != 0) {
                key.type = 7;
                key.radius = (int) (thirdParamOldKey / 1.28f);
                key.js_link = vtFlyICByte;
            } else {
                key.type = 5;
                key.radius = (int) (thirdParamOldKey / 1.28f);
                key.js_link = vtFlyICByte;
            }
        } else if (keyMode != 23) {
            return null;
        } else {
            // Mode 23 with bit 0 of the extra field set gives type 8 with radius field 4 times 3,
            // so 20 gives 60; without it, type 6 with the same 1.28 division as mode 22. The extra
            // field becomes js_link except for key id 12 under the named package, which gets 17.
            if ((vtFlyICByte & 1) != 0) {
                key.type = 8;
                key.radius = thirdParamOldKey * 3;
                key.js_link = vtFlyICByte;
                if (key.key_id == 12 && TextUtils.equals(pkg, "com.tencent.tmgp.sgame")) {
                    key.js_link = 17;
                }
            } else {
                key.type = 6;
                key.radius = (int) (thirdParamOldKey / 1.28f);
                key.js_link = vtFlyICByte;
            }
        }
        return key;
    }

    /**
     * Parses a joystick line; only fields 0 to 6 are read, so an eighth or ninth field is ignored,
     * and each of the seven must parse or the whole import fails. Ids 240 and 242 are stored as
     * 240, 241 and 243 as 241, and any other id, or a mode other than 1, 3, 4, 5 or 6, returns
     * null.
     */
    private static CFGPropertyJS parseJsLine(String[] split) {
        CFGPropertyJS js = new CFGPropertyJS();
        int jsId = Integer.parseInt(split[0]);
        float xPos = Float.parseFloat(split[1]);
        float yPos = Float.parseFloat(split[2]);
        float rawRadius = Float.parseFloat(split[3]);
        int jsMode = Integer.parseInt(split[4]);
        int senstX = Integer.parseInt(split[5]);
        int senstY = Integer.parseInt(split[6]);
        if (jsId == 240 || jsId == 242) {
            js.key_id = 240;
        } else if (jsId == 241 || jsId == 243) {
            js.key_id = 241;
        } else {
            return null;
        }
        js.key = KeyIconResolver.getLegacyKeyName(js.key_id);
        js.x = xPos;
        js.y = yPos;
        // Field 3 is scaled by 256 and truncated, then adjusted per mode. Example: 0.25 gives 64;
        // mode 1 multiplies by 1.34 and truncates to 85, while modes 3, 5 and 6 keep 64 and set
        // ban to 80% of it, 51.
        js.radius = (int) (rawRadius * 256.0f);
        if (jsMode == 1) {
            js.type = 1;
            js.ban = 0;
            js.radius = (int) (js.radius * 1.34f);
        } else if (jsMode == 3) {
            js.type = 1;
            js.ban = (int) (js.radius * 0.8f);
        } else if (jsMode == 4) {
            js.type = 4;
            js.senty_x = senstX;
            js.senty_y = senstY;
            // A non-positive y sensitivity copies x, so fields 5 and 6 of 30 and 0 give 30 for
            // both axes.
            if (js.senty_y <= 0) {
                js.senty_y = js.senty_x;
            }
        } else if (jsMode == 5) {
            js.type = 1;
            js.ban = (int) (js.radius * 0.8f);
        } else if (jsMode == 6) {
            js.type = 6;
            js.ban = (int) (js.radius * 0.8f);
        } else {
            return null;
        }
        return js;
    }

    /**
     * Returns the first config found: the local file unless cloudConfig is true, then the cloud
     * file through initCloudConfig, which may also seed the local file, then fetchBackendConfig.
     * The screen sizes are passed on as floats and only logged there. The class lock is held for
     * the whole chain, so a network fetch here blocks other loadConfig and readConfigFile calls.
     * Null results when the backend step also yields nothing.
     */
    public static synchronized CFGEntityList loadConfig(String packageName, int phoneWid, int phoneHei, boolean cloudConfig) {
        // With cloudConfig true the local file is skipped even if present, so a cloud, backend or
        // default config is returned instead.
        if (!cloudConfig) {
            AppLog.logObject("configtestdata 准备读取本地配置local");
            CFGEntityList readLocalEntityList = loadLocalConfig(packageName);
            if (readLocalEntityList != null) {
                return readLocalEntityList;
            }
            AppLog.logObject("configtestdata 本地配置local读取异常");
        }
        AppLog.logObject("configtestdata 准备读取本地配置cloud");
        CFGEntityList cloudEntityList = initCloudConfig(packageName);
        if (cloudEntityList != null) {
            return cloudEntityList;
        }
        AppLog.logObject("configtestdata 本地配置读取失败，准备读取后端配置");
        CFGEntityList backendConfig = fetchBackendConfig(packageName, (float) phoneWid, (float) phoneHei, false);
        return backendConfig;
    }

    /**
     * Same type numbering as getEntityList, but returns the active entry at index 0; an empty list
     * or unknown type returns a new CFGEntity rather than null, so callers cannot detect a missing
     * config by null.
     */
    public static CFGEntity getFirstEntity(CFGEntityList entityList, int type) {
        CFGEntity entity = new CFGEntity();
        if (type == 0) {
            if (entityList.gamepadList.size() > 0) {
                entity = entityList.gamepadList.get(0);
            } else {
                AppLog.logObject("读取手柄配置为空...");
            }
        } else if (type == 1) {
            if (entityList.keydMosList.size() > 0) {
                entity = entityList.keydMosList.get(0);
            } else {
                AppLog.logObject("读取键鼠配置为空...");
            }
        } else if (type == 2) {
            if (entityList.v1List.size() > 0) {
                entity = entityList.v1List.get(0);
            } else {
                AppLog.logObject("读取半柄配置为空...");
            }
        }
        return entity;
    }

    /**
     * Fetches the backend's recommended config and caches it as the cloud file, returning null at
     * once when DBManager reports no backend config for the package. With downloadOnly true it
     * only downloads and saves, then returns null; otherwise it returns the cloud config through
     * initCloudConfig, or a generated default when the local file is missing or unreadable, or
     * null. Exceptions from the request, download or cloud save are logged and do not escape.
     */
    public static CFGEntityList fetchBackendConfig(String packageName, float phoneWid, float phoneHei, boolean downloadOnly) {
        StringBuilder sb;
        String basePackageName;
        checkNotMainThread();
        if (!DBManager.getInstance().hasBackendConfig(packageName)) {
            return null;
        }
        // The screen size and the passed floats appear only in log lines; the request itself
        // carries only the base package name.
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("configtestdata 获取后台配置 PhoneWidth:");
        sb2.append(Math.max(height, width));
        sb2.append(" PhoneHeight:");
        sb2.append(Math.min(height, width));
        AppLog.logObject(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("configtestdata 获取后台配置 FloatWidth:");
        sb3.append(phoneWid);
        sb3.append(" FloatHeight:");
        sb3.append(phoneHei);
        AppLog.logObject(sb3.toString());
        // The request uses the base package name from DBManager, not packageName, while the files
        // and the stored date are keyed by packageName.
        basePackageName = DBManager.getInstance().getBackendBasePkgName(packageName);
        retrofit2.Call<BaseResponse<GameConfigDownloadBean>> appGameConfigPathParam = NetClient.getInstance().getRetrofit().create(GameConfigApi.class).getGameConfig(basePackageName);
        try {
            sb = new StringBuilder();
            sb.append("configtestdata 获取后台配置 准备获取包名对应的版本信息 packageName:");
            sb.append(packageName);
            sb.append(" basePackageName:");
            sb.append(basePackageName);
            AppLog.logObject(sb.toString());
            retrofit2.Response<BaseResponse<GameConfigDownloadBean>> response = appGameConfigPathParam.execute();
            if (!response.isSuccessful() || response.body() == null) {
                AppLog.logObject("configtestdata 获取包名对应的版本信息异常");
            } else if (response.body().state == 0) {
                GameConfigDownloadBean cloudConfigVersion = response.body().data;
                long remoteDate = cloudConfigVersion.data;
                // The stored date defaults to -1, so the first run downloads. Example: stored 100
                // and remote 120 downloads; stored 120, remote 120 and an existing cloud file skip
                // it.
                long savedDate = SPUtils.getInstance().getLong("sp_name_config_date_prefix" + packageName, -1L);
                // When StringUtils.isEmpty holds for the URL, nothing is downloaded and the default-config step
                // below decides the result.
                if (!StringUtils.isEmpty(cloudConfigVersion.url)) {
                    File file = new File(DataConstant.CONFIG_PATH + packageName + ".cloud.fdg");
                    if (savedDate >= remoteDate && file.exists()) {
                        AppLog.logObject("configtestdata 获取后台配置版本信息 配置无需更新");
                    } else {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("configtestdata 获取后台配置版本信息 准备下载配置 URL:");
                        sb4.append(cloudConfigVersion.url);
                        AppLog.logObject(sb4.toString());
                        File gameConfig = downloadConfigFile(cloudConfigVersion.url);
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("configtestdata  下载官方推荐配置完成 file：");
                        sb5.append(gameConfig);
                        AppLog.logObject(sb5.toString());
                        // The downloaded file is read as UTF-8 and, once parsed and key-converted,
                        // rewritten as the GB2312 cloud file.
                        CFGEntityList cfgEntityList = readConfigFile(gameConfig, true);
                        if (cfgEntityList != null) {
                            AppLog.logObject("configtestdata 后端推荐配置下载成功 读取成功");
                            saveCloudConfig(cfgEntityList, packageName);
                            // The remote date is stored only after a successful parse and save, so
                            // a download that fails to parse is tried again on the next call.
                            SPUtils.getInstance().put("sp_name_config_date_prefix" + packageName, remoteDate);
                        } else {
                            AppLog.logObject("configtestdata 后端推荐配置下载成功 读取异常");
                        }
                    }
                    // initCloudConfig reads whatever cloud file exists, so when the new download
                    // failed to parse, an older cloud file is still returned.
                    if (!downloadOnly) {
                        CFGEntityList cloudCfgEntity = initCloudConfig(packageName);
                        if (cloudCfgEntity != null) {
                            AppLog.logObject("configtestdata 后台配置最终下载成功并读取成功！！！");
                            return cloudCfgEntity;
                        }
                    }
                }
            } else {
                AppLog.logObject("configtestdata 获取后台配置 不支持");
            }
        } catch (Exception e) {
            // Any Exception in the block, including an IOException from downloadConfigFile or
            // saveCloudConfig, is only logged, and control continues to the default step.
            StringBuilder sb6 = new StringBuilder();
            sb6.append("configtestdata 获取后台配置 异常:");
            sb6.append(e.getMessage());
            AppLog.logObject(sb6.toString());
        }
        if (!downloadOnly) {
            File localFile = new File(DataConstant.CONFIG_PATH + packageName + ".local.fdg");
            // A readable local file makes the method return null rather than that file's config;
            // through loadConfig with cloudConfig true, a readable local file therefore leads to a
            // null result.
            if (!localFile.exists() || (localFile.exists() && loadLocalConfig(packageName) == null)) {
                AppLog.logObject("configtestdata 最终读取配置异常 准备生成该游戏对应的默认推荐配置");
                try {
                    // createDefaultConfig writes the default to the local file; a failure there is
                    // printed and the method returns null.
                    return createDefaultConfig(packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Asks the component registered at the ARouter path "/float/provider" to refresh its game
     * config by sending the action string "remote_action_refresh_game_config"; the route must
     * resolve to a DeviceBaseProvider for the cast to succeed.
     */
    public static void refreshGameConfig(Context context) {
        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation()).sendRemoteAction(context, "remote_action_refresh_game_config");
    }

    /**
     * Default gamepad entity: four plain shown keys labelled A, B, X and Y with ids 4, 5, 7 and 8
     * at x between 0.65 and 0.75, and a JSLEFT joystick with id 240 and radius 64. It is also the
     * source of the default keyboard-mouse entity, where copyEntity replaces these labels with
     * names from keyIdToName.
     */
    public static CFGEntity createDefaultEntity() {
        CFGEntity entity = new CFGEntity();
        entity.title = Utils.getApp().getString(R.string.str_lib_text_266);
        CFGPropertyKey keyA = new CFGPropertyKey();
        keyA.type = 1;
        keyA.key_id = 4;
        keyA.key = "A";
        keyA.sub_type = 0;
        keyA.show = 1;
        keyA.x = 0.7f;
        keyA.y = 0.8f;
        entity.keyList.add(keyA);
        CFGPropertyKey keyB = new CFGPropertyKey();
        keyB.type = 1;
        keyB.key_id = 5;
        keyB.key = "B";
        keyB.sub_type = 0;
        keyB.show = 1;
        keyB.x = 0.75f;
        keyB.y = 0.7f;
        entity.keyList.add(keyB);
        CFGPropertyKey keyX = new CFGPropertyKey();
        keyX.type = 1;
        keyX.key_id = 7;
        keyX.key = "X";
        keyX.sub_type = 0;
        keyX.show = 1;
        keyX.x = 0.65f;
        keyX.y = 0.7f;
        entity.keyList.add(keyX);
        CFGPropertyKey keyY = new CFGPropertyKey();
        keyY.type = 1;
        keyY.key_id = 8;
        keyY.key = "Y";
        keyY.sub_type = 0;
        keyY.show = 1;
        keyY.x = 0.7f;
        keyY.y = 0.6f;
        entity.keyList.add(keyY);
        CFGPropertyJS js = new CFGPropertyJS();
        js.key_id = 240;
        js.key = "JSLEFT";
        js.type = 1;
        js.radius = 64;
        js.x = 0.2f;
        js.y = 0.7f;
        entity.jsList.add(js);
        return entity;
    }

    /**
     * Turns an entity into a keyboard-mouse entity like migrateEntity, with these differences: the
     * keys are the argument's own objects edited in place, every key is kept even when
     * convertKeyId gives -1, names come from keyIdToName, and fields outside the fallback branch
     * are kept. The title is copied and the same WASD joystick and MOUSE key are appended. Callers
     * in this class pass entity.copy() rather than an entity they keep.
     */
    public static CFGEntity copyEntity(CFGEntity entity) {
        CFGEntity newEntity = new CFGEntity();
        newEntity.title = entity.title;
        ArrayList arrayList = new ArrayList();
        // addAll copies references, not keys, so the loop below changes key objects that the
        // argument entity still holds.
        arrayList.addAll(entity.keyList);
        for (int i = 0; i < arrayList.size(); i++) {
            ((CFGPropertyKey) arrayList.get(i)).key_id = KeyIconResolver.convertKeyId(((CFGPropertyKey) arrayList.get(i)).key_id);
            ((CFGPropertyKey) arrayList.get(i)).key = keyIdToName(((CFGPropertyKey) arrayList.get(i)).key_id);
            boolean isType1 = ((CFGPropertyKey) arrayList.get(i)).type == 1;
            boolean isSubType3 = ((CFGPropertyKey) arrayList.get(i)).sub_type == 3;
            boolean isSubType2 = ((CFGPropertyKey) arrayList.get(i)).sub_type == 2;
            boolean isType7 = ((CFGPropertyKey) arrayList.get(i)).type == 7;
            boolean isType5 = ((CFGPropertyKey) arrayList.get(i)).type == 5;
            boolean isType6 = ((CFGPropertyKey) arrayList.get(i)).type == 6;
            boolean isType8 = ((CFGPropertyKey) arrayList.get(i)).type == 8;
            boolean isType10 = ((CFGPropertyKey) arrayList.get(i)).type == 10;
            boolean isType3 = ((CFGPropertyKey) arrayList.get(i)).type == 3;
            // Keys without a keyboard/mouse equivalent fall back to a plain key
            if ((isType1 && (isSubType3 || isSubType2)) || isType7 || isType5 || isType6 || isType8 || isType3 || isType10) {
                ((CFGPropertyKey) arrayList.get(i)).type = 1;
                ((CFGPropertyKey) arrayList.get(i)).sub_type = 0;
                ((CFGPropertyKey) arrayList.get(i)).show = 1;
                ((CFGPropertyKey) arrayList.get(i)).senty_x = -1;
                ((CFGPropertyKey) arrayList.get(i)).senty_y = -1;
                ((CFGPropertyKey) arrayList.get(i)).click_times = -1;
                ((CFGPropertyKey) arrayList.get(i)).angle = -1;
                ((CFGPropertyKey) arrayList.get(i)).range = -1;
                ((CFGPropertyKey) arrayList.get(i)).duration = -1;
                ((CFGPropertyKey) arrayList.get(i)).js_link = -1;
                ((CFGPropertyKey) arrayList.get(i)).radius = -1;
            }
        }
        // The converted keys come first and the MOUSE key is appended after them, the same order
        // migrateEntity produces.
        newEntity.keyList.addAll(arrayList);
        CFGPropertyJS wasd = new CFGPropertyJS();
        wasd.key_id = 240;
        wasd.key = "WASD";
        wasd.type = 1;
        wasd.radius = 64;
        wasd.x = 0.2f;
        wasd.y = 0.7f;
        CFGSubPropertyKey keyW = new CFGSubPropertyKey();
        keyW.key_id = 26;
        keyW.key = "W";
        keyW.sub_type = 0;
        wasd.mapping_keys.add(keyW);
        CFGSubPropertyKey keyA = new CFGSubPropertyKey();
        keyA.key_id = 4;
        keyA.key = "A";
        keyA.sub_type = 3;
        wasd.mapping_keys.add(keyA);
        CFGSubPropertyKey keyS = new CFGSubPropertyKey();
        keyS.key_id = 22;
        keyS.key = "S";
        keyS.sub_type = 2;
        wasd.mapping_keys.add(keyS);
        CFGSubPropertyKey keyD = new CFGSubPropertyKey();
        keyD.key_id = 7;
        keyD.key = "D";
        keyD.sub_type = 1;
        wasd.mapping_keys.add(keyD);
        newEntity.jsList.add(wasd);
        CFGPropertyKey mouseKey = new CFGPropertyKey();
        mouseKey.key_id = 116;
        mouseKey.key = "MOUSE";
        mouseKey.x = 0.8f;
        mouseKey.y = 0.2f;
        mouseKey.senty_x = 50;
        mouseKey.senty_y = 25;
        mouseKey.type = 3;
        mouseKey.show = 0;
        newEntity.keyList.add(mouseKey);
        return newEntity;
    }

    /**
     * Builds the fallback config with exactly one entity per list, each active: the default
     * gamepad entity, a keyboard-mouse entity made from a copy of it, and the default v1 entity.
     * The list is written as the local file before being returned, so the next loadConfig finds it
     * locally; a save failure is rethrown unchecked from saveLocalConfig.
     */
    private static CFGEntityList createDefaultConfig(String packageName) {
        AppLog.logObject("configtestdata createDefaultConfig");
        CFGEntityList entityList = new CFGEntityList();
        CFGEntity defaultEntity = createDefaultEntity();
        entityList.gamepadList.add(defaultEntity);
        CFGEntity keyMouseEntity = copyEntity(defaultEntity.copy());
        entityList.keydMosList.add(keyMouseEntity);
        CFGEntity v1Entity = createDefaultV1Entity();
        entityList.v1List.add(v1Entity);
        saveLocalConfig(entityList, packageName);
        AppLog.logObject("configtestdata createDefaultConfig Success!!!");
        return entityList;
    }

    /**
     * Maps a converted key id to the name stored in keyboard-mouse keys built by copyEntity, its
     * only caller. The chain tests ids one at a time; 103 and 104 appear out of numeric order, but
     * each listed id still matches exactly one branch.
     */
    private static String keyIdToName(int keyId) {
        if (keyId == 240) {
            return "WASD";
        }
        if (keyId == 116) {
            return "MOUSE";
        }
        if (keyId == 117) {
            return "VIRTUAL_CLICK";
        }
        if (keyId == 4) {
            return "A";
        }
        if (keyId == 5) {
            return "B";
        }
        if (keyId == 6) {
            return "C";
        }
        if (keyId == 7) {
            return "D";
        }
        if (keyId == 8) {
            return "E";
        }
        if (keyId == 9) {
            return "F";
        }
        if (keyId == 10) {
            return "G";
        }
        if (keyId == 11) {
            return "H";
        }
        if (keyId == 12) {
            return "I";
        }
        if (keyId == 13) {
            return "J";
        }
        if (keyId == 14) {
            return "K";
        }
        if (keyId == 15) {
            return "L";
        }
        if (keyId == 16) {
            return "M";
        }
        if (keyId == 17) {
            return "N";
        }
        if (keyId == 18) {
            return "O";
        }
        if (keyId == 19) {
            return "P";
        }
        if (keyId == 20) {
            return "Q";
        }
        if (keyId == 21) {
            return "R";
        }
        if (keyId == 22) {
            return "S";
        }
        if (keyId == 23) {
            return "T";
        }
        if (keyId == 24) {
            return "U";
        }
        if (keyId == 25) {
            return "V";
        }
        if (keyId == 26) {
            return "W";
        }
        if (keyId == 27) {
            return "X";
        }
        if (keyId == 28) {
            return "Y";
        }
        if (keyId == 29) {
            return "Z";
        }
        if (keyId == 30) {
            return "N1";
        }
        if (keyId == 31) {
            return "N2";
        }
        if (keyId == 32) {
            return "N3";
        }
        if (keyId == 33) {
            return "N4";
        }
        if (keyId == 34) {
            return "N5";
        }
        if (keyId == 35) {
            return "N6";
        }
        if (keyId == 36) {
            return "N7";
        }
        if (keyId == 37) {
            return "N8";
        }
        if (keyId == 38) {
            return "N9";
        }
        if (keyId == 39) {
            return "N0";
        }
        if (keyId == 40) {
            return "ENTER";
        }
        if (keyId == 41) {
            return "ESCAPE";
        }
        if (keyId == 42) {
            return "BACKSPACE";
        }
        if (keyId == 43) {
            return "TAB";
        }
        if (keyId == 44) {
            return "SPACE";
        }
        if (keyId == 45) {
            return "MINUS";
        }
        if (keyId == 46) {
            return "PLUS";
        }
        if (keyId == 47) {
            return "LEFTBRACKETS";
        }
        if (keyId == 48) {
            return "RIGHTBRACKETS";
        }
        if (keyId == 49) {
            return "BACKSLASH";
        }
        if (keyId == 50) {
            return "NONUS";
        }
        if (keyId == 51) {
            return "SEMICOLON";
        }
        if (keyId == 52) {
            return "QUOTATIONMARK";
        }
        if (keyId == 53) {
            return "GRAVEACCENT";
        }
        if (keyId == 54) {
            return "COMMA";
        }
        if (keyId == 55) {
            return "FULLSTOP";
        }
        if (keyId == 56) {
            return "QUESTIONMARK";
        }
        if (keyId == 57) {
            return "CAPSLOCK";
        }
        if (keyId == 58) {
            return "F1";
        }
        if (keyId == 59) {
            return "F2";
        }
        if (keyId == 60) {
            return "F3";
        }
        if (keyId == 61) {
            return "F4";
        }
        if (keyId == 62) {
            return "F5";
        }
        if (keyId == 63) {
            return "F6";
        }
        if (keyId == 64) {
            return "F7";
        }
        if (keyId == 65) {
            return "F8";
        }
        if (keyId == 66) {
            return "F9";
        }
        if (keyId == 67) {
            return "F10";
        }
        if (keyId == 68) {
            return "F11";
        }
        if (keyId == 69) {
            return "F12";
        }
        if (keyId == 70) {
            return "PRTSCRSYSRQ";
        }
        if (keyId == 71) {
            return "SCROLLLOCK";
        }
        if (keyId == 72) {
            return "PAUSEBREAK";
        }
        if (keyId == 73) {
            return "INSERT";
        }
        if (keyId == 74) {
            return "HOME";
        }
        if (keyId == 75) {
            return "PAGEUP";
        }
        if (keyId == 76) {
            return "DELETE";
        }
        if (keyId == 77) {
            return "END";
        }
        if (keyId == 78) {
            return "PAGEDOWN";
        }
        if (keyId == 79) {
            return "RIGHTARROW";
        }
        if (keyId == 80) {
            return "LEFTARROW";
        }
        if (keyId == 81) {
            return "DOWNARROW";
        }
        if (keyId == 82) {
            return "UPARROW";
        }
        if (keyId == 83) {
            return "NUM_LOCK";
        }
        if (keyId == 84) {
            return "NUM_FORWARDSLASH";
        }
        if (keyId == 85) {
            return "NUM_STARKEY";
        }
        if (keyId == 86) {
            return "NUM_MINUS";
        }
        if (keyId == 87) {
            return "NUM_PLUS";
        }
        if (keyId == 88) {
            return "NUM_ENTER";
        }
        if (keyId == 89) {
            return "NUM_1";
        }
        if (keyId == 90) {
            return "NUM_2";
        }
        if (keyId == 91) {
            return "NUM_3";
        }
        if (keyId == 92) {
            return "NUM_4";
        }
        if (keyId == 93) {
            return "NUM_5";
        }
        if (keyId == 94) {
            return "NUM_6";
        }
        if (keyId == 95) {
            return "NUM_7";
        }
        if (keyId == 96) {
            return "NUM_8";
        }
        if (keyId == 97) {
            return "NUM_9";
        }
        if (keyId == 98) {
            return "NUM_0";
        }
        if (keyId == 99) {
            return "NUM_DEL";
        }
        if (keyId == 100) {
            return "MOUSE_LEFT";
        }
        if (keyId == 101) {
            return "MOUSE_RIGHT";
        }
        if (keyId == 102) {
            return "MOUSE_MIDDLE";
        }
        if (keyId == 104) {
            return "MOUSE_FORWARD";
        }
        if (keyId == 103) {
            return "MOUSE_BACKWARD";
        }
        if (keyId == 105) {
            return "MOUSE_WHEELP";
        }
        if (keyId == 106) {
            return "MOUSE_WHEELM";
        }
        if (keyId == 108) {
            return "SHIFT";
        }
        if (keyId == 109) {
            return "CTRL";
        }
        if (keyId == 110) {
            return "WIN";
        }
        if (keyId == 111) {
            return "ALT";
        }
        // Ids not listed above, such as 0, 107 or the -1 that convertKeyId can return, give an
        // empty name, and copyEntity keeps the key anyway.
        return "";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes through without
        // being declared or wrapped. Callers write "throw rethrow(th)" so the compiler sees the
        // branch end; the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
