package app.device;

import app.cfg.DeviceState;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tormeren.data.DataConstant;
import com.tormeren.data.DeviceInfo;
import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.data.event.FZAccountLoginChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The logged-in account, kept in the account preferences and updated by login change events, plus
 * the connected device as seen by DeviceState.
 */
public class UserSession {

    private static final String KEY_ACCOUNT = "account";

    private FZUserAccount user;

    private UserSession() {
        String json = SPUtils.getInstance(DataConstant.SP_ACCOUNT).getString(KEY_ACCOUNT, "");
        if (!json.isEmpty()) {
            user = GsonUtils.fromJson(json, FZUserAccount.class);
        }
        // Higher priority than the screens, so they read the new account when they get the event.
        HermesEventBus.getDefault().register(this);
    }

    public static UserSession getInstance() {
        return SingletonHolder.instance;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEvent(FZAccountLoginChangeEvent event) {
        if (event.login && event.getAccount() != null) {
            user = event.getAccount();
            SPUtils.getInstance(DataConstant.SP_ACCOUNT).put(KEY_ACCOUNT, GsonUtils.toJson(user), true);
        } else {
            user = null;
            SPUtils.getInstance(DataConstant.SP_ACCOUNT).remove(KEY_ACCOUNT, true);
        }
    }

    public boolean isLogin() {
        return user != null;
    }

    public FZUserAccount getUser() {
        return user;
    }

    public String getUserId() {
        return user != null ? user.getUserId() : "";
    }

    public String getToken() {
        return user != null ? user.getToken() : "";
    }

    /**
     * Publishes the device read over Bluetooth into DeviceState, which the device getters read.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        DeviceState state = DeviceState.getInstance();
        state.deviceName = deviceInfo.getDeviceName();
        state.deviceMac = deviceInfo.getDeviceMac();
        state.firmwareVersion = deviceInfo.getFirmwareVersion();
    }

    public String getDeviceName() {
        return DeviceState.getInstance().getDeviceName();
    }

    public String getDeviceMac() {
        return DeviceState.getInstance().getDeviceMac();
    }

    public String getFirmwareVersion() {
        return DeviceState.getInstance().getFirmwareVersion();
    }

    private static class SingletonHolder {
        private static final UserSession instance = new UserSession();
    }
}
