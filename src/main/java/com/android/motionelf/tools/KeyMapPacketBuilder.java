/*
 * Builds the byte stream that uploads a key-mapping configuration to a BLE device and wraps it in
 * device commands. buildKeyMapPackets lays the data out in a fixed order: a 16-byte header, two
 * 9-byte joystick blocks, 8-byte key slots padded to 80 bytes, an optional radius-change entry,
 * short 4-byte key entries, the macro table padded to 274 bytes, and finally the macro step
 * records. Each private helper produces one of these sections as a list of bytes. The static
 * macroSlotLimit is set at the start of each build and read by both macro helpers, so they are
 * only meaningful after that assignment. The stream is padded to a multiple of 16, split into
 * 16-byte chunks, and placed between a start command and a stop command.
 */
package com.android.motionelf.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.device.BleDeviceUtils;
import app.device.PacketDecoder;
import app.cfg.DeviceState;
import app.cfg.KeyIconResolver;
import app.core.DeviceChecks;
import app.drawable.StringIds;
import app.log.AppLog;
import app.log.ToastUtils;

import com.android.motionelf.command.FlashPlayCommandBuilder;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.Utils;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.CFGSubPropertyMacro;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.event.BluetoothConnectStateEvent;

import java.util.ArrayList;
import java.util.List;

public class KeyMapPacketBuilder {
    /**
     * Number of macro slots allowed by the connected firmware, chosen on every call from the
     * parsed firmware version; it caps the macro table at macroSlotLimit * 4 bytes and the step
     * list at macroSlotLimit * 8 bytes, e.g. 60 slots give 240 and 480 bytes.
     */
    private static int macroSlotLimit;

