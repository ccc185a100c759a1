/*
 * Static helpers for the driver: reading adb's TCP port from a system property, and running shell
 * commands that start the driver in tcpip mode, delete it from /data/local/tmp or copy it there
 * from the app's files directory. Each command is sent through SimpleAdbUtils to port 5555, and
 * its result or error is only logged.
 */
package com.android.motionelf.driver;

import android.text.TextUtils;

import app.log.AppLog;

import com.android.motionelf.tools.SimpleAdbUtils;
import com.blankj.utilcode.util.AppUtils;
import com.tormeren.base.util.SystemProperties;

import java.io.IOException;

public class RemoteUtils {

    public static int getAdbTcpPort() {
        //-1表明关闭，否则是端口号。
        String prop = SystemProperties.get("service.adb.tcp.port", "");
        if (TextUtils.isEmpty(prop) || !TextUtils.isDigitsOnly(prop)) {
            return -1;
        }
        int port = Integer.parseInt(prop);
        return (port > 0 && port <= 65535) ? port : -1;
    }

    /**
     * 通过5555端口执行驱动的 tcpip 命令。
     */
    public static void runAdbTcpip() {
        // The trailing & runs the command in the background and the newline ends the shell line;
        // the other commands use the same form.
        String command = "/data/local/tmp/motionelf_server tcpip&\n";
        AppLog.logInfo("acmetestdata runAdbTCPIP:" + command);
        try {
            Object basicStdoutOutput = new SimpleAdbUtils().execute(5555, command);
            AppLog.logInfo("SocketTCPIP runAdbTCPIP Result:" + basicStdoutOutput);
        } catch (IOException e) {
            AppLog.logInfo("SocketTCPIP runAdbTCPIP Error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 将私有目录中的驱动拷贝到本地临时目录。
     */
    public static void runCopyPrivateDriverToLocalTmp() {
        // The package directory name comes from AppUtils.getAppPackageName().
        String commandsrc = "cp /data/data/" + AppUtils.getAppPackageName() + "/files/motionelf_server /data/local/tmp/motionelf_server&\n";
        AppLog.logInfo("acmetestdata runCopycommand:" + commandsrc);
        try {
            Object basicStdoutOutput = new SimpleAdbUtils().execute(5555, commandsrc);
            AppLog.logInfo("SocketTCPIP runCopyPrivateDriverToLocalTmp Result:" + basicStdoutOutput);
        } catch (IOException e) {
            AppLog.logInfo("SocketTCPIP runCopyPrivateDriverToLocalTmp Error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除本地临时目录中的驱动文件。
     */
    public static void runRemoveLocalTmpDriver() {
        // An IOException is logged and not rethrown, so a caller such as DriverQuitter goes on to
        // its next step either way.
        String command = "rm  /data/local/tmp/motionelf_server&\n";
        AppLog.logInfo("acmetestdata runRemoveLocalTmpDriver:" + command);
        try {
            Object basicStdoutOutput = new SimpleAdbUtils().execute(5555, command);
            AppLog.logInfo("SocketTCPIP runRemoveLocalTmpDriver Result:" + basicStdoutOutput);
        } catch (IOException e) {
            AppLog.logInfo("SocketTCPIP runRemoveLocalTmpDriver Error:" + e.getMessage());
            e.printStackTrace();
        }
    }

}
