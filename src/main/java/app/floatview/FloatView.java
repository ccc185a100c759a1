/*
 * Base for floating windows added directly through WindowManager. A subclass constructor calls
 * initView, whose super call fetches the WindowManager, and then sets gravity and layoutType and
 * inflates its layout. show turns those settings into LayoutParams and adds the view, and dismiss
 * removes it. All UI timers go through the shared main-thread handler, which dismiss empties.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.log.AppLog;

import com.tormeren.base.util.FloatWindowParamManager;

public abstract class FloatView {

    public Context context;

    public View floatView;

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    /**
     * 是否显示
     */
    private volatile boolean attached;

    private boolean notFocusable = false;
    /**
     * 添加到屏幕的位置，默认中间位置
     */
    public int gravity = Gravity.CENTER;
    /**
     * 窗口参数的选择
     */
    public int layoutType = 4;

    /**
     * Bound to the main looper so runnables posted from other threads touch views on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public FloatView(Context context) {
        this.context = context;
    }

    public void initView() {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    protected View inflateView(int layoutId) {
        // Inflated with no parent, so the root view's layout params come from the window
        // LayoutParams given in show.
        floatView = LayoutInflater.from(context).inflate(layoutId, null);
        return floatView;
    }

    /**
     * Only hides the view. It stays attached, so a later show just makes it visible again.
     */
    public void hide() {
        if (floatView != null) {
            floatView.setVisibility(View.INVISIBLE);
        }
    }

    public void dismiss() {
        if (floatView != null && windowManager != null) {
            if (floatView.isAttachedToWindow()) {
                windowManager.removeView(floatView);
            }
            attached = false;
        }
        // Clears every pending runnable, including delayed auto-dismiss and hide timers, even when
        // no view was added.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public synchronized void show() {
        if (floatView == null) {
            throw new IllegalStateException("FloatView can not be null");
        }
        if (attached) {
            floatView.setVisibility(View.VISIBLE);
            return;
        }
        updateLayoutParams(layoutType);
        floatView.setVisibility(View.VISIBLE);
        // A failed addView is logged and attached stays false, so a later show tries to add the
        // view again.
        try {
            if (!floatView.isAttachedToWindow()) {
                windowManager.addView(floatView, layoutParams);
            }
            attached = true;
        } catch (Exception e) {
            AppLog.logThrowable(e, "添加悬浮窗失败！！！！！！");
        }
    }

    /**
     * 根据layoutType参数
     * 来添加对应的窗口参数
     *
     * @param layoutType
     */
    protected void updateLayoutParams(int layoutType) {
        // Types 1 to 4 map to getFloatLayoutParam's two flags as (true, true), (true, false),
        // (false, true) and (false, false). Other values leave layoutParams as it was.
        switch (layoutType) {
            case 1:
                layoutParams = FloatWindowParamManager.getFloatLayoutParam(true, true);
                break;
            case 2:
                layoutParams = FloatWindowParamManager.getFloatLayoutParam(true, false);
                break;
            case 3:
                layoutParams = FloatWindowParamManager.getFloatLayoutParam(false, true);
                break;
            case 4:
                layoutParams = FloatWindowParamManager.getFloatLayoutParam(false, false);
                break;
        }
        if (notFocusable) {
            layoutParams.flags = layoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // Only this exact gravity gets the 300 offset; Gravity.BOTTOM alone keeps the default y.
        if (gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
            layoutParams.y = 300;//手机底部是0
        }
        layoutParams.gravity = gravity;
    }

    public boolean isShowing() {
        return attached && floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    public void onFocusChange(boolean hasFocus) {

    }
}
