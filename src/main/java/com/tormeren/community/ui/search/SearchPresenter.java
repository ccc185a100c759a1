/*
 * Contract giving the search screen a default category position and a release step.
 */
package com.tormeren.community.ui.search;

import app.log.ViewMarker;

import java.util.ArrayList;

public interface SearchPresenter extends ViewMarker {
    int getDefaultFilterIndex(ArrayList<SearchCategory> categories);
    void release();
}
