/*
 * Shows a floating notice once overlay permission is granted. Tapping it opens the main route,
 * posts a FloatWindowPermissionCheckEvent with permissionChecked true on the cross-process bus,
 * and then dismisses the notice.
 */
package app.floatview;

import android.content.Context;

import app.floatview.res.LayoutRes;
import com.alibaba.android.arouter.launcher.ARouter;

import com.tormeren.data.event.FloatWindowPermissionCheckEvent;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PermissionSuccessView extends FloatView {

    public PermissionSuccessView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        layoutType = 3;
        inflateView(LayoutRes.floatview_layout_permission_success);

        floatView.setOnClickListener((view) -> {
            ARouter.getInstance().build("/main/main").navigation();
            FloatWindowPermissionCheckEvent event = new FloatWindowPermissionCheckEvent();
            event.permissionChecked = true;
            HermesEventBus.getDefault().post(event);
            dismiss();
        });
    }
}
