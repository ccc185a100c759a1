/*
 * Declares no methods of its own beyond those inherited from ViewMarker.
 */
package com.tormeren.main.ui.search.suggest;

import app.log.ViewMarker;

public interface SearchPresenter extends ViewMarker {

}
