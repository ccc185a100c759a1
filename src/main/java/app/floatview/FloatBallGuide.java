/*
 * Builds a floating guide in the top-right corner as soon as it is constructed, with a notice
 * chosen by the guide type and, for type 1, by the device type for the game key. Tapping the ball
 * image dismisses the guide and then calls the listener, if one was given. Every dismiss stores a
 * true flag in the "sp_float" preferences before the base dismiss runs.
 */
package app.floatview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.BleDeviceUtils;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.log.AppLog;

import com.blankj.utilcode.util.SPUtils;

/**
 * FloatBallGuide
 */
public class FloatBallGuide extends FloatView {

    private ImageView ballImage;
    //关闭监听
    private GuideClickListener listener;
    //ball type
    private int guideType;
    private String gameKey;

    public FloatBallGuide(Context context, int ballGuideDrawableType, String gameKey, GuideClickListener listener) {
        super(context);
        this.guideType = ballGuideDrawableType;
        this.gameKey = gameKey;
        this.listener = listener;
        AppLog.logInfo("vendortestdata FloatViewGameStrategyBall struct");
        // initView reads guideType, gameKey, context and listener, so it must run after they are
        // assigned.
        initView();
    }

    public interface GuideClickListener {
        void onGuideClick();
    }

    /**
     * Builds the guide view, picks the notice text for the guide type and shows it.
     */
    @Override
    public void initView() {
        super.initView();
        AppLog.logInfo("vendortestdata FloatViewGameStrategyBall create");
        gravity = Gravity.TOP | Gravity.RIGHT;
        layoutType = 1;
        updateLayoutParams(layoutType);
        floatView = inflateView(LayoutRes.floatview_layout_float_ball_guide);
        TextView noticeTv;
        noticeTv = (TextView) floatView.findViewById(ViewIds.tv_notice);
        // The whole-notice text is the default, so any guideType other than 0, 1 or 2 still shows
        // it.
        String text = context.getString(StringRes.float_view_float_ball_guide_notice_gp_whole);
        switch (guideType) {
            case 0:
                text = context.getString(StringRes.float_view_float_ball_guide_notice_gp_whole);
                break;
            case 2:
                text = context.getString(StringRes.float_view_float_ball_guide_notice_gp_half);
                break;
            case 1:
                // Only device type 5 selects the d1 notice; every other value selects the other km
                // notice.
                if (BleDeviceUtils.getDeviceType(gameKey) == 5)
                    text = context.getString(StringRes.float_view_float_ball_guide_notice_km_d1);
                else
                    text = context.getString(StringRes.float_view_float_ball_guide_notice_km_other);
                break;
        }
        // The string is parsed as HTML, so markup in the resource shows as styled text.
        Spanned spanned = Html.fromHtml(text);
        noticeTv.setText(spanned);
        ballImage = (ImageView) floatView.findViewById(ViewIds.iv_float_ball);
        ballImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Dismiss runs first, so the preference flag is written before the listener
                    // acts.
                    dismiss();
                    if (listener != null)
                        listener.onGuideClick();
            }
        });
        show();
    }

    @Override
    public void dismiss() {
        // The third argument true makes SPUtils commit the write at once instead of applying it in
        // the background.
        SPUtils.getInstance("sp_float").put("sp_float_view_guide_float_ball", true, true);
        super.dismiss();
    }
}
