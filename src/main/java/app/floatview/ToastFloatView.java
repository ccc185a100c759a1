/*
 * Floating toast anchored at bottom center: showText sets the message and posts hideRunnable on
 * the FloatView handler, which dismisses the view after one second.
 */
package app.floatview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;

public class ToastFloatView extends FloatView {
    private TextView contentView;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public ToastFloatView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        layoutType = 4;
        gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        inflateView(LayoutRes.floatview_layout_toast);
        // showText relies on this lookup, so initView must run first, as the constructor does.
        contentView = floatView.findViewById(ViewIds.tv_content);
    }

    public void showText(String content) {
        contentView.setText(content);
        handler.postDelayed(hideRunnable, 1000L);
    }
}
