/*
 * Floating confirm dialog with a title and one or two buttons, which shows itself as soon as it is
 * constructed. Each button calls the matching DialogCallback method, if a callback was given, and
 * then dismisses the window.
 */
package app.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.log.AppLog;
import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;

public class DialogCommonFloatView extends FloatView {

    private TextView cancelButton;
    private TextView okButton;
    private String titleValue;
    private int buttonMode;
    private DialogCallback callback;

    public DialogCommonFloatView(Context context, String title, int buttonMode, DialogCallback callback) {
        super(context);
        this.titleValue = title;
        this.buttonMode = buttonMode;
        this.callback = callback;
        AppLog.logInfo("demotestdata FloatViewDialogCommon struct");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        AppLog.logInfo("demotestdata FloatViewDialogCommon create");
        gravity = Gravity.TOP | Gravity.START;
        layoutType = 1;
        inflateView(LayoutRes.floatview_layout_dialog_common);
        TextView title = floatView.findViewById(ViewIds.tv_title);
        title.setText(titleValue);
        cancelButton = floatView.findViewById(ViewIds.tv_cancel);
        okButton = floatView.findViewById(ViewIds.tv_ok);
        // 只显示确定按钮
        if (buttonMode == 1) {
            // buttonMode 1 hides the cancel button and the divider; any other value keeps both
            // buttons.
            floatView.findViewById(ViewIds.view_center_line).setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onCancel();
                }
                // The callback runs first, while the window is still attached.
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
        // Because show is called here, constructing the object puts it on screen, and callers do
        // not need to call show.
        show();
    }

    /**
     * Both methods are called from the click listeners on the main thread, just before dismiss.
     */
    public interface DialogCallback {
        void onCancel();

        void onConfirm();
    }
}
