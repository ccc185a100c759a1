/*
 * Covers the screen with a dimmed layer that shows one guide notice at a time, with next and skip
 * texts under it. step indexes NOTICES; next moves it on and, past the last notice, finishes. Both
 * ways out write the same done flag to the preferences and dismiss, and only skip also calls the
 * listener.
 */
package app.floatview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.floatview.res.StringRes;

import com.blankj.utilcode.util.SPUtils;
import com.tormeren.main.R;

/**
 * The first-use guide over the config editor: four notices, one tap each. Finishing or skipping
 * records the guide as done, so it no longer opens by itself.
 */
public class TeachGuideController extends FloatView {
    private static final int[] NOTICES = {
            StringRes.float_view_setting_config_guide_notice_1,
            StringRes.float_view_setting_config_guide_notice_2,
            StringRes.float_view_setting_config_guide_notice_3,
            StringRes.float_view_setting_config_guide_notice_4};

    private final TeachGuideListener listener;
    private final float scale;
    private TextView noticeText;
    private int step;

    public interface TeachGuideListener {
        void onSkip();
    }

    public TeachGuideController(Context context, boolean manual, int deviceType, int screenWidth, int screenHeight, float scale, TeachGuideListener listener) {
        super(context);
        this.listener = listener;
        this.scale = scale;
        initView();
        show();
    }

    @Override
    public void initView() {
        super.initView();
        layoutType = 1;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Alpha 0xB0 out of 0xFF leaves the black layer partly see-through.
        layout.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        noticeText = new TextView(context);
        noticeText.setTextColor(Color.WHITE);
        // The base size of 18 is scaled by the caller's factor, e.g. a scale of 1.5 gives 27 sp.
        noticeText.setTextSize(18 * scale);
        noticeText.setText(NOTICES[0]);
        TextView nextText = new TextView(context);
        nextText.setTextColor(Color.WHITE);
        nextText.setText(StringRes.next_step);
        nextText.setOnClickListener(view -> next());
        TextView skipText = new TextView(context);
        skipText.setTextColor(Color.WHITE);
        skipText.setText(R.string.float_view_setting_config_guide_skip);
        skipText.setOnClickListener(view -> {
            // The flag is written before onSkip runs.
            finish();
            listener.onSkip();
        });
        layout.addView(noticeText);
        layout.addView(nextText);
        layout.addView(skipText);
        floatView = layout;
    }

    private void next() {
        step++;
        // With four notices, the first three taps show notices 2 to 4, and the fourth tap makes
        // step 4 and finishes.
        if (step < NOTICES.length) {
            noticeText.setText(NOTICES[step]);
        } else {
            finish();
        }
    }

    private void finish() {
        // The flag is stored as 1 under sp_main, whether the guide ended on its last step or was
        // skipped.
        SPUtils.getInstance("sp_main").put("is_finish_settingconfig_guide", 1);
        dismiss();
    }
}
