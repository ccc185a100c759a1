package app.log;

/**
 * Generic method: the caller picks T for the returned c_2.
 */
public interface LifecycleBinder {

    <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindToLifecycle();
}
