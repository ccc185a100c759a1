package app.log;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Utility methods to help with back press handling
 */
public class BackPressHelper {

    /**
     * Invokes the back button handling on the fragment manager.
     *
     * @param fragmentManager the fragment manager to invoke on
     * @return true if a fragment or the back stack handled the back press, false otherwise
     */
    public static boolean dispatchBackPress(androidx.fragment.app.FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        int fragmentsCount = fragments.size();
        // Walks from the last fragment to the first, so later entries get the first chance. The
        // first fragment that accepts the press stops the walk.
        for (int i = fragmentsCount - 1; i >= 0; i--) {
            // When back is pressed, fragments have the first responsibility to handle it.  If a
            // fragment doesn't handle it, the dispatch continues up the hierarchy until we reach
            // the activity, where onBackPressed is invoked.
            if (handlesBackPress(fragments.get(i))) {
                return true;
            }
        }

        // If no fragments could handle a back press, pop the back stack.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Reached only when no fragment accepted the press and the back stack holds an entry. This path
            // also counts as handled.
            fragmentManager.popBackStack();
            return true;
        }

        return false;
    }

    /**
     * Has the activity dispatch the back press to its fragment manager.
     *
     * @param activity the activity to dispatch to its fragment manager
     * @return true if the activity handled the back press, false otherwise
     */
    public static boolean dispatchActivityBackPress(androidx.fragment.app.FragmentActivity activity) {
        return dispatchBackPress(activity.getSupportFragmentManager());
    }

    /**
     * A null fragment is never asked and returns false. So is a hidden one, one without the
     * user-visible hint, or one not implementing BackPressHandler.
     */
    public static boolean handlesBackPress(Fragment fragment) {
        if (fragment == null) return false;
        if (fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof BackPressHandler
                && ((BackPressHandler) fragment).handleBackPress()) {
            return true;
        }
        return false;
    }
}
