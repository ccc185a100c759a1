/*
 * Measures tapping rate. The first press starts a one-second ticker that shows elapsed seconds in
 * one label, and each later press updates a "count/elapsed-seconds" reading in the other. reset,
 * also run when the view leaves its window, zeroes the counters and stops the ticker so the next
 * press begins a new run.
 */
package com.tormeren.device_manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device2.LayoutRes;
import app.device2.ViewIds;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StingerTestView extends LinearLayout {
    private TextView freqView;
    private TextView timeView;

    /**
     * Time of the first press in milliseconds; zero marks that no run has started.
     */
    private long startTime;
    private long tapCount;
    private Disposable timer;

    public StingerTestView(Context context) {
        this(context, null);
    }

    public StingerTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StingerTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.device_view_stinger_test, this, true);

        initViews();
    }

    private void initViews() {
        freqView = findViewById(ViewIds.tv_freq);
        timeView = findViewById(ViewIds.tv_time);
    }

    private void startTimer() {
        // interval first emits 0 after one second, so adding one shows 1s, 2s and so on; values
        // are observed on the main thread because they update a TextView.
        timer = Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> aLong + 1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) second -> {
                    if (null != timeView) {
                        timeView.setText(second + "s");
                    }
                }, (Consumer<Throwable>) throwable -> {
                });
    }

    public void reset() {
        startTime = 0;
        tapCount = 0;
        setPressed(false);

        timeView.setText("0s");
        freqView.setText("0/0s");

        // The null check covers a reset before any press, when no ticker exists yet.
        if (null != timer) {
            timer.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);

                // The first press starts the timer, later presses are counted
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                    startTimer();
                } else {
                    // At the ceiling the counter restarts, so the increment below gives 1 instead
                    // of overflowing.
                    if (tapCount >= Long.MAX_VALUE) {
                        tapCount = 0;
                    }
                    ++tapCount;

                    // Example: a first press at 0 ms, then presses at 1000 and 2500 ms, give
                    // "2/2.5s".
                    float duration = (System.currentTimeMillis() - startTime) / 1000f;
                    freqView.setText(tapCount + "/" + duration + "s");
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this view, so UP
        // or CANCEL arrives and clears the pressed state.
        return true;
    }
}
