package host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * On a device a profile proxy connects after getProfileProxy has returned, through the main
 * looper; Robolectric's adapter calls the listener at once, before the caller's constructor is
 * done. This hands the proxy over as the device does.
 */
@Implements(BluetoothAdapter.class)
public class ShadowProfileProxies extends ShadowBluetoothAdapter {

    @Implementation
    @Override
    protected boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        new Handler(Looper.getMainLooper()).post(() -> super.getProfileProxy(context, listener, profile));
        return true;
    }
}
