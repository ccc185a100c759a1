package app.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;
import app.log.AppLog;

import com.blankj.utilcode.util.ScreenUtils;

public class FloatBallStrategy extends FloatView {

    private ImageView ballImage;
    //关闭监听
    private BallClickListener listener;

    public FloatBallStrategy(Context context, BallClickListener listener) {
        super(context);
        this.listener = listener;
        AppLog.logInfo("vendortestdata FloatViewGameStrategyBall struct");
        // initView runs only after the listener is stored, so the click handler sees it.
        initView();
    }

    public interface BallClickListener {
        void onBallClick();
    }

    /**
     * Builds the strategy ball view, shows it and moves it to a tenth of the longer screen side.
     */
    @Override
    public void initView() {
        super.initView();
        AppLog.logInfo("vendortestdata FloatViewGameStrategyBall create");
        gravity = Gravity.TOP | Gravity.RIGHT;
        layoutType = 3;
        updateLayoutParams(layoutType);
        floatView = inflateView(LayoutRes.floatview_layout_float_game_stratefy_ball);
        ballImage = (ImageView) floatView.findViewById(ViewIds.iv_ball);
        ballImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss here, the opposite order to the guide.
                if (listener != null)
                    listener.onBallClick();
                dismiss();
            }
        });

        show();
        try {
            // The offset is a tenth of the larger of the screen width and height, using integer division; a
            // larger value of 2400 gives 240.
            layoutParams.x = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) / 10;
            // With TOP gravity, a y of 0 keeps the ball on the top edge.
            layoutParams.y = 0;
            windowManager.updateViewLayout(floatView, layoutParams);
        }catch (Exception e){
            AppLog.logMessage("vendortestdata FloatViewGameStrategyBall updateViewLayout Error:" + e.getMessage());
        }
    }
}
