/*
 * Empty interface implemented by BaseToolbarActivity and BaseToolbarFragment; declares nothing.
 */
package app.log;

public interface ToolbarHost {

}
