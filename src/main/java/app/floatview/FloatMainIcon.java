/*
 * Shows the collapsed menu as a single icon in its own float window. updateLayoutParams reads the
 * size stored by bindWindowSize to put the icon at that window's left edge; while no size is
 * stored, the base class placement stands.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;

import app.floatview.res.DrawableIds;

import com.blankj.utilcode.util.SizeUtils;
import com.tormeren.data.bean.FloatWindowSizeBean;

/**
 * The collapsed mapping menu: an icon at the float window's left edge. A tap sends message 0 to
 * the menu's handler, which opens the menu again.
 */
public class FloatMainIcon extends FloatView {
    private final Handler menuHandler;
    private FloatWindowSizeBean windowSize;

    public FloatMainIcon(Context context, Handler menuHandler) {
        super(context);
        this.menuHandler = menuHandler;
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        layoutType = 2;
        gravity = Gravity.TOP | Gravity.START;
        ImageView icon = new ImageView(context);
        icon.setImageResource(DrawableIds.float_select_menu_icon_show);
        icon.setOnClickListener(view -> {
            // Hiding the icon first keeps it from staying on screen next to the reopened menu.
            hide();
            menuHandler.sendEmptyMessage(0);
        });
        floatView = icon;
    }

    public void bindWindowSize(FloatWindowSizeBean windowSize, String configKey) {
        this.windowSize = windowSize;
    }

    public void showIcon() {
        show();
    }

    @Override
    protected void updateLayoutParams(int layoutType) {
        super.updateLayoutParams(layoutType);
        if (windowSize != null) {
            // x is the window's left edge; y centres a 48 dp span on the window height, e.g. start
            // y 100, height 600 px and 48 dp = 144 px at density 3 give 100 + (600 - 144) / 2 =
            // 328.
            layoutParams.x = windowSize.floatWindowStartPosition[0];
            layoutParams.y = windowSize.floatWindowStartPosition[1] + (windowSize.floatWindowHeight - SizeUtils.dp2px(48)) / 2;
        }
    }
}
