/*
 * Empty marker interface implemented by BaseActivity and BaseFragment; declares no methods.
 */
package app.log;

public interface BaseMarker {
}
