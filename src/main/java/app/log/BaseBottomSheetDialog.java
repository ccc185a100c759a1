/*
 * Bottom-sheet dialog fragment base that inflates the subclass layout, opens fully expanded and
 * tears itself down when the sheet is swiped hidden. onViewCreated stores the root view, which
 * onStart later reads to size the sheet container to the content's measured height. Showing goes
 * through a back-stack transaction, so a back-stack pop also closes the sheet. When the sheet
 * reaches the hidden state, the fragment is removed before the subclass's onSheetHidden hook runs.
 */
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.bugly.crashreport.CrashReport;

import app.res.RId;
import app.res.RStyle;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    private BottomSheetBehavior<FrameLayout> behavior;
    private View rootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is used; otherwise the transparent sheet style is
        // applied.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), RStyle.TransparentBottomSheetStyle);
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
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(RId.design_bottom_sheet);
        if (bottomSheet != null) {
            // Posted so the root view has been laid out and reports its real height; run at once,
            // that height could still be 0.
            bottomSheet.post(() -> {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheet
                        .getLayoutParams();
                lp.height = rootView.getHeight();
                bottomSheet.setLayoutParams(lp);
            });
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Set on every onStart, replacing any earlier callback.
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheetView, float slideOffset) {
                }

                @Override
                public void onStateChanged(View bottomSheetView, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        com.blankj.utilcode.util.FragmentUtils.remove(BaseBottomSheetDialog.this);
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
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // The null-named back-stack entry lets BackPressHelper's back-stack pop close the
            // sheet.
            ft.addToBackStack(null);
            ft.commit();
        } catch (IllegalStateException e) {
            // Committing after the state was saved throws; report it instead of crashing.
            CrashReport.postCatchedException(e);
        }
    }

    public abstract int getLayoutResId();

    protected abstract void onSheetHidden();
}
