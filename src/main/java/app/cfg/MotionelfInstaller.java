/*
 * Installs a helper server from app assets and decides when that must be redone.
 * copyAssetsToStorage writes a key-mapping config into CONFIG_PATH and extracts a server binary
 * and a jar, each chosen by CPU and SDK level, plus fixed files, into the private files directory
 * under generic names. releaseServer then copies these into two external-storage directories and
 * sets their mode with shell chmod. installServer records the version code only after both steps
 * succeed, and needsRelease checks those outputs and that version to tell callers whether to run
 * it again.
 */
package app.cfg;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.log.AppLog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.tormeren.data.DataConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import okio.Source;

public class MotionelfInstaller {
    /**
     * Cached result of the build.prop scan, meaningful only once cpuChecked is true; both flags
     * are static, so the scan runs at most once per process.
     */
    private static boolean isX86Cpu = false;
    private static boolean cpuChecked = false;

    /**
     * Only this exact model string matches; installServer passes the negation as isOk, so on this
     * model the x86 server variant is never selected.
     */
    public static boolean isAsusDevice() {
        return Build.MODEL.equals("ASUS_Z00AD");
    }

    /**
     * The order is required because releaseServer copies files that copyAssetsToStorage writes
     * into getFilesDir; saving the version only after both succeed keeps a failed first run from
     * being marked done.
     */
    public static void installServer(Context context) {
        boolean isX86 = isX86();
        if (copyAssetsToStorage(context, isX86, !isAsusDevice())) {
            if (releaseServer(context)) {
                saveAppVersion();
            }
        }
    }

