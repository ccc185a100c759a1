/*
 * A plain View standing for one configurable on-screen key. It carries many public configuration
 * fields, most using -1 for unset, plus lists of key, macro and link entries. Its background is
 * mutated and kept so setMacro, setRemove and setTag can tint or dim it. onDraw prints the macro
 * id near the bottom when one is set.
 */
package com.tormeren.float_view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tormeren.data.bean.CFGSubPropertyJSLinkKey;
import com.tormeren.data.bean.CFGSubPropertyKey;
import com.tormeren.data.bean.CFGSubPropertyMacro;

import java.util.ArrayList;

public class FloatKeyView extends View{
    /**
     * The view's own mutated background, or null when there is none; every tint and alpha change
     * in this class goes through it.
     */
    private Drawable iconDrawable=null;
    private boolean joystick=false;
    private boolean macro=false;
    private boolean scale=false;
    private boolean remove=false;
    private boolean iconBlack=false;
    private boolean reset=true;
    public FloatKeyView(Context context) {
        super(context);
    }

    private float x0;
    private float y0;

    private int page;
    private int macroId=-1;

    public int keyIdA=-1;
    public int keyIdB=-1;
    public int keyIdC=-1;
    public int keyIdD=-1;
    public int keyIdE=-1;
    public int keyIdF=-1;
    public int width=40;
    public int height=20;
    public int rotation=0;
    public String label="";
    public int shapeType=1;
    public int colorIndex=0;
    public int layerType=1;
    public int linkIndex=-1;
    public int groupId=-1;
    public int groupIndex=-1;
    public int slotId=-1;
    public int slotIndex=-1;
    public int modeIndex=-1;
    public int bindId=-1;
    public int bindIndex=-1;
    public int bindType=-1;
    public int alpha=255;
    public String iconName="";
    public ArrayList<CFGSubPropertyMacro> macros=new ArrayList<>();
    public int offsetX=0;
    public int offsetY=0;
    public int jsLinkId=-1;
    public int pageId=-1;
    public int extraId=-1;
    public int extraId2 = -1;
    public int jsMode = -1;
    public int cancelKeyId = 255;
    public String comment="";
    public CFGSubPropertyKey keyInfo =null;
    public ArrayList<CFGSubPropertyJSLinkKey> jsLinks =new ArrayList<>();
    public ArrayList<CFGSubPropertyKey> keys =new ArrayList<>();

    /**
     * Not every field is restored: width, height, rotation, label, offsets, pageId, comment, the
     * keyId fields, macroId, page and the boolean flags keep their values. Lists are cleared in
     * place, so references to them obtained earlier now see them empty.
     */
    public void reset(){
        this.shapeType = 1;
        this.colorIndex = 0;
        this.layerType = 1;
        this.linkIndex = -1;
        this.groupId = -1;
        this.groupIndex = -1;
        this.slotId = -1;
        this.slotIndex = -1;
        this.modeIndex = -1;
        this.bindId = -1;
        this.bindIndex = -1;
        this.bindType = -1;
        this.extraId = -1;
        this.extraId2 = -1;
        this.jsMode = -1;
        this.cancelKeyId = 255;
        this.jsLinkId = -1;
        this.keyInfo = null;
        this.jsLinks.clear();
        this.keys.clear();
        this.alpha = 255;
        this.iconName = "";
        this.macros.clear();
    }

    public boolean getIconBlack() {
        return iconBlack;
    }

    public boolean getJoystick() {
        return joystick;
    }

    public boolean getMacro() {
        return macro;
    }

    public int getMacroId(){return macroId;}

    public int getPage() {
        return page;
    }

    public boolean getReset(){
        return reset;
    }

    public boolean getScale() {
        return scale;
    }

    public float getX0() {
        return x0;
    }

    public float getY0() {
        return y0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a view 100 pixels tall and 81 wide gets text size 20 and draws the id centered
        // at x 40 (integer division), with its baseline at y 90.
        if(macroId!=-1){
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(this.getHeight()/5);
            textPaint.setTextAlign(Paint.Align.CENTER);
            int x=this.getWidth()/2;
            float y=this.getHeight()-this.getHeight()*0.1f;
	        canvas.drawText(String.valueOf(macroId), x, y, textPaint);
        }

        // The background is painted by View.draw before onDraw runs, so the number sits above it.
        super.onDraw(canvas);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);

        // mutate gives this view its own drawable state, so the filter and alpha set later do not
        // spread to other views sharing the same drawable.
        iconDrawable=getBackground()!=null?getBackground().mutate():null;
    }

    public void setIconBlack(boolean iconBlack) {
        this.iconBlack = iconBlack;
    }

    public void setJoystick(boolean joystick) {
        this.joystick = joystick;
    }

    public void setMacro(boolean macro) {
        this.macro = macro;
        // With both flags set, the green macro tint wins over the red removal tint. setRemove
        // repeats the same rule, so the result does not depend on which setter ran last.
        if(iconDrawable!=null) {
            if (macro) iconDrawable.setColorFilter(Color.parseColor("#00ff00"), PorterDuff.Mode.SRC_IN);
            else {
                if(remove) iconDrawable.setColorFilter(Color.parseColor("#ff0000"), PorterDuff.Mode.SRC_IN);
                else iconDrawable.clearColorFilter();
            }
        }
    }

    public void setMacroId(int macroId){this.macroId=macroId;}

    public void setPage(int page) {
        this.page = page;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
        if(iconDrawable!=null) {
            if(macro) iconDrawable.setColorFilter(Color.parseColor("#00ff00"), PorterDuff.Mode.SRC_IN);
            else {
                if(remove) iconDrawable.setColorFilter(Color.parseColor("#ff0000"), PorterDuff.Mode.SRC_IN);
                else iconDrawable.clearColorFilter();
            }
        }
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);

        if(iconDrawable!=null) {
            // Once a background exists, the tag must be an Integer, because it is unboxed here;
            // tags 0 and 200 dim the icon to alpha 150 without touching its tint.
            if ((int)getTag() == 0) {
                iconDrawable.setAlpha(150);
            } else if ((int)getTag() == 200) {
                iconDrawable.setAlpha(150);
            } else {
                // Any other tag also clears the macro or removal tint, which stays cleared until
                // setMacro or setRemove runs again.
                iconDrawable.clearColorFilter();
                iconDrawable.setAlpha(255);
            }
        }
    }

    public void setX0(float x0) {
        this.x0 = x0;
    }

    public void setY0(float y0) {
        this.y0 = y0;
    }

    /**
     * Field initializers run during construction whatever their position, so the paint exists
     * before the first onDraw.
     */
    private Paint textPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
}
