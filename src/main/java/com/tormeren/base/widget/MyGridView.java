/*
 * A GridView measured tall enough for all its rows instead of scrolling, for use inside another
 * scrolling parent.
 */
package com.tormeren.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits store the
	    // mode.
	    int expandSpec = View.MeasureSpec.makeMeasureSpec(
	            Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
