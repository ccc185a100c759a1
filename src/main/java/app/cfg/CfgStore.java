/*
 * Loads, edits and saves key-mapping configurations kept as JSON text, one file per configuration
 * name under cfgDir, each holding three entity lists: gamepad, keyboard-mouse and V1. The three
 * public edit methods each start from the cached list, or from the parsed file on a cache miss.
 * They change the list of the current device mode, put the result back in the in-memory cache and
 * queue a write on a single background thread, which reports success or failure to an optional
 * Handler. Reading runs readCFGFile, then analyzeCFG, then readEntityArray, then one reader per
 * section (keys, joysticks, mouse, macros), and missing lists are filled with presets from
 * KeyPresets. Writing mirrors this through writeCFGFile, writeEntities, one writer per section and
 * writeJsonFile, and optional numbers are written only when non-negative or positive, so an absent
 * field reads back as the bean's default.
 */
package app.cfg;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import app.log.AppLog;

import com.blankj.utilcode.util.Utils;
import com.tormeren.data.R;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.CFGPropertyMouse;
import com.tormeren.data.bean.CFGSubPropertyJSLinkKey;
import com.tormeren.data.bean.CFGSubPropertyKey;
import com.tormeren.data.bean.CFGSubPropertyMacro;

import app.core.DeviceChecks;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so the cache, the directory and the write queue are shared by every
 * caller in the process.
 */
public class CfgStore {

    static {
        // Static initializers run in textual order; this block assigns the map first, and the
        // cache declaration below has no initializer, so this assignment stays in effect.
        cache = new HashMap<>();
    }

    /**
     * Built once at class initialization from the external storage root; the edit methods name
     * their files cfgName plus the suffix .local.fdg inside this directory. It is public and not
     * final, so assigning it changes the path of every later read and write.
     */
    public static String cfgDir = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/";
    /**
     * Keyed by configuration name; each value is the list last stored by putCachedList, and
     * readers only ever get copies of it through getCachedList.
     */
    private static HashMap<String, CFGEntityList> cache;
    /**
     * One worker thread, so queued writes run one after another in submission order, and a later
     * write to the same file replaces what an earlier one wrote.
     */
    private static final ExecutorService fileWriter = Executors.newSingleThreadExecutor();

    /**
     * Returns a copy of the cached list, or null when the name was never stored, so callers can
     * edit the result and only a later putCachedList makes their edits visible to others.
     */
    public static CFGEntityList getCachedList(String cfgName) {
        if (cache.containsKey(cfgName)) {
            return cache.get(cfgName).copy();
        } else
            return null;
    }

    public static void putCachedList(String cfgName, CFGEntityList cfgList) {
        // Stores the passed object itself, not a copy; the edit methods pass this same object on
        // to writeFileAsync, so the cached value and the queued write share one instance.
        cache.put(cfgName, cfgList);
    }

    /**
     * 应用当前的配置数据（写缓存、写cfg）
     * 设备模式：0 手柄、1 键鼠、2 V1
     */
    public static void applyEntity(Context context, CFGEntity entity, Handler handler, boolean isModify, String cfgName) {
        // Makes entity the active entry (index 0) of the current mode's list, records whether the
        // configuration counts as modified, makes sure all three lists hold at least one entry,
        // then caches and writes the result.
        AppLog.logInfo("padtooltestdata applyCFGEntity entity.title：" + entity.title);
        AppLog.logInfo("padtooltestdata applyCFGEntity entity.desc：" + entity.desc);
        // Works on a copy from the cache, or on the parsed file after a miss; that object becomes
        // the new cache value at the end.
        CFGEntityList cfgList = cachedOrFileList(cfgName);
        // entity.title must be non-null here, since equals is called on it; an empty title is
        // replaced by a localized default text.
        if (entity.title.equals("")) {
            entity.title = context.getString(R.string.str_lib_text_266);
        }
        // The flag is written to the file as modify, but analyzeCFG does not read it back, so a
        // list parsed after a cache miss starts at 0.
        if (isModify) {
            cfgList.modify = 1;
        } else {
            cfgList.modify = 0;
        }
        // Scratch list holding the current mode's list: 0 gamepad, 1 keyboard-mouse, 2 V1; any
        // other mode value leaves it empty.
        ArrayList<CFGEntity> curCFGList = new ArrayList<>();
        //取出当前列表
        if (DeviceState.getInstance().getDeviceMode() == 0) {
            curCFGList.addAll(cfgList.gamepadList);
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            curCFGList.addAll(cfgList.keydMosList);
        } else if (DeviceState.getInstance().getDeviceMode() == 2) {
            curCFGList.addAll(cfgList.v1List);
        }

        //对列表中当前配置进行替换
        if (curCFGList.size() > 0) {
            // Index 0 is the active entry; for example [A, B, C] becomes [entity, B, C], and the
            // saved entries after it are kept.
            curCFGList.remove(0);
            curCFGList.add(0, entity);
        } else {
            // An empty list, or a mode value outside 0 to 2, yields just [entity].
            curCFGList.add(entity);
        }

        //将缓存数据中的当前列表替换为最新改变的列表
        if (DeviceState.getInstance().getDeviceMode() == 0) {
            // Copies the edited list back into the same mode's field; for a mode outside 0 to 2 no
            // field is updated, so the entity is stored in no list and only the preset fill below
            // changes anything.
            cfgList.gamepadList.clear();
            cfgList.gamepadList.addAll(curCFGList);
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            cfgList.keydMosList.clear();
            cfgList.keydMosList.addAll(curCFGList);
        } else if (DeviceState.getInstance().getDeviceMode() == 2) {
            cfgList.v1List.clear();
            cfgList.v1List.addAll(curCFGList);
        }

        //OE预设没有则创建预设
        if (cfgList.gamepadList.size() == 0 && DeviceState.getInstance().getDeviceMode() == 0) {
            cfgList.gamepadList.addAll(curCFGList);

        }
        //OE预设没有则创建预设
        if (cfgList.gamepadList.size() == 0 && DeviceState.getInstance().getDeviceMode() != 0) {
            // The gamepad list is filled before the keyboard-mouse list because the keyboard-mouse
            // preset is converted from the first gamepad entry.
            cfgList.gamepadList.add(KeyPresets.createRightPreset().copy());
        }

        //键鼠预设没有则创建预设
        if (cfgList.keydMosList.size() == 0 && DeviceState.getInstance().getDeviceMode() == 1) {
            cfgList.keydMosList.addAll(curCFGList);
        }

        //键鼠预设没有则创建预设
        if (cfgList.keydMosList.size() == 0 && DeviceState.getInstance().getDeviceMode() != 1) {
            // Converts a copy of the first gamepad entry, which the step above ensures exists.
            cfgList.keydMosList.add(KeyPresets.convertEntity(cfgList.gamepadList.get(0).copy()));
        }

        //V1预设没有则创建预设
        if (cfgList.v1List.size() == 0) {
            // The V1 preset is built from the context, unlike the gamepad preset.
            cfgList.v1List.add(KeyPresets.createLeftPreset(context).copy());
        }
        AppLog.logInfo("cfgList.gamepadList.size():" + cfgList.gamepadList.size());
        AppLog.logInfo("cfgList.keydMosList.size():" + cfgList.keydMosList.size());
        AppLog.logInfo("cfgList.v1List.size():" + cfgList.v1List.size());
        // The cache is updated before the write is queued, so a read that follows at once already
        // sees the change while the file may still be pending.
        CfgStore.putCachedList(cfgName, cfgList);
        CfgStore.writeFileAsync(new File(cfgDir, cfgName + ".local.fdg"), handler, cfgList);
    }


