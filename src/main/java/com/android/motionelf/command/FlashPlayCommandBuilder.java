/*
 * Builds 20-byte command frames for the peripheral's T mode, plus one 4-byte joystick reset frame.
 * Each 20-byte frame holds an opcode in byte 0, parameters after it, and a checksum in byte 19.
 * The checksum is the sum of bytes 0 to 18 kept to 8 bits, because byte addition wraps. Most
 * builders log the frame as hex, but getTModeStartStopCommand and getTModeKeyMapCommand do not.
 * toDeviceMode produces the value CommonCommandBuilder.buildCommandByMode passes to
 * getTModeOrientation.
 */
package com.android.motionelf.command;

import app.log.AppLog;
import app.core.DeviceChecks;

import java.util.List;

public class FlashPlayCommandBuilder {
    /*设置摇杆模式  */
    public static byte[] getTModeTouchByDriverCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x41, (byte) 0x03, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        //追加校验码
        for (int i = 0; i < 19; i++) {
            // Byte 19 starts at 0, so it ends as 0x41 + 0x03 = 0x44. Each += narrows the sum back
            // to a byte.
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeTouchByDriverCommand:" + hex);
        return commandValSet;
    }

    /*设置触屏 + 动作模式 */
    public static byte[] getTModeTouchAndGattModeCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x41, (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        //追加校验码
        for (int i = 0; i < 19; i++) {
            // Sum over bytes 0-18 is 0x41 + 0x01 = 0x42.
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeTouchAndGattModeCommand:" + hex);
        return commandValSet;
    }
    /*设置纯动作模式  */
    public static byte[] getTModeOnlyGattModeCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x41, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        //追加校验码
        for (int i = 0; i < 19; i++) {
            // Sum over bytes 0-18 is 0x41 + 0x02 = 0x43.
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeOnlyGattModeCommand:" + hex);
        return commandValSet;
    }
    /*设置纯触屏模式  */
    public static byte[] getTModeOnlyTouchModeCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x41, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        //追加校验码
        for (int i = 0; i < 19; i++) {
            // Only byte 0 is non-zero, so the checksum equals 0x41.
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeOnlyTouchModeCommand:" + hex);
        return commandValSet;
    }

    /*保存TMode配置文件至flash   */
    public static byte[] getTModeWriteConfigToFlashCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x54, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        //追加校验码
        for (int i = 0; i < 19; i++) {
            // Opcode 0x54 is the only non-zero byte, so the checksum is 0x54.
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeWriteConfigToFlashCommand:" + hex);
        return commandValSet;
    }

    /*读取TMode配置文件     */
    public static byte[] getTModeReadConfigCommand() {
        //通用指令格式
        byte[] commandValSet = new byte[]{(byte) 0x41, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        //追加校验码
        for (int i = 0; i < 19; i++) {
            // Bytes 0-18 match getTModeOnlyTouchModeCommand, so the checksum is again 0x41.
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeReadConfigCommand:" + hex);
        return commandValSet;
    }

    /*摇杆复位  */
    public static byte[] getTModeResetJoystick() {
        //通用指令格式
        byte[] commandValSet = new byte[]{0x13, 0x05, 0x00, 0x00};
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeResetJoystick:" + hex);
        return commandValSet;
    }

    /*开始或停止执行动作脚本  */
    public static byte[] getTModeStartStopCommand(boolean isStartMacro) {
        //通用指令格式
        byte[] commandValSet = new byte[]{
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00};
        // Opcode 0x52 starts and 0x53 stops. All other bytes are zero, so the checksum equals the
        // opcode.
        if (isStartMacro) {
            commandValSet[0] = 0x52;
        } else {
            commandValSet[0] = 0x53;
        }
        commandValSet[19] = 0x00;
        //追加校验码
        for (int i = 0; i < 19; i++) {
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        return commandValSet;
    }

    /*获取按键映射命令   不足16个的位置以0xff填充 */
    public static byte[] getTModeKeyMapCommand(List<Byte> keyMap, int keyPart0, int keyPart1) {
        //通用指令格式
        byte[] commandValSet = new byte[]{
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00};
        commandValSet[0] = 0x51;
        commandValSet[1] = (byte) keyPart0;
        commandValSet[2] = (byte) keyPart1;
        // Copies at most 16 keys into bytes 3-18, and list entries past index 15 are ignored.
        // Shorter lists are padded with 0xff, so an empty list fills all 16 slots with 0xff.
        for (int i = 0; i < 16; i++) {
            if (i < keyMap.size()) {
                commandValSet[i + 3] = keyMap.get(i);
            } else {
                commandValSet[i + 3] = (byte) 0xff;
            }
        }
        // The checksum includes the 0xff padding. With an empty list, keyPart0 = 1 and keyPart1 =
        // 0, the sum is 0x51 + 0x01 + 16×0xff = 0x1042, so byte 19 is 0x42.
        commandValSet[19] = 0x00;
        //追加校验码
        for (int i = 0; i < 19; i++) {
            commandValSet[19] += commandValSet[i];
        }
        return commandValSet;
    }

    public static byte[] getTModeOrientation(int orientation) {
        //通用指令格式
        byte[] commandValSet = new byte[]{
                0x40, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00};
        // Only the low 8 bits of orientation survive the cast. The checksum is 0x40 plus that
        // byte; for example, orientation 2 gives byte 19 = 0x42.
        commandValSet[1] = (byte) orientation;        // 设置模式
        //追加校验码
        for (int i = 0; i < 19; i++) {
            commandValSet[19] += commandValSet[i];
        }
        commandValSet[19] &= 0xff; //校验
        String hex = DeviceChecks.toHexString(commandValSet);
        AppLog.logInfo("padtestdata Command--FlashPlay--getTModeOrientation:" + hex);
        return commandValSet;
    }

    /*设备模式定义  */
    public static int toDeviceMode(int orientationMode, boolean isAimUart) {
        // isAimUart overrides orientationMode and always yields 1.
        if (isAimUart) {
            return 1;
        }
        // Only orientationMode 3 yields 2. Mode 1 and every unlisted value yield 0.
        int value = 0;
        if (orientationMode == 1) {
            value = 0;
        } else if (orientationMode == 3) {
            value = 2;
        }
        return value;
    }
}
