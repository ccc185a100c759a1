/*
 * Holds the one command GattClient is waiting on. Null or all-zero data counts as empty, and clear
 * zeroes the array in place, so non-empty means a reply is still outstanding. invokeCallback runs
 * the callback's onTimeout, which GattClient uses for a matched reply.
 */
package app.bluetooth.connect;

import app.log.AppLog;

/**
 * 说明 设备指令回复callback封装类
 */
public class PendingCommand {
    public byte[] data;
    public PendingCommandCallback callback;
  public PendingCommand(PendingCommandCallback  callback)
    {
        this.callback = callback;
    }
    public void setData(byte[] _data)
    {
        data = _data;
        AppLog.logInfo("padtestdata 设置数据:" + BleUtils.toHexString(data));
    }

    public void invokeCallback()
    {
        if(callback!=null)
            callback.onTimeout();
    }

    public boolean isEmpty()
    {
        if(data==null)
            return true;
        for(int i = 0;i<data.length;i++)
        {
            if(data[i]!=0)
                return false;
        }
        return true;
    }

    public void clear()
    {
        if(data!=null) {
            for (int i = 0; i < data.length; i++) {
                data[i] = 0;
            }
        }
    }
    public interface  PendingCommandCallback
    {
        void onTimeout();
    }
}
