package app.ui.contract;

/**
 * Builds a key layout for a version and passes it to a receiver.
 */
public interface KeyLayoutCallback {
    void fillLayout(KeyLayoutReceiver target, int version);
}