    /**
     * 根据自定义的数据构建发送给蓝牙的数据
     */
    public static synchronized List<byte[]> buildKeyMapPackets(Context context, CFGEntity config,
                                                               int deviceModel, FloatWindowSizeBean windowSizeBean,
                                                               BluetoothConnectStateEvent connectStateEvent,
                                                               int orientation, boolean isShow) {
        // 根据固件版本确定宏的最大槽位数
        if (BleDeviceUtils.parseVersion(connectStateEvent.getFirmwareVersion()) >= 5780) {
            macroSlotLimit = 60; // 新固件宏的最大槽位数为 60
        } else {
            macroSlotLimit = 40; // 旧固件宏的最大槽位数为 40
        }
        // The window origin and size feed every KeyPositionConverter call below, which maps
        // configured positions into device byte coordinates.
        int windowStartX = windowSizeBean.floatWindowStartPosition[0];
        int windowStartY = windowSizeBean.floatWindowStartPosition[1];
        int windowWidth = windowSizeBean.floatWindowWidth;
        int windowHeight = windowSizeBean.floatWindowHeight;

        // 最终生成的数据
        List<Byte> rcall = new ArrayList<>();

        // 构建头部数据
        ArrayList<Byte> headDatas = padHeader(config.title.getBytes(), deviceModel,
                orientation, isShow);

        // Both joystick blocks start empty, so if no joystick with the matching id exists,
        // padBytesToLength later fills the block entirely with 0xFF instead of 0.
        ArrayList<Byte> leftjsBuilder = new ArrayList<>();
        ArrayList<Byte> rightjsBuilder = new ArrayList<>();
        // 转换左摇杆数据
        CFGPropertyJS leftJsProperty = null;
        // Screen density: pixel-based radii are divided by it, and sensitivity Y values are
        // multiplied by it and clamped to 127 so that they fit a signed byte.
        float scale = DeviceChecks.getDensity();
        // If several joysticks carry the same id, the last one in the list wins because the
        // builder is simply overwritten.
        for (CFGPropertyJS jsProperty : config.jsList) {
            if (jsProperty.key_id == 240
                    || jsProperty.key_id == 240) {
                // 构建左摇杆的配置数据
                leftjsBuilder = buildJsProperty(jsProperty, scale,
                        windowStartX, windowWidth, windowStartY, windowHeight);
                // The left joystick is kept so that its keyRadiusChange entry can be appended
                // after the key slots.
                leftJsProperty = jsProperty;
            }
            if (jsProperty.key_id == 241) {// 右摇杆的配置数据
                rightjsBuilder = buildJsProperty(jsProperty, scale,
                        windowStartX, windowWidth, windowStartY, windowHeight);

            }
        }
        // 将键值 构建数据
        ArrayList<Byte> keyObjBuilder = new ArrayList<>();
        // Collects short 4-byte key entries (index, type or flag, x, y); they are appended after
        // the fixed 80-byte slot area rather than taking a full 8-byte slot.
        ArrayList<Byte> notMacroDatas = new ArrayList<>();
        CFGPropertyKey tModeKey = null;
        for (CFGPropertyKey keyProperty : config.keyList) {
            ArrayList<Byte> properties = new ArrayList<>();
            // 模式 1 下 key_id 为 116 的T模式按键不保存到按键数据上
            // 记录T模式数据单独设置
            int keyIndex;
            // In model 1 the config key_id is already the device index; other models translate it
            // through PacketDecoder.toKeyIndex, and a negative result means the key has no slot
            // and is skipped.
            if (deviceModel == 1) {
                if (keyProperty.key_id == 116) {
                    // The T-mode key gets no key slot; instead it later overwrites the right
                    // joystick block.
                    tModeKey = keyProperty.clone();
                    continue;
                }
                keyIndex = keyProperty.key_id;
            } else {
                keyIndex = PacketDecoder.toKeyIndex(keyProperty.key_id);
            }

            if (keyIndex < 0) {
                continue;
            }
            // Keys whose config type is 20 or 21 are skipped entirely.
            if (keyProperty.type == 20
                    || keyProperty.type == 21) {
                continue;
            }
            // 获取蓝牙类型的大小值和按键值
            int tMode = PacketDecoder.toTModeCode(keyProperty.type);
            // A mapped sub_type takes precedence; only when it maps to -1 does the code derived
            // from the config type become the key type.
            int keyType = PacketDecoder.toMappedKeyCode(keyProperty.sub_type);
            if (keyType == -1) {
                keyType = tMode;
            }
            properties.add((byte) keyIndex);
            // In model 2, a type-34 key becomes a short entry (index, 0x01, x, y) when the driver
            // is required or a driver version above 0 is known; otherwise it falls through and
            // gets a full 8-byte slot.
            if (deviceModel == 2 && keyType == 34) {
                if (!DeviceChecks.isDriverNotRequired() || (DeviceChecks.isDriverNotRequired() && DeviceState.getInstance().getDriverVersion() > 0)) {
                    properties.add((byte) 0x01);
                    properties.add(KeyPositionConverter.convertKeyX(keyProperty.key, keyProperty.x, windowStartX, windowWidth));
                    properties.add(KeyPositionConverter.convertY(keyProperty.y, windowStartY, windowHeight));
                    notMacroDatas.addAll(properties);
                    continue;
                }
            }
            properties.add((byte) keyType);
            properties.add(KeyPositionConverter.convertKeyX(keyProperty.key, keyProperty.x, windowStartX, windowWidth));
            properties.add(KeyPositionConverter.convertY(keyProperty.y, windowStartY, windowHeight));
            // Type 34 slot: senty_x is divided by 2.5 (50 gives 20), and senty_y is divided by
            // 2.5, multiplied by density and capped at 127; a zero byte and senVisualRJsX complete
            // 7 bytes.
            if (keyType == 34) {
                properties.add((byte) Math.max(0, keyProperty.senty_x / 2.5f));
                properties.add((byte) Math.max(0, Math.min(keyProperty.senty_y / 2.5f * scale, 127)));
                properties.add((byte) 0);
                properties.add((byte) keyProperty.senVisualRJsX);
            } else if (keyType == 1
                    || keyType == 2
                    || keyType == 7
                    || keyType == 4
                    || keyType == 3
                    || keyType == 5) {
                // Types 1, 2, 3, 4, 5 and 7 carry only index, type and position, so they go to the
                // short-entry list instead of a slot.
                notMacroDatas.addAll(properties);
                continue;
            } else if (keyType == 30) {
                // 若clickTime=-1，则说明是默认的，自由值，那么就不需要数据了
                if (keyProperty.click_times != -1) {
                    properties.add((byte) 0);
                    properties.add((byte) (Math.max(1000.0f / (keyProperty.click_times * 15) - 1.0f, 1.0f)));
                }

            } else if (keyType == 11) {
                // Type 11: X sensitivities are stored raw, floored at 0; Y sensitivities are
                // multiplied by density and clamped to 0..127.
                properties.add((byte) Math.max(0, keyProperty.senty_x));
                properties.add((byte) Math.max(0, Math.min(keyProperty.senty_y * scale, 127)));
                properties.add((byte) Math.max(keyProperty.senVisualRJsX, 0));
                properties.add((byte) Math.max(Math.min(keyProperty.senVisualRJsY * scale, 127), 0));
            } else if (keyType == 31) {
                properties.add((byte) Math.max(keyProperty.senty_x, 0));
                properties.add((byte) Math.max(Math.min(keyProperty.senty_y * scale, 127), 0));
                properties.add((byte) Math.max(keyProperty.sentyRJsX, 0));
                properties.add((byte) Math.max(Math.min(keyProperty.sentyRJsY * scale, 127), 0));
            } else if (keyType == 20) {
                // Radius is written twice, once divided by density and once raw; e.g. radius 90 at
                // density 3 gives 30 and 90.
                properties.add((byte) (keyProperty.radius / scale));
                properties.add((byte) keyProperty.radius);
                if (keyProperty.js_link > 0) {
                    // The link byte is only present when js_link is positive; otherwise the slot
                    // ends after 5 bytes and is padded with zeros.
                    properties.add((byte) keyProperty.getReverseOrUnique());
                }
            } else if (keyType == 21) {
                properties.add((byte) (keyProperty.radius / scale));
                properties.add((byte) keyProperty.radius);
                if (keyProperty.js_link > 0) {
                    properties.add((byte) keyProperty.getReverseOrUnique());
                }
            } else if (keyType == 22) {
                properties.add((byte) (keyProperty.radius / scale));
                properties.add((byte) keyProperty.radius);
                if (keyProperty.js_link > 0) {
                    properties.add((byte) keyProperty.getReverseOrUnique());
                }
            } else if (keyType == 23) {
                properties.add((byte) (keyProperty.radius / scale));
                properties.add((byte) keyProperty.radius);
                // Type 23 always ends with a fixed 0x01 byte instead of a conditional link byte.
                properties.add((byte) 0x01);
            } else if (keyType == 33) {
                // Type 33 converts angle and range against the window; X is divided by density and
                // the duration is halved, so 200 is stored as 100.
                double angleX = KeyPositionConverter.convertAngleX(keyProperty.angle, keyProperty.range,
                        windowWidth, windowStartX);
                properties.add((byte) (angleX / scale));
                properties.add((byte) KeyPositionConverter.convertAngleY(keyProperty.angle, keyProperty.range,
                        windowHeight, windowStartY));
                properties.add((byte) (keyProperty.duration * 1.0f / 2));
            } else if (keyType == 32) {
                // Cursor Y speeds are multiplied by density and capped at 127, while the X values
                // are stored as they are.
                properties.add((byte) keyProperty.cursorControlSpeedX);
                properties.add((byte) Math.min(keyProperty.cursorControlSpeedY * scale, 127));
                properties.add((byte) keyProperty.cursorRJsX);
                properties.add((byte) Math.min(keyProperty.cursorRJsY * scale, 127));
            }
            // 补齐到 8 字节后保存属性数据
            byte[] buffer = new byte[8];
            for (int i = 0; i < properties.size(); i++) {
                buffer[i] = properties.get(i);
            }
            // Slots are at most 7 bytes and never empty, so this pads them with zeros in place up
            // to exactly 8 bytes.
            padBytesToLength(properties, 8);
            keyObjBuilder.addAll(properties);
        }

        // 处理T模式数据
        if (tModeKey != null) {
            // The T-mode key replaces any right joystick data with a type-11 block: position via
            // convertX rather than convertKeyX, then both sensitivities divided by 2.5, with Y
            // scaled by density and capped at 127.
            rightjsBuilder.clear();
            rightjsBuilder.add((byte) 11);
            rightjsBuilder.add(KeyPositionConverter.convertX(tModeKey.x, windowStartX, windowWidth));
            rightjsBuilder.add(KeyPositionConverter.convertY(tModeKey.y, windowStartY, windowHeight));
            rightjsBuilder.add((byte) (tModeKey.senty_x / 2.5f));
            rightjsBuilder.add((byte) Math.min(tModeKey.senty_y / 2.5f * scale, 127));
        }

        // Each joystick block becomes 9 bytes; a block that was never filled becomes nine 0xFF
        // bytes.
        leftjsBuilder = padBytesToLength(leftjsBuilder, 9);
        rightjsBuilder = padBytesToLength(rightjsBuilder, 9);
        // padWithFF only adds bytes, so more than ten slots make this area longer than 80 bytes
        // and shift everything after it.
        padWithFF(keyObjBuilder, 10 * 8); // 按键数据补齐到 80 字节

        // With ten or fewer slots the fixed part is 16 + 9 + 9 + 80 = 114 bytes.
        rcall.addAll(headDatas);
        rcall.addAll(leftjsBuilder);
        rcall.addAll(rightjsBuilder);
        rcall.addAll(keyObjBuilder);
        // The radius-change entry is 4 bytes: key id, 0x06, 0, 0; models 0 and 2 translate the id
        // to a device index, while model 1 uses it directly.
        if (leftJsProperty != null && !StringUtils.isEmpty(leftJsProperty.keyRadiusChange)) {
            ArrayList<Byte> properties = new ArrayList<>();
            int keyRadiusChangeId = KeyIconResolver.getKeyId(leftJsProperty.keyRadiusChange, deviceModel);
            if (deviceModel == 0 || deviceModel == 2) {
                keyRadiusChangeId = PacketDecoder.toKeyIndex(keyRadiusChangeId);
            }
            AppLog.logInfo("acmetestdata keyRadiusChange:" + leftJsProperty.keyRadiusChange + " keyRadiusChangeId:" + (keyRadiusChangeId));
            properties.add((byte) keyRadiusChangeId);
            AppLog.logInfo(String.valueOf((byte) KeyIconResolver.getKeyId(leftJsProperty.keyRadiusChange, deviceModel)));
            properties.add((byte) 0x06);
            AppLog.logInfo(String.valueOf(6));
            properties.add((byte) 0);
            properties.add((byte) 0);
            rcall.addAll(properties);
        }
        rcall.addAll(notMacroDatas);
        // The macro table comes next, and padToFrameSize fills with 0xFF up to 274 bytes, so the
        // step records start at byte 274 whenever everything before them fits.
        rcall.addAll(buildMacroBytes(context, config, deviceModel));
        padToFrameSize(rcall); // 宏配置结束后补 0xFF
        rcall.addAll(buildMacroKeyBytes(context, config, scale, windowStartX, windowWidth,
                windowStartY, windowHeight));
        // Rounds up to the next multiple of 16 with 0xFF; e.g. 290 bytes gives (18 + 1) * 16 =
        // 304.
        if (rcall.size() % 16 != 0) {
            padWithFF(rcall, (rcall.size() / 16 + 1) * 16);
        }

        List<List<Byte>> subPackets = Utils.splitList(rcall, 16);

        List<byte[]> packs = new ArrayList<>();
        packs.add(FlashPlayCommandBuilder.getTModeStartStopCommand(true));
        for (int i = 0; i < subPackets.size(); i++) {
            // Each 16-byte chunk is addressed as group i / 8 and position i % 8; chunk 10 is group
            // 1, position 2.
            packs.add(FlashPlayCommandBuilder.getTModeKeyMapCommand(subPackets.get(i), i / 8, i % 8));
        }
        packs.add(FlashPlayCommandBuilder.getTModeStartStopCommand(false));
        return packs;
    }

