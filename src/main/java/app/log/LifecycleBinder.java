package app.log;

/**
 * Generic method: the caller picks T for the returned LifecycleTransformer.
 */
public interface LifecycleBinder {

    <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindToLifecycle();
}
