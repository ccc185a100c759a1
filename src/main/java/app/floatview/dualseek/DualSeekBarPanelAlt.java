/*
 * Connects a layout's two SeekBars to plus/minus buttons and value labels, and mirrors each bar's
 * progress into the layout through setValue_1 and setValue_2. setupView must run first: it stores
 * both bars in fields, attaches the listeners and sets ranges, units and starting positions.
 * applyKey and applyDefault only move the bars and rely on those listeners to refresh labels and
 * layout values.
 */
package app.floatview.dualseek;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;

/*
 * Property panel with two SeekBars, each driven by its own listener,
 * plus/minus buttons and a value label.
 */
public class DualSeekBarPanelAlt implements PropertyBinder {
    /**
     * Filled by setupView; applyKey and applyDefault read them without checks.
     */
    private SeekBar firstSeekBar;
	private SeekBar secondSeekBar;

	public void setupView(Context context, final ExpandRelativeLayout layout, CFGEntity entity) {
		firstSeekBar = (SeekBar)layout.findViewById(ViewIds.seekbar_1);
		TextView tipLeft  = (TextView)layout.findViewById(ViewIds.value_1);
		Button buttonLeft  = (Button)layout.findViewById(ViewIds.btn_minus_1);
		Button buttonRight  = (Button)layout.findViewById(ViewIds.btn_plus_1);
		secondSeekBar  = (SeekBar)	layout.findViewById(ViewIds.seekbar_2);
        TextView tipRight = (TextView)layout.findViewById(ViewIds.value_2);
        Button buttonLeft2  = (Button)layout.findViewById(ViewIds.btn_minus_2);
        Button buttonRight2  = (Button)layout.findViewById(ViewIds.btn_plus_2);
        TextView name1 = (TextView)layout.findViewById(ViewIds.tv_1);
        TextView name2 = (TextView)layout.findViewById(ViewIds.tv_2);

		name1 = (TextView)layout.findViewById(ViewIds.tv_1);
        name1.setText(context.getString(StringRes.str_lib_text_359));
		name2 = (TextView)layout.findViewById(ViewIds.tv_2);
        name2.setText(context.getString(StringRes.str_lib_text_360));

        ((TextView)layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
        ((TextView)layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
        ((TextView)layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
        ((TextView)layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

        // The locking section is hidden for this panel.
        layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
		
		// Each button moves its bar by one within 0 and getMax; a press at a limit changes
		// nothing, and any real change fires the bar's listener.
		if(buttonRight != null ) {
		    buttonRight.setOnClickListener(v -> {
				if(firstSeekBar.getProgress() < firstSeekBar.getMax()){
					firstSeekBar.setProgress(firstSeekBar.getProgress()+1);
				}
		    });
		}
		if(buttonLeft != null ) {
		    buttonLeft.setOnClickListener(v -> {
				if(firstSeekBar.getProgress() > 0){
					firstSeekBar.setProgress(firstSeekBar.getProgress() - 1);
				}
		    });
		}
		if(firstSeekBar != null ) {
			firstSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {}
				public void onStartTrackingTouch(SeekBar seekBar) {}
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Unit 1 renders an integer, other units render progress × unit as "##0.00",
					// e.g. 4 × 0.04 becomes "0.16".
					if(layout.getUnit_1() == 1) {
						tipLeft.setText(String.valueOf((int)layout.getUnit_1() *progress));
					}else {
						tipLeft.setText(new DecimalFormat("##0.00").format((float)progress *layout.getUnit_1()));
					}
					// Raw progress, not the scaled label value, goes to the layout.
					layout.setValue_1(progress);
				}
			});
			
		}
		if(buttonRight2 != null) {
		    buttonRight2.setOnClickListener(v -> {
				if(secondSeekBar.getProgress() < secondSeekBar.getMax()){
					secondSeekBar.setProgress(secondSeekBar.getProgress()+1);
				}
		    });
		}
		if(buttonLeft2 != null) {
		    buttonLeft2.setOnClickListener(v -> {
				if(secondSeekBar.getProgress() > 0){
					secondSeekBar.setProgress(secondSeekBar.getProgress() - 1);
				}
		    });
		}
		if(secondSeekBar != null) {
			secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {}
				public void onStartTrackingTouch(SeekBar seekBar) {}
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					if(layout.getUnit_2() == 1) {
						tipRight.setText(String.valueOf((int)layout.getUnit_2() * progress));
					}else {
						tipRight.setText(new DecimalFormat("##0.00").format((float)progress *layout.getUnit_2()));
					}
					layout.setValue_2(progress);
				}
			});
			
			// Ranges and starting points: first bar 0 to 126 at 63 with unit 1, second 0 to 24 at
			// 4 with unit 0.04. The units are set after setProgress, so the listeners may have
			// rendered with earlier units; the labels are redrawn below.
			firstSeekBar.setMax(126);
			firstSeekBar.setProgress(63);
			layout.setUnit_1(1);
			secondSeekBar.setMax(24);
			secondSeekBar.setProgress(4);
			layout.setUnit_2(0.04f);
			
			// Yields "63" for the first label with unit 1.
			if(layout.getUnit_1() == 1) {
				tipLeft.setText(String.valueOf(firstSeekBar.getProgress() * (int)layout.getUnit_1()));
			}else {
				tipLeft.setText(new DecimalFormat("##0.00").format((float)firstSeekBar.getProgress() * layout.getUnit_1()));
			}
			
			// Yields "0.16" for the second label, 4 steps of 0.04.
			if(layout.getUnit_2() == 1) {
				tipRight.setText(String.valueOf(secondSeekBar.getProgress() * (int)layout.getUnit_2()));
			}else {
				tipRight.setText(new DecimalFormat("##0.00").format((float)secondSeekBar.getProgress() * layout.getUnit_2()));
			}
		}
	}

	/**
	 * SeekBar clamps progress to its range, so a range of 130 shows as 126.
	 */
	@Override public void applyKey(CFGPropertyKey cfg) {
		firstSeekBar.setProgress(cfg.range);
		// Integer division: durations 20 to 24 all map to step 4.
		secondSeekBar.setProgress(cfg.duration / 5);
	}

	/**
	 * Returns both bars to 63 and 4, the positions setupView starts from.
	 */
	@Override public void applyDefault(CFGEntity device) {
		firstSeekBar.setProgress(63);
		secondSeekBar.setProgress(4);
	}
}
