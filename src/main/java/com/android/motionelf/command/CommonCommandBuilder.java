/*
 * Builds the short command frames sent to the peripheral, logging most as hex before returning a
 * new array on each call. The 0x13 and heartbeat frames are constant 4-byte arrays. The three 0xAC
 * frames build their second byte from single bits, and two of them set bit 7 from the
 * "sp_main_forbid_marco" preference, which defaults to true. buildCommandByMode chooses between
 * FlashPlayCommandBuilder's 20-byte orientation frame and DriverCommand's frame according to
 * isTMode.
 */
package com.android.motionelf.command;

import app.log.AppLog;
import app.core.DeviceChecks;

import com.blankj.utilcode.util.SPUtils;

public class CommonCommandBuilder {
    /*切换到DFU模式*/
    public static byte[] getSwitchToDfuCommand() {
        byte[] commandValSet = new byte[]{(byte) 0x13, (byte) 0x02, (byte) 0x00, (byte) 0x00};
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--Common--getSwitchToDfuCommand:" + hex);
        return commandValSet;
    }

    /*蓝牙初始数据包  设置TMode类型*/
    public static byte[] getSetTModeMi8DeveloperCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x13, (byte) 0x13, (byte) 0x00, (byte) 0x00};
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--Common--getSetTModeMi8DeveloperCommand:" + hex);
        return commandValSet;
    }

    /**
     * Differs from getSetTModeMi8DeveloperCommand only in the second byte (0x11 versus 0x13).
     * getSetDriverModeCommand below uses 0x10 and getSwitchToDfuCommand uses 0x02.
     */
    public static byte[] getSetTModeCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x13, (byte) 0x11, (byte) 0x00, (byte) 0x00};
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--Common--getSetTModeCommand:" + hex);
        return commandValSet;
    }

    /*默认指令 获取心跳包指令*/
    public static byte[] getRequestHeartBeat() {
        byte[] commandValSet = new byte[]{(byte) 0xba, (byte) 0xc0, (byte) 0x00, (byte) 0x00};
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--Common--getRequestHeartBeat:" + hex);
        return commandValSet;
    }

    /*蓝牙初始数据包  设置DriverMode类型*/
    public static byte[] getSetDriverModeCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x13, (byte) 0x10, (byte) 0x00, (byte) 0x00};
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--Common--getSetDriverModeCommand:" + hex);
        return commandValSet;
    }

    /*
    * AC 6F 00
    * */
    public static byte[] getAppConnectTouchModeCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0xac, (byte) 0x6f, (byte) 0x00};
        AppLog.logInfo("padtestdata Command--Tradition--getAppConnectTouchModeCommand:" + DeviceChecks.toHexString(commandValSet));
        return commandValSet;
    }

    //进入蓝牙触屏模式      AC 89 00   参数为true时不输出日志
    public static byte[] getUartStartCommand(boolean enUUIDTouch) {
        //通用指令格式
        byte[] commandValSet = new byte[3];
        commandValSet[0] = (byte) 0xac;
        commandValSet[1] = (byte) 0;
        // Bits 0, 3 and 7 are set and the bit-4 line contributes nothing, so the byte is
        // 0x01|0x08|0x80 = 0x89, matching AC 89 00 above.
        commandValSet[1] |= (byte) (0x01 << 0);
        commandValSet[1] |= (byte) (0x01 << 3);
        commandValSet[1] |= (byte) (0 << 4);
        commandValSet[1] |= (byte) (0x01 << 7);
        commandValSet[2] = (byte) 0;
        if (!enUUIDTouch) {
            AppLog.logInfo("padtestdata Command--Tradition--getUartStartCommand:" + DeviceChecks.toHexString(commandValSet));
        }
        return commandValSet;
    }

    //退出蓝牙触屏模式      参数为true时不输出日志
    public static byte[] getUartEndCommand(boolean enUUIDTouch) {
        //通用指令格式
        byte[] commandValSet = new byte[3];
        commandValSet[0] = (byte) 0xac;
        commandValSet[1] = (byte) 0;
        commandValSet[1] |= (byte) (0x01 << 0);
        commandValSet[1] |= (byte) (0x01 << 3);
        // Bits 0, 3 and 4 give 0x19. With the preference true (its default), bit 7 makes it 0x99;
        // otherwise the frame is AC 19 00.
        commandValSet[1] |= (byte) (0x01 << 4);
        //禁用宏设置
        commandValSet[1] |= (byte) (SPUtils.getInstance("sp_main").getBoolean("sp_main_forbid_marco", true) ? (0x01 << 7) : (0 << 7));
        commandValSet[2] = (byte) 0;
        if (!enUUIDTouch) {
            AppLog.logInfo("padtestdata Command--Tradition--getUartEndCommand:" + DeviceChecks.toHexString(commandValSet));
        }
        return commandValSet;
    }

    //退出蓝牙触屏模式     提供给跳转动作   isAimUartMode为true时不输出日志
    public static byte[] getQuitUartModeCommand(boolean enUUIDTouch, boolean isAimUartMode) {
        //通用指令格式
        byte[] commandValSet = new byte[3];
        commandValSet[0] = (byte) 0xac;
        // The new array starts zeroed, so ORing needs no clearing. enUUIDTouch gives bits 4 and 5
        // (0x30), otherwise bits 0 and 5 (0x21). With the preference bit these become 0xB0 or
        // 0xA1.
        if (enUUIDTouch) {
            commandValSet[1] |= (byte) (0x01 << 4);
            commandValSet[1] |= (byte) (0x01 << 5);
        } else {
            commandValSet[1] |= (byte) (0x01 << 0);
            commandValSet[1] |= (byte) (0x01 << 5);
        }
        //禁用宏设置
        commandValSet[1] |= (byte) (SPUtils.getInstance("sp_main").getBoolean("sp_main_forbid_marco", true) ? (0x01 << 7) : (0 << 7));
        commandValSet[2] = (byte) 0x00;
        // Here logging is skipped by isAimUartMode, not by enUUIDTouch as in the two builders
        // above.
        if (!isAimUartMode) {
            AppLog.logInfo("padtestdata Command--Tradition--getQuitUartModeCommand:" + DeviceChecks.toHexString(commandValSet));
        }
        return commandValSet;
    }

    /**
     * mode is not used directly. It passes through FlashPlayCommandBuilder.toDeviceMode on the
     * T-mode path, or DriverCommand.mapOrientation otherwise.
     */
    public static byte[] buildCommandByMode(int mode, boolean isTMode, boolean isAimUart) {
        boolean result = false;
        byte[] commandValSet;
        // result only mirrors isTMode, so the branch depends on that flag alone, and isAimUart
        // matters only on the T-mode path.
        if (isTMode) {
            result = true;
        }
        if (result) {
            //组装模拟触屏模式切换指令
            commandValSet = FlashPlayCommandBuilder.getTModeOrientation(FlashPlayCommandBuilder.toDeviceMode(mode, isAimUart));
        } else {
            //获取相应的摇杆键值
            commandValSet = DriverCommand.getDriverModeOrientationCommand(DriverCommand.mapOrientation(mode));
        }
        return commandValSet;
    }
}
