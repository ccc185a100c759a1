/*
 * Marker contract for the game category presenter, adding nothing beyond ViewMarker.
 */
package com.tormeren.main.ui.main.presenter;

import app.log.ViewMarker;

public interface GameCategoryPresenter extends ViewMarker {

}
