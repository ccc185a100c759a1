package com.tormeren.device_manager.ui.mapping_test;

import android.os.Bundle;
import android.os.Message;

import app.cfg.DeviceState;
import app.config.GameConfigRepository;
import app.core.StatisticsReporter;
import app.device.ScreenSize;
import app.device2.StringIds;
import app.floatview.MappingTestView;
import app.log.BaseActivity;
import app.log.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.data.DataConstant;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.net.NetObserver;

/**
 * The dashboard's key test: the key-test overlay with the test config for the connected device's
 * mode. The overlay sends the config to the gamepad through the float provider, as the editor's
 * test does; closing it (message 121) closes the screen.
 */
@Route(path = "/device/mapping_test")
public class MappingTestActivity extends BaseActivity {
    private MappingTestView mappingTestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceState state = DeviceState.getInstance();
        GameConfigRepository.loadLocalConfigRx(DataConstant.TEST_KEYMAPPING).subscribe(new NetObserver<CFGEntityList>() {
            @Override
            public void onNext(CFGEntityList configList) {
                mappingTestView = new MappingTestView(MappingTestActivity.this, GameConfigRepository.getFirstEntity(configList, state.getDeviceMode()), getHandler(),
                        ScreenSize.getLongerSide(), ScreenSize.getShorterSide(), state.tMode, state.getDeviceMode(), state.getDeviceName());
                StatisticsReporter.reportKeyMappingTest(MappingTestActivity.this, "外设管理_手柄测试");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // No test config (the dashboard asks for storage access then): close with a notice.
                ToastUtils.showToast(getString(StringIds.read_write_permission_failed_notice));
                finish();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg, int what, boolean enabled) {
        if (what == 121) {
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mappingTestView != null) {
            mappingTestView.dismiss();
        }
        super.onDestroy();
    }
}
