package com.tormeren.baseProvider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * "/main/provider": lets other modules ask the main module to rescan the installed games.
 */
public abstract class MainBaseProvider implements IProvider {

    public abstract void startGameScan();
}
