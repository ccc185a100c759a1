package app.log;

/**
 * Interface a fragment can implement if it wishes to intercept the back press. See the fragment's
 * {@link #handleBackPress()} method.
 */
public interface BackPressHandler {

    /**
     * Handles a back press on a fragment.
     *
     * @return true if the back press was handled by the fragment, false otherwise
     */
    boolean handleBackPress();
}
