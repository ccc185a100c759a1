/*
 * Draws a pointer in a floating window at coordinates taken from FlyMouseEvent, and hides it after
 * 100 ms without events.
 */
package app.floatview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;

import com.tormeren.data.event.FlyMouseEvent;

/**
 * @Description 鼠标光标
 */

public class CursorFloatView extends FloatView {

    private ImageView cursorView;
    /**
     * Hides the whole window, not just the image. onMouseEvent reposts this on every event, so it
     * fires only after a 100 ms gap.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            floatView.setVisibility(View.INVISIBLE);
        }
    };
    private long lastMoveTime = 0L;


    public CursorFloatView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        onFocusChange(true);
        layoutType = 2;
        inflateView(LayoutRes.floatview_layout_cursor);
        cursorView = floatView.findViewById(ViewIds.iv_cursor);
        handler.postDelayed(hideRunnable, 100L);
    }

    public void onMouseEvent(FlyMouseEvent event) {
        if (!event.show) {
            handler.post(() -> {
                floatView.setVisibility(View.INVISIBLE);
            });
            return;
        }
        // Moves are applied at most once per 17 ms. After one at time 0, an event at 10 ms is
        // dropped and one at 20 ms is drawn, so a dropped position stays unshown until the next
        // accepted event.
        if (lastMoveTime == 0L || System.currentTimeMillis() - lastMoveTime > 17L) {//60帧刷新
            lastMoveTime = System.currentTimeMillis();
            if (event.show)
                handler.post(() -> {
                    if (floatView.getVisibility() != View.VISIBLE)
                        floatView.setVisibility(View.VISIBLE);
                    cursorView.setX(event.x);
                    cursorView.setY(event.y);
                });
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 100L);
    }

}
