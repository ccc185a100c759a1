/*
 * Floating prompt at the bottom of the screen that tells the user how to turn on developer
 * options, with text chosen per ROM. Its finish button sends the dismiss action through
 * FloatRouter and starts the app's launch intent.
 */
package app.floatview;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import app.device.FloatRouter;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;

import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RomUtils;

/**
 * @Description 开发者选项界面
 */

public class DevCheckFloatView extends FloatView {

    public DevCheckFloatView(Context context) {
        super(context);
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        gravity = Gravity.BOTTOM;
        inflateView(LayoutRes.floatview_layout_developer_check);
        TextView notice = floatView.findViewById(ViewIds.tv_notice);
        Button finish = floatView.findViewById(ViewIds.btn_finish);
        int tip = StringRes.float_dev_open_tip;
        // MIUI and vivo get their own text; every other ROM gets the generic tip.
        if (RomUtils.isMiuiRom()) {
            tip = StringRes.float_dev_open_tip_miui;
        } else if (RomUtils.isVivoRom()) {
            tip = StringRes.float_dev_open_tip_vivo;
        }
        notice.setText(tip);
        finish.setOnClickListener(view -> {
            FloatRouter.openFloat(context, "float_window_action_dev_check_page_dismiss");
            Intent intent = IntentUtil.getStartAppIntent(context);
            // Replaces any flags on the launch intent with NEW_TASK, which startActivity needs
            // when the context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    protected void updateLayoutParams(int layoutType) {
        // Ignores layoutType and always uses type 3, which is getFloatLayoutParam(false, true).
        super.updateLayoutParams(3);
    }
}
