/*
 * Shows one step of the activation guide, with a picture and texts that depend on an activation
 * type passed in the arguments. newInstance stores the type in the bundle, and onViewCreated reads
 * it back, fills the step indicator and the texts, and loads a resource image. The next button
 * reports the following step number to the host through ActiveStepCallback, which onAttach takes
 * from the hosting context.
 */
package com.tormeren.device_manager.ui.device_active;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.device2.DrawableIds;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.BaseToolbarFragment;
import app.image.ImageLoader;

import com.tormeren.base.util.RomUtils;
import com.tormeren.base.widget.IndicatorView;

public class ActiveStepFragment extends BaseToolbarFragment {

    /**
     * Set only in onAttach, and only when the host context implements ActiveStepCallback.
     */
    private ActiveStepCallback callback;

    public static ActiveStepFragment newInstance(int activeType) {
        ActiveStepFragment fragment = new ActiveStepFragment();
        Bundle args = new Bundle();
        // The key must match the one onViewCreated reads back.
        args.putInt("active_type", activeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_fragment_fly_active_2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActiveStepCallback) {
            callback = (ActiveStepCallback) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments and a missing key both fall back to type 3, which takes the final else
        // branch below.
        int activeType = getArguments() != null ? getArguments().getInt("active_type", 3) : 3;

        ImageView imageView = findView(ViewIds.iv_notice);
        Button nextButton = findView(ViewIds.btn_next);
        IndicatorView indicatorView = findView(ViewIds.indicator_view);
        // When RomUtils.isHuaweiRom() is true, the guide has four steps and this page is index 2.
        // Otherwise it has three steps and this page is index 1, matching the extra
        // HuaweiUsbActiveFragment page the host shows for that ROM at step 1.
        indicatorView.setStepsNumber(RomUtils.isHuaweiRom() ? 4 : 3);
        indicatorView.setCurrentStep(RomUtils.isHuaweiRom() ? 2 : 1);
        TextView descTitle = findView(ViewIds.tv_desc_title);
        TextView descRight = findView(ViewIds.tv_desc_right);
        TextView descError = findView(ViewIds.tv_desc_error);

        // Step 3 on that ROM and step 2 elsewhere both make DriverActivationActivity.onNextStep
        // show ActiveStepFragment2, so the same page is reached through different step numbers.
        nextButton.setOnClickListener(v -> callback.onNextStep(RomUtils.isHuaweiRom() ? 3 : 2));
        if (activeType == 1) {
            descTitle.setText(getString(StringIds.connect_device));
            descRight.setText(getString(StringIds.use_and_connect_phone));
            descError.setText("");
            ImageLoader.getInstance().loadResourceImage(this, imageView, DrawableIds.device_gif_wee_active_second);
        } else if (activeType == 2) {
            descTitle.setText(getString(StringIds.connect_q1_device));
            descRight.setText(getString(StringIds.connect_q1_phone_device));
            descError.setText("");
            ImageLoader.getInstance().loadResourceImage(this, imageView, DrawableIds.device_gif_q1_active_second);
        } else if (activeType == 4) {
            // These branches pass string resource ids straight to setText, which resolves them
            // just as the getString calls above do.
            descTitle.setText(StringIds.connect_keyborad);
            descRight.setText(StringIds.change_d1_to_pc_mode_and_connect_with_phone);
            descError.setText("");
            ImageLoader.getInstance().loadResourceImage(this, imageView, DrawableIds.device_gif_d1_active);
        } else if (activeType == 5) {
            descTitle.setText(StringIds.connect_device);
            descRight.setText(StringIds.wasp2_active_desc);
            ActiveNavigator.hideView(descError, callback);
            ImageLoader.getInstance().loadResourceImage(this, imageView, DrawableIds.device_active_wasp2_step2);
        } else {
            descTitle.setText(getString(StringIds.charge_xiao_you));
            descRight.setText(getString(StringIds.xiao_you_usage_notice));
            // Type 6 shares the charging texts of the default branch and only makes the extra
            // description view visible.
            if (activeType == 6) {
                findView(ViewIds.tv_desc_for_wasp).setVisibility(View.VISIBLE);
            }
            descError.setText(getString(StringIds.xiao_you_inactive_notice));
            ImageLoader.getInstance().loadResourceImage(this, imageView, DrawableIds.device_gif_xiao_you_active);
        }
    }

    public interface ActiveStepCallback {
        void onNextStep(int step);
    }
}