    /**
     * The cached list, or on a cache miss the one in the local file (an empty list when there is
     * no readable file).
     */
    private static CFGEntityList cachedOrFileList(String cfgName) {
        // getCachedList already returns a copy, so the caller may change the result without
        // touching the cache.
        CFGEntityList cfgList = getCachedList(cfgName);
        if (cfgList == null) {
            cfgList = new CFGEntityList();
            File curCFGFile = new File(CfgStore.cfgDir, cfgName + ".local.fdg");
            if (curCFGFile.exists()) {
                // readCFGFile returns null when the file cannot be read or is empty; a file with
                // malformed JSON gives analyzeCFG's result without presets instead of null.
                cfgList = CfgStore.readCFGFile(curCFGFile, cfgName);
                if (cfgList == null) {
                    // Only a failed read or an empty file reaches this; the caller then works on a
                    // fresh empty list.
                    cfgList = new CFGEntityList();
                }
            }
        }
        return cfgList;
    }

    /**
     * This replaces the active entry and stores it as a saved entry. As in applyEntity, a cache
     * miss starts from the list in the local file. No defaults are added, so with no file the
     * other modes' lists stay empty and are left out of the written file.
     */
    public static void saveEntity(CFGEntity entity, Handler handler, String cfgName) {
        // Here index 0 is the active entry and entries from index 1 on are saved entries, matched
        // by title.
        CFGEntityList cfgList = cachedOrFileList(cfgName);
        // A saved configuration is not counted as modified, so the flag is cleared.
        cfgList.modify = 0;
        ArrayList<CFGEntity> curCFGList = new ArrayList<>();
        //取出当前列表
        if (DeviceState.getInstance().getDeviceMode() == 0) {
            curCFGList.addAll(cfgList.gamepadList);
            AppLog.logInfo("save cfgList.gamepadList.size():" + cfgList.gamepadList.size());
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            curCFGList.addAll(cfgList.keydMosList);
            AppLog.logInfo("save cfgList.keydMosList.size():" + cfgList.keydMosList.size());
        } else if (DeviceState.getInstance().getDeviceMode() == 2) {
            curCFGList.addAll(cfgList.v1List);
            AppLog.logInfo("save cfgList.v1List.size():" + cfgList.v1List.size());
        }
        //对列表中当前配置进行替换
        if (curCFGList.size() > 0) {
            // Scans from index 1 and keeps the last match, because the loop does not stop early;
            // for [A, B, C] and an entity whose title equals C's, index ends at 2.
            int index = -1;
            for (int i = 0; i < curCFGList.size(); i++) {
                if(i != 0){
                    if (curCFGList.get(i).title.equals(entity.title)) {
                        index = i;
                    }
                }
            }
            // Match: the saved slot and the active slot both get the entity, e.g. [A, B, C] with a
            // match at 2 becomes [E, B, E], and both slots refer to the same object.
            if (index != -1) {
                curCFGList.remove(index);
                curCFGList.add(index, entity);
                curCFGList.remove(0);
                curCFGList.add(0, entity);
            } else {
                // No match: the active slot is replaced, then the entity is inserted again at 0,
                // so [A, B] becomes [E, E, B]; the new saved entry sits at index 1 and the same
                // object fills both slots.
                curCFGList.remove(0);
                curCFGList.add(0, entity);
                curCFGList.add(0, entity);
            }

        } else {
            // Empty list: the result is [E, E], one active and one saved slot holding the same
            // object.
            curCFGList.add(entity);
            curCFGList.add(entity);
        }
        // These sizes still describe the unchanged lists, because curCFGList has not been written
        // back yet.
        AppLog.logInfo("save cfgList.gamepadList.size():" + cfgList.gamepadList.size());
        AppLog.logInfo("save cfgList.keydMosList.size():" + cfgList.keydMosList.size());
        AppLog.logInfo("save cfgList.v1List.size():" + cfgList.v1List.size());

        //将缓存数据中的当前列表替换为最新改变的列表
        if (DeviceState.getInstance().getDeviceMode() == 0) {
            // Replaces only the current mode's list; unlike applyEntity, no presets are added.
            cfgList.gamepadList.clear();
            cfgList.gamepadList.addAll(curCFGList);
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            cfgList.keydMosList.clear();
            cfgList.keydMosList.addAll(curCFGList);
        } else if (DeviceState.getInstance().getDeviceMode() == 2) {
            cfgList.v1List.clear();
            cfgList.v1List.addAll(curCFGList);
        }
        AppLog.logInfo("save cfgList.gamepadList.size():" + cfgList.gamepadList.size());
        AppLog.logInfo("save cfgList.keydMosList.size():" + cfgList.keydMosList.size());
        AppLog.logInfo("save cfgList.v1List.size():" + cfgList.v1List.size());
        // Same cache-then-write order as applyEntity.
        CfgStore.putCachedList(cfgName, cfgList);
        CfgStore.writeFileAsync(new File(cfgDir, cfgName + ".local.fdg"), handler, cfgList);
    }

