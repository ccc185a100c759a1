/*
 * Empty marker interface, implemented by BaseLayout, that declares no methods.
 */
package app.log;

public interface ContentMarker{
}
