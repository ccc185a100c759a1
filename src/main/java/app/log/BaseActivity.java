/*
 * Activity base that lazily owns a UiHandler and routes back presses through BackPressHelper
 * before falling back to the default behavior. The handler is created on the first getHandler or
 * getUiHandler call. It is re-enabled in onResume and disabled in onDestroy, which also drops its
 * queued work. onBackPressed and any subclass calling handleBackPress take the same path.
 */
package app.log;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseActivity extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity implements UiHandler.MessageCallback, BaseMarker {

    private UiHandler uiHandler;

    protected <T extends Fragment> T findFragment(String tag) {
        // Unchecked cast: a tag bound to another Fragment type fails with ClassCastException at
        // the caller's assignment, and a missing tag yields null.
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (uiHandler != null) {
            uiHandler.setEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cancels click events still queued for the content view once state is saved.
        View view = findViewById(android.R.id.content);
        if(view != null){
            view.cancelPendingInputEvents();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public Context asContext() {
        return this;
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

    /**
     * Fragments are asked from the last added to the first, then the back stack is popped; only if
     * both decline does the activity's default back behavior run. An IllegalStateException from
     * either step is printed and swallowed.
     */
    public boolean handleBackPress() {
        try {
            if (!BackPressHelper.dispatchActivityBackPress(this)) {
                super.onBackPressed();
            }
        }catch (IllegalStateException illegalStateException){
            illegalStateException.printStackTrace();
        }

        // We always (technically) handle the back press, even if it's at the root of the stack and
        // we can't go up.
        return true;
    }


    @Override
    public boolean handleMessage(Message msg, int what, boolean enabled) {
        return false;
    }
}
