package app.log;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.a_2;
import com.google.android.material.bottomsheet.b_2;
import com.tencent.bugly.crashreport.CrashReport;

import app.res.RId;
import app.res.RStyle;

public abstract class BaseBottomSheetDialog extends b_2 {

    private BottomSheetBehavior<FrameLayout> behavior;
    private View rootView;

    @Override
    public Dialog a(Bundle savedInstanceState) {
        // Without a context, falls back to the superclass dialog instead of the transparent styled
        // one.
        if (getContext() == null) {
            return super.a(savedInstanceState);
        }
        return new a_2(getContext(), RStyle.TransparentBottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the sheet opens.
        u().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout bottomSheet = (FrameLayout) ((a_2) u()).a().a(RId.design_bottom_sheet);
        // If the sheet container is not found, none of the height or behaviour setup runs.
        if (bottomSheet != null) {
            // Posted so rootView has been laid out, because its height reads 0 before the first
            // layout pass. rootView is set in onViewCreated, which precedes onStart.
            bottomSheet.post(() -> {
                CoordinatorLayout.f_2 lp = (CoordinatorLayout.f_2) bottomSheet
                        .getLayoutParams();
                lp.height = rootView.getHeight();
            });
            behavior = BottomSheetBehavior.b(bottomSheet);
            // Forced to expanded on every onStart, not only the first.
            behavior.c(BottomSheetBehavior.STATE_EXPANDED);
            behavior.a(new BottomSheetBehavior.c_2() {
                @Override
                public void a(View bottomSheetView, float slideOffset) {
                }

                @Override
                public void a(View bottomSheetView, int newState) {
                    // Only the hidden state triggers onSheetHidden; slide offsets and other states
                    // are ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        com.blankj.utilcode.util.j.a(BaseBottomSheetDialog.this);
                        onSheetHidden();
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void a(androidx.fragment.app.i manager, String tag) {
        try {
            androidx.fragment.app.p ft = manager.a();
            ft.a(this, tag);
            ft.a((String) null);
            ft.b();
        } catch (IllegalStateException e) {
            // Committing after the state was saved throws; report it instead of crashing.
            CrashReport.postCatchedException(e);
        }
    }

    public abstract int getLayoutResId();

    protected abstract void onSheetHidden();
}
