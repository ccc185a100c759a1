/*
 * Declares no members of its own beyond those of LifecycleBinder.
 */
package com.tormeren.community.ui.search;

import app.log.LifecycleBinder;

public interface SearchView extends LifecycleBinder {
}
