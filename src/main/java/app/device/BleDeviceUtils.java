/*
 * Maps device model strings to integer type codes and back to display names. getDeviceType applies
 * first-match substring rules, and getFullDeviceName, getShortDeviceName and getDeviceNameResId
 * switch on that code. For the Wasp codes they also read the raw name's suffix and an optional
 * mark byte. Adding a model means a rule in getDeviceType plus a case in each naming method, while
 * the other methods are standalone checks.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.data.R;

public class BleDeviceUtils {

    public static boolean isBleSupported(Context context) {
        // Needs both the BLE system feature and an obtainable adapter; whether Bluetooth is
        // switched on is not checked.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // 手机不支持BLE
            return false;
        } else {
            // 没有蓝牙适配器时不支持
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
            return (bluetoothAdapter != null);
        }
    }

    /**
     * Rules run top to bottom and the first hit wins, so any model containing "x8" is type 4
     * whatever else it names; no hit gives -1.
     */
    public static int getDeviceType(String gameModel) {
        int type = -1;
        // Lowercasing makes every rule case-insensitive; null becomes an empty string, which
        // matches nothing and yields -1.
        String lowerModel = StringUtils.null2Length0(gameModel).toLowerCase();
        if (lowerModel.contains("x8")) {
            type = 4;
        } else if (lowerModel.contains("x9") || lowerModel.contains("targ")) {
            type = 7;
        } else if (lowerModel.contains("wee 2") || lowerModel.contains("wee2")) {
            type = 2;
        } else if (lowerModel.contains("wee") && !lowerModel.contains("2")) {
            type = 6;
        } else if (lowerModel.contains("apex")) {
            type = 3;
        } else if (lowerModel.contains("q1")) {
            type = 1;
        } else if (lowerModel.contains("wasp") && (lowerModel.contains("bt") || lowerModel.endsWith("a"))) {
            type = 0;
        } else if (lowerModel.contains("wasp") && !lowerModel.contains("wasp2") && (lowerModel.contains("n") || lowerModel.contains("x"))) {
            type = 10;
        } else if (lowerModel.contains("wasp2")) {
            type = 8;
        } else if (lowerModel.contains("d1") || lowerModel.contains("k1")) {
            type = 5;
        }

        return type;
    }

    // 去掉版本号中的点后解析为整数，失败返回-1
    public static int parseVersion(String apkVersion) {
        if (!StringUtils.isEmpty(apkVersion)) {
            try {
                // Example: "1.2.3" becomes "123", giving 123; "1.2-b" leaves "12-b", whose
                // NumberFormatException is caught, so -1 is returned.
                String versionNum = apkVersion.replaceAll("\\.", "");
                return Integer.parseInt(versionNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    public static boolean isD1(String gameModel) {
        return getDeviceType(gameModel) == 5;
    }

    /**
     * Case-insensitive prefix test; null gives false.
     */
    public static boolean isBrandDevice(String deviceName) {
        return StringUtils.null2Length0(deviceName).toLowerCase().startsWith("nimbus")
                || StringUtils.null2Length0(deviceName).toLowerCase().startsWith("skyforge");
    }

    /**
     * Only apex, wasp-bt and d1 names get a localised string, checked in that order; anything
     * else, including null, is returned unchanged.
     */
    public static String getDeviceName(String gameModel) {
        String retModel = gameModel;
        String lowerModel = StringUtils.null2Length0(gameModel).toLowerCase();
        if (lowerModel.contains("apex")) {
            retModel = Utils.getApp().getString(R.string.device_name_apex);
        } else if (lowerModel.contains("wasp-bt")) {
            retModel = Utils.getApp().getString(R.string.device_name_wasp);
        } else if (lowerModel.contains("d1")) {
            retModel = Utils.getApp().getString(R.string.device_name_d1);
        }

        return retModel;
    }

    /**
     * Types 0 and 10 share a branch where the raw name's suffix, tested case-sensitively and in
     * order, picks the variant. Codes without a case, such as -1 or 9, give "unknown device".
     */
    public static String getFullDeviceName(int type, String deviceName, Byte mark) {
        switch (type) {
            case 3:
                return "NimbusAPEX";
            case 1:
                return "Nimbus Q1";
            case 6:
                return "NimbusWee";
            case 2:
                return "NimbusWee 2";
            case 4:
                return "NimbusX8Pro";
            case 5:
                return "Nimbus D1";
            case 8:
                return "Nimbus Wasp2";
            case 10:
            case 0:
                if (TextUtils.isEmpty(deviceName)) {
                    return "Nimbus Wasp";
                } else if (deviceName.endsWith("BT")) {
                    return "Nimbus Wasp-BT";
                } else if (deviceName.endsWith("N")) {
                    return "Nimbus Wasp-N";
                } else if (deviceName.endsWith("X")) {
                    return "Nimbus Wasp-X";
                } else if (deviceName.endsWith("A")) {
                    return "Nimbus Wasp-A";
                } else if (deviceName.endsWith("I")) {
                    // A trailing "I" carries no variant letter, so the mark byte decides it;
                    // without a mark the name is unknown.
                    if (mark == null) {
                        return "unknown device";
                    }
                    // The 0xff mask compares the byte as an unsigned value from 0 to 255.
                    if ((mark & 0xff) == 0x41) {
                        return "Nimbus Wasp-N";
                    } else if ((mark & 0xff) == 0x42) {
                        return "Nimbus Wasp-X";
                    } else {
                        return "unknown device";
                    }
                } else {
                    return "unknown device";
                }
            case 7:
                return "NimbusX9ET/ET Pro";
            default:
                return "unknown device";
        }
    }

    /**
     * Uses the same codes as getFullDeviceName, but unknown cases give an empty string and an "A"
     * suffix maps to WaspBT.
     */
    public static String getShortDeviceName(int type, String deviceName, Byte mark) {
        switch (type) {
            case 3:
                return "Apex";
            case 1:
                return "Q1";
            case 6:
                return "Wee";
            case 2:
                return "Wee2";
            case 4:
                return "X8";
            case 7:
                return "X9";
            case 5:
                return "D1";
            case 8:
                return "Wasp2";
            case 10:
            case 0:
                if (deviceName.endsWith("BT") || deviceName.endsWith("A"))
                    return "WaspBT";
                else if (deviceName.endsWith("N")) {
                    return "WaspN";
                } else if (deviceName.endsWith("X")) {
                    return "WaspX";
                }else if(deviceName.endsWith("I")){
                    if (mark == null) {
                        return "";
                    }
                    if ((mark & 0xff) == 0x41) {
                        return "WaspN";
                    } else if ((mark & 0xff) == 0x42) {
                        return "WaspX";
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            default:
                return "";
        }
    }

    /**
     * Here 0 and 10 get separate resources and 9 has an entry, though getDeviceType never returns
     * 9; other codes get the unknown resource.
     */
    public static int getDeviceNameResId(int type) {
        switch (type) {
            case 0:
                return R.string.device_name_wasp;
            case 1:
                return R.string.device_name_q1;
            case 6:
                return R.string.device_name_wee;
            case 2:
                return R.string.device_name_wee2;
            case 3:
                return R.string.device_name_apex;
            case 5:
                return R.string.device_name_d1;
            case 4:
                return R.string.device_name_x8;
            case 7:
                return R.string.device_name_x9;
            case 8:
                return R.string.device_name_wasp2;
            case 9:
                return R.string.device_name_fc;
            case 10:
                return R.string.device_name_wasp_n;
            default:
                return R.string.device_name_unknown;
        }
    }
}
