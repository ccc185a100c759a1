/*
 * Builds analytics log records and hands them to the statistics provider found through ARouter at
 * /statistics/service. Most report methods create a LogAction subclass and fill its device fields
 * with attachCommonInfo, which reads DeviceState. When no device MAC is known, attachCommonInfo
 * falls back to JSON saved in the sp_main preferences. Each of these methods then sends the record
 * with a numeric log type. Bluetooth reports instead take every field from their arguments in
 * sendBluetoothLog, turning connection and mapping mode codes into display strings. Every send
 * goes through sendLogData, and only reportCommonLog lets the caller set save-only.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.action.ArticleReadLog;
import com.tormeren.action.BluetoothLog;
import com.tormeren.action.CommonLog;
import com.tormeren.action.DeviceKeyMappingTestStatisticsLog;
import com.tormeren.action.LogAction;
import com.tormeren.action.SearchLog;
import com.tormeren.baseProvider.StatisticsProvider;
import com.tormeren.data.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.cfg.DeviceState;

public class StatisticsReporter {

      /**
       * The record has no device name, MAC or versions: status reads 未连接, connection mode 1 gives
       * 系统连接, and mapping mode -1 falls to the empty default.
       */
      public static void reportBluetoothDefault(Context context, String pageName) {
        sendBluetoothLog(context, pageName, null, null, false, null, null, 1, -1);
      }

      /**
       * Always sends at once, with onlySave false and log type 3.
       */
      public static void reportCommonEvent(Context context, String eventName)
      {
        reportCommonLog(context, eventName, false);
      }

      /**
       * Log type 10, and pageName becomes the event name.
       */
      public static void reportKeyMappingTest(Context context, String pageName)
      {
        DeviceKeyMappingTestStatisticsLog data = new DeviceKeyMappingTestStatisticsLog();
        attachCommonInfo(data, pageName);
        sendLog(context, 10, data);
       }

     /**
      * Log type 20; the search text is set as the keyword after the common device fields.
      */
     public static void reportSearch(Context context, String pageName, String searchContent)
    {
      SearchLog data = new SearchLog();
      attachCommonInfo(data, pageName);
      data.setKeyword(searchContent);
      sendLog(context, 20, data);
    }

      /**
       * Public entry for sending a record that is already filled; it never marks the record
       * save-only.
       */
      public static void sendLog(Context context, int logType, LogAction logAction)
    {
      sendLogData(context, logType, logAction, false);
    }

  /**
   * The provider is looked up again on each send, and the type, record and flag are passed as
   * values under the statistics_* keys.
   */
  private static void sendLogData(Context context, int logType, LogAction logAction, boolean onlySave)
  {
    StatisticsProvider provider = (StatisticsProvider) ARouter.getInstance().build("/statistics/service").navigation();
    provider.sendStatistics(context, "statistics_send_data", "statistics_type", logType, "statistics_data", logAction, "statistics_only_save", onlySave);
  }

      /**
       * onlySave is passed on unchanged as statistics_only_save.
       */
      public static void reportCommonLog(Context context, String eventName, boolean onlySave)
      {
      CommonLog log = new CommonLog();
      attachCommonInfo(log, eventName);
      sendLogData(context, 3, log, onlySave);
      }


      /**
       * Returns the same object it was given, so callers keep its concrete type after the common
       * fields and the event name are set.
       */
      public static <T extends  LogAction> T attachCommonInfo(T data, String msg)
      {
          String deviceMac = DeviceState.getInstance().getDeviceMac();
          String deviceName = DeviceState.getInstance().getDeviceName();
          String firmwareVersion = DeviceState.getInstance().getFirmwareVersion();
          String connectType = DeviceState.getInstance().getConnectType();
          // Connection status always comes from current state, even when other fields come from
          // the saved fallback.
          String isConnect = DeviceState.getInstance().connected?"已连接":"未连接";
          String optionType = "";
          // A driver version of 0 or below leaves optionType empty unless the saved data supplies
          // one.
          if(DeviceState.getInstance().getDriverVersion()>0){
              optionType = DeviceChecks.formatDriverVersion(DeviceState.getInstance().getDriverVersion());
          }

          // No current device: fall back to the data saved at app start
          if (TextUtils.isEmpty(deviceMac)) {
              // A missing or empty stored string skips the fallback and leaves the DeviceState
              // values in place.
              String stringData = SPUtils.getInstance("sp_main").getString("app_start_data_statistics", "");
              try {
                  if (!TextUtils.isEmpty(stringData)) {
                      JSONObject stringObject = new JSONObject(stringData);
                      if (stringObject.has("deviceID"))
                          deviceMac = stringObject.getString("deviceID");
                      // deviceName and firmwareVersion are replaced only when empty. They are read
                      // without a has check, so if either key is absent the JSONException skips
                      // every later key.
                      if (StringUtils.isEmpty(deviceName))
                          deviceName = stringObject.getString("deviceName");
                      if (StringUtils.isEmpty(firmwareVersion))
                          firmwareVersion = stringObject.getString("firmwareVersion");
                      if (stringObject.has("connectType")) {
                          connectType = stringObject.getString("connectType");
                          // Writes the saved connect type back into DeviceState, so later calls
                          // see it without reading preferences again.
                          DeviceState.getInstance().setConnectType(connectType);
                      }
                      if (stringObject.has("driverVersion")) {
                          optionType = stringObject.getString("driverVersion");
                      }
                  }
              } catch (JSONException e) {
                  // A parse error is only printed; the record is still filled with whatever was
                  // gathered before it.
                  e.printStackTrace();
              }
          }

          data.setDeviceMac(deviceMac);
          data.setDeviceName(deviceName);
          data.setFirmwareVersion(firmwareVersion);
          data.setDriverVersion(optionType);
          data.setConnectionMode(connectType);
          data.setConnectStatus(isConnect);
          data.setEventName(msg);
          return data;
      }

      public static void reportArticleRead(Context context, String title, String url)
      {
        ArticleReadLog logData = new ArticleReadLog();
        // The event name is fixed as 浏览帖子 for every article read.
        attachCommonInfo(logData, "浏览帖子");
        logData.setArticleTitle(title);
        logData.setArticleUrl(url);
        // Log type 8.
        sendLog(context, 8, logData);
      }

      public static void reportBluetoothStatus(Context context, String pageName, String deviceName, String deviceMac)
      {
        // Only name and MAC are set; status, connection mode and mapping mode come out as in
        // reportBluetoothDefault.
        sendBluetoothLog(context, pageName, deviceName, deviceMac, false, null, null, 1, -1);
      }

      public static void reportDeviceInfo(Context context, String pageName, DeviceInfo deviceInfo)
      {
        // deviceInfo must not be null; its connection and mapping mode codes are passed through to
        // be turned into labels.
        sendBluetoothLog(context, pageName, deviceInfo.getDeviceName(), deviceInfo.getDeviceMac(), deviceInfo.isConnected(), deviceInfo.getFirmwareVersion(), deviceInfo.getDriverVersion(), deviceInfo.getConnectionMode(), deviceInfo.getMappingMode());
      }

      /**
       * Does not call attachCommonInfo: every field comes from the arguments, and the timestamp is
       * set to the current time.
       */
      private static void sendBluetoothLog(Context context, String pageName, String deviceName, String deviceMac, boolean isConnected, String firmwareVersion, String driverVersion, int connectionMode, int mappingMode)
      {
          BluetoothLog data = new BluetoothLog();
          data.setEventName(pageName);
          data.setTimestamp(System.currentTimeMillis());
          data.setDeviceName(deviceName);
          data.setDeviceMac(deviceMac);
          data.setConnectStatus(isConnected?"已连接":"未连接");
          // Any connectionMode other than 1, for example 0 or 2, is reported as 大厅连接.
          data.setConnectionMode(connectionMode == 1?"系统连接":"大厅连接");
          // Only codes 0, 1, 3 and 4 have labels; 2 and any other value, such as -1, give an empty
          // string.
          switch (mappingMode)
          {
              case 0:
                  data.setMappingMode("传统模式");
                  break;
              case 1:
                  data.setMappingMode("智连模式");
                  break;
              case 4:
                  data.setMappingMode("iOS智连模式");
                  break;
              case 3:
                  data.setMappingMode("智连Q模式");
                  break;
              default:
                  data.setMappingMode("");
          }
          data.setFirmwareVersion(firmwareVersion);
          data.setDriverVersion(driverVersion);
          // Log type 16.
          sendLog(context, 16, data);
      }

      /**
       * Fills the same fields as reportCommonEvent but sends with log type 17 instead of 3.
       */
      public static void reportAppEvent(Context context, String appEventName)
      {
        CommonLog data = new CommonLog();
        attachCommonInfo(data, appEventName);
        sendLog(context, 17, data);
      }
}
