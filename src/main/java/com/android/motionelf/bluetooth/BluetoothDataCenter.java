/*
 * Interprets incoming BLE packets from a peripheral and works out which device mode to report. Raw
 * 20-byte frames go to an event bus and to a listener context, and qualifying frames are
 * re-encoded into 33-byte frames for that listener. All state lives in static fields shared by
 * every caller. handleData updates the USB state and two mode flags from each packet, then
 * resolves a mode from those flags and the device type. It sends a remote action through the
 * "/float/provider" route only when the USB state or the resolved mode changes. clear resets every
 * flag to -1 and announces mode 0, so the next resolved mode is pushed again.
 */
package com.android.motionelf.bluetooth;

import android.content.Context;

import app.device.BleDeviceUtils;
import app.device.PacketDecoder;
import app.log.AppLog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.event.DeviceTypeFrom20ByteEvent;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class BluetoothDataCenter {
    private static int flagMode = -1;                     // -1代表未能识别
    private static int detectedMode = -1;                 // 检测状态 -1代表未能识别
    private static int currentMode = -1;                  // 设备状态,0代表手柄模式,-1初始值

    /**
     * Last unsigned value of byte 9 seen in a header packet, compared on each header so the
     * USB-state action is sent only when the value changes.
     */
    private static int usbState = -1;

    /**
     * @param context     客户端监听器承载类
     * @param data        蓝牙BLE数据包
     * @param isGamepadMode 触屏和手柄模式反转
     * @param deviceName  外设设备名称
     * */
    public static void handleData(Context context, byte[] data, boolean isGamepadMode, String deviceName) {
        // data must be non-null, since its length is read first. Only 20-byte packets are
        // published: byte 13 goes out as a sticky event, so later subscribers still get the latest
        // device type, and the listener receives the array unchanged.
        if (data.length == 20) {
            HermesEventBus.getDefault().postSticky(new DeviceTypeFrom20ByteEvent(data[13]));

            if (context instanceof BluetoothClient.Listener) {
                ((BluetoothClient.Listener) context).onRawData(data);
            }
        }

        // 包头数据用来判定与切换当前模式
        if (PacketDecoder.isHeaderPacket(data)) {
            // Usb接触状态的监听
            int s = PacketDecoder.toUnsigned(data[9]);
            if (usbState != s) {
                usbState = s;

                DeviceBaseProvider mDevProvider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                mDevProvider.sendRemoteAction(context, "remote_action_change_keyboard_mouse_usb_state", "keyboard_mouse_usb_state", s);
            }

            // 手机与设置的模式的监听
            if (PacketDecoder.hasDeviceFlag(data[9])) {
                detectedMode = 1;
            } else {
                detectedMode = 0;
            }

            // A header packet always resets flagMode to 0. If the same packet also passes the
            // long/short check below, that block's assignment wins.
            flagMode = 0;
        }
        // 包头数据用来判定与切换当前模式
        if (PacketDecoder.isValidLongOrShortPacket(data)) {
            // 根据包状态，切换当前的模式
            if (PacketDecoder.isNegativeByte(data[9])) {
                flagMode = 1;
            } else {
                flagMode = 0;
            }

            // convertPacket reads input indices up to 13, so the packet needs at least 14 bytes.
            // isGamepadMode becomes its touchstate argument.
            byte[] convertVoices = convertPacket(data, isGamepadMode);

            // 传给监听器
            if (context instanceof BluetoothClient.Listener) {
                ((BluetoothClient.Listener) context).onDataWritten(convertVoices);
            }
        }

        int mode;
        // Device types 0, 8 and 10 force mode 2 and type 5 forces mode 1, whatever the flags say.
        // Type 1 trusts detectedMode alone, and every other type combines both flags below.
        int dType = BleDeviceUtils.getDeviceType(deviceName);
        if (dType == 1) {
            mode = detectedMode;
        } else if (dType == 0 || dType == 10 || dType == 8) {
            mode = 2;
        } else if (dType == 5) {
            mode = 1;
        } else {
            mode = detectedMode;
            // Traces: detected 0 with flag 0 gives 0. Detected 1 with flag 0 keeps 1. Detected 0
            // with flag 1 takes the flag, giving 1. Detected 0 with flag -1 gives -1. Detected -1
            // with flag -1 gives -1.
            if (mode != flagMode && flagMode <= 0) {
                if (mode <= 0) {
                    mode = -1;
                }
            } else {
                mode = flagMode;
            }
        }

        // Comparing against the stored mode means repeated packets in the same mode send nothing.
        // After clear, currentMode is -1, so any resolved mode other than -1 is sent again.
        if (currentMode != mode) {
            AppLog.logInfo("padtestdata BluetoothDataCenter handleBluetoothData mCurrentDeviceMode：" + currentMode);
            AppLog.logInfo("padtestdata BluetoothDataCenter handleBluetoothData currentMode：" + mode);
            currentMode = mode;
            AppLog.logInfo("padtestdata BluetoothDataCenter handleBluetoothData 检测到模式切换");
            DeviceBaseProvider mDevProvider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
            mDevProvider.sendRemoteAction(context, "remote_action_change_device_mode", "device_mode", currentMode);
        }
    }

    //转换符合触屏协议数据包
    private static byte[] convertPacket(byte[] voices, boolean touchstate) {
        // Builds a 33-byte frame whose unassigned bytes stay zero. A negative byte 9 selects the
        // short 0x77 layout filling bytes 0-13. Otherwise the 0x66 layout is used, which also
        // fills bytes 18-25, 31 and 32 from reordered input bytes.
        byte[] bytes = new byte[33];
        if (PacketDecoder.isNegativeByte(voices[9])) {
            bytes[0] = 0x41;
            bytes[1] = 0x04;
            bytes[2] = (byte) 0xfe;
            bytes[3] = 0x77;
            bytes[4] = voices[9];
            bytes[5] = voices[8];
            bytes[6] = voices[1];
            bytes[7] = voices[2];
            bytes[8] = voices[3];
            bytes[9] = voices[4];
            bytes[10] = voices[5];
            bytes[11] = voices[11];
            bytes[12] = voices[12];
            bytes[13] = voices[13];
        } else {
            bytes[0] = 0x41;
            bytes[1] = 0x04;
            bytes[2] = (byte) 0xfe;
            bytes[3] = 0x66;
            bytes[4] = 0x00;
            bytes[5] = voices[11];
            bytes[6] = voices[12];
            bytes[7] = voices[13];
            bytes[8] = voices[9];
            bytes[9] = voices[8];
            bytes[10] = voices[4];
            bytes[11] = voices[5];
            bytes[18] = voices[0];
            bytes[19] = 0x00;
            bytes[20] = voices[1];
            bytes[21] = 0x00;
            bytes[22] = voices[2];
            bytes[23] = voices[3];
            bytes[24] = voices[6];
            bytes[25] = voices[7];
            bytes[31] = 0x66;
            // The last byte records the flag: 0x12 when touchstate is true, 0x11 when false.
            if (touchstate) {
                bytes[32] = (byte) 0x12;
            } else {
                bytes[32] = (byte) 0x11;
            }
        }
        return bytes;
    }

    /**
     * 模式重置
     * */
    public static void clear(Context context) {
        //重置所有标志位
        flagMode = -1;
        detectedMode = -1;
        currentMode = -1;                   // 默认模式设定-1为初始化
        usbState = -1;

        AppLog.logInfo("padtestdata BluetoothDataCenter clear 手柄模式默认切换为手柄");
        DeviceBaseProvider mDevProvider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        // Announces mode 0 while currentMode stays -1, so a later packet resolving to 0 still
        // counts as a change and is sent.
        mDevProvider.sendRemoteAction(context, "remote_action_change_device_mode", "device_mode", 0);
    }
}
