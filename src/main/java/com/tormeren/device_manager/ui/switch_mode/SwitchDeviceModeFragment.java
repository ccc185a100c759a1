/*
 * Offers flash-play and traditional mode choices plus two help links, and passes the choices to
 * the host activity through SwitchDeviceModeListener. The connected flag mirrors the latest sticky
 * BluetoothConnectStateEvent and gates only the traditional choice; flash play is forwarded
 * whatever the connection state. When DeviceState reports device mode 2, the flash-play
 * description is replaced.
 */
package com.tormeren.device_manager.ui.switch_mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cfg.DeviceState;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.tormeren.data.event.BluetoothConnectStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchDeviceModeFragment extends BaseToolbarFragment {

    private LinearLayout flashPlayLayout;
    private TextView traditionModeView;
    private TextView computerModeView;
    private TextView adviseView;

    private SwitchDeviceModeListener listener;
    /**
     * Stays false until a connected event arrives; a null event leaves it unchanged.
     */
    private boolean connected = false;

    public static SwitchDeviceModeFragment newInstance() {
        SwitchDeviceModeFragment fragment = new SwitchDeviceModeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_layout_fragment_swithc_device_mode;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SwitchDeviceModeListener, or this cast throws
        // ClassCastException.
        listener = (SwitchDeviceModeListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the views are found; onEvent only writes connected, so an early sticky
        // delivery touches no view.
        registerEventBus();

        flashPlayLayout = findView(ViewIds.ll_flash_play);
        traditionModeView = findView(ViewIds.tv_tradition_mode);
        computerModeView = findView(ViewIds.tv_active_computer);
        adviseView = findView(ViewIds.tv_choose_advise);

        flashPlayLayout.setOnClickListener(v -> listener.onFlashPlayClick());
        traditionModeView.setOnClickListener(v -> {
            if (connected) {
                listener.onTraditionModeClick();
            } else {
                ToastUtils.showToast(getString(StringIds.you_disconnect_macro));
            }
        });
        // Both help links open the same page through WebNavigator.
        computerModeView.setOnClickListener(v -> WebNavigator.openModeHelpWeb(getContext()));
        adviseView.setOnClickListener(v -> WebNavigator.openModeHelp(getContext()));

        if (DeviceState.getInstance().getDeviceMode() == 2) {
            TextView mFlashPlayDesc = findView(ViewIds.tv_flash_play_desc);
            mFlashPlayDesc.setText(getString(StringIds.flash_play_desc_for_wasp));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStateEvent event) {
        if (event != null) {
            connected = event.isConnected();
        }
    }


    /**
     * Implemented by the host activity; onTraditionModeClick is called only while connected.
     */
    public interface SwitchDeviceModeListener {
        void onFlashPlayClick();

        void onTraditionModeClick();
    }
}
