/*
 * Finds a driver running locally over loopback TCP, waits for a status frame that carries its
 * version, then sends a kill command and refreshes the driver file in /data/local/tmp through
 * shell commands. justConnectThenKill runs this on a new thread: one attempt on port 6330, then
 * repeated attempts on port 6331 only when adb listens on TCP port 5555 on Android O or later.
 * Both paths share the stream fields, the buffer and the killed and finished flags. The result is
 * posted on HermesEventBus as a ConnectDriverKillResultEvent.
 */
package com.android.motionelf.driver;

import android.os.Build;

import app.log.AppLog;

import app.core.DeviceChecks;

import com.android.motionelf.command.DriverCommand;
import com.blankj.utilcode.util.CloseUtils;
import com.tormeren.data.event.ConnectDriverKillResultEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DriverQuitter {
    /**
     * Stops the reconnect loop in connectOnPort6331 and is set together with killed, so a kill on
     * port 6330 makes that loop skip entirely.
     */
    private boolean finished = false;
    /**
     * Becomes true once the kill command and file steps have run; it ends the read loop and
     * decides whether the failure event is posted.
     */
    private boolean killed;

    private Socket socket;
    private Socket localSocket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Shared read buffer; only reads of exactly 80 bytes are looked at, so other lengths pass
     * through unused.
     */
    private byte[] buffer = new byte[256];

    /**
     * 通过 6331 端口重复连接，直到驱动被退出或连接异常。
     */
    private void connectOnPort6331() {
        AppLog.logInfo("acmetestdata DriverQuitWithTCPIP connectOnPort6331");
        // A clean close by the peer (read returns -1) leads to another connection attempt, while
        // an IOException such as a refused connection ends the loop.
        while (!finished) {
            localSocket = null;
            try {
                localSocket = new Socket("localhost", 6331);
                inputStream = localSocket.getInputStream();
                outputStream = localSocket.getOutputStream();
                receiveTcpipData();
                if (killed) {
                    AppLog.logInfo("acmetestdata DriverQuitWithTCPIP connectOnPort6331 TCPIP杀掉驱动成功");
                    break;
                } else {
                    AppLog.logInfo("acmetestdata DriverQuitWithTCPIP connectOnPort6331 数据连接断开！！！");
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppLog.logInfo("acmetestdata DriverQuitWithTCPIP connectOnPort6331 数据连接异常断开！！！" + e.getMessage());
                break;
            } finally {
                closeIO();
            }
        }
    }

    private void receiveTcpipData() {
        while (!killed) {
            try {
                // Each read is treated as one frame; it is acted on only when it is exactly 80
                // bytes and its first byte has 0x04 in its low four bits, e.g. 0x14 matches and
                // 0x05 does not.
                int readNum = inputStream.read(buffer);
                if (readNum < 0) {
                    // 对端已关闭连接
                    break;
                }
                if (readNum == 80) {
                    byte dataType = buffer[0];
                    if ((dataType & 0x0f) == 0x04) {
                        // Byte 12 is the high byte and byte 8 the low byte, so buffer[12]=0x01 and
                        // buffer[8]=0x2A give 0x012A = 298; the masks drop sign extension from
                        // negative bytes.
                        int versionMask = buffer[12] << 8 & 0x0000ff00;
                        int versionValue = buffer[8] & 0x000000ff;
                        int versionCode = versionValue | versionMask;
                        AppLog.logInfo("acmetestdata DriverQuitWithTCPIP receiveTcpipData 获取到驱动版本号:" + DeviceChecks.formatDriverVersion(versionCode));

                        if (outputStream != null) {
                            byte[] killCommandBytes = DriverCommand.getKillDriverCommand();
                            // Only the first 33 bytes of the command array are written.
                            outputStream.write(killCommandBytes, 0, 33);
                            AppLog.logInfo("acmetestdata DriverQuitWithTCPIP 发送退出指令:" + DeviceChecks.toHexString(killCommandBytes));

                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            AppLog.logInfo("acmetestdata DriverQuitWithTCPIP RemoteUtils.runRemoveLocalTmpDriver");
                            // Deletes the driver from /data/local/tmp and then copies the private
                            // copy back, each step running as a shell command through adb on port
                            // 5555.
                            RemoteUtils.runRemoveLocalTmpDriver();

                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            AppLog.logInfo("acmetestdata DriverQuitWithTCPIP RemoteUtils.runCopyPrivateDriverToLocalTmp");
                            RemoteUtils.runCopyPrivateDriverToLocalTmp();

                            // Setting both flags ends this read loop and the reconnect loop in
                            // connectOnPort6331.
                            killed = true;
                            finished = true;
                            AppLog.logInfo("acmetestdata DriverQuitWithTCPIP 连接并退出最终成功");
                            HermesEventBus.getDefault().post(new ConnectDriverKillResultEvent(true));
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                AppLog.logInfo("acmetestdata DriverQuitWithTCPIP receiveTcpipData Err:" + e.getMessage());
                break;
            }
        }
    }

    private void closeIO() {
        AppLog.logInfo("acmetestdata DriverQuitWithTCPIP closeIO");
        CloseUtils.closeIO(outputStream, inputStream);
    }

    private void connectOnPort6330() {
        AppLog.logInfo("acmetestdata DriverQuitWithTCPIP connectOnPort6330");
        try {
            if (socket != null && !socket.isClosed()) {
                CloseUtils.closeIO(socket);
            }

            // Any earlier socket on 6330 is closed above before this single attempt; unlike port
            // 6331 there is no retry.
            socket = new Socket("localhost", 6330);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            receiveTcpipData();
            AppLog.logInfo("acmetestdata DriverQuitWithTCPIP connectOnPort6330 数据连接断开！！！");
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.logInfo("acmetestdata DriverQuitWithTCPIP connectOnPort6330 数据连接异常断开！！！" + e.getMessage());
        } finally {
            closeIO();
        }
    }

    /**
     * 在后台线程中连接驱动并发送退出指令，结果通过事件总线通知。
     */
    public synchronized void justConnectThenKill() {
        new Thread() {
            @Override
            public void run() {
                AppLog.logInfo("acmetestdata DriverQuitWithTCPIP justConnectThenKill TCPIP准备连接");
                // Closes streams left over from an earlier run before the shared fields are
                // reassigned.
                closeIO();

                connectOnPort6330();
                int adbPort = RemoteUtils.getAdbTcpPort();
                AppLog.logInfo("acmetestdata DriverQuitWithTCPIP justConnectThenKill adbPort=" + adbPort);
                // Android O is API 26. If port 6330 already killed the driver, finished is true
                // and connectOnPort6331 returns without connecting.
                if ((adbPort == 5555) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                    connectOnPort6331();
                }
                closeIO();
                // Only the failure event is posted here; receiveTcpipData has already posted the
                // success event.
                if (!killed) {
                    AppLog.logInfo("acmetestdata DriverQuitWithTCPIP justConnectThenKill Tcpip连接最终失败....");
                    HermesEventBus.getDefault().post(new ConnectDriverKillResultEvent(false));
                }
            }
        }.start();
    }

}