    public static void saveEntityList(List<CFGEntity> entityList, Handler handler, String cfgName) {
        // Replaces every saved entry of the current mode with entityList and keeps the active
        // entry.
        CFGEntityList cfgList = cachedOrFileList(cfgName);
        cfgList.modify = 0;
        ArrayList<CFGEntity> curCFGList = new ArrayList<>();
        //取出当前列表
        if (DeviceState.getInstance().getDeviceMode() == 0) {
            curCFGList.addAll(cfgList.gamepadList);
            AppLog.logInfo("save cfgList.gamepadList.size():" + cfgList.gamepadList.size());
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            curCFGList.addAll(cfgList.keydMosList);
            AppLog.logInfo("save cfgList.keydMosList.size():" + cfgList.keydMosList.size());
        } else if (DeviceState.getInstance().getDeviceMode() == 2) {
            curCFGList.addAll(cfgList.v1List);
            AppLog.logInfo("save cfgList.v1List.size():" + cfgList.v1List.size());
        }
        //对列表中当前配置进行替换
        if (curCFGList.size() > 0) {
            // Keeps a copy of the active entry and drops all saved entries.
            CFGEntity realCfg = curCFGList.get(0).copy();
            curCFGList.clear();
            curCFGList.add(realCfg);
        }
        // For example [A, B, C] with entityList [X, Y] becomes [copy of A, X, Y]; when the mode's
        // list was empty the result is [X, Y], and X then sits in the active slot.
        curCFGList.addAll(entityList);
        AppLog.logInfo("save cfgList.gamepadList.size():" + cfgList.gamepadList.size());
        AppLog.logInfo("save cfgList.keydMosList.size():" + cfgList.keydMosList.size());
        AppLog.logInfo("save cfgList.v1List.size():" + cfgList.v1List.size());

        //将缓存数据中的当前列表替换为最新改变的列表
        if (DeviceState.getInstance().getDeviceMode() == 0) {
            // Writes back to the current mode only; the other lists and their presets stay as
            // read.
            cfgList.gamepadList.clear();
            cfgList.gamepadList.addAll(curCFGList);
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            cfgList.keydMosList.clear();
            cfgList.keydMosList.addAll(curCFGList);
        } else if (DeviceState.getInstance().getDeviceMode() == 2) {
            cfgList.v1List.clear();
            cfgList.v1List.addAll(curCFGList);
        }
        AppLog.logInfo("save cfgList.gamepadList.size():" + cfgList.gamepadList.size());
        AppLog.logInfo("save cfgList.keydMosList.size():" + cfgList.keydMosList.size());
        AppLog.logInfo("save cfgList.v1List.size():" + cfgList.v1List.size());
        // Caches first, then queues the write, as the other edit methods do.
        CfgStore.putCachedList(cfgName, cfgList);
        CfgStore.writeFileAsync(new File(cfgDir, cfgName + ".local.fdg"), handler, cfgList);
    }

