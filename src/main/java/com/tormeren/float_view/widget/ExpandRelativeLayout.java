/*
 * A RelativeLayout that measures and lays out exactly like its parent class while carrying extra
 * state: four pairs of a float unit and an int value, two locking flags and a PropertyBinder
 * reference. Each piece is a plain field with a getter and a setter. Nothing in the class reads
 * these fields itself, so their meaning comes from whatever code calls the accessors.
 */
package com.tormeren.float_view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ui.contract.PropertyBinder;

public class ExpandRelativeLayout extends RelativeLayout {
    public ExpandRelativeLayout(Context context) {
        super(context);
    }

    public ExpandRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from Lollipop on; the annotation
     * silences the lint check, but callers on older versions must not use this constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Units are floats and values are ints, with no range enforced; all stay zero until set.
     */
    private float unit_1;//单位值1
    private int value_1;//当前值1
    private float unit_2;//单位值2
    private int value_2;//当前值2
    private float unit_3;//单位值3
    private int value_3;//当前值3
    private float unit_4;//单位值4
    private int value_4;//当前值4
    /**
     * Held only as a reference; the class never invokes it.
     */
    private PropertyBinder modelWidgetListen;

    /**
     * Both overrides only call through to RelativeLayout, so the extra fields have no effect on
     * size or position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public float getUnit_1() {
        return unit_1;
    }

    public void setUnit_1(float unit_1) {
        this.unit_1 = unit_1;
    }

    public int getValue_1() {
        return value_1;
    }

    public void setValue_1(int value_1) {
        this.value_1 = value_1;
    }

    public float getUnit_2() {
        return unit_2;
    }

    public void setUnit_2(float unit_2) {
        this.unit_2 = unit_2;
    }

    public int getValue_2() {
        return value_2;
    }

    public void setValue_2(int value_2) {
        this.value_2 = value_2;
    }

    public float getUnit_3() {
        return unit_3;
    }

    public void setUnit_3(float unit_3) {
        this.unit_3 = unit_3;
    }

    public int getValue_3() {
        return value_3;
    }

    public void setValue_3(int value_3) {
        this.value_3 = value_3;
    }

    public float getUnit_4() {
        return unit_4;
    }

    public void setUnit_4(float unit_4) {
        this.unit_4 = unit_4;
    }

    public int getValue_4() {
        return value_4;
    }

    public void setValue_4(int value_4) {
        this.value_4 = value_4;
    }


    public PropertyBinder getModelWidgetListen() {
        return modelWidgetListen;
    }

    public void setModelWidgetListen(PropertyBinder modelWidgetListen) {
        this.modelWidgetListen = modelWidgetListen;
    }

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean locking = false;
    private boolean locking_down = false;

    public boolean getLocking(){
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public boolean getLocking_down() {
        return locking_down;
    }

    public void setLocking_down(boolean locking_down) {
        this.locking_down = locking_down;
    }
}
