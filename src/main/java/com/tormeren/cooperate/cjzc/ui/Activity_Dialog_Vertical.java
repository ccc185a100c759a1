/*
 * Shows a dialog-style page whose title, description and button labels come from the starting
 * Intent's string extras, then returns the user's choice to the caller. onCreate calls initViews
 * to find the views and attach one shared click listener, then bindIntentData to fill or hide
 * them, and that order is required. Every button ends in finishWithResult, which sets RESULT_OK
 * with an int extra "result" (1 for confirm or ok, 0 for cancel). finish adds a fade transition,
 * and the back and menu keys are consumed.
 */
package com.tormeren.cooperate.cjzc.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.log.BaseToolbarActivity;
import app.device2.AnimRes;
import app.device2.LayoutRes;
import app.device2.ViewIds;

/**
 * 
 * @desc 对话框页面，通过 Intent 传入标题、描述和按钮文字，关闭时回传结果
 * 
 */
public class Activity_Dialog_Vertical extends BaseToolbarActivity{

    /**
     * The view fields stay null until initViews runs.
     */
    private TextView titleView = null;
    private TextView descView = null;
    private TextView confirmView = null;
    private TextView cancelView = null;
    private TextView okView = null;

    /**
     * When confirm and cancel are both non-null, the two-button layout is used; otherwise only
     * okView shows, labelled with confirm, or else with cancel. Example: confirm "OK" and cancel
     * null give one button reading "OK" that returns 1.
     */
    private void bindIntentData(){
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        String confirm = intent.getStringExtra("confirm");
        String cancel = intent.getStringExtra("cancel");
        // An empty title hides the title view, but an empty desc still shows descView, with empty
        // text.
        if (title != null&&!title.equals("")){
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (desc != null){
            descView.setText(desc);
        }
        else if(desc == null){
            descView.setVisibility(View.GONE);
        }

        if (confirm != null && cancel != null){
            okView.setVisibility(View.GONE);
            // An empty label leaves the layout's own text on that button.
            if (confirm != null&&!confirm.equals("")){
                confirmView.setText(confirm);
            }
            if (cancel != null&&!cancel.equals("")){
                cancelView.setText(cancel);
            }
        } else {
            confirmView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            okView.setVisibility(View.VISIBLE);
            if (confirm != null&&!confirm.equals("")){
                okView.setText(confirm);
            } else if (cancel != null&&!cancel.equals("")){
                okView.setText(cancel);
            }
        }
    }

    //点击事件监听
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap on any other view does nothing.
            int viewId = view.getId();
            if (viewId == ViewIds.tv_confirm) {//确定
                finishWithResult(1);
            } else if (viewId == ViewIds.tv_cancel) {//取消
                finishWithResult(0);
            }else if (viewId== ViewIds.tv_ok){//确定
                finishWithResult(1);
            }
        }
    };

    public void initViews() {
        titleView = findViewById(ViewIds.tv_title);
        descView = findViewById(ViewIds.tv_desc);
        confirmView = findViewById(ViewIds.tv_confirm);
        cancelView = findViewById(ViewIds.tv_cancel);
        okView = findViewById(ViewIds.tv_ok);
        confirmView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        okView.setOnClickListener(clickListener);
    }


    /**
     * 关闭页面，回传对话框结果
     * @param result 0或1
     */
    public void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // Both choices use RESULT_OK, so the caller must read the "result" extra to tell them
        // apart.
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the fade replaces the default closing animation on every
        // path that calls finish.
        overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is only requested from API 19 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before bindIntentData, which dereferences the view fields.
        initViews();

        bindIntentData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and menu presses, so neither key closes the dialog; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_cjzc_dialog_vertical;
    }



}
