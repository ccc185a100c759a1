/*
 * Decides which mapping mode a connected controller should be moved to, based on the connection
 * event, the phone's chip and ROM checks, and the firmware version. It returns -1 when the event
 * is missing, disconnected or not ready. When a switch is needed it returns a new mode code;
 * otherwise it returns the event's own mapping mode. The class keeps no state, and every call logs
 * the path it takes.
 */
package app.mapping.mode;

import app.core.DeviceChecks;
import app.log.AppLog;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.RomUtils;
import com.tormeren.data.event.BluetoothConnectStateEvent;

import java.text.MessageFormat;

/**
 * 连接模式解析工具
 * 根据设备信息判断是否需要更改连接模式
 */
public class ConnectModeResolver {
    /**
     * For example, a connected, ready event that is not T mode, is a system connection and has an
     * empty firmware version returns 5. The same event with a firmware version set falls through
     * and returns its own mapping mode.
     */
    public static int resolveMode(BluetoothConnectStateEvent event) {
        //设备未连接或者设备未读取到信息，模式无效
        if (event == null || !event.isConnected() || !event.isDataReady()) {
            return -1;
        }
        AppLog.logObject(MessageFormat.format("{0} 模式 {1}", ConnectModeResolver.class.getSimpleName(), event.toString()));
        //无需切换时返回设备当前的映射模式
        int mappingMode = event.getMappingMode();
        if (event.isTMode()) {
            //智连模式，需要根据设备信息修正
            AppLog.logObject(MessageFormat.format("{0} 当前是智连模式，开始检测模式是否正确", ConnectModeResolver.class.getSimpleName()));
            // The chip check comes before the firmware check, so on an MTK chip the result is 0
            // whatever the firmware or mode.
            if (DeviceChecks.isMtkChip()) {
                //MTK芯片
                AppLog.logObject(MessageFormat.format("{0} 当前手机是MTK芯片,需要切换到传统模式", ConnectModeResolver.class.getSimpleName()));
                return 0;
            }
            boolean canUseAndroidQ = DeviceChecks.isVersionAtLeast("5.7.9.0", event.getFirmwareVersion()) &&
                    !DeviceChecks.isVersionAtLeast("5.8.3.0", event.getFirmwareVersion());
            if (canUseAndroidQ) {
                //当前支持QTAndroid
                AppLog.logObject(MessageFormat.format("{0} 当前固件支持Android智连Q模式", ConnectModeResolver.class.getSimpleName()));
                // When the ROM must use Q mode and the controller is already in Android Q mode, no
                // branch returns and the current mapping mode comes back.
                if (RomUtils.mustUseQTMode()) {
                    //必须使用Android智连Q模式
                    if (!event.isAndroidQMode()) {
                        AppLog.logObject(MessageFormat.format("{0} 当前手机必需使用Android智连Q模式，需要切换", ConnectModeResolver.class.getSimpleName()));
                        return 3;
                    }
                } else {
                    if (RomUtils.canUseQTMode()) {
                        //手机支持QT
                        AppLog.logObject(MessageFormat.format("{0} 当前手机支持Android智连Q模式，只有手柄为iOS智连模式才需要切换到Android智连模式", ConnectModeResolver.class.getSimpleName()));
                        if (event.isIosQMode()) {
                            //iOS智连模式需要切换
                            return 1;
                        }
                    } else {
                        //手机不支持QT，只要手柄不是Android智连模式就要自动切换到Android智连模式
                        AppLog.logObject(MessageFormat.format("{0} 当前手机不支持Android智连Q模式，只要手柄不是Android智连模式都要自动切换到Android智连模式", ConnectModeResolver.class.getSimpleName()));
                        // Unlike the branch above, a controller in Android Q mode also gets 1
                        // here.
                        if (event.isIosQMode() || event.isAndroidQMode()) {
                            return 1;
                        }
                    }
                }
            } else {
                AppLog.logObject(MessageFormat.format("{0} 当前固件{1}不支持Android智连Q模式", ConnectModeResolver.class.getSimpleName(), event.getFirmwareVersion()));
                if (event.isIosQMode()) {
                    //当前固件不支持Android智连Q模式，且为iOS智连，切换为Android智连模式
                    AppLog.logObject(MessageFormat.format("{0} 当前是iOS智连模式，需要切换到Android智连模式", ConnectModeResolver.class.getSimpleName()));
                    return 1;
                }
            }
        } else {
            //其他连接情况,判断是否支持大厅功能
            if (event.isSystemConnection() && StringUtils.isEmpty(event.getFirmwareVersion())) {
                AppLog.logObject(MessageFormat.format("{0} 未读取到固件信息，尝试使用大厅连接", ConnectModeResolver.class.getSimpleName()));
                return 5;
            }
            AppLog.logObject(MessageFormat.format("{0} 当前是传统模式，无需切换", ConnectModeResolver.class.getSimpleName()));

        }
        return mappingMode;
    }
}