    /**
     * Returns true only when the private server binary exists and both external directories exist
     * or could be created; the second directory block is nested inside the first, and copy and
     * chmod results do not affect the return value.
     */
    public static boolean releaseServer(Context context) {
        File serverFile = new File(context.getFilesDir(), "motionelf_server");

        // Only serverFile's existence gates the copies; the jar is copied without its own
        // existence check.
        File jarFile = new File(context.getFilesDir(), "FZToolHelperAndroid.jar");
        if (serverFile.exists() && serverFile.isFile()) {
            // The false argument tells ShellUtils to run the command without root.
            ShellUtils.execCmd("chmod 777 " + serverFile.getAbsolutePath(), false);
            String path1 = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/server";
            File dir = new File(path1);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists() && dir.isDirectory()) {
                AppLog.logObject("apptestdata releaseMotionelfServer 向默认公共目录存放驱动:" + serverFile.getPath());
                File dstServerfile = new File(dir, "motionelf_server");
                File dstjarfile = new File(dir, "FZToolHelperAndroid.jar");
                FileUtils.copy(serverFile, dstServerfile);
                ShellUtils.execCmd("chmod 777 " + dstServerfile.getAbsolutePath(), false);
                FileUtils.copy(jarFile, dstjarfile);
                ShellUtils.execCmd("chmod 777 " + dstjarfile.getAbsolutePath(), false);
                // Above API 28 the native library is copied too, matching copyAssetsToStorage,
                // which extracts it only in that case.
                if (DeviceUtils.getSDKVersionCode() > 28) {
                    File so = new File(context.getFilesDir(), "libmotionelf_server.so");
                    File dstso = new File(dir, "libmotionelf_server.so");
                    FileUtils.copy(so, dstso);
                    ShellUtils.execCmd("chmod 777 " + dstso.getAbsolutePath(), false);
                }

                // Where /sdcard resolves to the same root as getExternalStorageDirectory, this
                // block rewrites the same files; it only adds copies when the two roots differ.
                String pathBoot = "/sdcard/Android/data/com.android.motionelf/server";
                File dir03 = new File(pathBoot);
                if (!dir03.exists()) {
                    dir03.mkdirs();
                }
                if (dir03.exists() && dir03.isDirectory()) {
                    AppLog.logObject("apptestdata releaseMotionelfServer 向固定公共目录存放驱动:" + dir03.getPath());
                    File dstserverfile = new File(dir03, "motionelf_server");
                    File dstJar = new File(dir03, "FZToolHelperAndroid.jar");

                    FileUtils.copy(serverFile, dstserverfile);
                    ShellUtils.execCmd("chmod 777 " + dstserverfile.getAbsolutePath(), false);
                    FileUtils.copy(jarFile, dstJar);
                    ShellUtils.execCmd("chmod 777 " + dstJar.getAbsolutePath(), false);
                    if (DeviceUtils.getSDKVersionCode() > 28) {
                        File so = new File(context.getFilesDir(), "libmotionelf_server.so");
                        File dstso = new File(dir03, "libmotionelf_server.so");
                        FileUtils.copy(so, dstso);
                        ShellUtils.execCmd("chmod 777 " + dstso.getAbsolutePath(), false);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false on the first IOException from either the config copy or the asset extraction;
     * isOk only gates the x86 server choice.
     */
    public static boolean copyAssetsToStorage(Context context, boolean isX86, boolean isOk) {
        File file1 = new File(DataConstant.CONFIG_PATH);
        if (!file1.exists()) {
            file1.mkdirs();
        } else {
            // Deleting first means a failed asset read below leaves no config at all, so
            // hasTestKeymappingConfig then reports false and needsRelease stays true.
            File srcFile = new File(DataConstant.CONFIG_PATH, "test_keymapping.local.fdg");
            FileUtils.delete(srcFile);
        }
        try {
            InputStream in = context.getAssets().open("cfg/test_keymapping.local.fdg");
            File targetFile = new File(DataConstant.CONFIG_PATH, "test_keymapping.local.fdg");
            // try-with-resources closes the buffered source and sink, and closing the source also
            // closes the asset stream it wraps.
            try (Source videoSource = okio.Okio.buffer(okio.Okio.source(in));
                 okio.BufferedSink fileBufferedSink = okio.Okio.buffer(okio.Okio.sink(targetFile))) {
                fileBufferedSink.writeAll(videoSource);
            }
        } catch (IOException i) {
            i.printStackTrace();
            return false;
        }

        String[] fil = new String[]{"TormerenAirMouse.idc", "busybox"};

        File outPutPath01 = context.getFilesDir();
        AppLog.logObject("apptestdata copyFilesToSD:" + context.getFilesDir().getAbsolutePath());
        AssetManager assetManager = context.getAssets();
        String filder = "";
        // The first match wins: x86 applies only when isOk is true, otherwise the SDK level
        // decides; for example, an x86 device on API 30 with isOk false gets motionelf_server_100,
        // and API 21 to 28 gets motionelf_server_50.
        if (isX86 && isOk) {
            filder = "motionelf_server_40_x86";
        } else if (DeviceUtils.getSDKVersionCode() > 28) {
            filder = "motionelf_server_100";
        } else if (DeviceUtils.getSDKVersionCode() >= 21) {
            filder = "motionelf_server_50";
        } else {
            filder = "motionelf_server_40";
        }
        AppLog.logObject(filder);
        String jarfile = "";
        // Both jar variants are written under one name (see the rename below), so releaseServer
        // and jarFilesExist need to know only FZToolHelperAndroid.jar.
        if (DeviceUtils.getSDKVersionCode() > 28) {
            jarfile = "FZToolHelperAndroid_100.jar";
        } else {
            jarfile = "FZToolHelperAndroid.jar";
        }
        AppLog.logObject(jarfile);
        // Only asset names in this list are extracted; a listed name with no matching asset is
        // skipped without error.
        ArrayList list = new ArrayList(Arrays.asList(fil));
        list.add(filder);
        list.add(jarfile);

        if (DeviceUtils.getSDKVersionCode() > 28) {
            list.add("libmotionelf_server.so");
        }
        InputStream in;
        String[] strArr;
        try {
            // Listing the empty path returns only top-level asset names, so these files must sit
            // at the asset root, unlike the cfg/ config above.
            strArr = assetManager.list("");
            if (strArr != null) {
                for (String str : strArr) {
                    if (list.contains(str)) {
                        // the versioned asset is stored under the generic name
                        String targetName = str;
                        if (TextUtils.equals(str, filder)) {
                            targetName = "motionelf_server";
                        } else if (TextUtils.equals(str, jarfile)) {
                            targetName = "FZToolHelperAndroid.jar";
                        }
                        in = assetManager.open(str);
                        File targetFile = new File(outPutPath01, targetName);
                        try (Source videoSource = okio.Okio.buffer(okio.Okio.source(in));
                             okio.BufferedSink fileBufferedSink = okio.Okio.buffer(okio.Okio.sink(targetFile))) {
                            fileBufferedSink.writeAll(videoSource);
                        }
                    }
                }
            }
            // Reached even when none of the listed assets exist, so true does not prove the server
            // binary was written; releaseServer then returns false on its own existence check.
            return true;
        } catch (IOException i) {
            i.printStackTrace();
            return false;
        }

    }

    /**
     * Reads build.prop once and caches whether the CPU ABI is x86.
     */
    public static boolean isX86() {
        // cpuChecked is set even after an IOException, so a failed read caches false for the rest
        // of the process.
        if (!cpuChecked) {
            isX86Cpu = false;
            try {
                // A line counts when it contains both cpu.abi and x86 anywhere, so a value such as
                // x86_64 also counts as x86.
                Process process = Runtime.getRuntime().exec("cat /system/build.prop");
                InputStream is = process.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (line.contains("cpu.abi") && line.contains("x86")) {
                        isX86Cpu = true;
                        break;
                    }
                }
                isr.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            cpuChecked = true;
        }
        return isX86Cpu;
    }

    /**
     * Whether the stored app version matches the current app version.
     */
    public static boolean isSameAppVersion() {
        // -1 is the default when nothing is stored, so before saveAppVersion has run this is false
        // unless the version code is itself -1.
        int version = AppUtils.getAppVersionCode();
        return version == SPUtils.getInstance().getInt("sp_app_version", -1);
    }

    /**
     * installServer calls this only after both install steps succeed, which marks the current
     * build as installed.
     */
    public static void saveAppVersion() {
        SPUtils.getInstance().put("sp_app_version", AppUtils.getAppVersionCode());
    }

    /**
     * True when any output is missing or the stored version differs from the running app (for
     * example after an update), meaning installServer should run again.
     */
    public static boolean needsRelease(Context context) {
        return !serverFilesExist(context) || !isSameAppVersion() || !hasTestKeymappingConfig()
                || !jarFilesExist(context) || !hasRequiredServerFiles(context);
    }

    /**
     * Checks the private server binary and the jar in both external directories; the private copy
     * of the jar is not checked.
     */
    private static boolean jarFilesExist(Context context) {
        return new File(context.getFilesDir(), "motionelf_server").exists()
                && new File(Environment.getExternalStorageDirectory(), "/Android/data/com.android.motionelf/server/FZToolHelperAndroid.jar").exists()
                && new File("/sdcard/Android/data/com.android.motionelf/server/FZToolHelperAndroid.jar").exists();
    }

    private static boolean serverFilesExist(Context context) {
        return new File(context.getFilesDir(), "motionelf_server").exists()
                && new File(Environment.getExternalStorageDirectory(), "/Android/data/com.android.motionelf/server/motionelf_server").exists()
                && new File("/sdcard/Android/data/com.android.motionelf/server/motionelf_server").exists();
    }

    /**
     * Below API 29 the native library is never extracted or copied, so it is not required there.
     */
    private static boolean hasRequiredServerFiles(Context context) {
        if (DeviceUtils.getSDKVersionCode() <= 28) {
            return true;
        }
        return new File(context.getFilesDir(), "motionelf_server").exists()
                && new File(Environment.getExternalStorageDirectory(), "/Android/data/com.android.motionelf/server/libmotionelf_server.so").exists()
                && new File("/sdcard/Android/data/com.android.motionelf/server/libmotionelf_server.so").exists();
    }

    private static boolean hasTestKeymappingConfig() {
        return new File(DataConstant.CONFIG_PATH, "test_keymapping.local.fdg").exists();
    }

}
