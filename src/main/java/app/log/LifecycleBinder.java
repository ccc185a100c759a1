package app.log;

/**
 * Generic method: the caller picks T for the returned c_2.
 */
public interface LifecycleBinder {

    <T> com.trello.rxlifecycle3.c_2<T> bindToLifecycle();
}