    /**
     * Pads with 0xFF up to 274 bytes; a longer list is left unchanged.
     */
    private static void padToFrameSize(List<Byte> buffer) {
        while (buffer.size() < 274) {
            buffer.add((byte) 255);
        }
    }

    /**
     * Header layout: 0xFD, 0xBB for model 1 or 0xCC for any other model, 0x56, 0x78, then 12 title
     * bytes, truncated or zero-padded, for 16 bytes in total.
     */
    private static ArrayList<Byte> padHeader(byte[] key, int deviceModel, int orientation, boolean isShow) {
        ArrayList<Byte> properties = new ArrayList<>();
        properties.add((byte) 0xFD);
        if (deviceModel == 1) {
            properties.add((byte) 0xBB);
        } else {
            properties.add((byte) 0xCC);
        }
        properties.add((byte) 0x56);
        properties.add((byte) 0x78);
        // 标题固定占 12 字节，不足补 0
        for (int i = 0; i < 12; i++) {
            if (i < key.length) {
                properties.add(key[i]);
            } else {
                properties.add((byte) 0);
            }
        }
        // Byte 15, the last title byte, is overwritten with the orientation and visibility mode,
        // so only the first 11 title bytes reach the device.
        properties.set(15, (byte) FlashPlayCommandBuilder.toDeviceMode(orientation, isShow));
        return properties;
    }

