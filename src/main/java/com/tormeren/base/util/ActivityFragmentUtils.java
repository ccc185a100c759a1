package com.tormeren.base.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions shared by the activities and fragments: adding a page to a container and
 * showing or removing a dialog fragment.
 */
public class ActivityFragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * A dialog that is already added stays as it is, so one instance can be passed again.
     */
    public static void showDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        if (dialogFragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(dialogFragment, dialogFragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Null or not-added dialogs are ignored.
     */
    public static void dismissFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .remove(dialogFragment)
                .commitAllowingStateLoss();
    }
}
