/*
 * Draws a pill-shaped button. A faint track in the primary colour is drawn first, then the same
 * shape in full colour clipped to the progress fraction, then the state's label centred across
 * both. setState stores a state number and a progress clamped to 0..1, then redraws. onDraw picks
 * the label from the state, and the one click listener set in the constructor routes taps to the
 * OperateListener by the same state.
 */
package com.tormeren.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.tormeren.main.R;

import java.util.Locale;

/**
 * Download button of a game: a rounded bar filled up to the progress with the action text on it.
 * States: 1 download, 2 update, 3 installed (launch), 4 downloading (percent, tap pauses),
 * 5 downloaded (install), 6 paused (continue).
 */
public class TextProgressView extends View {

    /**
     * Each tap calls exactly one of these callbacks, chosen by the current state in the
     * constructor's click listener.
     */
    public interface OperateListener {
        void onDownload();

        void onLaunch();

        void onOpenFolder();

        void pause();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Used for the track, the fill and the label drawn over the unfilled part.
     */
    private final int primaryColor;
    /**
     * Starts in state 1 with full progress, so before any setState the bar is fully filled and
     * shows the download label.
     */
    private int state = 1;
    private float progress = 1f;
    private OperateListener operateListener;

    public TextProgressView(Context context) {
        this(context, null);
    }

    public TextProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        trackPaint.setColor(primaryColor);
        // setColor also sets alpha, so the alpha of 0x33 must come after it to leave the track a
        // faint tint of the primary colour.
        trackPaint.setAlpha(0x33);
        progressPaint.setColor(primaryColor);
        textPaint.setTextSize(SizeUtils.sp2px(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(v -> {
            if (operateListener == null) {
                return;
            }
            // States 3, 4 and 5 each have their own callback. Every other value, including 1, 2, 6
            // and unknown numbers, calls onDownload.
            switch (state) {
                case 3:
                    operateListener.onLaunch();
                    break;
                case 4:
                    operateListener.pause();
                    break;
                case 5:
                    operateListener.onOpenFolder();
                    break;
                default:
                    operateListener.onDownload();
                    break;
            }
        });
    }

    /**
     * progress runs from 0 to 1; states other than 4 and 6 are normally passed 1.
     */
    public void setState(int state, float progress) {
        this.state = state;
        // Clamping keeps the fill inside the bar; for example, 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setOnOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    private String getStateText() {
        switch (state) {
            case 2:
                return getContext().getString(R.string.upgrade);
            case 3:
                return getContext().getString(R.string.start_game);
            case 4:
                // Example: a progress of 0.456 gives Math.round(45.6) = 46, shown as "46%"; "%%"
                // writes a literal percent sign.
                return String.format(Locale.getDefault(), "%d%%", Math.round(progress * 100));
            case 5:
                return getContext().getString(R.string.install);
            case 6:
                return getContext().getString(R.string.continue_);
            default:
                return getContext().getString(R.string.download);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        // For example, a width of 200 and a progress of 0.25 put the fill edge at x = 50.
        float progressRight = getWidth() * progress;
        canvas.save();
        // Clipping the whole rounded rect, rather than drawing a shorter one, keeps the fill's
        // left end rounded and its right edge straight.
        canvas.clipRect(0, 0, progressRight, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        canvas.restore();

        // The text is drawn twice: primary colour over the track, white over the filled part.
        String text = getStateText();
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically. Example: a height of 40, an ascent of -30 and a descent of 8 give 20
        // + 11 = 31.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.save();
        // The unfilled part on the right gets the label in primary colour over the faint track.
        canvas.clipRect(progressRight, 0, getWidth(), getHeight());
        textPaint.setColor(primaryColor);
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        canvas.restore();
        canvas.save();
        // This clip meets the previous one at progressRight, so glyphs change from primary to
        // white exactly at the edge of the fill.
        canvas.clipRect(0, 0, progressRight, getHeight());
        textPaint.setColor(Color.WHITE);
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        canvas.restore();
    }
}