    /**
     * Produces a joystick block of type, x and y plus type-specific bytes; a null joystick yields
     * an empty list, which the caller pads to 0xFF.
     */
    private static ArrayList<Byte> buildJsProperty(CFGPropertyJS jsPropperty, float scale, int windowX,
                                                   int windowW, int windowY, int windowH) {
        // 生成摇杆属性数据
        ArrayList<Byte> properties = new ArrayList<>();
        if (jsPropperty != null) {
            int keyType = PacketDecoder.toSlotCode(jsPropperty.type);
            properties.add((byte) keyType);
            properties.add(KeyPositionConverter.convertX(jsPropperty.x, windowX, windowW));
            properties.add(KeyPositionConverter.convertY(jsPropperty.y, windowY, windowH));

            // Type 10 fills all 9 bytes: radius divided by density, raw radius, start delay, edge
            // frame, mode flag and ban, with negative delay, frame and ban values stored as 0.
            if (keyType == 10) {
                properties.add((byte) (jsPropperty.radius / scale));
                properties.add((byte) jsPropperty.radius);
                int dely_start = jsPropperty.start_delay;
                if (dely_start < 0) {
                    properties.add((byte) 0);
                } else {
                    properties.add((byte) dely_start);
                }

                int dframe = jsPropperty.edge_dframe;
                if (dframe < 0) {
                    properties.add((byte) 0);
                } else {
                    properties.add((byte) dframe);
                }

                // Only the joystick with id 240 can set the mode flag, and any positive js_mode
                // becomes 1.
                if (jsPropperty.key_id == 240) {
                    int js_mode = jsPropperty.js_mode;
                    if (js_mode > 0) {
                        properties.add((byte) 0x01);
                    } else {
                        properties.add((byte) 0x00);
                    }
                } else {
                    properties.add((byte) 0x00);
                }

                int ban = jsPropperty.ban;
                if (ban > 0) {
                    properties.add((byte) ban);
                } else {
                    properties.add((byte) 0x00);
                }
            } else if (keyType == 11) {
                properties.add((byte) jsPropperty.senty_x);
                properties.add((byte) Math.min(jsPropperty.senty_y * scale, 127));
            } else if (keyType != 14 && keyType == 13) {
                properties.add((byte) (jsPropperty.radius / scale));
                properties.add((byte) jsPropperty.radius);
            }
        }
        byte[] buffer = new byte[9];
        for (int i = 0; i < properties.size(); i++) {
            buffer[i] = properties.get(i);
        }
        return properties;
    }

