/*
 * Exposes, under an ARouter path, a provider that stores the Context given to init and passes it
 * to GameScanIntentService when a scan is requested.
 */
package com.tormeren.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.baseProvider.MainBaseProvider;
import com.tormeren.main.service.GameScanIntentService;

@Route(path = "/main/provider")
public class MainProvider extends MainBaseProvider {
    private Context context ;
    @Override
    public void startGameScan() {
        // Uses the context that init stored, so init has to run first or this call passes null.
        GameScanIntentService.startGameScan(context);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
