/*
 * Holds the integer id constant for the load-more view, used to look it up.
 */
package app.resource;

public final class LoadMoreResource {
    public static final int brvah_quick_view_load_more = 0x7f0b0030;
}