    /**
     * Mutates and returns the same list and never truncates it; an empty list is padded with 0xFF,
     * a non-empty one with 0.
     */
    private static ArrayList<Byte> padBytesToLength(ArrayList<Byte> bytes, int maxLength) {
        // 空数据补 0xFF，非空数据补 0
        byte fill = 0x00;
        if (bytes.size() == 0) {
            fill = (byte) 0xFF;
        }
        while (bytes.size() < maxLength) {
            bytes.add(fill);
        }
        return bytes;
    }

    /**
     * Appends 0xFF until the length is reached and leaves longer lists unchanged.
     */
    private static List<Byte> padWithFF(List<Byte> bytes, int length) {
        while (bytes.size() < length) {
            bytes.add((byte) 0xFF);
        }
        return bytes;
    }

    /**
     * Builds one 4-byte entry per macro (trigger key, mode, offset of its first step, cancel key)
     * in the same order as the step list.
     */
    private static List<Byte> buildMacroBytes(Context mContext, CFGEntity config, int deviceModel) {
        //配置宏数据
        List<Byte> resultBuffer = new ArrayList<>();
        if (config.marcoList != null && config.marcoList.size() > 0) {
            // Running count of steps; e.g. macros with 3 and 2 steps get offsets 0 and 3, matching
            // the step numbering in buildMacroKeyBytes.
            int reffLastPosition = 0;
            for (int i = 0; i < config.marcoList.size(); i++) {
                CFGPropertyMacro macro = config.marcoList.get(i);
                ArrayList<Byte> byteBuffer = new ArrayList<>();
                // Model 1 uses the raw key_id, while other models translate it to a device index,
                // the same rule as for the key slots.
                byteBuffer.add((byte) (deviceModel == 1 ? macro.key_id : PacketDecoder.toKeyIndex(macro.key_id)));  // key type
                byteBuffer.add((byte) macro.convertTypeToTMode());
                byteBuffer.add((byte) reffLastPosition);
                int keyCancelId = KeyIconResolver.getKeyId(macro.key_cancel, deviceModel);
                if (deviceModel == 1) {
                    byteBuffer.add((byte) keyCancelId);
                } else {
                    // 如果不是特殊情况 则默认是 索引值
                    byteBuffer.add((byte) PacketDecoder.toKeyIndex(keyCancelId));
                }
                resultBuffer.addAll(byteBuffer);

                if (macro.macro_keys != null) {
                    // A macro without steps still gets an entry but does not advance the offset,
                    // just as buildMacroKeyBytes skips it without numbering any steps.
                    reffLastPosition = reffLastPosition + macro.macro_keys.size();
                }

                byte[] buffer = new byte[4];
                for (int j = 0; j < byteBuffer.size(); j++) {
                    buffer[j] = byteBuffer.get(j);
                }
            }
        }
        // Entries beyond the slot limit are dropped, and the toast is posted to the main looper so
        // that it is shown on the main thread.
        if (resultBuffer.size() > (macroSlotLimit * 4)) {
            resultBuffer = resultBuffer.subList(0, macroSlotLimit * 4);
            // The current limit is captured in a local so that the posted message shows the value
            // used for this build.
            final int slotLimit = macroSlotLimit;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(String.format(mContext.getString(StringIds.max__marco), slotLimit));
                }
            });
        }
        return resultBuffer;
    }

    /**
     * Emits 8 bytes per macro step: type, x, y, two motion bytes, duration, wait time and the
     * index of the next step, numbered globally across all macros.
     */
    private static List<Byte> buildMacroKeyBytes(Context context, CFGEntity config, float scale,
                                                 int windowX, int windowW, int windowY, int windowH) {
        List<Byte> allDatas = new ArrayList<>();
        if (config.marcoList != null && config.marcoList.size() > 0) {
            int subKeisize = 0;
            for (int j = 0; j < config.marcoList.size(); j++) {
                CFGPropertyMacro mac = config.marcoList.get(j);
                ArrayList<Byte> buffer;
                int loopType = mac.type;
                // 当前宏第一个按键的序号
                int firstKeyIndex = subKeisize;
                if (mac.macro_keys == null) {
                    continue;
                }
                for (int i = 0; i < mac.macro_keys.size(); i++) {
                    CFGSubPropertyMacro macroKey = mac.macro_keys.get(i);
                    buffer = new ArrayList<>();
                    int keyType = PacketDecoder.toMacroCode(macroKey);
                    buffer.add((byte) keyType);
                    buffer.add(KeyPositionConverter.convertX(macroKey.x, windowX, windowW));
                    buffer.add(KeyPositionConverter.convertY(macroKey.y, windowY, windowH));
                    // Step type 2 stores a converted angle and range, with X divided by density;
                    // every other type stores the scaled and raw radius.
                    if (keyType == 2) {
                        double angleX = KeyPositionConverter.convertAngleX(macroKey.angle, macroKey.range,
                                windowW, windowX);
                        buffer.add((byte) (angleX / scale));
                        buffer.add((byte) KeyPositionConverter.convertAngleY(macroKey.angle,
                                macroKey.range, windowH, windowY));
                    } else {
                        buffer.add((byte) (macroKey.radius / scale));
                        buffer.add((byte) macroKey.radius);
                    }
                    buffer.add((byte) macroKey.duration);
                    buffer.add((byte) macroKey.wait_time);
                    subKeisize++;
                    // Non-final steps point to the following step; the final step points back to
                    // the macro's first step when loopType is 2 and otherwise ends the chain with
                    // 0xFF. For example, a 3-step macro starting at 0 gets next bytes 1, 2 and
                    // then 0 or 0xFF.
                    if (i == mac.macro_keys.size() - 1) {
                        if (loopType == 2) { // 如果是循环类型
                            buffer.add((byte) firstKeyIndex);
                        } else {
                            buffer.add((byte) 0xFF);
                        }
                    } else {
                        buffer.add((byte) subKeisize);
                    }
                    byte[] buffers = new byte[8];
                    for (int k = 0; k < buffer.size(); k++) {
                        buffers[k] = buffer.get(k);
                    }
                    allDatas.addAll(buffer);
                }
            }
        }
        // On overflow the list is cut to limit * 8 bytes, and the last byte, the next pointer of
        // the last kept step, is replaced with 0xFF so the chain ends.
        if (allDatas.size() > (macroSlotLimit * 8)) {
            allDatas = allDatas.subList(0, macroSlotLimit * 8);
            allDatas.remove(macroSlotLimit * 8 - 1);
            allDatas.add((byte) 0xFF);
        }
        return allDatas;
    }
}
