package com.tormeren.main.ui.sync.config;

import app.log.ViewMarker;

/**
 * 手柄配置同步Presenter
 */

public interface ConfigSyncPresenter extends ViewMarker {

}
