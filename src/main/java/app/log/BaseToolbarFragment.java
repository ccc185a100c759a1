/*
 * Fragment base that inflates getLayoutResId and runs initData once the host activity is created.
 * It offers a toolbar installed as the host's action bar, a loading dialog shown through the child
 * fragment manager, placeholder views for a RecyclerView and guarded event-bus registration.
 * Teardown is split across the lifecycle: onPause hides the soft keyboard, onDestroyView dismisses
 * the loading dialog and onDestroy unregisters from the event bus before the superclass runs.
 * Toolbar and action-bar helpers read the activity field set in BaseFragment.onAttach, so they
 * only work while attached.
 */
package app.log;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.base.widget.LoadingDialog;
import com.google.android.material.appbar.AppBarLayout;

import xiaofei.library.hermeseventbus.HermesEventBus;

import app.res.RId;
import app.res.RLayout;

public abstract class BaseToolbarFragment extends BaseFragment implements ToolbarHost {
    protected View emptyView;
    protected View loadingView;
    protected View errorView;
    private LoadingDialog loadingDialog;
    protected Toolbar toolbar;
    protected TextView titleView;

    protected abstract int getLayoutResId();

    /**
     * First load, run from onActivityCreated once the subclass has set up its views.
     */
    protected void initData() {
    }

    /**
     * Reloads content on request; subclasses with refreshable lists override it.
     */
    protected void refreshData() {
    }

    protected ActionBar getActionBar(){
        // Reads the host stored in onAttach, so calling it before attach fails with
        // NullPointerException; it returns null when the host has no support action bar.
        return activity.getSupportActionBar();
    }


    protected void registerEventBus() {
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        // Unlike the activity version, unregister(this) is reached only when isRegistered(this)
        // returns true. onDestroy calls this every time.
        if (HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().unregister(this);
        }
    }

    public void showLoading(String strLoading, boolean cancelAble) {
        // A dialog that is still added only gets its message and cancel flag updated.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.setMessage(strLoading);
            loadingDialog.setCancelable(cancelAble);
        } else {
            // Clears any stale dialog reference, such as one created but no longer added, before a
            // new dialog is built and shown through the child fragment manager.
            dismissLoading();
            loadingDialog = LoadingDialog.newInstance(strLoading);
            loadingDialog.setCancelable(cancelAble);
            ActivityFragmentUtils.showDialogFragment(getChildFragmentManager(), loadingDialog);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // Allowing state loss lets this run after onSaveInstanceState, as in onDestroyView,
            // without throwing.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and onViewCreated, so initData can use the inflated views.
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy; the guard in unregisterEventBus makes this call
        // harmless for fragments that never registered.
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected void initToolbar(View rootView){
             AppBarLayout appBarLayout = rootView.findViewById( RId.app_bar_layout);
             toolbar = rootView.findViewById( RId.toolbar);
             titleView = rootView.findViewById( RId.tv_title_toolbar);

        // setupToolbar turns the up button off and this method turns it back on, so the order
        // leaves it enabled; setupToolbar alone leaves it disabled.
        setHasOptionsMenu(true);
        setupToolbar(toolbar);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    protected void setupToolbar(Toolbar toolbar) {
        setHasOptionsMenu(true);
        activity.setSupportActionBar(toolbar);
        // The action bar read here is the one just installed from this toolbar.
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void initPlaceholders(RecyclerView recyclerView) {
        // The parent is passed only for layout params, with attachment off. The recycler must
        // therefore already sit in a ViewGroup, and the three views are returned unattached for
        // the caller to place.
        emptyView = getLayoutInflater().inflate( RLayout.base_layout_view_placehoder_empty,
                (ViewGroup) recyclerView.getParent(), false);

        loadingView = getLayoutInflater().inflate( RLayout.base_layout_view_placeholder_loading,
                (ViewGroup) recyclerView.getParent(), false);

        errorView = getLayoutInflater().inflate( RLayout.base_layout_view_placehoder_error,
                (ViewGroup) recyclerView.getParent(), false);
    }


    public Fragment asFragment() {
        return this;
    }
}
