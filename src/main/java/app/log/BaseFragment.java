/*
 * Fragment base that captures its host as an AppCompatActivity, lazily owns a UiHandler and
 * exposes empty hooks for pause, resume and visibility changes. The handler is disabled, and its
 * queue cleared, when setUserVisibleHint(false) hides the fragment, when its view is destroyed and
 * on destroy. It is enabled again only through setUserVisibleHint(true). Back presses default to
 * unhandled, so BackPressHelper moves on to the next fragment unless a subclass overrides
 * handleBackPress.
 */
package app.log;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class BaseFragment extends com.trello.rxlifecycle3.components.support.RxFragment implements UiHandler.MessageCallback, BaseMarker,BackPressHandler {
    private UiHandler uiHandler;
    protected androidx.appcompat.app.AppCompatActivity activity;

    protected <T extends View> T findView(int viewId) {
        // Returns null before onCreateView or after onDestroyView, when there is no view.
        return (getView() != null ? getView().findViewById(viewId) : null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context throws ClassCastException here.
        activity = (androidx.appcompat.app.AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uiHandler != null) {
            uiHandler.setEnabled(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cancelPendingInputEvents exists only from KitKat, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (activity != null) {
                View view = activity.findViewById(android.R.id.content);
                if (view != null) {
                    view.cancelPendingInputEvents();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public Context asContext() {
        // Null until onAttach has stored the host.
        return activity;
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        // The hooks only touch a handler that has already been created; a false hint clears its
        // pending messages.
        if (isUserVisibleHint) {
            onUserShown();
        } else {
            onUserHidden();
        }
    }

    protected Handler getHandler() {
        return getUiHandler().getHandler();
    }

    protected UiHandler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new UiHandler(this);
        }

        return uiHandler;
    }

    @Override
    public boolean handleBackPress() {
        // Return false by default. Override as needed.
        return false;
    }

    /**
     * Goes through the host's full back-press path, which always returns true; a host that is not
     * a BaseActivity throws ClassCastException.
     */
    public boolean dispatchBackPress() {
        // Lets the activity dispatch the back press to its fragments.
        return ((BaseActivity) activity).handleBackPress();
    }

    public void onUserHidden() {
        if (uiHandler != null) {
            uiHandler.setEnabled(false);
        }
    }

    public void onUserShown() {
        if (uiHandler != null) {
            uiHandler.setEnabled(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg, int what, boolean enabled) {
        return false;
    }

    public void onPaused() {
    }

    public void onResumed() {
    }
}