    /**
     * Writes run one at a time, in call order, on a single background thread. The handler receives what 0 on success and 1 on failure,
     * and it is not called when the handler is null.
     */
    public static void writeFileAsync(final File file, final Handler handler, final CFGEntityList entityList) {

        // Only queues the task and returns at once; the handler message is the only signal of when
        // the file was written.
        fileWriter.execute(new Runnable() {
            @Override
            public void run() {
                // Serializes the list as it is when the task runs, not as it was when queued, so
                // edits made to the same object in between end up in the file.
                boolean result = writeCFGFile(file, entityList);
                AppLog.logInfo("padtooltestdata writeCFGByFile result:" + result);
                if (handler != null) {
                    // The message is handled on the Handler's own looper thread, so the caller's
                    // callback does not run on the writer thread.
                    Message msg = new Message();
                    // 成功为0，失败为1
                    msg.what = result ? 0 : 1;
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Reads the whole file and parses it with analyzeCFG; returns null when reading fails or the
     * text is empty, otherwise analyzeCFG's result.
     */
    public static CFGEntityList readCFGFile(File MotionElfFile, String cfgName) {
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;

        StringBuilder sb = new StringBuilder();
        try {

            inputStream = new FileInputStream(MotionElfFile);
            // GB2312 matches the encoding used by writeJsonFile; a file in another encoding would
            // be decoded wrongly.
            inputStreamReader = new InputStreamReader(inputStream, "GB2312");
            reader = new BufferedReader(inputStreamReader);
            String line;
            // Lines are joined with no separator, which JSON tolerates because line breaks only
            // ever appear as whitespace between tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            // Any read error, such as a missing file or an unsupported encoding, yields null; the
            // finally block still runs before the return.
            return null;
        } finally {
            // 关闭流
            if (inputStream != null) {
                // Closing the buffered reader also closes the streams under it; each close is
                // wrapped on its own so one failure does not stop the rest.
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        String moionElfFileString = sb.toString();
        AppLog.logInfo("padtool readNewCFG cfg=" + moionElfFileString);
        // Only non-empty text is parsed; an empty file gives null, just like a read error.
        if (!DeviceChecks.isEmptyText(moionElfFileString)) {
            return analyzeCFG(moionElfFileString, cfgName);
        }
        return null;
    }

    /**
     * 解析JS
     */
    private static void readJoysticks(CFGEntity entity, JSONObject eachCFG, int game_mode) {
        // In org.json getJSONArray throws when the key is missing or not an array, so an entity
        // without joysticks ends in the outer catch with jsList unchanged.
        try {
            JSONArray joysticks = eachCFG.getJSONArray("joysticks");
            if (joysticks == null)
                return;

            int i;
            // Each field has its own try, so a missing or mistyped value keeps the bean's default
            // and the rest of the joystick is still read.
            for (i = 0; i < joysticks.length(); i++) {

                CFGPropertyJS jsItem = new CFGPropertyJS();
                JSONObject joystick = joysticks.getJSONObject(i);
                try {
                    jsItem.key = joystick.getString("key");
                } catch (Exception e) {
                }
                // Resolved with the game_mode that readEntityArray chose for this section; if key
                // was missing, from the key field's default.
                jsItem.key_id = KeyIconResolver.getKeyId(jsItem.key, game_mode);
                try {
                    // writeJoysticks stores coordinates as formatted text, so they are read as
                    // strings and parsed.
                    jsItem.x = Float.parseFloat(joystick.getString("x"));
                } catch (Exception e) {
                }
                try {
                    jsItem.y = Float.parseFloat(joystick.getString("y"));
                } catch (Exception e) {
                }
                try {
                    jsItem.radius = joystick.getInt("radius");
                } catch (Exception e) {
                }
                try {
                    jsItem.type = joystick.getInt("type");
                } catch (Exception e) {
                }
                try {
                    jsItem.start_delay = joystick.getInt("start_delay");
                } catch (Exception e) {
                }
                try {
                    jsItem.ban = joystick.getInt("ban");
                } catch (Exception e) {
                }
                try {
                    jsItem.js_mode = joystick.getInt("js_mode");
                } catch (Exception e) {
                }
                try {
                    jsItem.edge_dframe = joystick.getInt("edge_dframe");
                } catch (Exception e) {
                }

                try { // 屏蔽键
                    // An absent or empty shield key leaves shield_key unset; writeJoysticks writes
                    // it back only when it is non-null.
                    String prefix = joystick.getString("shield_key");

                    if (!DeviceChecks.isEmptyText(prefix)) {
                        CFGSubPropertyKey shield_key = new CFGSubPropertyKey();
                        shield_key.key = prefix;
                        shield_key.key_id = KeyIconResolver.getKeyId(shield_key.key, game_mode);
                        jsItem.shield_key = shield_key;
                    }
                } catch (Exception e) {
                }
                try {// 摇杆联动键
                    // One try covers the whole loop, so an item missing key or radius stops this
                    // list but keeps the link keys already added.
                    JSONArray mapping_keys = joystick.getJSONArray("r_link_keys");
                    int j;
                    if (mapping_keys != null && mapping_keys.length() > 0) {
                        for (j = 0; j < mapping_keys.length(); j++) {
                            CFGSubPropertyJSLinkKey subKey = new CFGSubPropertyJSLinkKey();
                            JSONObject keyItem = mapping_keys.getJSONObject(j);
                            subKey.key = keyItem.getString("key");
                            subKey.key_id = KeyIconResolver.getKeyId(subKey.key, game_mode);
                            subKey.radius = keyItem.getInt("radius");
                            jsItem.r_link_keys.add(subKey);
                        }
                    }
                } catch (Exception e) {
                }
                try {// 映射键位
                    // Same pattern as r_link_keys, except that sub_type is optional per item; a
                    // missing key still ends the list there.
                    JSONArray mapping_keys = joystick.getJSONArray("mapping_keys");

                    if (mapping_keys != null) {
                        int j;
                        for (j = 0; j < mapping_keys.length(); j++) {
                            CFGSubPropertyKey subKey = new CFGSubPropertyKey();
                            JSONObject keyItem = mapping_keys.getJSONObject(j);
                            subKey.key = keyItem.getString("key");
                            subKey.key_id = KeyIconResolver.getKeyId(subKey.key, game_mode);
                            try {
                                subKey.sub_type = keyItem.getInt("sub_type");
                            } catch (Exception e) {
                            }

                            jsItem.mapping_keys.add(subKey);
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    jsItem.senty_x = joystick.getInt("senty_x");
                } catch (Exception e) {
                }
                try {
                    jsItem.senty_y = joystick.getInt("senty_y");
                } catch (Exception e) {
                }
                // The joystick is added only once all its fields are read; an element that is not
                // an object fails earlier in getJSONObject and ends the loop in the outer catch,
                // dropping it and every later joystick.
                entity.jsList.add(jsItem);
            }
        } catch (Exception e) {
        }
    }

    /**
     * cfg分为三部分解析、游戏手柄模式、键鼠模式、V1模式
     */
    public static CFGEntityList analyzeCFG(String cfg, String cfgName) {

        // Parses the whole file text into three lists; a parse error is logged and the partly
        // filled result returned.
        CFGEntityList result = new CFGEntityList();
        try {
            JSONObject root = new JSONObject(cfg);
            // The file's own modify value is not read; every parsed list starts as unmodified.
            result.modify = 0;
            ArrayList<CFGEntity> cfgList;
            // readEntityArray returns an empty list, not null, when the array is absent, so a
            // missing section falls through to the presets below.
            cfgList = readEntityArray(root, "gamepad_list", cfgName);

            if (cfgList != null && cfgList.size() > 0) {
                result.gamepadList.addAll(cfgList);
            }
            cfgList = readEntityArray(root, "keyboard_mouse_list", cfgName);

            if (cfgList != null && cfgList.size() > 0) {
                result.keydMosList.addAll(cfgList);
            }
            cfgList = readEntityArray(root, "v1_list", cfgName);

            if (cfgList != null && cfgList.size() > 0) {
                result.v1List.addAll(cfgList);
            }
            // Presets are added in this order because the keyboard-mouse preset is converted from
            // the first gamepad entry, which must exist first.
            if (result.gamepadList.size() == 0) {
                result.gamepadList.add(KeyPresets.createRightPreset().copy());
            }
            if (result.keydMosList.size() == 0) {
                result.keydMosList.add(KeyPresets.convertEntity(result.gamepadList.get(0).copy()));
            }
            if (result.v1List.size() == 0) {
                result.v1List.add(KeyPresets.createLeftPreset(Utils.getApp()).copy());
            }
        } catch (Exception e) {
            // Reached, for example, when cfg is not valid JSON; the result then carries no presets
            // because the fill steps never ran.
            AppLog.logInfo("padtool analyzeCFG err=" + e.getMessage());
        }
        return result;
    }

    /**
     * Reads one named array of entities, choosing the key mode from the array name and, for legacy
     * configs, turning macros into plain keys.
     */
    private static ArrayList<CFGEntity> readEntityArray(JSONObject root, String arrayName, String cfgName) {
        ArrayList<CFGEntity> entityList = new ArrayList<>();
        // Mode 0 for gamepad_list and v1_list, mode 1 for keyboard_mouse_list or any other name;
        // it is passed to every key-id lookup of the entity.
        int game_mode = 0;
        try {
            JSONArray list = root.getJSONArray(arrayName);
            for (int j = 0; j < list.length(); j++) {
                CFGEntity cfgItem = new CFGEntity();
                JSONObject cfgObject = list.getJSONObject(j);
                try {
                    // A missing title, desc or screen_edge_reset leaves the CFGEntity default in
                    // place.
                    cfgItem.title = cfgObject.getString("title");
                } catch (Exception e) {
                }
                try {
                    cfgItem.desc = cfgObject.getString("desc");
                } catch (Exception e) {
                }
                try {
                    cfgItem.screen_edge_reset = cfgObject.getInt("screen_edge_reset");
                } catch (Exception e) {
                }
                // 手柄与V1列表按模式0解析，其余按模式1解析
                if (!arrayName.equals("gamepad_list") && !arrayName.equals("v1_list"))
                    game_mode = 1;
                else
                    game_mode = 0;
                // Macros must be read before the legacy step below, which consumes marcoList.
                readKeys(cfgItem, cfgObject, game_mode, cfgName);
                readJoysticks(cfgItem, cfgObject, game_mode);
                readMouse(cfgItem, cfgObject, game_mode);
                readMacros(cfgItem, cfgObject, game_mode);
                // For a legacy config each macro becomes a type 1, sub_type 0, visible key with
                // the macro's key and key_id, and the macro list is then emptied.
                if (DeviceChecks.isLegacyCfg(cfgName)) {
                    // 宏转换为普通点击键
                    for (int l = 0; l < cfgItem.marcoList.size(); l++) {
                        CFGPropertyKey keyItem = new CFGPropertyKey();
                        keyItem.type = 1;
                        keyItem.key_id = cfgItem.marcoList.get(l).key_id;
                        keyItem.key = cfgItem.marcoList.get(l).key;
                        keyItem.sub_type = 0;
                        keyItem.show = 1;
                        // A macro with no macro_keys keeps the key's initial position.
                        if (cfgItem.marcoList.get(l).macro_keys.size() > 0) {
                            // The key takes the position of the first macro step; a macro whose
                            // first step is at x 0.3, y 0.7 becomes a key at 0.3, 0.7.
                            keyItem.x = cfgItem.marcoList.get(l).macro_keys.get(0).x;
                            keyItem.y = cfgItem.marcoList.get(l).macro_keys.get(0).y;
                        }
                        cfgItem.keyList.add(keyItem);
                    }
                    cfgItem.marcoList.clear();
                }
                AppLog.logInfo("entity.marcoList.size():" + cfgItem.marcoList.size());
                entityList.add(cfgItem);
            }

        } catch (JSONException err) {
            // Only JSONException is caught here: a missing array yields an empty list, and a bad
            // element ends the loop but keeps the entities already added. Other exceptions
            // propagate to analyzeCFG.
            AppLog.logInfo("readJSON_To_List JSONException" + err.getMessage());
        }
        return entityList;
    }

    /**
     * 解析普通键
     */
    private static void readKeys(CFGEntity entity, JSONObject eachCFG, int game_mode, String cfgName) {
        // A missing keys array raises JSONException in getJSONArray and is caught below, leaving
        // keyList unchanged.
        try {
            JSONArray keys = eachCFG.getJSONArray("keys");
            if (keys == null)
                return;

            int i;
            for (i = 0; i < keys.length(); i++) {

                CFGPropertyKey keyItem = new CFGPropertyKey();
                JSONObject key = keys.getJSONObject(i);
                try {
                    keyItem.key = key.getString("key");
                } catch (Exception e) {
                }
                // Resolved with the game_mode that readEntityArray chose for this section.
                keyItem.key_id = KeyIconResolver.getKeyId(keyItem.key, game_mode);
                try {
                    keyItem.type = key.getInt("type");
                } catch (Exception e) {
                }
                // x and y are stored as text by writeKeys and parsed back here.
                try {
                    keyItem.x = Float.parseFloat(key.getString("x"));
                } catch (Exception e) {
                }
                try {
                    keyItem.y = Float.parseFloat(key.getString("y"));
                } catch (Exception e) {
                }
                try {
                    keyItem.show = key.getInt("show");
                } catch (Exception e) {
                }

                try {
                    keyItem.sub_type = key.getInt("sub_type");
                } catch (Exception e) {
                }
                try {
                    keyItem.angle = key.getInt("angle");
                } catch (Exception e) {
                }
                try {
                    keyItem.range = key.getInt("range");
                } catch (Exception e) {
                }
                try {
                    keyItem.duration = key.getInt("duration");
                } catch (Exception e) {
                }
                try {
                    keyItem.click_times = key.getInt("click_times");
                } catch (Exception e) {
                }

                try {
                    keyItem.senty_x = key.getInt("senty_x");
                } catch (Exception e) {
                }

                try {
                    keyItem.senty_y = key.getInt("senty_y");
                } catch (Exception e) {
                }

                try {
                    keyItem.speedy_gua = key.getInt("speedy_gua");
                } catch (Exception e) {
                }
                try {
                    keyItem.radius = key.getInt("radius");
                } catch (Exception e) {
                }
                try {
                    keyItem.js_link = key.getInt("js_link");
                } catch (Exception e) {
                }
                // Type 4 keys: legacy configs get speedy_gua reset to 0, and the sentyRJs values
                // are taken only when non-negative.
                if (keyItem.type == 4) {
                    if (DeviceChecks.isLegacyCfg(cfgName)) {
                        keyItem.speedy_gua = 0;
                    }
                    try {
                        // A negative stored value is ignored and the default kept, matching
                        // writeKeys, which leaves negative values out.
                        int sentyRJsX = key.getInt("sentyRJsX");
                        if (sentyRJsX >= 0)
                            keyItem.sentyRJsX = sentyRJsX;
                    } catch (Exception e) {
                    }
                    try {
                        int sentyRJsY = key.getInt("sentyRJsY");
                        if (sentyRJsY >= 0)
                            keyItem.sentyRJsY = sentyRJsY;
                    } catch (Exception e) {
                    }
                }
                // senVisualRJs values are read only for type 3 keys; for other types they stay at
                // the default even when present in the file.
                if (keyItem.type == 3) {

                    try {
                        int senVisualRJsX = key.getInt("senVisualRJsX");
                        if (senVisualRJsX >= 0)
                            keyItem.senVisualRJsX = senVisualRJsX;
                    } catch (Exception e) {
                    }
                    try {
                        int senVisualRJsY = key.getInt("senVisualRJsY");
                        if (senVisualRJsY >= 0)
                            keyItem.senVisualRJsY = senVisualRJsY;
                    } catch (Exception e) {
                    }
                }

                // The cursor values apply to keys of any type and, like the others, only when
                // non-negative.
                try {
                    int cursorControlSpeedX = key.getInt("cursorControlSpeedX");
                    if (cursorControlSpeedX >= 0)
                        keyItem.cursorControlSpeedX = cursorControlSpeedX;
                } catch (Exception e) {
                }
                try {
                    int cursorControlSpeedY = key.getInt("cursorControlSpeedY");
                    if (cursorControlSpeedY >= 0)
                        keyItem.cursorControlSpeedY = cursorControlSpeedY;
                } catch (Exception e) {
                }
                try {
                    int cursorRJsX = key.getInt("cursorRJsX");
                    if (cursorRJsX >= 0)
                        keyItem.cursorRJsX = cursorRJsX;
                } catch (Exception e) {
                }
                try {
                    int cursorRJsY = key.getInt("cursorRJsY");
                    if (cursorRJsY >= 0)
                        keyItem.cursorRJsY = cursorRJsY;
                } catch (Exception e) {
                }
                // Legacy configs turn a type 1 key with sub_type 1 into sub_type 0, the same
                // sub_type readEntityArray gives keys made from macros.
                if (keyItem.type == 1 && keyItem.sub_type == 1) {
                    if (DeviceChecks.isLegacyCfg(cfgName)) {
                        keyItem.sub_type = 0;
                    }
                }
                entity.keyList.add(keyItem);
            }
        } catch (Exception e) {
            // Any failure ends the loop, keeping the keys already added to keyList.
            e.printStackTrace();
        }
    }

    /**
     * 写JS数据
     */
    private static void writeJoysticks(ArrayList<CFGPropertyJS> joysticks, JSONArray jsonObject) {
        // Appends one JSON object per joystick to the given array; an exception drops the current
        // joystick and all later ones without logging.
        try {
            if (joysticks.size() > 0) {
                for (int j = 0; j < joysticks.size(); j++) {
                    JSONObject joystick = new JSONObject();
                    CFGPropertyJS js = joysticks.get(j);
                    joystick.put("key", js.key);
                    // Coordinates are written as text with four digits after the decimal
                    // separator, which is why the readers parse strings.
                    joystick.put("x", String.format("%.04f", js.x));
                    joystick.put("y", String.format("%.04f", js.y));
                    joystick.put("radius", js.radius);
                    joystick.put("type", js.type);
                    // start_delay and ban are written only when positive; a zero or negative value
                    // is left out and the reader then keeps the default.
                    if (js.start_delay > 0)
                        joystick.put("start_delay", js.start_delay);
                    if (js.ban > 0)
                        joystick.put("ban", js.ban);

                    // edge_dframe and js_mode treat a negative value as absent, while zero is
                    // still written.
                    if (js.edge_dframe >= 0)
                        joystick.put("edge_dframe", js.edge_dframe);
                    if (js.js_mode >= 0)
                        joystick.put("js_mode", js.js_mode);
                    // Only the shield key's text is stored; its key_id is resolved again on read.
                    if (js.shield_key != null)
                        joystick.put("shield_key", js.shield_key.key);
                    try {
                        // Link keys and mapping keys are left out when null or empty, so an empty
                        // list reads back as the bean's initial list.
                        ArrayList<CFGSubPropertyJSLinkKey> mappingKeys = js.r_link_keys;
                        if (mappingKeys != null && mappingKeys.size() > 0) {
                            JSONArray mapping_keys = new JSONArray();
                            for (int k = 0; k < mappingKeys.size(); k++) {
                                JSONObject mapping_key = new JSONObject();
                                CFGSubPropertyJSLinkKey key = mappingKeys.get(k);
                                mapping_key.put("key", key.key);
                                mapping_key.put("radius", key.radius);
                                mapping_keys.put(mapping_key);
                            }
                            joystick.put("r_link_keys", mapping_keys);
                        }
                    } catch (Exception e) {
                    }

                    try {
                        ArrayList<CFGSubPropertyKey> mappingKeys = js.mapping_keys;
                        if (mappingKeys != null && mappingKeys.size() > 0) {
                            JSONArray mapping_keys = new JSONArray();
                            for (int k = 0; k < mappingKeys.size(); k++) {
                                JSONObject mapping_key = new JSONObject();
                                CFGSubPropertyKey key = mappingKeys.get(k);
                                mapping_key.put("key", key.key);
                                mapping_key.put("sub_type", key.sub_type);
                                mapping_keys.put(mapping_key);
                            }
                            joystick.put("mapping_keys", mapping_keys);
                        }
                    } catch (Exception e) {
                    }
                    // senty_x and senty_y are written only when positive.
                    if (js.senty_x > 0)
                        joystick.put("senty_x", js.senty_x);

                    if (js.senty_y > 0)
                        joystick.put("senty_y", js.senty_y);
                    jsonObject.put(joystick);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reads the optional mouse_setting object; when it is absent, getJSONObject throws, the catch
     * prints the trace and flyMouseSetting keeps its previous value.
     */
    private static void readMouse(CFGEntity entity, JSONObject eachCFG, int game_mode) {
        try {
            JSONObject mouse_setting = eachCFG.getJSONObject("mouse_setting");
            if (mouse_setting == null)
                return;
            CFGPropertyMouse mouse = new CFGPropertyMouse();
            try {
                // senty keeps the default when missing or not an integer.
                mouse.senty = mouse_setting.getInt("senty");
            } catch (Exception e) {
            }
            int i;
            try {
                // turn_on, turn_off and hold each have their own try, so one bad list does not
                // stop the next; within a list a failing item ends that list only.
                JSONArray turn_on = mouse_setting.getJSONArray("turn_on");

                for (i = 0; i < turn_on.length(); i++) {
                    CFGSubPropertyKey key = new CFGSubPropertyKey();
                    JSONObject keyItem = turn_on.getJSONObject(i);
                    key.key = keyItem.getString("key");
                    key.key_id = KeyIconResolver.getKeyId(key.key, game_mode);
                    mouse.turn_on.add(key);
                }
            } catch (Exception e) {
            }

            try {
                JSONArray turn_off = mouse_setting.getJSONArray("turn_off");

                for (i = 0; i < turn_off.length(); i++) {
                    CFGSubPropertyKey key = new CFGSubPropertyKey();
                    JSONObject keyItem = turn_off.getJSONObject(i);
                    key.key = keyItem.getString("key");
                    key.key_id = KeyIconResolver.getKeyId(key.key, game_mode);

                    mouse.turn_off.add(key);
                }
            } catch (Exception e) {
            }

            try {
                JSONArray hold = mouse_setting.getJSONArray("hold");

                for (i = 0; i < hold.length(); i++) {
                    CFGSubPropertyKey key = new CFGSubPropertyKey();
                    JSONObject keyItem = hold.getJSONObject(i);
                    key.key = keyItem.getString("key");
                    key.key_id = KeyIconResolver.getKeyId(key.key, game_mode);
                    mouse.hold.add(key);
                }
            } catch (Exception e) {
            }
            // Assigned once every list has been attempted, so a partly read mouse setting still
            // replaces the entity's previous one.
            entity.flyMouseSetting = mouse;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the macros array; as in the other readers, a missing array is caught by the outer
     * handler and leaves marcoList unchanged.
     */
    private static void readMacros(CFGEntity entity, JSONObject eachCFG, int game_mode) {
        try {
            JSONArray macros = eachCFG.getJSONArray("macros");
            if (macros == null)
                return;
            for (int i = 0; i < macros.length(); i++) {
                CFGPropertyMacro macro = new CFGPropertyMacro();
                JSONObject macroItem = macros.getJSONObject(i);
                try {
                    macro.key = macroItem.getString("key");
                } catch (Exception e) {
                }
                macro.key_id = KeyIconResolver.getKeyId(macro.key, game_mode);
                try {
                    macro.type = macroItem.getInt("type");
                } catch (Exception e) {
                }
                try {
                    // key_cancel and its id are set together; when the field is absent both keep
                    // their defaults.
                    macro.key_cancel = macroItem.getString("key_cancel");
                    macro.key_id_cancel = KeyIconResolver.getKeyId(macro.key_cancel, game_mode);
                } catch (Exception e) {
                }
                try {
                    // Every step field has its own try, so a step is added even when all of its
                    // values are missing.
                    JSONArray macro_keys = macroItem.getJSONArray("macro_keys");
                    if (macro_keys != null && macro_keys.length() > 0) {
                        for (int j = 0; j < macro_keys.length(); j++) {
                            CFGSubPropertyMacro subKey = new CFGSubPropertyMacro();
                            JSONObject keyItem = macro_keys.getJSONObject(j);

                            try {
                                subKey.type = keyItem.getInt("type");
                            } catch (Exception e) {
                            }
                            try {
                                subKey.next_vkey = keyItem.getInt("next_vkey");
                            } catch (Exception e) {
                            }
                            try {
                                subKey.wait_time = keyItem.getInt("wait_time");
                            } catch (Exception e) {
                            }
                            try {
                                subKey.duration = keyItem.getInt("duration");
                            } catch (Exception e) {
                            }
                            try {
                                subKey.x = Float.parseFloat(keyItem.getString("x"));
                            } catch (Exception e) {
                            }
                            try {
                                subKey.y = Float.parseFloat(keyItem.getString("y"));
                            } catch (Exception e) {
                            }
                            try {
                                subKey.angle = keyItem.getInt("angle");
                            } catch (Exception e) {
                            }
                            try {
                                subKey.range = keyItem.getInt("range");
                            } catch (Exception e) {
                            }
                            try {
                                subKey.radius = keyItem.getInt("radius");
                            } catch (Exception e) {
                            }
                            try {
                                subKey.js_link = keyItem.getInt("js_link");
                            } catch (Exception e) {
                            }
                            macro.macro_keys.add(subKey);
                        }
                    }
                } catch (Exception e) {
                }
                entity.marcoList.add(macro);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the top-level JSON object and hands it to writeJsonFile; returns false if building
     * fails, otherwise the write's result.
     */
    public static boolean writeCFGFile(File MotionElfFile, CFGEntityList cfgList) {
        JSONObject eachCFG = new JSONObject();
        try {
            // A negative modify is left out; applyEntity and the save methods set only 0 or 1.
            if (cfgList.modify >= 0)
                eachCFG.put("modify", cfgList.modify);
            // Empty lists are left out entirely; when the file is read back, analyzeCFG puts
            // presets in their place.
            if (cfgList.gamepadList.size() > 0) {
                JSONArray gamepad_list = new JSONArray();
                writeEntities(gamepad_list, cfgList.gamepadList);
                eachCFG.put("gamepad_list", gamepad_list);
            }
            if (cfgList.keydMosList.size() > 0) {
                JSONArray keyboard_mouse_list = new JSONArray();
                writeEntities(keyboard_mouse_list, cfgList.keydMosList);
                eachCFG.put("keyboard_mouse_list", keyboard_mouse_list);
            }
            if (cfgList.v1List.size() > 0) {
                JSONArray v1_list = new JSONArray();
                writeEntities(v1_list, cfgList.v1List);
                eachCFG.put("v1_list", v1_list);
            }
        } catch (Exception e) {
            AppLog.logInfo("padtooltestdata doWriteCFG Error:" + e.getMessage());
            return false;
        }
        return writeJsonFile(MotionElfFile, eachCFG);
    }

    /**
     * Appends one object per entity; an exception stops the loop silently, and writeCFGFile still
     * writes the entities appended so far.
     */
    private static void writeEntities(JSONArray arrayName, ArrayList<CFGEntity> cfgList) {
        try {
            for (int i = 0; i < cfgList.size(); i++) {
                CFGEntity preset = cfgList.get(i);
                JSONObject eachCFG = new JSONObject();
                // A null title or desc is replaced by a localized default text taken from the
                // application context.
                if (preset.title != null)
                    eachCFG.put("title", preset.title);
                else
                    eachCFG.put("title", Utils.getApp().getString(R.string.str_lib_text_267));

                if (preset.desc != null)
                    eachCFG.put("desc", preset.desc);
                else
                    eachCFG.put("desc", Utils.getApp().getString(R.string.str_lib_text_7));

                // screen_edge_reset is the only per-entity number written without a condition.
                eachCFG.put("screen_edge_reset", preset.screen_edge_reset);
                JSONArray keys = new JSONArray();
                writeKeys(preset.keyList, keys);
                // Sections with no entries are omitted, and the readers then leave the entity's
                // lists as initialized.
                if (keys.length() > 0)
                    eachCFG.put("keys", keys);

                JSONArray joysticks = new JSONArray();
                writeJoysticks(preset.jsList, joysticks);
                if (joysticks.length() > 0)
                    eachCFG.put("joysticks", joysticks);

                JSONObject mouseSetting = new JSONObject();
                // writeMouse reports whether it wrote anything, so an empty mouse setting does not
                // produce an empty object.
                boolean validMouse = writeMouse(preset.flyMouseSetting, mouseSetting);
                if (validMouse) {
                    eachCFG.put("mouse_setting", mouseSetting);
                }
                JSONArray macros = new JSONArray();
                writeMacros(preset.marcoList, macros);
                if (macros.length() > 0) {
                    eachCFG.put("macros", macros);
                }
                arrayName.put(eachCFG);


            }
        } catch (Exception e) {
        }

    }

    /**
     * 写入文件
     */
    public static boolean writeJsonFile(File MotionElfFile, JSONObject MontionElfJson) {
        // The old file is removed and a new one created before writing, so the content is replaced
        // and never appended to.
        if (MotionElfFile.exists()) {
            MotionElfFile.delete();
        }
        FileOutputStream fios = null;
        OutputStreamWriter output = null;
        BufferedWriter writer = null;

        try {
            MotionElfFile.createNewFile();// 创建文件
            fios = new FileOutputStream(MotionElfFile);
            // GB2312 matches readCFGFile; the JSON text comes from JSONObject.toString without
            // indentation.
            output = new OutputStreamWriter(new FileOutputStream(MotionElfFile), "GB2312");
            writer = new BufferedWriter(output);
            writer.write(MontionElfJson.toString());
            writer.flush();

            // true is returned once the data is flushed; the streams are closed afterwards in
            // finally, with close errors ignored.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fios != null) {
                try {
                    fios.close();
                } catch (Exception e) {

                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {

                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * Writes one object per key; key, type, x, y and show are present for every key.
     */
    private static void writeKeys(ArrayList<CFGPropertyKey> keys, JSONArray jsonArray) {
        try {
            if (keys.size() > 0) {
                for (int j = 0; j < keys.size(); j++) {
                    JSONObject keyItem = new JSONObject();
                    CFGPropertyKey key = keys.get(j);
                    keyItem.put("key", key.key);
                    keyItem.put("type", key.type);
                    keyItem.put("x", String.format("%.04f", key.x));
                    keyItem.put("y", String.format("%.04f", key.y));
                    keyItem.put("show", key.show);
                    // Fields guarded by >= 0 treat a negative value as absent and still write
                    // zero; fields guarded by > 0 drop zero as well.
                    if (key.sub_type >= 0)
                        keyItem.put("sub_type", key.sub_type);
                    if (key.angle >= 0)
                        keyItem.put("angle", key.angle);
                    if (key.range >= 0)
                        keyItem.put("range", key.range);
                    // duration, click_times, senty_x, senty_y and radius are written only when
                    // positive.
                    if (key.duration > 0)
                        keyItem.put("duration", key.duration);
                    if (key.click_times > 0)
                        keyItem.put("click_times", key.click_times);
                    if (key.senty_x > 0)
                        keyItem.put("senty_x", key.senty_x);
                    if (key.senty_y > 0)
                        keyItem.put("senty_y", key.senty_y);
                    if (key.speedy_gua >= 0)
                        keyItem.put("speedy_gua", key.speedy_gua);
                    if (key.radius > 0)
                        keyItem.put("radius", key.radius);

                    if (key.js_link >= 0)
                        keyItem.put("js_link", key.js_link);
                    // The right-stick, visual and cursor values are written for any key type when
                    // non-negative, while readKeys reads sentyRJs only for type 4 and senVisualRJs
                    // only for type 3.
                    if (key.sentyRJsX >= 0)
                        keyItem.put("sentyRJsX", key.sentyRJsX);
                    if (key.sentyRJsY >= 0)
                        keyItem.put("sentyRJsY", key.sentyRJsY);

                    if (key.senVisualRJsX >= 0)
                        keyItem.put("senVisualRJsX", key.senVisualRJsX);
                    if (key.senVisualRJsY >= 0)
                        keyItem.put("senVisualRJsY", key.senVisualRJsY);

                    if (key.cursorControlSpeedX >= 0)
                        keyItem.put("cursorControlSpeedX", key.cursorControlSpeedX);
                    if (key.cursorControlSpeedY >= 0)
                        keyItem.put("cursorControlSpeedY", key.cursorControlSpeedY);
                    if (key.cursorRJsX >= 0)
                        keyItem.put("cursorRJsX", key.cursorRJsX);
                    if (key.cursorRJsY >= 0)
                        keyItem.put("cursorRJsY", key.cursorRJsY);
                    jsonArray.put(keyItem);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Writes one object per macro with its key, its type, and an optional cancel key and step
     * list.
     */
    private static void writeMacros(ArrayList<CFGPropertyMacro> macros, JSONArray jsonArray) {
        try {
            if (macros.size() > 0) {
                for (int j = 0; j < macros.size(); j++) {
                    JSONObject macroItem = new JSONObject();
                    CFGPropertyMacro key = macros.get(j);
                    macroItem.put("key", key.key);
                    macroItem.put("type", key.type);

                    // key_cancel must be non-null here; an empty value is left out of the file.
                    if (!key.key_cancel.equals("")) {
                        macroItem.put("key_cancel", key.key_cancel);
                    }

                    try {
                        ArrayList<CFGSubPropertyMacro> keys = key.macro_keys;
                        if (keys != null && keys.size() > 0) {
                            JSONArray macro_keys = new JSONArray();
                            for (int t = 0; t < keys.size(); t++) {
                                CFGSubPropertyMacro item = keys.get(t);
                                JSONObject keyItem = new JSONObject();
                                keyItem.put("type", item.type);
                                keyItem.put("x", String.format("%.04f", item.x));
                                keyItem.put("y", String.format("%.04f", item.y));
                                // next_vkey, wait_time and duration are written for every step,
                                // while angle, range and js_link are written only when
                                // non-negative and radius only when positive.
                                keyItem.put("next_vkey", item.next_vkey);
                                keyItem.put("wait_time", item.wait_time);
                                keyItem.put("duration", item.duration);
                                if (item.angle >= 0)
                                    keyItem.put("angle", item.angle);
                                if (item.range >= 0)
                                    keyItem.put("range", item.range);
                                if (item.radius > 0)
                                    keyItem.put("radius", item.radius);

                                if (item.js_link >= 0)
                                    keyItem.put("js_link", item.js_link);
                                macro_keys.put(keyItem);
                            }

                            // A macro with no steps gets no macro_keys field, so on read its step
                            // list stays as initialized.
                            macroItem.put("macro_keys", macro_keys);
                        }
                    } catch (Exception e) {
                    }

                    jsonArray.put(macroItem);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Fills jsonObject from the mouse setting and returns whether at least one field was written;
     * a null setting returns false.
     */
    private static boolean writeMouse(CFGPropertyMouse mouse, JSONObject jsonObject) {
        boolean hasProperty = false;
        try {
            if (mouse != null) {
                // senty is written only when positive.
                if (mouse.senty > 0) {
                    jsonObject.put("senty", mouse.senty);
                    hasProperty = true;
                }


                try {
                    ArrayList<CFGSubPropertyKey> keys = mouse.turn_on;
                    if (keys != null && keys.size() > 0) {
                        JSONArray turn_on = new JSONArray();
                        for (int t = 0; t < keys.size(); t++) {
                            CFGSubPropertyKey key = keys.get(t);
                            JSONObject keyItem = new JSONObject();
                            keyItem.put("key", key.key);
                            turn_on.put(keyItem);
                        }

                        // Each non-empty list marks the setting as worth writing; only the key
                        // text is stored, and ids are resolved again on read.
                        jsonObject.put("turn_on", turn_on);
                        hasProperty = true;
                    }
                } catch (Exception e) {
                }
                try {
                    ArrayList<CFGSubPropertyKey> keys = mouse.turn_off;
                    if (keys != null && keys.size() > 0) {
                        JSONArray turn_off = new JSONArray();
                        for (int t = 0; t < keys.size(); t++) {
                            CFGSubPropertyKey key = keys.get(t);
                            JSONObject keyItem = new JSONObject();
                            keyItem.put("key", key.key);
                            turn_off.put(keyItem);
                        }
                        jsonObject.put("turn_off", turn_off);
                        hasProperty = true;
                    }
                } catch (Exception e) {
                }
                try {
                    ArrayList<CFGSubPropertyKey> keys = mouse.hold;
                    if (keys != null && keys.size() > 0) {
                        JSONArray hold = new JSONArray();
                        for (int t = 0; t < keys.size(); t++) {
                            CFGSubPropertyKey key = keys.get(t);
                            JSONObject keyItem = new JSONObject();
                            keyItem.put("key", key.key);
                            hold.put(keyItem);
                        }
                        jsonObject.put("hold", hold);
                        hasProperty = true;
                    }
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
        }
        // For example, senty 0 with all three lists empty returns false, and writeEntities then
        // omits mouse_setting.
        return hasProperty;
    }
}
